package com.IxraRen.ui;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.ServerUtilities;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base activity that holds shared ride/invite state in public fields and offers the invite, status
 * and vehicle network calls to its subclasses.
 */
public abstract class MethodUtility extends AppCompatActivity {
	public String Gender;
	public String Ride_Taker_Or_Giver;
	public ConnectionDetector cd1;
	public String email;
	public Boolean isInternetPresent1;
	public long length;
	public EditText mEdtMobile;
	public String mHome2WorkTime;
	public ProgressBar mProgressBar;
	public RelativeLayout mReg_vehicle;
	public String mUserClickKey;
	public LinearLayout mVehicleLayout;
	public String mWork2HomeTime;
	public ProgressDialog pDialog_invite;
	public String ret_mobile;
	public String ret_msgmobile;
	public String ridetype;
	public TextView text;
	public String[] val_email;
	public String[] val_mob;
	public String UrlInviteRide;
	public String mSourceLoc;
	public String mDestLoc;
	public String mStartDate;
	public String mStartTime;
	public String mPoolId;
	public String mVehRegNo;
	public String mMobile;
	public String email_arr;
	public String mobile_arr;
	public String mUserId;
	public String mFirstName;
	public Dialog dialog;
	public boolean mInviteKey;


	/**
	 * *********************************************************************
	 * InviteFriends by Invitation screen. To trigger JSON message when user
	 * click for invite friend by mobile no. and email.
	 * ********************************************************************
	 */
	public String jsonData(String value, String mob, String pool_id,
			String owner_id) {


		// JSON AREA for mobile numbers (duplicates removed, sorted)
		val_mob = mob.split(",", -1);

		// Duplicates are removed only when there is more than one entry. The TreeSet also sorts
		// them as strings, so "9,1,9" becomes ["1","9"].
		if (val_mob != null && val_mob.length > 1) {
			Set<String> set = new TreeSet<String>();

			for (String str : val_mob) {

				set.add(str);
			}

			String[] finalResult = new String[set.size()];

			int counter = 0;
			Iterator<String> iterator = set.iterator();

			while (iterator.hasNext()) {
				finalResult[counter] = iterator.next();
				counter++;
			}

			val_mob = finalResult;

		}

		// JSON AREA for email-id
		val_email = value.split(",", -1);

		String jsonText = null;
		
		try {
			JSONObject json = new JSONObject();
			JSONObject jsonObj = null;
			JSONArray list = new JSONArray();
			JSONArray list2 = new JSONArray();
			// Only non-empty numbers become {"mobile": ...} objects. mobile_arr ends up holding
			// the last one added.
			for (int i = 0; i < val_mob.length; i++) {
				if (!val_mob[i].equals("")) {
				mobile_arr = val_mob[i];
				JSONObject lnObj2 = new JSONObject();
				lnObj2.put("mobile", val_mob[i]); 
				list2.put(lnObj2);
				}
			}

			for (int i = 0; i < val_email.length; i++) {
				if (!val_email[i].equals("")) {
				email_arr = val_email[i];
				JSONObject lnObj1 = new JSONObject();
				lnObj1.put("email", val_email[i]);
				list.put(lnObj1);
				}
			}

			JSONArray jArray = new JSONArray();
			jsonObj = new JSONObject();
			jsonObj.put("mobiles", list2);
			jsonObj.put("emails", list);
			jsonObj.put("pool_id", pool_id);
			jsonObj.put("owner_id", owner_id);

			jArray.put(jsonObj);

			json.put("invite_friend_info", jArray);

			jsonText = json.toString();
	
		} catch (Exception e) {
			// On a JSON error jsonText stays null, but the network post below still runs.
			Log.d("InputStream", e.getLocalizedMessage());
		}

	
		try {
			// The post sends the raw comma-separated value and mob strings plus the mPoolId and
			// mUserId fields, not jsonText or the pool_id/owner_id arguments. jsonText is only
			// returned to the caller.
			String output = postData1(UrlInviteRide, mPoolId, mUserId, value, mob);
			
			try {
				// A null or malformed response throws here and is caught, so no validation
				// messages appear.
				JSONObject jObject = new JSONObject(output);

				JSONArray jArray = jObject.getJSONArray("invite_friend_info");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jobjectemail = jArray.getJSONObject(i);

					JSONArray jArray1 = jobjectemail
							.getJSONArray("mobiles");

					for (int j = 0; j < jArray1.length(); j++) {

						JSONObject jobject1 = jArray1.getJSONObject(j);

						ret_msgmobile = jobject1.getString("msg");
						ret_mobile = jobject1.getString("mobile");

						// A non-numeric code aborts the remaining validation
						Integer.parseInt(ret_msgmobile);
					
						checkValidation("", ret_msgmobile, ret_mobile, "");

					}

				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return jsonText;
	}

	// Making HTTP Request for getting response using post method; returns the last line read
	public String postData1(String POST, String mPoolId, String mUserId, String email, String mobile) {
		// This is a blocking call and must not run on the main thread.
		CHttpHandler httpClient = new CHttpHandler();
		HttpResponse response;
		BufferedReader bufferedReader;
		String responseBody = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>(4);

		params.add(new BasicNameValuePair("pool_id", mPoolId));
		params.add(new BasicNameValuePair("owner_id", mUserId));
		params.add(new BasicNameValuePair("email_string", email));
		params.add(new BasicNameValuePair("mobile_string", mobile));

		response = httpClient.POST(POST, params);
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));

			String line;
		
			// Each line overwrites the previous one, so a body "a\nb" yields "b". The result is
			// null if the body is empty or the read fails.
			while ((line = bufferedReader.readLine()) != null) {
				
				responseBody = line;
				
			}
			
			
		} catch (Exception | OutOfMemoryError e) {
			
		} 

