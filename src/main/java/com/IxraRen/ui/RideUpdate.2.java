package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback{

	static String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

	private RequestQueue mQueue;


	String UpdatePool = CHTTPAddress.URL_UPDATERIDE;

	private String mSeatLeft_Old;
	private String mVehRegNo_Old;
	private String mCostType;
	private String mNoField,mNoSource,mNoDest,mSourceLimit,mDestLimit,mSameSourceDest,mDateExceed,mNoVehType,mNoVehRegNo,mSameOfferedRide,
	mNoVehCap,mNoTravelWith,mErrUpdateRide,mCurDateTime,mUpdateRide,mVehModelLimit;

	private EditText mVeh_Model,mVeh_RegNo,mVeh_Capacity;
	private TextView mSpnrDate,mSpnrTime,mvia_txt,mVeh_type,mSeatPlus,mSeatMinus;

	private GoogleMap googleMap;
	private MapView mMapView;

	private Spinner mSpinner_Veh_type,mSpinner_Gender;

	private ProgressBar mProgressBar;
	private ArrayAdapter m_adapter_vehtype,mSpinnerAdapter;
	private FrameLayout Vehicles_lyt_new;
	private String mPoolScope,mPoolCategory,mOfficeRideType,mOfficeRideTypeFlip;
	private RelativeLayout mtraveldate,fromlayout,tolayout,mVehicleLayout,mIns_lyt,mPucc_lyt;
	private RelativeLayout mVehicles_lyt2;
	private ImageView mVeh_img,mFlipBtn;
	private Button mBackBtn,mVeh_Save;
	private LinearLayout mVehicles_lyt1,mTab1_Layout;
	private View mTab_view1,mTab_view2;
	private int mTab_Highlight;
	private LinearLayout mTab2_Layout;
	private String mInsuranceStatus,mVehUserId;

	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private int SeatLeft;
	private String mCapacity,mCapacity2,mDate,mStartDate1,mType;
	private String mSrcLat,mSrcLon,mDestLat,mDestLon;
	private String mVehRegNo,mVehicleType,mVehicleType_Old,mVehicleKind,mVehicleSeqId,mVeh_AddCode;
	private String mV_Model,mV_RegNo,mV_type;
	private String mcheckdob;
	private int mHour,mMinute,mDay,mMonth,mYear;
	private int mTime_Hour,mTime_Minute;
	private int mDate_Day,mDate_Month,mDate_Year;

	private final String CLASS_NAME = getClass().getSimpleName();
	private String mKeyUpdate,ridetype,
	mCostMax = "0",mGroupType,mGroupCategory,mJoinedMember;
	private int joined_members = 0;
	private String mWayPoints,mWayPointsBeforeUpdate;
	private String mVia,mViaBeforeUpdate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mQueue = Volley.newRequestQueue(this);
	
		setContentView(R.layout.ride_update);
		
		GetWidgetID();
		
		Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
		try {
			setSupportActionBar(toolbar);

			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Update Ride</font>"));

			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

		} catch (Exception E) {
			E.printStackTrace();
		}


		mInternet = getString(R.string.internet);
		mNoField = getString(R.string.noField);
		mNoSource = getString(R.string.noSource);
		mNoDest = getString(R.string.noDest);
		mSourceLimit = getString(R.string.sourceLimit);
		mDestLimit = getString(R.string.destLimit);
		getString(R.string.noSeatLeft);
		mSameSourceDest = getString(R.string.sameSourceDest);
		mCurDateTime = getString(R.string.curDateTime);
		mDateExceed = getString(R.string.dateExceed);
		mSameOfferedRide = getString(R.string.sameOfferedRide);
		mNoTravelWith = getString(R.string.noTravelWith);
		mErrUpdateRide = getString(R.string.errUpdateRide);
		mUpdateRide = getString(R.string.updateRide);
		mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
		mEml = RAPreferenceManager.getString("email", getApplicationContext());
		mFbId = RAPreferenceManager.getString("fb_id", getApplicationContext());
		mcheckdob=RAPreferenceManager.getString("check_dob", getApplicationContext());
		mGender=RAPreferenceManager.getString("gender", getApplicationContext());

		
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				mPoolScope = b.getString("pool_scope");
				mPoolCategory = b.getString("pool_category");
				mOfficeRideType = b.getString("office_ride_type");
				mPoolId = b.getString("poolid");
				mSourceLoc = b.getString("sourceloc");
				mDestLoc = b.getString("destloc");
				mStartDate = b.getString("stdate");
				mStartTime = b.getString("sttime");
				ptype = b.getString("pooltype");
				mVehRegNo = b.getString("regno");
				// The _Old and BeforeUpdate copies keep the values from the launching intent for
				// the no-changes test on submit.
				mVehRegNo_Old = b.getString("regno");
				mCapacity = b.getString("capacity");
				mSeatLeft = b.getString("seatleft");
				mSeatLeft_Old =b.getString("seatleft");
				mVehName = b.getString("vehiclename");
				mVehicleType = b.getString("vehicletype");
				mVehicleType_Old = b.getString("vehicletype");
				mVehicleKind = b.getString("vehicle_kind");
				mSrcLat = b.getString("sourcelat");
				mSrcLon = b.getString("sourcelon");
				mDestLat = b.getString("destlat");
				mDestLon = b.getString("destlon");
				mKeyUpdate = b.getString("keyUpdate");
				mCostMax = b.getString("cost");
				mCostType = b.getString("costtype");
				ridetype = b.getString("ridetype");
				mOwnerName = b.getString("ownername");
				mContactNo = b.getString("contact");
				mJoinedMember = b.getString("joinedMember");
				mWayPoints = b.getString("waypoints");
				mWayPointsBeforeUpdate = mWayPoints;
				mVia = b.getString("via");
				mViaBeforeUpdate = mVia;
				mInsuranceStatus = b.getString("insurance_status");	
				mVehUserId = b.getString("veh_user_id");
				mGroupType = b.getString("group_type");
				mGroupCategory = b.getString("group_category");
				// A missing or empty joined-member count leaves joined_members at 0; a non-numeric
				// value throws and is caught below, which skips nothing, since this is the last
				// step.
				if(mJoinedMember != null && !mJoinedMember.equals("")) {
					joined_members = Integer.parseInt(mJoinedMember);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    
	    mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
	    mTxtFromLocation = (TextView)findViewById(R.id.addpool_from_location);
	    mTxtToLocation = (TextView)findViewById(R.id.addpool_to_location);
	    fromlayout = (RelativeLayout)findViewById(R.id.from_address_lay);
	    tolayout = (RelativeLayout)findViewById(R.id.to_address_lay);
	    mtraveldate = (RelativeLayout)findViewById(R.id.date_picker_layout_forward);
	    mvia_txt = (TextView)findViewById(R.id.via_txt);
	    RelativeLayout viaLayout = (RelativeLayout)findViewById(R.id.lay_via);
	    mVehicleLayout = (RelativeLayout)findViewById(R.id.vehi_lay);
	    RelativeLayout recur_layout=(RelativeLayout)findViewById(R.id.recurrent_type_layout1);
	    mVeh_img = (ImageView)findViewById(R.id.veh_img);
	    mVeh_type = (TextView)findViewById(R.id.veh_detail);
	    mFlipBtn = (ImageView)findViewById(R.id.mFlipBtn);
	    mBtnAddpool = (Button)findViewById(R.id.addPoolOk);
	    mTxtFromLocation.setInputType(InputType.TYPE_CLASS_TEXT  |
	            InputType.TYPE_TEXT_FLAG_CAP_WORDS);
	    mTxtToLocation.setInputType(InputType.TYPE_CLASS_TEXT  |
	            InputType.TYPE_TEXT_FLAG_CAP_WORDS);
	    mSpnrDate = (TextView)findViewById(R.id.addpool_stdate);
	    mSpnrTime = (TextView)findViewById(R.id.addpool_time);
	    mProgressBar.setVisibility(View.VISIBLE);
	    try {

	    	// A pool type stored as the text "null" is treated as absent, which leaves pooltype
	    	// unchanged.
	    	if (ptype != null && !ptype.trim().equalsIgnoreCase("null")) {
				if ((ptype.equals("F"))||(ptype.equals("Only Female"))) {
					pooltype =  "Only Female";
				} else if ((ptype.equals("M"))||(ptype.equals("Only Male"))) {
					pooltype =  "Only Male";
				} else if ((ptype.equals("A"))||(ptype.equals("Any"))){
					pooltype =  "Any";
				}

	    	}

	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

		try {
			// With no seat count passed in, the field shows "0".
			if(mSeatLeft !=null){
				mVeh_Capacity.setText(mSeatLeft);
			} else {
				mVeh_Capacity.setVisibility(View.VISIBLE);
				mVeh_Capacity.setText("0");
				}
	    } catch (Exception e) {
			e.printStackTrace();
	    }

		// In group category 7, office ride type "G" locks the destination field and "C" locks the
		// source field. The locked side is shown in the overlay colour.
		if(mGroupCategory != null && mGroupCategory.equals("7")) {
			if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
				mTxtToLocation.setEnabled(false);
				mTxtToLocation.setClickable(false);
				tolayout.setEnabled(false);
				tolayout.setClickable(false);
				mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
				mTxtToLocation.setTextColor(getResources().getColor(R.color.overlay));
			} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {

				mTxtFromLocation.setEnabled(false);
				mTxtFromLocation.setClickable(false);
				fromlayout.setEnabled(false);
				fromlayout.setClickable(false);
				mTxtFromLocation.setTextColor(getResources().getColor(R.color.overlay));
				mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
			} else {
				tolayout.setEnabled(true);
				tolayout.setClickable(true);
				mTxtFromLocation.setEnabled(true);
				mTxtFromLocation.setClickable(true);
				mTxtToLocation.setEnabled(true);
				mTxtToLocation.setClickable(true);
				fromlayout.setEnabled(true);
				fromlayout.setClickable(true);
				mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
				mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
			}
		} else {
			fromlayout.setEnabled(true);
			fromlayout.setClickable(true);
			tolayout.setEnabled(true);
			tolayout.setClickable(true);
			mTxtFromLocation.setEnabled(true);
			mTxtFromLocation.setClickable(true);
			mTxtToLocation.setEnabled(true);
			mTxtToLocation.setClickable(true);
			mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
			mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
		}




	    try {
	    	if(mVia !=null){
				viaLayout.setVisibility(View.GONE);
	    		mvia_txt.setText(mVia);
	    	} else {
	    		viaLayout.setVisibility(View.GONE);
			}
	    }catch (Exception e) {
			e.printStackTrace();
		}
	    
	    // This runs before the start time is parsed further down, so mHour and mMinute are still 0
	    // at this point.
	    Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, mHour);
		c.set(Calendar.MINUTE, mMinute);
		
	    	
	    	try {
				// Only an offered ride ("o") loads the user's vehicles; for any other key the
				// vehicle section is hidden.
				if(mKeyUpdate != null && mKeyUpdate.equalsIgnoreCase("o")) {
	    	    		
	    	    		setVehicles();
	    	    		
	    	    		try {	    	    	
	    	    			final AsyncTask<Object, Void, Void> exicute2 = 
	    	    			new AsyncTask<Object, Void, Void>() {
	    	    				
	    	    				@Override
	    	    				protected Void doInBackground(Object... arg0) {
	    	    					
	    	    					// The connectivity check and the vehicle fetch run on a pool
	    	    					// thread, off the main thread.
	    	    					cd1 = new ConnectionDetector(getApplicationContext());
	    	    			        isInternetPresent1 = cd1.isConnectingToInternet();
	    	    			        
	    	    			        if (!isInternetPresent1) {		
	    	    			        	alertInternet();
	    	    			        } else {
	    	    			        	getUserVehicles(urlUserVehicle);
	    	    			        }	
	    		            		return null;
	    	    				}
	    	    				
	    	    			};
	    	    			exicute2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	    			
	    		        } catch (Exception e) {
	    		        	
	    		        	e.printStackTrace();
	    		        	
	    		        }
					    
				} else {
					mVehicleLayout.setVisibility(View.GONE);
				}
			} catch (Exception E) {
				E.printStackTrace();
			}
	    
	    try {
	    	// Removes only the year "2019" from the date before display; dates in any other year
	    	// keep their year. The dashes become "d Mon, yyyy", and the time is added with no
	    	// separator.
	    	mSpnrDate.setText(mStartDate.replace("2019","").replaceFirst("-", " ").replace("-",", ") + "" + mStartTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    	
		mDate = mStartDate;
		mSpnrTime.setText(mStartTime);
	    
	 	mTxtFromLocation.setText(mSourceLoc);
	 	mTxtToLocation.setText(mDestLoc);
	 	
	 	try {
			mSpinner_Gender = (Spinner)findViewById(R.id.spinner_gender);
			mSpinner_Gender.setPadding(6, 0, 0, 0);
			mSpinner_Gender.requestFocus();
			if(mGender!=null)
			{
			if(mGender.equalsIgnoreCase("M") || mGender.equalsIgnoreCase("Male"))
				
				mSpinnerAdapter = ArrayAdapter.createFromResource(this,R.array.groupGenderMale, android.R.layout.simple_spinner_dropdown_item);
			else if(mGender.equalsIgnoreCase("F") || mGender.equalsIgnoreCase("Female"))
				mSpinnerAdapter = ArrayAdapter.createFromResource(this,R.array.groupGenderFemale, android.R.layout.simple_spinner_dropdown_item);	
			}
			else
			{
				mSpinnerAdapter = ArrayAdapter.createFromResource(this,R.array.travelwith, android.R.layout.simple_spinner_dropdown_item);
			}
			
			mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
			mSpinner_Gender.setAdapter(mSpinnerAdapter); 
			
			setSpinnerValue(mSpinner_Gender,pooltype);
		
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		
		
		try { 
			mSpinner_Veh_type = (Spinner) findViewById(R.id.spinner_veh_type);
			mSpinner_Veh_type.setPadding(6, 0, 50, 0);
			m_adapter_vehtype = ArrayAdapter.createFromResource(this,
					R.array.personalVehicleType,android.R.layout.simple_spinner_dropdown_item);
			m_adapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);
			mSpinner_Veh_type.setAdapter(m_adapter_vehtype);
			
			mSpinner_Veh_type.setOnItemSelectedListener(setCapacityListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(mCostType != null && !mCostType.trim().equalsIgnoreCase("null") && mCostType.equalsIgnoreCase("PP")) {
				mCostType = "Person";
			}	else if(mCostType != null && !mCostType.trim().equalsIgnoreCase("null") && mCostType.equalsIgnoreCase("PK")) {
				mCostType = "Km";
			}	else if(mCostType != null && !mCostType.trim().equalsIgnoreCase("null") && mCostType.equalsIgnoreCase("PR")) {
				mCostType = "Ride";
			}	
		} catch (Exception E) {
			E.printStackTrace();
		}
		
		
		try {
	    	GoogleMapOptions options = new GoogleMapOptions();
	        // Lite mode shows a static map image, so the gesture settings serve as defaults only.
	        options.liteMode(true)
	                .mapType(GoogleMap.MAP_TYPE_SATELLITE)
	                .compassEnabled(false)
	                .rotateGesturesEnabled(false)
	                .tiltGesturesEnabled(false);
	        
	 	    mMapView = (MapView) findViewById(R.id.map);
		    mMapView.onCreate(savedInstanceState);
		    mMapView.onResume();
		    try {
		        MapsInitializer.initialize(getApplicationContext().getApplicationContext());
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
			mMapView.getMapAsync(this);
			
			ImageView current = (ImageView) findViewById(R.id.current);
	 	    
	 	    current.setOnClickListener(new View.OnClickListener() {
	 			
	 			public void onClick(View v) {
	 				
	 				if (googleMap != null) {
	 			        try {
	 			        	Location gps = getLastKnownLocation();
	 			        	double dGPSLatitude = gps.getLatitude();
							double dGPSLongitude = gps.getLongitude();
	 			        	// Zoom 20 is close to the highest street-level zoom. A null last-known
	 			        	// location throws, and the catch absorbs it.
	 			        	CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(new LatLng(dGPSLatitude, dGPSLongitude), 20);
		 		  			googleMap.moveCamera(upd);
		 		  			
		 			    } catch (Exception e) {
		 			        e.printStackTrace();
		 			    }
			        }
	 				
	 			}
	 			
	 		});
	 	    
	 	    
	 	    ImageView traffic = (ImageView) findViewById(R.id.traffic);
	 	    
	 	    traffic.setOnClickListener(new View.OnClickListener() {
	 			
	 			public void onClick(View v) {
	 				
	 				cd1 = new ConnectionDetector(getApplicationContext());
	    	        isInternetPresent1 = cd1.isConnectingToInternet();
	 				
	 				if (!isInternetPresent1) {
	 					
	 					alertInternet();
	 					
	 				} else {
	 					
	 					if (googleMap != null) {
	 			        	
	 			        	if(googleMap.isTrafficEnabled()) {
	 			        		
	 			        		googleMap.setTrafficEnabled(false);
	 			        		
	 			        	} else {
	 			        		
	 			        		googleMap.setTrafficEnabled(true);
	 			        	}
	 			        	
				        }
	 				}
	 			}
	 			
	 		});
		    
		    
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
 	   
		fromlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cd1 = new ConnectionDetector(getApplicationContext());
     	        isInternetPresent1 = cd1.isConnectingToInternet();
     	        
     	       if (!isInternetPresent1) {
					
					alertInternet();
					
				} else {

            		mType = "from_address";
    				Intent mIntent = new Intent(getApplicationContext(),
    						AddressMap.class);
    				mIntent.putExtra("keyFrom", "keyFrom");
    				mIntent.putExtra("type", mType);
    				startActivityForResult(mIntent, 18);
    	        
				}
			}
		});
		
		mTxtFromLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cd1 = new ConnectionDetector(getApplicationContext());
     	        isInternetPresent1 = cd1.isConnectingToInternet();
     	        
     	       if (!isInternetPresent1) {
					
					alertInternet();
					
				} else {

					mType = "from_address";
    				Intent mIntent = new Intent(getApplicationContext(),
    						AddressMap.class);
    				mIntent.putExtra("keyFrom", "keyFrom");
    				mIntent.putExtra("type", mType);
    				startActivityForResult(mIntent, 18);
    	        }
			}
		});
    	
    	tolayout.setOnClickListener(new View.OnClickListener() {

    		@Override
			public void onClick(View v) {

    			cd1 = new ConnectionDetector(getApplicationContext());
    	        isInternetPresent1 = cd1.isConnectingToInternet();
    	        
		       if (!isInternetPresent1) {
					
					alertInternet();
					
				} else {

            		mType = "to_address";
    				Intent mIntent = new Intent(getApplicationContext(),
    						AddressMap.class);
    				mIntent.putExtra("keyTo", "keyTo");
    				mIntent.putExtra("type", mType);
    				startActivityForResult(mIntent, 19);
    				
            	}
             
			}
			
		});
		
		mTxtToLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cd1 = new ConnectionDetector(getApplicationContext());
     	        isInternetPresent1 = cd1.isConnectingToInternet();
     	        
		       if (!isInternetPresent1) {
					
					alertInternet();
					
				} else {

					mType = "to_address";
    				Intent mIntent = new Intent(getApplicationContext(),
    						AddressMap.class);
    				mIntent.putExtra("keyTo", "keyTo");
    				mIntent.putExtra("type", mType);
    				startActivityForResult(mIntent, 19);
            	}
            
			}
		});
		
		mFlipBtn.setOnClickListener(new View.OnClickListener() {
			
			
			private long lastTimeSelected = 0;
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				
				cd1 = new ConnectionDetector(getApplicationContext());
	            isInternetPresent1 = cd1.isConnectingToInternet();
				
				if (!isInternetPresent1) {
					
					alertInternet();
					
				} else {										

					mProgressBar.setVisibility(View.VISIBLE);
					mFlipBtn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation));

					try {
						MyApplication.getInstance().trackEvent(CLASS_NAME, "Flip Button clicked", "update");
					} catch (Exception e) {
					}
					
					
					// Ignore clicks that follow each other within 100 ms
					Long currentTime = System.currentTimeMillis();
                    // Clicks less than 100 ms apart are ignored, which keeps a double tap from
                    // swapping the addresses twice and ending up back where it started.
                    if (currentTime - lastTimeSelected > 100) {
                        lastTimeSelected = currentTime;
                        // In group category 7, an office ride keeps exactly one end editable. "G"
                        // locks the destination and "C" locks the source at first, and every flip
                        // moves the lock to the other end.
                        if(mGroupCategory != null && mGroupCategory.equals("7")) {
							try {
								if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {

									// count1 records whether the two addresses are currently
									// swapped: 0 means original order and 1 means swapped. Each
									// flip toggles it, and mOfficeRideTypeFlip is set only while
									// the addresses are swapped.
									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										tolayout.setEnabled(true);
										tolayout.setClickable(true);
										mTxtToLocation.setEnabled(true);
										mTxtToLocation.setClickable(true);
										mTxtFromLocation.setEnabled(false);
										mTxtFromLocation.setClickable(false);
										fromlayout.setEnabled(false);
										fromlayout.setClickable(false);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.overlay));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										count1 = 1;
										if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
											mOfficeRideTypeFlip = "C";
										} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")){
											mOfficeRideTypeFlip = "G";
										}
									} else {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										fromlayout.setEnabled(true);
										fromlayout.setClickable(true);
										mTxtFromLocation.setEnabled(true);
										mTxtFromLocation.setClickable(true);
										mTxtToLocation.setEnabled(false);
										mTxtToLocation.setClickable(false);
										tolayout.setEnabled(false);
										tolayout.setClickable(false);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.overlay));
										count1 = 0;
										mOfficeRideTypeFlip = null;
									}
								} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {
									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										fromlayout.setEnabled(true);
										fromlayout.setClickable(true);
										mTxtFromLocation.setEnabled(true);
										mTxtFromLocation.setClickable(true);
										mTxtToLocation.setEnabled(false);
										mTxtToLocation.setClickable(false);
										tolayout.setEnabled(false);
										tolayout.setClickable(false);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.overlay));
										count1 = 1;
										if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
											mOfficeRideTypeFlip = "C";
										} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {
											mOfficeRideTypeFlip = "G";
										}
									} else {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										tolayout.setEnabled(true);
										tolayout.setClickable(true);
										mTxtToLocation.setEnabled(true);
										mTxtToLocation.setClickable(true);
										mTxtFromLocation.setEnabled(false);
										mTxtFromLocation.setClickable(false);
										fromlayout.setEnabled(false);
										fromlayout.setClickable(false);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.overlay));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										count1 = 0;
										mOfficeRideTypeFlip = null;
									}
								} else {
									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										count1 = 1;
										if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
											mOfficeRideTypeFlip = "C";
										} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {
											mOfficeRideTypeFlip = "G";
										}
									} else {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										count1 = 0;
										mOfficeRideTypeFlip = null;
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// Outside category 7, both ends stay editable after a flip; only the
							// text and the flip state change.
							try {
								if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {

									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										fromlayout.setEnabled(true);
										fromlayout.setClickable(true);
										tolayout.setEnabled(true);
										tolayout.setClickable(true);
										mTxtFromLocation.setEnabled(true);
										mTxtFromLocation.setClickable(true);
										mTxtToLocation.setEnabled(true);
										mTxtToLocation.setClickable(true);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										count1 = 1;
										if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
											mOfficeRideTypeFlip = "C";
										} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")){
											mOfficeRideTypeFlip = "G";
										}
									} else {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										fromlayout.setEnabled(true);
										fromlayout.setClickable(true);
										mTxtFromLocation.setEnabled(true);
										mTxtFromLocation.setClickable(true);
										mTxtToLocation.setEnabled(true);
										mTxtToLocation.setClickable(true);
										tolayout.setEnabled(true);
										tolayout.setClickable(true);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										count1 = 0;
										mOfficeRideTypeFlip = null;
									}
								} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {
									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										fromlayout.setEnabled(true);
										fromlayout.setClickable(true);
										mTxtFromLocation.setEnabled(true);
										mTxtFromLocation.setClickable(true);
										mTxtToLocation.setEnabled(true);
										mTxtToLocation.setClickable(true);
										tolayout.setEnabled(true);
										tolayout.setClickable(true);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										count1 = 1;
										if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
											mOfficeRideTypeFlip = "C";
										} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {
											mOfficeRideTypeFlip = "G";
										}
									} else {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										tolayout.setEnabled(true);
										tolayout.setClickable(true);
										mTxtToLocation.setEnabled(true);
										mTxtToLocation.setClickable(true);
										mTxtFromLocation.setEnabled(true);
										mTxtFromLocation.setClickable(true);
										fromlayout.setEnabled(true);
										fromlayout.setClickable(true);
										mTxtFromLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										mTxtToLocation.setTextColor(getResources().getColor(R.color.dark_grey));
										count1 = 0;
										mOfficeRideTypeFlip = null;
									}
								} else {
									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										count1 = 1;
										if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {
											mOfficeRideTypeFlip = "C";
										} else if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("C")) {
											mOfficeRideTypeFlip = "G";
										}
									} else {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										mSourceLoc = mTxtFromLocation.getText().toString().trim();
										mDestLoc = mTxtToLocation.getText().toString().trim();
										mTxtFromLocation.setText(mDestLoc);
										mTxtToLocation.setText(mSourceLoc);
										count1 = 0;
										mOfficeRideTypeFlip = null;
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
									 
						// The map is redrawn only when both address fields have text.
						if(mTxtFromLocation.getText() != null && !mTxtFromLocation.getText().toString().equals("")
	        					&& mTxtToLocation.getText() != null && !mTxtToLocation.getText().toString().equals("")) {
							
	    	          		onMapReady();
	    	          			    	          	
						}
						
                    } else {
                    	  
                        Log.i(TAG, "Too fast!");
                    }

				}         
			}
			
		});
		
	    mtraveldate.setOnClickListener(new View.OnClickListener() {
  			
  			public void onClick(View v) {
  				
  			    		ShowDateTimeDailog();
  			}
  			
  		});
		
		try {
			// Parses times such as "9:30 PM" (7 characters) or "09:30 PM" (8 characters). For PM,
			// 12 is added, so "9:30 PM" gives hour 21, but "12:15 PM" gives 24; any other length
			// leaves mHour and mMinute at 0.
			if(mStartTime.length() == 7) {
				
				String hr = mStartTime.substring(0, 1);
				String min = mStartTime.substring(2, 4);
				String newstPart = mStartTime.substring(5,7);
				if(newstPart.equalsIgnoreCase("PM")) {
					mHour = Integer.parseInt(hr)+12;
				} else {
					mHour = Integer.parseInt(hr);
				}
				mMinute = Integer.parseInt(min);
				mTime_Hour = mHour;
				mTime_Minute = mMinute;
						
			} else if(mStartTime.length() == 8) {
				
				String hr = mStartTime.substring(0, 2);
				String min = mStartTime.substring(3, 5);
				String newstPart = mStartTime.substring(6, 8);
				
				if(newstPart.equalsIgnoreCase("PM")) {
					mHour = Integer.parseInt(hr)+12;
				} else {
					mHour = Integer.parseInt(hr);
				}
				mMinute = Integer.parseInt(min);
				mTime_Hour = mHour;
				mTime_Minute = mMinute;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Parse the ride start date into day, month and year
		try {		
			Calendar.getInstance();
				
			if(mStartDate != null) {
				
				String mStrdate;
				String mStryear;
				String mStrMonth;
				
				// Parses "dd-MMM-yyyy" (11 characters) or "d-MMM-yyyy" (10 characters). The month
				// index is 0-based, in the same way as Calendar, and an unknown month name leaves
				// mMonth unchanged.
				if(mStartDate.length() == 11) {
					
					mStrdate = mStartDate.substring(0, 2);
					mStrMonth = mStartDate.substring(3, 6);
					mStryear = mStartDate.substring(7, 11);
					mYear = Integer.parseInt(mStryear);
					
					for (int month = 0; month < (MONTH).length; month++) {
						if(MONTH[month].equalsIgnoreCase(mStrMonth)) {
							mMonth = month;
							break;
						}
					}
					
					mDay = Integer.parseInt(mStrdate);
					mDate_Day = mDay;
					mDate_Month = mMonth;
					mDate_Year = mYear;
					
				} else if(mStartDate != null && mStartDate.length() == 10) {
					
					mStrdate = mStartDate.substring(0, 1);
					mStrMonth = mStartDate.substring(2, 5);
					mStryear = mStartDate.substring(6, 10);
					mYear = Integer.parseInt(mStryear);
					
					for (int month = 0; month < (MONTH).length; month++) {
						if(MONTH[month].equalsIgnoreCase(mStrMonth)) {
							mMonth = month;
							break;
						}
					}
					
					mDay = Integer.parseInt(mStrdate);
					mDate_Day = mDay;
					mDate_Month = mMonth;
					mDate_Year = mYear;
				
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mTxtFromLocation.setInputType(InputType.TYPE_CLASS_TEXT  |
            InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		mTxtToLocation.setInputType(InputType.TYPE_CLASS_TEXT  |
                InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		
		View.OnFocusChangeListener srcflistener = new View.OnFocusChangeListener() {

	        public void onFocusChange(View v, boolean hasFocus) {

	            if(!hasFocus) {
	            	
	            	mFromLocation=mTxtFromLocation.getText().toString();
	            	// Runs the same location checks as submit when focus leaves the field, so
	            	// errors show up early; the submit handler checks again.
	            	mValFromLoc = validate.checkLocation(mFromLocation, FromLocation);
	        		mFromSpcl = validate.chckSpclChar(mFromLocation,FromLocation);
	        		mFromSpclDigit = validate.chckSpclCharDigit(mFromLocation,FromLocation);
	        		
	        		if(mTxtFromLocation.getText().length()==0) {
	        				
	        			mTxtFromLocation.setFocusable(true);
	        			mTxtFromLocation.setError(mNoSource);
	        			
		            }else if (!(mTxtFromLocation.getText().length() >= 2 && mTxtFromLocation
							.getText().length() <= 255)) {
						
	        			mTxtFromLocation.setFocusable(true);
						mTxtFromLocation.setError(mSourceLimit);
						
					} else if(!mValFromLoc.equals("correct")) {
		            	
		            	mTxtFromLocation.setError(mValFromLoc);
		            	mTxtFromLocation.setFocusable(true);
		            	
		            } else if(!mFromSpcl.equals("correct")) {
		    				
	        			mTxtFromLocation.setError(mFromSpcl);
	        			mTxtFromLocation.setFocusable(true);
	        			
	        		} else if(!mFromSpclDigit.equals("correct")) {
						
	        			mTxtFromLocation.setError(mFromSpclDigit);
	        			mTxtFromLocation.setFocusable(true);
	        			
	        		}
	            } 
	        }
	    };
	    
	    
	    
	 // Listening to the OnFocusChange event for the destination
		View.OnFocusChangeListener destflistener = new View.OnFocusChangeListener() {

	        public void onFocusChange(android.view.View v, boolean hasFocus) {
	            if(!hasFocus) {
	            	
	            	mToLocation=mTxtToLocation.getText().toString();
	            	mValToLoc = validate.checkLocation(mToLocation, ToLocation);
	        		mToSpcl = validate.chckSpclChar(mToLocation,ToLocation);
	        		mToSpclDigit = validate.chckSpclCharDigit(mToLocation,ToLocation);
	        		
	        		if(mTxtToLocation.getText().length()==0) {
	        	           
	        			mTxtToLocation.setFocusable(true);
	        			mTxtToLocation.setError(mNoDest);
	        			
		            } else if (!(mTxtToLocation.getText().length() >= 2 
							&& mTxtToLocation.getText().length() <= 255)) {
						
	        			mTxtToLocation.setFocusable(true);
						mTxtToLocation.setError(mDestLimit);
						
					} else if(!mValToLoc.equals("correct")) {
		            	
		            	mTxtToLocation.setError(mValToLoc);
		            	mTxtToLocation.setFocusable(true);
		            } else if(!mToSpcl.equals("correct")) {
		    				
	        			mTxtToLocation.setError(mToSpcl);
	        			mTxtToLocation.setFocusable(true);
						
					} else if(!mToSpclDigit.equals("correct")) {
		    				
	        			mTxtToLocation.setError(mToSpclDigit);
	        			mTxtToLocation.setFocusable(true);
						
					}
	            } 
	        }
	            
	    };
		
		mTxtFromLocation.setOnFocusChangeListener(srcflistener);
		mTxtToLocation.setOnFocusChangeListener(destflistener);
				
		View.OnClickListener UpdateListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
				// The dialog is non-cancellable, so every path below has to dismiss it itself,
				// including each validation failure.
				pDialog = new ProgressDialog(RideUpdate.this);
				pDialog.setMessage("Updating...");
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	  			pDialog.setIndeterminate(true);
	  			pDialog.setCancelable(false);
	  			pDialog.show();
	  			
		        cd1 = new ConnectionDetector(getApplicationContext());
		        isInternetPresent1 = cd1.isConnectingToInternet();
				
				if (!isInternetPresent1) {
					
					pDialog.dismiss();
					alertInternet();
					
				} else {

					// The ride is refused when the stored check_dob flag holds this text. The flag
					// is read in onCreate, and a null value throws here and ends in the generic
					// error toast.
					if(mcheckdob.equalsIgnoreCase("valid dob"))
					{	
						pDialog.dismiss();
						showDialogBox("Sorry you are underaged to offer a ride, however, you can join or create rides using 'Need A Ride'.",0);
						
					}
					else
					{
				
				mFromLocation=mTxtFromLocation.getText().toString();
				mToLocation=mTxtToLocation.getText().toString();
				
				
				date = mDate;
				time = mSpnrTime.getText().toString();

				try {
					// A non-numeric seat field or joined-member count is logged and ignored, so
					// SeatLeft and joined_members keep their previous values.
					SeatLeft=Integer.parseInt(mVeh_Capacity.getText().toString());
					joined_members = Integer.parseInt(mJoinedMember);
				} catch (Error e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					
					seatleft = mVeh_Capacity.getText().toString();
					mPoolType = mSpinner_Gender.getSelectedItem().toString();
					
					// After a flip, the office ride type that gets sent is the swapped one ("G"
					// becomes "C" and the reverse); with no flip, the original value is kept.
					if(mOfficeRideTypeFlip != null) {
						mOfficeRideType = mOfficeRideTypeFlip;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				mValFromLoc = validate
						.checkLocation(mFromLocation, FromLocation);
				mValToLoc = validate.checkLocation(mToLocation, ToLocation);
				
				mFromSpcl = validate.chckSpclChar(mFromLocation, FromLocation);
				mToSpcl = validate.chckSpclChar(mToLocation, ToLocation);
				
				mFromSpclDigit = validate.chckSpclCharDigit(mFromLocation, FromLocation);
				mToSpclDigit = validate.chckSpclCharDigit(mToLocation, ToLocation);
				
				// The stored date uses dashes, so "10-Jul-2024" becomes "10 Jul 2024"; a value
				// longer than 7 characters is taken to carry a year, while a short one such as "10
				// Jul" has the year filled in below.
				mStartDate1 = date.trim().replace("-", " ");
				
				// cal is one minute before now, so a ride set to the current minute still passes
				// the "not in the past" check further down.
				cal =Calendar.getInstance(); 
				cal.add(Calendar.MINUTE, -1);
				
				// cal2 starts as now and is replaced only when the ride date parses; if parsing
				// fails it stays at now and the past-time check passes.
				cal2 =Calendar.getInstance(); 
				
				try {
					if(mStartDate1.length() > 7) {
					
						
					String dateStr = mStartDate1+" "+time;
					
					try {
						DateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a",Locale.ENGLISH);
						Date date1 = format.parse(dateStr);
					    
					    cal2.setTime(date1);
					} catch (ParseException e) {
					    e.printStackTrace();
					}
					
  				} else {
					
	  				
	  				SimpleDateFormat monthnum = new SimpleDateFormat("MM",Locale.ENGLISH); //to get the month in number like 07 for July format
	  				Date month = new Date();
	  				
	  				SimpleDateFormat format2 = new SimpleDateFormat("yyyy",Locale.ENGLISH); //to get year
	  				Date date2 = new Date();
	  				

	  				SimpleDateFormat getingdate = new SimpleDateFormat("dd MMM",Locale.ENGLISH); //to get date in format : 10 Jul
	  				
	  						try {
		  					    Date usedate;
		  					    usedate = getingdate.parse(mStartDate1);
								SimpleDateFormat format3 = new SimpleDateFormat("MM",Locale.ENGLISH);// to get the month as a number like 07
									
								dateOutput = format3.format(usedate);
		  					} catch (ParseException e) {
								e.printStackTrace();
		  					} catch (NumberFormatException e) {
								e.printStackTrace();
		  					}
	  				
	  				int currentmonth = Integer.parseInt(monthnum.format(month));
	  				// dateOutput only holds a fresh value when the parse above succeeded; after a
	  				// failed parse it keeps its previous value, and parseInt throws if it is null,
	  				// which the outer catch absorbs.
	  				int newmonth = Integer.parseInt(dateOutput); 
	  				int currentyear = Integer.parseInt(format2.format(date2));
	  				
	  				SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy hh:mm",Locale.ENGLISH);

	  				// A month earlier than the current month is read as next year, so a "05 Jan"
	  				// ride set in December gets the following year; a month equal to or after the
	  				// current one keeps this year.
	  				if(newmonth < currentmonth)     
	  					      currentyear = currentyear+1;
	  				                            
					        // The year is appended with no space before the time, for example "05
					        // Jan 2025" + "09:30 AM" gives "05 Jan 202509:30 AM", which is why the
					        // pattern below has "yyyyhh" run together.
					        String dateStr = mStartDate1+" "+currentyear+time;
					
						try {
							DateFormat format = new SimpleDateFormat("dd MMM yyyyhh:mm a",Locale.ENGLISH);
							Date date1 = format.parse(dateStr);
							
						    cal2.setTime(date1);
						} catch (ParseException e) {
						    e.printStackTrace();
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
						
				try {

					seatleft = seatleft.replace("\"","");
					seatleft = seatleft.replace(" ", "");
					if(!seatleft.equals(""))
							Integer.parseInt(seatleft);
					
					// Converts the single-letter pool type from the intent to the label text, so
					// it can be compared with the spinner selection in the no-changes test.
					if(ptype == "A" || ptype.equals("A")) {
						ptype = "Any";
					} else if(ptype == "M" || ptype.equals("M")) {
						ptype = "Only Male";
					} else if(ptype == "F" || ptype.equals("F")) {
						ptype = "Only Female";
					}
					
					if(mFromLocation.length() == 0 && mToLocation.length() == 0) {
						
						pDialog.dismiss();
						showDialogBox(mNoField, 0);
						mTxtFromLocation.requestFocus();
					
						
					} else if(mFromLocation == null || mFromLocation.equals("")) {
						
						pDialog.dismiss();
						showDialogBox(mNoSource, 0);
						mTxtFromLocation.requestFocus();
						
					} else if (!(mFromLocation.length() >= 2 && mFromLocation.length() <= 255)) {
						
						pDialog.dismiss();
						showDialogBox(mSourceLimit, 0);
						mTxtFromLocation.requestFocus();
						
					} else if (!mValFromLoc.equals("correct")) {
						
						pDialog.dismiss();
						showDialogBox(mValFromLoc, 0);
						mTxtFromLocation.requestFocus();
						
					} else if (!mFromSpcl.equals("correct")) {
						
						pDialog.dismiss();
						showDialogBox(mFromSpcl, 0);
						mTxtFromLocation.requestFocus();
						
					} else if (!mFromSpclDigit.equals("correct")) {
						
						pDialog.dismiss();
						showDialogBox(mFromSpclDigit, 0);
						mTxtFromLocation.requestFocus();
						
					 } else if(mToLocation == null || mToLocation.equals("")) {
						 
						pDialog.dismiss();
						showDialogBox(mNoDest, 0);
						mTxtToLocation.requestFocus();
						
					} else if (!(mToLocation.length() >= 2 && mToLocation.length() <= 255)) {
						
						pDialog.dismiss();
						showDialogBox(mDestLimit, 0);
						mTxtToLocation.requestFocus();
						
					} else if (!mValToLoc.equals("correct")) {
						
						pDialog.dismiss();
						showDialogBox(mValToLoc, 0);
						mTxtToLocation.requestFocus();
						
					} else if (!mToSpcl.equals("correct")) {
						
						pDialog.dismiss();
						showDialogBox(mToSpcl, 0);
						mTxtToLocation.requestFocus();
						
					} else if (!mToSpclDigit.equals("correct")) {
						
						pDialog.dismiss();
						showDialogBox(mToSpclDigit, 0);
						mTxtToLocation.requestFocus();
						
					} else if (mFromLocation.trim().equalsIgnoreCase(mToLocation.trim())) {
						 
						pDialog.dismiss();
						
						showDialogBox(mSameSourceDest, 0);
						mTxtToLocation.requestFocus();
						
		            } else if (cal2.before(cal)) {
		            	
		            	showDialogBox("Please change ride time to current time or later", 0);
		            	pDialog.dismiss();
		            	
					} else if(mVehRegNo_Old != null) {

						// This is the "no changes" test when the ride had a vehicle. Every field
						// must match its value from the launching intent for the update to be
						// refused; a difference in any one of them sends the update.
						if (((mSourceLoc.equalsIgnoreCase(mFromLocation))
						&& (mDestLoc.equalsIgnoreCase(mToLocation))
						&& (mStartDate.equalsIgnoreCase(date))
						&& (mStartTime.equals(time))
						&& (mVehRegNo_Old.equalsIgnoreCase(mVehRegNo))
						&& (mSeatLeft_Old != null && mSeatLeft_Old.equalsIgnoreCase(mSeatLeft)) 
						&& (mViaBeforeUpdate.equalsIgnoreCase(mVia))
						&& (mWayPointsBeforeUpdate.equalsIgnoreCase(mWayPoints))
						&& (mPoolType.equalsIgnoreCase(ptype))) ) {

							pDialog.dismiss();
							showDialogBox("Sorry, there are no changes.", 0);

						} else {

							updateNeededRide(UpdatePool);
						}

					} else {
						// Rides without a vehicle registration skip the vehicle and seat
						// comparison, so only route, date, time, via, waypoints and pool type
						// count as changes here.
						if (((mSourceLoc.equalsIgnoreCase(mFromLocation))
								&& (mDestLoc.equalsIgnoreCase(mToLocation))
								&& (mStartDate.equalsIgnoreCase(date))
								&& (mStartTime.equals(time))
								&& (mViaBeforeUpdate.equalsIgnoreCase(mVia))
								&& (mWayPointsBeforeUpdate.equalsIgnoreCase(mWayPoints))
								&& (mPoolType.equalsIgnoreCase(ptype))) ) {

							pDialog.dismiss();
							showDialogBox("Sorry, there are no changes.", 0);

						} else {

							updateNeededRide(UpdatePool);
						}
					}
					
				} catch (Exception E) {
					
					// An unexpected failure during the checks still sends the update
					try {
						
						updateNeededRide(UpdatePool);
						E.printStackTrace();
						
					} catch (Exception e){
						
						showToastErrorMessage("SORRY!! Something went wrong, Please try after some times.",0);
						
						e.printStackTrace();
						
					}
				}
				
				
							
					}
				}
					
					
				} catch (Exception E) {
					
					showToastErrorMessage("SORRY!! Something went wrong, Please try after some times.",0);
					
					E.printStackTrace();
				}
				
			}

		};
		
		mBtnAddpool.setOnClickListener(UpdateListener);  
		
		//Capacity_Card
		
		mSeatPlus.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try {
					
					// Capacity() is expected to set mCapacity2, the upper limit for the seat
					// count; a null or non-numeric limit lands in the catch, which resets the
					// count to "0".
					Capacity();
					
					mSeatLeft = mVeh_Capacity.getText().toString();
					int mCapacityNum = Integer.valueOf(mSeatLeft);
		        	int mMaxCapacity = Integer.valueOf(mCapacity2);
					
					// The seat count goes up by one only below the maximum; at the maximum it is
					// unchanged and a message is shown.
					if(mCapacityNum < mMaxCapacity){
						mCapacityNum = mCapacityNum+1 ;				
						mSeatLeft = String.valueOf(mCapacityNum);
					}else{
						showToastErrorMessage("Seat selection is exceeding its maximum capacity.", 0);
					}
					
					mVeh_Capacity.setText(mSeatLeft);
					mSeatLeft = String.valueOf(mCapacityNum);
					
				} catch (Exception e) {
					mSeatLeft = "0";
					mVeh_Capacity.setText(mSeatLeft);
					e.printStackTrace();
				}
					
				
			}
		});
		
		mSeatMinus.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try {
					
					
					mSeatLeft = mVeh_Capacity.getText().toString();
					
					// A negative count is rejected, and 1 is the lowest value the minus button
					// allows; a non-numeric field is reset to "0" by the catch.
					if(mSeatLeft.contains("-")){
						showToastErrorMessage("Please provide valid vehicle capacity", 0);
						
					}
					else if(mSeatLeft.equals("1")){
						mVeh_Capacity.setText("1");
						showToastErrorMessage("vehicle minimum seat left should be 1", 0);
					}else {
						int mCapacityNum = Integer.valueOf(mSeatLeft);
						mCapacityNum = mCapacityNum-1 ;
						mSeatLeft = String.valueOf(mCapacityNum);
						mVeh_Capacity.setText(mSeatLeft);
					}
					
				} catch (Exception e) {
					mSeatLeft = String.valueOf(0);
					mVeh_Capacity.setText(mSeatLeft);
					e.printStackTrace();
				}
				
				
			}
		});
		
		mVehicleLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
	 	        isInternetPresent1 = cd1.isConnectingToInternet();
				
				if (!isInternetPresent1) {
							
					alertInternet();
							
				} else {
					
						Vehicles_lyt_new.setVisibility(View.VISIBLE);
				}
			}
			
		});
		
		//Vehicles Layout
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Vehicles_lyt_new.setVisibility(View.GONE);
				mVeh_AddCode = null;
			}
		});
		
		mTab1_Layout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
					mTab_view1.setVisibility(View.VISIBLE);
				    mTab_view2.setVisibility(View.GONE);
					mVehicles_lyt1.setVisibility(View.VISIBLE);
					mVehicles_lyt2.setVisibility(View.GONE);
					// A vehicle form with no current registration, or after add code "1211", is
					// treated as adding a new vehicle, so the buttons read Next and then Add;
					// otherwise it reads Submit.
					if((mVehRegNo == null || mVehRegNo.equals("null") || mVehRegNo.equals("")) || (mVeh_AddCode != null && mVeh_AddCode.equals("1211"))) {
						//Add New Vehicle Scenario	
						mVeh_Save.setText("Next");
					} else {
						
						mVeh_Save.setText("Submit");
					}
				
			}
		});
		
		mTab2_Layout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				
					mTab_view1.setVisibility(View.GONE);
					mTab_view2.setVisibility(View.VISIBLE);
					mVehicles_lyt1.setVisibility(View.GONE);
					mVehicles_lyt2.setVisibility(View.VISIBLE);
					if((mVehRegNo == null || mVehRegNo.equals("null") || mVehRegNo.equals("")) || (mVeh_AddCode != null && mVeh_AddCode.equals("1211"))) {
						//Add New Vehicle Scenario
						mVeh_Save.setText("Add");
					} else {
						mVeh_Save.setText("Submit");
					}
				
			}
		});
		
		mIns_lyt.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
	 	        isInternetPresent1 = cd1.isConnectingToInternet();
				
				if (!isInternetPresent1) {
							
					alertInternet();
							
				} else {
					
					mTab_Highlight = 3;
					Update_Insurance_Emission();
				}
			}
			
		});
		
		mPucc_lyt.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
	 	        isInternetPresent1 = cd1.isConnectingToInternet();
				
				if (!isInternetPresent1) {
							
					alertInternet();
							
				} else {
					
					mTab_Highlight = 4;
					Update_Insurance_Emission();
				}
			}
			
		});
		
		mVeh_Save.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
							
				try {
					
					InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
				    if(imm != null)
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);	
				} catch (Exception E) {
				}
				
				try {
					
					
					mV_Model = mVeh_Model.getText().toString().trim();
					mV_RegNo = mVeh_RegNo.getText().toString().trim();
					mV_type  = mSpinner_Veh_type.getSelectedItem().toString();
					mSeatLeft = mVeh_Capacity.getText().toString().trim();
					String mRegNo = validate.checkVehRegNo(mV_RegNo);

					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					
					if (!isInternetPresent1) {
								
						alertInternet();								
						
					}
					
					else if(mV_type.equalsIgnoreCase("Select")) {
						
						showDialogBox(mNoVehType, 0);
						mSpinner_Veh_type.requestFocus();
						HighLightTab1();
					}else if((mV_RegNo.length() == 0) && (mSeatLeft.length() == 0 ))  {
						
						showToastErrorMessage(mNoField, 0);
						HighLightTab1();
					} else if((mV_Model != null && !mV_Model.equals("")) && (mV_Model.length() > 0 && (mV_Model.length() < 3 || mV_Model.length() > 30)) ) {
						
						showToastErrorMessage(mVehModelLimit, 0);
						mVeh_Model.requestFocus();
						HighLightTab1();
					}
					else if(mV_Model == null || mV_Model.equals("")) {
						
						showToastErrorMessage(mVehModelLimit, 0);
						mVeh_Model.requestFocus();
						HighLightTab1();
					}
					
					else if(mV_RegNo == null || mV_RegNo.equals("")) {
		 				
		 				showToastErrorMessage(mNoVehRegNo, 0);
		 				mVeh_RegNo.requestFocus();
		 				HighLightTab1();
		 			}
					else if(!mRegNo.equals("correct")) {
		 				
		 				mVeh_RegNo.requestFocus();
		 				showToastErrorMessage(mRegNo, 0);
		 				HighLightTab1();
		 			}
		 			else if(mSeatLeft == null || mSeatLeft.equals("")) {

						showToastErrorMessage(mNoVehCap, 0);
						mVeh_Capacity.requestFocus();
						HighLightTab1();
			 				
			 			} else if(mSeatLeft.contains("-")){
							
							showDialogBox("Oops! Please select another vehicle to accomodate all ride members.", 0);
							HighLightTab1();
						}else {
							
		 	    			GetVehicleData();
		 	    			
		 	    			// The button label drives the flow. "Next" moves to the second tab and
		 	    			// relabels the button "Add"; "Add" posts a new vehicle; "Submit"
		 	    			// updates or re-selects an existing one.
		 	    			if(mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {

							mProgressBar.setVisibility(View.VISIBLE);
		 	    			addVehicle(CHTTPAddress.URL_NEW_ADD_VEHICLE_INSURANCE);	
		 	    			
		 	    			mVeh_AddCode = null;
		 	    			
		 	    		} else if(mVeh_Save.getText().toString().equalsIgnoreCase("Next")) {
		 	    				
		 	    			    mVeh_Save.setText("Add");
								
		 	    				mTab_view1.setVisibility(View.GONE);
							    mTab_view2.setVisibility(View.VISIBLE);
							    
								mVehicles_lyt1.setVisibility(View.GONE);
								mVehicles_lyt2.setVisibility(View.VISIBLE);
								
		 	    		} else if(mVeh_Save.getText().toString().equalsIgnoreCase("Submit")) {
						
		 	    				// The vehicle is sent to the server only when the registration,
		 	    				// type or model differ from the current one; otherwise the
		 	    				// existing list is reloaded. Either way the default vehicle is set
		 	    				// on a separate thread.
		 	    				if((mVehRegNo != null && !mVehRegNo.equals(mV_RegNo)) 
		 	    						|| (mVehicleType != null && !mVehicleType.equals(mV_type))
		 	    						|| (mVehName != null && !mVehName.equals(mV_Model))) {

		 	    					mProgressBar.setVisibility(View.VISIBLE);

									try {

									new Thread(new Runnable() {
										public void run() {

											SetDefaultVehicles(mVehicleSeqId);
										}
									}).start();
	    						} catch (Exception E) {
									E.printStackTrace();
								}
		 	    					
			 	    				UpdateVehicle(CHTTPAddress.URL_NEW_UPDATE_VEHICLE_INSURANCE,mVehicleSeqId, mV_type, mV_Model, 
															mV_RegNo, mCapacity);
		 	    				} else {
		 	    				
							setVehicles();
						
							try {

								new Thread(new Runnable() {
									public void run() {

										SetDefaultVehicles(mVehicleSeqId);
									}
								}).start();
							} catch (Exception E) {
								E.printStackTrace();
							}
						}
		 	    				
		 	    				Vehicles_lyt_new.setVisibility(View.GONE);
			 	    			mVeh_AddCode = null;
			 	    			
		 	    		}
		 			}	
		 			
				} catch (Exception E) {
					
					E.printStackTrace();
				}
			
			}
			
		});
		
		
		
	}

}
