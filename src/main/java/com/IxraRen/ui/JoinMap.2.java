package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.IxraRen.Services.DownloadService;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HelperMap;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen where the user picks pick-up and drop points on a map, and optionally a vehicle, then
 * sends a join, offer or acceptance request for a ride pool.
 */
public class JoinMap extends MethodUtility implements  GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    GoogleMap googleMap;

    private ImageView mMarkerView_P, mMarkerView_D, mMarkerView_P_test, mMarkerView_D_test;
    private TextView DropLocation, PickUpLocation;
    private FrameLayout drop_frame_lyt, pickup_frame_lyt, pickup_drop_frame_lyt, Offer_veh_overlay;
    private Marker marker1, marker2, marker_from, marker_to;
    private LatLng latLng_pkup, latLng_src, latLng_drop, latLng_dest;
    private ProgressBar mProgressBar;
    private ProgressDialog pDialog;
    private RequestQueue mQueue;
    private Button mSubmit, clear_txt_floc_pkup, clear_txt_floc_drp;

    private Toolbar mToolbar;
    private RelativeLayout rootLayout;
    private String mSpinnerSelected = "", mFrom_Location, mTo_Location, mPool_ID, mJoinedMember, mRideAcceptKey, mWayPoints, mVia, mCancelJoined;
    public String UrlRideJoin = CHTTPAddress.URL_RIDE_JOIN, UrlRideOffer = CHTTPAddress.URL_RIDE_OFFER;
    private double SrcLat, SrcLon, DestLat, DestLon;
    private int atInitial = 0;

    private String mCost = "";
    private int mFirstZoom, atInitialRedirection;
    private double CenterLat, CenterLon, CenterPickLat, CenterPickLon, CenterDropLat, CenterDropLon;
    private String mPickUpLocation, mFinalPickUpLocation = "", mDropLocation, mFinalDropLocation = "";
    private List<Address> mPickUpLocation_add_pk, mDropLocation_add_drop;
    double FinalFromLat = 0, FinalFromLon = 0, FinalFromLat_drop = 0, FinalFromLon_drop = 0;

    private String mOfferKey, mPastSentRequest;
    private String mV_Model, mV_RegNo, mV_type, mVeh_AddCode, mVehModelLimit, mNoVehType, mNoVehRegNo, mValidVehCap, mNoVehCap, mKey, reqcapacity, mCapacity2, mVehicleSeqId;
    private Button mBackBtn, mVeh_Save;
    private EditText mVeh_Model, mVeh_RegNo, mVeh_Capacity;
    private TextView mSeatMinus, mSeatPlus, mVeh_type;
    private Spinner mSpinner_Veh_type;
    private View mapView, mTab_view1, mTab_view2;
    private LinearLayout mTab1_Layout, mTab2_Layout, mVehicles_lyt1;
    private RelativeLayout mIns_lyt, mPucc_lyt, mVehicles_lyt2;

    private int capacity;
    private int joined_members;
    private String mInsuranceStatus;
    private ImageView mVeh_img;
    private FrameLayout Vehicles_lyt_new;

    // used during vehicle capacity updation
    private String mCapacity;
    private double mFromLat_drop;
    private double mFromLon_drop;
    private int mTab_Highlight;
    private String  mAlreadyJoined, mMsg711, mMsg72, mMsg73, mMsg75, mMsg76, mMsg77, mMsg78, mMsg79;
    private String mPoly_Line_Status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_map);

        /*
        Used to get ids from layouts
         */
        GetWidgetID();

        mToolbar=(Toolbar) findViewById(R.id.toolbar_actionbar);
        rootLayout =(RelativeLayout) findViewById(R.id.layout_root);

        if (rootLayout != null && mToolbar != null)
            setupSystemBars(rootLayout, mToolbar);


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Panning keeps the location fields visible above the keyboard without resizing the map.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The layout is fixed to portrait. Rotation would recreate the activity and lose the
        // picked points held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /*
        Gets POOL ID
         */
        Bundle bundle = getIntent().getExtras();
        // Without extras, every ride field stays null and the screen acts as a plain join.
        if (bundle != null) {
            mPoolId = bundle.getString("poolid");
            mCost = bundle.getString("cost");
            mOfferKey = bundle.getString("offerkey");
            mSpinnerSelected = bundle.getString("keyspnrselected");
            mSourceLoc = bundle.getString("source_location");
            mDestLoc = bundle.getString("desc_location");
            mPool_ID = bundle.getString("keyPoolId");
            mJoinedMember = bundle.getString("joinedMember");
            mGroupId = bundle.getString("groupId");
            mInsuranceStatus = bundle.getString("insurance_status");
            mGroupType = bundle.getString("group_type");
            mGroupCategory = bundle.getString("group_category");
            mPool_Category = bundle.getString("pool_category");

            mRideAcceptKey = bundle.getString("RideAcceptKey");

            mWayPoints =bundle.getString("waypoints");
            mVia=bundle.getString("via");

            mFrom_Location=bundle.getString("From_Location");
            mTo_Location=bundle.getString("To_Location");


            // Each group of coordinates is parsed as a unit. A missing or non-numeric extra leaves
            // that value, and the ones after it, at 0, which later code treats as not set.
            try {
                SrcLat = Double.parseDouble(bundle.getString("Src_Lat"));
                SrcLon = Double.parseDouble(bundle.getString("Src_Lon"));
                DestLat = Double.parseDouble(bundle.getString("Dest_Lat"));
                DestLon = Double.parseDouble(bundle.getString("Dest_Lon"));

            } catch (Exception e) {
            }

            try{
                mFromLat=Double.parseDouble(bundle.getString("mFrom_Lat"));
                mFromLon=Double.parseDouble(bundle.getString("mFrom_Lon"));
                mFromLat_drop=Double.parseDouble(bundle.getString("mTo_Lat"));
                mFromLon_drop=Double.parseDouble(bundle.getString("mTo_Lon"));


            }catch(Exception e){

            }
        }

        /*
        Getting shared preferences
         */
        mEml = RAPreferenceManager.getString("email", this);
        mFbId = RAPreferenceManager.getString("fb_id", this);
        mUserId = RAPreferenceManager.getString("user_id", this);
        /*
        Initializing toast message to complete corresponding field
         */

        mMsg72 = getString(R.string.msg72);
        mMsg73 = getString(R.string.msg73);
        mMsg75 = getString(R.string.msg75);
        mMsg76 = getString(R.string.msg76);
        mMsg77 = getString(R.string.msg77);
        mMsg78 = getString(R.string.msg78);
        mMsg79 = getString(R.string.msg79);
        mMsg711 = getString(R.string.msg711);
        mAlreadyJoined = getString(R.string.msg78);
        mCancelJoined=getString(R.string.cancelJoined);
        mPastSentRequest=getString(R.string.errPastSentRequest);

        /*maps start*/
        mMarkerView_P = (ImageView) findViewById(R.id.select_marker_pickup);
        mMarkerView_D = (ImageView) findViewById(R.id.select_marker_drop);
        drop_frame_lyt = (FrameLayout) findViewById(R.id.drop_frame_lyt);
        pickup_frame_lyt = (FrameLayout) findViewById(R.id.pickup_frame_lyt);
        pickup_drop_frame_lyt = (FrameLayout) findViewById(R.id.pickup_drop_frame_lyt);
        Offer_veh_overlay=(FrameLayout)findViewById(R.id.offer_veh_overlay);


        mMarkerView_P_test = (ImageView) findViewById(R.id.select_marker_pickup_dummy);
        mMarkerView_D_test = (ImageView) findViewById(R.id.select_marker_drop_dummy);
        clear_txt_floc_pkup = (Button) findViewById(R.id.clear_txt_floc_pkup);
        clear_txt_floc_drp = (Button) findViewById(R.id.clear_txt_floc_drp);
        mQueue = Volley.newRequestQueue(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        try {
            pDialogNew = new ProgressDialog(this);
            pDialogNew.setCanceledOnTouchOutside(false);
            pDialogNew.setMessage("Fetching data...");
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        PickUpLocation = (TextView) findViewById(R.id.PickUpLocation);
        DropLocation = (TextView) findViewById(R.id.DropLocation);
        mSubmit = (Button) findViewById(R.id.Submit);
        RelativeLayout Vehi_lay = (RelativeLayout) findViewById(R.id.vehi_lay);
        mVeh_img = (ImageView) findViewById(R.id.veh_img);
        mVeh_type = (TextView) findViewById(R.id.veh_detail);
        TextView pickup_text = (TextView) findViewById(R.id.pickup_text);
        TextView drop_text = (TextView) findViewById(R.id.drop_text);
        TextView pup_text = (TextView) findViewById(R.id.pickup_drop_text);
        RelativeLayout pickup_args = (RelativeLayout) findViewById(R.id.pickup_layout);
        RelativeLayout drop_args = (RelativeLayout) findViewById(R.id.drop_layout);
        pickup_drop_frame_lyt.setVisibility(View.VISIBLE);

        try {
            if (mPool_ID != null) {
                pickup_text.setText("Drag green marker to choose start location");
                drop_text.setText("Drag orange marker to choose end location");
                pup_text.setText("Click on start and end location to change");
            } else {
                pickup_text.setText("Drag green marker to choose pick-up location");
                drop_text.setText("Drag orange marker to choose drop location");
                pup_text.setText("Click on pick-up and drop location to change");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
        If Ride offer/Request
         */
        if (mPool_ID != null) {
            mRideType = "O";
            try {
                pDialogNew.show();
            } catch (Exception e) {

            }
            try {
                // The connectivity check and vehicle download run on the thread pool so the
                // network call stays off the UI thread.
                new AsyncTask<Object, Void, Void>() {
                    @Override
                    protected Void doInBackground(Object... objects) {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {

                            alertInternet();
                        } else {
                            getUserVehicles(urlUserVehicle);
                        }
                        return null;
                    }

                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }

            Vehi_lay.setVisibility(View.VISIBLE);

        } else {
            mRideType = "N";
            Vehi_lay.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }



        /*
        If offering ride!
         */
        if((mRideAcceptKey!=null)&&(mPool_ID!=null)) {
            getSupportActionBar().setTitle("Offer Vehicle");
            pickup_drop_frame_lyt.setVisibility(View.GONE);
        }

        else if((mPool_ID != null) && (mRideType.equalsIgnoreCase("o"))){
            getSupportActionBar().setTitle("Select Start and End Location");

        }

        else{
            getSupportActionBar().setTitle("Select Pick-up and Drop Location");
        }

        try {
            // Locations passed explicitly in From_Location/To_Location take priority over the
            // ride's own source and destination names.
            if(mFrom_Location!=null && !mFrom_Location.equals(""))
                PickUpLocation.setText(mFrom_Location);
            else
                PickUpLocation.setText(mSourceLoc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            if(mTo_Location!=null && !mTo_Location.equals(""))
                DropLocation.setText(mTo_Location);
            else
                DropLocation.setText(mDestLoc);
        }catch(Exception e){
            e.printStackTrace();
        }
        drop_frame_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_frame_lyt.setVisibility(View.GONE);
                mMarkerView_D.setVisibility(View.VISIBLE);
                mMarkerView_P.setVisibility(View.GONE);
            }
        });

        pickup_frame_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickup_frame_lyt.setVisibility(View.GONE);
                mMarkerView_P.setVisibility(View.VISIBLE);
                mMarkerView_D.setVisibility(View.GONE);
            }
        });

        pickup_drop_frame_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickup_drop_frame_lyt.setVisibility(View.GONE);
                try {
                    // The route is redrawn only when the last directions request reported
                    // OVER_QUERY_LIMIT. Dismissing the hint then acts as a retry.
                    if (mPoly_Line_Status!=null &&mPoly_Line_Status.equalsIgnoreCase("OVER_QUERY_LIMIT")){
                        setPolyline();
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Offer_veh_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Offer_veh_overlay.setVisibility(View.GONE);
                pickup_frame_lyt.setVisibility(View.GONE);
                drop_frame_lyt.setVisibility(View.GONE);
                mMarkerView_P.setVisibility(View.GONE);
                mMarkerView_D.setVisibility(View.GONE);




            }
        });



        pickup_args.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    // atInitialRedirection 4 marks that pick-up editing was opened by the user,
                    // not by the drop flow that uses 2.
                    atInitialRedirection = 4;
                    Change_PickUpLocation();
                }
            }
        });

        PickUpLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    atInitialRedirection = 4;
                    Change_PickUpLocation();
                }
            }

        });

        clear_txt_floc_pkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    atInitialRedirection = 4;
                    Change_PickUpLocation();
                }
            }
        });

        drop_args.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Change_DropLocation();
                }
            }
        });

        DropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Change_DropLocation();
                }
            }


        });

        clear_txt_floc_drp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Change_DropLocation();
                }
            }
        });

        mSubmit.setText(R.string.per_ok_btn);
        // Gets whether the GooglePlayServices APK is present
        // and up to date on this device.
        int checkGooglePlayServicesAvailable1 = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        // On devices without usable Play services an error dialog is shown, but setup continues.
        if (checkGooglePlayServicesAvailable1 != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(checkGooglePlayServicesAvailable1, this, 10).show();
        }

        // Create an instance of GoogleAPIClient.
        buildGoogleApiClient();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapView = mapFragment.getView();

        mapFragment.getMapAsync(this);
        /*
        On Clicking Submit : To proceed further and implement corresponding functionality based on location data from maps and vehicles
         */
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                }

                else {


                    String btn_txt = mSubmit.getText().toString().trim();
                    // The button label doubles as the screen's state. Any label in this first
                    // group means the locations are still being chosen, so a press confirms them
                    // and places markers. The labels in the later branch mean a confirmed request
                    // is ready to send. Renaming any of these strings, or the resources they come
                    // from, changes which branch a press takes.
                    if (btn_txt.trim().equalsIgnoreCase("Ok") || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_drop)) || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_drop_offer)) || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_pickup_offer)) || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_pickup))) {
                        atInitial = 3;
                        // Old pick-up and drop markers are removed before new ones are added, so
                        // repeated confirms do not stack markers.
                        try {
                            if (marker1 != null) {
                                marker1.remove();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (marker2 != null) {
                                marker2.remove();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When atInitialRedirection is 2, pick-up has just been confirmed, so the
                        // flow moves on to choosing the drop point before any request label is
                        // shown.
                        if (atInitialRedirection == 2) {
                            Change_DropLocation();

                        } else {
                            // The next label chooses the send branch below: accepting a join,
                            // sending an offer, or sending a join request.
                            if(mRideAcceptKey!=null) {
                                drop_frame_lyt.setVisibility(View.GONE);
                                mSubmit.setText("Accept Join Request");
                            }

                            else{
                            drop_frame_lyt.setVisibility(View.GONE);
                                if(mOfferKey!=null){
                                    mSubmit.setText("Send Offer Request");
                                }
                                else {
                                    mSubmit.setText("Send Join Request");
                                }
                            }
                        }

                        mMarkerView_P.setVisibility(View.GONE);
                        mMarkerView_D.setVisibility(View.GONE);
                        Geocoder gc = new Geocoder(JoinMap.this, Locale.getDefault());

                        mPickUpLocation = PickUpLocation.getText().toString().trim();
                        mDropLocation = DropLocation.getText().toString().trim();


                        if (mDropLocation != null && !mDropLocation.trim().equalsIgnoreCase("")) {
                            try {
                            new AsyncTask<String, Void, LatLng>() {

                                @Override
                                protected LatLng doInBackground(String... locationAddress) {
                                    // The address text is URL-encoded so spaces and commas survive
                                    // as one query parameter.
                                    String address = Uri.encode(locationAddress[0]);
                                    try {
                                        HttpGet httpGet = new HttpGet("https://maps.google.com/maps/api/geocode/json?address="
                                                + address + "&sensor=true");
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
                                        } catch (Error | Exception e) {
                                            e.printStackTrace();
                                        }

                                        JSONObject jsonObject;
                                        // If the request failed, the builder is empty and this
                                        // parse throws. The outer catch swallows it, so the
                                        // coordinates simply stay unchanged.
                                        jsonObject = new JSONObject(stringBuilder.toString());

                                        // Coordinates are stored only when the service reports
                                        // status "OK". Any other status, or an empty body, leaves
                                        // the previous value, so onPostExecute then falls back to
                                        // the platform Geocoder.
                                        if (jsonObject.getString("status").equals("OK")) {
                                            JSONArray results = jsonObject.getJSONArray("results");
                                            JSONObject zero = results.getJSONObject(0);
                                            JSONObject geometry = zero.getJSONObject("geometry");
                                            JSONObject location = geometry
                                                    .getJSONObject("location");
                                            mFromLat_drop = Double.parseDouble(location.getString("lat"));
                                            mFromLon_drop = Double.parseDouble(location.getString("lng"));
                                        }
                                    } catch (Error | Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The result goes through fields, not the return value, so
                                    // onPostExecute ignores its argument.
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(LatLng lng) {
                                    super.onPostExecute(lng);
                                    try {

                                        // A non-zero mFromLat_drop means the web geocoder, or an
                                        // earlier pass, already produced a point. Otherwise the
                                        // platform Geocoder is tried here. A point dragged by the
                                        // user (CenterDropLat/Lon) always wins over either result.
                                        if (mFromLat_drop != 0) {
                                            if ((CenterDropLat != 0) && (CenterDropLon != 0)) {
                                                latLng_drop = new LatLng(CenterDropLat, CenterDropLon);
                                            } else
                                                latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
                                        } else {
                                            try {
                                                mDropLocation_add_drop = gc.getFromLocationName(mDropLocation, 1);
                                                if (mDropLocation_add_drop.size() > 0) {
                                                    Address location = mDropLocation_add_drop.get(0);
                                                    mFromLat_drop = location.getLatitude();
                                                    mFromLon_drop = location.getLongitude();
                                                    if ((CenterDropLat != 0) && (CenterDropLon != 0)) {
                                                        latLng_drop = new LatLng(CenterDropLat, CenterDropLon);
                                                    } else
                                                        latLng_drop = new LatLng(location.getLatitude(), location.getLongitude());

                                                }
                                            } catch (Error | Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // If no point was found at all, latLng_drop stays null,
                                        // addMarker throws and the catch hides it, so no drop
                                        // marker appears.
                                        marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_drop).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                                    } catch (Exception | Error ign) {
                                    }

                                }

                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDropLocation);

                            } catch (Error | Exception e){
                                e.printStackTrace();
                                // This path runs only when the background task could not be
                                // started. It resolves the place with the app's own lookup
                                // instead, and adds the marker only once the map is ready.
                                final String[] coordinates = HelperMap.getCustomLocLatLong(JoinMap.this, mDropLocation.trim());
                                if ((coordinates != null) && googleMap!=null) {

                                    if (coordinates != null) {
                                        mFromLat_drop = Double.parseDouble(coordinates[0]);
                                        mFromLon_drop = Double.parseDouble(coordinates[1]);

                                        latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
                                        marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_drop).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                                    }
                                }
                            }


                        }

                        try{
                            new AsyncTask<String, Void, LatLng>() {
                                @Override
                                protected LatLng doInBackground(String... locationAddress) {
                                    String address = Uri.encode(locationAddress[0]);
                                    try {
                                        HttpGet httpGet = new HttpGet("https://maps.google.com/maps/api/geocode/json?address="
                                                + address + "&sensor=true");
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
                                        } catch (Error | Exception e) {
                                            e.printStackTrace();
                                        }

                                        JSONObject jsonObject;
                                        jsonObject = new JSONObject(stringBuilder.toString());

                                        if (jsonObject.getString("status").equals("OK")) {
                                            JSONArray results = jsonObject.getJSONArray("results");
                                            JSONObject zero = results.getJSONObject(0);
                                            JSONObject geometry = zero.getJSONObject("geometry");
                                            JSONObject location = geometry
                                                    .getJSONObject("location");
                                            mFromLat = Double.parseDouble(location.getString("lat"));
                                            mFromLon = Double.parseDouble(location.getString("lng"));
                                        }
                                    } catch (Error | Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(LatLng lng) {
                                    super.onPostExecute(lng);
                                    try {

                                        // Pick-up mirrors the drop logic. mFirstZoom selects which
                                        // stored map centre counts as the dragged pick-up point,
                                        // and a non-zero stored centre overrides the geocoded
                                        // coordinates.
                                        if (mFromLat != 0) {
                                            if (mFirstZoom == 1) {
                                                if ((CenterLat != 0) && (CenterLon != 0)) {
                                                    latLng_pkup = new LatLng(CenterLat, CenterLon);
                                                } else
                                                    latLng_pkup = new LatLng(mFromLat, mFromLon);
                                            } else {
                                                if ((CenterPickLat != 0) && (CenterPickLon != 0)) {
                                                    latLng_pkup = new LatLng(CenterPickLat, CenterPickLon);
                                                } else
                                                    latLng_pkup = new LatLng(mFromLat, mFromLon);
                                            }
                                        } else {
                                            try {
                                                mPickUpLocation_add_pk = gc.getFromLocationName(mPickUpLocation, 1);
                                                if (mPickUpLocation_add_pk.size() > 0) {
                                                    Address location = mPickUpLocation_add_pk.get(0);
                                                    mFromLat = location.getLatitude();
                                                    mFromLon = location.getLongitude();

                                                    if (mFirstZoom == 1) {
                                                        if ((CenterLat != 0) && (CenterLon != 0)) {
                                                            latLng_pkup = new LatLng(CenterLat, CenterLon);
                                                        } else
                                                            latLng_pkup = new LatLng(location.getLatitude(), location.getLongitude());
                                                    } else {
                                                        if ((CenterPickLat != 0) && (CenterPickLon != 0)) {
                                                            latLng_pkup = new LatLng(CenterPickLat, CenterPickLon);
                                                        } else
                                                            latLng_pkup = new LatLng(location.getLatitude(), location.getLongitude());
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        marker1 = googleMap.addMarker(new MarkerOptions().position(latLng_pkup).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_blue)));
                                    } catch (Exception | Error ign) {
                                    }

                                }

                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mPickUpLocation);
                    } catch (Error | Exception e){
                            e.printStackTrace();
                            final String[] coordinates = HelperMap.getCustomLocLatLong(JoinMap.this, mPickUpLocation.trim());
                            if ((coordinates != null) && googleMap!=null) {

                                if (coordinates != null) {
                                    mFromLat = Double.parseDouble(coordinates[0]);
                                    mFromLon = Double.parseDouble(coordinates[1]);
                                    latLng_pkup = new LatLng(mFromLat, mFromLon);
                                    // This fallback stores the pick-up marker in marker2, the
                                    // field otherwise used for the drop marker. The next confirm
                                    // removes it through the marker2 branch.
                                    marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_pkup).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                                }
                            }
                        }


                        try {
                            marker_from = googleMap.addMarker(new MarkerOptions().position(latLng_src).title("From Location").snippet(mSourceLoc).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
                            marker_from.showInfoWindow();

                            marker_to = googleMap.addMarker(new MarkerOptions().position(latLng_dest).title("To Location").snippet(mDestLoc).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));


                            // The camera is fitted to the pick-up and drop points, with 150 px
                            // padding around them. If either point is still null, building the
                            // bounds throws and the camera is left unchanged.
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(latLng_pkup);
                            builder.include(latLng_drop);

                            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 150);


                            // A bounds update needs the map's laid-out size, so the camera is
                            // moved only once the map has finished loading.
                            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    googleMap.moveCamera(cu);

                                }
                            });

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }


                    }

                   else if (btn_txt.equalsIgnoreCase("Send Join Request")||btn_txt.equalsIgnoreCase("Send Offer Request") ||  btn_txt.equalsIgnoreCase("Accept Offer Request") || btn_txt.equalsIgnoreCase("Accept Join Request")) {


                        mFinalPickUpLocation = PickUpLocation.getText().toString();
                        mFinalDropLocation = DropLocation.getText().toString();

                        try {
                            pDialog = new ProgressDialog(JoinMap.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        mProgressBar.setVisibility(View.VISIBLE);


                        // The pick-up point falls back in a fixed order: the map centre captured
                        // while dragging, then the geocoded point, then the source coordinates
                        // passed in the Intent. The first zoom path uses CenterLat/CenterLon,
                        // which are read only when atInitial is 1. The other path uses
                        // CenterPickLat/CenterPickLon.
                        try {
                            if(mFirstZoom==1) {
                                if ((CenterLat >= 0) && (CenterLon >= 0) && (atInitial==1)) {

                                    FinalFromLat = CenterLat;
                                    FinalFromLon = CenterLon;
                                } else if (mFromLat != 0) {
                                    FinalFromLat = mFromLat;
                                    FinalFromLon = mFromLon;
                                } else {
                                    FinalFromLat = SrcLat;
                                    FinalFromLon = SrcLon;
                                }
                            }
                            else{
                                if ((CenterPickLat != 0) && (CenterPickLon != 0)) {
                                    FinalFromLat = CenterPickLat;
                                    FinalFromLon = CenterPickLon;
                                }
                                else if (mFromLat != 0) {
                                    FinalFromLat = mFromLat;
                                    FinalFromLon = mFromLon;
                                } else {
                                    FinalFromLat = SrcLat;
                                    FinalFromLon = SrcLon;
                                }
                            }

                            // The drop point falls back the same way: the dragged centre, then the
                            // geocoded point, then the destination from the Intent. For example,
                            // if no drag happened and geocoding left mFromLat_drop at 0,
                            // DestLat/DestLon are used.
                            try {
                                if ((CenterDropLat != 0) && (CenterDropLon != 0)) {
                                    FinalFromLat_drop = CenterDropLat;
                                    FinalFromLon_drop = CenterDropLon;
                                }  else if (mFromLat_drop != 0) {
                                    FinalFromLat_drop = mFromLat_drop;
                                    FinalFromLon_drop = mFromLon_drop;
                                } else {
                                    FinalFromLat_drop  = DestLat;
                                    FinalFromLon_drop  = DestLon;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A coordinate of exactly 0 counts as not set everywhere in this
                            // class. So a point that fails every fallback is reported as an
                            // invalid location rather than sent to the server.
                            if (FinalFromLat != 0 && FinalFromLon != 0) {
                                if( FinalFromLat_drop !=0 && FinalFromLon_drop!=0) {
                                    // A real offer key, which is neither null nor the literal text
                                    // "null", means the user is offering a vehicle. That path
                                    // needs a registered vehicle and enough seats. Any other value
                                    // sends a join request for one seat.
                                    if (mOfferKey != null && !mOfferKey.equals("null")) {

                                        try {
                                            capacity = Integer.parseInt(mVeh_Capacity.getText().toString());
                                            joined_members = Integer.parseInt(mJoinedMember);
                                        } catch (Error | Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (mVehicleInsurerExpiryDate != null && !mVehicleInsurerExpiryDate.equals("")) {
                                            Utils.expiredDate(mVehicleInsurerExpiryDate);
                                        }


                                        // This reuses the connectivity result checked at the start
                                        // of this click.
                                        if (!isInternetPresent1) {
                                            alertInternet();
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                        } else if (mVehRegNo == null) {
                                            showDialogBox2("Please provide vehicle information to proceed further", 0);
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            mProgressBar.setVisibility(View.GONE);
                                        } else if (capacity < (joined_members + 1)) {
                                            showDialogBox2("Oops! Please select another vehicle to accomodate all ride members.", 0);
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            mProgressBar.setVisibility(View.GONE);
                                        } else {
                                            Location locationA = new Location("");
                                            locationA.setLatitude(FinalFromLat);
                                            locationA.setLongitude(FinalFromLon);
                                            Location locationB = new Location("");
                                            locationB.setLatitude(FinalFromLat_drop);
                                            locationB.setLongitude(FinalFromLon_drop);
                                            // distanceTo gives metres along the earth's surface in
                                            // a straight line, not a road distance. Dividing by
                                            // 1000 sends kilometres, so 2500 m is sent as "2.5".
                                            // This matches the "Km" cost type.
                                            float distance = (locationA.distanceTo(locationB) / 1000);

                                            Intent in = new Intent(JoinMap.this, DownloadService.class);
                                            in.putExtra("poolid", mPool_ID);
                                            in.putExtra("key", "yes");
                                            in.putExtra("vehregtype", mVehRegNo);
                                            in.putExtra("cost", mCostMax);
                                            in.putExtra("costtype", "Km");
                                            in.putExtra("distance", String.valueOf(distance));
                                            in.putExtra("joinresn", "");
                                            in.putExtra("pickup_point", mFinalPickUpLocation);
                                            in.putExtra("drop_point", mFinalDropLocation);
                                            in.putExtra("pickup_point_lat", String.valueOf(FinalFromLat));
                                            in.putExtra("pickup_point_long", String.valueOf(FinalFromLon));
                                            in.putExtra("drop_point_lat", (String.valueOf(FinalFromLat_drop)));
                                            in.putExtra("drop_point_long", (String.valueOf(FinalFromLon_drop)));
                                            in.putExtra("vehicle_capacity", mVeh_Capacity.getText().toString());
                                            // Both branches post to the offer URL. Waypoints and
                                            // via are attached only when there is no accept key.
                                            if (mRideAcceptKey != null) {
                                                in.putExtra("url", UrlRideOffer);
                                            } else {
                                                in.putExtra("url", UrlRideOffer);
                                                in.putExtra("waypoints", mWayPoints);
                                                in.putExtra("via", mVia);
                                            }
                                            startService(in);

                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                        }

                                    } else {

                                        // A join always requests one seat and carries an empty
                                        // registration number.
                                        mKey = "yes";
                                        reqcapacity = "1";
                                        mVehRegNo = "";
                                        Location locationA = new Location("");
                                        locationA.setLatitude(FinalFromLat);
                                        locationA.setLongitude(FinalFromLon);
                                        Location locationB = new Location("");
                                        locationB.setLatitude(FinalFromLat_drop);
                                        locationB.setLongitude(FinalFromLon_drop);
                                        float distance = (locationA.distanceTo(locationB) / 1000);
                                        // An accept key means this join is an acceptance, so it
                                        // goes through DownloadService with the offer-style
                                        // extras. A plain join request goes through
                                        // RideDetailServices instead.
                                        if(mRideAcceptKey!=null){
                                            Intent in = new Intent(JoinMap.this, DownloadService.class);
                                            in.putExtra("url", UrlRideJoin);
                                            in.putExtra("poolid", mPoolId);
                                            in.putExtra("key", "yes");
                                            in.putExtra("vehregtype", mVehRegNo);
                                            in.putExtra("cost", mCostMax);
                                            in.putExtra("costtype", "Km");
                                            in.putExtra("distance", String.valueOf(distance));
                                            in.putExtra("joinresn", "");
                                            in.putExtra("pickup_point", mFinalPickUpLocation);
                                            in.putExtra("drop_point", mFinalDropLocation);
                                            in.putExtra("pickup_point_lat", String.valueOf(FinalFromLat));
                                            in.putExtra("pickup_point_long", String.valueOf(FinalFromLon));
                                            in.putExtra("drop_point_lat", (String.valueOf(FinalFromLat_drop)));
                                            in.putExtra("drop_point_long", (String.valueOf(FinalFromLon_drop)));
                                            in.putExtra("vehicle_capacity", mVeh_Capacity.getText().toString());
                                            startService(in);
                                        }
                                        else{
                                        Intent intent = new Intent(JoinMap.this, RideDetailServices.class);
                                        intent.putExtra("url", UrlRideJoin);
                                        intent.putExtra("userid", mUserId);
                                        intent.putExtra("poolid", mPoolId);
                                        intent.putExtra("reqcap", reqcapacity);
                                        intent.putExtra("vehregno", mVehRegNo);
                                        intent.putExtra("cost", mCost);
                                        intent.putExtra("costtype", "Km");
                                        intent.putExtra("distance", String.valueOf(distance));
                                        intent.putExtra("key", mKey);
                                        intent.putExtra("pickup_point", mFinalPickUpLocation);
                                        intent.putExtra("drop_point", mFinalDropLocation);
                                        intent.putExtra("pickup_point_lat", String.valueOf(FinalFromLat));
                                        intent.putExtra("pickup_point_long", String.valueOf(FinalFromLon));
                                        intent.putExtra("drop_point_lat", String.valueOf(FinalFromLat_drop));
                                        intent.putExtra("drop_point_long", String.valueOf(FinalFromLon_drop));
                                        intent.putExtra("email", mEml);
                                        intent.putExtra("fb", mFbId);
                                        intent.putExtra("keyspnrselected", mSpinnerSelected);
                                        startService(intent);}
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                        }
                                    }
                                } else {
                                    showDialogBox2("Invalid drop location", 0);
                                    if (pDialog != null) {
                                        pDialog.dismiss();
                                    }
                                }
                                    } else {
                                showDialogBox2("Invalid pick-up location", 0);
                                if (pDialog != null) {
                                    pDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // When accepting an offer for an existing pool, both locations are fixed. Every control
        // that edits them is disabled, and the overlay covers the markers.
        if (((mRideAcceptKey!=null)&&(mPool_ID!=null))) {
            PickUpLocation.setClickable(false);
            PickUpLocation.setEnabled(false);
            DropLocation.setEnabled(false);
            DropLocation.setClickable(false);
            clear_txt_floc_pkup.setEnabled(false);
            clear_txt_floc_pkup.setClickable(false);
            pickup_args.setEnabled(false);
            pickup_args.setClickable(false);
            clear_txt_floc_drp.setEnabled(false);
            clear_txt_floc_drp.setClickable(false);
            drop_args.setEnabled(false);
            drop_args.setClickable(false);
            pickup_frame_lyt.setVisibility(View.GONE);
            drop_frame_lyt.setVisibility(View.GONE);
            Offer_veh_overlay.setVisibility(View.VISIBLE);

                // This label must match one listed in the send branch, so the first press sends
                // the acceptance directly.
                mSubmit.setText("Accept Offer Request");

            atInitial = 4;


        }
        /*
        On Plus button click: to increase vehicle capacity
         */

        mSeatPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Capacity();
                    mSeatLeft = mVeh_Capacity.getText().toString();
                    int seats = Integer.valueOf(mSeatLeft);
                    // Seats can rise only up to mCapacity2, the limit filled in by Capacity(). If
                    // the field or the limit is not a number, the field resets to "0".
                    if (seats < Integer.valueOf(mCapacity2)) {
                        seats = seats + 1;
                        mSeatLeft = String.valueOf(seats);
                    } else {
                        showToastErrorMessage("Seat selection is exceeding its maximum capacity.", 0);

                    }
                    mVeh_Capacity.setText(mSeatLeft);
                    mSeatLeft = String.valueOf(seats);

                } catch (Exception e) {
                    mSeatLeft = "0";
                    mVeh_Capacity.setText(mSeatLeft);
                    e.printStackTrace();
                }


            }
        });
        /*
        On Minus button click: to decrease vehicle capacity
         */
        mSeatMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mSeatLeft = mVeh_Capacity.getText().toString();
                    // One seat is the floor. Any other number decreases by one, and non-numeric
                    // text resets to "0".
                    if (mSeatLeft.equals("1")) {
                        mVeh_Capacity.setText("1");
                        showToastErrorMessage("vehicle minimum seat left should be 1", 0);
                    } else {
                        int seats = Integer.valueOf(mSeatLeft);
                        seats = seats - 1;
                        mSeatLeft = String.valueOf(seats);
                        mVeh_Capacity.setText(mSeatLeft);
                    }
                } catch (Exception e) {
                    mSeatLeft = String.valueOf(0);
                    mVeh_Capacity.setText(mSeatLeft);
                    e.printStackTrace();
                }

            }
        });
        /*
        Used to get vehicle data like reg number, model, type
         */
        Vehi_lay.setOnClickListener(new View.OnClickListener() {
            @Override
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

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the vehicle panel clears the add code, so the next opening starts in
                // edit mode when a vehicle exists.
                Vehicles_lyt_new.setVisibility(View.GONE);
                mVeh_AddCode = null;
            }
        });

        mTab1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab_view1.setVisibility(View.VISIBLE);
                mTab_view2.setVisibility(View.GONE);
                mVehicles_lyt1.setVisibility(View.VISIBLE);
                mVehicles_lyt2.setVisibility(View.GONE);
                // A vehicle registration is already known, and the add code is not "1211", so the
                // button updates that vehicle ("Submit"). Otherwise the tabs walk through adding a
                // new one.
                if (mVehRegNo != null && !mVehRegNo.equals("null") && !mVehRegNo.equals("") && (mVeh_AddCode == null || !mVeh_AddCode.equals("1211"))) {
                    mVeh_Save.setText("Submit");
                } else {
                    mVeh_Save.setText("Next");
                }
            }
        });

        mTab2_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab_view1.setVisibility(View.GONE);
                mTab_view2.setVisibility(View.VISIBLE);
                mVehicles_lyt1.setVisibility(View.GONE);
                mVehicles_lyt2.setVisibility(View.VISIBLE);
                if (mVehRegNo != null && !mVehRegNo.equals("null") && !mVehRegNo.equals("") && (mVeh_AddCode == null || !mVeh_AddCode.equals("1211"))) {
                    mVeh_Save.setText("Submit");
                } else {
                    mVeh_Save.setText("Add");
                }
            }
        });

        mIns_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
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
            @Override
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

        /*
        Used to update vehicle data
         */
        mVeh_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager in = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    if (in != null) {
                        // getCurrentFocus can be null when no view has focus. The catch covers
                        // that, so closing the keyboard never blocks saving.
                        in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception igq) {

                }
                try {
                    mV_Model = mVeh_Model.getText().toString().trim();
                    mV_RegNo = mVeh_RegNo.getText().toString().trim();
                    mV_type = mSpinner_Veh_type.getSelectedItem().toString();
                    mSeatLeft = mVeh_Capacity.getText().toString().trim();
                    // The validator returns the exact text "correct" on success. Any other string
                    // is the error message that is shown to the user.
                    String validRegNo = validate.checkVehRegNo(mV_RegNo);

                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else if (mV_type.equalsIgnoreCase("Select")) {
                        showDialogBox(mNoVehType, 0);
                        mSpinner_Veh_type.requestFocus();
                        HighLightTab1();

                    } else if (mV_RegNo.length() == 0 && mSeatLeft.length() == 0) {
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
                    } else if (!validRegNo.equals("correct")) {
                        mVeh_RegNo.requestFocus();
                        showToastErrorMessage(validRegNo, 0);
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
                        // The button label decides the action. "Next" moves from the details tab
                        // to the documents tab, "Add" creates the vehicle, and "Submit" saves
                        // changes to the existing one.
                        if (mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {
                            mProgressBar.setVisibility(View.VISIBLE);
                            addVehicle(CHTTPAddress.URL_NEW_ADD_VEHICLE_INSURANCE);
                            mVeh_AddCode = null;
                        } else if (mVeh_Save.getText().toString().equalsIgnoreCase("Next")) {
                            mVeh_Save.setText("Add");
                            mTab_view1.setVisibility(View.GONE);
                            mTab_view2.setVisibility(View.VISIBLE);
                            mVehicles_lyt1.setVisibility(View.GONE);
                            mVehicles_lyt2.setVisibility(View.VISIBLE);
                        } else if (mVeh_Save.getText().toString().equalsIgnoreCase("Submit")) {

                            // The update request is sent only when the registration, type or model
                            // differs from the stored vehicle. Otherwise the local vehicle list is
                            // refreshed. Either way the vehicle is set as default on a separate
                            // thread, off the UI thread.
                            if ((mVehRegNo != null && !mVehRegNo.equals(mV_RegNo)) || (mVehicleType != null && !mVehicleType.equals(mV_type)) || (mVehName != null && !mVehName.equals(mV_Model))) {
                                mProgressBar.setVisibility(View.VISIBLE);
                                try {
                                    Thread thread2 = new Thread(new Runnable() {
                                        @Override

                                        public void run() {

                                            SetDefaultVehicles(mVehicleSeqId);
                                        }
                                    });
                                    thread2.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UpdateVehicle(CHTTPAddress.URL_NEW_UPDATE_VEHICLE_INSURANCE, mVehicleSeqId, mV_type, mV_Model, mV_RegNo, mCapacity);
                            } else {
                                setVehicles();
                                try {
                                    Thread thread2 = new Thread(new Runnable() {
                                        @Override

                                        public void run() {

                                            SetDefaultVehicles(mVehicleSeqId);
                                        }
                                    });
                                    thread2.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Vehicles_lyt_new.setVisibility(View.GONE);
                            mVeh_AddCode = null;
                        }
                    }

                    // Debug trace of the values that were just validated.
                    Log.d("Print0", mVehicleSeqId + "  " + mV_Model + "  " + mV_type + "  " + mV_RegNo + "  " + mSeatLeft);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }
}