		return responseBody;
	}


	/**
	 * **************************************************************************
	 * InviteFriend Method which to invite friend by both email and sms both at
	 * same time
	 * ***************************************************************************
	 */
	public void InviteRide(String URL, final String Numbers) {

		StringRequest strReq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// Connectivity is checked only after a response has arrived. When
							// offline, the response is not parsed.
							cd1 = new ConnectionDetector(getApplicationContext());
							// Check if Internet present
							isInternetPresent1 = cd1.isConnectingToInternet();
							if (!isInternetPresent1) {
								alertInternet();
							} else {

								try {
									JSONObject jObject = new JSONObject(response);

									JSONArray jArray = jObject
											.getJSONArray("data");

									// Each "data" entry carries a status code and a number, and
									// each one is handled separately through checkValidation.
									for (int i = 0; i < jArray.length(); i++) {
										JSONObject jobject = jArray
												.getJSONObject(i);
										ret_msgmobile = jobject.getString("msg");
										ret_mobile = jobject.getString("mobile");
									    checkValidation("",ret_msgmobile,ret_mobile,"");

									}
								} catch (Exception e) {
									e.printStackTrace();

								}
							}

							// This has its own try block so the progress UI is cleared whether or
							// not parsing succeeded, even if either view field is null.
							try {
								pDialog_invite.dismiss();
								mProgressBar.setVisibility(View.GONE);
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
						    
							// A failed request only clears the progress UI and shows no message.
							pDialog_invite.dismiss();
							mProgressBar.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {

			/**
			 * Passing request parameters
			 * */
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// The user id is re-read from preferences each time the params are built, which
				// also overwrites the mUserId field.
				mUserId = RAPreferenceManager.getString("user_id", MethodUtility.this);
				
				params.put("owner_id", mUserId);
				params.put("pool_id", mPoolId);
				// This is the email field, not a method argument. A null value becomes "" in
				// checkParams.
				params.put("email_string", email);
				params.put("mobile_string", Numbers);

				params = checkParams(params);

				return params;
			}

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Retry Policy for HttpPost
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		strReq.setTag(this);

		// Adding request to request queue
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(strReq);

	}

	/**
	 * *******************************************************************************************
	 * Validation for Invite a Friend for Mobile no. and Email-Id by both
	 * separately
	 * *******************************************************************************************
	 */
	
	public void checkValidation(String code, String respCode, String mob, String registerMob) {
		/*************************************************
	     * 							 					 *
	     * Defining String Variable for Toast Message    *
	     *************************************************/
	    
		String onlyFemale = getString(R.string.onlyFemaleRide);
	    String onlyMale = getString(R.string.onlyMaleRide);
	    String initiator = getString(R.string.initiator);
	    String alreadyJoined = getString(R.string.alreadyJoined);
	    String alreadySent = getString(R.string.alreadySent);
	    String userSentJoinReq = getString(R.string.userSentJoinReq);
	    
		// Set on every call, whatever the response code.
		mInviteKey = true;
		// Code 150 means the number is not registered. The number is removed from the mobile field
		// and the user is asked whether to send a chargeable SMS. For example, removing "222" from
		// "111,222,333" gives "111,,333", and the ",," replacement turns that into "111,333".
		if (respCode != null && respCode.trim().equals("150")) {

			mMobile = mMobile.replace(mob, "");
			mMobile = mMobile.replace(",,", ",");
			mMobile = mMobile.replace(",,,", ",");
			mMobile = mMobile.replace(",,,,", ",");
			mMobile = mMobile.replace(",,,,,", ",");

			mEdtMobile.setText(mMobile);
			
			try {
				   // charAt(0) throws on an empty string, and that is caught silently.
				   if(mMobile.charAt(0) == ',')
					{
						mMobile = mMobile.replace(mMobile.charAt(0),' ');
						mMobile = mMobile.trim();
						}
					mMobile = mMobile.trim();
					mEdtMobile.setText(mMobile);		
					mEdtMobile.requestFocus();
				} catch (Exception | OutOfMemoryError e) {
					
				}

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);

			TextView text = (TextView) dialog.findViewById(R.id.text);
			// The SMS is sent only when the user taps Yes.
			text.setText("This " + mob + " is not Registered with Ixraren, Would you like to send your Invitation SMS, which will be charge from your mobile?");

			TextView yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
			TextView no = (TextView) dialog.findViewById(R.id.dialogButtonNo);
			final String ret_mob = mob;


			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
					    ServerUtilities.InviteFriendMobile(MethodUtility.this, ret_mob, mFirstName, mSourceLoc, mDestLoc, mVehRegNo, mStartDate, mStartTime);
					} catch(Exception | OutOfMemoryError e){
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			});
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});


			dialog.show();

			// ///For female ride taker///

		} else if (respCode != null && (respCode.trim().equals("151") || code.trim().equals("151"))) {
			showToastErrorMessage(onlyFemale, 0);

			// ///For Male ride taker///

		} else if (respCode != null && (respCode.trim().equals("152") || code.trim().equals("152"))) {

			showToastErrorMessage(onlyMale, 0);

		}

		else if (respCode != null && (respCode.trim().equals("153") || code.trim().equals("153"))) {

			showToastErrorMessage(initiator, 0);

		} else if (respCode != null && (respCode.trim().equals("154") || code.trim().equals("154"))) {

			showToastErrorMessage(alreadyJoined, 0);

		} else if (respCode != null && (respCode.trim().equals("155") || code.trim().equals("155"))) {

			// This is the only error toast shown with a 4000 duration.
			showToastErrorMessage(alreadySent, 4000);

		} else if (respCode != null && (respCode.trim().equals("156") || code.trim().equals("156"))) {

			showToastErrorMessage(userSentJoinReq, 0);

		} else if (respCode != null && respCode.trim().equals("160")) {

			// This message uses the ret_mobile field, not the mob argument.
			showToastMessage("This " + ret_mobile + " is not Registered with Ixraren, however invitation send Successfully.", 0);
		} 
		else if (code != null && code.trim().equals("160"))  {
			// This branch uses registerMob, which callers pass separately from mob.
			showToastMessage("This " + registerMob + " is not Registered with Ixraren, however invitation send Successfully.",0);
		}
		
		else if ((code != null && code.trim().equals("141"))
				|| (respCode != null && respCode.trim().equals("141"))
				|| (code != null && code.trim().equals("158")))
			    {

	        showToastMessage("Your Invitation has been sent successfully.", 1000);
		   
		}
	}
	

	/**
	 * *******************************************************************************************
	 * For Whats App invitation code
	 * *******************************************************************************************
	 */


	public void WhatsApp_Invite(String msg) {
		String hisher = "her";
		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.setType("text/plain");
		sendIntent.setPackage("com.whatsapp");
		String myUrl = CHTTPAddress.OFFICE_SURL;
		String new_reason1, new_reason2;
		try {
			// The text is cut to at most 38 characters and ".." is always appended, so a
			// 50-character location becomes 40 characters. A null location throws and falls back
			// to the raw value.
			new_reason1 = mSourceLoc.substring(0,Math.min(mSourceLoc.length(), 38)) + "..";

		} catch (Exception e) {
			new_reason1 = mSourceLoc;
			e.printStackTrace();
		}
		try {
			new_reason2 = mDestLoc.substring(0,Math.min(mDestLoc.length(), 38)) + "..";
		} catch (Exception e) {
			new_reason2 = mDestLoc;
			e.printStackTrace();
		}
		
		// Name and gender are read from preferences on every call, so the message reflects the
		// values currently stored.
		mFirstName = RAPreferenceManager.getString("f_name", 
				getApplicationContext());


		String SmsMessage = null;
		Gender = RAPreferenceManager.getString("gender", this
										);
		String himher = "";
		
		try {
				
			if (Gender == null && Gender.trim().equalsIgnoreCase("null")
					&& Gender.trim().equalsIgnoreCase("")) {

				hisher = "";
				himher = "";

			} else if (Gender.equalsIgnoreCase("M") || Gender.equalsIgnoreCase("Male")) {
				hisher = "his";
				himher = "him";
			} else if (Gender.equalsIgnoreCase("F") || Gender.equalsIgnoreCase("Female")) {
				hisher = "her";
				himher = "her";
			} else {
				hisher = "his/her";
				himher = "him/her";
			}

		} catch (Exception e) {
			e.printStackTrace();
			hisher = "";
		}

		// If msg matches none of these values, SmsMessage stays null and a null text extra is
		// sent.
		if (msg != null && msg.equals("ride")) {
			// The offered-ride wording is used only when ridetype is "O". Any other ridetype gets
			// the looking-for-a-ride wording.
			if (ridetype != null && ridetype.equalsIgnoreCase("O")) {

				SmsMessage = mFirstName
						+ " has offered "
						+ hisher
						+ " vehicle to travel on "
						+ mStartDate
						+ " at "
						+ mStartTime
						+ " from \""
						+ new_reason1
						+ "\" to \""
					    + new_reason2
						+ "\"\n" + "If you wish to travel with " + himher
						+ " than please join at " + myUrl
						+ "/ride/ridedetail?pool_id=" + mPoolId;
			}

			else {

				SmsMessage = mFirstName + " is looking to get a ride on "
						+ mStartDate + " at " + mStartTime + " from \""
						+ new_reason1 + "\" to \"" + new_reason2
						 + "\"\n" + "If you can take " + himher
						+ " than please join at " + myUrl
						+ "/ride/ridedetail?pool_id=" + mPoolId;
			}

		} else if (msg != null && msg.equals("workplace")) {

			SmsMessage = mFirstName
					+ " has invited you to join the workplace on IxraRen. "
					+ "Please join workplace at " + myUrl
					+ "/workplace/wpdetails?wp_id=" + mPoolId;
		} else if (msg != null && msg.equals("taxirides")) {

			SmsMessage = mFirstName
					+ " has invited you to join the ride on IxraRen. "
					+ "Please join ride at " + myUrl
					+ "/taxirides/taxiridedetail?poolid=" + mPoolId;
		}

		sendIntent.putExtra("android.intent.extra.TEXT", SmsMessage);
		try {
			// The intent is pinned to the WhatsApp package, so it throws ActivityNotFoundException
			// when that app is absent rather than showing a chooser.
			startActivity(sendIntent);
		} catch (android.content.ActivityNotFoundException ex) {
			showToastErrorMessage("Whatsapp have not been installed.", 4000);

		}

		try {
			// The dialog field may be null when this is not called from the dialog, so the dismiss
			// is wrapped in a try.
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	// ////////// **Save the user's activity status**
	// /////////////////
	public void SaveStatus(String URL) {

		StringRequest strReq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {

							if (mUserClickKey != null
									&& !mUserClickKey.equals("")) {
								// The clicked key is saved locally only after the server has
								// answered, and only when it is non-empty.
								RAPreferenceManager.putString("9", mUserClickKey, MethodUtility.this);
							}
						
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {

			/**
			 * Passing request parameters
			 * */
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("user_id", RAPreferenceManager.getString("user_id",
												MethodUtility.this));

				
				if (mUserClickKey != null
						&& !mUserClickKey.equals("")) {
					
					params.put("user_activity_status", mUserClickKey);
				} else {
					// Empty values are sent as "" here, while going_time and return_time are left
					// out entirely when empty.
					params.put("user_activity_status", "");
				}

				if (Ride_Taker_Or_Giver != null
						&& !Ride_Taker_Or_Giver.equals("")) {
				

					params.put("rider_type", Ride_Taker_Or_Giver);
				} else {
					
					params.put("rider_type", "");
				}

				if (mHome2WorkTime != null
						&& !mHome2WorkTime.equals("")) {
				
					params.put("going_time", mHome2WorkTime);
				}

				if (mWork2HomeTime != null
						&& !mWork2HomeTime.equals("")) {
					
					params.put("return_time", mWork2HomeTime);
				}

				params = checkParams(params);

				return params;
			}

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Retry Policy for HttpPost
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		strReq.setTag(this);

		// Adding request to request queue
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(strReq);

	}

	/**************************************************************************
	 * Replaces null parameter values with empty strings
	 **************************************************************************/

	private Map<String, String> checkParams(Map<String, String> map) {
		// Replacing the value of an existing key is not a structural change, so this put does not
		// break the entrySet iteration.
		for (Map.Entry<String, String> pairs : map.entrySet()) {
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
			
		}
		return map;
	}


	/**
	 * **********************************************************************
	 * Getting user vehicles to show on Profile Page
	 * **********************************************************************
	 */
	@SuppressWarnings("deprecation")
	public void getUserVehicles(String URL) {

		Log.d("url and email", URL);


		StringRequest strReq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// A null response hides both vehicle views. Otherwise parsing is handed to
						// vehicleResponse on the thread pool.
						if (response == null) {
							mReg_vehicle.setVisibility(View.GONE);

							mVehicleLayout.setVisibility(View.GONE);

						} else {

							new vehicleResponse()
							.executeOnExecutor(
									AsyncTask
									.THREAD_POOL_EXECUTOR,
									response);
							

						}
					}

				}, new Response.ErrorListener() {
					// Errors are ignored, so the vehicle views keep their current visibility.
					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				}) {

			/**
			 * Passing request parameters
			 * */
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();

				mUserId = RAPreferenceManager.getString("user_id",
						getApplicationContext());
				params.put("user_id", mUserId);
		
				params = checkParams(params);

				return params;
			}

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Retry Policy for HttpPost
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		strReq.setTag(this);

		// Adding request to request queue
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(strReq);


	}

}
