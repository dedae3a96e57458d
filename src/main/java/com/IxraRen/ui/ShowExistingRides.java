/*
 * Lists the rides from a search reply and lets the user act on each one: join, unjoin, cancel a
 * sent request, accept or reject an invitation, see members, invite others, or open the ride's
 * detail screen. onCreate reads the user's identity from preferences and the trip from the
 * launching intent, then parses the intent's reply on a background task into searchBeans, whose
 * pools CustomAdapter binds to rows. Most row actions start a service with intent extras. The
 * receiver, registered only between onResume and onPause, hands the "output" extra of any matching
 * broadcast to ReturnFrmJson, which turns its reply code into a toast and sometimes a return to
 * MainActivity. The "book a new taxi" link posts the stored trip values with Volley, and
 * CreateShareTaxi reads the reply code to open the new ride. Many activity fields are shared
 * scratch state that each row bind or tap overwrites, so their values depend on the last row
 * touched.
 */
package com.IxraRen.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.ImageLoader;
import com.IxraRen.Model.AirportBean;
import com.IxraRen.Model.AirportPool;
import com.IxraRen.Model.AirportSearchBean;
import com.IxraRen.Model.CreateAirportDataBean;
import com.IxraRen.R;
import com.IxraRen.Services.RequestAcceptRejectService;
import com.IxraRen.Services.RequestCancelService;
import com.IxraRen.Services.SandTaxiJoinRequestService;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.login.widget.ProfilePictureView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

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

public class ShowExistingRides extends MethodUtility {

	/**
	 * Endpoint sent as the "url" extra to TaxiUnjoinService when the cancel button's confirmation
	 * is accepted.
	 */
	static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI.toString();

	/**
	 * Endpoint sent as the "url" extra to SandTaxiJoinRequestService by both join confirmation
	 * paths, the direct form and the form reached after the phone-sharing question.
	 */
	static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN.toString();
	
	/**
	 * Adapter built in getExploreResultsInfo.onPostExecute. It is replaced, not updated, each time
	 * a reply is bound, so the list shows only the pools of the latest reply.
	 */
	private CustomAdapter ca;

	private TextView Message;
	/**
	 * Banner with the "join or book a new taxi" sentence. onCreate hides it, and it appears only
	 * after a reply has been parsed and the device is online.
	 */
	private RelativeLayout MessageLayout;
	/**
	 * code and message hold the last reply parsed by ReturnFrmJson. response, mSourceLoc,
	 * mDateTime, mBaseCostFinal and Comment come from the launching intent, and mCost is reset to
	 * "0" before each join form opens.
	 */
	private String message, mBaseCostFinal, mCost, mDateTime, code, response,
			mSourceLoc, Comment;
	/**
	 * Trip values from the launching intent that createTaxiRides posts unchanged as veh_type,
	 * veh_seat, ride_shared and main_cost. A missing extra leaves the field null, and it is then
	 * sent as an empty string.
	 */
	private String mVehIdFinal, mSeatFinal, mSharedkeyFinal, mtotalCostFinal;
	/**
	 * Now plus two hours, rebuilt on each join or invite tap. A ride whose start is before or
	 * equal to it is refused.
	 */
	private Calendar mincal;
	/**
	 * Each receives the same "result" extra of the latest broadcast.
	 */
	private int resultCode, resultCode1, resultCode2;
	/**
	 * Geocoder matches for the destination and source names, filled while searchExistingPool
	 * builds its form. Only the first match of each list is used.
	 */
	private List<Address> fromAdresses, toAdresses;
	/**
	 * idsFinal is posted as final_cost. The start date and time are posted as ridestartdate and
	 * ridestarttime when a new taxi ride is created, and the date and time also go to the detail
	 * screen of that ride.
	 */
	private String idsFinal, mCostType, mStrtdateFinal, mStrtTimeFinal,
			mTotalDuration, mTotalDistance;
	/**
	 * key_taxi holds the taxi booking flag of the row bound most recently, and it is sent as
	 * "taxikey" from row taps. string is the output of the latest broadcast.
	 */
	private String mDestLoc, mDestLon, mComment, key_taxi, string, page, pooltype;
	/**
	 * mEml, mUserId and mShareStatus are read from preferences in onCreate. mStrtdate and
	 * mStrtTime are split from mDat while searchExistingPool builds its form. mVehRegType is reset
	 * to null before each join form.
	 */
	private String mEml, mUserId, mShareStatus, mStrtdate, mStrtTime, mVehRegType;
	/**
	 * mFinal_cost and mMain_cost are loaded from the tapped row when join is pressed, and
	 * mMain_cost is sent as cost_main. mFreeOfCost replaces the price of a taxi pool whose
	 * joined-member count is not "1", "2" or "3".
	 */
	private String mFinal_cost, mMain_cost, mFreeOfCost, mInternet;
	/**
	 * Percent values written into the discount label of taxi pools with one, two and three joined
	 * members.
	 */
	private String mOfrDisShared_2, mOfrDisShare_3, mDisShare_3P;
	/**
	 * Strings loaded in onCreate and shown by ReturnFrmJson for bare reply codes 71 to 79.
	 * mRequest10 serves both 711 and 32.
	 */
	private String mRequest1, mRequest2, mRequest3, mRequest4, mRequest5,
			mRequest6, mRequest7, mRequest8, mRequest9, mRequest10;
	/**
	 * Coordinates from the last successful geocode in searchExistingPool. They stay 0.0 until a
	 * lookup succeeds, and createTaxiRides posts whatever values they hold at that moment.
	 */
	private double mFromLat, mFromLon, mToLat, mToLon;
	/**
	 * Pool being bound or acted on. getView sets it for every row it binds, and most click
	 * handlers reload it with data.get(position) so they act on their own row.
	 */
	private AirportPool mCustomData;
	/**
	 * Parser for a pool's start date-time: day, short month name and year, followed directly by a
	 * 12-hour time and AM or PM. Join and invite rebuild it before each parse.
	 */
	private SimpleDateFormat sdf;
	/**
	 * Night and toll surcharges of the most recently bound row. They start at 0 for each row and
	 * are set only when the row carries a non-empty, non-zero value.
	 */
	int mNitPrice = 0, mTollprice = 0;

	private Dialog dialog, dialog1;
	/**
	 * strcurdate is one month from today, formatted as dd-MMM-yyyy. mDat starts as the intent's
	 * date and time, separated by whitespace, and a join or invite tap replaces it with the tapped
	 * pool's start date-time.
	 */
	private String mFbId, strcurdate, mDat, pooltypeFinal;

	// ==========================Volley & widgets(adapter)=================
	private ProgressBar progress;

	/**
	 * Total of final cost, night price and toll price for the row bound most recently. The join
	 * confirmations set it to the tapped row's own total before sending it as pcost.
	 */
	private int totlprice;

	/**
	 * JSON object of the last reply that ReturnFrmJson parsed.
	 */
	private JSONObject json;
	/**
	 * Volley queue created in onCreate and shared by searchExistingPool and createTaxiRides, so it
	 * must exist before either one runs.
	 */
	private RequestQueue mQueue;
	/**
	 * Result of the last successful parse in getExploreResultsInfo. Its pools become the adapter's
	 * rows.
	 */
	private AirportSearchBean searchBeans;
	/**
	 * Reply of the last ride-creation request, read by CreateShareTaxi.onPostExecute for its code,
	 * message and first data entry.
	 */
	private AirportBean airportBeans;
	/**
	 * Number of rows from the end at which the scroll callback asks for more. At 0 the last row
	 * must be visible, so with 20 rows the last visible position has to reach 19.
	 */
	private int threshold = 0;

	private ListView listView;

	/**
	 * The default "1" holds only when the activity is started without extras. With extras,
	 * onCreate overwrites it with the "paymentMode" extra, and a missing extra becomes null, which
	 * checkParams posts as "".
	 */
	private String mPastSentRequest, mUnjoin, mRideFull, paymentMode = "1";
	private RelativeLayout rootLayout;

	/**
	 * Connectivity check shared at activity level by the unjoin and join handlers. Other handlers
	 * keep their own copies.
	 */
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	/**
	 * Endpoint sent to RequestCancelService when a sent join request is cancelled.
	 */
	public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST
			.toString();

	// ------------MessageReceiver-----------------------

