/*
 * Runs one HTTP POST for each queued intent on a background worker and broadcasts the outcome back
 * inside the app. onHandleIntent copies the intent's string extras into instance fields. It picks
 * one of two request shapes depending on whether "keygroupinvite" is present, posts the form pairs
 * to the "url" extra through CHttpHandler, and reads the whole response body. The invite path
 * broadcasts the raw body, while the other path parses the body as JSON and broadcasts only its
 * "code" value. Both broadcasts use the NOTIFICATION action and carry "output", "distance" and
 * RESULT extras, so a receiver registered for that action gets both kinds.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;
import com.IxraRen.provider.RAPreferenceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The fields hold per-request state. An IntentService handles queued intents one at a time on a
 * single worker thread, so each new intent overwrites them rather than sharing them between
 * concurrent requests.
 */
public class DownloadService extends IntentService {
	List<NameValuePair> nameValuePairs;
	public static final String FILEPATH = "filepath";
	public static final String FILENAME = "filename";
	public static final String RESULT = "result";
	/**
	 * Used as the broadcast action for every result.
	 */
	public static final String NOTIFICATION = "com.IxraRen.Services";
	private int result = Activity.RESULT_CANCELED;
	private String mUrl;
	private String mPoolId;
	private String mVehRegType;
	private String mCost;
	private String mCostType;
	private String distance;
	private String mJsonData;
	private String mCrtId;
	private String mSeatLeft;
	private String mJoinResn;
	private String mKey;
	private String mCostMain;
	private String mDropPt;
	private String mJoiningPt;
	private String mDropLat;
	private String mDropLon;
	private String mPickUpLat;
	private String mPickUpLon;
	private String mCode;
	private JSONObject json;
	private String line;
	private String mUserId;
	private String mEmailData;
	private String mGroupId;
	private String mKeyGroupInvite;
	private String mkeyFrmMobile;
	private String mKeyFrmEmail;
	private String mkeyMobileEmail;
	private String mkeyFromPool;
	private String mVia;
	private String mWayPoints;

	String mSuccessMsg;

	public DownloadService() {
		super("DownloadService");
	}

