/*
 * Shows the vehicles stored for the user id kept in preferences, and lets the user add, update,
 * delete or mark a default vehicle. onCreateView reads the fragment arguments and preferences and
 * opens a loading dialog. onResume checks the connection and posts to the vehicle-list URL through
 * Volley. The response is parsed by Jackson on an AsyncTask into vehicleBeans, while the raw text
 * is stored through RidesSQLController and read back to decide between an empty message and a
 * CustomAdapter list. Deletes run in DeleteVehicleService and report back through a broadcast
 * receiver that lives between onResume and onPause. When the fragment was opened with a ride key,
 * picking a vehicle returns its fields as the activity result.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.VehiclesData;
import com.IxraRen.R;
import com.IxraRen.Services.DeleteVehicleService;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VehiclesNew extends MethodUtility_AppFragment {
	static final int VEH_ADD = 1;		//Request Code.
	/**
	 * Static so that the static refreshList can reach the adapter; it stays null until the first
	 * successful list response builds one.
	 */
	private static CustomAdapter ca;

	private String insurance_status,mEmissionStatus;
	private String RideUpdateKey;
	private String mMyRides;
	private String Create_RideKey;
	private JSONArray jArrayData;
	private JSONObject json;
	private ConnectionDetector cd1;
	/**
	 * Shared flag that every click handler and onResume overwrites with a fresh connection check
	 * just before reading it.
	 */
	private boolean isInternetPresent1;
	private View rootView;
	private ProgressDialog pDialog;
	/**
	 * Endpoints for listing, deleting and setting the default vehicle, read from CHTTPAddress once
	 * per fragment instance.
	 */
	public String urlUserVehicle = CHTTPAddress.URL_ALL_VEHICLE.toString();
	public String urlVehicleDelete = CHTTPAddress.URL_DELETE_VEHICLE.toString();
	public String setDefaultsVehicles=CHTTPAddress.URL_SET_DEFAULT_VAHICLES.toString();
	private String mResponseCode;
	public String line = "";
	private String mcheckdob;
	private String mNoDeleteVeh,mErrDeleteVeh,mDeleteVeh;
	/**
	 * Static handle to the current instance, assigned in onCreateView.
	 */
	public static VehiclesNew VehiclesNewActivity;
	/**
	 * The row most recently bound or clicked; getView and the click handlers overwrite it, and
	 * Dafault_Vehicle_popup reads whatever it holds at that moment.
	 */
	private MultipleRow mVehList;
	public String mUserId, mEml, mFbId;
	private String mNoVehicle;
	private ListView listView;
	private ProgressBar mProgress;
	/**
	 * Same list object the adapter reads; CustomAdapter's constructor assigns it, so it stays null
	 * until a list has been shown.
	 */
	ArrayList<MultipleRow> mVehicleList;
	/**
	 * Vehicle count from the last parsed response; a count of exactly 1 hides the default checkbox
	 * in every row.
	 */
	private int mSize;
	private Toolbar mToolbar;
	/**
	 * Written by doInBackground on a pool thread and read in onPostExecute and by the list code on
	 * the main thread.
	 */
	private VehiclesData vehicleBeans;
	private Button okButton;
	// Request Queue
	private RequestQueue mQueue;
	private TextView msg;
	RidesSQLController ridecontroller;
	public String mInternet="Your device is not connected with internet, please connect.";
	private BroadcastReceiver receiver;
	/**
	 * Key pair under which the raw list response is stored and read back through ridecontroller.
	 */
	private String mType="ixraren",mSubType="vehicle";
	private String mPage;
	private String DeepLink_Key;
	private String Insurance_Check;
	private String Redirect_to;

	/**
	 * The receiver is built here but only listens while registered, from onResume to onPause.
	 */
	public VehiclesNew(){
		receiver =new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				// DeleteVehicleService is expected to put the JSON reply under "output" and a
				// result code under "result".
				Bundle resultData = intent.getExtras();
				if(resultData!=null)
				{
					String output = resultData.getString("output");
					int resultCode = resultData.getInt("result");

					try {
						JSONObject jsonObject = new JSONObject(output);
						// A reply with no "code" field throws here, is caught below, and leaves
						// the "Deleting..." dialog open.
						String strResult = jsonObject.getString("code");

						// Only RESULT_OK dismisses the progress dialog and acts on the code; any
						// other result is ignored.
						if (resultCode == Activity.RESULT_OK) {

							pDialog.dismiss();
							if(strResult!=null)
							{
								ReturnFrmJson(strResult);
							}else{
								ReturnFrmJson(output);
							}
						}
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		};
	}

	/**
	 * Redraws the current adapter. Before any list has been shown ca is null, and the exception is
	 * swallowed so callers can call this at any time.
	 */
	static void refreshList() {
		try{
			ca.notifyDataSetChanged();
		}catch(Exception e){}
	}

	/**
	 * Runs on every resume, so coming back from the add or update screens also reloads the list.
	 * Without a connection nothing is requested and the loading UI is closed before the alert.
	 */
	@Override
	public void onResume() {
		super.onResume();

		cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1) {
			mProgress.setVisibility(View.GONE);
			if (pDialog != null) pDialog.dismiss();
			alertInternet();
		}else{
			getUserVehicles(urlUserVehicle);
		}

		// From API 33, a receiver registered at runtime must declare whether it is exported; it is
		// registered here as not exported.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			getActivity().registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"),Context.RECEIVER_NOT_EXPORTED);
		else
			getActivity().registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
	}
	/**
	 * Unregisters the receiver registered in onResume; the two calls must stay paired or the next
	 * unregister throws.
	 */
	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(receiver);
	}
	/**
	 * Every request is tagged with this fragment, so cancelAll(this) drops replies that would
	 * otherwise reach views that no longer exist.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
			mQueue = null;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// Get Volley Request Queue
		if (mQueue == null)
			mQueue = Volley.newRequestQueue(getActivity());

		// rootView is kept because onPostExecute looks up the list and empty views through it
		// later.
		rootView = inflater.inflate(R.layout.vehicledisplay, container,
				false);

		try{
			VehiclesNewActivity = this;
		}catch(Exception le) {
			le.printStackTrace();
		}

		// The cast fails if the host is not an AppCompatActivity; any failure only skips setting
		// the title.
		try{
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("My Vehicles");
		}catch (Exception le) {
			le.printStackTrace();
		}
		catch (Error le) {
			le.printStackTrace();
		}

		// Sets an empty click listener on the toolbar found through the static
		// MainActivity.MainActivit reference; errors are printed and ignored.
		try{
			((Toolbar) MainActivity.MainActivit
					.findViewById(R.id.toolbar_actionbar))
					.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// clicks on the toolbar are consumed without action
				}
			});
		}catch (Exception le) {
			le.printStackTrace();
		}
		catch (Error le) {
			le.printStackTrace();
		}

		// A queue is only created here if none exists yet. It is stopped in onDestroy.
		if (mQueue == null)
			mQueue = Volley.newRequestQueue(getActivity());

		// The ride and redirect keys read here decide, throughout the fragment, whether choosing a
		// vehicle returns a result and finishes the host activity.
		try {
			Bundle bundle=getArguments();
			if (bundle != null) {
				insurance_status=bundle.getString("insurance_status");
				mEmissionStatus = bundle.getString("emission_status");
				RideUpdateKey = bundle.getString("RideUpdateKey");
				Create_RideKey = bundle.getString("Create_RideKey");
				Insurance_Check = bundle.getString("Insurance_check");
				Redirect_to = bundle.getString("Redirect_to");
				DeepLink_Key = bundle.getString("DeepLink_Key");
			}
		}catch(Exception e){e.printStackTrace();}
		// Delete messages are resolved now because the receiver needs them once a service reply
		// arrives.
		mNoDeleteVeh=getString(R.string.noDeleteVeh);
		mErrDeleteVeh=getString(R.string.errDeleteVeh);
		mDeleteVeh=getString(R.string.deleteVeh);

		// Get Email Id From Shared Preferences.
		mEml = RAPreferenceManager.getString("email", getActivity());
		mUserId = RAPreferenceManager.getString("user_id", getActivity());
		mFbId = RAPreferenceManager.getString("fb_id", getActivity());
		mNoVehicle = getString(R.string.novehicle);
		// Stored check_dob value; when it equals "valid dob", ignoring case, both the add and the
		// update buttons show the underage dialog instead.
		mcheckdob = RAPreferenceManager.getString("check_dob", getActivity());

		ridecontroller = new RidesSQLController(getActivity());
		mProgress = (ProgressBar) rootView.findViewById(R.id.progress);

		// The dialog is shown until a vehicle response arrives, the request fails, or no
		// connection is found on resume.
		try {
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading vehicle details...");
			pDialog.setIndeterminate(false);
			pDialog.show();
		} catch (Exception le) {

		}


		// Add flow: age check, then connection check, then a request for the vehicle limit that
		// decides whether AddVehicle opens.
		okButton=(Button)rootView.findViewById(R.id.vehicledisplay_addnew);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mcheckdob.equalsIgnoreCase("valid dob"))
		 		{
		          showDialogBox("Sorry you are underaged to offer a ride, however, you can join or create rides using 'Need A Ride'.",0);
		    	}
				else{
					cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
		    		isInternetPresent1 = cd1.isConnectingToInternet();
			 	  	if(!isInternetPresent1){
			 	  		alertInternet();
			 	  	}else{
			 	  		// The inline progress bar stays visible until the limit request succeeds
			 	  		// or fails.
			 	  		mProgress.setVisibility(View.VISIBLE);
			 	  	getAddVehicleLimit(CHTTPAddress.URL_GET_VEHILCES_COUNT);
			 	    }
			 	  	
			 	}
			  
				}
		});
		
		// TextView with the platform empty id, used to show the no-vehicle text when the list is
		// hidden.
		msg = (TextView) rootView.findViewById(android.R.id.empty);
	

		return rootView;
	}

	/**
	 * Maps the delete service's code to UI: "211" shows noDeleteVeh and "213" shows errDeleteVeh
	 * as dialogs, while "212" shows deleteVeh as a toast, empties the shared list, redraws and
	 * fetches again. Any other code does nothing.
	 */
	protected void ReturnFrmJson(String strResult) {
		 if(strResult.equals("211"))
		 {
			 showDialogBox(mNoDeleteVeh,0);
		 }
		 else if(strResult.equals("213"))
		 {
			 showDialogBox(mErrDeleteVeh,0);
		 }
		 else if(strResult.equals("212"))
		 {
			showToastMessage(mDeleteVeh,0);
			// Clearing the shared list first empties the adapter at once, so the deleted row
			// disappears before the new response arrives.
			mVehicleList.clear();
			refreshList();
			getUserVehicles(urlUserVehicle);
		 }
	}
	
	
	// Method to getting User Vehicle Details
	public void getUserVehicles(String url)
	{
		// Posts user_id to the given URL. A reply is handed to vehicleResponse for parsing and
		// display, and a failure shows a toast and closes the loading dialog.
		StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Parsing User Vehicle Details
          		vehicleResponse mTask=new vehicleResponse();
                // The thread pool executor keeps the Jackson parse off the main thread and does
                // not wait behind other AsyncTasks on the serial executor.
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try{
					Toast.makeText(getActivity(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
					pDialog.dismiss();
				}catch(Exception e)
				{
				 e.printStackTrace();
				}
			}
		}){
			 @Override
			 protected Map<String,String> getParams(){
			     Map<String,String> params = new HashMap<String,String>();
			     params.put("user_id", mUserId);
			     params = checkParams(params);
			     return params;
			 }
			 @Override
			  public Map<String, String> getHeaders() throws AuthFailureError {
			  Map<String, String> headers = new HashMap<String, String>();
			  String auth = "application/x-www-form-urlencoded";
			  headers.put("Content-Type", auth);
			  return headers;
			 }
			
		};
		
		// Volley's DefaultRetryPolicy takes a timeout, a maximum retry count and a backoff
		// multiplier; with a count of -1 no retry is attempted, so the first timeout goes straight
		// to the error listener.
		RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f);
		strReq.setRetryPolicy(policy);
		// Tagging with this fragment lets onDestroy cancel the request.
		strReq.setTag(this);
		mQueue.add(strReq);
	}
	
	
	 /**
	  * Parses the list response off the main thread into vehicleBeans, then builds the list or the
	  * empty message on the main thread.
	  */
	 private class vehicleResponse extends AsyncTask<String, String, String> {
	        @Override
	        protected void onPreExecute() {
	        	super.onPreExecute();
	        }
	        @Override
	        protected String doInBackground(String... params) {
	            // The raw text is passed through unchanged so onPostExecute can store it even when
	            // parsing fails.
	            String result = params[0];

                org.codehaus.jackson.map.ObjectMapper mapper = new org.codehaus.jackson.map.ObjectMapper();
				org.codehaus.jackson.JsonFactory f = new org.codehaus.jackson.JsonFactory();

				try{													
					// JSON arrays become Java arrays instead of Lists when the target type does
					// not say otherwise.
					mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
					org.codehaus.jackson.JsonParser jp = f.createJsonParser(result.toString());

					// Fields in the response that VehiclesData does not declare are skipped
					// instead of failing the parse.
					mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

					// If parsing throws, vehicleBeans keeps its earlier value, which is null on
					// the first load.
					vehicleBeans = mapper.readValue(jp, VehiclesData.class);
                  
				}catch(Exception e){															
					e.printStackTrace();
				}
	        	return result;			   
	        }
	     
	        @Override
	        protected void onPostExecute(String result) {
	        	if(result!=null)
	        	{
	            	try{
	                	// Stores the raw response under (user, "ixraren", "vehicle"). It is then
	                	// read back so the visibility check below sees the stored copy.
	                	ridecontroller.insertRide(mUserId,mType,mSubType,result);
	                }catch(NullPointerException ne)
	                {
						ne.printStackTrace();
	                }
				}
	        	
	        	// Reading the stored copy back means the visibility check below depends on what
	        	// ridecontroller returns, not directly on the network text.
	        	try{
                mMyRides = ridecontroller.getAllData(mUserId,mType,mSubType);
                }catch(NullPointerException ne)
                {
					ne.printStackTrace();
                }
	        	
	        	// With vehicleBeans null both reads throw and are caught, so mResponseCode and
	        	// mSize keep their earlier values.
	        	try{
	        		mResponseCode = vehicleBeans.getCode();
	        		mSize = vehicleBeans.getData().size();
	        	}catch(Exception e){
					e.printStackTrace();
				}
	        	
	        	try{
	        		// The stored text must be longer than 19 characters to count as a list; a
	        		// stored reply of 15 characters shows the no-vehicle text and hides the list.
	        		// A null mMyRides throws here and lands in the outer catch.
	        		if((mMyRides.length()>19 && mMyRides.length()>5)==false)
	        		{
	        			mProgress.setVisibility(View.GONE);
						ListView listView1 = (ListView) rootView.findViewById(android.R.id.list);
						listView1.setVisibility(View.GONE);
						msg.setVisibility(View.VISIBLE);
						msg.setText(mNoVehicle);
						if (pDialog != null) pDialog.dismiss();
	        		}else{
					if(mMyRides!=null)
					{
					if((mMyRides.length()>19 && mMyRides.length()>5)==false)
					{

						try{

							mProgress.setVisibility(View.GONE);
							cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
							isInternetPresent1 = cd1.isConnectingToInternet();
							if(!isInternetPresent1){
								alertInternet();
								msg.setText(mNoVehicle);

							}else{
								msg.setText(mNoVehicle);

							}

						}catch(Exception es)
						{
							es.printStackTrace();
						}

					}else
					{

						try{

							// Even when the stored text is long enough, a parse with no data array
							// still ends in the empty message.
							if(vehicleBeans.getData()!=null)
							{
								mProgress.setVisibility(View.GONE);// hide progress bar
								pDialog.dismiss();
								
								msg.setVisibility(View.GONE);
								listView = (ListView) rootView.findViewById(android.R.id.list);
								listView.setVisibility(View.VISIBLE);
								listView.setTextFilterEnabled(true);

								
								// Each response builds a new adapter, which also makes the parsed
								// list the fragment's shared mVehicleList.
								ca = new CustomAdapter(getActivity(), vehicleBeans.getData(),R.layout.vehicledisplayall);
								listView.setAdapter(ca);	// set list view to all vehicle information list.

							}else{
								mProgress.setVisibility(View.GONE);// hide progress bar
								pDialog.dismiss();
								ListView listView1 = (ListView) rootView.findViewById(android.R.id.list);
								listView1.setVisibility(View.GONE);
								msg.setVisibility(View.VISIBLE);
								msg.setText(mNoVehicle);
							}

						}catch(Exception f){
							// The fallback on any failure while binding: hide the list and show
							// the no-vehicle text.
							listView.setVisibility(View.GONE);
							msg.setVisibility(View.VISIBLE);
							msg.setText(mNoVehicle);
							f.printStackTrace();							
						}
					}
					}
	        		}
	        	}catch(Exception e){
					e.printStackTrace();
				}
	        	super.onPostExecute(result);
	        }
	 }
	
	/**
	 * Replaces each null value with an empty string. Only values of existing keys change during
	 * iteration, so the HashMap is not modified structurally; for example {user_id=null} becomes
	 * {user_id=""}.
	 */
	private Map<String, String> checkParams(Map<String, String> map){ 
	    Iterator<Entry<String, String>> pairs = map.entrySet().iterator();
	    while(pairs.hasNext()){
	        Entry<String, String> pair = pairs.next();
	        if(pair.getValue()==null){
	            map.put(pair.getKey(), "");
	        }
	    }
	    return map;
	}
	
	/**
	 * Request code 1 returns from AddVehicle and 11 from VehicleUpdate; a successful return
	 * reloads the list for both.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case VEH_ADD:	// this is Request Code.
			if (resultCode == Activity.RESULT_OK) {
				// Both clears run only for the add result; the second one is wrapped so a null
				// list cannot throw.
				if(mVehicleList!=null)
					mVehicleList.clear();
				try{
				mVehicleList.clear();
			} catch (Exception e) {
			}
				refreshList();
				getUserVehicles(urlUserVehicle);
			}
			
			// When opened to pick a vehicle for a ride, the extras the add screen returned are
			// passed straight back to the host and the host finishes. A null data intent throws
			// and is caught, so nothing is returned.
			try{
				if(Create_RideKey!=null || RideUpdateKey!=null)
				{
					Bundle extras = data.getExtras(); 
					Intent returnIntent = new Intent();
					// get data from intent
					returnIntent.putExtra("vehicle_reg",extras.getString("vehicle_reg"));
					returnIntent.putExtra("vehicle_cap",extras.getString("vehicle_cap"));
					returnIntent.putExtra("vehicle_insurer",extras.getString("vehicle_insurer"));
					returnIntent.putExtra("vehicle_type",extras.getString("vehicle_type"));
					returnIntent.putExtra("insurance_expiry_date",extras.getString("insurance_expiry_date"));
					returnIntent.putExtra("vehicleSeqId",extras.getString("vehicleSeqId"));
					returnIntent.putExtra("vehicle_kind",extras.getString("vehicle_kind"));
					returnIntent.putExtra("vehicle_owner_name",extras.getString("vehicle_owner_name"));
					returnIntent.putExtra("insured_company_name",extras.getString("insured_company_name"));
					returnIntent.putExtra("insurance_id",extras.getString("insurance_id"));
					returnIntent.putExtra("insurance_url",extras.getString("insurance_url"));
					// rc_url is filled from the rc_url extra.
					returnIntent.putExtra("rc_url",extras.getString("rc_url"));
					returnIntent.putExtra("vehiclemodel",extras.getString("vehiclemodel"));
					// set intent data and set result			        
					getActivity().setResult(Activity.RESULT_OK, returnIntent);
					getActivity().finish();
				}
			}catch(Exception ss){ss.printStackTrace();}
			
			break;
		// Request code 11 is the update screen started from a row's update button.
		case 11:			// update request code.
			if(resultCode == Activity.RESULT_OK)
			{

				mVehicleList.clear();
				refreshList();
				getUserVehicles(urlUserVehicle);
			}
			// With the Insurance_check argument set, the host finishes after an update whether or
			// not it succeeded.
			if(Insurance_Check!=null)
			{
				getActivity().finish();
			}
			break;
		}
		
	}
	
	/**
	 * Confirms that a default was chosen. On OK, if any of the ride or redirect keys is set, it
	 * returns the fields of mVehList, the row set by the latest click, and finishes the host.
	 */
	public void Dafault_Vehicle_popup()
	{
		final Dialog dialog = new Dialog(getActivity());
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.custom_default_dialog);
	    dialog.setCanceledOnTouchOutside(false);
	    TextView msg = (TextView) dialog.findViewById(R.id.mTxtMsg);
	    
	    TextView btnCancel = (TextView) dialog.findViewById(R.id.OK);
	    btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				if(RideUpdateKey!=null || Create_RideKey!=null || Redirect_to!=null)
				{
					Intent returnIntent = new Intent();
					
					returnIntent.putExtra("vehicle_reg",mVehList.getRegNo());
					returnIntent.putExtra("vehicle_cap",mVehList.getCapacity());
					returnIntent.putExtra("vehicle_insurer",mVehList.getInsurerName());
					returnIntent.putExtra("vehicle_type",mVehList.getVehicleType());
					returnIntent.putExtra("vehicle_kind",mVehList.getVehicleKind());
					
		    		  // set intent data and set result
		    		  getActivity().setResult(Activity.RESULT_OK, returnIntent);
		    		  getActivity().finish();
				}
				
	    		  
			}
		});
	    dialog.show();
	}
	
	/**
	 * Posts userId and vehicleSeqId to the default-vehicle URL and blocks until the reply is read,
	 * so it is called only from worker threads. The local preferences are written only after the
	 * request and read finish without throwing.
	 */
	private void SetDefaultVehicles(String vehicleSeqId,
			final String vehregno, final String vehicle_type,	final String vehiclemodel, final String capacity, final String insurer_name, final String insurance_expiry_date) {
		BufferedReader rd = null;
		try
		{
			CHttpHandler httpHandler = new CHttpHandler();

			List<NameValuePair> params = new ArrayList<NameValuePair>(5); 															
			params.add(new BasicNameValuePair("userId", mUserId));					
			params.add(new BasicNameValuePair("vehicleSeqId", vehicleSeqId));										

			// The reply body is read to the end, but its content is not examined before the
			// preferences are saved.
			HttpResponse res = httpHandler.POST(setDefaultsVehicles,
					params);

			rd = new BufferedReader(new InputStreamReader(res.getEntity()
					.getContent()));

			StringBuffer result = new StringBuffer("");
			String line ="";
			String NL = System.getProperty("line.separator");
			while ((line = rd.readLine()) != null){
				result.append(line + NL);
			}
			rd.close();

			// These keys hold the chosen vehicle's details for other screens that read the
			// default.
			RAPreferenceManager.putString("default_vehicle_seq_id",vehicleSeqId,getActivity());
			RAPreferenceManager.putString("default_vehregno",vehregno,getActivity());
			RAPreferenceManager.putString("default_vehicle_type",vehicle_type,getActivity());
			RAPreferenceManager.putString("default_vehicle_capacity",capacity,getActivity());
			RAPreferenceManager.putString("default_vehicle_model",vehiclemodel,getActivity());
			RAPreferenceManager.putString("user_last_veh_insurancename",insurer_name,getActivity());
			RAPreferenceManager.putString("user_selected_veh_exp_date",insurance_expiry_date,getActivity());
		}catch(Exception  e)
		{
			e.printStackTrace();
		}
		catch(OutOfMemoryError e )
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{	
				if(rd!=null)
					rd.close();
				
			}catch(Exception e)
			{
			}
			catch(OutOfMemoryError e){}
		}
 }
	
	
	/**
	 * Asks the server whether another vehicle may be added; only the reply code "1211" opens
	 * AddVehicle, and any other code shows the server's message.
	 */
	public void getAddVehicleLimit(String url)
	{
		StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
          			JSONObject jObj = new JSONObject (String.valueOf(response));

          			String code = jObj.getString("code");
          			String mResponseMsg = jObj.getString("message");
          			
          			if(code!=null && code.equals("1211"))
          			{
          				// Started for result with VEH_ADD so that onActivityResult reloads the
          				// list when the add succeeds.
          				Intent intent = new Intent(getActivity(), AddVehicle.class);
    	     	  	    intent.putExtra("insurance_status", insurance_status);
    	     	  	    intent.putExtra("emission_status", mEmissionStatus);
    	     	  	    intent.putExtra("Create_RideKey",Create_RideKey);
    	     	  	    startActivityForResult(intent, VEH_ADD);
          			}else {
                     	showToastErrorMessage(mResponseMsg, 0);
                    }
          			
          		}catch(Exception event)
          		{
          			event.printStackTrace();
          		}
				
				try{
					// Hidden after every reply, whatever its content, since the button click
					// showed it.
					mProgress.setVisibility(View.GONE);
				}catch(Exception es){
					es.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try{
				// A non-null message is logged and shown. Otherwise a generic message is shown.
				mProgress.setVisibility(View.GONE);
				if(error.getMessage()!=null)
				{
					Log.d("Error: ", error.getMessage());
					Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getActivity(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
				}
				}catch(Exception e)
				{
				e.printStackTrace();
				}
				
			}
		}){
			 @Override
			 protected Map<String,String> getParams(){
			     Map<String,String> params = new HashMap<String,String>();
			     params.put("user_id", mUserId);
			     params = checkParams(params);
			     return params;
			 }
			 
			 @Override
			  public Map<String, String> getHeaders() throws AuthFailureError {
			  Map<String, String> headers = new HashMap<String, String>();
			  String auth = "application/x-www-form-urlencoded";
			  headers.put("Content-Type", auth);
			  return headers;
			 }
			
		};
		
		RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f);
		strReq.setRetryPolicy(policy);
		strReq.setTag(this);
		mQueue.add(strReq);
}

