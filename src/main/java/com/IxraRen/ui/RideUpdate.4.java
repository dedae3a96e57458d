package com.IxraRen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback
{
	private String mWayPoints, mSameOfferedRide, mUpdateRide, mErrUpdateRide, mNoTravelWith, mPoolCategory, mPoolScope, mDate, mTime, mVehRegNo, ridetype, mVia, mDateExceed, mCurDateTime, mCode;  
	private TextView  mSpnrTime;
	private String mOfficeRideType, mGroupCategory, mCostType, mTotalDistance, mTotalDuration, mCostMax="0";
	private RequestQueue mQueue;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private GoogleMap googleMap;

	@Override
	public void onMapReady(GoogleMap mMap){
		try {
			boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.style_json));
			if (!success) {
				Log.e("MapsActivityRaw", "Style parsing failed.");
			}
		} catch (Resources.NotFoundException e) {
			Log.e("MapsActivityRaw", "Can't find style.", e);
		}

		try {
			
			// Starts the camera at zoom 5 before any ride data is drawn.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.593684,78.96288), 5));
			
		} catch (Exception e) {
		}
	
		try {
			googleMap = mMap;
			googleMap.getUiSettings().setMyLocationButtonEnabled(false);
			googleMap.setTrafficEnabled(false);
			
			// Hands off to the no-argument onMapReady, which runs only after googleMap is
			// assigned; if it throws, the map settings above remain applied.
			onMapReady();  
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Without connectivity this only shows the alert and stays. Otherwise it opens
	 * Match_Suggestion with the current ride values, closes RideDetail if it is open, and finishes
	 * this activity.
	 */
	public void RefreshUpdate(){
		cd1 = new ConnectionDetector(getApplicationContext());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1)
		{
			alertInternet();
			
		}
		else{
			Intent intent = new Intent(getApplicationContext(), Match_Suggestion.class);
			intent.putExtra("Pool_ID", mPoolId);
			intent.putExtra("CreateRideKey", "CreateRideKey");
			intent.putExtra("Group_ID", mPoolScope);
			intent.putExtra("From_Location", mFromLocation);
			intent.putExtra("To_Location", mToLocation);
			intent.putExtra("Date", mDate);
			intent.putExtra("Time", mTime);
			intent.putExtra("PoolType", mPoolType);
			intent.putExtra("RideType", ridetype); 
			// Coordinates are passed as strings, so the receiver must read them with
			// getStringExtra.
			intent.putExtra("From_Lat", "" + mFromLat);
			intent.putExtra("From_Lng", "" + mFromLon);
			intent.putExtra("To_Lat", "" + mToLat);
			intent.putExtra("To_Lng", "" + mToLon);  
			intent.putExtra("pool_category", "" + mGroupCategory);
			startActivity(intent); 
			try
			{
				// The static RideDetail reference may be null or already finished; any exception
				// is logged and ignored so this activity still finishes.
				RideDetail.RideDetailActivity.finish();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finish();
		}
	   
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		} 
	}
	@Override
	public void onBackPressed()
	{   
		super.onBackPressed(); 
	}
	
	void showDialogBox1(String msg, final int code) 
	{
		try {
			AlertDialog alertDialog = new AlertDialog.Builder( RideUpdate.this).create();
			alertDialog.setTitle("Message");
			alertDialog.setIcon(R.drawable.info1);
			alertDialog.setMessage(msg);
			alertDialog.setCanceledOnTouchOutside(false);
			// Dismissing with OK always runs RefreshUpdate; the code argument is not used.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					RefreshUpdate(); 
				}
			});
			alertDialog.show();
		} catch (Exception e) {
		}
	}
	
	
	   
	public void ReturnFrmJson(String msg)
	{
		try {
			json = new JSONObject(msg);
			mCode = json.getString("code");
			json.getString("message");

			JSONArray arr_Div = json.getJSONArray("data");

			// Only the last element's distance and duration survive the loop; an empty "data"
			// array leaves mDistance and mDuration unchanged.
			for (int i = 0; i < arr_Div.length(); i++)
			{
				JSONObject c = arr_Div.getJSONObject(i);
				c.getString("poolId");
				mDistance = c.getString("distance");
				mDuration = c.getString("duration");
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		// mCode is only assigned inside the try; if the JSON fails before "code" is read, mCode
		// keeps its previous value, or is null and this line throws.
		if (mCode.equals("45")){
			pDialog.dismiss();
			showDialogBox(mDateExceed, 0);
		}
		else if (mCode.equals("43")){
			pDialog.dismiss();
		}
		else if (mCode.equals("41")){
			pDialog.dismiss();
			showDialogBox(mUpdateRide, 0);
			RefreshUpdate();
		}
		else if (mCode.equals("46")){
			pDialog.dismiss();
			showDialogBox(mCurDateTime, 0);
		}
		else if (mCode.equals("48")){
			pDialog.dismiss();
			showDialogBox(mSameOfferedRide, 0);
		}
		else if (mCode.equals("49")){
			pDialog.dismiss();
			showDialogBox(mNoTravelWith, 0);
		}
		else{
			if (mCode.equals("42")){
				pDialog.dismiss();
				showDialogBox(mErrUpdateRide, 0);
			}
			else
			{
				showDialogBox(mUpdateRide, 0);
			}
			RefreshUpdate();
		}
	}
	
public void updateNeededRide(String urlSearchCrtRideMatched){

    	
		// Volley POST carrying the ride update; the raw response is parsed off the main thread by
		// updateResponse rather than in onResponse.
		StringRequest postRequest = new StringRequest(Request.Method.POST, urlSearchCrtRideMatched,
				  new Response.Listener<String>() 
				  {
				      @Override
				      public void onResponse(String response) 
				      {
				    	  try {
							pDialog.dismiss();
						} catch (Exception e) {
						}
				    	
				    	  updateResponse updateResp = new updateResponse();
				    	  updateResp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
				    	   
				      }
				  },
				  new Response.ErrorListener()
				  {
				      @Override
				      public void onErrorResponse(VolleyError error)
				      {
				    	  Toast.makeText(RideUpdate.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
				      } 
				  }
				  ) {
				      @Override
				      protected Map<String, String> getParams()
				      {
				    	  // Params are built lazily when Volley sends the request, so mTime is
				    	  // read from mSpnrTime at send time, not when updateNeededRide is called.
				    	  Map<String, String>  params = new HashMap<String, String>();
				    	  mTime = mSpnrTime.getText().toString();
				    	  // Only ridetype "O" takes this branch; null or any other value falls to
				    	  // the second branch, which sends ridetype "N" plus fb_id and email.
				    	  if (ridetype != null && ridetype.equals("O")){
					    	  
					    	  params.put("userid", mUserId);
					    	  params.put("poolID", mPoolId);
					    	  params.put("from_location", mFromLocation);
					    	  params.put("from_lat", ""+mFromLat);
					    	  params.put("from_lon", ""+mFromLon);
					    	  params.put("to_location", mToLocation);
					    	  params.put("to_lat", ""+mToLat);
					    	  params.put("to_lon", ""+mToLon);
					    	  params.put("poolstartdate", mDate);
					    	  params.put("poolstarttime", mTime); 
					    	  params.put("pooltype", mPoolType);
					    	  params.put("ridemessage", "");
					    	  params.put("poolstatus", "A");
					    	  params.put("seatleft", seatleft);
					    	  params.put("vehregno", mVehRegNo);
					    	  params.put("ridetype", "O");
					    	  params.put("via", mVia);
					    	  params.put("waypoints", mWayPoints); 
					    	  params.put("via_lat", "");
					    	  params.put("via_lon", "");   
					    	  // cost and cost_type are sent either way; distance is added only
					    	  // when mTotalDistance is known. mCostMax starts as "0", so an
					    	  // unchanged cost posts "0".
					    	  if(mTotalDistance!=null){
					    		  params.put("distance", mTotalDistance);
					    		  params.put("cost", mCostMax);
					    		  params.put("cost_type", mCostType);
					    	  }else{
					    		  params.put("cost", mCostMax);
					    		  params.put("cost_type", mCostType); 
					    	  }
					    	  if(mTotalDuration!=null){
					    		  params.put("duration", mTotalDuration);
					    	  }
					    	
					    	  // Pool scope fields are sent only when both mDestLoc and mToLocation
					    	  // are set; otherwise the request carries no pool_category or scope
					    	  // keys at all.
					    	  if(mDestLoc!=null && mToLocation!=null) {
					    		  
					    		  // With no mPoolScope the ride is posted as category "9", key
					    		  // "poolscope" = "PUBLIC", Isoffice "1" and the literal string
					    		  // "NULL" for office_ride_type. The scoped branch uses the key
					    		  // "pool_scope" instead, so the two branches never send the same
					    		  // scope key.
					    		  if(mPoolScope==null){
					    			  
					    		  params.put("pool_category", "9");
					    		  params.put("poolscope", "PUBLIC");  
					    		  params.put("Isoffice", "1");   
				    			  params.put("office_ride_type", "NULL");
						    	  }else{
						    		  
						    	  params.put("pool_category", mPoolCategory);
						    	  params.put("pool_scope", mPoolScope);
						    	  params.put("office_ride_type", mOfficeRideType);
						    	  }
					    		  
					    	  }
				    		  
				    	  }else {
					    	  
					    	  params.put("userid", mUserId);
					    	  params.put("fb_id", mFbId);
					    	  params.put("email", mEml);
					    	  
					    	  params.put("poolID", mPoolId);
					    	  params.put("poolstartdate", mDate);
					    	  params.put("poolstarttime", mTime);
					  
					    	  params.put("pooltype", mPoolType);
					    	  params.put("from_location", mFromLocation);
					    	  params.put("from_lat", ""+mFromLat);
					    	  params.put("from_lon", ""+mFromLon);
					    	  params.put("to_location", mToLocation);
					    	  params.put("to_lat", ""+mToLat);
					    	  params.put("to_lon", ""+mToLon);
					    	  params.put("cost", mCostMax);
					    	  params.put("cost_type", mCostType); 
					    	  params.put("ridetype", "N");

					    	  params.put("ridemessage", "");
					    	  params.put("vehregno", mVehRegNo);  
					    	  
					    	  params.put("via", mVia);
					    	  params.put("waypoints", mWayPoints); 
					    	  params.put("via_lat", "");
					    	  params.put("via_lon", "");   
					    	  params.put("poolstatus", "A");
					    	  params.put("seatleft", mSeatLeft);

					    	  if(mTotalDistance!=null){
					    		  params.put("distance", mTotalDistance);
					    	  }
					    	  if(mTotalDuration!=null){
					    		  params.put("duration", mTotalDuration);
					    	  }
					    	  if(mDestLoc!=null && mToLocation!=null) {
					    		  if(mPoolScope==null){
					    			  params.put("pool_category", "9");
					    			  params.put("poolscope", "PUBLIC");  
					    			  params.put("Isoffice", "1");   
					    			  params.put("office_ride_type", "NULL");
						    	  }else{
						    	  params.put("pool_category", mPoolCategory);
						    	  params.put("pool_scope", mPoolScope);
						    	  params.put("office_ride_type", mOfficeRideType);
						    	  }
					    	  }
				    	  }  
					     
				          // Any field still null here is sent as an empty string.
				          return checkParams(params);
				      }
				      
				    @Override
				    public Map<String, String> getHeaders() throws AuthFailureError {
				        HashMap<String, String> headers = new HashMap<String, String>();
				        headers.put("Content-Type", "application/x-www-form-urlencoded");
				        return headers;

				    } 
				  };
				 // 30 second timeout per attempt with Volley's default retry count and backoff.
				 postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
					        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));      
			    // Tagging with the activity lets pending requests be cancelled by tag.
			    postRequest.setTag(this);
			    mQueue.add(postRequest);
    } 

	// Replaces null values with empty strings so the request can be encoded
	private Map<String, String> checkParams(Map<String, String> map){
	    for(Map.Entry<String, String> pairs : map.entrySet()){
	        if(pairs.getValue()==null){
	            map.put(pairs.getKey(), "");
	        }
	    }
	    return map;
	}
	
	
	
	 /**
	  * Selects myString in the spinner's adapter. getPosition returns -1 when the string is
	  * absent, and the adapter must be an ArrayAdapter of String or the cast fails.
	  */
	 public void setSpinnerValue(Spinner mytextspinner, String myString) {
			ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) mytextspinner
					.getAdapter();  

			int position = arrayAdapter.getPosition(myString);

			mytextspinner.setSelection(position);
		 } 
}