	// will be called asynchronously by Android
	@Override
	protected void onHandleIntent(Intent intent) {

		BufferedReader reader = null;

		// These fields outlive a single intent, so result, body and code are reset first.
		// Otherwise a failed request would broadcast the previous request's values. The other
		// fields need no reset because getStringExtra returns null for absent extras.
		result = Activity.RESULT_CANCELED;
		mJsonData = null;
		mCode = null;

		mUrl = intent.getStringExtra("url");
		mPoolId = intent.getStringExtra("poolid");
		mKey = intent.getStringExtra("key");
		mVehRegType = intent.getStringExtra("vehregtype");
		mCost = intent.getStringExtra("cost");
		mCostType = intent.getStringExtra("costtype");

		distance = intent.getStringExtra("distance");
		mGroupId = intent.getStringExtra("groupid");
		mUserId = intent.getStringExtra("userid");
		mEmailData = intent.getStringExtra("emailgetdata");
		mKeyGroupInvite = intent.getStringExtra("keygroupinvite");
		mkeyFrmMobile = intent.getStringExtra("keyFrmMobile");
		mKeyFrmEmail = intent.getStringExtra("keyFrmEmail");
		mkeyMobileEmail = intent.getStringExtra("mkeyMobileEmail");
		mkeyFromPool = intent.getStringExtra("keypoolinvite");

		mCostMain = intent.getStringExtra("cost_main");
		mJoinResn = intent.getStringExtra("joinresn");
		mCrtId = intent.getStringExtra("route_id");
		mDropPt = intent.getStringExtra("drop_point");
		mJoiningPt = intent.getStringExtra("pickup_point");
		mPickUpLat = intent.getStringExtra("pickup_point_lat");
		mPickUpLon = intent.getStringExtra("pickup_point_long");
		mDropLat = intent.getStringExtra("drop_point_lat");
		mDropLon = intent.getStringExtra("drop_point_long");
		mSeatLeft = intent.getStringExtra("vehicle_capacity");

		mWayPoints = intent.getStringExtra("waypoints");
		mVia = intent.getStringExtra("via");

		// The presence of "keygroupinvite" alone selects the invite request, and its value is
		// never sent.
		if (null != mKeyGroupInvite) {
			try {
				CHttpHandler mHttpHand = new CHttpHandler();

				// The key checks run in this order and the first non-null one wins. For example,
				// an intent carrying both "keyFrmMobile" and "keyFrmEmail" posts emailgetdata as
				// mobile_string, not search_string.
				if (null != mkeyFrmMobile) {
					nameValuePairs = new ArrayList<NameValuePair>(4);
					nameValuePairs.add(new BasicNameValuePair("user_id",
							mUserId));
					nameValuePairs.add(new BasicNameValuePair("group_id",
							mGroupId));
					nameValuePairs.add(new BasicNameValuePair("mobile_string",
							mEmailData));
					nameValuePairs.add(new BasicNameValuePair("route_id",
							mCrtId));
				} else if (null != mKeyFrmEmail) {
					nameValuePairs = new ArrayList<NameValuePair>(4);
					nameValuePairs.add(new BasicNameValuePair("user_id",
							mUserId));
					nameValuePairs.add(new BasicNameValuePair("group_id",
							mGroupId));
					nameValuePairs.add(new BasicNameValuePair("search_string",
							mEmailData));
					nameValuePairs.add(new BasicNameValuePair("route_id",
							mCrtId));
				} else if (null != mkeyFromPool) {
					nameValuePairs = new ArrayList<NameValuePair>(1);
					nameValuePairs.add(new BasicNameValuePair("jsonArray",
							mEmailData));
				} else if (null != mkeyMobileEmail) {
					// The value of the "mkeyMobileEmail" extra itself is sent as mobile_string,
					// and emailgetdata is sent as search_string.
					nameValuePairs = new ArrayList<NameValuePair>(5);
					nameValuePairs.add(new BasicNameValuePair("user_id",
							mUserId));
					nameValuePairs.add(new BasicNameValuePair("group_id",
							mGroupId));
					nameValuePairs.add(new BasicNameValuePair("mobile_string",
							mkeyMobileEmail));
					nameValuePairs.add(new BasicNameValuePair("search_string",
							mEmailData));
					nameValuePairs.add(new BasicNameValuePair("route_id",
							mCrtId));
				} else {
					nameValuePairs = new ArrayList<NameValuePair>(4);
					nameValuePairs.add(new BasicNameValuePair("user_id",
							mUserId));
					nameValuePairs.add(new BasicNameValuePair("group_id",
							mGroupId));
					nameValuePairs.add(new BasicNameValuePair("route_id",
							mCrtId));
					nameValuePairs.add(new BasicNameValuePair("search_string",
							mEmailData));
				}

				HttpResponse mHttpRespExpMemb = mHttpHand.POST(mUrl,
						nameValuePairs);

				reader = new BufferedReader(new InputStreamReader(mHttpRespExpMemb
						.getEntity().getContent()));

				StringBuffer stringBuffer = new StringBuffer("");

				String lineSeparator = System.getProperty("line.separator");

				// Every line, including the last, gets the platform separator appended. A body
				// "a\nb" becomes "a", separator, "b", separator.
				while ((line = reader.readLine()) != null) {
					stringBuffer.append(line + lineSeparator);
				}
				// Any readable body counts as success here, whatever its content; interpreting it
				// is left to the receiver.
				result = Activity.RESULT_OK;
				reader.close();
				mJsonData = stringBuffer.toString();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Any exception or OutOfMemoryError from this close is ignored, so the finally
					// block itself never throws before publishing.
					reader.close();
				} catch (Exception e) {
				} catch (OutOfMemoryError e) {
				}
			}
			// This runs even when the request failed, so receivers must handle a null
			// "output".
			publishInviteResults(mJsonData, result);
		} else {
			try {

				CHttpHandler mHttpHand = new CHttpHandler();

				nameValuePairs = new ArrayList<NameValuePair>(8);

				nameValuePairs.add(new BasicNameValuePair("vehregno",
						mVehRegType));

				nameValuePairs.add(new BasicNameValuePair("cost", mCost));

				nameValuePairs.add(new BasicNameValuePair("costtype", mCostType));

				nameValuePairs.add(new BasicNameValuePair("distance", distance));

				// The requested seat count is fixed at one.
				nameValuePairs.add(new BasicNameValuePair("requested_capacity",
						"1"));

				nameValuePairs.add(new BasicNameValuePair("vehicle_capacity",
						mSeatLeft));

				nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));