/**
 * Inner class, so each row can use the fragment's fields, its dialogs and startActivityForResult
 * directly.
 */
public class CustomAdapter extends BaseAdapter {
	
	Activity activity;
	int resId;
	
	/**
	 * -1 means no row was picked in this adapter, so the server's isDefault flag decides the
	 * checkbox. Once a row is picked, only that position is checked.
	 */
	Integer selected_position=-1;
	
	/**
	 * Sharing the list with the fragment means clearing mVehicleList also empties this adapter.
	 */
	CustomAdapter(Activity ac, ArrayList<MultipleRow> veh, int id) {
		this.activity = ac;
		VehiclesNew.this.mVehicleList = veh;
		this.resId = id;
	}

	@Override
	public int getCount() {
		return mVehicleList.size();
	}

	@Override
	public Object getItem(int position) {
		return mVehicleList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Positions serve as ids because the rows carry no stable id here.
		return position;
	}

	public class ViewHolder {

		public TextView vehType, vehName, vehRegNo, vehCapacity,update, delete;
		public ImageView Vehicle_Image;
		public CardView card_view;
		public CheckBox default_veh;
		public TextView default_veh_txt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		LayoutInflater inflater;

		// Rows are recycled: a new view is inflated only when none is given, and its looked-up
		// children are kept in the tag.
		if (convertView == null) {

			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(resId, null);

			holder = new ViewHolder();
			holder.vehType = (TextView) convertView
					.findViewById(R.id.vehicle_vtype);
			holder.vehName = (TextView) convertView
					.findViewById(R.id.vehicle_vname);
			holder.vehRegNo = (TextView) convertView
					.findViewById(R.id.vehicle_regno);
			holder.vehCapacity = (TextView) convertView
					.findViewById(R.id.vehicle_capacity);

			holder.Vehicle_Image = (ImageView) convertView
					.findViewById(R.id.groupImg1);
			holder.card_view = (CardView) convertView
					.findViewById(R.id.card_view);

			holder.update = (TextView) convertView.findViewById(R.id.update);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);

