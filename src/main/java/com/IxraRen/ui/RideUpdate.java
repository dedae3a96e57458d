/*
 * Edits an existing ride. Values arrive as intent extras, and the user changes places, date, time
 * and travel-with choice; when the update key is "o", vehicle and seats can change too.
 * updateNeededRide then posts the result with Volley. Map work chains onMapReady(GoogleMap) to
 * onMapReady(), whose geocoding tasks fill the coordinate fields, then to routeSuggestions,
 * DownloadTask and ParserTask, which draws selectable routes. Vehicle data flows through
 * getUserVehicles, vehicleResponse, getRideCost and setVehicles; list taps fill fields ending in
 * 2, which GetVehicleData copies over on save. Zero coordinates mean not yet geocoded, and the
 * _Old and BeforeUpdate fields let the update button detect that nothing changed.
 */
package com.IxraRen.ui;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.NeededUpdateBean;
import com.IxraRen.Model.VehiclesData;
import com.android.volley.RequestQueue;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.AsyncTask;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.widget.Toolbar;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.core.content.ContextCompat;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.MenuItem;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.MapStyleOptions;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import android.net.Uri;
import com.IxraRen.quickview.HelperMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.util.Iterator;
import com.IxraRen.Services.DeleteVehicleService;
import androidx.recyclerview.widget.LinearLayoutManager;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import com.IxraRen.quickview.PathJSONParser;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Many fields and helpers used here but not declared in this class come from the superclass chain,
 * such as pDialog, validate, count1, showDialogBox, alertInternet and the mFromLat, mFromLon,
 * mToLat and mToLon coordinates. Implementing OnMapReadyCallback is what lets getMapAsync hand the
 * map to onMapReady(GoogleMap).
 */