	public BroadcastReceiver receiver = new BroadcastReceiver() {
		private String mCode;
		private JSONObject jsonUpdate;

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extras carry the service's text reply under "output" and a status under
			// "result". A broadcast without extras is ignored.
			Bundle b = intent.getExtras();
			if (b != null) {
				string = b.getString("output");
				resultCode2 = b.getInt("result");
				resultCode1 = b.getInt("result");
				resultCode = b.getInt("result");
				// Only a status equal to RESULT_OK passes the output on. All three result fields
				// hold the same extra, so the three tests pass or fail together.
				if (resultCode == RESULT_OK) {
					
					ReturnFrmJson(string);

				} else if (resultCode1 == RESULT_OK) {

					ReturnFrmJson(string);

				} else if (resultCode2 == RESULT_OK) {

					ReturnFrmJson(string);

				}
			}
		}

	};
	/**
	 * Sent as "keyData" to the detail, member and invite screens.
	 */
	public String mStrData = null;
	/**
	 * Progress dialog shared by the join, unjoin and ride-creation flows. Each flow replaces the
	 * reference with a new dialog, and CreateShareTaxi dismisses whichever dialog is current when
	 * its reply arrives.
	 */
	private ProgressDialog pDialog;

	/**
	 * The receiver is registered on the application context at every resume and removed in
	 * onPause, so broadcasts that arrive while the screen is paused are not handled.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// From Android 13, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from
		// inside this app. Older versions register it without a flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getApplicationContext().registerReceiver(receiver,
					new IntentFilter("com.IxraRen.Services"),
					RECEIVER_NOT_EXPORTED );
		} else {
			getApplicationContext().registerReceiver(receiver,
					new IntentFilter("com.IxraRen.Services"));
		}
	}

	  @Override
	  public void onPause() {
	    
	    super.onPause();
	    // Balances the registration made in onResume. Unregistering a receiver that is not
	    // registered throws IllegalArgumentException, so the two calls must stay paired.
	    getApplicationContext().unregisterReceiver(receiver);
	    
	  }

	  /**
	   * Builds the screen and the toolbar, loads the message strings and user data, reads the trip
	   * from the intent, and starts parsing the intent's search reply so that the list is filled
	   * without a new request.
	   */
	  @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.show_existing_rides);
			// The queue is created before any request can be made. Both Volley methods in this
			// class add to it.
			mQueue = Volley.newRequestQueue(ShowExistingRides.this);

			rootLayout = (RelativeLayout) findViewById(R.id.mainlayout);

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(toolbar);
			setupSystemBars(rootLayout, toolbar);

			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// The title text is wrapped in a white font tag and rendered through Html.fromHtml.
			getSupportActionBar().setTitle(
					Html.fromHtml("<font color=\"#ffffff\">"
							+ " Exisiting Rides" + "</font>"));

			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			// These strings are read once here because ReturnFrmJson shows them for bare reply
			// codes, and the join, accept and unjoin flows also show some of them.
			mInternet = getString(R.string.internet);
			mFreeOfCost = getString(R.string.freeOfCost);
			mRequest1 = getString(R.string.msg711);
			mRequest2 = getString(R.string.msg2);
			mRequest3 = getString(R.string.msg73);
			mRequest4 = getString(R.string.msg4);
			mRequest5 = getString(R.string.msg5);
			mRequest6 = getString(R.string.msg6);
			mRequest7 = getString(R.string.msg7);
			mRequest8 = getString(R.string.msg8);
			mRequest9 = getString(R.string.msg9);
			mRequest10 = getString(R.string.msg10);
			mPastSentRequest = getString(R.string.errPastSentRequest);
			mUnjoin = getString(R.string.unjoin);
			mRideFull = getString(R.string.rideFull);

			// Identity values are read once and copied into every join, invite and detail intent.
			// searchExistingPool reads user_id again each time it builds its form.
			mEml = RAPreferenceManager.getString("email", ShowExistingRides.this);
			// A value of "1" lets the join flow open the extra-info form directly. Any other value
			// first asks the user to accept that their mobile number will be shared.
			mShareStatus = RAPreferenceManager.getString("share_mobile",
					ShowExistingRides.this);
			mUserId = RAPreferenceManager.getString("user_id", ShowExistingRides.this);
			mFbId = RAPreferenceManager.getString("fb_id", ShowExistingRides.this);
			// ============================Send System date===============
			Calendar cal = Calendar.getInstance();

			// The date one month from today, formatted in English as day, short month name and
			// year with dashes, is stored in strcurdate for the join and invite handlers.
			cal.add(Calendar.MONTH, 1);
			java.util.Date toDate = cal.getTime();
			SimpleDateFormat MyDate1 = new SimpleDateFormat("dd-MMM-yyyy",
					Locale.ENGLISH);
			strcurdate = MyDate1.format(toDate);

			// Every trip value comes from these extras. When the activity is started without
			// extras, they stay null, and createTaxiRides posts them as empty strings.
			Bundle gotBasket = getIntent().getExtras();

			if (gotBasket != null) {
				// The search reply that fills the list on first display. It is parsed by the same
				// task that later handles replies from searchExistingPool.
				response = gotBasket.getString("response");
				mSourceLoc = gotBasket.getString("mSourceLoc");
				mDestLoc = gotBasket.getString("mDestLoc");
				mDateTime = gotBasket.getString("mDateTime");
				// mDat holds a date token and a time token separated by whitespace.
				// searchExistingPool splits it into mStrtdate and mStrtTime.
				mDat = gotBasket.getString("mDat");
				paymentMode = gotBasket.getString("paymentMode");
				mStrtdateFinal = gotBasket.getString("mStrtdate");
				mStrtTimeFinal = gotBasket.getString("mTime");
				pooltypeFinal = gotBasket.getString("pooltype1");

				idsFinal = gotBasket.getString("ids");
				mBaseCostFinal = gotBasket.getString("mBaseCost");
				mSharedkeyFinal = gotBasket.getString("mSharedkey");
				mVehIdFinal = gotBasket.getString("mVehId1");
				mSeatFinal = gotBasket.getString("mSeat");
				mtotalCostFinal = gotBasket.getString("mtotalCost");
				mTotalDistance = gotBasket.getString("distance");
				mTotalDuration = gotBasket.getString("duration");
				Comment = gotBasket.getString("comment");

			}

			listView = (ListView) findViewById(android.R.id.list);
			Message = (TextView) findViewById(R.id.message);

			MessageLayout = (RelativeLayout) findViewById(R.id.lmessage);
			// The banner stays hidden and the spinner stays visible until getExploreResultsInfo
			// binds rows. A short or offline reply leaves the spinner showing.
			MessageLayout.setVisibility(View.GONE);
			progress = (ProgressBar) findViewById(R.id.progress);
			progress.setVisibility(View.VISIBLE);
			// The reply is parsed on the thread pool so that the JSON mapping runs off the UI
			// thread. The binding happens later in onPostExecute on the UI thread.
			new getExploreResultsInfo().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, response);

		}



	/**
	 * Posts a taxi-ride search to url and, when the reply is long enough, parses it and rebinds
	 * the list. The form fields, including geocoded coordinates and the split date, are computed
	 * in getParams at the moment Volley sends the request.
	 */
	public void searchExistingPool(String url) {
		Log.d("JSON", url);

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// A reply shorter than 79 characters is treated as having no rides. It
						// shows the no-rides dialog instead of being parsed, and the current list
						// stays in place.
						if (response.length() < 79) {

							showDialogBox(
										"Oops! We don't have any rides at this moment. Click on Get Price Estimate to proceed for new booking.",
										0);
								}
						else {
							// A longer reply goes through the same background parse as the first
							// one. Its adapter replaces the old one, so rows are swapped, not
							// appended.
							progress.setVisibility(View.VISIBLE);
								new getExploreResultsInfo()
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR,
												response);
						}
					}

				}, new Response.ErrorListener() {
					// Network errors are dropped without feedback, so a failed request leaves the
					// list and the spinner as they were.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {
			// Volley calls this on its network thread when it writes the request body, so the
			// blocking geocoder lookups below run off the UI thread. The method also updates
			// shared activity fields as it goes.
			@Override
			protected Map<String, String> getParams() {

				mUserId = RAPreferenceManager.getString("user_id",
						ShowExistingRides.this);
				// Each place name is resolved to at most five matches and the first one is used.
				// On no match or any exception, the previous coordinates are kept, which are 0.0
				// on a first search.
				Geocoder geoCoder = new Geocoder(ShowExistingRides.this);
				try {
					toAdresses = geoCoder.getFromLocationName(mDestLoc, 5);
					// An empty match list leaves mToLat and mToLon unchanged. Exceptions,
					// including a null list, are caught just below.
					if (toAdresses.size() != 0) {
						android.location.Address toLocation = toAdresses
								.get(0);
						mToLat = (toLocation.getLatitude());
						mToLon = (toLocation.getLongitude());
					}
				} catch (Exception e) {

				}

				try {

					fromAdresses = geoCoder.getFromLocationName(mSourceLoc,
							5);
					if (fromAdresses.size() != 0) {
						android.location.Address fromLocation = fromAdresses
								.get(0);
						mFromLat = (fromLocation.getLatitude());
						mFromLon = (fromLocation.getLongitude());
					}
				} catch (Exception e) {
				}

				try {
					// mDat must hold a date token and then a time token. If a token is missing,
					// the exception is swallowed and the fields not reached keep their previous
					// values. For example, "12/05/2025" alone updates mStrtdate but leaves
					// mStrtTime as it was.
					StringTokenizer st = new StringTokenizer(mDat);
					
					mStrtdate = st.nextToken();
					mStrtTime = st.nextToken();
				} catch (Exception e) {

				}

				// pooltype records the gender letter "M", "F" or "Any". The posted pool type comes
				// from pooltype0 below.
				pooltype = "Any";
				// The stored gender is required here, because it is compared directly with
				// equalsIgnoreCase in the checks that follow.
				String mGender = RAPreferenceManager.getString("gender",
						ShowExistingRides.this);
				if (mGender.equalsIgnoreCase("M")
						|| mGender.equalsIgnoreCase("Male"))
					pooltype = "M";
				if (mGender.equalsIgnoreCase("F")
						|| mGender.equalsIgnoreCase("Female"))
					pooltype = "F";

				Map<String, String> params = new HashMap<String, String>();
				String pooltype0;
				// Only "M" or "Male", in any case, sends "AM". Every other value, such as "F" or
				// "Other", sends "AF".
				if (mGender.equalsIgnoreCase("M")
						|| mGender.equalsIgnoreCase("Male"))
					pooltype0 = "AM";
				else
					pooltype0 = "AF";

				params.put("startLoc", mSourceLoc);
				params.put("endLoc", mDestLoc);
				params.put("from_lat", "" + mFromLat);
				params.put("from_lon", "" + mFromLon);
				params.put("to_lat", "" + mToLat);
				params.put("to_lon", "" + mToLon);
				params.put("reqDate", mStrtdate);
				params.put("reqTime", mStrtTime);
				params.put("pooltype", pooltype0);
				params.put("searchType", "taxirides");
				params.put("ridetype", "O");
				params.put("userId", mUserId);
				params.put("searchcategory", "2");
				// Distance and duration come straight from the launching intent and are posted as
				// received.
				params.put("distance", mTotalDistance);
				params.put("duration", mTotalDuration);

				// Null values, such as a missing intent extra or a date that was never split, are
				// replaced by "" before Volley encodes the form.
				return checkParams(params);
			}

			// Replaces null values in place. A put on a key that already exists only changes that
			// entry's value, so the HashMap structure is unchanged and the iterator stays valid.
			private Map<String, String> checkParams(Map<String, String> map) {
				Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> pairs = (Map.Entry<String, String>) it
							.next();
					if (pairs.getValue() == null) {
						map.put(pairs.getKey(), "");
					}
				}
				return map;
			}

			// The form-encoded content type matches the key-value body that Volley builds from
			// getParams.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}
		};
		// CHTTPAddress.RETRY_POLICY is the timeout in milliseconds and -1 is the retry limit.
		// DefaultRetryPolicy retries only while its retry count is at most that limit, so the
		// first failure goes straight to the error listener.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The activity is the request tag, so mQueue.cancelAll(this) would drop every request this
		// screen queued.
		stringRequest.setTag(this);
		mQueue.add(stringRequest);
	}

	/**
	 * Posts userid and poolid and returns the last line of the reply body, or "" if the reply
	 * cannot be read. This runs on the calling thread. The unjoin button calls it from a separate
	 * thread.
	 */
	@Override
	public String UnjoinAndPendingData(String url, String poolid, String userid) {
		CHttpHandler handler = new CHttpHandler();
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		// Stays "" when the reply has no lines or reading fails.
		String errorcode = "";
		// Building parameters
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("poolid", poolid));
		// If the response or its entity is null, the resulting NullPointerException is caught
		// below and "" is returned.
		HttpResponse response = handler.POST(url, params);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));

			// keeps the last line of the response
			for (String str = ""; (str = reader.readLine()) != null;) {

				// Each line overwrites the one before it, so a reply of "ok" followed by "33"
				// returns "33".
				errorcode = str;

			}
		} catch (IllegalStateException | IOException | NullPointerException
				| OutOfMemoryError e) {

		}
		return errorcode;
	}

	/**
	 * Turns a service reply into user feedback. A JSON object with a "code" field is matched on
	 * that code. Anything else, including the bare numbers from unjoin, is matched on its trimmed
	 * text. Unknown codes produce no feedback.
	 */
	protected void ReturnFrmJson(String string) {

		code = null;
		try {
			// Parse failures are swallowed. A plain numeric reply is not a JSON object, so code
			// stays null.
			json = new JSONObject(string);
			// If "code" is present but "message" is missing, the JSONException leaves code set and
			// message holding its previous text, which codes 1711 and 1713 then show.
			code = json.getString("code");
			message = json.getString("message");

		} catch (JSONException e) {

			e.printStackTrace();
		} catch (Exception e) {

		}

		// code is cleared for each reply, so a plain-text reply after a JSON one still reaches
		// the bare codes below.
		if (code == null)
		
		{

			// string must be non-null here. Trimming lets a reply such as " 91 " or "33" with a
			// trailing newline match its code.
			if (string.trim().equals("91")) {

				showToastMessage(
						"You Successfully cancelled the Ride & Notification Send to owner",
						0);

			} else if (string.trim().equals("92")) {
				showToastMessage(
						"You Successfully cancelled the Ride but Error in notification sending",
						0);

			} else if (string.trim().equals("93")) {

				showToastMessage("You Successfully cancelled the Ride", 0);

			} else if (string.trim().equals("94")) {
				showToastMessage("Error in cancelled ride", 0);

			} else if (string.trim().equals("96")) {
				showToastMessage(mPastSentRequest, 0);

			} else if (string.trim().equals("71")) {
				// Codes 71, 73, 74, 32, 33 and 34 return to MainActivity after the toast. The
				// other bare codes leave the list on screen.
				showToastMessage(mRequest1, 40000);
				RedirectPage();
			} else if (string.trim().equals("72")) {
				showToastMessage(mRequest2, 40000);

			} else if (string.trim().equals("73")) {
				showToastMessage(mRequest3, 40000);
				RedirectPage();

			} else if (string.trim().equals("74")) {

				showToastMessage(mRequest4, 40000);
				RedirectPage();

			} else if (string.trim().equals("75")) {

				showToastMessage(mRequest5, 40000);
			} else if (string.trim().equals("76")) {

				showToastMessage(mRequest6, 40000);
			} else if (string.trim().equals("77")) {

				showToastMessage(mRequest7, 40000);
			} else if (string.trim().equals("78")) {

				showToastMessage(mRequest8, 4000);
			} else if (string.trim().equals("79")) {

				showToastMessage(mRequest9, 40000);

			} else if (string.trim().equals("711")) {
				showToastMessage(mRequest10, 40000);

			} else if (string.trim().equals("31")) {

				showToastMessage(mUnjoin, 40000);

			} else if (string.trim().equals("32")) {
				showToastMessage(mRequest10, 40000);
				RedirectPage();

			} else if (string.trim().equals("33")) {
				showToastMessage(
						"You Successfully unjoin the Ride & Notification Send to members",
						40000);
				RedirectPage();

			} else if (string.trim().equals("34")) {
				showToastMessage(
						"You Successfully unjoin the Ride but Error in notification sending",
						40000);
				RedirectPage();

			}
		}
		else if (code.trim().equals("1701"))
			
		{
			// JSON codes 1701 and 1702 also return to MainActivity. Every other JSON code only
			// shows a toast.
			showToastMessage("You have successfully joined this ride", 0);
			RedirectPage();
		}
		else if (code.trim().equals("1702"))
			
		{
			showToastMessage("You are already joined member of this ride", 0);
			RedirectPage();
		}
		else if (code.trim().equals("1711")) {
			// Codes 1711 and 1713 show the server's own message text instead of a fixed string.
			showToastMessage(message, 40000);

		} else if (code.trim().equals("1713")) {
			showToastMessage(message, 40000);

		} else if (code.trim().equals("21")) {
			// Codes 21 to 24 and 121 to 122 report accept results, and whether the notification to
			// the other user was sent.
			showToastMessage("Request is successfully Accepted by you", 0);

		} else if (code.trim().equals("22")) {
			showToastMessage("Error in accepting request", 0);

		} else if (code.trim().equals("23")) {
			showToastMessage(
					"Request is successfully Accepted by you & Notification Send to user",
					0);

		} else if (code.trim().equals("24")) {
			showToastMessage(
					"Request is successfully Accepted by you but Error in notification sending",
					0);

		} else if (code.trim().equals("121")) {
			showToastMessage(
					"New User Successfully accept in the Ride & Notification Send to owner",
					0);

		} else if (code.trim().equals("122")) {

			showToastMessage(
					"New User Successfully accept in the Ride but Error in notification sending",
					0);

		} else if (code.trim().equals("61")) {
			// Codes 61 to 64 and 131 to 132 report reject results, paired in the same way as the
			// accept codes.
			showToastMessage("Request is successfully Rejected by you", 0);

		} else if (code.trim().equals("62")) {
			showToastMessage("Error in rejecting request", 0);

		} else if (code.trim().equals("63")) {
			showToastMessage(
					"Request is successfully Rejected by you & Notification Send to user",
					0);

		} else if (code.trim().equals("64")) {
			showToastMessage(
					"Request is successfully Rejected by you but Error in notification sending",
					0);

		} else if (code.trim().equals("131")) {

			showToastMessage(
					"New User Successfully reject from the Ride & Notification Send to owner",
					0);

		} else if (code.trim().equals("132")) {
			showToastMessage(
					"New User Successfully reject from the Ride but Error in notification sending",
					0);

		}
	}

	/**
	 * Inflates custom_toast, puts strTitle in its text view and shows it as a toast. The length is
	 * fixed at LENGTH_LONG, so callers passing 0, 4000 or 40000 all get the same display time.
	 */
	@Override
	public void showToastMessage(String strTitle, int duration) {
		

		LayoutInflater inflater = getLayoutInflater();

		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.toast_layout));		
		
		TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
		text.setText(strTitle);

		// The toast uses the base context and the inflated layout, and setView must come before
		// show.
		Toast toast = new Toast(getBaseContext());

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();

	}

	/**
	 * CLEAR_TOP returns to a MainActivity already in the task and closes everything above it, this
	 * screen included. If none is present, a new MainActivity is started.
	 */
	@Override
	public void RedirectPage() {
		Intent browse = new Intent(this, MainActivity.class);
		browse.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(browse);
	}

	/**
	 * Parses a search reply off the UI thread into searchBeans, then on the UI thread shows the
	 * banner and binds a new CustomAdapter. Its scroll callback runs another search when the list
	 * comes to rest at the last row.
	 */
	public class getExploreResultsInfo extends AsyncTask<String, String, String>
			implements AbsListView.OnScrollListener {


		/**
		 * Reset to 0 on each bind and raised by one for each end-of-list request.
		 */
		private int currentPage;
		private boolean isInternetPresent1;
		private ConnectionDetector cd1;
		private View footerView;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... strValue) {
			// strValue[0] must be non-null, because toString is called on it below.
			String data = strValue[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();

			try {
				// JSON arrays become Java arrays and unknown fields are ignored, so extra server
				// fields do not make the mapping fail.
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = factory.createJsonParser(data.toString());
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// On a mapping or I/O error, searchBeans keeps its previous value and the raw text
				// is still returned to onPostExecute.
				searchBeans = mapper.readValue(jp, AirportSearchBean.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The raw text is returned so that onPostExecute can test its length, whether or not
			// the mapping succeeded.
			return data;
		}

		@Override
		protected void onPostExecute(String data) {

			// Replies of 9 characters or fewer are not bound, and the spinner keeps showing.
			if (data.length() > 9) {
				// With a parsed reply but no connection, alertInternet is shown instead, and the
				// rows and banner stay hidden.
				cd1 = new ConnectionDetector(ShowExistingRides.this);

				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();

				} else {
					progress.setVisibility(View.GONE);
					MessageLayout.setVisibility(View.VISIBLE);
				
					// The span indices below are tied to this exact text: "book a new taxi" fills
					// indices 47 to 61 of the 62-character sentence, so changing the wording means
					// recomputing 47 and 62.
					SpannableString ss = new SpannableString(
							"You may join below mentioned existing rides or book a new taxi");
					ClickableSpan clickableSpan = new ClickableSpan() {
						@Override
						public void onClick(View textView) {

							// Tapping the link books a new taxi from the trip values this screen
							// received, using the ride-creation endpoint.
							createTaxiRides(CHTTPAddress.SURL_TAXICREATE
									.toString());

						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setUnderlineText(false);
							ds.setColor(ContextCompat.getColor(ShowExistingRides.this, R.color.green_test_2));
						}

					};

					// "book a new taxi" is the clickable part
					ss.setSpan(clickableSpan, 47, 62,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					Message.setText(ss);
					// LinkMovementMethod makes the span receive taps. The transparent highlight
					// hides the tap background.
					Message.setMovementMethod(LinkMovementMethod.getInstance());
					Message.setHighlightColor(Color.TRANSPARENT);
					
					currentPage = 0;
					
					// searchBeans must be non-null here. The pools list is handed to the adapter
					// as is, and the new adapter replaces any earlier one.
					ca = new CustomAdapter(ShowExistingRides.this,
							searchBeans.getPools(), R.layout.searchlist);
					listView.setAdapter(ca);
				}
			}
		}

		/**
		 * On each idle scroll state, the list is treated as fully scrolled when its last visible
		 * row is within threshold rows of the end.
		 */
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Only the idle state is checked, so a fling triggers a request once, when it stops at
			// the bottom.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// is the display "touching" with the bottom of the list ?
				if (view.getLastVisiblePosition() >= view.getCount() - 1
						- threshold) {

					// get data from the next page
					currentPage += 1;
					try {
						footerView = ((LayoutInflater) ShowExistingRides.this
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
								.inflate(R.layout.progressbar, null, false);
						// SearchPool is used as the search URL. The reply rebinds the whole list
						// through a new task instead of appending to it.
						searchExistingPool(SearchPool);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	/**
	 * Binds each AirportPool to a searchlist row and attaches every tap handler. Handlers capture
	 * the row position and reload the pool with data.get(position) when tapped. Binding also
	 * writes shared activity fields such as mCustomData, key_taxi and totlprice, which hold the
	 * last bound row.
	 */
	public class CustomAdapter extends BaseAdapter {
		
		private String Cost;
		private String CostType;
		public int count;
		private int height;
		private String mCatgry;
		private String mCost_Final;
		private String mCost_main;
		private String mDestLat;
		private String mDestLoc;
		private String mDestlon;
		private String mDeviceId;
		private Display mDisplay;
		private String mDistance;
		private String mDistance_unit;
		private String mDuration;
		private String mDuration_unit;
		private String mFbId;
		private String mFinalcost;
		private String mGender;
		private String mJoinedMember;
		private String mMaincost;
		private String mName;
		/**
		 * Raw night price text of the row being bound. It is parsed into mNitPrice.
		 */
		private String mNightPrice;
		private String mNightprice;
		private String mOwnerGender;
		/**
		 * Creator id of the last row bound or tapped. It decides whether invite shows, and which
		 * detail path a tap takes.
		 */
		private String mOwnerId;
		private String mPoolId;
		private String mPoolType;
		private String mPoolcost;
		/**
		 * Seats-left text of the tapped row. Join parses it as an int, while invite compares it as
		 * text.
		 */
		private String mSeatLeft;
		private String mSourceLoc;
		private String mSrcLat;
		private String mSrcLon;
		private String mStartDate;
		private String mStartTime;
		private String mTollPrice;
		private Toolbar mToolbar;
		private String mVehCapacity;
		private String mVehName;
		private String mVehRegNo;
		private String mVehType;
		private WindowManager mWindowManager;
		private String mkeytaxi;
		private int picture;
		private RelativeLayout rootLayout;
		private int stleft;
		private int width;
		/**
		 * Starts at 0 for each row: a row with an empty or "0" final cost has a maincost of 0.
		 */
		private int maincost = 0;
		/**
		 * activity supplies the inflater, service contexts and dialogs. resId is the row layout to
		 * inflate.
		 */
		Activity activity;
		  int resId;

		  /**
		   * The pools shown. Handlers index into it by the position captured at binding, so it
		   * must not shrink while those rows are on screen.
		   */
		  ArrayList<AirportPool> data;

		  public ImageLoader imageLoader;

		  /**
		   * Keeps the list reference it is given. Changes made to that list through the reference
		   * appear on the next redraw.
		   */
		  public CustomAdapter(Activity listActivity, ArrayList<AirportPool>data,int resId) {
			  activity = listActivity;
		      this.resId = resId;
		      this.data = data;
		      imageLoader = new ImageLoader(activity.getApplicationContext());
		     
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
		    // Row ids are positions, so an id does not stay with its pool if the list order
		    // changes.
		    return position;
		  }

		  /**
		   * Reuses a row's ViewHolder when it can and hides every optional widget. It then
		   * computes the row total, fills the texts, picks one action button from ownership and
		   * request status, and sets new listeners that capture this position.
		   */
		  @SuppressLint("InflateParams")
		  @SuppressWarnings("deprecation")
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {

		    View vi = convertView;
		    ViewHolder holder ;
		    
		    // A new row looks up its children once and stores them in its tag. A recycled row
		    // reads the holder back, which works because every row view is created in this branch.
		    if(convertView==null){

		      // Inflated without a parent, so the root layout parameters of the row layout are
		      // replaced by the ones the list assigns.
		      vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId , null);
		      holder = new ViewHolder();
		      holder.btn_join = (TextView) vi.findViewById(R.id.btn_join);
				holder.btn_riders = (TextView) vi.findViewById(R.id.btn_riders);
				holder.btn_invite = (TextView) vi.findViewById(R.id.btn_invite);
				holder.btn_cancel = (TextView) vi.findViewById(R.id.btn_cancel);
				holder.btn_cancelsent = (TextView) vi
						.findViewById(R.id.btn_cancelsent);
				holder.btn_unjoin = (TextView) vi.findViewById(R.id.btn_unjoin);
				holder.btn_accept = (TextView) vi.findViewById(R.id.btn_accept);
				holder.btn_reject = (TextView) vi.findViewById(R.id.btn_reject);

				holder.ownerId = (TextView) vi.findViewById(R.id.search_ownerid);
				holder.poolId = (TextView) vi.findViewById(R.id.search_poolid);
				holder.gender = (TextView) vi
						.findViewById(R.id.search_ownergender);
				holder.regNo = (TextView) vi.findViewById(R.id.search_regno);
				holder.date = (TextView) vi.findViewById(R.id.search_date);
				holder.time = (TextView) vi.findViewById(R.id.search_time);
				holder.poolType = (TextView) vi.findViewById(R.id.search_pooltype);
				holder.deviceId = (TextView) vi.findViewById(R.id.search_deviceid);
				holder.name = (TextView) vi.findViewById(R.id.search_name);
				holder.vehType = (TextView) vi.findViewById(R.id.search_vehtype);
				holder.capacity = (TextView) vi.findViewById(R.id.search_vehcap);
				holder.vehName = (TextView) vi.findViewById(R.id.search_vehname);
				holder.via = (TextView) vi.findViewById(R.id.search_via);
				holder.seat = (TextView) vi
						.findViewById(R.id.search_personCount);
				holder.source = (TextView) vi.findViewById(R.id.search_from);
				holder.dest = (TextView) vi.findViewById(R.id.search_to);
				holder.VehImg = (ImageView) vi.findViewById(R.id.search_imgVeh);
				holder.SeatLeftImg = (ImageView) vi
						.findViewById(R.id.search_imgNoPerson);

				holder.joinedMemberImg = (ImageView) vi
						.findViewById(R.id.search_imgNoPerson11);
				holder.joinedMember = (TextView) vi
						.findViewById(R.id.search_personCount11);
				holder.cost = (TextView) vi.findViewById(R.id.search_cost);
				holder.cost1 = (TextView) vi.findViewById(R.id.search_cost1);
				holder.srcLat = (TextView) vi.findViewById(R.id.search_srclat);
				holder.srcLon = (TextView) vi.findViewById(R.id.search_srclon);
				holder.destLat = (TextView) vi.findViewById(R.id.search_destlat);
				holder.destLon = (TextView) vi.findViewById(R.id.search_destlon);
				holder.ownerFbid = (TextView) vi.findViewById(R.id.owner_fbid);
				holder.color = (RelativeLayout) vi.findViewById(R.id.color);
				holder.cost_main = (TextView) vi
						.findViewById(R.id.search_cost_main);
				holder.percnt_dis = (TextView) vi
						.findViewById(R.id.search_cost_percent_dis);

				holder.imageowner1 = (ImageView) vi
						.findViewById(R.id.imageowner1);
				holder.groupImg1 = (TextView) vi
						.findViewById(R.id.groupImg1);
				holder.mlayout = (RelativeLayout)vi.findViewById(R.id.m);
				holder.layoutseat = (RelativeLayout)vi.findViewById(R.id.layoutseat);
				holder.search_imgVeh_layout = (RelativeLayout)vi.findViewById(R.id.search_imgVeh_layout);
				
				holder.viewDetails = (TextView)vi.findViewById(R.id.viewdetails);
				
				vi.setTag(holder);
		    }

		    else

		      holder=(ViewHolder)convertView.getTag();

		    /************  Set Model values in Holder elements ***********/

		    mCustomData = data.get(position);
				
				// A recycled row keeps the visibility of the pool it showed before, so every
				// optional part is hidden first and only the parts that apply are shown again
				// below.
				holder.seat.setVisibility(View.GONE);
				holder.SeatLeftImg.setVisibility(View.GONE);
				holder.joinedMember.setVisibility(View.GONE);
				holder.joinedMemberImg.setVisibility(View.GONE);
				holder.btn_accept.setVisibility(View.GONE);
				holder.btn_reject.setVisibility(View.GONE);
				holder.btn_cancel.setVisibility(View.GONE);
				holder.btn_cancelsent.setVisibility(View.GONE);
				holder.btn_unjoin.setVisibility(View.GONE);
				holder.btn_invite.setVisibility(View.GONE);
				holder.btn_join.setVisibility(View.GONE);
				holder.btn_riders.setVisibility(View.GONE);
				holder.groupImg1.setVisibility(View.GONE);
				
				holder.mlayout.setVisibility(View.GONE);
				holder.layoutseat.setVisibility(View.GONE);
				holder.search_imgVeh_layout.setVisibility(View.GONE);
			
				//Check Taxi Or Shared Taxi
				key_taxi = mCustomData.getPoolTaxiBooking();
				mCost_main = mCustomData.getCostMain();
				mCost_Final = mCustomData.getFinalCost();
				mNightPrice = mCustomData.getNightPrice();
				mTollPrice = mCustomData.getTollPrice();
				mNitPrice = mTollprice = maincost = 0;
				// Night price may come as a decimal string. It is truncated to int, so "60.9"
				// counts as 60. Null, "" and "0" leave mNitPrice at 0.
				if(mNightPrice!=null)
				{
				if (!mNightPrice.equals("")&&(!mNightPrice.equals("0")))
				{	
					if(mNightPrice.contains(".")){
				float nightPriceValue = Float.parseFloat(mNightPrice);
				mNitPrice = (int) nightPriceValue;
					}
					else
						mNitPrice = Integer.parseInt(mNightPrice);
						
				}
				}
				if(mCost_Final!=null)
				{
				// Unlike the night and toll prices, the final cost goes through Integer.parseInt,
				// so it has to be a whole-number string such as "400".
				if (!mCost_Final.equals("")&& (!mCost_Final.equals("0")))
				{
					String finalCostText = mCost_Final;
					maincost = Integer.parseInt(finalCostText);
				}
				}	
				
				if(mTollPrice!=null)
				{
				if (!mTollPrice.equals("")&& (!mTollPrice.equals("0")))
				{
					String tollPriceText = mTollPrice;
					// The toll is parsed as a float and truncated, so "25.75" counts as 25 and
					// "30" counts as 30.
					float tollPriceValue = Float.parseFloat(tollPriceText);
					mTollprice = (int) tollPriceValue;
				}
				}	
		
				// For final cost "400", night price "60.9" and toll "25.75", the total is 400 + 60
				// + 25 = 485. The final local keeps that total for this row's handlers after the
				// field moves on.
				totlprice = maincost + mNitPrice + mTollprice;
				// The row's own total, for its join and detail taps.
				final int rowPrice = totlprice;
		
				
				holder.cost.setVisibility(View.GONE);
				holder.cost1.setVisibility(View.GONE);
				holder.cost_main.setVisibility(View.GONE);
				holder.percnt_dis.setVisibility(View.GONE);
				
				// key_taxi must be non-null. A flag of "1" marks a taxi pool, which gets a price
				// display, while other pools keep every cost label hidden.
				if (key_taxi == "1" || key_taxi.equals("1")) {
					// A taxi pool the user has joined (status "J") shows only the user's own cost,
					// prefixed with the currency string.
					if(mCustomData.getPoolStatus()!=null
							&& mCustomData.getPoolStatus().equalsIgnoreCase("J"))
					{
						holder.cost.setVisibility(View.VISIBLE);
						holder.cost1.setVisibility(View.GONE);
						holder.cost_main.setVisibility(View.GONE);
						holder.percnt_dis.setVisibility(View.GONE);
						holder.cost.setText(getString(R.string.Rs) +mCustomData.getUserCost());
					}
					else
					{
						
					// Otherwise cost1 shows the main cost and cost_main shows the computed total,
					// for example "(400 Rs)" and "(485 Rs)".
					holder.cost.setVisibility(View.GONE);
					holder.cost1.setVisibility(View.VISIBLE);
					holder.cost_main.setVisibility(View.VISIBLE);
					holder.percnt_dis.setVisibility(View.GONE);
					holder.cost1.setText("("+mCustomData.getCostMain()+" Rs)");
					holder.cost_main.setText("("+totlprice+" Rs)");
					

					// The joined-member count must be non-null. "1", "2" or "3" set the discount
					// text, while the discount label itself stays hidden. Any other count, such as
					// "0", swaps both prices for the single mFreeOfCost label.
					if (mCustomData.getPoolJoinedMember().equalsIgnoreCase(
							"1"))
						holder.percnt_dis.setText(mOfrDisShared_2+"%Off");
					else if (mCustomData.getPoolJoinedMember()
							.equalsIgnoreCase("2"))
						holder.percnt_dis.setText(mOfrDisShare_3+"%Off");
					else if (mCustomData.getPoolJoinedMember()
							.equalsIgnoreCase("3"))
						holder.percnt_dis.setText(mDisShare_3P+"%Off");
					else
					{ holder.cost.setVisibility(View.VISIBLE);
					holder.cost1.setVisibility(View.GONE);
					holder.cost_main.setVisibility(View.GONE);
					holder.cost.setText(mFreeOfCost);}
					}

				} 

				holder.ownerId.setText(mCustomData.getOwnerId());
				holder.poolId.setText(mCustomData.getPoolId());
				holder.gender.setText(mCustomData.getOwnerGender());
				holder.regNo.setText(mCustomData.getVehicleRegNo());

				// ===================Today & Tomorrow implement=====================
				String real_date, tomo_date;
				// Today and tomorrow are formatted in English as day and short month name and
				// compared as text with the pool's start date. A match shows "Today" or
				// "Tomorrow".
				Calendar next = Calendar.getInstance();
				java.util.Date todayDate = next.getTime();
				next.add(Calendar.DAY_OF_YEAR, 1);

				java.util.Date tomorrowdate = next.getTime();

				SimpleDateFormat MyDate = new SimpleDateFormat("dd MMM",
						Locale.ENGLISH);
				real_date = MyDate.format(todayDate);
				tomo_date = MyDate.format(tomorrowdate);

				String userid = mUserId;

				// The pool's start date must be non-null. A date that matches neither string,
				// including one in another format, is shown as received.
				if (mCustomData.getPoolStartDate().equals(real_date) == true) {

					holder.date.setText("Today");

				} else if (mCustomData.getPoolStartDate().equals(tomo_date) == true) {
					holder.date.setText("Tomorrow");
				}

				else {
					holder.date.setText(mCustomData.getPoolStartDate());

				}

				holder.time.setText(mCustomData.getPoolStartTime());
				holder.poolType.setText(mCustomData.getPoolType());
				holder.name.setText(mCustomData.getOwnerName());
				holder.vehType.setText(mCustomData.getVehicleType());
				holder.capacity.setText(mCustomData.getVehicleCapacity());
				holder.vehName.setText(mCustomData.getVehicleModel());
				holder.via.setText(mCustomData.getViaLocName());
				// Seats left is written with a leading "+" to a label that stays hidden, like the
				// seat icon.
				holder.seat.setText("+"+mCustomData.getPoolSeatLeft());
				holder.source.setText(mCustomData.getSrcLocName());
				holder.dest.setText(mCustomData.getDestLocName());
				holder.srcLat.setText(mCustomData.getSrcLat());
				holder.srcLon.setText(mCustomData.getSrcLon());
				holder.destLat.setText(mCustomData.getDestLat());
				holder.destLon.setText(mCustomData.getDestLon());
				holder.destLon.setText(mCustomData.getOwnerFbId());


				// ----------------------Dynamic Layout@ment-----------------------
				mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				// The source and destination label widths are set in pixels from the screen width
				// and rotation. A portrait width of 1080 gives 400 and 405, while widths outside
				// every range, such as 1400 in portrait, keep the layout's own widths.
				mDisplay = mWindowManager.getDefaultDisplay();
				int deviceRotation = mDisplay.getRotation();

				// getSize reports the current usable size, so width is the horizontal size for the
				// current rotation.
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				width = size.x;
				height = size.y;

				if (mDisplay.getRotation() == Surface.ROTATION_0) {
					if (width >= 200 && width <= 320) {
						holder.source.getLayoutParams().width = 98;
						holder.dest.getLayoutParams().width = 98;
					}

					if (width >= 321 && width <= 480) {
						holder.source.getLayoutParams().width = 200;
						holder.dest.getLayoutParams().width = 215;
					}
					if (width >= 481 && width <= 600) {
						holder.source.getLayoutParams().width = 300;
						holder.dest.getLayoutParams().width = 320;
					}

					if (width >= 601 && width <= 1300) {
						holder.source.getLayoutParams().width = 400;
						holder.dest.getLayoutParams().width = 405;
					}

				}

				// Rotations of 90 and 270 degrees use the same ranges. Widths from 341 to 449, and
				// 180 degrees in general, leave the widths unchanged.
				if (mDisplay.getRotation() == Surface.ROTATION_90) {
					if (width >= 240 && width <= 340) {
						holder.source.getLayoutParams().width = 190;
						holder.dest.getLayoutParams().width = 190;
					}

					if (width >= 450 && width <= 800) {
						holder.source.getLayoutParams().width = 550;
						holder.dest.getLayoutParams().width = 550;
					}
					if (width >= 801 && width <= 1000) {
						holder.source.getLayoutParams().width = 610;
						holder.dest.getLayoutParams().width = 610;
					}
					if (width >= 1001 && width <= 1400) {
						holder.source.getLayoutParams().width = 700;
						holder.dest.getLayoutParams().width = 700;
					}

				}

				if (mDisplay.getRotation() == Surface.ROTATION_270) {
					if (width >= 240 && width <= 340) {
						holder.source.getLayoutParams().width = 190;
						holder.dest.getLayoutParams().width = 190;
					}

					if (width >= 450 && width <= 800) {
						holder.source.getLayoutParams().width = 550;
						holder.dest.getLayoutParams().width = 550;
					}
					if (width >= 801 && width <= 1000) {
						holder.source.getLayoutParams().width = 610;
						holder.dest.getLayoutParams().width = 610;
					}
					if (width >= 1001 && width <= 1400) {
						holder.source.getLayoutParams().width = 700;
						holder.dest.getLayoutParams().width = 700;
					}

				}

				mVehName = mCustomData.getVehicleModel();
				// mUserId must be non-null. Tests run in order and only one action button is
				// shown: the signed-in creator gets invite, ahead of every status test.
				mOwnerId = mCustomData.getCreatedBy();
				if (mUserId.equals(mOwnerId)) {
					holder.btn_invite.setVisibility(View.VISIBLE);
				} else if ((mCustomData.getPoolStatus() != null)
						&& (mCustomData.getPoolStatus().equals("J"))
						&& (mCustomData.getRequestedStatus() != null)
						&& (mCustomData.getRequestedStatus().equals("A"))
						&& (mCustomData.getPoolTaxiBooking().equals("1"))) {
					// A joined and accepted taxi pool also gets invite instead of unjoin.
					holder.btn_invite.setVisibility(View.VISIBLE);
				}else if ((mCustomData.getPoolStatus() != null)
						&& (mCustomData.getPoolStatus().equals("J"))
						&& (mCustomData.getRequestedStatus() != null)
						&& (mCustomData.getRequestedStatus().equals("A"))
						&& (!mCustomData.getPoolTaxiBooking().equals("1"))) {
					// A joined and accepted pool that is not a taxi booking gets unjoin, whose
					// handler posts the request directly instead of starting a service.
					holder.btn_unjoin.setVisibility(View.VISIBLE);
				} else if (((mCustomData.getPoolStatus() != null)
						&& (mCustomData.getPoolStatus().equals("P")) && (mCustomData
						.getRequestedStatus() != null))
						&& (mCustomData.getRequestedStatus().equals("P"))
						|| ((mCustomData.getPoolStatus() != null)
								&& (mCustomData.getPoolStatus().equals("F")) && (mCustomData
								.getRequestedStatus() != null))
						&& (mCustomData.getRequestedStatus().equals("F"))) {
					// pending or finished requests show no action button
				} else {
					// Every remaining row gets join. A non-taxi pool with a vehicle model also
					// shows its vehicle icon.
					if(mCustomData.getVehicleModel()==null)
					{
					holder.btn_join.setVisibility(View.VISIBLE);
					}
					else
					{
						if (!mCustomData.getPoolTaxiBooking().equals("1")) {
							
						holder.VehImg.setVisibility(View.VISIBLE);
						holder.btn_join.setVisibility(View.VISIBLE);

					} else {
						holder.btn_join.setVisibility(View.VISIBLE);
					}
					}

				}

				// With no Facebook id, the gender placeholder goes in joinedMemberImg. Otherwise
				// the same drawable goes in imageowner1. An unrecognised gender sets neither,
				// leaving joinedMemberImg hidden and imageowner1 as the recycled row left it,
				// while a null gender shows the male placeholder.
				if(mCustomData.getOwnerGender()!=null)
				{
					if(mCustomData.getOwnerGender().equalsIgnoreCase("Male")||mCustomData.getOwnerGender().equalsIgnoreCase("M") ){
						if(mCustomData.getOwnerFbId()==null ||mCustomData.getOwnerFbId().equals(""))
					{
						holder.imageowner1.setVisibility(View.GONE);
						holder.joinedMemberImg.setVisibility(View.VISIBLE);
				 
						holder.joinedMemberImg.setImageResource(R.drawable.profile_male);
					}
				else{
					holder.joinedMemberImg.setVisibility(View.GONE);
					holder.imageowner1.setVisibility(View.VISIBLE);
					holder.imageowner1.setImageResource(R.drawable.profile_male);
				}
			}
				else if (mCustomData.getOwnerGender().equalsIgnoreCase(
					"Female") || mCustomData.getOwnerGender().equalsIgnoreCase(
							"F"))
					{
						if(mCustomData.getOwnerFbId()==null ||mCustomData.getOwnerFbId().equals(""))
						{
							holder.imageowner1.setVisibility(View.GONE);
							holder.joinedMemberImg.setVisibility(View.VISIBLE);
					  
							holder.joinedMemberImg.setImageResource(R.drawable.profile_female);
		 
						}
						else{
							holder.joinedMemberImg.setVisibility(View.GONE);
							holder.imageowner1.setVisibility(View.VISIBLE);
							holder.imageowner1.setImageResource(R.drawable.profile_female);
						}
				}
			}
				else

				{
					holder.imageowner1.setVisibility(View.GONE);
					holder.joinedMemberImg.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setImageResource(R.drawable.profile_male);
				}
				
				// Vehicle icons are matched by keywords in the lower-cased type, tested in order,
				// so a type containing both "cab" and "car" gets the cab icon. A null model or
				// type throws NullPointerException, which is caught and leaves the icon unchanged.
				try {
					if(!mCustomData.getVehicleModel().equalsIgnoreCase("null")){
				
					if (mCustomData.getVehicleType().toLowerCase().contains("cab"))

					{

						Bitmap blackBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.cab_grn);
						holder.VehImg.setImageBitmap(blackBitmap);
					}

					else if (mCustomData.getVehicleType().toLowerCase().contains("car"))

					{
						Bitmap blackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_grn);
						holder.VehImg.setImageBitmap(blackBitmap);
					}

					else if (mCustomData.getVehicleType().toLowerCase().contains("bike"))

					{
						Bitmap blackBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.bike_grn);

						holder.VehImg.setImageBitmap(blackBitmap);
					}

					else if (mCustomData.getVehicleType().toLowerCase().contains("auto"))

					{
						Bitmap blackBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.auto_grn);
						holder.VehImg.setImageBitmap(blackBitmap);
					}

					else if (mCustomData.getVehicleType().toLowerCase().contains("tempo"))

					{

						Bitmap blackBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.van_grn);
						holder.VehImg.setImageBitmap(blackBitmap);
					}

					else if (mCustomData.getVehicleType().toLowerCase().contains("suv"))

					{

						Bitmap blackBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.suv_grn);
						holder.VehImg.setImageBitmap(blackBitmap);
					}

					else if (mCustomData.getVehicleType().toLowerCase().contains("bus"))

					{

						Bitmap blackBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.bus_grn);

						holder.VehImg.setImageBitmap(blackBitmap);
					}
					}	
					}

				catch (NullPointerException e)

				{
				}
				// -------------------Button Event------------
				holder.btn_cancelsent.setTag(position);
				
				// Asks for confirmation, then has RequestCancelService withdraw this user's join
				// request for the tapped pool, with request type "JR". Connectivity is checked on
				// the first tap and again on each dialog button.
				holder.btn_cancelsent.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;
					private String mRequestType;

					@Override
					public void onClick(View v) {

						cd1 = new ConnectionDetector(ShowExistingRides.this);
						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						}

						else {

							// custom dialog
							final Dialog dialog = new Dialog(ShowExistingRides.this);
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
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

											isInternetPresent1 = cd1
													.isConnectingToInternet();
											if (!isInternetPresent1) {
												alertInternet();
											} else {

												// position is the value captured when this row was
												// bound, so the tapped pool is used even if
												// mCustomData now holds another row.
												mCustomData = data.get(position);
												mPoolId = mCustomData.getPoolId();

												mRequestType = "JR";

												Intent request_cancel = new Intent(
														ShowExistingRides.this,
														RequestCancelService.class);
												request_cancel.putExtra("url",
														CancelSentRequest);

												request_cancel.putExtra(
														"poolid", mPoolId);
												request_cancel.putExtra(
														"userid", mUserId);
												request_cancel.putExtra(
														"reqtype", mRequestType);
												startService(request_cancel);
												dialog.dismiss();

											}
										}
									});

							dialogButtonno
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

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

				holder.btn_cancel.setTag(position);
				// Confirms, then starts TaxiUnjoinService with the user id, pool id, main cost and
				// pool category of the pool loaded on the first tap, under a cancelable sending
				// dialog.
				holder.btn_cancel.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;
					private TextView text;
					private TextView dialogButtonyes;
					private TextView dialogButtonno;
					private Dialog dialog;

					@Override
					public void onClick(View v) {
						// Loaded on the first tap. The yes handler reads this field later when it
						// builds the service intent.
						mCustomData = data.get(position);
						cd1 = new ConnectionDetector(activity);

						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {
							// custom dialog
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
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(activity);
											isInternetPresent1 = cd1
													.isConnectingToInternet();
											if (!isInternetPresent1) {
												alertInternet();
											} else {

												dialog.dismiss();

												// The sending dialog can be cancelled by the user.
												// This handler does not dismiss it.
												pDialog = new ProgressDialog(
														activity);
												pDialog.setMessage("Sending...");
												pDialog.setIndeterminate(false);
												pDialog.setCancelable(true);
												pDialog.show();
												Intent unjoin = new Intent(
														activity,
														TaxiUnjoinService.class);

												unjoin.putExtra("userid",
														mUserId);
												unjoin.putExtra("poolid",
														mCustomData.getPoolId());
												unjoin.putExtra("cost",
														mCustomData.getCostMain());
												unjoin.putExtra(
														"keyOffer",
														mCustomData
																.getPoolCategory());
												unjoin.putExtra("url",
														URL_UNJOINTAXI);
												startService(unjoin);

											}
										}
									});

							dialogButtonno
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													activity);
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

				holder.btn_unjoin.setTag(position);
				// Unjoin for a non-taxi pool calls UnjoinAndPendingData on a separate thread and passes
				// its last reply line to ReturnFrmJson, so codes 31 to 34 are handled as bare text.
				holder.btn_unjoin.setOnClickListener(new OnClickListener() {
					private TextView text;
					private TextView dialogButtonyes;
					private TextView dialogButtonno;
					private Dialog dialog;

					@Override
					public void onClick(View v) {
						mCustomData = data.get(position);

						cd1 = new ConnectionDetector(ShowExistingRides.this);

						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {
							// custom dialog
							dialog = new Dialog(ShowExistingRides.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.custom);

							text = (TextView) dialog.findViewById(R.id.text);

							text.setText("Would you really like to unjoin this ride?");

							dialogButtonyes = (TextView) dialog
									.findViewById(R.id.dialogButtonYes);
							dialogButtonno = (TextView) dialog
									.findViewById(R.id.dialogButtonNo);
							dialogButtonyes
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

											isInternetPresent1 = cd1
													.isConnectingToInternet();
											if (!isInternetPresent1) {
												alertInternet();
											} else {

												mCustomData = data.get(position);
												mPoolId = mCustomData.getPoolId();
												dialog.dismiss();
												// The HTTP call runs on a separate thread; its reply
												// is handled on the UI thread.
												new Thread(new Runnable() {
													public void run() {
														final String result = UnjoinAndPendingData(
																CHTTPAddress.URL_POOL_UNJOIN,
																mPoolId, mUserId);

														// ReturnFrmJson shows toasts and may start
														// MainActivity, so it is posted back to the UI
														// thread.
														runOnUiThread(new Runnable() {
															public void run() {
																ReturnFrmJson(result);
															}
														});
													}
												}).start();

											}
										}
									});

							dialogButtonno
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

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

			

				// ---------------------------Join Functions---------------------------

				holder.btn_join.setTag(position);
				// Refuses the join when the ride starts within two hours or no seat is left.
				// Otherwise it collects a joining or drop point and a reason, then starts
				// SandTaxiJoinRequestService with this row's total as pcost. Depending on
				// mShareStatus, a phone-sharing confirmation may come first.
				holder.btn_join.setOnClickListener(new OnClickListener() {
					private EditText joiningpoint;
					private EditText droppoint;
					private EditText editresn;
					private String mJoiningPt, mDropPt, mJoinResn;
					private String mCatgryPool;

					@Override
					public void onClick(View v) {
						mCustomData = data.get(position);
						mCatgryPool = mCustomData.getPoolCategory();
						mFinal_cost = mCustomData.getFinalCost();
						mMain_cost = mCustomData.getPoolCost();
						mSeatLeft = mCustomData.getPoolSeatLeft();

						cd1 = new ConnectionDetector(ShowExistingRides.this);

						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {

							SimpleDateFormat sdf1 = new SimpleDateFormat(
									"dd/MM/yyyy HH:mm", Locale.ENGLISH);

							java.util.Calendar cal_date = java.util.Calendar
									.getInstance();

							// This replaces the intent's date-time in mDat with the pool's start
							// date-time, so a later searchExistingPool call splits this value
							// instead.
							mDat = mCustomData.getPoolSdateTime();

							String datetime = mDat;
							if (datetime.length() == 18)
								sdf = new SimpleDateFormat("dd MMM yyyyhh:mm a",
										Locale.ENGLISH);
							else
								sdf = new SimpleDateFormat("dd MMM yyyyhh:mm a",
										Locale.ENGLISH);
							SimpleDateFormat dateformat2 = new SimpleDateFormat(
									"dd/MM/yyyy", Locale.ENGLISH);

							java.util.Date date1 = null;
							java.util.Date date2 = null;

							try {
								date1 = dateformat2.parse(strcurdate);
								date2 = dateformat2.parse(mStrtdate);
							} catch (ParseException e1) {

								e1.printStackTrace();
							}

							java.util.Date date = null;

							try {
								date = sdf.parse(datetime);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							Calendar cal = Calendar.getInstance();
							cal.setTime(date);
							// The cutoff is now plus two hours. A ride starting before or exactly
							// at it is refused, so one starting 2 h 1 min from now can be joined
							// and one starting 1 h 59 min from now cannot.
							mincal = Calendar.getInstance();
							mincal.add(Calendar.HOUR_OF_DAY, 2);
							java.util.Date date2min = mincal.getTime();
							if (cal.before(mincal)) {
								String min = "SORRY! You cannot join shared taxi within 2 hrs of scheduled start time. Please contact our Customer Care at (000) 0000 0000.";
								showDialogBox(min, 0);
							} else if (cal.equals(mincal)) {
								String min = "SORRY! You cannot join shared taxi within 2 hrs of scheduled start time. Please contact our Customer Care at (000) 0000 0000.";
								showDialogBox(min, 0);
							} else if (Integer.parseInt(mSeatLeft) == 0) {
								String mSls = "Sorry, You cannot join this ride because all the seats are occupied.";
								showDialogBox(mSls, 0);
							} else if (mShareStatus.trim().equals("1")) {

								// mShareStatus of "1" skips the sharing question. The mobile
								// number share confirmation is shown only on the other path.
								mVehRegType = null;
								mCost = "0";
								mCostType = "";
								// The sending dialog shows behind the form, and either form button
								// dismisses it.
								pDialog = new ProgressDialog(ShowExistingRides.this);
								pDialog.setMessage("Sending...");
								pDialog.setIndeterminate(false);
								pDialog.setCancelable(true);
								pDialog.show();

								mVehRegType = null;
								mCost = "0";
								mCostType = "";

								LayoutInflater factory = LayoutInflater
										.from(ShowExistingRides.this);
								final View addtxt = factory.inflate(
										R.layout.custom_join, null);
								final AlertDialog mLogDialog = new AlertDialog.Builder(
										ShowExistingRides.this).create();
								mLogDialog.setView(addtxt);
								mLogDialog
										.setTitle("Please provide Additional info.");

								TextView dialogButtonyes = (TextView) addtxt
										.findViewById(R.id.dialogButtonYes);
								TextView dialogButtonno = (TextView) addtxt
										.findViewById(R.id.dialogButtonNo);

								LinearLayout title = (LinearLayout) addtxt
										.findViewById(R.id.title);
								title.setVisibility(View.GONE);
								joiningpoint = (EditText) addtxt
										.findViewById(R.id.joiningpoint);
								droppoint = (EditText) addtxt
										.findViewById(R.id.droppoint);
								editresn = (EditText) addtxt
										.findViewById(R.id.edtreason);

								// Pools whose destination id equals "1281" ask for a joining
								// point, and all others ask for a drop point. The field that is
								// hidden is still read and sent.
								if (mCustomData.getDestId().equals("1281")) {
									joiningpoint.setVisibility(View.VISIBLE);
									droppoint.setVisibility(View.GONE);

								} else {
									joiningpoint.setVisibility(View.GONE);
									droppoint.setVisibility(View.VISIBLE);
								}

								dialogButtonyes
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												pDialog.dismiss();

												mJoiningPt = joiningpoint
														.getText().toString();
												mDropPt = droppoint.getText()
														.toString();
												mJoinResn = editresn.getText()
														.toString();
												// The total of the tapped row, as its row showed it.
												totlprice = rowPrice;
												Intent join_request = new Intent(
														ShowExistingRides.this,
														SandTaxiJoinRequestService.class);

												join_request.putExtra("email",
														mEml);
												join_request.putExtra("fbid",
														mFbId);
												join_request.putExtra("url",
														TaxiJoinRequest);
												join_request.putExtra("poolid",
														mCustomData.getPoolId());
												join_request.putExtra("key",
														"yes");
												join_request.putExtra(
														"vehregtype",
														mVehRegType);
												// pcost is this row's total sent as text, for
												// example "485". costtype is fixed at "PR".
												join_request.putExtra("pcost",
														String.valueOf(totlprice));
												join_request.putExtra(
														"cost_main",
														mMain_cost);
												join_request.putExtra(
														"costtype", "PR");

												join_request.putExtra("joinpt",
														mJoiningPt);
												join_request.putExtra("droppt",
														mDropPt);
												join_request.putExtra("resn",
														mJoinResn);
												join_request.putExtra("user_id",
														mUserId);
												join_request.putExtra(
														"poolcatgry",
														mCatgryPool);

												mLogDialog.dismiss();
												startService(join_request);
											}
										});

								dialogButtonno
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												pDialog.dismiss();
												mLogDialog.dismiss();

											}
										});
								mLogDialog.show();

							} else {
								// custom dialog
								final Dialog dialog = new Dialog(
										ShowExistingRides.this);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);

								TextView text = (TextView) dialog
										.findViewById(R.id.text);
								text.setText("Your Mobile Number will be shared with other potential members. Would you like to join in this ride?");

								TextView dialogButtonyes = (TextView) dialog
										.findViewById(R.id.dialogButtonYes);
								TextView dialogButtonno = (TextView) dialog
										.findViewById(R.id.dialogButtonNo);

								dialogButtonyes
										.setOnClickListener(new OnClickListener() {
											private String data;

											@Override
											public void onClick(View v) {
												cd1 = new ConnectionDetector(
														ShowExistingRides.this);
												isInternetPresent1 = cd1
														.isConnectingToInternet();
												if (!isInternetPresent1) {
													alertInternet();
												} else {

													mVehRegType = null;
													mCost = "0";
													mCostType = "";
													pDialog = new ProgressDialog(
															ShowExistingRides.this);
													pDialog.setMessage("Sending...");
													pDialog.setIndeterminate(false);
													pDialog.setCancelable(true);
													pDialog.show();

													mVehRegType = null;
													mCost = "0";
													mCostType = "";

													LayoutInflater factory = LayoutInflater
															.from(ShowExistingRides.this);
													final View addtxt = factory
															.inflate(
																	R.layout.custom_join,
																	null);
													final AlertDialog mLogDialog = new AlertDialog.Builder(
															ShowExistingRides.this)
															.create();
													mLogDialog.setView(addtxt);
													mLogDialog
															.setTitle("Please provide Additional info.");

													TextView dialogButtonyes = (TextView) addtxt
															.findViewById(R.id.dialogButtonYes);
													TextView dialogButtonno = (TextView) addtxt
															.findViewById(R.id.dialogButtonNo);

													LinearLayout title = (LinearLayout) addtxt
															.findViewById(R.id.title);
													title.setVisibility(View.GONE);
													joiningpoint = (EditText) addtxt
															.findViewById(R.id.joiningpoint);
													droppoint = (EditText) addtxt
															.findViewById(R.id.droppoint);
													editresn = (EditText) addtxt
															.findViewById(R.id.edtreason);

													if (mCustomData
															.getDestId()
															.equals("1281")) {
														joiningpoint
																.setVisibility(View.VISIBLE);
														droppoint
																.setVisibility(View.GONE);

													} else {
														joiningpoint
																.setVisibility(View.GONE);
														droppoint
																.setVisibility(View.VISIBLE);
													}

													dialogButtonyes
															.setOnClickListener(new OnClickListener() {

																@Override
																public void onClick(
																		View v) {
																	pDialog.dismiss();

																	mJoiningPt = joiningpoint
																			.getText()
																			.toString();
																	mDropPt = droppoint
																			.getText()
																			.toString();
																	mJoinResn = editresn
																			.getText()
																			.toString();
																	totlprice = rowPrice;
																	Intent join_request = new Intent(
																			ShowExistingRides.this,
																			SandTaxiJoinRequestService.class);

																	join_request.putExtra(
																			"email",
																			mEml);
																	join_request.putExtra(
																			"fbid",
																			mFbId);
																	join_request.putExtra(
																			"url",
																			TaxiJoinRequest);
																	join_request.putExtra(
																			"poolid",
																			mCustomData
																					.getPoolId());
																	join_request.putExtra(
																			"key",
																			"yes");
																	join_request.putExtra(
																			"vehregtype",
																			mVehRegType);
																	join_request.putExtra(
																			"pcost",
																			String.valueOf(totlprice));
																	join_request.putExtra(
																			"cost_main",
																			mMain_cost);
																	join_request.putExtra(
																			"costtype",
																			"PR");

																	join_request.putExtra(
																			"joinpt",
																			mJoiningPt);
																	join_request.putExtra(
																			"droppt",
																			mDropPt);
																	join_request.putExtra(
																			"resn",
																			mJoinResn);
																	join_request.putExtra(
																			"user_id",
																			mUserId);
																	join_request.putExtra(
																			"poolcatgry",
																			mCatgryPool);
																	dialog.dismiss();
																	mLogDialog
																			.dismiss();
																	startService(join_request);

																}
															});

													dialogButtonno
															.setOnClickListener(new OnClickListener() {

																@Override
																public void onClick(
																		View v) {
																	pDialog.dismiss();
																	dialog.dismiss();
																	mLogDialog
																			.dismiss();
																}
															});
													mLogDialog.show();

												}
												// The confirmation is already showing, so this call
												// leaves it open under the form. Either form button
												// dismisses it together with the form.
												dialog.show();

											}
										});

								dialogButtonno
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												cd1 = new ConnectionDetector(
														ShowExistingRides.this);

												isInternetPresent1 = cd1
														.isConnectingToInternet();
												if (!isInternetPresent1) {
													alertInternet();
												} else {
													// pDialog may be null if no flow has created it yet.
													// The exception from dismissing it is caught, and
													// then the confirmation stays open.
													try {
														pDialog.dismiss();
														dialog.dismiss();
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											}
										});

								dialog.show();
							}
						}
					}
				});
				holder.btn_accept.setTag(position);
				// Refuses with mRideFull when no seat is left. Otherwise it confirms and asks
				// RequestAcceptRejectService to accept the invitation for the tapped pool, with
				// user type "Friend".
				holder.btn_accept.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;

					@Override
					public void onClick(View v) {
						mSeatLeft = mCustomData.getPoolSeatLeft();
						// Seats are read from mCustomData as set by the last bind or tap, before
						// the yes button reloads the tapped pool. The text must be an integer
						// string for parseInt.
						stleft = Integer.parseInt(mSeatLeft);
						cd1 = new ConnectionDetector(ShowExistingRides.this);

						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else if (stleft == 0) {
							showDialogBox(mRideFull, 0);
						} else {
							// custom dialog
							final Dialog dialog = new Dialog(ShowExistingRides.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.custom);

							TextView text = (TextView) dialog
									.findViewById(R.id.text);
							text.setText("Would you like to accept this invited request?");

							TextView dialogButtonyes = (TextView) dialog
									.findViewById(R.id.dialogButtonYes);
							TextView dialogButtonno = (TextView) dialog
									.findViewById(R.id.dialogButtonNo);

							dialogButtonyes.setTag(position);
							dialogButtonyes
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

											isInternetPresent1 = cd1
													.isConnectingToInternet();
											if (!isInternetPresent1) {
												alertInternet();
											} else {

												// Reloaded from the position captured at binding, so
												// the accepted pool is the tapped one.
												mCustomData = data.get(position);

												// actual id of the list item
												mPoolId = mCustomData.getPoolId();

												Intent mAccpt1 = new Intent(
														ShowExistingRides.this,
														RequestAcceptRejectService.class);
												mAccpt1.putExtra("url",
														UrlPoolAcceptReject);
												mAccpt1.putExtra("poolid",
														mPoolId);

												mAccpt1.putExtra("userid",
														mUserId);
												mAccpt1.putExtra("reqtype",
														"Accept");
												mAccpt1.putExtra("usertype",
														"Friend");

												startService(mAccpt1);

												dialog.dismiss();

											}
										}
									});

							dialogButtonno.setTag(position);
							dialogButtonno
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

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
				holder.btn_reject.setTag(position);
				// Confirms, then asks RequestAcceptRejectService to reject the invitation for the
				// tapped pool with user type "Friend". Unlike accept, it does not check seats.
				holder.btn_reject.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;

					@Override
					public void onClick(View v) {

						cd1 = new ConnectionDetector(ShowExistingRides.this);
						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						}

						else {

							// custom dialog
							final Dialog dialog = new Dialog(ShowExistingRides.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.custom);

							TextView text = (TextView) dialog
									.findViewById(R.id.text);
							text.setText("Would you really like to reject this invited request?");

							TextView dialogButtonyes = (TextView) dialog
									.findViewById(R.id.dialogButtonYes);
							TextView dialogButtonno = (TextView) dialog
									.findViewById(R.id.dialogButtonNo);

							dialogButtonyes
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

											isInternetPresent1 = cd1
													.isConnectingToInternet();
											if (!isInternetPresent1) {
												alertInternet();
											} else {
												mCustomData = data.get(position);
												mPoolId = mCustomData.getPoolId();

												// reject service deletes the request
												Intent mLog2 = new Intent(
														ShowExistingRides.this,
														RequestAcceptRejectService.class);
												mLog2.putExtra("url",
														UrlPoolAcceptReject);
												mLog2.putExtra("poolid", mPoolId);
												mLog2.putExtra("userid", mUserId);

												mLog2.putExtra("reqtype",
														"Reject");
												mLog2.putExtra("usertype",
														"Friend");

												startService(mLog2);

												dialog.dismiss();

											}
										}
									});

							dialogButtonno
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											cd1 = new ConnectionDetector(
													ShowExistingRides.this);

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
				holder.btn_riders.setTag(position);

				// Opens JoinedMembers for the tapped pool, with the user's identity and the seats
				// left. The registration-number test decides whether the keyNeedRide flag is
				// added.
				holder.btn_riders.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;

					@Override
					public void onClick(View v) {
						mCustomData = data.get(position);
						mSeatLeft = mCustomData.getPoolSeatLeft();
						cd1 = new ConnectionDetector(ShowExistingRides.this);

						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {
							mVehRegNo = mCustomData.getVehicleRegNo();
							// Pools with a registration number open the member list with the
							// common extras only. The else branch adds keyNeedRide.
							if (mVehRegNo != "null" && mVehRegNo != null) {
								Intent joined = new Intent(ShowExistingRides.this,
										JoinedMembers.class);
								joined.putExtra("poolid",
										mCustomData.getPoolId());

								joined.putExtra("keyPage", page);
								joined.putExtra("keyData", mStrData);

								joined.putExtra("keyName", mEml);
								joined.putExtra("fbid", mFbId);

								joined.putExtra("gender", mGender);
								joined.putExtra("seatleft", mSeatLeft);
								joined.putExtra("stdate", mStartDate);
								joined.putExtra("sttime", mStartTime);
								joined.putExtra("keyexp", "keyexp");

								startActivity(joined);

							} else {
								Intent joined = new Intent(ShowExistingRides.this,
										JoinedMembers.class);
								joined.putExtra("poolid",
										mCustomData.getPoolId());

								joined.putExtra("keyPage", page);
								joined.putExtra("keyData", mStrData);

								joined.putExtra("keyName", mEml);
								joined.putExtra("fbid", mFbId);

								joined.putExtra("gender", mGender);
								joined.putExtra("seatleft", mSeatLeft);
								joined.putExtra("stdate", mStartDate);
								joined.putExtra("sttime", mStartTime);
								joined.putExtra("keyexp", "keyexp");
								joined.putExtra("keyNeedRide", "keyNeedRide");
								startActivity(joined);
							}

						}
					}
				});
				holder.btn_invite.setTag(position);

				// Applies the same two-hour rule as join, then requires a seat, then opens Invite.
				// Pools without a registration number also send keyNeedRide, keyexp and the taxi
				// flag.
				holder.btn_invite.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;

					@Override
					public void onClick(View v) {
						mCustomData = data.get(position);
						cd1 = new ConnectionDetector(ShowExistingRides.this);
						isInternetPresent1 = cd1.isConnectingToInternet();

						mSeatLeft = mCustomData.getPoolSeatLeft();
						mVehRegNo = mCustomData.getVehicleRegNo();
						mkeytaxi = mCustomData.getPoolTaxiBooking();

						if (!isInternetPresent1) {
							alertInternet();
						} else {

							java.util.Calendar cal = java.util.Calendar
									.getInstance();

							mDat = mCustomData.getPoolSdateTime();

							String datetime = mDat;
							if (datetime.length() == 18)
								sdf = new SimpleDateFormat("dd MMM yyyyhh:mm a",
										Locale.ENGLISH);
							else
								sdf = new SimpleDateFormat("dd MMM yyyyhh:mm a",
										Locale.ENGLISH);

							SimpleDateFormat dateformat2 = new SimpleDateFormat(
									"dd/MM/yyyy", Locale.ENGLISH);
							java.util.Date date1 = null;
							java.util.Date date2 = null;

							try {
								date1 = dateformat2.parse(strcurdate);
								date2 = dateformat2.parse(mStrtdate);
							} catch (java.text.ParseException e1) {

								e1.printStackTrace();
							}

							java.util.Date date = null;
							try {
								date = sdf.parse(datetime);
							} catch (java.text.ParseException e) {
								e.printStackTrace();
							}

							Calendar calslct = Calendar.getInstance();
							calslct.setTime(date);
							mincal = Calendar.getInstance();
							mincal.add(Calendar.HOUR_OF_DAY, 2);
							java.util.Date date2min = mincal.getTime();
							if (calslct.before(mincal)) {
								String min = "SORRY! You cannot invite anyone for shared taxi within 2 hrs of scheduled start time. Please contact our Customer Care at (000) 0000 0000.";
								showDialogBox(min, 0);
							} else if (calslct.equals(mincal)) {
								String min = "SORRY! You cannot invite anyone for shared taxi within 2 hrs of scheduled start time. Please contact our Customer Care at (000) 0000 0000.";
								showDialogBox(min, 0);
							} else if (mSeatLeft == null
									|| mSeatLeft.equals("0")) {

								// Here seats are compared as text, so null and "0" are refused
								// without parsing.
								String min = "Sorry!! No seat available";
								showDialogBox(min, 0);

							}

							else {

							// With a registration number, the number and the seat count are sent.
							// Otherwise the need-ride and taxi flags are sent.
							if (mVehRegNo != "null" && mVehRegNo != null) {

									Intent mRide = new Intent().setClass(
											ShowExistingRides.this, Invite.class);

									mRide.putExtra("keyPage", page);
									mRide.putExtra("keyData", mStrData);
									mRide.putExtra("keyName", mEml);
									
									mRide.putExtra("fbid",mFbId);
									mRide.putExtra("poolid",
											mCustomData.getPoolId());
	
									mRide.putExtra("source", mSourceLoc);
									mRide.putExtra("dest", mDestLoc);
									mRide.putExtra("vehregno", mVehRegNo);
									mRide.putExtra("date", mStartDate);
									mRide.putExtra("time", mStartTime);

									mRide.putExtra("mSeat", mSeatLeft);
									mRide.putExtra("deviceId", mDeviceId);
									mRide.putExtra("poolType", mPoolType);
									mRide.putExtra("gender", mGender);
									startActivity(mRide);
									
								} else {
									Intent mRide = new Intent().setClass(
											ShowExistingRides.this, Invite.class);

									mRide.putExtra("keyPage", page);
									mRide.putExtra("keyData", mStrData);
									mRide.putExtra("keyName", mEml);
									mRide.putExtra("fbid", mFbId);
									mRide.putExtra("poolid",
											mCustomData.getPoolId());
									mRide.putExtra("source", mSourceLoc);
									mRide.putExtra("dest", mDestLoc);
									mRide.putExtra("date", mStartDate);
									mRide.putExtra("time", mStartTime);
									mRide.putExtra("deviceId", mDeviceId);
									mRide.putExtra("poolType", mPoolType);
									mRide.putExtra("keyNeedRide", "keyNeedRide");
									mRide.putExtra("keyexp", "keyexp");

									mRide.putExtra("gender", mGender);
									mRide.putExtra("keyTaxi", mkeytaxi);
									startActivity(mRide);
								}
							}

						}

					}

				});
				// A tap on the row opens a detail screen. The taxi flag "0" leads to RideDetail,
				// with extras that depend on ownership and registration number. Any other number
				// leads to TaxiRideDetails with this row's total.
				vi.setOnClickListener(new OnClickListener() {
					private ConnectionDetector cd1;
					private boolean isInternetPresent1;
					private String mDate;
					private String mTime;

					@Override
					public void onClick(View v) {
						cd1 = new ConnectionDetector(ShowExistingRides.this);
						isInternetPresent1 = cd1.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {

							mCustomData = data.get(position);
							mkeytaxi = mCustomData.getPoolTaxiBooking();
							mSeatLeft = mCustomData.getPoolSeatLeft();
							mPoolId = mCustomData.getPoolId();
							mOwnerId = mCustomData.getCreatedBy();
							mVehRegNo = mCustomData.getVehicleRegNo();
							// The flag must be an integer string. Only 0 takes the RideDetail
							// branch, so "1" and any other number open the taxi details.
							if (Integer.parseInt(mkeytaxi) == 0) // Check
																	// Taxi_Share
							{

								// mOwnerId is the tapped row's creator, so this tells the
								// user's own rides from others'.
								if ((mEml == null && mFbId == null)
										|| (!mUserId.equals(mOwnerId) && (mUserId != mOwnerId))) {
									Intent borad = new Intent(
											ShowExistingRides.this,
											RideDetail.class);
									borad.putExtra("email", mEml);
									borad.putExtra("fbid", mFbId);
									borad.putExtra("keyPage", page);
									borad.putExtra("keyData", mStrData);
									borad.putExtra("poolid", mPoolId);
									borad.putExtra("name", mName);
									borad.putExtra("keySourceLoc", mSourceLoc);
									borad.putExtra("sourcelat", mSrcLat);
									borad.putExtra("sourcelon", mSrcLon);
									borad.putExtra("keyDestLoc", mDestLoc);
									borad.putExtra("keyOwner", mOwnerId);
									borad.putExtra("destlat", mDestLat);
									borad.putExtra("destlon", mDestLon);
									borad.putExtra("regno", mVehRegNo);
									borad.putExtra("date", mDate);
									borad.putExtra("time", mTime);
									borad.putExtra("Date", mStartDate);
									borad.putExtra("Time", mStartTime);
									borad.putExtra("pooltype", mPoolType);
									borad.putExtra("seatleft", mSeatLeft);
									borad.putExtra("vehicletype", mVehType);
									borad.putExtra("vehname", mVehName);
									borad.putExtra("vehcapcity", mVehCapacity);
									borad.putExtra("ownerId", mOwnerId);
									borad.putExtra("ownergender", mOwnerGender);
									borad.putExtra("gender", mGender);
									borad.putExtra("cost", mCost);
									borad.putExtra("costType", mCostType);
									borad.putExtra("keyExplore", "keyexplore");
									borad.putExtra("joinedMember", mJoinedMember);
									borad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									borad.putExtra("distance", mDistance);
									borad.putExtra("duration", mDuration);
									borad.putExtra("distance_unit",
											mDistance_unit);
									borad.putExtra("duration_unit",
											mDuration_unit);
									borad.putExtra("comment", mComment);
									borad.putExtra("keyjoinbtn", "keyjoinbtn"); // Shown/Hide
																				// the
																				// share
																				// price
									borad.putExtra("key4", "key4");
									borad.putExtra("keyG", "keyG");
									borad.putExtra("taxikey", key_taxi);

									startActivity(borad);
								} else if ((mVehRegNo != null)
										&& !(mVehRegNo.equals("null"))
										&& (!(mVehRegNo.equals(null)))) {
									// A pool created by the signed-in user that has a registration
									// number gets only the short set of flags.
									Intent joined = new Intent(
											ShowExistingRides.this,
											RideDetail.class);
									joined.putExtra("poolid", mPoolId);
									joined.putExtra("keyExplore", "keyexplore");
									joined.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									joined.putExtra("keyexp", "keyexp");
									joined.putExtra("keyExplore", "keyexplore");
									joined.putExtra("key1", "key1");
									joined.putExtra("keyOfferPool",
											"mKeyOfferPool");
									joined.putExtra("keyG", "keyG");
									joined.putExtra("taxikey", key_taxi);

									startActivity(joined);
								} else  {
									// A pool created by the signed-in user without a registration
									// number gets the keyneeded and key2 flags, and an empty
									// second taxi key.
									Intent social = new Intent(
											ShowExistingRides.this,
											RideDetail.class);

									social.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									social.putExtra("email", mEml);
									social.putExtra("fbid", mFbId);
									social.putExtra("keyPage", page);
									social.putExtra("keyData", mStrData);
									social.putExtra("poolid", mPoolId);
									social.putExtra("name", mName);
									social.putExtra("keyExplore", "keyexplore");
									social.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									social.putExtra("keyneeded", "keyneeded");
									social.putExtra("keyExplore", "keyexplore");
									social.putExtra("keyexp", "keyexp");
									social.putExtra("key2", "key2");
									social.putExtra("keyG", "keyG");
									social.putExtra("taxikey", key_taxi);
									social.putExtra("taxikey2","");

									startActivity(social);

								} 

							}
							else// Check Taxi
							{
								// Taxi pools open TaxiRideDetails with the full set of extras plus
								// the pool status, and each value is the one stored on the
								// activity or adapter at tap time.
								Intent taxiDetail = new Intent(
										ShowExistingRides.this,
										TaxiRideDetails.class);

								taxiDetail.putExtra("email", mEml);
								taxiDetail.putExtra("fbid", mFbId);
								taxiDetail.putExtra("keyPage", page);
								taxiDetail.putExtra("keyData", mStrData);
								taxiDetail.putExtra("poolid", mPoolId);
								taxiDetail.putExtra("name", mName);
								taxiDetail.putExtra("keySourceLoc", mSourceLoc);
								taxiDetail.putExtra("sourcelat", mSrcLat);
								taxiDetail.putExtra("sourcelon", mSrcLon);
								taxiDetail.putExtra("keyDestLoc", mDestLoc);
								taxiDetail.putExtra("keyOwner", mOwnerId);
								taxiDetail.putExtra("destlat", mDestLat);
								taxiDetail.putExtra("destlon", mDestLon);
								taxiDetail.putExtra("regno", mVehRegNo);
								taxiDetail.putExtra("date", mDate);
								taxiDetail.putExtra("time", mTime);
								taxiDetail.putExtra("Date", mStartDate);
								taxiDetail.putExtra("Time", mStartTime);
								taxiDetail.putExtra("pooltype", mPoolType);
								taxiDetail.putExtra("seatleft", mSeatLeft);
								taxiDetail.putExtra("vehicletype", mVehType);
								taxiDetail.putExtra("vehname", mVehName);
								taxiDetail.putExtra("vehcapcity", mVehCapacity);
								taxiDetail.putExtra("ownerId", mOwnerId);
								taxiDetail.putExtra("ownergender", mOwnerGender);
								taxiDetail.putExtra("gender", mGender);
								taxiDetail.putExtra("cost", mCost);
								// price is this row's own total, sent as an int extra. keySPrice
								// is sent as the fixed int 8.
								taxiDetail.putExtra("price", rowPrice);
								taxiDetail.putExtra("keySPrice", 8);
								taxiDetail.putExtra("costType", mCostType);
								taxiDetail.putExtra("keyExplore", "keyexplore");
								taxiDetail.putExtra("joinedMember",
										mJoinedMember);
								taxiDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

								taxiDetail.putExtra("distance", mDistance);
								taxiDetail.putExtra("duration", mDuration);
								taxiDetail.putExtra("distance_unit",
										mDistance_unit);
								taxiDetail.putExtra("duration_unit",
										mDuration_unit);
								taxiDetail.putExtra("comment", mComment);
								taxiDetail.putExtra("keyjoinbtn", "keyjoinbtn"); // Shown/Hide
																					// the
																					// share
																					// price
								taxiDetail.putExtra("key4", "key4");
								taxiDetail.putExtra("keyG", "keyG");
								taxiDetail.putExtra("taxikey", key_taxi);
								taxiDetail.putExtra("poolStatus", mCustomData.getPoolStatus());

								startActivity(taxiDetail);
							}
						}
					}
				});

		    

		    // The same view is returned for reuse. Each bind replaces every listener, so an
		    // earlier position does not carry over to a recycled row.
		    return vi ;
		  }

		  /**
		   * Child views of one row, cached in the row's tag so that findViewById runs only when
		   * the row is first inflated.
		   */
		  public class ViewHolder{

		    TextView ownerId,poolId,gender,regNo,date,time,poolType,deviceId,name,vehType,vehName,capacity;
		    TextView via,source,dest,costtype,seat,joinedMember,cost;
		    TextView distance,duration,distance_unit,duration_unit;
		    ProfilePictureView ownerImg;
		    public ImageView userImg;
		    public ImageView SeatLeftImg;
		    public ImageView joinedMemberImg;
		    TextView cost_main;
		    ImageView VehImg;
		    TextView srcLat,srcLon,destLat,destLon;
		    public TextView cost1;
		    TextView  ownerFbid;
		    TextView btn_join,btn_riders,btn_invite,btn_cancel;
		    public TextView btn_cancelsent,btn_accept,btn_reject,btn_unjoin;
		    public TextView percnt_dis,groupImg1;
		    public ImageView imageowner1;
		    public RelativeLayout color;
			public RelativeLayout mlayout;
			public TextView viewDetails;
			public RelativeLayout layoutseat;
			public RelativeLayout search_imgVeh_layout;
			private ConnectionDetector cd1;
			private boolean isInternetPresent1;
			private String ret_data;

		  }

			
		}

	/**
	 * Books a new taxi ride from the trip values this screen received, with a spinner that
	 * CreateShareTaxi dismisses once it reads the reply.
	 */
	public void createTaxiRides(String url) {

		pDialog = new ProgressDialog(ShowExistingRides.this);
		pDialog.setMessage("Loading...");
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setIndeterminate(true);
		pDialog.show();

		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						new CreateShareTaxi()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										response);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The VolleyError text is appended to the toast. The spinner is not
						// dismissed in this listener.
						Toast.makeText(ShowExistingRides.this,
								"Slow Connection, Please try again." + error,
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();

				// The coordinates are whatever searchExistingPool last geocoded, or 0.0 if no
				// lookup has succeeded.
				params.put("user_id", mUserId);
				params.put("from_location", mSourceLoc);
				params.put("from_lat", "" + mFromLat);
				params.put("from_lon", "" + mFromLon);
				params.put("to_location", mDestLoc);
				params.put("to_lat", "" + mToLat);
				params.put("to_lon", "" + mToLon);
				params.put("ridestartdate", mStrtdateFinal);
				params.put("ridestarttime", mStrtTimeFinal);
				params.put("ride_pool_type", pooltypeFinal);
				params.put("ride_type", "N");
				// idsFinal fills final_cost, while the mtotalCost extra fills main_cost.
				params.put("final_cost", idsFinal);
				params.put("base_cost", mBaseCostFinal);
				params.put("ride_shared", mSharedkeyFinal);
				params.put("ride_category", "2");
				params.put("min_distance", "0");

				params.put("veh_type", mVehIdFinal);
				params.put("veh_seat", mSeatFinal);
				params.put("main_cost", mtotalCostFinal);
				params.put("pool_scope", "PUBLIC");
				// pool_taxi_booking "1" is the same flag the list treats as a taxi pool when it
				// binds rows.
				params.put("pool_taxi_booking", "1");
				params.put("ridecoment", Comment);
				params.put("distance", mTotalDistance);
				params.put("duration", mTotalDuration);
				params.put("pay_to", paymentMode);
				params.put("created_from", "1");

				return checkParams(params);

			}

			// Makes the same in-place null-to-empty replacement as the search form, for the same
			// iterator reason.
			private Map<String, String> checkParams(Map<String, String> map) {
				Iterator<Map.Entry<String, String>> it = map.entrySet()
						.iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> pairs = (Map.Entry<String, String>) it
							.next();
					if (pairs.getValue() == null) {
						map.put(pairs.getKey(), "");
					}
				}
				return map;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;

			}
		};
		// Uses the same timeout and no-retry policy as the search request.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		stringRequest.setTag(this);
		mQueue.add(stringRequest);

	}

	/**
	 * Parses the ride-creation reply off the UI thread into airportBeans. It then dismisses the
	 * spinner and reacts to the code: 173 and 1517 show a refusal, any other code shows success,
	 * and 171 also opens the new ride's details and closes this screen.
	 */
	private class CreateShareTaxi extends AsyncTask<String, String, String> {
		private String retPoolId;
		private String mFromPickUp, mToDrop, key;
		private int mCode;
		private String mMessage;
		private JSONArray jArrayData;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... values) {
			String data = values[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();

			try {
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = factory.createJsonParser(data.toString());
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// On a mapping or I/O error, airportBeans keeps its previous value, which
				// onPostExecute then reads.
				airportBeans = mapper.readValue(jp, AirportBean.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return data;
		}

		@Override
		protected void onPostExecute(String values) {

			mMessage = airportBeans.getMessage();
			String code1 = airportBeans.getCode();
			// The code must be an integer string, or parseInt throws before the spinner is
			// dismissed.
			mCode = Integer.parseInt(code1);
			pDialog.dismiss();
			if (mCode == 173) {
				String inactMsg = "You are already travelling on this time so you will not be able to create new ride on the same time.";
				showDialogBox(inactMsg, 0);
			} else if (mCode == 1517) {
				String inactMsg = "Sorry, you can book taxi only after 4 hours from current time.";
				showDialogBox(inactMsg, 0);

			} else {
				// Every code other than 173 and 1517 reads the first data entry's pool id, so the
				// data list must be non-empty.
				retPoolId = ((CreateAirportDataBean) airportBeans.getData().get(0)).getPoolId();

				showToastMessage("your taxi ride has been created successfully",
						0);
				if (mCode == 171) {
					String Gindr = "";
					String Userid = null;
					try {
						// GetRideDetail is called with the new pool id and the user id. A
						// NullPointerException leaves the gender as "" and the owner id as null,
						// and the detail screen still opens.
						GetRideDetail borad = new GetRideDetail();
						borad.call(retPoolId,mUserId);

						Gindr = borad.Gendr();
						Userid = borad.poolUserID();

					} catch (NullPointerException e) {
					}

					Intent i = new Intent(ShowExistingRides.this,
							TaxiRideDetails.class);
					// CLEAR_TOP together with finish removes this list, so going back from the new
					// ride does not return here.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("email", mEml);
					i.putExtra("fbid", mFbId);
					i.putExtra("gender", Gindr);
					i.putExtra("poolid", retPoolId);

					i.putExtra("stdate", mStrtdateFinal);
					i.putExtra("sttime", mStrtTimeFinal);
					i.putExtra("keyneeded", " ");
					i.putExtra("keyoffered", " ");
					i.putExtra("keyride", " ");
					i.putExtra("keytaxi", " ");
					i.putExtra("keyOwner", Userid);
					i.putExtra("TaxiorRidekey", "A");

					startActivity(i);
					finish();

				}
			}
			super.onPostExecute(values);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
		}
	}