			holder.default_veh=(CheckBox)convertView.findViewById(R.id.default_veh); 
			 holder.default_veh_txt=(TextView)convertView.findViewById(R.id.default_veh_txt);
		

			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each bind overwrites the shared mVehList, so it ends up holding the last row drawn, not
		// the one shown in a dialog.
		mVehList = mVehicleList.get(position);

		holder.vehName.setVisibility(View.GONE);
		// Capacity must parse as an integer, and one seat is taken off; for example "5" shows "4
		// Free Seats". This line is outside any try.
		int mSeat = Integer.valueOf(mVehList.getCapacity()).intValue()-1;
		holder.vehCapacity.setText(String.valueOf(mSeat)+" Free Seats");
		holder.vehRegNo.setText(mVehList.getRegNo());

		
		try {
			// A null model shows only the vehicle type.
			if (mVehList.getVehicleModel() == null) {
				holder.vehType.setText(mVehList.getVehicleType());
				holder.vehName.setVisibility(View.GONE);
			} else if (mVehList.getVehicleModel().trim().equals("")) {
				holder.vehType.setText(mVehList.getVehicleType());
				holder.vehName.setVisibility(View.GONE);
			} else {
				holder.vehType.setText(mVehList.getVehicleType() + " : "
						+ mVehList.getVehicleModel());
				holder.vehName.setVisibility(View.GONE);
			}
		} catch (Exception le) {
			le.printStackTrace();
		}
		