				nameValuePairs.add(new BasicNameValuePair("key", mKey));

				nameValuePairs
						.add(new BasicNameValuePair("ride_message", mJoinResn));

				nameValuePairs.add(new BasicNameValuePair("cost_main",
						mCostMain));

				nameValuePairs.add(new BasicNameValuePair("joining_point",
						mJoiningPt));

				// pickup_point repeats the joining point, so both fields carry the "pickup_point"
				// extra.
				nameValuePairs.add(new BasicNameValuePair("pickup_point",
						mJoiningPt));

				nameValuePairs.add(new BasicNameValuePair("pickup_point_lat",
						mPickUpLat));

				nameValuePairs.add(new BasicNameValuePair("pickup_point_long",
						mPickUpLon));

				nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));

				nameValuePairs.add(new BasicNameValuePair("drop_point_lat",
						mDropLat));

				nameValuePairs.add(new BasicNameValuePair("drop_point_long",
						mDropLon));

				// The user id comes from stored preferences, not from the intent.
				nameValuePairs.add(new BasicNameValuePair("user_id",
						RAPreferenceManager.getString("user_id",
								getApplicationContext())));

				// These optional route details are added only when non-empty, so the server
				// receives no via or waypoints field at all otherwise.
				if (null != mVia && !mVia.equals("")) {
					nameValuePairs.add(new BasicNameValuePair("via", mVia));
				}
				if (null != mWayPoints && !mWayPoints.equals("")) {
					nameValuePairs.add(new BasicNameValuePair("waypoints",
							mWayPoints));
				}

				HttpResponse mHttpRespExpMemb = mHttpHand.POST(mUrl,
						nameValuePairs);

				reader = new BufferedReader(new InputStreamReader(mHttpRespExpMemb
						.getEntity().getContent()));

				StringBuffer stringBuffer = new StringBuffer("");

				String lineSeparator = System.getProperty("line.separator");

				while ((line = reader.readLine()) != null) {
					stringBuffer.append(line + lineSeparator);
				}
				// This is set only after "code" has been read, so a body that is not JSON, or
				// lacks "code", does not broadcast RESULT_OK.
				reader.close();
				mJsonData = stringBuffer.toString();

				// If the body is not a JSON object or lacks "code", an exception is thrown here.
				// It lands in the catch with mCode still null and result still RESULT_CANCELED.
				json = new JSONObject(mJsonData);

				mCode = json.getString("code");
				result = Activity.RESULT_OK;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					reader.close();
				} catch (Exception e) {
				} catch (OutOfMemoryError e) {
				}
			}
			// On failure this broadcasts RESULT_CANCELED with a null output.
			publishResults(mCode, result);
		}
	}

	private void publishResults(String outputPath, int result) {
		try {
			Intent intent = new Intent(NOTIFICATION);
			// Limiting the broadcast to this app's package keeps it from reaching receivers in
			// other apps.
			intent.setPackage(getPackageName());
			intent.putExtra("output", outputPath);
			// The broadcast echoes the request's distance extra, which is null if the intent had
			// none.
			intent.putExtra("distance", distance);
			intent.putExtra(RESULT, result);
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same broadcast as publishResults. The only difference is that its caller passes
	 * the raw response body instead of a parsed code.
	 */
	private void publishInviteResults(String outputPath, int result) {
		try {
			Intent intent = new Intent(NOTIFICATION);
			intent.setPackage(getPackageName());
			intent.putExtra("output", outputPath);
			intent.putExtra("distance", distance);
			intent.putExtra(RESULT, result);
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String retmsg() {
		return mSuccessMsg;
	}

}
