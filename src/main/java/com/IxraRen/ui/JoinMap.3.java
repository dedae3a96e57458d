package com.IxraRen.ui;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class JoinMap extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
	
	private String mAddVeh,mExistVeh,mDeleteVeh,mNoDeleteVeh,mErrDeleteVeh;
	private Button mBackBtn,mVeh_Save;
	private RelativeLayout mIns_lyt,mPucc_lyt;
	private TextView mIns_txt,mPucc_txt;
	private RelativeLayout mVehicle_lyt;

	private LinearLayout mTab1_Layout,mVehicles_lyt1;
	private RelativeLayout mVehicles_lyt2;
	private LinearLayout mTab2_Layout;
	private View mTab_view1,mTab_view2;
	private int mTab_Highlight;
	private TextView mVeh_DetailTxt,mRegister_veh_txt;
	private String mVehModelLimit,mNoVehType,mNoVehRegNo,mNoVehCap,mValidVehCap;
	private String mV_Model,mV_RegNo,mV_type;private int atInitialRedirection;
	private RecyclerView mVehicleList;
	private String mEmissionId,mEmission_Date,mEmission_img_url;
	private String mVehicleSeqId,mRc_Url,mInsurance_Url,mInsuranceExpiryDate,mInsuranceId,mInsuredCompanyName,mInsurerName,mVehicleKind,mInsuranceStatus;
	private ImageView mRegister_veh_img;
	private Button mSubmit;
	private FrameLayout Vehicles_lyt_new;
	private ArrayAdapter<CharSequence> m_adapter_vehtype;
	private Spinner mSpinner_Veh_type;
	private EditText mVeh_Model,mVeh_RegNo,mVeh_Capacity;
	private String mVeh_AddCode;

	private void HighLightTab1(){
		mTab_view1.setVisibility(View.VISIBLE);
		mTab_view2.setVisibility(View.GONE);
		mVehicles_lyt1.setVisibility(View.VISIBLE);
		mVehicles_lyt2.setVisibility(View.GONE);
		// "Submit" is shown only when an existing registration number is present and mVeh_AddCode
		// is not "1211". Otherwise, with no number, the literal string "null", an empty value or
		// add code "1211", the button reads "Next".
		if((mVehRegNo!=null && !mVehRegNo.equals("null") && !mVehRegNo.equals("")) && (mVeh_AddCode==null || !mVeh_AddCode.equals("1211")))
			mVeh_Save.setText("Submit");
		else
			mVeh_Save.setText("Next");
	}
	
	/**
	 * Validates the vehicle form in a fixed order and stops at the first failure, which is
	 * reported and sends the user back to tab 1. Only input that passes every check opens
	 * AddVehicle or VehicleUpdate with request code 11.
	 */
	private void Update_Insurance_Emission(){
		int value = 0;
		mV_Model = mVeh_Model.getText().toString().trim();	
		mV_RegNo= mVeh_RegNo.getText().toString().trim();	
		mV_type = mSpinner_Veh_type.getSelectedItem().toString();
		mSeatLeft=mVeh_Capacity.getText().toString().trim();
		// The registration number is checked before the chain below; any result other than
		// "correct" is used directly as the error text.
		String flagReg=validate.checkVehRegNo(mV_RegNo);
		cd1 = new ConnectionDetector(getApplicationContext());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1)
			alertInternet();	
		else if(mV_type.equalsIgnoreCase("Select")){
			showDialogBox(mNoVehType,value);			
			mSpinner_Veh_type.requestFocus();
			HighLightTab1();	
			}		
		else if (mV_RegNo.length() == 0 && mSeatLeft.length() == 0)
			HighLightTab1();
		 else if (mV_Model == null || mV_Model.equals("")){
				showToastErrorMessage(mVehModelLimit, value);
				mVeh_Model.requestFocus(); 
				HighLightTab1();
			}  
		else if (mV_Model != null && !mV_Model.equals("") && mV_Model.length()>0&&(mV_Model.length()<3 || mV_Model.length()>30)){
				showToastErrorMessage(mVehModelLimit, value);
				mVeh_Model.requestFocus(); 
				HighLightTab1();
			}  
		else if (mV_RegNo == null || mV_RegNo.equals("")){
				showToastErrorMessage(mNoVehRegNo, value);
				mVeh_RegNo.requestFocus(); 
				HighLightTab1();
			}  		
		else if(!flagReg.equals("correct")){
			mVeh_RegNo.requestFocus();
			showToastErrorMessage(flagReg, value);
			HighLightTab1();
			}
		else if (mSeatLeft == null || mSeatLeft.equals("")){
				showToastErrorMessage(mNoVehCap, value);
				 mVeh_Capacity.requestFocus(); 
					HighLightTab1();
			}  
		else if (mSeatLeft.equals("0") || mSeatLeft.equals("00") || mSeatLeft.equals("01")){
			showToastErrorMessage(mValidVehCap, value);
			 mVeh_Capacity.requestFocus(); 
				HighLightTab1();
			}  
		else{  
			
            // Called before the extras are written; the fields it fills are then sent to the next
            // screen.
            GetVehicleData();
            Intent itvehID;
			
				// The button text chooses the target screen: "Add" opens AddVehicle, and any other
				// text opens VehicleUpdate.
				if (mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {
	            	itvehID = new Intent(getApplicationContext(), AddVehicle.class);
	            } else {
	            	itvehID = new Intent(getApplicationContext(), VehicleUpdate.class);
	            }
					itvehID.putExtra("vehicleSeqId",mVehicleSeqId);
					itvehID.putExtra("vehicletype", mV_type);
					itvehID.putExtra("vehiclemodel", mV_Model);
					itvehID.putExtra("vehicleregno",mV_RegNo);
					// The raw capacity text is sent here, not the trimmed mSeatLeft.
					itvehID.putExtra("capacity", mVeh_Capacity.getText().toString());
					itvehID.putExtra("rc_url", mRc_Url);
					itvehID.putExtra("insurance_url", mInsurance_Url);
					itvehID.putExtra("insurance_expiry_date", mInsuranceExpiryDate);
					itvehID.putExtra("insurance_id", mInsuranceId);	
					itvehID.putExtra("insured_company_name", mInsuredCompanyName);
					itvehID.putExtra("insurer_name", mInsurerName);
					itvehID.putExtra("vehicle_owner_name", "");
					itvehID.putExtra("vehicle_kind", mVehicleKind);	
					itvehID.putExtra("Pucc_No",mEmissionId);	
					itvehID.putExtra("Pucc_Validity_date",mEmission_Date);	
					itvehID.putExtra("Pucc_url",mEmission_img_url);	
					itvehID.putExtra("insurance_status", mInsuranceStatus);
					itvehID.putExtra("emission_status", mEmissionStatus);	
					itvehID.putExtra("Tab_Highlight", mTab_Highlight);				
					startActivityForResult(itvehID,11);	
								
			}
	}	
	/**
	 * Loads the message strings and binds the views. It must run before any method that reads
	 * these fields, or they will be null.
	 */
	private  void GetWidgetID()
		{
			mNoDeleteVeh = getString(R.string.noDeleteVeh);
			mErrDeleteVeh = getString(R.string.errDeleteVeh);
			mDeleteVeh = getString(R.string.deleteVeh);
			mNoVehType =getString(R.string.noVehType);
			mVehModelLimit=getString(R.string.vehModelLimit);
			mNoVehRegNo = getString(R.string.noVehRegNo);
			mNoVehCap =getString(R.string.noVehCap);
			mValidVehCap=getString(R.string.validVehCap);
			mExistVeh=getString(R.string.existVeh);
			mAddVeh=getString(R.string.addVeh);
			mRegister_veh_img=(ImageView)findViewById(R.id.register_veh_img);
			mRegister_veh_txt=(TextView)findViewById(R.id.register_veh_text);
			Vehicles_lyt_new = (FrameLayout) findViewById(R.id.vehicles_lyt_new);
			mBackBtn=(Button)findViewById(R.id.veh_back);
			mVeh_Save=(Button)findViewById(R.id.veh_btn);
			mVehicle_lyt=(RelativeLayout)findViewById(R.id.mVehicle_lyt);
			mVehicleList=(RecyclerView)findViewById(R.id.vehicle_list);
			mVeh_Model=(EditText) findViewById(R.id.veh_model);
			mIns_lyt = (RelativeLayout) findViewById(R.id.ins_lyt);
			mIns_txt = (TextView) findViewById(R.id.ins_txt);	
			mPucc_lyt = (RelativeLayout) findViewById(R.id.pucc_lyt);
			mPucc_txt = (TextView) findViewById(R.id.pucc_txt);
			mTab1_Layout=(LinearLayout)findViewById(R.id.mTab1_Layout);
			mVeh_DetailTxt=(TextView)findViewById(R.id.mVeh_DetailTxt);
			mTab_view1=(View)findViewById(R.id.tab_view1);
			mTab2_Layout=(LinearLayout)findViewById(R.id.mTab2_Layout);
			TextView document_tv = (TextView) findViewById(R.id.mDocument_DetailTxt);
			mTab_view2=(View)findViewById(R.id.tab_view2);
			mVehicles_lyt1=(LinearLayout)findViewById(R.id.mVehicles_lyt1);
			mVehicles_lyt2=(RelativeLayout)findViewById(R.id.mVehicles_lyt2);
			mSpinner_Veh_type =(Spinner)findViewById(R.id.spinner_veh_type);
			mVeh_RegNo=(EditText) findViewById(R.id.veh_regno);
			mVeh_Capacity=(EditText)findViewById(R.id.veh_capacity);
			mSeatMinus=(TextView)findViewById(R.id.minus_seat);
			mSeatPlus=(TextView)findViewById(R.id.plus_seat);
			// The seat plus and minus controls start disabled and not clickable.
			mSeatMinus.setEnabled(false);
			mSeatMinus.setClickable(false);
			mSeatPlus.setEnabled(false);
			mSeatPlus.setClickable(false);
			mSpinner_Veh_type.setPadding(6, 0, 50, 0);
			mVeh_RegNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			mVeh_Model
			.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS|InputType.TYPE_CLASS_TEXT);
			m_adapter_vehtype = ArrayAdapter.createFromResource(this,R.array.personalVehicleType, android.R.layout.simple_spinner_dropdown_item);
			m_adapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);        
			mSpinner_Veh_type.setAdapter(m_adapter_vehtype);
			// The vehicle-type spinner is populated from R.array.personalVehicleType, and its
			// selection is handled by setCapacityListener.
			mSpinner_Veh_type.setOnItemSelectedListener(setCapacityListener);		
			}
	private double mFromLat_drop,mFromLon_drop;
	private List<Address> mPickUpLocation_add_pk,mDropLocation_add_drop;
	private ProgressBar mProgressBar;
	private String mFrom_Location,mPoly_Line_Status;
	private String mPickUpLocation,mDropLocation,mPool_ID;
	private TextView PickUpLocation,DropLocation;
	private LatLng latLng_pkup,latLng_drop;
	private Marker marker1;
	GoogleMap googleMap;
	private int atInitial = 0;
	private ImageView mMarkerView_P, mMarkerView_D;
	private ImageView mMarkerView_P_test,mMarkerView_D_test;
	private FrameLayout pickup_frame_lyt,pickup_drop_frame_lyt,drop_frame_lyt;
	private FrameLayout Offer_veh_overlay;
	private void Change_PickUpLocation()
	{
		
		try
		{
			// An empty pickup field is filled first from mFromLocation and otherwise from
			// mSourceLoc, so the geocoding below has text to work with.
			if(PickUpLocation.getText().toString().length()==0)
			{
				
				if(mFrom_Location!=null && !mFrom_Location.equals(""))
					PickUpLocation.setText(mFrom_Location);
				else
					PickUpLocation.setText(mSourceLoc);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			atInitial=1;
			// A value of 4 is kept as it is; any other value becomes 2.
			if(atInitialRedirection!=4)
			atInitialRedirection=2;
			try
			{
				// A polyline that was refused earlier with OVER_QUERY_LIMIT is requested again
				// here before the markers are switched over.
				if(mPoly_Line_Status!=null && mPoly_Line_Status.equalsIgnoreCase("OVER_QUERY_LIMIT"))
					setPolyline();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// This switches the map into pickup-editing mode: only the pickup test marker and the
			// pickup frame stay visible, and the drop and offer overlays are hidden.
			mMarkerView_P.setVisibility(View.GONE);
			mMarkerView_D.setVisibility(View.GONE);
			mMarkerView_P_test.setVisibility(View.VISIBLE);
			pickup_frame_lyt.setVisibility(View.VISIBLE);
			pickup_drop_frame_lyt.setVisibility(View.GONE);
			mMarkerView_D_test.setVisibility(View.GONE);
			drop_frame_lyt.setVisibility(View.GONE);
			Offer_veh_overlay.setVisibility(View.GONE);
			mPickUpLocation = PickUpLocation.getText().toString().trim();
			mDropLocation = DropLocation.getText().toString().trim();
			try
			{
				// The previous marker is removed so that at most one marker1 is on the map.
				if (marker1 != null)
				marker1.remove();
			}
			catch(Error | Exception e)
			{
				e.printStackTrace();
			}
			
			// One Geocoder is shared by both callbacks; it must be final so the anonymous tasks
			// can capture it.
			final Geocoder gc = new Geocoder(this, Locale.getDefault());	
			try
			{
				new AsyncTask<String, Void, LatLng>() {   
				     
					@Override
					protected LatLng doInBackground(String... params) {
											
						// Uri.encode escapes spaces and other reserved characters so the address
						// can be placed in the query string.
						String mLocation = Uri.encode(params[0]);
						try {
							HttpGet httpGet = new HttpGet(
									"http://maps.google.com/maps/api/geocode/json?address=" + mLocation + "&sensor=true");
							HttpClient client = new DefaultHttpClient();
							
							StringBuilder stringBuilder = new StringBuilder();
							try {
								// The body is read one byte at a time and each byte is cast to a
								// char, so multi-byte UTF-8 text such as non-ASCII place names is
								// garbled. If the request fails, the builder stays empty and the
								// JSONObject constructor below throws into the outer catch.
								InputStream stream = client.execute(httpGet).getEntity().getContent();
								int b;
								while ((b = stream.read()) != -1) {
									stringBuilder.append((char) b);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							JSONObject jsonObject = new JSONObject(stringBuilder.toString());
							// Only a "status" of OK is read; any other status leaves mFromLat
							// unchanged, so onPostExecute falls back to the on-device Geocoder.
							if (jsonObject.getString("status").equals("OK")) {
								
								JSONObject location = jsonObject
										.getJSONArray("results")
										.getJSONObject(0)
										.getJSONObject("geometry")
										.getJSONObject("location");
								
								mFromLat = Double.parseDouble(location
										.getString("lat"));
								mFromLon = Double.parseDouble(location
										.getString("lng"));
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Always returns null: the result is passed back through the mFromLat and
						// mFromLon fields, and onPostExecute ignores its argument.
						return null;					
				}
					@Override
					protected void onPostExecute(LatLng latLng) {
						super.onPostExecute(latLng);
						try
						{
							// Zero is the "not resolved" marker: a real latitude of exactly 0 is
							// treated as a failed lookup and geocoded again with the Geocoder.
							if(mFromLat!=0)
								latLng_pkup = new LatLng(mFromLat, mFromLon);
							else
							{
								try
								{
									// Geocoder.getFromLocationName blocks on the UI thread here,
									// because onPostExecute runs on the main thread.
									mPickUpLocation_add_pk = gc.getFromLocationName(mPickUpLocation,1);
							    	
							        if (mPickUpLocation_add_pk.size() > 0)
							        {
							        	Address address = mPickUpLocation_add_pk.get(0);
							            mFromLat= address.getLatitude();
							            mFromLon= address.getLongitude();
							            latLng_pkup = new LatLng(mFromLat, mFromLon);
							        }
								}
								catch(Error | Exception e)
								{
									e.printStackTrace();
								}
								
							}
							// If both lookups failed, latLng_pkup keeps its earlier value, or
							// stays null on a first run; a null target throws here, the catch
							// below swallows it, and the camera does not move.
							CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
									latLng_pkup, 15f); 
							googleMap.moveCamera(cameraUpdate); 
						}catch(Exception e)
						{
							e.printStackTrace();
						}
																
						// Runs after the catch so the progress bar is hidden even when the lookup
						// or camera move fails.
						mProgressBar.setVisibility(View.GONE);
						
					}   
						   
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mPickUpLocation);
			}catch(Error | Exception e)
			{
				e.printStackTrace();
			}
			
			// The drop point is geocoded only while both drop coordinates are still 0; once it is
			// resolved, later calls reuse the cached point without a network request.
			if(mFromLat_drop==0 && mFromLon_drop==0)
			{
				try
				{
					new AsyncTask<String, Void, LatLng>() {   
   	       
					@Override
  					protected LatLng doInBackground(String... params) {
   						
	   					String mLocation = Uri.encode(params[0]);
	   					try {
	   						HttpGet httpGet = new HttpGet(
	   								"http://maps.google.com/maps/api/geocode/json?address=" + mLocation + "&sensor=true");
	   						HttpClient client = new DefaultHttpClient();
   						
	   						StringBuilder stringBuilder = new StringBuilder();
	   						try {
	   							InputStream stream = client.execute(httpGet).getEntity().getContent();
	   							int b;
	   							while ((b = stream.read()) != -1) {
	   								stringBuilder.append((char) b);
	   							}
	   						} catch (Exception e) {
	   							e.printStackTrace();
	   						}
   						
	   						JSONObject jsonObject = new JSONObject(stringBuilder.toString());
	   						if (jsonObject.getString("status").equals("OK")) {
   							
	   							JSONObject location = jsonObject
	   									.getJSONArray("results")
	   									.getJSONObject(0)
	   									.getJSONObject("geometry")
	   									.getJSONObject("location");
   								
	   							mFromLat_drop = Double.parseDouble(location
   										.getString("lat"));
	   							mFromLon_drop = Double.parseDouble(location
   										.getString("lng"));
   								
	   						}
	   					} catch (Exception e) {
	   						e.printStackTrace();
	   					}
   						
	   					// Like the pickup task, the result is passed back through mFromLat_drop
	   					// and mFromLon_drop, and the return value is not used.
	   					return null;					
	   			}
   					@Override
  					protected void onPostExecute(LatLng latLng) {
   						super.onPostExecute(latLng);
	   						// Unlike the pickup task, this one does not move the camera or hide
	   						// the progress bar; it only fills in latLng_drop for later use.
	   						if(mFromLat_drop!=0)
   	   							latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
	   						else
	   						{
	   							try
	   							{
	   								mDropLocation_add_drop = gc.getFromLocationName(mDropLocation,1);
	   						    	
	   						        if (mDropLocation_add_drop.size() > 0)
	   						        {
	   						        	Address address = mDropLocation_add_drop.get(0);
	   						        	mFromLat_drop= address.getLatitude();
	   						        	mFromLon_drop= address.getLongitude();
	   						            latLng_drop = new LatLng(address.getLatitude(), address.getLongitude());
	   						        }
	   							}
	   							catch(Error | Exception e)
	   							{
	   								e.printStackTrace();
	   							}
   						 	
	   						}			        
   			}   
   							   
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mDropLocation);
				}catch(Error | Exception e)
				{
					e.printStackTrace();
				}
			}
			else
				latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
			// A non-null mPool_ID selects the offer wording for the submit button.
			if (mPool_ID != null)
			mSubmit.setText(getString(R.string.save_pickup_offer));
			else
			mSubmit.setText(getString(R.string.save_pickup));
		}catch(Error | Exception e)
		{
			e.printStackTrace();
		}
	}
	private TextView mSeatMinus, mSeatPlus;
}