		// Clearing the listener first stops setChecked below from firing the old listener of a
		// recycled view.
		holder.default_veh.setOnCheckedChangeListener(null);
		try{
			String default_vehicle=mVehList.getIsDefault();
			// For example, rows with isDefault "1" are checked until the user picks one; after
			// picking position 2, only position 2 is checked and the server flag is ignored.
			if (default_vehicle != null && default_vehicle.equalsIgnoreCase("1")&& selected_position == -1) {
				holder.default_veh.setChecked(true);
			}
			else{
				if(position == selected_position){
					holder.default_veh.setChecked(true);
				}
				else{
					holder.default_veh.setChecked(false);
				}
			
			}}catch(Exception e){ e.printStackTrace(); }
		
		try{
			// With a single vehicle there is nothing to choose between, so the default controls
			// are hidden.
			if(mSize==1)
			{
				holder.default_veh.setVisibility(View.GONE);
				holder.default_veh_txt.setVisibility(View.GONE);
			}
			else{
				holder.default_veh.setVisibility(View.VISIBLE);
				holder.default_veh_txt.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){ e.printStackTrace(); }
		

		
			try{
			
				// Types are matched by lower-case substring in a fixed order, and the first match
				// wins, so "cab" is tested before "car". A type that matches none leaves whatever
				// image the recycled view already had.
				if(mVehList.getVehicleType()!=null && (mVehList.getVehicleType()).equalsIgnoreCase("null") == false)
				{
					 holder.Vehicle_Image.setTag(position);	
					
					if ((mVehList.getVehicleType()).toLowerCase()
							.contains("cab")) {		
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.cab_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					} else if ((mVehList.getVehicleType()).toLowerCase()
							.contains("car")) {
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.car_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					} else if ((mVehList.getVehicleType()).toLowerCase()
							.contains("bike")) {
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.bike_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					} else if ((mVehList.getVehicleType()).toLowerCase()
							.contains("auto")) {
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.auto_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					} else if ((mVehList.getVehicleType()).toLowerCase()
							.contains("tempo")) {
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.van_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					} else if ((mVehList.getVehicleType()).toLowerCase()
							.contains("suv")) {
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.suv_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					} else if ((mVehList.getVehicleType()).toLowerCase()
							.contains("bus")) {
						Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grn);
						holder.Vehicle_Image.setImageBitmap(bm);
					}				               
				}
			}catch(Exception es){ es.printStackTrace(); }	
		
		
		
