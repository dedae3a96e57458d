/*
 * Shows the details of one pool trip and collects star ratings for the other members of that trip.
 * onCreate reads the pool id from the intent extras, shows a spinner and POSTs the user and pool
 * ids. The response is parsed off the UI thread into mTripDetailData, which then fills the text
 * fields and, through showImagesBar, a list of co-riders that leaves out the current user. Submit
 * sends the ratings read from each row, and skip sends only the member ids with a skipped flag;
 * both then open MainActivity. Every request goes through one Volley queue tagged with this
 * activity, and onDestroy cancels those requests.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Adapter.MyAdapter;
import com.IxraRen.Adapter.ProfileImageName;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.TripDetailBeans;
import com.IxraRen.R;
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
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class TripDetailActivity extends MethodUtility {

	/**
	 * Null means a normal submit; the skip button sets it to "1", which changes both the request
	 * parameters and whether a toast is shown on the reply.
	 */
	private String mSkip_Key;
	private Button mBtnDone;
	private Button mSubmit_Rate;
	private Button mSkip_Rate;
	public String urlRateCoRider = CHTTPAddress.URL_POOL_RATING_MEMBER;
	private TextView mPointsEarned;
	private TextView mDistance;
	private TextView mStartLoc;
	private TextView mEndLoc;
	private TextView mDate;
	private TextView mTime;
	private TextView earned_used;
	private RecyclerView MyRecyclerView;
	private View mView;
	private RequestQueue mQueue;
	private LinearLayout mTxtMsg;
	private RelativeLayout mTripDetails;
	private Toolbar mToolbar;
	private RelativeLayout rootLayout;
	private String StartLoc = "";
	private String mPoolId;
	private String EndLoc = "";
	private TripDetailBeans mTripDetailData;
	/**
	 * Comma-joined star values in row order, for example "4.0,3.5", built by the submit handler
	 * and sent as the rating parameter.
	 */
	String noofstar = "";
	/**
	 * Comma-joined ids of every member except the current user, rebuilt each time the rating
	 * request collects its parameters.
	 */
	String ratingtoUserIds = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trip_detail);

		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

		mQueue = Volley.newRequestQueue(getApplicationContext());
		// obtain the intent that started this activity
		Intent myIntent = getIntent();

		// obtain data sent by the intent
		Bundle mBundle = myIntent.getExtras();
		// Extras are optional; without them pool_id stays null and is sent as an empty string
		// because checkParams replaces nulls.
		if (mBundle != null) {
			StartLoc = mBundle.getString("start_loc");
			mPoolId = mBundle.getString("pool_id");
			EndLoc = mBundle.getString("end_loc");
			// DeepLink_Key, mUserId, mProgressBar, UrlTripDetails and cd1 are not declared here,
			// so they come from MethodUtility.
			DeepLink_Key = mBundle.getString("DeepLink_Key");
		}

		try {
			// lock the screen to portrait mode
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		mUserId = RAPreferenceManager.getString("user_id",
				getApplicationContext());

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"#ffffff\">Trip Details</font>"));
		setupSystemBars(rootLayout, mToolbar);
		if (mToolbar != null) {
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		mTripDetails = (RelativeLayout) findViewById(R.id.mTripDetails);
		mPointsEarned = (TextView) findViewById(R.id.points_value);
		mDistance = (TextView) findViewById(R.id.dist_value);
		mStartLoc = (TextView) findViewById(R.id.start_loc);
		mEndLoc = (TextView) findViewById(R.id.end_loc);
		mDate = (TextView) findViewById(R.id.date);
		mTime = (TextView) findViewById(R.id.time);
		earned_used = (TextView) findViewById(R.id.earned_pts);
		mTxtMsg = (LinearLayout) findViewById(R.id.mTxtMsg);
		mSkip_Rate = (Button) findViewById(R.id.rate_skip);
		mSubmit_Rate = (Button) findViewById(R.id.rate_submit);
		mView = (View) findViewById(R.id.mView);
		mBtnDone = (Button) findViewById(R.id.mBtnDone);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		// The details panel stays hidden behind the spinner until onPostExecute has filled it in.
		mProgressBar.setVisibility(View.VISIBLE);
		mTripDetails.setVisibility(View.GONE);
		getTripDetails(UrlTripDetails);
		mSkip_Rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// check for Internet connection
				cd1 = new ConnectionDetector(getApplicationContext());

				isInternetPresent1 = cd1.isConnectingToInternet();

				// check for Internet connection
				if (!isInternetPresent1) {

					alertInternet();
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					// Marking the skip before the request is queued matters, because getParams
					// reads mSkip_Key when the request is sent.
					mSkip_Key = "1";
					RateCoRider(urlRateCoRider);
				}
				// The analytics event is recorded whether or not a connection exists, and any
				// failure in it is ignored.
				try {
					// Send event to analytics
					MyApplication.getInstance().trackEvent("Rating", "Skip",
							"Button");
				} catch (Exception e) {

				}
			}
		});

		mBtnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// MainActivity is started without finishing this activity.
				Intent mi = new Intent(TripDetailActivity.this, MainActivity.class);
				startActivity(mi);

			}
		});

		mSubmit_Rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check for Internet connection
				cd1 = new ConnectionDetector(getApplicationContext());

				isInternetPresent1 = cd1.isConnectingToInternet();

				// check for Internet connection
				if (!isInternetPresent1) {

					alertInternet();
				} else {
					// Ratings are read from the visible child views, so a row that is not laid out
					// has no child and counts as unrated.
					if (MyRecyclerView != null) {
						int count = 0;
						// Cleared on each press so that ratings from an earlier attempt are not
						// carried over.
						noofstar = "";
						if (MyRecyclerView.getAdapter() != null) {
							for (int i = 0; i < MyRecyclerView.getAdapter()
									.getItemCount(); i++) {
								RatingBar rb = null;
								try {
									// From API level M on, the rating bar is looked up as
									// ratingBar1 and below it as ratingBar2; if the lookup throws,
									// the handler retries with ratingBar1 when the child exists.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
										rb = ((RatingBar) MyRecyclerView
												.getChildAt(i).findViewById(
														R.id.ratingBar1));
									} else {
										rb = ((RatingBar) MyRecyclerView
												.getChildAt(i).findViewById(
														R.id.ratingBar2));
									}
								} catch (Exception e) {
									View child = MyRecyclerView.getChildAt(i);
									if (child != null) {
										rb = ((RatingBar) child.findViewById(R.id.ratingBar1));
									}
									e.printStackTrace();
								}
								double ratting = 0;
								// A fresh array is made on each pass and only slot i is used; an
								// unrated or missing bar gives "0" and does not count.
								String[] mRtng = new String[MyRecyclerView
										.getAdapter().getItemCount()];
								mRtng[i] = rb != null ? String.valueOf(rb.getRating()) : "0";
								try {
									ratting = Double.parseDouble(mRtng[i]);
								} catch (NumberFormatException nfe) {
									ratting = 0;
								}

								if (ratting > 0) {
									count++;
									// Only rated rows are appended; since sending needs every row
									// rated, row 0 always starts the string, so two rows rated 4
									// and 3.5 give "4.0,3.5".
									if (i == 0) {
										noofstar = mRtng[i];
									} else {
										noofstar = noofstar + "," + mRtng[i];
									}
								}
							}
						}
						// No rated row, a partly rated list and a fully rated list each lead to a
						// different result, and only the last one sends the request.
						if (count == 0) {
							showDialogBox("Please rate your Co-Riders", 0);
						} else if (count != MyRecyclerView.getAdapter()
								.getItemCount()) {
							showDialogBox(
									"Please give your precious feedback to each partner.",
									0);
						} else {
							mProgressBar.setVisibility(View.VISIBLE);
							RateCoRider(urlRateCoRider);
						}
					}
				}
				try {
					// Send event to analytics
					MyApplication.getInstance().trackEvent("Rating", "Submit",
							"Button");
				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back always goes to a new MainActivity carrying the inherited mVersionCode under
		// "checknew" and "0" under "dash_post", and this activity is finished.
		Intent mbckP = new Intent(getApplicationContext(), MainActivity.class);
        mbckP.putExtra("checknew", mVersionCode);
		mbckP.putExtra("dash_post", "0");
		startActivity(mbckP);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Cancelling by the activity tag stops queued or running requests from calling back into a
		// destroyed activity, and then the queue's threads are stopped.
		mQueue.cancelAll(this);
		mQueue.stop();
		super.onDestroy();
	}

	/*
	 * Fetching Trip Details by using Volley Library
	 */
	public void getTripDetails(String Url) {

		StringRequest postRequest = new StringRequest(
				Request.Method.POST,
				Url,

				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// Parsing runs on the shared thread pool rather than the serial
							// executor, so it does not wait behind other AsyncTasks in the app.
							new getTripDetail().executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							mProgressBar.setVisibility(View.GONE);
							// Errors are told apart by their toString text. Timeout and server
							// errors show the server alert, no-connection shows the internet
							// alert, and anything else also shows the server alert.
							if (error != null
									&& (error.toString()
											.equals("com.android.volley.TimeoutError") || error
											.toString()
											.equals("com.android.volley.ServerError"))) {
								alertServer();
							} else if (error.toString().contains(
									"com.android.volley.NoConnectionError")) {
								alertInternet();
							} else {
								alertServer();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}) {
			@Override
			protected Map<String, String> getParams() {
				// Create map with params to send to server
				Map<String, String> params = new HashMap<String, String>();
				// The user id is read again from preferences at send time, not taken from the
				// value read in onCreate.
				mUserId = RAPreferenceManager.getString("user_id",
						TripDetailActivity.this);
				params.put("user_id", mUserId);
				params.put("pool_id", mPoolId);
				return checkParams(params);
			}

			// Pass the Header Parameter
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}

		};
		// The timeout comes from CHTTPAddress.RETRY_POLICY, and the retry count of -1 leaves no
		// attempt after the first.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag links this request to the cancelAll call in onDestroy.
		postRequest.setTag(this);

		mQueue.add(postRequest);

	}

	/*
	 * Rate Co-Riders (or skip the rating) and return to the main screen.
	 */
	private void RateCoRider(String urlJsonObj) {
		// The request URL is logged under the "JSON" tag before the request is built.
		Log.d("JSON", urlJsonObj);

		StringRequest strReq = new StringRequest(Request.Method.POST, urlJsonObj,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {

							// check for Internet connection
							if (!new ConnectionDetector(TripDetailActivity.this)
									.isConnectingToInternet()) {
								alertInternet();
							} else {
								JSONObject jObject1 = new JSONObject(response);
								String message = jObject1.getString("code");
								String msg = jObject1.getString("message");
								// Toasts appear only for a submitted rating, never for a skip;
								// code "1601" passes 0 to showToastMessage and any other code
								// passes 100.
								if(mSkip_Key == null){
								if (message != null && message.equals("1601")) {

									showToastMessage(msg, 0);
								} else {

									showToastMessage(msg, 100);
								}
								}

								// The main screen is opened whatever the server code was, as long
								// as the reply parsed.
								Intent mi = new Intent(TripDetailActivity.this, MainActivity.class);
								startActivity(mi);
							}
							mProgressBar.setVisibility(View.GONE);
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// On a network or server error the main screen is still opened; the
							// error text is toasted when present and only logged otherwise.
							Intent mi = new Intent(TripDetailActivity.this, MainActivity.class);
							startActivity(mi);

							if (error.getMessage() == null) {
								Log.d("Error: ", error.toString());
							} else {
								Toast.makeText(getApplicationContext(),
										error.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			/**
			 * Passing the rating parameters
			 */
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				ratingtoUserIds = "";
				try {
					// Ids are taken in member order with the current user left out, which is the
					// same order showImagesBar uses for the rows, so each rating lines up with the
					// matching id.
					if (mTripDetailData.getData().getMembersData().size() >= 1) {
						for (int i = 0; i < mTripDetailData.getData()
								.getMembersData().size(); i++) {
							if (!mUserId.equals(mTripDetailData.getData()
									.getMembersData().get(i).getUmUserId())) {
								if (i == 0) {
									ratingtoUserIds = mTripDetailData
											.getData().getMembersData().get(i)
											.getUmUserId();
								} else {
									ratingtoUserIds = ratingtoUserIds
											+ ","
											+ mTripDetailData.getData()
													.getMembersData().get(i)
													.getUmUserId();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only the first comma is removed: with members [self, A, B] the loop gives
				// ",A,B", and this step turns it into "A,B".
				if (ratingtoUserIds.startsWith(",")
						|| ratingtoUserIds.endsWith(",")) {
					ratingtoUserIds = ratingtoUserIds.replaceFirst(",", "");
				}

				params.put("rate_to_user_id", ratingtoUserIds);
				params.put("pool_id", mPoolId);
				params.put("user_id", mUserId);
				// When skipping, the id list is also sent as the rating value and no star values
				// are sent.
				if (mSkip_Key != null) {
					params.put("is_skipped", mSkip_Key);
					params.put("rating", ratingtoUserIds);
				} else {
					params.put("is_skipped", "0");
					params.put("rating", noofstar);
				}
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}

		};
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		strReq.setTag(this);

		mQueue.add(strReq);


	}

	@Override
	public void showDialogBox(String msg, int requestCode) {
		// Builds a dialog with a single OK button that only dismisses it; a failure to show the
		// dialog is ignored.
		final AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
		alertDialog1.setTitle("Message");
		alertDialog1.setIcon(R.drawable.info1);
		alertDialog1.setMessage(msg);
		alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {
					alertDialog1.dismiss();
				} catch (Exception e) {
				}
			}
		});
		try {
			alertDialog1.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Turns null values into empty strings. Replacing the value of a key that already exists does
	 * not change the HashMap's structure, so writing during the loop over entrySet is allowed.
	 */
	private Map<String, String> checkParams(Map<String, String> params) {
		for (Map.Entry<String, String> pairs : params.entrySet()) {
			if (pairs.getValue() == null) {
				params.put(pairs.getKey(), "");
			}
		}
		return params;
	}

	/**
	 * Fills the co-rider list from mTripDetailData and then hides the spinner; any exception skips
	 * the rest of the method, including setting the adapter and hiding the spinner.
	 */
	private void showImagesBar() {
		try {

			MyRecyclerView = (RecyclerView) findViewById(R.id.cardView);

			LinearLayoutManager llm = new LinearLayoutManager(this);
			llm.setOrientation(LinearLayoutManager.VERTICAL);
			ArrayList<ProfileImageName> words = new ArrayList<ProfileImageName>();
			for (int z = 0; z < mTripDetailData.getData().getMembersData()
					.size(); z++) {
				ProfileImageName mItem = new ProfileImageName();
				if (!mUserId.equals(mTripDetailData.getData().getMembersData()
						.get(z).getUmUserId())) {
					mItem.setCurrentUserId(mTripDetailData.getData()
							.getMembersData().get(z).getUmUserId());
					// Upper-cases the first letter of the first name, so "alex" becomes "Alex"; an
					// empty or null name throws and is handled by the outer catch.
					mItem.setFName(mTripDetailData.getData().getMembersData()
							.get(z).getFirstName().substring(0, 1)
							.toUpperCase()
							+ mTripDetailData.getData().getMembersData()
									.get(z).getFirstName().substring(1));
					String image = "";
					String Image_key = mTripDetailData.getData()
							.getMembersData().get(z).getUserProfilepicUrl();

					if (Image_key != null && !Image_key.equals("")
							&& !Image_key.equalsIgnoreCase("null")) {
						// Backslashes are removed, so "users\/a.jpg" becomes "users/a.jpg", and
						// the bucket URL is added in front unless the path is a graph.facebook.com
						// picture. A missing or "null" key leaves the URL empty.
						image = Image_key.replace("\\", "");

						String chkIsFb = "graph.facebook.com";
						if (!image.contains(chkIsFb)) {
							image = CHTTPAddress.S3BUCKET_URL + image;
						}
					}

					try {
						mItem.setImageUrl(image);
						words.add(mItem);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			MyRecyclerView.setHasFixedSize(true);
			MyRecyclerView.setLayoutManager(llm);
			// The adapter is set only when at least one other member exists, so the submit handler
			// sees a null adapter otherwise.
			if (words != null && words.size() > 0 && MyRecyclerView != null) {
				MyRecyclerView.setAdapter(new MyAdapter(null, words, this));
			}

			mProgressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the details JSON on a background thread into the activity field mTripDetailData;
	 * onPostExecute reads that field back on the UI thread.
	 */
	private class getTripDetail extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... newCreatedPools) {
			String newAddedPoolsData = newCreatedPools[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();

			try {
				// Unknown JSON fields are ignored so that extra server fields do not fail the
				// mapping. On a parse failure mTripDetailData is cleared, and onPostExecute shows
				// the server alert instead of the panel.
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = f.createJsonParser(newAddedPoolsData);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mTripDetailData = mapper.readValue(jp, TripDetailBeans.class);
			} catch (JsonMappingException e1) {
				mTripDetailData = null;
				e1.printStackTrace();
			} catch (IOException e1) {
				mTripDetailData = null;
				e1.printStackTrace();
			}

			// The raw response is passed through unchanged; the result of the parse is handed over
			// only through mTripDetailData.
			return newAddedPoolsData;
		}

		@Override
		protected void onPostExecute(String newAddedPoolsData) {
			// A failed parse stops here, so none of the fields below need a null check on the
			// top-level object.
			if (mTripDetailData == null) {
				mProgressBar.setVisibility(View.GONE);
				alertServer();
				return;
			}
			try {

				mStartLoc.setText(mTripDetailData.getData().getPoolData()
						.getSourceLocation());
				mEndLoc.setText(mTripDetailData.getData().getPoolData()
						.getDestinationLocation());
				// The cost set here is replaced by the points text a few steps below.
				mPointsEarned.setText(mTripDetailData.getData().getPoolData()
						.getCost());
				// Two fixed substrings are removed from the start date text before it is shown.
				mDate.setText(mTripDetailData.getData().getPoolData()
						.getPoolStartDate()
						.replace("2018", "")
						.replace("2019", ""));
				mTime.setText(mTripDetailData.getData().getPoolData()
						.getPoolStartTime());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				String distance = mTripDetailData.getData().getPoolData()
						.getDistance();
				// The literal text "null" and an empty string are treated as missing and show
				// "N/A".
				if (distance != null && !distance.equals("null")
						&& !distance.equals("")) {
					mDistance.setText(distance);
				} else {
					mDistance.setText("N/A");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				String isDriver = mTripDetailData.getData().getPoolData()
						.getIsDriver();
				// Only the value "1" labels the points as earned; any other value, or null, shows
				// "Used".
				if (isDriver != null && isDriver.equalsIgnoreCase("1")) {
					earned_used.setText("Earned");
				} else {
					earned_used.setText("Used");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				String points = mTripDetailData.getData().getPoolData()
						.getPoints();
				// Points "12" are shown as "12 Points", while a null value or the text "null"
				// shows "0".
				if (points != null && !points.equals("null")) {
					mPointsEarned.setText(points + " Points");
				} else {
					mPointsEarned.setText("0");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// With no members the rating controls are hidden and only the Done button is
				// offered; otherwise the list is built and the empty message is hidden.
				if (mTripDetailData.getData().getMembersData() != null
						&& mTripDetailData.getData().getMembersData().size() > 0) {
					showImagesBar();
					mTxtMsg.setVisibility(View.GONE);
				} else {
					mTxtMsg.setVisibility(View.VISIBLE);
					mSkip_Rate.setVisibility(View.GONE);
					mSubmit_Rate.setVisibility(View.GONE);
					mView.setVisibility(View.GONE);
					mBtnDone.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The panel is shown even when some of the fields above failed to fill, since each one
			// has its own catch.
			mTripDetails.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			super.onPostExecute(newAddedPoolsData);
		}

	}

}