@SuppressWarnings("CanBeFinal")
    public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Sent as the analytics category when a flip button click is tracked, so those events are
     * grouped under this class's simple name.
     */
    private final String CLASS_NAME = getClass().getSimpleName();
    private ImageView mFlipBtn;
    private RelativeLayout mtraveldate;
    private TextView mSpnrDate, mSpnrTime, mSeatPlus, mSeatMinus,mvia_txt, mRegister_veh_txt, mIns_txt, mPucc_txt, mVeh_DetailTxt;
    private View mTab_view1,mTab_view2;
    private LinearLayout mTab1_Layout, mTab2_Layout;
    /**
     * Set to 3 by the insurance row and 4 by the emission row just before
     * Update_Insurance_Emission runs, which forwards it as the Tab_Highlight extra to the next
     * vehicle screen.
     */
    private int mTab_Highlight;
    /**
     * mVia and mWayPoints describe the route that will be sent. The BeforeUpdate copies are taken
     * once in onCreate from the same extras and are read only by the update button's no-changes
     * test, so picking another route on the map counts as a change.
     */
    private String mVia,mWayPointsBeforeUpdate,mViaBeforeUpdate;
    /**
     * mCostMax starts at "0", is replaced by the cost extra in onCreate, and may be overwritten
     * again by setVehicles with the server maximum for the vehicle type. mConfigType is rewritten
     * on every getRideCost request as "workplace" or "ride".
     */
    private String mDateExceed,mDestLimit,mSourceLimit,mVehModelLimit,mCostMax = "0",mConfigType = "ride";
    /**
     * mCapacity is the vehicle's total capacity including the driver; it is set from extras, from
     * the type spinner or from a newly added vehicle, and it is what the vehicle requests send.
     * mCapacity2 is the highest seat count the plus button allows, recomputed by Capacity() before
     * every press.
     */
    private String mCapacity, mCapacity2;
    private RelativeLayout mdate_time_cab_pay;
    @SuppressWarnings("FieldCanBeLocal")
    private String mcheckdob;
    private RequestQueue mQueue;
    private String mUpdateRide, mType, mErrUpdateRide, mValidVehCap,mJoinedMember;
    /**
     * Raised after a vehicle is added or updated. While it is true, vehicleResponse looks for the
     * vehicle flagged as default and calls setVehicles so the ride summary shows that vehicle.
     */
    private boolean mVeh_UpdateKey = false;
    private String mVehRegNoNew = "";
    /**
     * Plain names hold the vehicle the ride uses or the form submits; names ending in 2 hold the
     * list row last tapped until GetVehicleData copies them into the plain set. mCapacityNew stays
     * null until the add-vehicle screen returns; after that, setVehicles derives seats from
     * capacity instead of showing mSeatLeft. mVehicleType_Old, mVehRegNo_Old and mSeatLeft_Old
     * keep the values from the intent.
     */
    private String mCapacityNew,mEmission_Date,mEmission_Date2,mEmission_img_url,mEmission_img_url2,mEmissionId,
            mEmissionId2,mAddedVehicle,mVehicleKind,mVehicleKind2,mVehicleSeqId,mVehicleSeqId2,mVehicleType,
            mVehicleType2,mVehicleType_Old,mInsuranceExpiryDate,mInsuranceExpiryDate2,mInsuranceStatus,
            mInsuredCompanyName,mInsuredCompanyName2,mInsurerName,mInsurerName2,mInsurance_Url,mInsurance_Url2,
            mRc_Url,mRc_Url2,mEmissionStatus2,mInsuranceId,mInsuranceId2,mVeh_AddCode,mVehRegNo_Old,mSeatLeft_Old ;
    private TextView mVeh_type;
    private EditText mVeh_RegNo, mVeh_Model, mVeh_Capacity;
    private Button mSaveTimeDate, mVeh_Save, mBackBtn;
    private RelativeLayout mIns_lyt,mPucc_lyt, mVehicle_lyt, mVehicles_lyt2 ;
    private ImageView mRegister_veh_img, mVeh_img;
    private FrameLayout Vehicles_lyt_new;
    private Spinner mSpinner_Veh_type, mSpinner_Gender;
    private ArrayAdapter m_adapter_vehtype, mSpinnerAdapter;
    private RecyclerView mVehicleList;
    private ProgressBar mProgressBar;
    private NeededUpdateBean offeredBeans;
    private VehiclesData vehicleBeans;
    /**
     * Endpoints come from CHTTPAddress: UpdatePool receives the ride update, and RideCostUrl
     * returns the per-vehicle cost configuration read by getRideCost.
     */
    String UpdatePool = CHTTPAddress.URL_UPDATERIDE;
    private String RideCostUrl=CHTTPAddress.URL_GET_RIDESCOST;
    /**
     * Recreated and rewritten on every connectivity check, including the checks made from
     * background task threads.
     */
    private boolean isInternetPresent1;
    private ConnectionDetector cd1;
    @SuppressWarnings("FieldCanBeLocal")
    private String mGroupType,mGroupCategory,mPoolCategory,mPoolScope,mSameOfferedRide,
                    mSameSourceDest,mNoField,mNoSource,mNoDest,mOfficeRideType,mOfficeRideTypeFlip,
                    mDate,mTime,mCurDateTime;
    private int mDate_Day,mDate_Year,mDate_Month;
    private String mVehUserId, mKeyUpdate, mStartDate1, mLocation, mCode, mCostType, mWayPoints,
            mAddVeh, mExistVeh, mNoVehType, mNoVehRegNo, mNoVehCap, mDeleteVeh, mNoTravelWith,
            mVehName2, mVehRegNo2, mVehInsurerName;
    private String mNoDeleteVeh, mErrDeleteVeh;
    private SimpleDateFormat mDateFormat3;
    private String mVehRegNo, mV_RegNo, mV_type, mV_Model;
    private String urlVehicleDelete = CHTTPAddress.URL_DELETE_VEHICLE;
    private String ridetype;
    private String WayPoints;
    private String mSrcLat;
    private String mSrcLon;
    private String mDestLat;
    private String mDestLon;
    private String Via;
    /**
     * Number of members already on the ride, parsed from the joinedMember extra and parsed again
     * on each update press. The spinner listener and Capacity() subtract it from each vehicle
     * type's seat maximum.
     */
    private int joined_members = 0;
    /**
     * Request code for the add-vehicle screen; onActivityResult reads the new vehicle's
     * registration, capacity and type from its result.
     */
    private int VEH_NEW = 1;

    /**
     * Route lines currently on the map. polyline is the saved route from mWayPoints;
     * short_polyline and polylines are the last green and gray suggestions from ParserTask;
     * polylin and polylinee are the last green and gray lines redrawn by a polyline click.
     * ParserTask removes all of them before drawing new routes.
     */
    Polyline polylin;
    private GoogleMap googleMap;
    private MapView mMapView;
    /**
     * From and To markers. routeSuggestions removes both, when both exist, before adding new ones,
     * so repeated geocoding does not stack markers.
     */
    Marker AMarker, BMarker;
    Polyline polyline,polylinee,polylines;
    Polyline short_polyline=null;
    /**
     * Holds one entry per route in the parser's order. Index i here, in the overview polyline list
     * and in the parser's distance, duration and via lookups all refer to the same route.
     */
    final List<Polyline> polys = new ArrayList<>();
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLngBounds bounds=null;
    private LocationManager mLocationManager;
    private RelativeLayout fromlayout,tolayout;
    private TextView mDate_Time;
    String dest;
    /**
     * mYear, mMonth, mDay, mHour and mMinute hold the date and time picked in the dialog, with the
     * month counted from 0. mTime_Hour and mTime_Minute keep the start time parsed in onCreate and
     * seed the time picker. SeatLeft is the seat count parsed on an update press.
     */
    private int mYear,mMonth,mDay,mHour,mMinute,mTime_Hour,mTime_Minute,SeatLeft;
    private RelativeLayout mVehicleLayout;
    private LinearLayout mVehicles_lyt1;
    /**
     * The list the adapter reads by position. The adapter constructor stores VehiclesList here, so
     * it is the same object that vehicleResponse clears and refills.
     */
    private ArrayList<MultipleRow> mData ;


    /**
     * Handles broadcasts on action com.IxraRen.Services and is registered in onResume. It expects
     * an "output" extra holding JSON with a "code" field, plus an int "result". Only RESULT_OK
     * dismisses the progress dialog and hands the code to ReturnFrmJson2.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                String resultValue = bundle.getString("output");
                int resultCode = bundle.getInt("result");

                try {
                    // Output that is missing or not JSON throws here and is only logged, so the
                    // progress dialog stays on screen in that case.
                    JSONObject jsonObject = new JSONObject(resultValue);
                    String returnCode = jsonObject.getString("code");

                    if (resultCode == RESULT_OK) {
                        pDialog.dismiss();
                        if (returnCode != null) {
                            ReturnFrmJson2(returnCode);
                        } else {
                            ReturnFrmJson2(resultValue);
                        }
                    }

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Rebuilt by vehicleResponse as one row per server vehicle plus a trailing Add Vehicle row. It
     * is cleared and refilled in place rather than replaced.
     */
    ArrayList<MultipleRow> VehiclesList = new ArrayList<>();
    MultipleRow vehicles_model = null,vehicles_model2=null;
    /**
     * Row icons registered by onBindViewHolder so that clicks can restyle every row: DeleteVehicle
     * is keyed by sequence id, ChangeVehicle by the list [sequence id, type]. ArrayList equality
     * and hash depend on contents, so a rebound row with the same values replaces its old entry
     * instead of adding another.
     */
    HashMap<String, ImageView> DeleteVehicle=new HashMap<>();
    HashMap<ArrayList<String>,ImageView> ChangeVehicle=new HashMap<>();

    /**
     * Index 0 is January, matching Calendar and DatePicker month numbers. onCreate looks names up
     * here case-insensitively to parse the start date, and updateDate_TimeDisplay uses it to write
     * the month back.
     */
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
            "Dec"};
    /**
     * Distance and duration of the route currently chosen, set in ParserTask or by a polyline
     * click. updateNeededRide adds them to the request only when they are not null.
     */
    private String mTotalDuration,mTotalDistance;


    /**
     * Forwards the resume to the MapView, which needs every lifecycle call, and registers the
     * receiver whose results go to ReturnFrmJson2. From API 33 on, the receiver is registered as
     * not exported, so broadcasts from other apps are not delivered to it.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(receiver,new IntentFilter("com.IxraRen.Services"));
        }
    }


    /**
     * Maps a result code from the receiver. "211" and "213" show the no-delete and delete-error
     * messages; "212" toasts success and reloads the vehicle list through getUserVehicles. Any
     * other code only dismisses the progress dialog.
     */
    protected void ReturnFrmJson2(String requestedJSONObj) {
        /*
         * Delete Vehicle
         */
        try {
            if (requestedJSONObj.equals("211")) {
                showDialogBox(mNoDeleteVeh, 0);
            }
            else
            if (requestedJSONObj.equals("213")) {

                showDialogBox(mErrDeleteVeh, 0);
            }
            else
            if (requestedJSONObj.equals("212")) {
                showToastMessage(mDeleteVeh, 0);
                getUserVehicles(urlUserVehicle);
            }


            // Reached for every code, including unknown ones, so the dialog is closed whenever a
            // result is handled here.
            pDialog.dismiss();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Pause and destroy are passed on to the MapView as it requires; on destroy, the MapView call
     * comes before super.onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Runs on every vehicle type selection. If the type equals the ride's original type, the
     * original seats left are restored. Otherwise the seat field becomes the type's seat maximum
     * minus joined members: Car with 2 joined members gives 4 - 2 = 2, and Select gives 0 with
     * both seat buttons disabled. A label outside the five handled ones leaves the seat field, the
     * buttons and mCapacity as they were.
     */
    private final AdapterView.OnItemSelectedListener setCapacityListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            String mVehicleType = mSpinner_Veh_type.getSelectedItem()
                    .toString();

            if (mVehicleType != null) {
                // Restoring mSeatLeft_Old lets the update button's no-changes comparison still
                // match when the user reselects the original type.
                if(mVehicleType_Old!=null&&mVehicleType_Old.equalsIgnoreCase(mVehicleType))
                {
                    mVeh_Capacity.setText(mSeatLeft_Old);
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                else
                if (mVehicleType.equals("Select")) {
                    mVeh_Capacity.setText("0");
                    mSeatMinus.setEnabled(false);
                    mSeatMinus.setClickable(false);
                    mSeatPlus.setEnabled(false);
                    mSeatPlus.setClickable(false);

                } else if (mVehicleType.equals("Bike")) {
                    // With one joined member this gives 0, and with more it turns negative; the
                    // save button rejects any seat text containing a minus sign.
                    mVeh_Capacity.setText(String.valueOf(1-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                } else if (mVehicleType.equals("Car")) {
                    mVeh_Capacity.setText(String.valueOf(4-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                else if (mVehicleType.equals("SUV 6+1")) {
                    mVeh_Capacity.setText(String.valueOf(6-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                else if (mVehicleType.equals("SUV 7+1")) {
                    mVeh_Capacity.setText(String.valueOf(7-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                // total capacity of the vehicle type, driver included
                if (mVehicleType.equals("Select")) {
                    mCapacity = "0";
                } else if (mVehicleType.equals("Bike")) {
                    mCapacity = "2";
                } else if (mVehicleType.equals("Car")) {
                    mCapacity = "5";
                } else if (mVehicleType.equals("SUV 6+1")) {
                    mCapacity = "7";
                }else if (mVehicleType.equals("SUV 7+1")) {
                    mCapacity = "8";
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

	/**
	 * Builds the whole screen in a fixed order: request queue, layout, widgets, strings and
	 * preferences, intent extras, field states, map, and finally every listener. GetWidgetID has
	 * to run right after setContentView, because the extras block already writes into
	 * mVeh_Capacity and the vehicle section.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before anything else because the vehicle-loading task started further down may
		// add requests to it.
		mQueue = Volley.newRequestQueue(this);
	
		setContentView(R.layout.ride_update);
		
		// Finds the vehicle-panel widgets and loads their messages; everything below that touches
		// the seat field or the seat buttons depends on this call.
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
		// User identity is read from preferences and sent with the update. check_dob decides at
		// update time whether the ride may be changed, and gender picks which travel-with list the
		// spinner shows.
		mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
		mEml = RAPreferenceManager.getString("email", getApplicationContext());
		mFbId = RAPreferenceManager.getString("fb_id", getApplicationContext());
		mcheckdob=RAPreferenceManager.getString("check_dob", getApplicationContext());
		mGender=RAPreferenceManager.getString("gender", getApplicationContext());

		
		// Copies the ride from the extras. The regno, seatleft and vehicletype values are stored
		// twice, and the waypoints and via values once more in BeforeUpdate fields. Those copies
		// are not reassigned anywhere else in this class, so they keep the values the screen
		// opened with.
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
				// A missing or empty count leaves joined_members at 0; a non-numeric count throws
				// into the catch below, which also leaves it at 0.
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

	    	// Accepts the pool type either as a letter or as the spinner label, and stores the
	    	// label in pooltype. The text "null", like any other unmatched value, leaves pooltype
	    	// unset.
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

		// The seat field first shows the seats left from the extras, or 0 when none came.
		try {
			if(mSeatLeft !=null){
				mVeh_Capacity.setText(mSeatLeft);
			} else {
				mVeh_Capacity.setVisibility(View.VISIBLE);
				mVeh_Capacity.setText("0");
				}
	    } catch (Exception e) {
			e.printStackTrace();
	    }

		// For group category 7, the office ride type locks one end. With G the destination cannot
		// be tapped and is drawn in the overlay colour; with C the source is locked the same way.
		// Any other type or category leaves both ends editable. The flip button later swaps which
		// end is locked.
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




	    // The via row stays hidden in both branches. Its text is still filled because ParserTask
	    // and polyline clicks update it from the chosen route.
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
	    
	    Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, mHour);
		c.set(Calendar.MINUTE, mMinute);
		
	    	
	    	try {
				// The vehicle section appears only when keyUpdate is o, in either case.
				// setVehicles first shows the vehicle from the extras. A background task then
				// checks the connection and queues getUserVehicles, whose Volley callbacks come
				// back on the main thread and replace that summary with server data.
				if(mKeyUpdate != null && mKeyUpdate.equalsIgnoreCase("o")) {
	    	    		
	    	    		setVehicles();
	    	    		
	    	    		try {	    	    	
	    	    			// Only the connectivity check and the queueing run here; the vehicle
	    	    			// reply itself is handled later by vehicleResponse.
	    	    			final AsyncTask<Object, Void, Void> vehiclesTask = 
	    	    			new AsyncTask<Object, Void, Void>() {
	    	    				
	    	    				@Override
	    	    				protected Void doInBackground(Object... arg0) {
	    	    					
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
	    	    			// Runs on the thread pool executor rather than the default serial one,
	    	    			// so it does not wait behind other AsyncTasks.
	    	    			vehiclesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	    			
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
	    	mSpnrDate.setText(mStartDate.replace("2019","").replaceFirst("-", " ").replace("-",", ") + "" + mStartTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    	
		// mDate starts as the raw stdate extra; updateDate_TimeDisplay later replaces it with the
		// hyphenated form built from the picker.
		mDate = mStartDate;
		mSpnrTime.setText(mStartTime);
	    
	 	mTxtFromLocation.setText(mSourceLoc);
	 	mTxtToLocation.setText(mDestLoc);
	 	
	 	// Male users get the groupGenderMale list, female users groupGenderFemale, and users with
	 	// no stored gender the travelwith list. The item matching pooltype is then selected.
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
		
		
		// setCapacityListener and Capacity() recognise only Select, Bike, Car, SUV 6+1 and SUV 7+1
		// from this list; any other label gets no seat limit update.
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
			// Short cost type codes become words: PP becomes Person, PK becomes Km and PR becomes
			// Ride. Any other value, including null, is sent unchanged.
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
		
		
		// The MapView has to receive onCreate with the saved state before getMapAsync, and the
		// lifecycle overrides above pass on the later calls. The map itself arrives asynchronously
		// in onMapReady(GoogleMap), so googleMap stays null until then, and the buttons below
		// check for that.
		try {
	    	GoogleMapOptions options = new GoogleMapOptions();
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
			
			// Moves the camera to the most accurate last-known fix at zoom 20. With no fix
			// available, the null location throws and is only logged.
			ImageView current = (ImageView) findViewById(R.id.current);
	 	    
	 	    current.setOnClickListener(new View.OnClickListener() {
	 			
	 			public void onClick(View v) {
	 				
	 				if (googleMap != null) {
	 			        try {
	 			        	Location gps = getLastKnownLocation();
	 			        	double dGPSLatitude = gps.getLatitude();
							double dGPSLongitude = gps.getLongitude();
	 			        	CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(new LatLng(dGPSLatitude, dGPSLongitude), 20);
		 		  			googleMap.moveCamera(upd);
		 		  			
		 			    } catch (Exception e) {
		 			        e.printStackTrace();
		 			    }
			        }
	 				
	 			}
	 			
	 		});
	 	    
	 	    
	 	    // Toggles the traffic layer on each tap after a connectivity check; nothing happens
	 	    // before the map has arrived.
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
 	   
		// Opens the address picker for the source with request code 18, and onActivityResult reads
		// the chosen location under that code. The text field below does the same, so either tap
		// works.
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
    	
    	// Same as the source picker, but for the destination, with request code 19.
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
		
		// Swaps the source and destination text. lastTimeSelected belongs to this listener, so the
		// time-gap check compares only taps on the flip button.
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
                    if (currentTime - lastTimeSelected > 100) {
                        lastTimeSelected = currentTime;
                        // count1 alternates between 0 and 1 on each flip. In category 7 with type
                        // G, the first flip sets count1 to 1, locks the source, unlocks the
                        // destination and records C in mOfficeRideTypeFlip; the second flip
                        // reverses that and clears it to null. Type C works as the mirror image.
                        // The update button copies a non-null mOfficeRideTypeFlip into
                        // mOfficeRideType before sending.
                        if(mGroupCategory != null && mGroupCategory.equals("7")) {
							try {
								if (mOfficeRideType != null && mOfficeRideType.equalsIgnoreCase("G")) {

									if (count1 == 0) {
										mTxtFromLocation.setError(null);
										mTxtToLocation.setError(null);
										// mSourceLoc and mDestLoc are overwritten with the texts
										// from before the swap; the update button's no-changes
										// test later compares against them.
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
							// Outside category 7, every branch leaves both ends editable; only the
							// texts, count1 and mOfficeRideTypeFlip change.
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
									 
						// Both ends must be non-empty before the map geocodes them again and
						// redraws the route.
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
			// 12 is added, so "9:30 PM" gives hour 21; hour 12 counts as 0 first, so "12:15 PM"
			// gives 12 and "12:15 AM" gives 0. Any other length leaves mHour and mMinute at 0.
			if(mStartTime.length() == 7) {
				
				String hr = mStartTime.substring(0, 1);
				String min = mStartTime.substring(2, 4);
				String amPm = mStartTime.substring(5,7);
				if(amPm.equalsIgnoreCase("PM")) {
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
				String amPm = mStartTime.substring(6, 8);
				
				if(amPm.equalsIgnoreCase("PM")) {
					mHour = Integer.parseInt(hr) % 12 + 12;
				} else {
					mHour = Integer.parseInt(hr) % 12;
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
				
				// Accepts an 11-character start date with a two-digit day, a three-letter month
				// and a four-digit year, each separated by one character, or a 10-character form
				// with a one-digit day. An unknown month name leaves mMonth at its earlier value.
				// The results seed the date picker.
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
		
		// Checks the source when it loses focus and stops at the first failure: empty, length
		// outside 2 to 255, then the three validate helpers. Each helper returns the word correct
		// on success and otherwise the message that is set as the field error.
		View.OnFocusChangeListener srcflistener = new View.OnFocusChangeListener() {

	        public void onFocusChange(View v, boolean hasFocus) {

	            if(!hasFocus) {
	            	
	            	mFromLocation=mTxtFromLocation.getText().toString();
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

	        // Same checks in the same order as the source listener, using the destination
	        // messages.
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
				
		// Runs the whole update: progress dialog, connectivity and age checks, reading the form,
		// building the ride time, validating fields, then either the no-changes dialog or
		// updateNeededRide. Each early exit dismisses the dialog itself; on the request path, the
		// Volley callbacks dismiss it.
		View.OnClickListener UpdateListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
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

					// When the stored check_dob preference equals valid dob, the update is refused
					// with the underage message and nothing is sent.
					if(mcheckdob.equalsIgnoreCase("valid dob"))
					{	
						pDialog.dismiss();
						showDialogBox("Sorry you are underaged to offer a ride, however, you can join or create rides using 'Need A Ride'.",0);
						
					}
					else
					{
				
				mFromLocation=mTxtFromLocation.getText().toString();
				mToLocation=mTxtToLocation.getText().toString();
				
				
				// The date comes from mDate, not from the date view, while the time is read back
				// from the time view; updateDate_TimeDisplay last wrote both together.
				date = mDate;
				time = mSpnrTime.getText().toString();

				// A blank or non-numeric seat field or joined count leaves the earlier values.
				// Error is caught separately because it is not an Exception.
				try {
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
					
					// After an odd number of flips, the office ride type is replaced by its
					// swapped value before the request is built.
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
				
				// mDate may use hyphens and a trailing space, as written by
				// updateDate_TimeDisplay. Trimming and turning hyphens into spaces gives the dd
				// MMM yyyy shape parsed below.
				mStartDate1 = date.trim().replace("-", " ");
				
				// cal is now minus one minute and cal2 becomes the chosen ride time, so a time
				// within the last minute still passes the check further down.
				cal =Calendar.getInstance(); 
				cal.add(Calendar.MINUTE, -1);
				
				cal2 =Calendar.getInstance(); 
				
				try {
					// A start date longer than 7 characters carries its year, as with an
					// 11-character day, month and four-digit year. A shorter one is taken as day
					// and month only, and the year is inferred below.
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
	  				
	  				// The year rolls forward when the ride's month is earlier than the current
	  				// month: with the current month 11 and a ride month of 2, currentyear becomes
	  				// next year. If the day-and-month parse above failed, dateOutput keeps its
	  				// previous value.
	  				int currentmonth = Integer.parseInt(monthnum.format(month));
	  				int newmonth = Integer.parseInt(dateOutput); 
	  				int currentyear = Integer.parseInt(format2.format(date2));
	  				
	  				SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy hh:mm",Locale.ENGLISH);

	  				if(newmonth < currentmonth)     
	  					      currentyear = currentyear+1;
	  				                            
					        // Year and time are joined with no space, which is why the pattern
					        // below contains yyyyhh. The hour is read from the time text in
					        // 12-hour form with its AM or PM marker.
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

					// Quotes and spaces are stripped, then the parse result is discarded. The
					// parse is only there so that a non-numeric seat count throws into the catch
					// below.
					seatleft = seatleft.replace("\"","");
					seatleft = seatleft.replace(" ", "");
					if(!seatleft.equals(""))
							Integer.parseInt(seatleft);
					
					// Converts the single-letter pool type from the intent to the label text, so
					// it can be compared with the spinner selection in the no-changes test; a
					// missing one stays null and counts as a change there.
					if("A".equals(ptype)) {
						ptype = "Any";
					} else if("M".equals(ptype)) {
						ptype = "Only Male";
					} else if("F".equals(ptype)) {
						ptype = "Only Female";
					}
					
					// Checks run in a fixed order and stop at the first failure: both ends empty,
					// then each source check, then each destination check, then the same source
					// and destination ignoring case, then a ride time more than a minute in the
					// past. Each failure dismisses the dialog and shows a message; field failures
					// also move focus to the field.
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

						// When the ride arrived with a vehicle, the no-changes test also compares
						// registration and seats left; otherwise it compares only places, date,
						// time, route and travel-with type. All text comparisons ignore case
						// except the time. Via and waypoints are compared so that two nulls count
						// as equal, and a missing original seat count always counts as a change.
						if (((mSourceLoc.equalsIgnoreCase(mFromLocation))
						&& (mDestLoc.equalsIgnoreCase(mToLocation))
						&& (mStartDate.equalsIgnoreCase(date))
						&& (mStartTime.equals(time))
						&& (mVehRegNo_Old.equalsIgnoreCase(mVehRegNo))
						&& (mSeatLeft_Old != null && mSeatLeft_Old.equalsIgnoreCase(seatleft)) 
						&& (mViaBeforeUpdate == null ? mVia == null : mViaBeforeUpdate.equalsIgnoreCase(mVia))
						&& (mWayPointsBeforeUpdate == null ? mWayPoints == null : mWayPointsBeforeUpdate.equalsIgnoreCase(mWayPoints))
						&& (mPoolType.equalsIgnoreCase(ptype))) ) {

							pDialog.dismiss();
							showDialogBox("Sorry, there are no changes.", 0);

						} else {

							// At least one compared value differs, so the ride is sent; the dialog
							// stays up until the Volley reply arrives.
							updateNeededRide(UpdatePool);
						}

					} else {
						if (((mSourceLoc.equalsIgnoreCase(mFromLocation))
								&& (mDestLoc.equalsIgnoreCase(mToLocation))
								&& (mStartDate.equalsIgnoreCase(date))
								&& (mStartTime.equals(time))
								&& (mViaBeforeUpdate == null ? mVia == null : mViaBeforeUpdate.equalsIgnoreCase(mVia))
								&& (mWayPointsBeforeUpdate == null ? mWayPoints == null : mWayPointsBeforeUpdate.equalsIgnoreCase(mWayPoints))
								&& (mPoolType.equalsIgnoreCase(ptype))) ) {

							pDialog.dismiss();
							showDialogBox("Sorry, there are no changes.", 0);

						} else {

							updateNeededRide(UpdatePool);
						}
					}
					
				} catch (Exception E) {
					
					// An unexpected failure during the checks sends nothing and shows the error
					try {
						
						pDialog.dismiss();
						E.printStackTrace();
						showToastErrorMessage("SORRY!! Something went wrong, Please try after some times.",0);
						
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
			
			// Capacity() first recomputes the limit from the selected type. Car with 1 joined
			// member gives a limit of 3, so 2 becomes 3, and a press at 3 only shows the capacity
			// toast. Text that is not a number resets the field to 0.
			public void onClick(View v) {
				try {
					
					Capacity();
					
					mSeatLeft = mVeh_Capacity.getText().toString();
					int mCapacityNum = Integer.valueOf(mSeatLeft);
		        	int mMaxCapacity = Integer.valueOf(mCapacity2);
					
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
		
		// Lowers the seat field by one. Text containing a minus sign is refused with a toast, 1
		// stays 1 with a toast, and text that is not a number resets the field to 0.
		mSeatMinus.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try {
					
					
					mSeatLeft = mVeh_Capacity.getText().toString();
					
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
		
		// Opens the vehicle panel over the form when a connection is available.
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
			
			// Closing the panel clears mVeh_AddCode, so the tab handlers stop treating the panel
			// as adding a new vehicle.
			public void onClick(View v) {
				Vehicles_lyt_new.setVisibility(View.GONE);
				mVeh_AddCode = null;
			}
		});
		
		// Shows the details tab. The save button reads Next when there is no vehicle registration
		// or the add-vehicle check returned 1211, and Submit otherwise; the save handler acts on
		// that label.
		mTab1_Layout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
					mTab_view1.setVisibility(View.VISIBLE);
				    mTab_view2.setVisibility(View.GONE);
					mVehicles_lyt1.setVisibility(View.VISIBLE);
					mVehicles_lyt2.setVisibility(View.GONE);
					if((mVehRegNo == null || mVehRegNo.equals("null") || mVehRegNo.equals("")) || (mVeh_AddCode != null && mVeh_AddCode.equals("1211"))) {
						//Add New Vehicle Scenario	
						mVeh_Save.setText("Next");
					} else {
						
						mVeh_Save.setText("Submit");
					}
				
			}
		});
		
		// Shows the documents tab; the same test picks between Add and Submit.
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
		
		// The insurance and emission rows validate the form and open the document screen with tab
		// 3 or 4 highlighted.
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
		
		// Validates the vehicle form, then acts on the button label. Add sends a new vehicle, Next
		// moves to the documents tab, and Submit either sends vehicle changes or just makes the
		// chosen vehicle the ride's vehicle.
		mVeh_Save.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
							
				try {
					
					// Hides the keyboard first; with no focused view, the null window token throws
					// and is ignored.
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
						
						// A model that is given but shorter than 3 or longer than 30 characters is
						// refused here; the next branch refuses an empty model with the same
						// message.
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
							
							// A negative seat count, as produced when joined members exceed the
							// type's seats, is refused here.
							showDialogBox("Oops! Please select another vehicle to accomodate all ride members.", 0);
							HighLightTab1();
						}else {
							
		 	    			// Copies the tapped row's values into the plain vehicle fields before
		 	    			// the label decides what to send.
		 	    			GetVehicleData();
		 	    			
		 	    			// The label set by the tab handlers and HighLightTab1 decides the
		 	    			// action, so changing those labels changes what a save does.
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
						
		 	    				// After GetVehicleData, the plain fields hold the tapped vehicle,
		 	    				// so this compares it with the typed registration, type and model.
		 	    				// Any difference sends UpdateVehicle, while an unchanged form only
		 	    				// redraws the summary with setVehicles. Both paths make the
		 	    				// vehicle the default on a separate thread.
		 	    				if((mVehRegNo != null && !mVehRegNo.equals(mV_RegNo)) 
		 	    						|| (mVehicleType != null && !mVehicleType.equals(mV_type))
		 	    						|| (mVehName != null && !mVehName.equals(mV_Model))) {

		 	    					mProgressBar.setVisibility(View.VISIBLE);

									try {

									// SetDefaultVehicles runs on a plain thread, started before
									// the update request is queued.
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
	
	/**
	 * Returns the panel to the details tab after a validation failure, using the same label rule
	 * as the tab handlers.
	 */
	private void HighLightTab1() {
		mTab_view1.setVisibility(View.VISIBLE);
		mTab_view2.setVisibility(View.GONE);
		mVehicles_lyt1.setVisibility(View.VISIBLE);
		mVehicles_lyt2.setVisibility(View.GONE);
		if (mVehRegNo==null || mVehRegNo.equals("null") || mVehRegNo.equals("")==true
				|| (mVeh_AddCode != null && mVeh_AddCode.equals("1211")))
			mVeh_Save.setText("Next");
		else
			mVeh_Save.setText("Submit");
	}

	/**
	 * Runs the same form checks as the save button and also refuses seat counts written as 0, 00
	 * or 01. It then opens AddVehicle when the label is Add, or VehicleUpdate otherwise, with
	 * request code 11, passing the tapped vehicle's document fields.
	 */
	private void Update_Insurance_Emission() {
		mV_Model = mVeh_Model.getText().toString().trim();
		mV_RegNo = mVeh_RegNo.getText().toString().trim();
		mV_type = mSpinner_Veh_type.getSelectedItem().toString();
		mSeatLeft = mVeh_Capacity.getText().toString().trim();

		String vregno = validate.checkVehRegNo(mV_RegNo);

		cd1 = new ConnectionDetector(getApplicationContext());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1) {
			alertInternet();
		} else if (mV_type.equalsIgnoreCase("Select")) {
			showDialogBox(mNoVehType, 0);
			mSpinner_Veh_type.requestFocus();
			HighLightTab1();
		} else if (mV_RegNo.length() == 0 && mSeatLeft.length() == 0) {
			showToastErrorMessage(mNoField, 0);
			HighLightTab1();
		} else if (mV_Model == null || mV_Model.equals("")) {
			showToastErrorMessage(mVehModelLimit, 0);
			mVeh_Model.requestFocus();
			HighLightTab1();
		} else if (mV_Model != null && !mV_Model.equals("") && mV_Model.length() > 0
				&& (mV_Model.length() < 3 || mV_Model.length() > 30)) {
			showToastErrorMessage(mVehModelLimit, 0);
			mVeh_Model.requestFocus();
			HighLightTab1();
		} else if (mV_RegNo == null || mV_RegNo.equals("")) {
			showToastErrorMessage(mNoVehRegNo, 0);
			mVeh_RegNo.requestFocus();
			HighLightTab1();
		} else if (!vregno.equals("correct")) {
			mVeh_RegNo.requestFocus();
			showToastErrorMessage(vregno, 0);
			HighLightTab1();
		} else if (mSeatLeft == null || mSeatLeft.equals("")) {
			showToastErrorMessage(mNoVehCap, 0);
			mVeh_Capacity.requestFocus();
			HighLightTab1();
		} else if (mSeatLeft.equals("0") || mSeatLeft.equals("00") || mSeatLeft.equals("01")) {
			showToastErrorMessage(mValidVehCap, 0);
			mVeh_Capacity.requestFocus();
			HighLightTab1();
		} else {
			GetVehicleData();
			Intent nextScreen;
			// Add is the label only while a new vehicle is being entered, so the label chooses
			// between the add and edit document screens.
			if (mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {
				nextScreen = new Intent(getApplicationContext(), AddVehicle.class);
			} else {
				nextScreen = new Intent(getApplicationContext(), VehicleUpdate.class);
			}
			nextScreen.putExtra("vehicleSeqId", mVehicleSeqId);
			nextScreen.putExtra("vehicletype", mV_type);
			nextScreen.putExtra("vehiclemodel", mV_Model);
			nextScreen.putExtra("vehicleregno", mV_RegNo);
			nextScreen.putExtra("capacity", mVeh_Capacity.getText().toString());
			nextScreen.putExtra("rc_url", mRc_Url);
			nextScreen.putExtra("insurance_url", mInsurance_Url);
			nextScreen.putExtra("insurance_expiry_date", mInsuranceExpiryDate);
			nextScreen.putExtra("insurance_id", mInsuranceId);
			nextScreen.putExtra("insured_company_name", mInsuredCompanyName);
			nextScreen.putExtra("insurer_name", mInsurerName);
			nextScreen.putExtra("vehicle_owner_name", "");
			nextScreen.putExtra("vehicle_kind", mVehicleKind);
			nextScreen.putExtra("Pucc_No", mEmissionId);
			nextScreen.putExtra("Pucc_Validity_date", mEmission_Date);
			nextScreen.putExtra("Pucc_url", mEmission_img_url);
			nextScreen.putExtra("insurance_status", mInsuranceStatus);
			nextScreen.putExtra("emission_status", mEmissionStatus);
			nextScreen.putExtra("Tab_Highlight", mTab_Highlight);

			startActivityForResult(nextScreen, 11);
		}
	}

	  /**
	   * Loads the vehicle-panel messages and finds the panel widgets. The seat buttons start
	   * disabled; only the type spinner's listener enables them.
	   */
	  private void GetWidgetID() {

		  mNoDeleteVeh = getString(R.string.noDeleteVeh);
		  mErrDeleteVeh = getString(R.string.errDeleteVeh);
		  mDeleteVeh = getString(R.string.deleteVeh);
		  mNoField = getString(R.string.noField);
		  mNoVehType = getString(R.string.noVehType);
		  mVehModelLimit = getString(R.string.vehModelLimit);
		  mNoVehRegNo = getString(R.string.noVehRegNo);
		  mNoVehCap = getString(R.string.noVehCap);
		  mValidVehCap = getString(R.string.validVehCap);
		  mExistVeh = getString(R.string.existVeh);
		  mAddVeh = getString(R.string.addVeh);

		  mRegister_veh_img = (ImageView) findViewById(R.id.register_veh_img);

		  mRegister_veh_txt = (TextView) findViewById(R.id.register_veh);


		  mBtnAddpool = (Button) findViewById(R.id.addPoolOk);

		  mDate_Time = (TextView) findViewById(R.id.date_time);

		  mdate_time_cab_pay = (RelativeLayout) findViewById(R.id.date_time_cab_pay);

		  mSaveTimeDate = (Button) findViewById(R.id.mBtm_Save);

		  Vehicles_lyt_new = (FrameLayout) findViewById(R.id.vehicles_lyt_new);

		  mVeh_Save = (Button) findViewById(R.id.veh_btn);
		  mBackBtn = (Button) findViewById(R.id.veh_back);
		  mVehicle_lyt = (RelativeLayout) findViewById(R.id.mVehicle_lyt);

		  mVehicleList = (RecyclerView) findViewById(R.id.vehicle_list);
		  mVeh_Model = (EditText) findViewById(R.id.veh_model);
		  mIns_lyt = (RelativeLayout) findViewById(R.id.ins_lyt);
		  mIns_txt = (TextView) findViewById(R.id.ins_txt);
		  mPucc_lyt = (RelativeLayout) findViewById(R.id.pucc_lyt);
		  mPucc_txt = (TextView) findViewById(R.id.pucc_txt);

		  mTab1_Layout = (LinearLayout) findViewById(R.id.mTab1_Layout);
		  mVeh_DetailTxt = (TextView) findViewById(R.id.mVeh_DetailTxt);
		  mTab_view1 = (View) findViewById(R.id.tab_view1);

		  mTab2_Layout = (LinearLayout) findViewById(R.id.mTab2_Layout);
		  TextView mDocument_DetailTxt = (TextView) findViewById(R.id.mDocument_DetailTxt);
		  mTab_view2 = (View) findViewById(R.id.tab_view2);

		  mVehicles_lyt1 = (LinearLayout) findViewById(R.id.mVehicles_lyt1);
		  mVehicles_lyt2 = (RelativeLayout) findViewById(R.id.mVehicles_lyt2);
		  mVeh_RegNo = (EditText) findViewById(R.id.veh_regno);
		  mVeh_Capacity = (EditText) findViewById(R.id.veh_capacity);

		  mSeatMinus = (TextView) findViewById(R.id.minus_seat);
		  mSeatPlus = (TextView) findViewById(R.id.plus_seat);

		  mSeatMinus.setEnabled(false);
		  mSeatMinus.setClickable(false);

		  mSeatPlus.setEnabled(false);
		  mSeatPlus.setClickable(false);

		  mVeh_RegNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		  mVeh_Model.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
	  }

	  /**
	   * Shows a date and time dialog limited to the range from the start of today to one month
	   * ahead, or six months ahead when the group type is 3. The pickers start at the date and
	   * time parsed in onCreate, which later choices do not change. Yes stores the choice in
	   * mYear, mMonth, mDay, mHour and mMinute and calls updateDate_TimeDisplay.
	   */
	  private void ShowDateTimeDailog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customtimedate_dialog);
		final DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		final TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
		TextView Yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);

		TextView No = (TextView) dialog.findViewById(R.id.dialogButtonNo);
		Calendar minDate = Calendar.getInstance();
		// Clearing the time fields makes the earliest selectable date midnight of today rather
		// than the current moment.
		minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
		minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
		minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
		minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));
		mDatePicker.setMinDate(minDate.getTimeInMillis());
		Calendar maxDate = Calendar.getInstance();
		try {
			if (mGroupType != null && mGroupType.equalsIgnoreCase("3")) {
				maxDate.add(Calendar.MONTH, 6);
			} else {
				maxDate.add(Calendar.MONTH, 1);
			}
		} catch (Exception e) {
			maxDate.add(Calendar.MONTH, 1);
			e.printStackTrace();
		}
		long maxDateInMillis = maxDate.getTime().getTime();
		mDatePicker.setMaxDate(maxDateInMillis);
		// DatePicker months count from 0, matching the MONTH index stored in mDate_Month.
		mDatePicker.updateDate(mDate_Year, mDate_Month, mDate_Day);
		mTimePicker.setCurrentHour(mTime_Hour);
		mTimePicker.setCurrentMinute(mTime_Minute);
		Yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// getCurrentHour gives 0 to 23, so mHour holds a 24-hour value.
				mHour = mTimePicker.getCurrentHour();
				mMinute = mTimePicker.getCurrentMinute();
				mDay = mDatePicker.getDayOfMonth();
				mMonth = mDatePicker.getMonth();
				mYear = mDatePicker.getYear();
				updateDate_TimeDisplay();
				dialog.dismiss();
			}
		});
		No.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Turns the picked values into the stored texts and rejects a past time on today's date. The
	 * 12-hour parts come from a Calendar: hour 13 gives HOUR 1 with PM, and hour 0 gives HOUR 0
	 * with AM, shown as 12.
	 */
	private void updateDate_TimeDisplay() {
		int hour = mHour;
		String minute_show = null, display = "", spltString = ":", timeString = "";

		Calendar datetime = Calendar.getInstance();
		datetime.set(Calendar.HOUR_OF_DAY, hour);
		datetime.set(Calendar.MINUTE, mMinute);

		if (datetime.get(Calendar.AM_PM) == Calendar.AM)
			display = "AM";
		else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
			display = "PM";

		if (datetime.get(Calendar.HOUR) == 0)
			spltString = "12";
		else
			spltString = "" + ((datetime.get(Calendar.HOUR)));
		minute_show = String.valueOf(mMinute);

		String time_string = pad(spltString) + ":" + pad(minute_show) + " "
				+ display;
		String displayDate = "";
		String day = "";

		// Days below 10 get a leading 0, so day 5 in month index 6 becomes 05-Jul- followed by the
		// year and a space.
		if (mDay <= 9) {
			day = "0" + mDay + "-";
		} else {
			day = mDay + "-";
		}
		String month = MONTH[mMonth] + "-";
		String year = mYear + " ";

		String date_string = day + month + year;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, 0);
		// The current date and time are formatted and parsed back with the same patterns, which
		// drops seconds, so they compare at minute precision with the picked values.
		SimpleDateFormat date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
		SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		String DateNow = date.format(cal.getTime());
		String TimeNow = time.format(cal.getTime());
		Date CurrentDate = null;
		Date CurrentTime = null;
		try {
			CurrentDate = date.parse(DateNow);
			CurrentTime = time.parse(TimeNow);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Date date_temp = null;
		Date time_temp = null;
		try {
			try {
				date_temp = date.parse(date_string.replaceAll("-", " "));
				// A parse failure leaves date_temp null. The comparison below then throws into the
				// outer catch, which only logs it and leaves the display unchanged.
				time_temp = time.parse(time_string);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// a time earlier than now on today's date is rejected
			if (date_temp.equals(CurrentDate) && time_temp.before(CurrentTime)) {
				showToastErrorMessage("Sorry, you cannot update ride to past time", 0);
				ShowDateTimeDailog();
				return;
			} else {
				try {
					displayDate = date_string.replace("2019", "").replaceFirst("-", " ").replace("-", ",");
					mSpnrDate.setText(displayDate + time_string);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// mDate keeps the hyphenated form with a trailing space; the update button trims
				// it and turns hyphens into spaces before parsing.
				mDate = date_string;
				mSpnrTime.setText(time_string);
				return;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the last known fix with the smallest accuracy radius over all enabled providers, or
	 * null when none has one. With fine location permission granted, it also turns on the map's
	 * my-location layer.
	 */
	private Location getLastKnownLocation() {
		mLocationManager = (LocationManager) getApplicationContext()
				.getSystemService(LOCATION_SERVICE);
		List<String> providers = mLocationManager.getProviders(true);
		Location bestLocation = null;
		for (String provider : providers) {
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED){
				if(googleMap!=null){
					googleMap.setMyLocationEnabled(true);
				}
			}
			Location l = mLocationManager.getLastKnownLocation(provider);

			if (l == null) {
				continue;
			}

			if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = l;
			}

		}

		return bestLocation;
	}

	/**
	 * Reverse-geocodes the point only to print the address list, then centres the map on the point
	 * at zoom 35.
	 */
	public  void onLocationChanged(double latitude,double longitude) {
		LatLng latLng = new LatLng(latitude, longitude);

		Geocoder geoCoder = new Geocoder(getApplicationContext(), Locale.getDefault());
		String address = "";
		List<Address> addresses = null;
		try {
			addresses = geoCoder.getFromLocation(latitude, longitude, 1);
			address = addresses.toString();
			if (addresses.size() > 0) {
				System.out.println("address 3" + address);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 35);

			googleMap.moveCamera(center);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called once getMapAsync has the map. It applies the raw style resource, moves to a fixed
	 * starting view, stores the map in googleMap and starts geocoding the current texts through
	 * onMapReady().
	 */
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
			
			// The camera shows a fixed wide view at zoom 5 until geocoding moves it.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.593684,78.96288), 5));
			
		} catch (Exception e) {
		}
	
		try {
			googleMap = mMap;
			googleMap.getUiSettings().setMyLocationButtonEnabled(false);
			googleMap.setTrafficEnabled(false);
			
			// Geocoding starts only after googleMap is set, because its callbacks move the camera
			// and add markers.
			onMapReady();  
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Opens the match suggestions screen for the updated ride with its places, date, time, type
	 * and coordinates, then finishes the ride detail screen and this one. Without a connection it
	 * only shows the alert and stays here.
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
			intent.putExtra("From_Lat", "" + mFromLat);
			intent.putExtra("From_Lng", "" + mFromLon);
			intent.putExtra("To_Lat", "" + mToLat);
			intent.putExtra("To_Lng", "" + mToLon);  
			intent.putExtra("pool_category", "" + mGroupCategory);
			startActivity(intent); 
			try
			{
				// RideDetail.RideDetailActivity is a static reference; if finishing it fails, the
				// exception is logged and this screen still finishes.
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
	
	/**
	 * Works like showDialogBox, but its OK button calls RefreshUpdate, and touching outside the
	 * dialog does not dismiss it.
	 */
	void showDialogBox1(String msg, final int code) 
	{
		try {
			AlertDialog alertDialog = new AlertDialog.Builder( RideUpdate.this).create();
			alertDialog.setTitle("Message");
			alertDialog.setIcon(R.drawable.info1);
			alertDialog.setMessage(msg);
			alertDialog.setCanceledOnTouchOutside(false);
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
	
	
	   
	/**
	 * Handles a JSON update reply: reads code and message, then distance and duration from each
	 * data entry, with the last entry winning. Codes 45, 46, 48 and 49 show their messages; 41
	 * shows success and calls RefreshUpdate; 43 only dismisses the dialog; 42 shows the error and
	 * any other code shows success, both followed by RefreshUpdate. If parsing fails, mCode keeps
	 * its previous value.
	 */
	public void ReturnFrmJson(String msg)
	{
		try {
			json = new JSONObject(msg);
			mCode = json.getString("code");
			json.getString("message");

			JSONArray arr_Div = json.getJSONArray("data");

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
	
/**
 * Posts the ride update form. Volley calls getParams when it builds the request, so the parameters
 * reflect the fields at send time. updateResponse deserialises the reply on a background thread; a
 * failure closes the dialog and shows a slow connection toast.
 */
public void updateNeededRide(String urlSearchCrtRideMatched){

    	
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
				    	  // The reply is parsed on the thread pool rather than the serial
				    	  // AsyncTask executor.
				    	  updateResp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
				    	   
				      }
				  },
				  new Response.ErrorListener()
				  {
				      @Override
				      public void onErrorResponse(VolleyError error)
				      {
				    	  try {
							pDialog.dismiss();
						} catch (Exception e) {
						}
				    	  Toast.makeText(RideUpdate.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
				      } 
				  }
				  ) {
				      @Override
				      protected Map<String, String> getParams()
				      {
				    	  Map<String, String>  params = new HashMap<String, String>();
				    	  // The time is read again from the view here, so mTime matches what the
				    	  // user sees when the request goes out.
				    	  mTime = mSpnrTime.getText().toString();
				    	  // Ride type O and all other types send much the same fields. The others
				    	  // add fb_id and email, mark ridetype N, and take seats from mSeatLeft
				    	  // instead of the cleaned seatleft text.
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
					    	  // Distance and duration are sent only once a route has been chosen
					    	  // on the map; cost and cost type are sent either way.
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
					    	
					    	  // Without a pool scope, the ride is sent with category 9, PUBLIC
					    	  // under the key poolscope, Isoffice 1 and office type NULL. With a
					    	  // scope, the stored category, the scope under the key pool_scope and
					    	  // the office type are sent.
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
					     
				          // checkParams turns nulls into empty strings before Volley encodes the
				          // form.
				          return checkParams(params);
				      }
				      
				    @Override
				    public Map<String, String> getHeaders() throws AuthFailureError {
				        HashMap<String, String> headers = new HashMap<String, String>();
				        headers.put("Content-Type", "application/x-www-form-urlencoded");
				        return headers;

				    } 
				  };
				 // Waits up to 30 seconds per attempt, with Volley's default retry count and
				 // backoff.
				 postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
					        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));      
			    // Tagged with the activity so that requests can be cancelled by this tag.
			    postRequest.setTag(this);
			    mQueue.add(postRequest);
    } 

	// Replaces null values with empty strings so the request can be encoded
	private Map<String, String> checkParams(Map<String, String> map){
	    // Putting a new value for a key already in the HashMap is not a structural change, so the
	    // loop over entrySet keeps iterating while nulls are replaced.
	    for(Map.Entry<String, String> pairs : map.entrySet()){
	        if(pairs.getValue()==null){
	            map.put(pairs.getKey(), "");
	        }
	    }
	    return map;
	}
	
	
	
	 /**
	  * Selects the adapter item equal to the given text; getPosition returns -1 when the text is
	  * not in the list.
	  */
	 public void setSpinnerValue(Spinner mytextspinner, String myString) {
			ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>) mytextspinner
					.getAdapter();  

			int position = arrayAdapter.getPosition(myString);

			mytextspinner.setSelection(position);
		 }

    /**
     * Downloads the directions JSON off the main thread and passes it to ParserTask, or an empty
     * string if the download failed.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ParserTask parserTask = new ParserTask();
            // Invokes the thread for parsing the JSON data
            parserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,result);
        }
    }

    /**
     * Geocodes the source and destination texts in two independent tasks. Each asks the web
     * geocoding service first and, if the coordinates are still zero afterwards, the platform
     * Geocoder. A task that finds all four coordinates non-zero calls routeSuggestions; otherwise
     * it centres the camera on the source. Both tasks may reach routeSuggestions, in which case
     * the route is drawn twice.
     */
    public void onMapReady() {
        try {
            // Getting fromLocation
            String fromLocation = mTxtFromLocation.getText().toString();
            // Getting toLocation
            String toLocation = mTxtToLocation.getText().toString();

            // Geocoding fromLocation
            if (fromLocation != null && !fromLocation.equals("")) {
                AsyncTask<String, Void, LatLng> taskFrom = new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... addresses) {
                        String address = Uri.encode(addresses[0]);

                        try {
                            // The address is URL-encoded; the body is read one byte at a time,
                            // each byte appended as a char.
                            HttpGet httpGet = new HttpGet("https://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=true");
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                client.getConnectionManager().shutdown();
                            }


                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());

                            // Only status OK is used, and then only the first result's geometry
                            // location. Any other status or a failed request leaves mFromLat and
                            // mFromLon as they were.
                            if (jsonObject.getString("status").equals("OK")) {
                                JSONArray results;
                                results = jsonObject.getJSONArray("results");
                                jsonObject = results.getJSONObject(0);
                                JSONObject geo = jsonObject.getJSONObject("geometry");

                                JSONObject loccation = geo.getJSONObject("location");

                                mFromLat = Double.parseDouble(loccation.getString("lat"));
                                mFromLon = Double.parseDouble(loccation.getString("lng"));


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The result is passed back through the coordinate fields, not through the
                        // return value.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(LatLng result) {
                        super.onPostExecute(result);
                        // Fall back to the platform geocoder when the web lookup gave no position
                        if (mFromLat == 0 && mFromLon == 0) {
                            try {
                                String fromLoc= mTxtFromLocation.getText().toString();
                                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                List<Address> addresses = geocoder.getFromLocationName(fromLoc,1);
                                if(addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    mFromLat = address.getLatitude();
                                    mFromLon = address.getLongitude();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Zero means not found, so a route is drawn only when both ends have
                        // non-zero latitude and longitude.
                        if ((mFromLat != 0 && mFromLon != 0) && (mToLat != 0 && mToLon != 0)) {
                            routeSuggestions();
                        } else {
                            try {
                                double latitude = mFromLat;
                                double longitude = mFromLon;
                                LatLng latLng = new LatLng(latitude, longitude);
                                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 20);  //The higher zoom, is more close to ground.
                                googleMap.moveCamera(center);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                };

                taskFrom.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fromLocation);
            }


            // Geocoding toLocation
            if (toLocation != null && !toLocation.equals("")) {

                AsyncTask<String, Void, LatLng> taskTo = new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... addresses) {
                        String address = Uri.encode(addresses[0]);

                        try {
                            HttpGet httpGet = new HttpGet("https://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=true");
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                client.getConnectionManager().shutdown();
                            }

                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());

                            // Same lookup as for the source, writing mToLat and mToLon.
                            if (jsonObject.getString("status").equals("OK")) {
                                JSONArray results;
                                results = jsonObject.getJSONArray("results");
                                jsonObject = results.getJSONObject(0);
                                JSONObject geo = jsonObject.getJSONObject("geometry");

                                JSONObject loccation = geo.getJSONObject("location");

                                mToLat = Double.parseDouble(loccation.getString("lat"));
                                mToLon = Double.parseDouble(loccation.getString("lng"));


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(LatLng result) {
                        super.onPostExecute(result);
                        // Fall back to the platform geocoder when the web lookup gave no position
                        if (mToLat == 0 || mToLon == 0) {
                            String ToLoc = mTxtToLocation.getText().toString();
                            try {
                                Geocoder geocoder = new Geocoder( getApplicationContext(), Locale.getDefault() );
                                List<Address> addresses = geocoder.getFromLocationName(ToLoc,1);
                                if(addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    mToLat = address.getLatitude();
                                    mToLon = address.getLongitude();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if ((mFromLat != 0 && mFromLon != 0) && (mToLat != 0 && mToLon != 0)) {
                            routeSuggestions();
                        } else {
                            // Even in the destination task, the camera falls back to the source
                            // coordinates.
                            try {
                                double latitude = mFromLat;
                                double longitude = mFromLon;
                                LatLng latLng = new LatLng(latitude, longitude);
                                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 20);  //The higher zoom, is more close to ground.
                                googleMap.moveCamera(center);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                };
                taskTo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, toLocation);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Redraws the From and To markers, fits the camera to both points and starts downloading
     * directions. Marker icons depend only on ride type: N uses the offr_veh pair and every other
     * type the need_veh pair, since the office ride type branches pick the same icons.
     */
    private synchronized void routeSuggestions() {

        try {
            // Old markers are removed only when both exist; a single leftover marker stays on the
            // map.
            if (AMarker != null && BMarker != null) {
                AMarker.remove();
                BMarker.remove();
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (null != ridetype && ridetype.equals("N")) {

                if (mFromLat != 0 && mFromLon != 0) {
                    LatLng fromDriver = new LatLng(mFromLat, mFromLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh_orng)));
                    } else {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh_orng)));
                    }
                } else {
                    // With a zero source coordinate, geocoding is started again and the marker is
                    // still added at the current values.
                    onMapReady();
                    LatLng fromDriver = new LatLng(mFromLat, mFromLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh_orng)));
                    } else {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh_orng)));
                    }
                }

                if (mToLat != 0 && mToLon != 0) {
                    LatLng toNeedRide = new LatLng(mToLat, mToLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh)));
                    } else {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh)));
                    }
                } else {
                    onMapReady();
                    LatLng toNeedRide = new LatLng(mToLat, mToLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh)));
                    } else {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh)));
                    }
                }

            } else {

                if (mFromLat != 0 && mFromLon != 0) {
                    LatLng fromDriver = new LatLng(mFromLat, mFromLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh_orng)));
                    } else {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh_orng)));
                    }
                } else {
                    onMapReady();
                    LatLng fromDriver = new LatLng(mFromLat, mFromLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh_orng)));
                    } else {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh_orng)));
                    }
                }


                if (mToLat != 0 && mToLon != 0) {
                    LatLng toNeedRide = new LatLng(mToLat, mToLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh)));
                    } else {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh)));
                    }
                } else {
                    onMapReady();
                    LatLng toNeedRide = new LatLng(mToLat, mToLon);
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh)));
                    } else {
                        BMarker = googleMap.addMarker(new MarkerOptions().position(toNeedRide)
                                .title("To").snippet(mTxtToLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.need_veh)));
                    }
                }


            }



            // A new builder is used on each call, so the bounds cover exactly the current two
            // points.
            builder.include(new LatLng(mFromLat, mFromLon));
            builder.include(new LatLng(mToLat, mToLon));
            LatLngBounds bounds = builder.build();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15, 15, -150));
            String url = null;

            // HelperMap builds the directions URL from the two lat,lng pairs; a null or empty URL
            // skips the download.
            url = HelperMap.getMapsApiDirectionsUrl(mFromLat + "," + mFromLon, mToLat + "," + mToLon);

            if (url != null && !url.trim().equals("")) {
                DownloadTask downloadTask = new DownloadTask();

                // Start downloading json data from Google Directions API
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url);
            }
            // The progress bar is hidden as soon as the download is started, not when the routes
            // are drawn.
            mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole response, concatenating lines with their line breaks dropped. Read failures
     * are logged and give an empty string, while closing the stream may still throw IOException to
     * the caller.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // readLine strips line terminators, so the joined text has no newlines; the JSON
            // parser in ParserTask does not need them.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Codes 18 and 19 set the source or destination text and reset that end's coordinates
			// to 0 so it is geocoded again. They also clear mWayPoints so ParserTask adopts the
			// new suggested route, and call onMapReady().
			if (requestCode == 18 && resultCode == RESULT_OK) {
				mLocation = data.getExtras().getString("location");
				mTxtFromLocation.setText(mLocation);
				if (mLocation != null) {
					mFromLat = 0.0;
					mFromLon = 0.0;
				}
				mWayPoints = null;
				onMapReady();
			} else if (requestCode == 19 && resultCode == RESULT_OK) {
				mLocation = data.getExtras().getString("location");
				mTxtToLocation.setText(mLocation);
				if (mLocation != null) {
					mToLat = 0.0;
					mToLon = 0.0;
				}
				mWayPoints = null;
				onMapReady();
			} else if (requestCode == VEH_NEW) {
				if (resultCode == RESULT_OK) {
					Bundle extras = data.getExtras();

					mVehRegNo = extras.getString("vehicle_reg");
					mCapacity = extras.getString("vehicle_cap");
					mVehicleType = extras.getString("vehicle_type");
					mVehInsurerName = extras.getString("vehicle_insurer");
					mVehInsurerName = extras.getString("vehicle_insurer");
					mVehicleKind = extras.getString("vehicle_kind");

					mVehRegNoNew = mVehRegNo;
					mCapacityNew = mCapacity;

					try {
						if (extras.getString("Default_Vehicles") != null) {
							// A Default_Vehicles extra with any value shows the default vehicle
							// message.
							CustomDialogBox(getString(R.string.default_msg));
						}
					} catch (Exception e) {
					}

					getRideCost(RideCostUrl);
				}
			} else if (requestCode == 11) {
				if (resultCode == RESULT_OK) {

					try {
						Bundle extras = data.getExtras();
						if (extras.getString("Seat_Left") != null && !extras.getString("Seat_Left").equals("")) {
							mVeh_Capacity.setText(extras.getString("Seat_Left"));
						}
					} catch (Exception e) {
					}

					Vehicles_lyt_new.setVisibility(View.GONE);
					mProgressBar.setVisibility(View.VISIBLE);
					try {
						// The add-limit code is set only after the Add Vehicle row is tapped; any
						// code other than 1211 makes mVehicleSeqId the default on a separate
						// thread.
						if (mVeh_AddCode != null && !mVeh_AddCode.equals("1211")) {
							new Thread(new Runnable() {
								public void run() {
									SetDefaultVehicles(mVehicleSeqId);
								}
							}).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						new AsyncTask<Object, Void, Void>() {
							@Override
							protected Void doInBackground(Object... params) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									// Internet Connection is not present
									alertInternet();
								} else {
									getUserVehicles(urlUserVehicle);
								}

								return null;
							}
						}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mVeh_AddCode = null;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts the user id to the vehicle list service. The reply goes to vehicleResponse on a
	 * background executor, and a failure shows a slow connection toast.
	 */
	@Override
	public void getUserVehicles(final String ServiceUrl) {
		// Initialize a new StringRequest
		StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				vehicleResponse vehicleResponse = new vehicleResponse();
				vehicleResponse.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();

				// The user id is read again from preferences at send time.
				mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
				params.put("user_id", mUserId);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");

				return headers;
			}
		};
		// A negative retry count means the request is not retried
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Set the tag on the request.
		stringRequest.setTag(getApplicationContext());

		// Add the request to the RequestQueue.
		mQueue.add(stringRequest);
	}

	/**
	 * Requests the cost configuration and stores, for bike, car and SUV, the value under key 2 in
	 * default_data and in max_data, then calls setVehicles, which uses the max values. A missing
	 * section throws inside its own try, so the other section and setVehicles still run.
	 */
	private void getRideCost(final String ServiceUrl) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				String API_Response = response;

				JSONObject max_data = null, default_data = null;
				try {
					JSONObject jsonObject = new JSONObject(API_Response);
					JSONObject data = jsonObject.getJSONObject("data");
					max_data = data.getJSONObject("max_data");
					default_data = data.getJSONObject("default_data");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					if (default_data.length() > 0) {
						JSONObject default_bike = default_data.getJSONObject("bike");
						bike_cap = default_bike.getString("2");
						JSONObject default_car = default_data.getJSONObject("car");
						car_cap_2 = default_car.getString("2");
						JSONObject default_suv = default_data.getJSONObject("suv");
						suv_cap_2 = default_suv.getString("2");

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (max_data.length() > 0) {
						JSONObject max_bike = max_data.getJSONObject("bike");
						bike_cap_max = max_bike.getString("2");
						JSONObject max_car = max_data.getJSONObject("car");
						car_cap_max = max_car.getString("2");
						JSONObject max_suv = max_data.getJSONObject("suv");
						suv_cap_max = max_suv.getString("2");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Vehicles Layout

				setVehicles();
			} // onResponse Ends
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					if (error.getMessage() != null) {
						System.out.println("Error: " + error.getMessage());
					} else {
						Toast.makeText(RideUpdate.this, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// the POST parameters:
				if (mPoolScope != null && !mPoolScope.equalsIgnoreCase("PUBLIC")) {
					// A pool scope other than PUBLIC, in any case, requests the workplace
					// configuration of that group with an empty route id; no scope, or PUBLIC,
					// requests the ride configuration.
					mConfigType = "workplace";
					params.put("group_id", mPoolScope);
					params.put("route_id", "");
				} else {
					mConfigType = "ride";
				}
				params.put("config_type", mConfigType);
				params.put("get_default_values", "1");
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		stringRequest.setTag(this);

		mQueue.add(stringRequest);

	}

	/**
	 * Shows the ride's vehicle summary and seat field from the plain vehicle fields, or hides the
	 * vehicle row when there is no registration. It then sets mCostMax from the server maximum for
	 * car, bike or SUV.
	 */
	private void setVehicles() {
		try {

			mVehicleLayout.setVisibility(View.VISIBLE);

			if (mVehRegNo != null) {
				if (mVehicleType != null && !mVehicleType.equalsIgnoreCase("null")) {
					Bitmap bm = null;
					// The first matching word wins, checked in the order cab, car, bike, auto,
					// tempo, SUV, bus; SUV types keep their full label in the summary. A type
					// matching none leaves the previous image and text.
					if (mVehicleType.toLowerCase().contains("cab")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.cab_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Cab" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("car")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.car_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Car" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("bike")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.bike_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Bike" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("auto")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.auto_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Auto" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("tempo")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.van_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Tempo" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("suv")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.suv_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText(mVehicleType + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("bus")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Bus" + " | " + mVehRegNo);
					}
				}
				try {
					// Until a new vehicle is added, the seat field shows mSeatLeft. After that,
					// seats are capacity minus joined members minus the driver, so capacity 5 with
					// 2 joined gives 2. A missing joined count is treated as 0.
					if (mCapacityNew == null) {
						mVeh_Capacity.setText(mSeatLeft);
					} else {
						int mYourSeatLeft = Integer.parseInt(mCapacity);

						if(mJoinedMember==null){
							mJoinedMember="0";
						}
						mSeatLeft=String.valueOf(mYourSeatLeft-( Integer.parseInt(mJoinedMember)+1));
						mVeh_Capacity.setText(mSeatLeft);
					}
				} catch (Exception e) {
					// If parsing fails, seats fall back to capacity minus one; a capacity that is
					// not a number throws out of this catch to the outer one.
					mSeatLeft=String.valueOf( Integer.parseInt(mCapacity)-1);
					mVeh_Capacity.setText(mSeatLeft);
					e.printStackTrace();
				}
				mVeh_img.setVisibility(View.VISIBLE);
				mVeh_type.setVisibility(View.VISIBLE);
				mRegister_veh_img.setVisibility(View.GONE);
				mRegister_veh_txt.setVisibility(View.GONE);
			} else {
				mVehicleLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// car is checked before bike and SUV. The SUV labels do not contain car, so they reach the
		// SUV branch. Empty or missing server values keep the current mCostMax.
		try {
			if (mVehicleType != null) {
				if (mVehicleType.toLowerCase().contains("car")) {
					if (car_cap_max != null && !car_cap_max.equals("")) {
						mCostMax = car_cap_max;
					}
				} else if (mVehicleType.toLowerCase().contains("bike")) {
					if (bike_cap_max != null && !bike_cap_max.equals("")) {
						mCostMax = bike_cap_max;
					}
				} else if (mVehicleType.toLowerCase().contains("suv")) {
					if (suv_cap_max != null && !suv_cap_max.equals("")) {
						mCostMax = suv_cap_max;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the tapped row's values into the plain fields used by the save, update and document
	 * screens.
	 */
	private void GetVehicleData() {
		try {
			mVehicleSeqId = mVehicleSeqId2;
			mVehRegNo = mVehRegNo2;

			mVehicleType = mVehicleType2;
			mVehicleKind = mVehicleKind2;
			mVehName = mVehName2;

			mInsuranceId = mInsuranceId2;
			mInsurerName = mInsurerName2;
			mInsuredCompanyName = mInsuredCompanyName2;
			mInsuranceExpiryDate = mInsuranceExpiryDate2;
			mInsurance_Url = mInsurance_Url2;

			mRc_Url = mRc_Url2;

			mEmissionId = mEmissionId2;
			mEmission_Date = mEmission_Date2;
			mEmission_img_url = mEmission_img_url2;
			mEmissionStatus = mEmissionStatus2;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Asks the server whether another vehicle may be added. Code 1211 resets the panel to an empty
     * add form labelled Next and restyles the list icons; any other code shows the server message.
     * The code is kept in mVeh_AddCode, which the label rules and onActivityResult read.
     */
    public void getAddVehicleLimit(String Url) {

        StringRequest postrequest = new StringRequest(Request.Method.POST, Url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(String.valueOf(response));
                            mVeh_AddCode = data.getString("code");
                            String msg = data.getString("message");

                            if (mVeh_AddCode != null && mVeh_AddCode.equals("1211")) {
                                mTab_view1.setVisibility(View.VISIBLE);
                                mTab_view2.setVisibility(View.GONE);
                                mVehicles_lyt1.setVisibility(View.VISIBLE);
                                mVehicles_lyt2.setVisibility(View.GONE);
                                mVeh_Model.setText("");
                                mVeh_RegNo.setText("");
                                mVeh_Capacity.setText("0");
                                mVeh_Save.setText("Next");
                                mVeh_DetailTxt.setText("Add Vehicle");
                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                setSpinnerValue(mSpinner_Veh_type, "Select");

                                try {
                                    if(DeleteVehicle!= null && DeleteVehicle.size() > 0){
                                        Iterator it =  ((Map<?,?>) DeleteVehicle).entrySet().iterator();
                                        while(it.hasNext())
                                        {
                                            Map.Entry pair = (Map.Entry)it.next();
                                            ImageView mImageView = (ImageView) pair.getValue();
                                            String mName = (String) pair.getKey();
                                            // this condition never holds, so every delete icon is hidden
                                            if(!mName.equals("Add Vehicle") && mName.equals("Add Vehicle")){
                                                mImageView.setVisibility(View.VISIBLE);
                                            }else{
                                                mImageView.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // Every icon is reset: the Add Vehicle row at full opacity, and
                                // vehicle rows faded to 0.3 with the image for their type.
                                if(ChangeVehicle!= null && ChangeVehicle.size() > 0) {
                                    Iterator it2 = ((Map<?, ?>) ChangeVehicle).entrySet().iterator();
                                    while (it2.hasNext()) {
                                        Map.Entry<ArrayList<String>, ImageView> pair = (Map.Entry) it2.next();
                                        List<String> mInList = pair.getKey();
                                        ImageView mImageView = (ImageView) pair.getValue();
                                        if(mInList.get(0).equals("Add Vehicle")) {
                                            mImageView.setImageResource(R.drawable.add_new_veh);
                                            mImageView.setAlpha(1f);
                                        }else if(mInList.get(1).toLowerCase().contains("mini")) {
                                            mImageView.setImageResource(R.drawable.selected_mini);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().contains("car")) {
                                            mImageView.setImageResource(R.drawable.selected_sedan);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().contains("suv")) {
                                            mImageView.setImageResource(R.drawable.selected_suv);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().contains("bike")) {
                                            mImageView.setImageResource(R.drawable.add_bike_svg);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                                            mImageView.setImageResource(R.drawable.add_new_veh);
                                            mImageView.setAlpha(.3f);
                                        }
                                    }
                                }

                            } else {
                                showToastErrorMessage(msg, Toast.LENGTH_SHORT);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog and the progress bar are closed whether or not the reply
                        // parsed.
                        try {
                            if(pDialog != null)
                                pDialog.dismiss();
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(RideUpdate.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                return checkParams(params);
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };

        postrequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postrequest.setTag(this);
        mQueue.add(postrequest);
    }

    /**
     * Adds a personal vehicle with empty document fields. Success is detected by the raw reply
     * text containing 200 or 204 anywhere in it; 203 or 207 means the vehicle already exists.
     */
    public void addVehicle(final String Url) {

        StringRequest postrequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.contains("200") || response.contains("204")) {
                                showToastMessage(mAddVeh, Toast.LENGTH_SHORT);
                                mAddedVehicle = "Success";
                                try
                                {
                                    new AsyncTask<Object, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Object... arg0) {

                                            // Setting the flag before reloading makes
                                            // vehicleResponse adopt the default vehicle into the
                                            // ride summary.
                                            mVeh_UpdateKey = true;
                                            cd1 = new ConnectionDetector(RideUpdate.this);
                                            isInternetPresent1 = cd1.isConnectingToInternet();

                                            if (!isInternetPresent1) {
                                                alertInternet();
                                            } else {
                                                getUserVehicles(urlUserVehicle);
                                            }
                                            return null;
                                        }
                                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                Vehicles_lyt_new.setVisibility(View.GONE);
                            } else if (response.contains("203") || response.contains("207")) {
                                showDialogBox(mExistVeh, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(RideUpdate.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Type, model and registration come from the last validated form; capacity is the
                // total held in mCapacity.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("vehicle_type", mV_type);
                params.put("vehicle_model", mV_Model);
                params.put("vehicle_regno", mV_RegNo);
                params.put("vehicle_capacity", mCapacity);
                params.put("vehicle_kind", "personal");
                params.put("vehicle_owner_name", "");
                params.put("rc_url", "");
                params.put("insurance_url", "");
                params.put("insurance_expiry_date", "");
                params.put("insurance_id", "");
                params.put("insured_company_name", "");
                params.put("insurer_name", "");
                params.put("pucc_id", "");
                params.put("emission_expiry_date", "");
                params.put("emission_url", "");
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };

        postrequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postrequest.setTag(this);
        mQueue.add(postrequest);
    }
    /**
     * Sends edits for an existing vehicle and maps the reply codes: 221 and 225 mean it is in an
     * active ride, 222 that it is already registered, 223 and 227 success followed by a list
     * reload, and 224 an update error. Any other code shows the server message.
     */
    public void UpdateVehicle(String Url, final String mVehicleSeqId, final String m_vtype, final String m_vnm, final String m_reg, final String vcapacity) {

        StringRequest postRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                try {
                    JSONObject MyData = new JSONObject(response);
                    String code = MyData.getString("code");
                    String message = MyData.getString("message");
                    if(mProgressBar != null)
                    {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if(code.equals("221") || code.equals("225")) {
                        showDialogBox("Sorry, this Vehicle is in active ride", Toast.LENGTH_SHORT);
                    } else if(code.equals("222")) {
                        showDialogBox("Sorry, this vehicle is already registred", Toast.LENGTH_SHORT);
                    }
                    else if (code.equals("223") || code.equals("227"))
                    {
                        showToastMessage("Your vehicle information is updated successfully.", Toast.LENGTH_SHORT);
                        mProgressBar.setVisibility(View.VISIBLE);
                        mVeh_UpdateKey = true;

                        try
                        {
                            new AsyncTask<Object, Void, Void>() {
                                @Override
                                protected Void doInBackground(Object... arg0) {

                                    cd1 = new ConnectionDetector(RideUpdate.this);
                                    isInternetPresent1 = cd1.isConnectingToInternet();

                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        getUserVehicles(urlUserVehicle);
                                    }
                                    return null;
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }else if(code.equals("224")){
                        showDialogBox("Error in updation of Vehicle", Toast.LENGTH_SHORT);
                    }
                    else {
                        showDialogBox(message, Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        try {
                            if (error.getMessage()!= null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(RideUpdate.this,error.getMessage(),Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        {
            // Sequence id, type, model and registration come from the arguments; capacity, kind
            // and document fields are read from the activity fields when Volley builds the body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("vehicle_seq_id", mVehicleSeqId);
                params.put("user_id", mUserId);
                params.put("vehicle_type", m_vtype);
                params.put("vehicle_model", m_vnm);
                params.put("vehicle_regno", m_reg);
                params.put("vehicle_capacity", mCapacity);
                params.put("vehicle_kind", mVehicleKind);
                params.put("vehicle_owner_name", "");
                params.put("rc_url", mRc_Url);
                params.put("insurance_url", mInsurance_Url);
                params.put("insurance_expiry_date", mInsuranceExpiryDate);
                params.put("insurance_id", mInsuranceId);
                params.put("insured_company_name", mInsuredCompanyName);
                params.put("insurer_name", mInsurerName);
                params.put("pucc_id", mEmissionId);
                params.put("emission_expiry_date", mEmission_Date);
                params.put("emission_url", mEmission_img_url);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    /**
     * Sets mCapacity2 to the seats the selected type allows minus joined members: Bike 1, Car 4,
     * SUV 6+1 6, SUV 7+1 7, Select 0. Car with 1 joined member gives 3.
     */
    public void Capacity() {

        String spinnerValue = mSpinner_Veh_type.getSelectedItem().toString();
        if (spinnerValue != null) {
            if (spinnerValue.equals("Select"))
                mCapacity2 = "0";
            else if (spinnerValue.equals("Bike"))
                mCapacity2 = "1";
            else if (spinnerValue.equals("Car"))
                mCapacity2 = "4";
            else if (spinnerValue.equals("SUV 6+1"))
                mCapacity2 = "6";
            else if (spinnerValue.equals("SUV 7+1"))
                mCapacity2 = "7";

            // seats left after subtracting members who already joined
            try{
                mCapacity2 = String.valueOf((Integer.parseInt(mCapacity2))-joined_members);

            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontal list of the user's vehicles plus the Add Vehicle row. Binding also marks the
     * ride's vehicle as selected and registers each row's icons for later restyling.
     */
    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        /**
         * Stores the list in the activity's mData field, so every adapter instance reads the same
         * shared list.
         */
        VehiclesList_ViewAdapter(ArrayList<MultipleRow> mData, Context context) {
            RideUpdate.this.mData = mData;
            this.context = context;
        }

        /**
         * Returns null only when the adapter was built with a null context.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            if (context instanceof Context) {
                View itemView;
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicles_list_item, parent, false);
                return new VehiclesList_ViewHolder(itemView);
            }
            return null;
        }

        /**
         * Binds one row. The row whose registration matches mVehRegNo is shown selected at full
         * opacity with its delete icon, and its values fill the form and both vehicle field sets.
         * Every other row is faded to 0.3 with no delete icon.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VehiclesList_ViewHolder) {
                VehiclesList_ViewHolder vehiclesList_holder = ((VehiclesList_ViewHolder) holder);
                final String mVehType = mData.get(position).getVehicleType();
                final String mVehSeqID = mData.get(position).getVehicleSeqId();
                try {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(mVehSeqID);
                    list.add(mVehType);
                    ChangeVehicle.put(list, vehiclesList_holder.mVeh_img);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Registered before styling so that clicks on any row can later reach this row's
                // icons.
                DeleteVehicle.put(mVehSeqID, vehiclesList_holder.mVeh_delete);
                vehiclesList_holder.mVeh_reg_no.setText(mData.get(position).getRegNo());

                try {
                    if (mVehRegNo != null && mVehRegNo.equalsIgnoreCase(mData.get(position).getRegNo())) {
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_mini);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_sedan);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);

                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_suv);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);

                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.add_bike_svg);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);

                        }
                        try {
                            vehiclesList_holder.mVeh_delete.setVisibility(View.VISIBLE);
                            mVeh_Model.setText(mData.get(position).getVehicleModel());
                            mVeh_RegNo.setText(mData.get(position).getRegNo());
                            mVeh_Save.setText("Submit");
                            mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());
                            if (mData.get(position).getInsuranceId() != null && !mData.get(position).getInsuranceId().equals("")) {
                                mIns_txt.setText(mData.get(position).getInsuranceId());
                                mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                            } else {
                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                            }
                            if (mData.get(position).getPucc_id() != null && !mData.get(position).getPucc_id().equals("")) {
                                mPucc_txt.setText(mData.get(position).getPucc_id());
                                mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                            } else {
                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                            }
                            setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Both sets are filled for the selected row, so a save made without
                        // tapping another row keeps this vehicle.
                        try {
                            mVehicleSeqId = mData.get(position).getVehicleSeqId();
                            mVehRegNo = mData.get(position).getRegNo();
                            mVehicleType = mData.get(position).getVehicleType();
                            mVehicleKind = mData.get(position).getVehicleKind();
                            mVehName = mData.get(position).getVehicleModel();
                            mInsuranceId = mData.get(position).getInsuranceId();
                            mInsurerName = mData.get(position).getInsurerName();
                            mInsuredCompanyName = mData.get(position).getInsuredCompanyName();
                            mInsuranceExpiryDate = mData.get(position).getInsuranceExpiryDate();
                            mInsurance_Url = mData.get(position).getInsuranceUrl();
                            mRc_Url = mData.get(position).getRcUrl();
                            mEmissionId = mData.get(position).getPucc_id();
                            mEmission_Date = mData.get(position).getEmission_expiry_date();
                            mEmission_img_url = mData.get(position).getEmission_url();
                            mEmissionStatus = mData.get(position).getEmission_upload_status();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            mVehicleSeqId2 = mData.get(position).getVehicleSeqId();
                            mVehRegNo2 = mData.get(position).getRegNo();
                            mVehicleType2 = mData.get(position).getVehicleType();
                            mVehicleKind2 = mData.get(position).getVehicleKind();
                            mVehName2 = mData.get(position).getVehicleModel();
                            mInsuranceId2 = mData.get(position).getInsuranceId();
                            mInsurerName2 = mData.get(position).getInsurerName();
                            mInsuredCompanyName2 = mData.get(position).getInsuredCompanyName();
                            mInsuranceExpiryDate2 = mData.get(position).getInsuranceExpiryDate();
                            mInsurance_Url2 = mData.get(position).getInsuranceUrl();
                            mRc_Url2 = mData.get(position).getRcUrl();
                            mEmissionId2 = mData.get(position).getPucc_id();
                            mEmission_Date2 = mData.get(position).getEmission_expiry_date();
                            mEmission_img_url2 = mData.get(position).getEmission_url();
                            mEmissionStatus2 = mData.get(position).getEmission_upload_status();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        // Rows that are not the ride's vehicle keep their delete icon hidden and
                        // are drawn faded.
                        vehiclesList_holder.mVeh_delete.setVisibility(View.GONE);
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_mini);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_sedan);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_suv);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.add_bike_svg);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.add_new_veh);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Tapping the Add Vehicle row asks for the add limit. Tapping a vehicle clears
                // mVeh_AddCode, fills the form and the pending fields ending in 2, shows only this
                // row's delete icon, and restyles all images so that only this row is at full
                // opacity.
                vehiclesList_holder.mVeh_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            try {
                                if (mData.get(position).getVehicleType() != null && mData.get(position).getVehicleType().equalsIgnoreCase("Add Vehicle")) {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    getAddVehicleLimit(CHTTPAddress.URL_GET_VEHILCES_COUNT);
                                } else {
                                    mVeh_AddCode = null;
                                    try {
                                        mVeh_Model.setText(mData.get(position).getVehicleModel());
                                        mVeh_RegNo.setText(mData.get(position).getRegNo());
                                        mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());
                                        mVeh_Save.setText("Submit");
                                        if (mData.get(position).getInsuranceId() != null && !mData.get(position).getInsuranceId().equals("")) {
                                            mIns_txt.setText(mData.get(position).getInsuranceId());
                                            mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                                        } else {
                                            mIns_txt.setText("Submit Insurance & RC");
                                            mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                        }
                                        if (mData.get(position).getPucc_id() != null && !mData.get(position).getPucc_id().equals("")) {
                                            mPucc_txt.setText(mData.get(position).getPucc_id());
                                            mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                                        } else {
                                            mPucc_txt.setText("Submit Emission");
                                            mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                        }
                                        setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    try {
                                        mVehicleSeqId2 = mData.get(position).getVehicleSeqId();
                                        mVehRegNo2 = mData.get(position).getRegNo();
                                        mVehicleType2 = mData.get(position).getVehicleType();
                                        mVehicleKind2 = mData.get(position).getVehicleKind();
                                        mVehName2 = mData.get(position).getVehicleModel();
                                        mInsuranceId2 = mData.get(position).getInsuranceId();
                                        mInsurerName2 = mData.get(position).getInsurerName();
                                        mInsuredCompanyName2 = mData.get(position).getInsuredCompanyName();
                                        mInsuranceExpiryDate2 = mData.get(position).getInsuranceExpiryDate();
                                        mInsurance_Url2 = mData.get(position).getInsuranceUrl();
                                        mRc_Url2 = mData.get(position).getRcUrl();
                                        mEmissionId2 = mData.get(position).getPucc_id();
                                        mEmission_Date2 = mData.get(position).getEmission_expiry_date();
                                        mEmission_img_url2 = mData.get(position).getEmission_url();
                                        mEmissionStatus2 = mData.get(position).getEmission_upload_status();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        if (DeleteVehicle != null && DeleteVehicle.size() > 0) {
                                            for (Map.Entry mapEntry : DeleteVehicle.entrySet()) {
                                                ImageView mValue = (ImageView) mapEntry.getValue();
                                                // In this handler the Add Vehicle row's delete icon
                                                // is hidden; other rows show theirs only when their
                                                // sequence id matches the tapped row.
                                                if (!(mapEntry.getKey().equals("Add Vehicle"))) {
                                                    if (mapEntry.getKey().equals(mVehSeqID)) {
                                                        mValue.setVisibility(View.VISIBLE);
                                                    } else {
                                                        mValue.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    mValue.setVisibility(View.GONE);
                                                }
                                            }

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        if (ChangeVehicle != null && ChangeVehicle.size() > 0) {
                                            Iterator it = ChangeVehicle.entrySet().iterator();
                                            while (it.hasNext()) {
                                                Map.Entry pairs = (Map.Entry) it.next();
                                                List key = (List) pairs.getKey();
                                                ImageView value = (ImageView) pairs.getValue();
                                                if (key.get(0).equals(mVehSeqID)) {
                                                    if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                                                        value.setImageResource(R.drawable.selected_mini);
                                                        value.setAlpha((float) 1.0);
                                                    } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                                                        value.setImageResource(R.drawable.selected_sedan);
                                                        value.setAlpha((float) 1.0);
                                                    } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                                                        value.setImageResource(R.drawable.selected_suv);
                                                        value.setAlpha((float) 1.0);
                                                    } else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                                                        value.setImageResource(R.drawable.add_bike_svg);
                                                        value.setAlpha((float) 1.0);
                                                    }
                                                } else {
                                                    if (((String) key.get(1)).toLowerCase().contains("mini")) {
                                                        value.setImageResource(R.drawable.deselected_mini);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().contains("car")) {
                                                        value.setImageResource(R.drawable.selected_sedan);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().contains("suv")) {
                                                        value.setImageResource(R.drawable.selected_suv);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().contains("bike")) {
                                                        value.setImageResource(R.drawable.add_bike_svg);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                                                        value.setImageResource(R.drawable.add_new_veh);
                                                        value.setAlpha((float) 0.3);
                                                    }
                                                }
                                            }

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Asks for confirmation, then starts DeleteVehicleService with the delete URL, the
                // row's sequence id and the user id. The Deleting dialog can be cancelled by the
                // user, and the receiver dismisses it when a RESULT_OK broadcast arrives.
                vehiclesList_holder.mVeh_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            cd1 = new ConnectionDetector(RideUpdate.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                final Dialog dialog = new Dialog(RideUpdate.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom);
                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                text.setText("Would you really like to delete this vehicle?");

                                TextView dialogButtonYes = (TextView) dialog
                                        .findViewById(R.id.dialogButtonYes);
                                TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                                dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        pDialog = new ProgressDialog(RideUpdate.this);
                                        pDialog.setMessage("Deleting...");
                                        pDialog.setIndeterminate(false);
                                        pDialog.setCancelable(true);
                                        pDialog.show();
                                        cd1 = new ConnectionDetector(RideUpdate.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            pDialog.dismiss();
                                            alertInternet();
                                        } else {
                                            Intent mIntent = new Intent(RideUpdate.this, DeleteVehicleService.class);
                                            mIntent.putExtra("DeleteVehicle", urlVehicleDelete);
                                            mIntent.putExtra("vehicleSeqId", mData.get(position).getVehicleSeqId());
                                            mIntent.putExtra("user_id", mUserId);
                                            startService(mIntent);
                                        }
                                    }
                                });
                                dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Choosing "No" closes the confirm dialog; without a
                                        // connection the no-internet alert is shown as well.
                                        cd1 = new ConnectionDetector(RideUpdate.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            dialog.dismiss();
                                            alertInternet();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * Counts the shared mData, including the Add Vehicle row.
         */
        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

    }

    /**
     * Holds the views of one vehicle row from vehicles_list_item.
     */
    private class VehiclesList_ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mVeh_detail_Layout;
        ImageView mVeh_img, mVeh_delete;
        TextView  mVeh_reg_no;
        VehiclesList_ViewHolder(View itemView) {
            super(itemView);
            mVeh_detail_Layout = (RelativeLayout) itemView.findViewById(R.id.mVeh_detail_Layout);
            mVeh_img = (ImageView) itemView.findViewById(R.id.veh_img);
            mVeh_delete = (ImageView) itemView.findViewById(R.id.veh_delete);
            mVeh_reg_no = (TextView) itemView.findViewById(R.id.veh_reg_no);
        }
    }

    /**
     * Required by View.OnClickListener; every click is handled by listeners set on individual
     * views.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Turns the vehicle list reply into rows. doInBackground deserialises it into vehicleBeans.
     * onPostExecute rebuilds VehiclesList, optionally adopts the default vehicle, sets up or
     * resets the panel, and always requests the ride cost afterwards.
     */
    private class vehicleResponse extends AsyncTask<String, String, String> {
        private ArrayList<MultipleRow> mVehData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String inputStr = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            try {
                // JSON arrays map to Java arrays, and unknown properties are ignored, so extra
                // server fields do not fail the parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = f.createJsonParser(inputStr);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                vehicleBeans = mapper.readValue(jp, VehiclesData.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The raw text is returned even when parsing fails; in that case vehicleBeans keeps
            // its previous value.
            return inputStr;
        }

        @Override
        protected void onPostExecute(String result) {

            if (result != null) {
                try {
                    // A null vehicleBeans throws here and is logged, leaving mVehData null so that
                    // the no-vehicle branch below runs.
                    mVehData = vehicleBeans.getData();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (VehiclesList != null) {

                        // Cleared in place because the adapter reads this same object through
                        // mData.
                        VehiclesList.clear();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (mVehData != null && mVehData.size() != 0) {

                        for (int i = 0; i < mVehData.size(); i++) {

                            vehicles_model = new MultipleRow();
                            vehicles_model.setVehicleSeqId(vehicleBeans.getData().get(i).getVehicleSeqId());
                            vehicles_model.setUserId(vehicleBeans.getData().get(i).getUserId());
                            vehicles_model.setVehicleType(vehicleBeans.getData().get(i).getVehicleType());
                            vehicles_model.setVehicleModel(vehicleBeans.getData().get(i).getVehicleModel());
                            vehicles_model.setRegNo(vehicleBeans.getData().get(i).getRegNo());
                            vehicles_model.setCapacity(vehicleBeans.getData().get(i).getCapacity());
                            vehicles_model.setIsDefault(vehicleBeans.getData().get(i).getIsDefault());
                            vehicles_model.setVehicleKind(vehicleBeans.getData().get(i).getVehicleKind());
                            vehicles_model.setVehicleOwnerName(vehicleBeans.getData().get(i).getVehicleOwnerName());
                            vehicles_model.setInsurerName(vehicleBeans.getData().get(i).getInsurerName());
                            vehicles_model.setInsuredCompanyName(vehicleBeans.getData().get(i).getInsuredCompanyName());
                            vehicles_model.setInsuranceId(vehicleBeans.getData().get(i).getInsuranceId());
                            vehicles_model.setInsuranceExpiryDate(vehicleBeans.getData().get(i).getInsuranceExpiryDate());
                            vehicles_model.setInsuranceUrl(vehicleBeans.getData().get(i).getInsuranceUrl());
                            vehicles_model.setRcUrl(vehicleBeans.getData().get(i).getRcUrl());
                            vehicles_model.setInsuranceUploadStatus(vehicleBeans.getData().get(i).getInsuranceUploadStatus());
                            vehicles_model.setRcUploadStatus(vehicleBeans.getData().get(i).getRcUploadStatus());
                            vehicles_model.setPucc_id(vehicleBeans.getData().get(i).getPucc_id());
                            vehicles_model.setEmission_expiry_date(vehicleBeans.getData().get(i).getEmission_expiry_date());
                            vehicles_model.setEmission_url(vehicleBeans.getData().get(i).getEmission_url());
                            vehicles_model.setEmission_upload_status(vehicleBeans.getData().get(i).getEmission_upload_status());
                            VehiclesList.add(vehicles_model);
                        }

                        // Trailing placeholder row used to add a new vehicle
                        vehicles_model2 = new MultipleRow();
                        vehicles_model2.setVehicleType("Add Vehicle");
                        vehicles_model2.setVehicleSeqId("Add Vehicle");
                        vehicles_model2.setRegNo("Add Vehicle");
                        VehiclesList.add(vehicles_model2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (mVehData != null && mVehData.size() != 0) {
                        try {
                            // After an add or update, the first vehicle flagged isDefault 1
                            // becomes the ride's vehicle, and setVehicles redraws the summary.
                            // Without a default vehicle, the plain fields stay as they were.
                            if (mVeh_UpdateKey) {
                                for (int i = 0; i < mVehData.size(); i++) {
                                    if (vehicleBeans.getData().get(i).getIsDefault()
                                            .equalsIgnoreCase("1")) {
                                        mVehicleType = vehicleBeans.getData()
                                                .get(i).getVehicleType();
                                        mVehRegNo = vehicleBeans.getData().get(i)
                                                .getRegNo();
                                        mVehCapacity = vehicleBeans.getData()
                                                .get(i).getCapacity();
                                        mVehicleKind = vehicleBeans.getData()
                                                .get(i).getVehicleKind();

                                        break;
                                    }
                                }
                                setVehicles();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mVeh_img.setVisibility(View.VISIBLE);
                        mVeh_type.setVisibility(View.VISIBLE);
                        mRegister_veh_img.setVisibility(View.GONE);
                        mRegister_veh_txt.setVisibility(View.GONE);
                        mVehicle_lyt.setVisibility(View.VISIBLE);
                        LinearLayoutManager mVehicleLayoutManager = new LinearLayoutManager(getApplicationContext());
                        mVehicleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mVehicleList.setHasFixedSize(true);
                        mVehicleList.setLayoutManager(mVehicleLayoutManager);
                        // A new adapter is set on every reload, which rebinds all rows and
                        // registers their icons again.
                        mVehicleList.setAdapter(new VehiclesList_ViewAdapter(VehiclesList, getApplicationContext()));
                        HighLightTab1();

                    } else {

                        // With no vehicles, the registration is cleared, the summary shows the
                        // register prompt, and the panel is reset to an empty add form.
                        mVehRegNo = null;
                        mVeh_img.setVisibility(View.GONE);
                        mVeh_type.setVisibility(View.GONE);
                        mRegister_veh_img.setVisibility(View.VISIBLE);
                        mRegister_veh_txt.setVisibility(View.VISIBLE);
                        mVehicle_lyt.setVisibility(View.GONE);
                        mTab_view1.setVisibility(View.VISIBLE);
                        mTab_view2.setVisibility(View.GONE);
                        mVehicles_lyt1.setVisibility(View.VISIBLE);
                        mVehicles_lyt2.setVisibility(View.GONE);
                        mVeh_Model.setText("");
                        mVeh_RegNo.setText("");
                        mVeh_Capacity.setText("0");
                        mVeh_Save.setText("Next");
                        mIns_txt.setText("Submit Insurance & RC");
                        mIns_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));
                        mPucc_txt.setText("Submit Emission");
                        mPucc_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));

                        setSpinnerValue(mSpinner_Veh_type, "Select");

                    }
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs for any non-null reply, so the cost limits and setVehicles follow every
                // vehicle reload.
                getRideCost(RideCostUrl);
            }
            super.onPostExecute(result);
        }
    }



    /**
     * Parses the directions JSON into routes of lat/lng points and draws them. The route the
     * parser marks as short is drawn green and supplies distance, duration, via and waypoints; the
     * others are gray. A saved route from mWayPoints, if any, is drawn green on top and the
     * suggestion is turned gray. Tapping any line makes it the chosen route.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        JSONObject jObject;
        PathJSONParser parser;
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            List<List<HashMap<String, String>>> routes = null;
            try{
                jObject = new JSONObject(jsonData[0]);
                parser = new PathJSONParser(jObject);
                routes = parser.parse(jObject);
            }catch(Exception e){
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {

            List<String> overview_polyline = new ArrayList<>();
            String tmp_polyline = null;

            PolylineOptions lineOptions = null;


            // Every earlier route line is removed first, so repeated geocoding does not leave old
            // routes behind.
            if (short_polyline != null) {
                short_polyline.remove();
            }
            if (polylines != null) {
                polylines.remove();
            }
            if (polylin != null) {
                polylin.remove();
            }
            if (polylinee != null) {
                polylinee.remove();
            }
            if (polyline != null) {
                polyline.remove();
            }
            if (polys != null && polys.size() > 0) {
                for (Polyline polyline : polys) {
                    if (polyline != null)
                        polyline.remove();
                }
                polys.clear();
            }


            try {
                // A null result from a failed parse throws here and is logged, so nothing new is
                // drawn. Otherwise the overview list and polys each get one entry per route, in
                // the same order.
                for (int i = 0; i < result.size(); i++) {
                    ArrayList<LatLng> points1 = new ArrayList<>();
                    lineOptions = new PolylineOptions();

                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points1.add(position);
                    }
                    lineOptions.addAll(points1);
                    lineOptions.width(11F);
                    // The short route's encoded overview polyline becomes WayPoints, which is used
                    // below when no route was saved.
                    if (parser.isShortRoute(i)) {
                        tmp_polyline = parser.getOverview_Polyline(i);
                        overview_polyline.add(tmp_polyline);
                        mTotalDistance = parser.getDistance(i);
                        mTotalDuration = parser.getDuration(i);
                        Via = parser.getVia(i);
                        mvia_txt.setText(mVia);
                        WayPoints = tmp_polyline;
                        lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        short_polyline = googleMap.addPolyline(lineOptions);
                        short_polyline.setClickable(true);
                        short_polyline.setZIndex(1.0f);
                        polys.add(short_polyline);
                    } else {
                        lineOptions.color(Color.GRAY);
                        polylines = googleMap.addPolyline(lineOptions);
                        polylines.setClickable(true);
                        polys.add(polylines);

                        overview_polyline.add(parser.getOverview_Polyline(i));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A saved route takes priority. Text starting with [ is read as a JSON array of
            // lat/lng objects; anything else is treated as an encoded polyline and decoded by
            // PolyUtil.
            if (mWayPoints != null && !mWayPoints.equals("null") && !mWayPoints.equals("")) {
                if (mWayPoints.startsWith("[")) {
                    // Wrapping the array as the value of data lets JSONObject parse it; line
                    // breaks are removed first.
                    String fixedStr = "{data:" + mWayPoints.replaceAll("\\n", "").replaceAll("\\r", "") + "}";

                    try {
                        JSONObject jObj = new JSONObject(fixedStr);
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        final ArrayList<LatLng> points1 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            double lat = Double.parseDouble(jsonArray.getJSONObject(i).getString("lat"));
                            double lng = Double.parseDouble(jsonArray.getJSONObject(i).getString("lng"));

                            LatLng position = new LatLng(lat, lng);
                            points1.add(position);
                        }
                        PolylineOptions lineOptions1 = new PolylineOptions();
                        lineOptions1.addAll(points1);
                        lineOptions1.width(11F);
                        lineOptions1.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        polyline = googleMap.addPolyline(lineOptions1);
                        polyline.setClickable(true);
                        polyline.setZIndex(1.0f);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        final PolylineOptions lineOptions1 = new PolylineOptions();

                        List<LatLng> list = PolyUtil.decode(mWayPoints);

                        lineOptions1.addAll(list);
                        lineOptions1.width(11F);
                        lineOptions1.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                        polyline = googleMap.addPolyline(lineOptions1);
                        polyline.setClickable(true);
                        polyline.setZIndex(1.0f);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mProgressBar.setVisibility(View.GONE);
                }
                // The suggested short route is turned gray, so only the saved route shows as
                // chosen.
                if (short_polyline != null) {
                    short_polyline.setColor(Color.GRAY);
                    short_polyline.setClickable(true);
                    short_polyline.setZIndex(1.0f);
                }
            }
            // When the route was cleared by a new source or destination, the suggestion becomes
            // the route to send.
            if (mWayPoints == null) {
                mWayPoints = WayPoints;
                mVia = Via;
            }

            // On a tap, the saved route line is removed, and the tapped line is redrawn green from
            // its overview polyline; its distance, duration, via and waypoints become current.
            // Every other line is redrawn gray from its points. polys is then replaced by the new
            // lines in the same order, so the indexes still line up with the parser's routes.
            googleMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(Polyline clickPolyline) {
                    List<Polyline> tmpPolylinelist = new ArrayList<>();

                    if (polyline != null) {
                        polyline.remove();
                    }
                    tmpPolylinelist.clear();
                    for (int i = 0; i < polys.size(); i++) {
                        // Lines are matched by map id, because the Polyline object passed in is
                        // compared against the ones stored in polys.
                        if (polys.get(i).getId() != null && polys.get(i).getId().equals(clickPolyline.getId())) {
                            clickPolyline.remove();
                            PolylineOptions lineOption;
                            String temp_PolyLine = "";
                            if (overview_polyline != null) {
                                temp_PolyLine = overview_polyline.get(i);
                            }
                            lineOption = new PolylineOptions();
                            mTotalDistance = parser.getDistance(i);
                            mTotalDuration = parser.getDuration(i);
                            mVia = parser.getVia(i);
                            mvia_txt.setText(mVia);
                            mWayPoints = temp_PolyLine;

                            List<LatLng> list = PolyUtil.decode(temp_PolyLine);
                            lineOption.addAll(list);

                            lineOption.width(11F);
                            lineOption.color(ActivityCompat.getColor(getApplicationContext(), R.color.green_test_2));
                            polylin = googleMap.addPolyline(lineOption);
                            polylin.setClickable(true);
                            polylin.setZIndex(1.0f);
                            tmpPolylinelist.add(polylin);
                        } else {
                            polys.get(i).remove();
                            PolylineOptions lineOption;

                            lineOption = new PolylineOptions();


                            lineOption.addAll(polys.get(i).getPoints());
                            lineOption.width(11F);
                            lineOption.color(Color.GRAY);
                            polylinee = googleMap.addPolyline(lineOption);
                            polylinee.setClickable(true);
                            tmpPolylinelist.add(polylinee);
                        }
                    }
                    // The redrawn lines replace the removed ones, so the next tap finds them in
                    // polys.
                    polys.clear();
                    polys.addAll(tmpPolylinelist);
                }
            });
        }
    }



    /**
     * Deserialises the update reply into offeredBeans and shows the outcome. Codes 41, 43 and 44
     * and unknown codes use showDialogBox1, whose OK leads to the match screen. Codes 42 and 45 to
     * 49 use showDialogBox and stay on this screen so the user can correct the ride.
     */
    private class updateResponse extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String returnString = params[0];

            ObjectMapper objMapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();

            try {
                objMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,true);
                JsonParser jp = f.createJsonParser(returnString.toString());
                objMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // A reply that fails to parse leaves offeredBeans at its previous value or null; a
                // null bean throws in onPostExecute and is logged.
                offeredBeans = (NeededUpdateBean) objMapper.readValue(jp, NeededUpdateBean.class);

            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return returnString;
        }
        @Override
        protected void onPostExecute(String result) {

            try {
                pDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {

                String msg = offeredBeans.getMessage();
                String code = offeredBeans.getCode();
                if (code != null) {
                    if (code.trim().equalsIgnoreCase("41")) {
                        showDialogBox1("Your ride has been updated successfully", 0);

                    } else if (code.trim().equalsIgnoreCase("42")) {
                        showDialogBox("Regret, error in ride update", 0);
                    } else if (code.trim().equalsIgnoreCase("43")) {
                        showDialogBox1("Ride updated and sent notification to joined members successfully", 0);
                    } else if (code.trim().equalsIgnoreCase("44")) {
                        showDialogBox1(msg, 0);
                    } else if (code.trim().equalsIgnoreCase("45")) {
                        showDialogBox("Pool's Date time should be less then 3 Months from now", 0);
                    } else if (code.trim().equalsIgnoreCase("46")) {
                        showDialogBox("Pool's Date time should be greater then Current Date and Time", 0);

                    } else if (code.trim().equalsIgnoreCase("47")) {
                        showDialogBox("Sorry, you cannot update a pool before half an hour from the start time of the pool.", 0);
                    } else if (code.trim().equalsIgnoreCase("48")) {
                        showDialogBox("Pool already exist with same data", 0);
                    } else if (code.trim().equalsIgnoreCase("49")) {
                        showDialogBox("Sorry, you cant update pool type if members are joined or pending", 0);
                    } else if (msg.trim().equalsIgnoreCase("failed")) {
                        // A message of failed, in any case, gets the same error text as any other
                        // unknown code.
                        showDialogBox1("Sorry, there is error in update ride. Please try later.", 0);

                    } else {
                        showDialogBox1("Sorry, there is error in update ride. Please try later.", 0);
                    }


                } else if (code != null && !msg.trim().equalsIgnoreCase("failed")) {

                    showDialogBox("Sorry, there is error in update ride. Please try later.", 0);
                } else {
                    showDialogBox("Sorry, there is error in update ride. Please try later.", 0);

                }
                super.onPostExecute(result);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

}