		// Alternates card colours: odd positions use strip_even1 and even positions strip_odd1.
		if (position % 2 == 1) {
			holder.card_view.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.strip_even1));
		} else {
			holder.card_view.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.strip_odd1));
		}
		
		// Update flow: connection check, age check, then VehicleUpdate with every field of the row
		// and the status arguments, started for result with code 11.
		holder.update.setTag(position);
		holder.update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
				isInternetPresent1 = cd1.isConnectingToInternet();				
				mVehList = mVehicleList.get(position);

				if (!isInternetPresent1) {
					alertInternet();
				} else {
					if(mcheckdob.equalsIgnoreCase("valid dob"))
			 		{
			          showDialogBox("Sorry you are underaged to offer a ride, however, you can join or create rides using 'Need A Ride'.",0);
			    	}else{
			    		Intent intent = new Intent(getActivity(),VehicleUpdate.class); 
			    		intent.putExtra("email", mEml);
			    		intent.putExtra("fbid", mFbId);
			    		intent.putExtra("vehicleSeqId", mVehList.getVehicleSeqId());
                        intent.putExtra("vehicletype", mVehList.getVehicleType());											                       
                        intent.putExtra("vehiclemodel", mVehList.getVehicleModel());
                        intent.putExtra("vehicleregno", mVehList.getRegNo());
                        intent.putExtra("welcomevehicle", "welcomevehicle");	
                        intent.putExtra("capacity",mVehList.getCapacity());									                        
                        intent.putExtra("rc_url", mVehList.getRcUrl());									                        
                        intent.putExtra("insurance_url", mVehList.getInsuranceUrl());
                        intent.putExtra("insurance_expiry_date", mVehList.getInsuranceExpiryDate());
                        intent.putExtra("insurance_id", mVehList.getInsuranceId()); 
                        intent.putExtra("insured_company_name", mVehList.getInsuredCompanyName());
                        intent.putExtra("insurer_name", mVehList.getInsurerName());
                        intent.putExtra("vehicle_owner_name", mVehList.getVehicleOwnerName());
                        intent.putExtra("vehicle_kind", mVehList.getVehicleKind());
                        intent.putExtra("Pucc_No",mVehList.getPucc_id());
            	        intent.putExtra("Pucc_Validity_date",mVehList.getEmission_expiry_date());
            	        intent.putExtra("Pucc_url",mVehList.getEmission_url());
                        intent.putExtra("insurance_status", insurance_status);
                        intent.putExtra("emission_status", mEmissionStatus);
                        startActivityForResult(intent,11);
			    	}
				}
			}
		});

		holder.delete.setTag(position);
		// Delete flow: connection check, a yes/no dialog, then DeleteVehicleService; the reply
		// comes back through the broadcast receiver to ReturnFrmJson.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
				isInternetPresent1 = cd1.isConnectingToInternet();

				mVehList = mVehicleList.get(position);
				
				if (!isInternetPresent1) {
					alertInternet();
				} else {

					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom);
					TextView text = (TextView) dialog.findViewById(R.id.text);
					text.setText("Would you really like to delete this vehicle?");

					final TextView dialogButtonYes = (TextView) dialog
							.findViewById(R.id.dialogButtonYes);
					final TextView dialogButtonNo = (TextView) dialog
							.findViewById(R.id.dialogButtonNo);

					dialogButtonYes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

							// Replaces the fragment's dialog, so the receiver dismisses this
							// "Deleting..." dialog when the service reports RESULT_OK.
							pDialog = new ProgressDialog(getActivity());
							pDialog.setMessage("Deleting...");
							pDialog.setIndeterminate(false);
							pDialog.setCancelable(true);
							pDialog.show();
							cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
				  	    		isInternetPresent1 = cd1.isConnectingToInternet();				  	  		
				  	    		if (!isInternetPresent1) {
				  	    		    pDialog.dismiss();
				  	    			alertInternet();
				  	    		}else{
				  	  			// The service gets the delete URL, the vehicle sequence id and the
				  	  			// user id; mVehList was set to this row when the delete button was
				  	  			// clicked.
				  	  			Intent i = new Intent(getActivity(),DeleteVehicleService.class);
				  	  			i.putExtra("DeleteVehicle", urlVehicleDelete);
				  	  			i.putExtra("vehicleSeqId",mVehList.getVehicleSeqId());
				  	  			i.putExtra("user_id",mUserId);
				  	  			getActivity().startService(i);
				  	    	}
						}
					});
					
					// Either way the dialog closes; without a connection the alert is shown as
					// well.
					dialogButtonNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							cd1 = new ConnectionDetector(VehiclesNew.this.getActivity());
				  	    		isInternetPresent1 = cd1.isConnectingToInternet();				  	  		
							if (!isInternetPresent1) {
								// The confirmation dialog is closed before the connection alert.
								dialog.dismiss();
							    alertInternet();

								}else{
									dialog.dismiss();
								}
							}
						});
					
					dialog.show();
				}
			}
		});
		
		// Row click: with a ride key it returns the row's fields and finishes the host. The
		// default-vehicle step below then runs in both cases.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				mVehList = mVehicleList.get(position);  
				if(RideUpdateKey!=null || Create_RideKey!=null)
				{
					Intent returnIntent = new Intent();
	    		  // get data from intent
					returnIntent.putExtra("vehicle_reg",mVehList.getRegNo());
					returnIntent.putExtra("vehicle_cap",mVehList.getCapacity());
					returnIntent.putExtra("vehicle_insurer",mVehList.getInsurerName());
					returnIntent.putExtra("vehicle_type",mVehList.getVehicleType());
					returnIntent.putExtra("insurance_expiry_date",mVehList.getInsuranceExpiryDate());
					returnIntent.putExtra("vehiclemodel",mVehList.getVehicleModel());
					returnIntent.putExtra("rc_url",mVehList.getRcUrl());
					returnIntent.putExtra("insurance_url",mVehList.getInsuranceUrl());
					returnIntent.putExtra("insurance_id",mVehList.getInsuranceId());
					returnIntent.putExtra("insured_company_name",mVehList.getInsuredCompanyName());
					returnIntent.putExtra("vehicle_owner_name",mVehList.getVehicleOwnerName());
					returnIntent.putExtra("vehicle_kind",mVehList.getVehicleKind());
					returnIntent.putExtra("vehicleSeqId", mVehList.getVehicleSeqId());
					returnIntent.putExtra("Default_Vehicles", "Default_Vehicles");
	    		  
	    		  getActivity().setResult(Activity.RESULT_OK, returnIntent);
	    		  getActivity().finish();
				}
				/* Default vehicle */

					mVehList = mVehicleList.get(position);
					selected_position=position;
								// Captures the row before starting the thread, so later binds that
								// overwrite mVehList cannot change which vehicle is saved.
								final MultipleRow row = mVehList;
								// The default is saved on a background thread. It uses the row
								// captured here, so rows bound later cannot change which vehicle
								// is saved.
								new Thread(new Runnable() {
							     
							             @Override
							             public void run()  {
							            	 SetDefaultVehicles(row.getVehicleSeqId(),row.getRegNo(),row.getVehicleType(),row.getVehicleModel(),row.getCapacity(),row.getInsurerName(),row.getInsuranceExpiryDate());
								     }
								}).start();
								
								try {

									if(selected_position==position)
									{
										holder.default_veh.setChecked(true);
									}
									else{

										holder.default_veh.setChecked(false);
									}}catch (Exception ex) {
										ex.printStackTrace();
									}

								// Redraws every row so each checkbox follows selected_position and
								// the earlier default is unchecked.
								notifyDataSetChanged();
			}
		});
	
		// The checkbox is wired after its state is bound, so binding never starts a save.
		holder.default_veh.setTag(position);
	    // Checking the box fires this listener. The previous listener is cleared before the
	    // checked state is bound, so binding does not fire it.
	    holder.default_veh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only checking a box acts; unchecking is ignored, so one row stays the selection
				// until another is picked.
				if (isChecked) {

					mVehList = mVehicleList.get(position);
					
					selected_position=position;
								final MultipleRow row = mVehList;
								new Thread(new Runnable() {
							     
							             @Override
							             public void run()  {
							            	 SetDefaultVehicles(row.getVehicleSeqId(),row.getRegNo(),row.getVehicleType(),row.getVehicleModel(),row.getCapacity(),row.getInsurerName(),row.getInsuranceExpiryDate());
								     }
								}).start();
								
								// Without a ride key the confirmation popup is shown; with one,
								// the row's fields are returned and the host finishes at once.
								if(RideUpdateKey==null && Create_RideKey==null )
								{
									Dafault_Vehicle_popup();
								}else{
									Intent returnIntent = new Intent();
									returnIntent.putExtra("vehicle_reg",mVehList.getRegNo());
									returnIntent.putExtra("vehicle_cap",mVehList.getCapacity());
									returnIntent.putExtra("vehicle_insurer",mVehList.getInsurerName());
									returnIntent.putExtra("vehicle_type",mVehList.getVehicleType());
									returnIntent.putExtra("vehicle_kind",mVehList.getVehicleKind());
									returnIntent.putExtra("Default_Vehicles", "Default_Vehicles");
					    		  
					    		  getActivity().setResult(Activity.RESULT_OK, returnIntent);
					    		  getActivity().finish();
								}
								
								try {

									if(selected_position==position)
									{
										holder.default_veh.setChecked(true);
									}
									else{

										holder.default_veh.setChecked(false);
									}}catch (Exception ex) {
										ex.printStackTrace();
									}

								// Rebinding applies selected_position to all rows, so the earlier
								// checked row is cleared.
								notifyDataSetChanged();
					}
			}
		});
	
		
		return convertView;
	}
}	// inner class
}
