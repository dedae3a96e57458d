/*
 * Signs a user in with Facebook and routes them to the next screen. onCreate clears any cached
 * Facebook session, starts a read-permission login and registers a callback. onActivityResult
 * hands the login result to that callback, which fetches the profile with a Graph me request and
 * then calls authMediaFacebookLogin to POST the profile and device details with Volley. The
 * server's JSON reply goes to the getLoginData task, which maps it into LoginData off the main
 * thread. Its onPostExecute then stores session data in RAPreferenceManager, registers the device
 * token, collects group memberships and picks a destination from the response code, user state,
 * mobile number, ongoing or completed rides and group counts. Profile and routing values sit in
 * fields, many inherited through MethodUtility, that these callbacks share, so each step relies on
 * the earlier ones having filled them.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.UserBeans;
import com.IxraRen.Model.UserRedirectionData;
import com.IxraRen.R;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FacebookActivity extends MethodUtility {
	
	/**
	 * Created in onCreate, then both registered with LoginManager and fed by onActivityResult; the
	 * login result reaches the FacebookCallback only because the same instance is used in both
	 * places.
	 */
	CallbackManager callbackManager;
	
	/**
	 * One spinner is reused across the whole flow: shown in onCreate and again on Graph success,
	 * and dismissed on cancel, error, back press, a Volley error or when the server reply is
	 * handled.
	 */
	ProgressDialog pDialog;
	
	/**
	 * Filled by getLoginData.doInBackground on a pool thread and read in onPostExecute on the main
	 * thread; it stays null if mapping fails, and then most reads below throw and are swallowed by
	 * their catch blocks.
	 */
	private UserBeans LoginData;
	private RequestQueue mQueue;

	/**
	 * Taken from the first ongoing pool entry. When mPool_or_Cab is "1", a value of "0" opens
	 * Cab_PaymentDetails, "1" opens Payment_Rating, and anything else, including null, opens
	 * TaxiRideDetails.
	 */
	private String mPayment_Rating;

	/**
	 * Scratch objects recreated for every redirect entry, so each element added to the lists below
	 * is a distinct instance.
	 */
	UserRedirectionData mGroup_Data=null;
	UserRedirectionData mGroup_Data_Pending=null;
	/**
	 * Active memberships (status "1") and pending ones (status "0" with scope "3"); their sizes
	 * decide between a single-group dashboard and the general one.
	 */
	ArrayList<UserRedirectionData> RedirectionData = new ArrayList<UserRedirectionData>();
	ArrayList<UserRedirectionData> RedirectionData_Pending = new ArrayList<UserRedirectionData>();

	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
			// Portrait is requested only below API 26 (O); on 26 and later no orientation is
			// requested here.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
		}catch (Exception e){
			e.printStackTrace();
		}
		
		// Volley queue that carries the login POST built in authMediaFacebookLogin.
		mQueue = Volley.newRequestQueue(this);
		FacebookSdk.sdkInitialize(getApplicationContext());

		// Clearing the cached token and profile makes each visit run the full Facebook login
		// instead of reusing a cached session; with both cleared, the check below is expected to
		// pass.
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		  
		// callbackManager is created only on this path, and registerCallback and onActivityResult
		// below both use it.
		if (AccessToken.getCurrentAccessToken() == null && Profile.getCurrentProfile()==null)
		{
		    callbackManager = CallbackManager.Factory.create();
		}
				
		pDialog = new ProgressDialog(FacebookActivity.this);

				
		// Deep-link key and pool id from the caller; both are later forwarded to the sign-up, main
		// or verification screens, and an ongoing ride overrides them in onPostExecute.
		Bundle mBundle=getIntent().getExtras();
		if(mBundle!=null)
		{
			DeepLink_Key = mBundle.getString("DeepLink_Key");
			mPoolId=mBundle.getString("poolid");
		}
			
		mInternet=getString(R.string.internet);
		// An empty stored device id falls back to the token held by FcmTokenSQLController; a null
		// one is left as is and becomes "" when checkParams builds the request.
		mDeviceId = RAPreferenceManager.getString("device_id",FacebookActivity.this);
		mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
		if(mDeviceId != null && mDeviceId.equals(""))
			mDeviceId=new FcmTokenSQLController(FacebookActivity.this).getTokenData();
					
		try {
		
			 // Manufacturer "abc" and model "M1" give "abc M1", and only the first character is
			 // upper-cased, giving "Abc M1".
			 Device_Details = Build.MANUFACTURER + " " + android.os.Build.MODEL;
			 Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);

			 // Finds, by reflection, the VERSION_CODES constant equal to the running SDK level and
			 // records it with the release string; on API 28 this yields "P(9)". Every matching
			 // field is appended, so several constants sharing a value would all appear.
			 OS_Details = new StringBuilder();
			 Field[]fields=Build.VERSION_CODES.class.getFields();
			 for(Field field : fields)
			 {
			     String fieldName = field.getName();
			     int fieldValue = -1;
			  
			     try
			     {
			         // The fields are static, so the instance argument is ignored; a field that
			         // cannot be read as an int leaves fieldValue at -1, which never equals
			         // SDK_INT.
			         fieldValue = field.getInt(new Object());
			     }
			     catch (Exception e)
			     {
			         e.printStackTrace();
			     }
			    
			 if (fieldValue == android.os.Build.VERSION.SDK_INT)
			 {
				 OS_Details = OS_Details.append(fieldName).append("(");
				 OS_Details = OS_Details.append(android.os.Build.VERSION.RELEASE).append(")");
			
			 }
		}
			Log.d("", "OS: " + OS_Details.toString()+"  "+Device_Details);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
		try {
			
			// The version name is sent both with the login POST and with the device token update.
			PackageInfo pInfo = FacebookActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
			mVersionName = pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Not cancelable, so the spinner closes only through the dismiss calls elsewhere in
			// this class.
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setMessage("Signing In...");
			pDialog.setCancelable(false);
			pDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Starts the Facebook login with three read permissions. The outcome arrives later through
		// onActivityResult, which forwards it to the callback registered on the next line during
		// this same onCreate.
		LoginManager.getInstance().logInWithReadPermissions(FacebookActivity.this,Arrays.asList("email","user_photos", "public_profile"));
		LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
			@Override                                                
			public void onSuccess(LoginResult loginResult) {			
					// Re-shown before the Graph request; it stays up until getLoginData or the
					// Volley error listener dismisses it.
					pDialog.show();
					  // The callback reads the fields in order, and a missing one makes getString
					  // throw, leaving that field and every later one unset. The server login
					  // below still runs in that case, with the unset values sent as "" by
					  // checkParams.
					  GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken()
					        , new GraphRequest.GraphJSONObjectCallback() {
								@Override
								public void onCompleted(JSONObject object, GraphResponse response) {
									Log.e("response: ", response + "");
									try {
										mFbId =object.getString("id");
										mFirstName =object.getString("first_name");
										mLastName =object.getString("last_name");
										mFbLink ="https://www.facebook.com/"+mFbId+"/";
										mEmail =object.getString("email");
										mGender =object.getString("gender");
									} catch (Exception e) {
										e.printStackTrace();
									}	

									// Call LogIn
									authMediaFacebookLogin(CHTTPAddress.URL_FB_LOGIN);
								}
					        });
					  Bundle parameters = new Bundle();
					  // Birthday and location are requested too, but only the id, names, email and
					  // gender are read back.
					  parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");  
					  request.setParameters(parameters);
					  request.executeAsync();
					   
			}
			@Override
			public void onCancel() {
				pDialog.dismiss();
				try {
				// mFbId and mEmail are set only by the Graph callback, so both being present means
				// profile data was already fetched. Otherwise the user goes to SignUp_Form with
				// whatever fields are known, possibly null.
				if (mFbId != null && mEmail != null) {
			       
					showToastMessage("Login Failed,please try again",0);
			     	Intent intent = new Intent(FacebookActivity.this, Login.class);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			     	finish();
					
				} else {
					showToastMessage("We are unable to fetch required info from Facebook. Please provide additional info to proceed.",0);
			     	Intent intent = new Intent(FacebookActivity.this, SignUp_Form.class);
			     	intent.putExtra("id", mFbId);
					intent.putExtra("email", mEmail);
					intent.putExtra("first_name", mFirstName);
					intent.putExtra("last_name", mLastName);
					intent.putExtra("gender", mGender);	
					// The checknew, DeepLink_Key and Code extras are sent on every SignUp_Form
					// redirect in this class.
					intent.putExtra("checknew", "version");
					intent.putExtra("DeepLink_Key", DeepLink_Key);
					intent.putExtra("Code", mCode);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
			     	finish();
					
				}
			} catch (Exception e) {

				showToastMessage("Login Failed,please try again",0);
		     	Intent intent = new Intent(FacebookActivity.this, Login.class);
		     	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		     	finish();
				e.printStackTrace();
			}
			}
			@Override
			public void onError(FacebookException error) {
				pDialog.dismiss();
				try {
				// Same decision as onCancel: a known id and email close the screen, otherwise
				// sign-up collects the missing details.
				if (mFbId != null && mEmail != null) {
			       
					showToastMessage("Login Failed,please try again",0);
				    Intent intent = new Intent(FacebookActivity.this, Login.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    finish();
					
				}else{
					showToastMessage("We are unable to fetch required info from Facebook. Please provide additional info to proceed.",0);
			     	Intent intent = new Intent(FacebookActivity.this, SignUp_Form.class);
			     	intent.putExtra("id", mFbId);
					intent.putExtra("email", mEmail);
					intent.putExtra("first_name", mFirstName);
					intent.putExtra("last_name", mLastName);
					intent.putExtra("gender", mGender);
					intent.putExtra("checknew", "version");
					intent.putExtra("DeepLink_Key", DeepLink_Key);	
					intent.putExtra("Code", mCode);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
			     	finish();
				}
				}catch (Exception e) {

					showToastMessage("Login Failed,please try again",0);
			     	Intent intent = new Intent(FacebookActivity.this, Login.class);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			     	finish();
					e.printStackTrace();
				}
			}
		});
	}

	
	@Override
	protected void onStart() {
	   super.onStart();
	}
	
	
	@Override
	protected void onPause() {
	 super.onPause();

	}
	
	@Override
	public void onBackPressed()
	{
		// super ends the activity as well; this also closes the spinner before finishing.
		super.onBackPressed();
	 	pDialog.dismiss();
     	Intent intent = new Intent(FacebookActivity.this, Login.class);
     	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     	finish();
	}
	
	@Override
	protected void onResume() {
	  super.onResume();
	
	
	}
	
	@Override
	protected void onStop() {
	
	super.onStop();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
	    super.onSaveInstanceState(savedInstanceState);
	 
	    
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // The Facebook SDK delivers the login outcome only through this forwarding; without it
		 // onSuccess, onCancel and onError never fire.
		 callbackManager.onActivityResult(requestCode, resultCode, data);    
		
	}
	
	/**
	 * Started on THREAD_POOL_EXECUTOR, so the Jackson mapping runs off the main thread, while
	 * onPostExecute, which stores data and navigates, runs on it.
	 */
	private class getLoginData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the raw response body; it is returned unchanged so onPostExecute can
			// read code and message from it separately.
			String result = params[0];

			ObjectMapper objectMapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jp = null;
			try {
				// Untyped JSON arrays map to Java arrays, and unknown properties are ignored, so
				// extra server fields do not stop the mapping into UserBeans.
				objectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jp = jsonFactory.createJsonParser(result);
			
				objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// A mapping failure is only logged, leaving LoginData as it was, which is null on
				// the first run.
				LoginData = objectMapper.readValue(jp, UserBeans.class);
	        }catch (NullPointerException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
	        	e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			try{
				
				String loginMessage = null;
				try {
					// Code and message are read with org.json apart from the Jackson mapping, so
					// routing by code still works if the UserBeans mapping failed. A missing key
					// leaves mCode unchanged and loginMessage null.
					JSONObject object=new JSONObject(String.valueOf(result));
					mCode=object.getString("code");
					loginMessage=object.getString("message");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				// Dismissed before any routing, so every branch below starts with the spinner
				// closed.
				if (pDialog != null) {
					pDialog.dismiss();
				}
				// Code "510" sends the user to SignUp_Form with the Facebook profile and the pool
				// id.
				if(mCode !=null && mCode.equals("510")){
					Intent intent = new Intent(FacebookActivity.this, SignUp_Form.class);
					intent.putExtra("id", mFbId);
					intent.putExtra("email", mEmail);
					intent.putExtra("first_name", mFirstName);
					intent.putExtra("last_name", mLastName);
					intent.putExtra("gender", mGender);	
					intent.putExtra("Code", mCode);
					intent.putExtra("checknew", "version");
					intent.putExtra("DeepLink_Key", DeepLink_Key);	
					intent.putExtra("poolid", mPoolId);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					return;
				}
				else if(mCode == null || !(mCode.equals("4110") || mCode.equals("410") ||mCode.equals("4111") || mCode.equals("411") )){
					Intent intent = new Intent(FacebookActivity.this, WelcomePage_fragment.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("login_message", loginMessage);
					startActivity(intent);
					finish();
					if (pDialog != null) {
						pDialog.dismiss();
					}
					return;
				}

				try {
					// Session values come from the first user in the list; an empty list throws at
					// get(0), and the inner catch skips the rest of that block.
					if (LoginData.getData().getUser() != null) {
						RAPreferenceManager.putBoolean("false", true, FacebookActivity.this);
						
						try{
							LoginSQLController lc = new LoginSQLController(FacebookActivity.this);
								lc.insertLoginStatus("true");
							}catch (Exception e){}
						
						try {
							RAPreferenceManager.putString("user_id",LoginData.getData().getUser().get(0).getUserId(), getApplicationContext());
							RAPreferenceManager.putString("email",LoginData.getData().getUser().get(0).getEmail(), getApplicationContext());
							RAPreferenceManager.putString("state",LoginData.getData().getUser().get(0).getUserState(), getApplicationContext());
							RAPreferenceManager.putString("f_name",LoginData.getData().getUser().get(0).getFirstName(), getApplicationContext());
							RAPreferenceManager.putString("mobile",LoginData.getData().getUser().get(0).getMobileNumber(), getApplicationContext());
							RAPreferenceManager.putString("country_code",LoginData.getData().getUser().get(0).getCountryCode(), getApplicationContext());
							RAPreferenceManager.putString("share_mobile",LoginData.getData().getUser().get(0).getShareMobileNumber(), getApplicationContext());
							RAPreferenceManager.putString("gender",LoginData.getData().getUser().get(0).getGender(), getApplicationContext());
							RAPreferenceManager.putString("address",LoginData.getData().getUser().get(0).getHomeAddress(), getApplicationContext());
							RAPreferenceManager.putString("address_LAT",LoginData.getData().getUser().get(0).getLatitude(), getApplicationContext());
							RAPreferenceManager.putString("address_LNG",LoginData.getData().getUser().get(0).getLongitude(), getApplicationContext());
							RAPreferenceManager.putString("9",LoginData.getData().getUser().get(0).getUserActivityStatus(), getApplicationContext());
					        RAPreferenceManager.putString("device_id",LoginData.getData().getUser().get(0).getDeviceId(), getApplicationContext());
				            // The dont-update flag is stored here and also decides below whether
				            // the device token is sent.
				            RAPreferenceManager.putString(Config.IS_UPDATE_DEVICE_ID,LoginData.getData().getDont_update_device_id(), getApplicationContext());
					        RAPreferenceManager.putString("10",LoginData.getData().getUser().get(0).getRiderType(), getApplicationContext());	
							RAPreferenceManager.putString("secondary_email",LoginData.getData().getUser().get(0).getSecondaryEmail(), getApplicationContext());
							RAPreferenceManager.putString("secondary_email_status",LoginData.getData().getUser().get(0).getSecondaryEmailStatus(), getApplicationContext());
                 	 	    RAPreferenceManager.putString(Config.KEY_CAB_BOOKING_AFTER_HRS,LoginData.getData().getCab_booking_after_hrs(), getApplicationContext());

						    // work_address is written only when present, so a value stored earlier
						    // survives a null; the other keys are written whatever their value.
						    if (LoginData.getData().getUser().get(0).getWpAddress()!= null)
						    RAPreferenceManager.putString("work_address",LoginData.getData().getUser().get(0).getWpAddress(), getApplicationContext());
							
							RAPreferenceManager.putString(Config.KEY_APP_SHARE_MESSAGE,LoginData.getData().getUser().get(0).getApp_share_message(), getApplicationContext());
					        RAPreferenceManager.putString("event_title",LoginData.getData().getUser().get(0).getEvt_title(), getApplicationContext());
							RAPreferenceManager.putString("event_address",LoginData.getData().getUser().get(0).getEvt_address(), getApplicationContext());
							RAPreferenceManager.putString("event_lat",LoginData.getData().getUser().get(0).getEvt_latitude(), getApplicationContext());
							RAPreferenceManager.putString("event_lng",LoginData.getData().getUser().get(0).getEvt_longitude(), getApplicationContext());
							RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS,LoginData.getData().getUser().get(0).getTrusted_status(), getApplicationContext());
							RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS,"NO", getApplicationContext());

							
					} catch (Exception e) {
							e.printStackTrace();
					}
				  }
				} catch (Exception e) {
						e.printStackTrace();
				}
				
				//send token to server	
				
				try {
					// The token update is sent only for a non-empty user id when the server flag
					// is null or "0". Its result is ignored in both callbacks, and any exception
					// here is swallowed, so routing continues.
					if((LoginData.getData().getUser().get(0).getUserId() != null && !(LoginData.getData().getUser().get(0).getUserId().equals(""))))
					{
						if((LoginData.getData().getDont_update_device_id() ==null || (LoginData.getData().getDont_update_device_id() !=null && LoginData.getData().getDont_update_device_id().equals("0")))){
							APIInterface api = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
							api.updateDeviceToken(LoginData.getData().getUser().get(0).getUserId(),mDeviceId,"1",Device_Details,OS_Details.toString(),mVersionName).enqueue(new Callback() {
									@Override
									public void onResponse(Call call, retrofit2.Response response) {
											
									}
									@Override
									public void onFailure(Call call, Throwable t) {
									
									}
								});
						
						}
					}
				} catch (Exception e) {
				}
					
				
				// collect group memberships, then set the hide anywhere flag
				try{
					// Each redirect entry lands in at most one list, and the stored counts are
					// rewritten after every add, so they end equal to the list sizes. For example,
					// entries with (status, scope) of (1,2), (0,3) and (0,2) give an active count
					// of 1 and a pending count of 1.
					if(LoginData.getData().getRedirect()!=null && LoginData.getData().getRedirect().size()>0){
						for (int i = 0; i < LoginData.getData().getRedirect().size(); i++)
						{
							
							mGroup_Data =  new UserRedirectionData();
							mGroup_Data_Pending =  new UserRedirectionData();
							
							if (LoginData.getData().getRedirect().get(i).getGmshipStatus() != null && LoginData.getData().getRedirect().get(i).getGmshipStatus().equals("1")){
								
								mGroup_Data.setGroupId(LoginData.getData().getRedirect().get(i).getGroupId());
								mGroup_Data.setHideAnywhereStatus(LoginData.getData().getRedirect().get(i).getHideAnywhereStatus());
								mGroup_Data.setGmshipStatus(LoginData.getData().getRedirect().get(i).getGmshipStatus());
								mGroup_Data.setGroupCategory(LoginData.getData().getRedirect().get(i).getGroupCategory());
								
								RedirectionData.add(mGroup_Data);
								
								RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA,RedirectionData.size(), getApplicationContext());
							}
							
							if (LoginData.getData().getRedirect().get(i).getGmshipStatus() != null && LoginData.getData().getRedirect().get(i).getGmshipStatus().equals("0") && LoginData.getData().getRedirect().get(i).getGroupScope() != null && LoginData.getData().getRedirect().get(i).getGroupScope().equals("3")){
								
								mGroup_Data_Pending.setGroupId(LoginData.getData().getRedirect().get(i).getGroupId());
								mGroup_Data_Pending.setHideAnywhereStatus(LoginData.getData().getRedirect().get(i).getHideAnywhereStatus());
								mGroup_Data_Pending.setGmshipStatus(LoginData.getData().getRedirect().get(i).getGmshipStatus());
								mGroup_Data_Pending.setGroupCategory(LoginData.getData().getRedirect().get(i).getGroupCategory());
								
								RedirectionData_Pending.add(mGroup_Data_Pending);
								
								RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA,RedirectionData_Pending.size(), getApplicationContext());
							}
						}
				        
				        // a group with scope 4 hides anywhere
						for (int i = 0; i < LoginData.getData().getRedirect().size(); i++)
						{
					          // Writes "0" for each entry that is not "4" until a "4" is found,
					          // then writes "1" and stops, so the final value is "1" exactly when
					          // some entry has scope "4". With no redirect entries, the else
					          // branch stores "0".
					          if(LoginData.getData().getRedirect().get(i).getGroupScope() != null && LoginData.getData().getRedirect().get(i).getGroupScope().equals("4")){
						        RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
					           break;
								}else{
									RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
								}
						}
					}else{	RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());	}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				//for OnGoing ride
				try{
					// Only the first ongoing pool is used; once mOnGoing_PoolId is non-null, it
					// replaces the pool id from the intent and DeepLink_Key becomes "3".
					if(LoginData.getData().getOngoingPoolId()!=null && LoginData.getData().getOngoingPoolId().size()>0){
						mOnGoing_PoolId=LoginData.getData().getOngoingPoolId().get(0).getPoolId();
						mPayment_Rating=LoginData.getData().getOngoingPoolId().get(0).getPayment_rating();
					}
					
					if(mOnGoing_PoolId !=null){
						mPoolId=mOnGoing_PoolId;
						DeepLink_Key="3";
					}
				}catch (Exception e){e.printStackTrace();}
				
				//for completed ride of driver
				try {
					// Kept in separate try blocks so that failing to read one value does not stop
					// the next.
					mPool_or_Cab=LoginData.getData().getPool_or_cab();
				} catch (Exception e){e.printStackTrace();}
				
				try {
					mDriver_complete_pool_id=LoginData.getData().getDriver_complete_pool_id();
				} catch (Exception e){e.printStackTrace();}
				
			
				//for verified domain users
				try {
					// A domain group scope of "4" also forces hideAnywhere to "1", overriding a
					// "0" written by the redirect loop.
					RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN,LoginData.getData().getIs_verified_domain(), getApplicationContext());
					RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME,LoginData.getData().getDomain_name(), getApplicationContext());
					RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE,LoginData.getData().getGroup_scope(), getApplicationContext());

					if(LoginData.getData().getGroup_scope() != null && LoginData.getData().getGroup_scope().equals("4")){
						RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
					}
				} catch (Exception e){e.printStackTrace();}
				


				try {
					// The offer occurrence flag is set on every login; link, frequency and image
					// are taken from the first RaOffer entry, and only when that list is
					// non-empty.
					RAPreferenceManager.putBoolean(Config.KEY_OFFER_OCCURANCE, true, getApplicationContext());
					RAPreferenceManager.putString(Config.KEY_SHOW_OFFER,LoginData.getData().getShowOffer(), getApplicationContext());
					if(LoginData.getData().getRaOffer() !=null && LoginData.getData().getRaOffer().size()>0){
						RAPreferenceManager.putString(Config.KEY_OFFER_LINK,LoginData.getData().getRaOffer().get(0).getLink(), getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_OFFER_FREQUENCY,LoginData.getData().getRaOffer().get(0).getFrequency(), getApplicationContext());
						RAPreferenceManager.putString(Config.KEY_OFFER_IMG_URL,LoginData.getData().getRaOffer().get(0).getImageUrl(), getApplicationContext());
					
					}
				} catch (Exception e) {e.printStackTrace();	}

				//for state
				try {
					// A non-numeric state throws NumberFormatException, which is caught here and
					// leaves mState unchanged.
					if(LoginData.getData().getUser().get(0).getUserState() !=null)
					mState=Integer.parseInt(LoginData.getData().getUser().get(0).getUserState());
				} catch (Exception e){e.printStackTrace();}
				
				//for mobile number
				try {
					mRegMobile =LoginData.getData().getUser().get(0).getMobileNumber();
				} catch (Exception e){e.printStackTrace();}
				

				// With a non-empty mobile number the user is routed by state and rides; otherwise
				// SignUp_Form opens so the number can be added.
				if(mRegMobile != null && !mRegMobile.equals("")){
				
					// States 1, 2 and 3 take the empty branch and fall through past this chain to
					// the screen cleanup at the end; every other branch returns.
					if(mState == 1 || mState == 2 || mState == 3)
					{}
					else if(mOnGoing_PoolId != null && !mOnGoing_PoolId.equals(""))
					{
						// When mPool_or_Cab is "1", mPayment_Rating chooses among
						// Cab_PaymentDetails, Payment_Rating and TaxiRideDetails; any other value
						// opens RideDetail.
						if(mPool_or_Cab != null && mPool_or_Cab.equals("1")){
							
							if(mPayment_Rating != null && mPayment_Rating.equals("0"))
							{
								
								try {
									 String mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
									 // Reports the redirect with the stored user id before opening
									 // payment details; any failure is ignored.
									 setUserClick(CHTTPAddress.URL_SET_USER_CLICK,getString(R.string.redirect_facebookactivity),mUserId);
								} catch (Exception e) {	
								}

								Intent intent = new Intent(FacebookActivity.this, Cab_PaymentDetails.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("poolid", mOnGoing_PoolId);
								intent.putExtra("booking_req_id", mOnGoing_RequestId);
								intent.putExtra("from", "notification");
								startActivity(intent);
							}
							else if(mPayment_Rating != null && mPayment_Rating.equals("1"))
							{
								
								Intent intent = new Intent(FacebookActivity.this, Payment_Rating.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("poolid", mOnGoing_PoolId);
								intent.putExtra("booking_req_id", mOnGoing_RequestId);
								// The extra carries the literal string "DeepLink_Key" here, not
								// the DeepLink_Key field.
								intent.putExtra("DeepLink_Key", "DeepLink_Key");
								startActivity(intent);
							}
							else{
								Intent intent = new Intent(getApplicationContext(), TaxiRideDetails.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("poolid", mOnGoing_PoolId);
								intent.putExtra("booking_req_id", mOnGoing_RequestId);
								intent.putExtra("DeepLink_Key", "DeepLink_Key");
								startActivity(intent);
							}
						}
						else{
						Intent intent = new Intent(getApplicationContext(), RideDetail.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("poolid", mOnGoing_PoolId);
						intent.putExtra("DeepLink_Key", "DeepLink_Key");
						startActivity(intent);
						}
						finish();
						return;
					}
					//driver has a completed pool
					else if(mDriver_complete_pool_id !=null && !mDriver_complete_pool_id.equals("")){
						// A completed driver pool is passed under the extra key "pool_id", unlike
						// the "poolid" key used elsewhere in this class.
						Intent intent = new Intent(getApplicationContext(), TripDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("pool_id", mDriver_complete_pool_id);
						intent.putExtra("DeepLink_Key", "DeepLink_Key");
						startActivity(intent);
						finish();
						return;
						}
						
						else{
							// hideAnywhere is read again because the steps above may have
							// rewritten it since onCreate.
							String verified_domain = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN, getApplicationContext());
							mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
							
							//Verified Domain Users
							if(verified_domain!=null && verified_domain.equals("1")){
								
								// Exactly one active group is stored as the current group, and
								// MainActivity opens on dash_post "23" for it; the public branch
								// below applies the same rule.
								if(RedirectionData.size() ==1){
									RAPreferenceManager.putString(Config.KEY_GROUP_ID,RedirectionData.get(0).getGroupId(),getApplicationContext());
									RAPreferenceManager.putString(Config.KEY_GROUP_NAME,RedirectionData.get(0).getGroupCategory(),getApplicationContext());
									Intent intent = new Intent(getApplicationContext(), MainActivity.class);
									intent.putExtra("dash_post", "23");
									intent.putExtra("groupid",RedirectionData.get(0).getGroupId());
									intent.putExtra("group_category",RedirectionData.get(0).getGroupCategory());
									startActivity(intent);
									finish();
									return;
								}
								else{	
								// Zero or several groups open MainActivity with the deep-link
								// data; dash_post is "23" when hideAnywhere is "1", else "1".
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								intent.putExtra("checknew", "version");
								intent.putExtra("DeepLink_Key", DeepLink_Key);
								intent.putExtra("poolid", mPoolId);
								if(mHideAnywhere != null && mHideAnywhere.equals("1"))
									intent.putExtra("dash_post", "23");
								else
								intent.putExtra("dash_post", "1");	
								startActivity(intent);
								finish();
								return;
								}
							}
							
							//Public Pool use
							else{
								
							if(RedirectionData.size() ==1){
							    RAPreferenceManager.putString(Config.KEY_GROUP_ID,RedirectionData.get(0).getGroupId(),getApplicationContext());
								RAPreferenceManager.putString(Config.KEY_GROUP_NAME,RedirectionData.get(0).getGroupCategory(),getApplicationContext());	
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								intent.putExtra("dash_post", "23");
								intent.putExtra("groupid",RedirectionData.get(0).getGroupId());
								intent.putExtra("group_category",RedirectionData.get(0).getGroupCategory());
								startActivity(intent);
								finish();
								return;
								}
							else if(RedirectionData.size() > 1 || RedirectionData_Pending.size() > 0){
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								intent.putExtra("checknew", "version");
								intent.putExtra("DeepLink_Key", DeepLink_Key);
								intent.putExtra("poolid", mPoolId);
								if(mHideAnywhere != null && mHideAnywhere.equals("1"))
									intent.putExtra("dash_post", "23");
								else
								intent.putExtra("dash_post", "1");	
								startActivity(intent);
								finish();
								return;
							}
							else{			
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								intent.putExtra("checknew", "version");
								intent.putExtra("DeepLink_Key", DeepLink_Key);
								intent.putExtra("poolid", mPoolId);
								startActivity(intent);
								finish();
								return;
							}
						}
					}
				}
				else{
					// Email, first name, gender and user id come from the server's first user,
					// while the Facebook id and last name come from Facebook; the number_update
					// and Set_Password extras are added.
					Intent intent = new Intent(FacebookActivity.this, SignUp_Form.class);
					intent.putExtra("id", mFbId);
					intent.putExtra("email", LoginData.getData().getUser().get(0).getEmail());
					intent.putExtra("first_name", LoginData.getData().getUser().get(0).getFirstName());
					intent.putExtra("last_name", mLastName);
					intent.putExtra("gender", LoginData.getData().getUser().get(0).getGender());
					intent.putExtra("checknew", "version");
					intent.putExtra("DeepLink_Key", DeepLink_Key);
					intent.putExtra("user_id", LoginData.getData().getUser().get(0).getUserId());
					intent.putExtra("number_update", "number_update");
					intent.putExtra("Set_Password", "CMS_User");
					intent.putExtra("Code", mCode);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();	
					return;	
				}
				

				// Reached only for states 1, 2 or 3 with a mobile number. The login, welcome and
				// sign-up screens held in static fields are finished before MobileVerify starts.
				try {
					if(Login.loginActivity != null)
					{
						Login.loginActivity.finish();
					}
				} catch (Exception e) {	
				}
				try {
					if(WelcomeNew1.WelcomNewActivity != null)
					{
						WelcomeNew1.WelcomNewActivity.finish();
					}
				} catch (Exception e) {	
				}
				try {
					if(WelcomeNew1.WelcomNewActivity != null)
					{
						WelcomeNew1.WelcomNewActivity.finish();
					}
				} catch (Exception e) {	
				}
				try {
					if(SignUp_Form.SignUp_FormActivity != null)
					{
						SignUp_Form.SignUp_FormActivity.finish();
					}
				} catch (Exception e) {	
				}
				//user state 1, 2 or 3: go to mobile verification
				Intent intent = new Intent(FacebookActivity.this, MobileVerify.class);
				intent.putExtra("checknew", "version");
				intent.putExtra("DeepLink_Key", DeepLink_Key);
				intent.putExtra("poolid", mPoolId);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The hideAnywhere value read in onCreate is forwarded, since this path skips the
				// branch that reads it again.
				intent.putExtra("hide_anywhere", mHideAnywhere);
				startActivity(intent);
				finish();
				return;
			} catch (Exception e) {
				// An exception not caught by an inner block ends up here, after which no screen is
				// started and the activity stays open.
				e.printStackTrace();
			}
			
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Reads the fields set by the Graph callback when Volley calls getParams. On success it hands
	 * the body to getLoginData; on failure it dismisses the spinner and shows an alert or a retry
	 * dialog.
	 */
	public void authMediaFacebookLogin(final String mUrl) {
		
			StringRequest StringRequest_obj = new StringRequest(Request.Method.POST,mUrl,

						new Response.Listener<String>() {
							
							@Override
							public void onResponse(String response) {
								// Volley delivers this on the main thread, so the body is handed
								// to the task and the Jackson mapping runs on a pool thread.
								new getLoginData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
							}
						},
						new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								try {
									if (pDialog != null) {
										pDialog.dismiss();
									}
									// Throwable.toString gives only the class name when the
									// message is null, so equals matches only a TimeoutError with
									// no message; contains also accepts a NoConnectionError with a
									// message suffix.
									if (error != null&& error.toString().equals("com.android.volley.TimeoutError")) {
										alertServer();
									} else if (error.toString().contains("com.android.volley.NoConnectionError")) {
										alertInternet();
									}
									
									// Other errors show a retry dialog whose OK button sends the
									// same POST again; timeout and no-connection errors skip it
									// and use the alerts above.
									final Dialog dialog = new Dialog(FacebookActivity.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.alert_server);
									dialog.setCanceledOnTouchOutside(false);
									
									TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
									tvOk.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View view) {
											authMediaFacebookLogin(CHTTPAddress.URL_FB_LOGIN);
											dialog.dismiss();
										}
									});
									if (!error.toString().equals("com.android.volley.TimeoutError") && !error.toString().contains("com.android.volley.NoConnectionError")) {
										dialog.show();
									}
								} catch (Exception e) {}
							}
						}) {
							@Override
								protected Map<String, String> getParams() {
								
									// checkParams turns null values into ""; birthday, company,
									// designation and pool_search_data are always sent empty.
									Map<String, String> login1 = new HashMap<>();
								
									login1.put("pool_id", poolid);
									login1.put("password", mPwd);
									login1.put("device_id", mDeviceId);
									login1.put("id", mFbId);
									login1.put("first_name", mFirstName);
									login1.put("last_name", mLastName);
									login1.put("link", mFbLink);
									login1.put("email", mEmail);
									login1.put("gender", mGender);
									login1.put("birthday", "");
									login1.put("company", "");
									login1.put("designation", "");
									login1.put("pool_search_data", "");
									login1.put("device_type", "1");
									login1.put("device_model", Device_Details);
									login1.put("device_os_version", OS_Details.toString()); 
									login1.put("app_version", mVersionName);
									
									// The picture URL is added only when the Facebook id is known.
									if (mFbId != null) {
										login1.put("profile_pic_url", "https://graph.facebook.com/" + mFbId + "/picture?type=large");	
									}
								return checkParams(login1);
							}

			                @Override
							public Map<String, String> getHeaders() {
			                    HashMap<String, String> params = new HashMap<String, String>();
			                    params.put("Content-Type", "application/x-www-form-urlencoded");                
			                    return params;
			                }
			            };	                    
			            // With max retries set to -1, Volley makes a single attempt: the first
			            // retry raises the count to 1, which is above -1, so the error is
			            // delivered at once.
			            StringRequest_obj.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY_2,-1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));			    
			            // Tagging with the activity allows the queue to cancel this request by
			            // that tag.
			            StringRequest_obj.setTag(FacebookActivity.this);
			            mQueue.add(StringRequest_obj);
			 }

	/**
	 * Replaces null values with "" in place and returns the same map. Replacing the value of an
	 * existing key is not a structural change for HashMap, so editing during entrySet iteration
	 * does not throw.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		for (Map.Entry<String, String> pairs : map.entrySet()) {
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}
	
}
