/*
 * Shows a landing screen that switches between a cab-booking tab and a carpool/bikepool tab, with
 * a background map and a banner for the user's current ride. onCreateView reads arguments and
 * shared preferences, starts the relaunch-details request, asks for location, sets up the MapView
 * and wires each tile to an activity or a server call. UserRelaunchDetails rewrites many of those
 * preferences and fills the ongoing-ride fields, which displayBookingStatus turns into the banner.
 * The map path runs through getMapAsync, onMapReady, buildGoogleApiClient2, onConnected and
 * onLocationChanged. In parallel, getLocationFromGPS geocodes the last known position and posts
 * its city through getCityTable. All Volley requests share one static queue, and the city tile
 * goes through getBookingType and the getBookingTypes task, which opens a booking screen only if
 * the server lists a matching offer id.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.Model.CabBookingTypeBeans;
import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.Services.DateFormatter;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.HomeTaxiId;
import com.IxraRen.retroModel.OfferDetail;
import com.IxraRen.retroModel.OngoingPoolId;
import com.IxraRen.retroModel.Redirect;
import com.IxraRen.retroModel.Userdata;
import com.IxraRen.retroModel.Version;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.IxraRen.view.ToolTipPopup;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as its own location listener, Play services connection callback and map-ready callback, so
 * the map, the location client and the location updates all report back into this one instance.
 * Helpers called unqualified here, such as setUserClick, checkVersionCode and
 * showToastErrorMessage, and fields such as mUserId and mGroupCategory, are inherited from
 * MethodUtility_AppFragment.
 */
public class AllBookCabs_Carpool extends MethodUtility_AppFragment implements
        LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {


    /**
     * Underline views under the two tabs; every tab change sets one VISIBLE and the other GONE,
     * together with mP2p_Out_Package and mCarpool_Bikepool_lyt.
     */
    private View mcabtab, mpooltab;
    /**
     * Tab labels: the selected one is drawn in #757374 at 14sp and the other in #b2b2b2 at 12sp.
     */
    private TextView mbookcab, mcar_bikepool;
    private LinearLayout mP2p_Out_Package, mCarpool_Bikepool_lyt, mAirport_lyt, mCity_lyt;
    private TextView  mAirportInfoText, mAirportText;
    private TextView minfo;
    MapWrapperLayout mapWrapperLayout;
    /**
     * Group counts read from preferences in onCreateView; WorkplaceRedirect takes its single-group
     * route only when RedirectionData is exactly 1.
     */
    private int RedirectionData, RedirectionData_Pending;
    public String UrlStatus = CHTTPAddress.URL_SAVE_USER_ACTIVITY_STATUS;
    /**
     * Scratch objects that UserRelaunchDetails recreates on each loop pass, so every entry added
     * to the two lists below is a distinct instance.
     */
    Redirect mGroup_Data_Pending = null, mGroup_Data = null;
    ArrayList<Redirect> RedirectionData2 = new ArrayList<>(), RedirectionData_Pending2 = new ArrayList<>();
    Boolean mLoggedIn;
    private String mTrustedStatus;
    /**
     * Activity status value that SaveStatus posts and, on success, stores under preference key
     * "9"; every handler that calls SaveStatus sets it to "2" first.
     */
    private String mUserClickKey;
    /**
     * Booking flow last chosen ("p2p", "outstation" or the rentals string); it is sent as an
     * intent extra, and getBookingTypes matches it against offer ids once the response arrives.
     */
    private String Cabs_clicked;
    /**
     * Request code shared by every location permission request in this class and checked in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_PASS = 8672 ;
    /**
     * Written by getBookingTypes.doInBackground on a worker thread and read in onPostExecute on
     * the main thread, where AsyncTask makes the write visible; a failed parse leaves the previous
     * value in place.
     */
    private CabBookingTypeBeans mCabBookingTypeBeans;
    /**
     * mCarpool_Bikepool comes from the "Carpool_Bikepool" argument; any non-null value, even an
     * empty string, makes the carpool tab the initial one.
     */
    private String book_cab_button, mCarpool_Bikepool;
    public String urlCity = CHTTPAddress.URL_P2P_CITY;
    /**
     * Reset to false before each scan in getBookingTypes.onPostExecute and set when an offer id
     * matches the chosen flow.
     */
    private boolean serviceOpened = false;
    private MapView mMapView;
    /**
     * Null until onMapReady stores it; an update reaching onLocationChanged before that ends in
     * its catch.
     */
    private GoogleMap googleMap;
    private RelativeLayout mNextRideLyt;
    private TextView mNextRide, mNextRideInfo;
    /**
     * Current ride shown in the banner, filled by UserRelaunchDetails from home_taxi_id and
     * cleared to empty strings when there is none or the request fails; displayBookingStatus and
     * the banner click read them.
     */
    private String mOngoingPoolId, mOngoingBookingTime, mOngoingBookingType, mOngoingReqId, mOngoingBookingStatus;
    String mOngoing_RequestId,mOnGoing_PoolId,mPayment_Rating,mDriver_complete_pool_id,mPool_or_Cab;
    /**
     * Airport default type from the first version entry, also saved as a string under
     * Config.IS_DEFAULT_ROUNDTRIP.
     */
    private int is_default_roundTrip;
    private ToolTipPopup toolTipPopup;


    /**
     * Play services client created only by buildGoogleApiClient2; onStart and onStop reach it
     * inside try blocks because it is null until the map is ready and fine location is granted.
     */
    private GoogleApiClient googleApiClient;

    /**
     * One Volley queue for the whole process, built on the application context so it keeps no
     * reference to this fragment's activity.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Creates the queue on first use; synchronized so two threads arriving together cannot both
     * see null and build two queues. Later calls ignore the context argument.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }



    /**
     * Forwards resume to the MapView, which needs each lifecycle call, then refreshes relaunch
     * details so the next-ride banner matches any ride booked or finished while paused.
     * checkVersionCode runs only when mVersionCode is non-null, as set from the "checknew"
     * argument.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        Log.d("carpool ", "resumeExec");
        try {
            UserRelaunchDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mVersionCode != null) {
                checkVersionCode();
            }
            Log.d("mOngoingBookingId", "mOngoingBookingTime:" + mOngoingBookingTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment contribute items to the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bookcabs_carpool, container,
                false);
        // Arguments are optional; without them mCarpool_Bikepool stays null, which opens the cab
        // tab below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVersionCode = bundle.getString("checknew");
            mCarpool_Bikepool = bundle.getString("Carpool_Bikepool");
            book_cab_button = bundle.getString("book_cab_button");

        }
        Log.d("notcall","cabs_pool");
        mInternet = getString(R.string.internet);
        // These preference values are read once per view creation; values UserRelaunchDetails
        // writes later reach the tiles only when the view is built again.
        mUserId = RAPreferenceManager.getString("user_id", getActivity());
        mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getActivity());
        RedirectionData = RAPreferenceManager.getInt(Config.KEY_REDIRECTION_DATA, getActivity());
        RedirectionData_Pending = RAPreferenceManager.getInt(Config.KEY_REDIRECTION_PENDING_DATA, getActivity());
        mTrustedStatus = RAPreferenceManager.getString(Config.KEY_TRUSTED_STATUS, getActivity());
        // Preference key "9" holds the user activity status that the tile handlers compare with 0
        // and 1 and that SaveStatus overwrites.
        mUser_Activity_Status = RAPreferenceManager.getString("9",getActivity());


        // Starts the asynchronous relaunch request. Retrofit delivers its callback on the main
        // thread, so it cannot run before this method returns, by which time the banner views used
        // by displayBookingStatus are bound.
        try {
            UserRelaunchDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // getLastLocation throws SecurityException while fine location is not granted, and this
        // catch keeps view creation going. askForPermission may already have called
        // getLocationFromGPS, so the lookup can run twice here.
        try {
            askForPermission();
            getLocationFromGPS();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        mapWrapperLayout = rootView.findViewById(R.id.map_relative_layout);
        GoogleMapOptions options = new GoogleMapOptions()
                .liteMode(true)
                .mapType(GoogleMap.MAP_TYPE_SATELLITE)
                .compassEnabled(true)
                .rotateGesturesEnabled(true)
                .tiltGesturesEnabled(true);

        try {
            // The MapView needs its own onCreate with the saved state before any other lifecycle
            // call; later calls are forwarded from onResume, onPause and onDestroy.
            mMapView = (MapView) rootView.findViewById(R.id.map);
            mMapView.onCreate(savedInstanceState);
            mMapView.onResume();// needed to get the map to display immediately

            try {
                // Initializes the Maps SDK so factories such as CameraUpdateFactory are usable; a
                // failure is logged and the asynchronous map load still goes ahead.
                MapsInitializer.initialize(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The map is handed to onMapReady later, on the main thread.
            mMapView.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            areNotificationsEnabled();
        } catch (Exception e) {
        }

        mP2p_Out_Package = (LinearLayout) rootView.findViewById(R.id.point_out_package);
        mCarpool_Bikepool_lyt = (LinearLayout) rootView.findViewById(R.id.carpool_bikepool_lyt);
        mNextRideLyt = (RelativeLayout) rootView.findViewById(R.id.next_ride_lyt);
        mNextRide = (TextView) rootView.findViewById(R.id.next_ride);
        mNextRideInfo = (TextView) rootView.findViewById(R.id.next_ride_info);

        HorizontalScrollView pool_horizontal = (HorizontalScrollView) rootView.findViewById(R.id.pool_horizontal);
        RelativeLayout ride_options = (RelativeLayout) rootView.findViewById(R.id.ride_options);
        ride_options.setVisibility(View.VISIBLE);

        LinearLayout bookcab_lyt = (LinearLayout) rootView.findViewById(R.id.bookcab_lyt);
        mbookcab = (TextView) rootView.findViewById(R.id.bookcab);
        mcabtab = (View) rootView.findViewById(R.id.cabtab);


        LinearLayout pool_lyt = (LinearLayout) rootView.findViewById(R.id.pool_lyt);
        mcar_bikepool = (TextView) rootView.findViewById(R.id.car_bikepool);
        mpooltab = (View) rootView.findViewById(R.id.pooltab);
        minfo = (TextView) rootView.findViewById(R.id.info);
        mAirport_lyt = rootView.findViewById(R.id.airport_lyt);
        mAirportInfoText = rootView.findViewById(R.id.airport_info_txt);
        mAirportText = rootView.findViewById(R.id.airport_txt);
        mCity_lyt = rootView.findViewById(R.id.city2city_lyt);




        LinearLayout outstation_lyt = (LinearLayout) rootView.findViewById(R.id.outstation_lyt);
        TextView outstation_info_txt = (TextView) rootView.findViewById(R.id.outstation_info_txt);

        LinearLayout package_lyt = (LinearLayout) rootView.findViewById(R.id.package_lyt);
        TextView package_info_txt = (TextView) rootView.findViewById(R.id.outstation_info_txt);

        LinearLayout getride_lyt = (LinearLayout) rootView.findViewById(R.id.getride_lyt);
        TextView getride_info_txt = (TextView) rootView.findViewById(R.id.getride_info_txt);

        LinearLayout share_veh_lyt = (LinearLayout) rootView.findViewById(R.id.share_veh_lyt);
        TextView share_veh_info_txt = (TextView) rootView.findViewById(R.id.share_veh_info_txt);

        LinearLayout trusted_memb_lyt = (LinearLayout) rootView.findViewById(R.id.trusted_memb_lyt);

        LinearLayout workplace_lyt = (LinearLayout) rootView.findViewById(R.id.workplace_lyt);

        LinearLayout residential_lyt = (LinearLayout) rootView.findViewById(R.id.residential_lyt);

        LinearLayout route_lyt = (LinearLayout) rootView.findViewById(R.id.route_lyt);

        LinearLayout event_lyt = (LinearLayout) rootView.findViewById(R.id.event_lyt);

        // hideAnywhere "1" shows only the get-ride and share-vehicle rows; any other value, null
        // included, shows the all-members and workplace rows. The residential, route and event
        // rows are GONE in both branches, though their click handlers are still set below.
        try {
            if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                getride_lyt.setVisibility(View.VISIBLE);
                share_veh_lyt.setVisibility(View.VISIBLE);
                trusted_memb_lyt.setVisibility(View.GONE);
                workplace_lyt.setVisibility(View.GONE);
                residential_lyt.setVisibility(View.GONE);
                event_lyt.setVisibility(View.GONE);
                route_lyt.setVisibility(View.GONE);
            } else {
                getride_lyt.setVisibility(View.GONE);
                share_veh_lyt.setVisibility(View.GONE);
                trusted_memb_lyt.setVisibility(View.VISIBLE);
                workplace_lyt.setVisibility(View.VISIBLE);
                residential_lyt.setVisibility(View.GONE);
                route_lyt.setVisibility(View.GONE);
                event_lyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switches to the cab tab: shows the point/outstation/package block, hides the pool block,
        // moves the underline and swaps label styles. The click label goes to setUserClick on a
        // new thread so it does not run on the main thread.
        bookcab_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setUserClick(UrlUserClick,getString(R.string.clicked_bottom_bookcabs), mUserId);
                    } catch (Exception e) {
                    }
                }
            }).start();
                mP2p_Out_Package.setVisibility(View.VISIBLE);
                mCarpool_Bikepool_lyt.setVisibility(View.GONE);
                mpooltab.setVisibility(View.GONE);
                mcabtab.setVisibility(View.VISIBLE);

                mbookcab.setTextColor(Color.parseColor("#757374"));
                mbookcab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mcar_bikepool.setTextColor(Color.parseColor("#b2b2b2"));
                mcar_bikepool.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // If the host is not an AppCompatActivity or has no action bar, the cast or null
                // bar ends in this catch and only the title is skipped.
                try {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Book Cabs");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Mirror of the cab tab handler for carpool/bikepool, which also sets the info text.
        pool_lyt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bottom_carpoolBikepool), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
                minfo.setText("Take Ride or Give Ride on personal vehicles (Bikes, Cars, SUV)");
                mP2p_Out_Package.setVisibility(View.GONE);
                mCarpool_Bikepool_lyt.setVisibility(View.VISIBLE);
                mcabtab.setVisibility(View.GONE);
                mpooltab.setVisibility(View.VISIBLE);

                mcar_bikepool.setTextColor(Color.parseColor("#757374"));
                mcar_bikepool.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mbookcab.setTextColor(Color.parseColor("#b2b2b2"));
                mbookcab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                try {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Carpool/Bikepool");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Picks the initial tab with the same view changes as the two tab handlers above, chosen
        // by whether a "Carpool_Bikepool" argument was passed.
        try {
            if (mCarpool_Bikepool != null) {
                minfo.setText("Take Ride or Give Ride on personal vehicles (Bikes, Cars, SUV)");
                mP2p_Out_Package.setVisibility(View.GONE);
                mCarpool_Bikepool_lyt.setVisibility(View.VISIBLE);
                mcabtab.setVisibility(View.GONE);
                mpooltab.setVisibility(View.VISIBLE);

                mcar_bikepool.setTextColor(Color.parseColor("#757374"));
                mcar_bikepool.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mbookcab.setTextColor(Color.parseColor("#b2b2b2"));
                mbookcab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                try {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Carpool/Bikepool");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mP2p_Out_Package.setVisibility(View.VISIBLE);
                mCarpool_Bikepool_lyt.setVisibility(View.GONE);
                mpooltab.setVisibility(View.GONE);
                mcabtab.setVisibility(View.VISIBLE);

                mbookcab.setTextColor(Color.parseColor("#757374"));
                mbookcab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mcar_bikepool.setTextColor(Color.parseColor("#b2b2b2"));
                mcar_bikepool.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                try {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Book Cabs");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The airport tile opens the point-to-point screen directly through clickedCity, without
        // asking the server for booking types.
        mAirport_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedCity();
            }
        });
        // Unlike the airport tile, the city tile first fetches booking types, and getBookingTypes
        // opens BookCabsPointP only if the server lists offer id "6". Cabs_clicked must be set
        // before getBookingType because onPostExecute reads it later.
        mCity_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Status "2" is saved only when the stored status is null, empty, 0 or 1.
                    // Example: "1" parses to 1 so SaveStatus is sent; "2" sends nothing; a
                    // non-numeric value throws NumberFormatException into the empty catch, nothing
                    // is sent, and the tile still proceeds.
                    if (mUser_Activity_Status != null && !mUser_Activity_Status.equals("")) {
                        if (Integer.parseInt(mUser_Activity_Status) == 0 || Integer.parseInt(mUser_Activity_Status) == 1) {
                            mUserClickKey = "2";
                            SaveStatus(UrlStatus);
                        }
                    } else {
                        mUserClickKey = "2";
                        SaveStatus(UrlStatus);
                    }
                } catch (Exception e) {
                }
                Cabs_clicked = "p2p";
                getBookingType(UrlBookingTypes);

            }
        });


        // Outstation starts AllOutstation straight away with Cabs_clicked "outstation" and does
        // not consult booking types.
        outstation_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_outstation), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();

                try {
                    if (mUser_Activity_Status != null && !mUser_Activity_Status.equals("")) {
                        if (Integer.parseInt(mUser_Activity_Status) == 0 || Integer.parseInt(mUser_Activity_Status) == 1) {
                            mUserClickKey = "2";
                            SaveStatus(UrlStatus);
                        }
                    } else {
                        mUserClickKey = "2";
                        SaveStatus(UrlStatus);
                    }
                } catch (Exception e) {
                }
                Cabs_clicked = "outstation";
                Intent mOustation_idea = new Intent(getActivity(), AllOutstation.class);
                mOustation_idea.putExtra("Cabs_clicked", Cabs_clicked);
                startActivity(mOustation_idea);
            }
        });

        // Rentals passes the rentals string and booking_type "cab_pkg" to AllPackage and sends two
        // click labels on separate threads, one before and one after starting the activity.
        package_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_package), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();

                try {
                    if (mUser_Activity_Status != null && !mUser_Activity_Status.equals("")) {
                        if (Integer.parseInt(mUser_Activity_Status) == 0 || Integer.parseInt(mUser_Activity_Status) == 1) {
                            mUserClickKey = "2";
                            SaveStatus(UrlStatus);
                        }
                    } else {
                        mUserClickKey = "2";
                        SaveStatus(UrlStatus);
                    }
                } catch (Exception e) {
                }

                Cabs_clicked = getString(R.string.rentals);
                Intent mPackage_idea = new Intent(getActivity(), AllPackage.class);
                mPackage_idea.putExtra("Cabs_clicked", Cabs_clicked);
                mPackage_idea.putExtra("booking_type", "cab_pkg");
                startActivity(mPackage_idea);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,"Rental Clicked in BookCabs", mUserId);
                        } catch (Exception e) {
                        }

                    }
                }).start();
            }
        });

        // Without a saved home address the user goes to HomeAddressMap with home_post "2". With an
        // address, trusted status "1" or "2" opens MainActivity (dash_post "0" when hideAnywhere
        // is "1", else "20"), and any other status, null included, opens Trusted_ByEmail.
        trusted_memb_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_allmembers), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();

                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Carpool Txt Clicked", "WishCarPool");
                } catch (Exception e) {
                }

                // Read at click time rather than in onCreateView, so an address stored by
                // UserRelaunchDetails after the view was built is used here.
                String mAddress = RAPreferenceManager.getString("address",getActivity());
                if (mAddress == null || mAddress.equals(""))
                {
                    Intent mt2 = new Intent(getActivity(), HomeAddressMap.class);
                    mt2.putExtra("home_post", "2");
                    startActivity(mt2);
                }
                else{
                    if (mTrustedStatus != null && (mTrustedStatus.equals("1") || mTrustedStatus.equals("2"))) {
                        Intent mTrusted = new Intent(getActivity(), MainActivity.class);
                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                            mTrusted.putExtra("dash_post", "0");
                        } else {
                            mTrusted.putExtra("dash_post", "20");
                        }
                        startActivity(mTrusted);
                    } else {
                        Intent mEmailTrusted = new Intent(getActivity(), Trusted_ByEmail.class);
                        startActivity(mEmailTrusted);
                    }
                }
            }
        });


        // Each group tile sets mGroupCategory before WorkplaceRedirect, which forwards it only on
        // its route for a group count other than 1.
        workplace_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCategory = "7";
                WorkplaceRedirect();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_workplace), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });


        event_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCategory = "11";
                WorkplaceRedirect();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_event), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });

        residential_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCategory = "6";
                WorkplaceRedirect();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_residential), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });

        route_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCategory = "1";
                WorkplaceRedirect();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_route), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        // Get-ride and share-vehicle clear the category and set mRideType to "N" or "O";
        // WorkplaceRedirect passes mRideType only when RedirectionData is 1.
        getride_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCategory = "";
                mRideType = "N";
                WorkplaceRedirect();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_getride), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });
        share_veh_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCategory = "";
                mRideType = "O";
                WorkplaceRedirect();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_shareVehicle), mUserId);
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        });

        // A null or empty ongoing pool id makes the banner click do nothing; otherwise
        // TaxiRideDetails gets the pool and request ids of the shown ride.
        mNextRideLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOngoingPoolId != null && !mOngoingPoolId.isEmpty()) {
                    Intent mTrackRideIntent = new Intent(getActivity(), TaxiRideDetails.class);
                    mTrackRideIntent.putExtra("checknew", "version");
                    mTrackRideIntent.putExtra("poolid", mOngoingPoolId);
                    mTrackRideIntent.putExtra("booking_req_id", mOngoingReqId);
                    startActivity(mTrackRideIntent);
                }
            }
        });

        return rootView;
    }

    /**
     * Saves status "2" under the same rule as the tile handlers, then opens BookCabsPointP with
     * Cabs_clicked "p2p" and sends two click labels on separate threads.
     */
    void clickedCity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setUserClick(UrlUserClick,getString(R.string.clicked_bookcabs_city), mUserId);
                } catch (Exception e) {
                }
            }
        }).start();
        try {
            if (mUser_Activity_Status != null && !mUser_Activity_Status.equals("")) {
                if (Integer.parseInt(mUser_Activity_Status) == 0 || Integer.parseInt(mUser_Activity_Status) == 1) {
                    mUserClickKey = "2";
                    SaveStatus(UrlStatus);
                }
            } else {
                mUserClickKey = "2";
                SaveStatus(UrlStatus);
            }
        } catch (Exception e) {
        }
        Cabs_clicked = "p2p";
        Intent mPointToPoint = new Intent(getActivity(), BookCabsPointP.class);
        mPointToPoint.putExtra("Cabs_clicked", Cabs_clicked);
        startActivity(mPointToPoint);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setUserClick(UrlUserClick,"Point to Point/airport Clicked in BookCabs", mUserId);
                } catch (Exception e) {
                }
            }
        }).start();

    }


    /**
     * Posts the geocoded city as form field "cityname" to urlCity. The response listener reads the
     * "p2p" field of the first entry in "data"; a missing array, an empty array or a missing field
     * throws and is only logged.
     */
    public void getCityTable(String url, final String mCityName) {
        Log.d("JSON", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            Log.d("cityresponse", response);
                            JSONObject jso = new JSONObject(response);
                            JSONArray data = jso.getJSONArray("data");
                            JSONObject jsonObject = (JSONObject) data.get(0);
                            jsonObject.getString("p2p");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getActivity(), "getting some error.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            // Volley calls getParams when it builds the form body; checkParams turns a null city
            // into "" so the body gets an empty value instead of a null.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("cityname", mCityName);


                return checkParams(params);
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // With -1 retries, DefaultRetryPolicy compares the incremented count 1 with -1 and gives
        // up, so a timed-out request fails at once instead of being resent. The timeout itself is
        // CHTTPAddress.RETRY_POLICY.
        RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        jsonObjReq.setTag(this);
        // requireActivity throws once the fragment is detached, and the geocoding chain can finish
        // after that, so the request is queued only while attached.
        if (isAdded()) {
            getRequestQueue(requireActivity()).add(jsonObjReq);
        }
    }

    /**
     * Posts an empty form and hands the raw body to a getBookingTypes task, so the Jackson parse
     * happens off the main thread.
     */
    public void getBookingType(String url) {
        Log.d("JSON", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            // THREAD_POOL_EXECUTOR lets the parse run alongside other AsyncTasks
                            // instead of waiting on the default serial executor.
                            new getBookingTypes().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{response});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    } else {
                        Toast.makeText(getActivity(), "getting some error.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                return checkParams(params);
            }

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        jsonObjReq.setTag(this);
        getRequestQueue(getActivity()).add(jsonObjReq);
    }

    /**
     * Chooses where a group tile leads. The first branch runs when hideAnywhere is null or "1", or
     * trusted status is null, "1" or "2"; only a non-null hideAnywhere other than "1" together
     * with a non-null trusted status other than "1" and "2" reaches the sign-up branch. Example:
     * hideAnywhere "0" and trusted "0" go to Workplace_Add_SignUp when an address is saved, else
     * HomeAddressMap with home_post "3"; hideAnywhere "0" and trusted "1" take the first branch.
     */
    private void WorkplaceRedirect() {
        try {
            MyApplication.getInstance().trackEvent(CLASS_NAME, "Carpool Txt Clicked", "WishCarPool");
        } catch (Exception e) {
        }
        if ((mHideAnywhere == null || mHideAnywhere.equals("1")) || (mTrustedStatus == null || mTrustedStatus.equals("1")) || (mTrustedStatus == null || mTrustedStatus.equals("2"))) {
            // Exactly one active group opens MainActivity at dash_post "6" with the group name and
            // id saved in preferences; a count of 0 or 2 and above falls to the plain MainActivity
            // route with the tile's category.
            if (RedirectionData == 1) {
                String group_name = RAPreferenceManager.getString(Config.KEY_GROUP_NAME, getActivity());
                String groupid = RAPreferenceManager.getString(Config.KEY_GROUP_ID, getActivity());
                Intent mPendingGroups = new Intent(getActivity(), MainActivity.class);
                mPendingGroups.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mPendingGroups.putExtra("dash_post", "6");
                mPendingGroups.putExtra("ride_type", mRideType);
                mPendingGroups.putExtra("open_new_ride", "frombookcab");
                mPendingGroups.putExtra("group_category", group_name);
                mPendingGroups.putExtra("groupid", groupid);
                startActivity(mPendingGroups);

            } else {
                Intent mHome = new Intent(getActivity(), MainActivity.class);
                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                    mHome.putExtra("dash_post", "0");
                } else {
                    mHome.putExtra("dash_post", "1");
                }
                mHome.putExtra("group_category", mGroupCategory);
                startActivity(mHome);
            }
        } else {
            String mAddress = RAPreferenceManager.getString("address", getActivity());
            if (mAddress != null && !mAddress.equals("")) {
                Intent mHome = new Intent(getActivity(), Workplace_Add_SignUp.class);
                startActivity(mHome);
            } else {
                Intent mt1 = new Intent(getActivity(), HomeAddressMap.class);
                mt1.putExtra("home_post", "3");
                startActivity(mt1);
            }
        }
    }


    /**
     * Reconnects the location client once it exists; before buildGoogleApiClient2 has run the
     * field is null and the call ends in the empty catch.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            googleApiClient.connect();
        } catch (Exception e) {

        }
    }

    /**
     * Disconnecting stops the updates requested through this client while the fragment is not
     * visible; the next onStart reconnects and onConnected requests them again.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            googleApiClient.disconnect();
        } catch (Exception ignored) {

        }
    }

    /**
     * Recentres the map on each fix at zoom 15, bearing 19 and tilt 30 and reapplies the UI
     * settings every time. Fixes come from the updates requested in onConnected and, once, from
     * the last known location in onMapReady; with googleMap still null the NullPointerException is
     * caught and the fix is dropped.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Getting latitude of the current location
        try {
            double latitude = location.getLatitude();
            // Getting longitude of the current location
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)             // Set the new center of the map
                    .zoom(15)                   // Set the new zoom level
                    .bearing(19)                // Set the new bearing (rotation)
                    .tilt(30)                   // Set the new tilt angle
                    .build();                   // Create a CameraPosition object

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setTiltGesturesEnabled(true);

            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the client connects. It returns without requesting anything only when both
     * fine and coarse permission are missing; otherwise it asks for balanced-power updates
     * delivered to onLocationChanged with a smallest displacement of 0.1 metres, so almost any
     * movement produces an update.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mLocationRequest.setSmallestDisplacement(0.1F);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onConnectionSuspended(int i) {

    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Stores the map, applies the raw JSON style and centres on the saved home position. The blue
     * dot and the location client start only when fine location is already granted; otherwise
     * permission is requested and onRequestPermissionsResult does not revisit this setup.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.googleMap = googleMap;
            try {
                try {
                    // Customise the styling of the base map using a JSON object defined
                    // in a raw resource file.
                    boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json));

                    // setMapStyle returns false when the style is rejected, while a missing raw
                    // resource throws NotFoundException instead.
                    if (!success) {
                        Log.e("MapsActivityRaw", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("MapsActivityRaw", "Can't find style.", e);
                }
                try {
                    // Saved home coordinates written by UserRelaunchDetails; a null, empty or
                    // "0.0" latitude uses the fixed coordinates below. Only the latitude is
                    // checked, so a non-numeric longitude throws NumberFormatException and the
                    // camera is not moved.
                    String addLat = RAPreferenceManager.getString("address_LAT", getActivity());
                    String addLng = RAPreferenceManager.getString("address_LNG", getActivity());
                    if (addLat != null && !addLat.equals("0.0") && !addLat.equals("")) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(addLat), Double.parseDouble(addLng)), 15.0f));
                    }else {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(12.9715987, 77.5945627), 15.0f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The JSON style only shows on the normal map type.
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_PASS);
                } else if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                    // buildGoogleApiClient2 connects a client it has just created; this connect
                    // also covers a client built earlier and disconnected by onStop.
                    buildGoogleApiClient2();
                    googleApiClient.connect();
                    try {
                        // The last known fix recentres the map right away instead of waiting for
                        // the first update; a null result, returned when the provider has no fix,
                        // is ignored.
                        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                        mFusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                onLocationChanged(location);
                            }
                        });

                    } catch (Exception e) {
                    }
                }
                // Tapping the my-location button repeats the settings check so the user can be
                // prompted to turn location on; returning false keeps the default behaviour of
                // moving the camera to the user.
                googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        buildGoogleApiClient2();
                        return false;
                    }
                });

                // Moves the built-in my-location button to the bottom right by clearing
                // ALIGN_PARENT_TOP, adding ALIGN_PARENT_BOTTOM and setting right and bottom
                // margins of 15 and 20 pixels. If the lookup fails or the parent is not a
                // RelativeLayout, the exception lands in the catch after all earlier setup is
                // done.
                View locationBtn = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) locationBtn.getLayoutParams();
                // position on right bottom
                rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rl.setMargins(0, 0, 15, 20);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and connects the client only on the first call, then on every call checks whether
     * device location settings satisfy a high-accuracy request. That request serves only the
     * settings check; onConnected asks for its own balanced-power updates. synchronized keeps two
     * calls from building two clients.
     */
    protected synchronized void buildGoogleApiClient2() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            googleApiClient.connect();
        }

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 1000 * 60 * 5 ms is 300000 ms, five minutes, used for both the normal and the fastest
        // interval.
        mLocationRequest.setInterval(1000 * 60 * 5);
        mLocationRequest.setFastestInterval(1000 * 60 * 5);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // setAlwaysShow(true) makes the resolution dialog appear without the option to decline
        // permanently.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {

                final Status status = locationSettingsResult.getStatus();
                final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();
                // Only RESOLUTION_REQUIRED shows the dialog; other status codes do nothing. The
                // answer goes to the host activity's onActivityResult with request code 1000, and
                // a null activity after detach ends in the empty catch.
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(getActivity(), 1000);
                    } catch (Exception e) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    private void areNotificationsEnabled() {
    }

    /**
     * Shows a dialog whose message depends on Cabs_clicked: "outstation" in any case gives the
     * outstation text, anything else the hourly-package text. Offline, the button calls
     * alertInternet and keeps the dialog open; online, it closes the dialog and opens the dialer
     * with the number filled in, which does not place the call.
     */
    public void Outstation_Package_booking_popup() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.outstation_package_popup);
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout mBookCabs1 = (FrameLayout) dialog.findViewById(R.id.mBookCabs1);
        TextView mOutstation_Msg1 = (TextView) dialog.findViewById(R.id.mOutstation_Msg1);
        if (Cabs_clicked != null && Cabs_clicked.equalsIgnoreCase("outstation")) {
            mOutstation_Msg1.setText("Get Cabs For Personalized Outstation Trip");
        } else {
            mOutstation_Msg1.setText("Get Cabs For 4/6/8/10/12 hrs Package Trips");
        }
        mBookCabs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detector is created at click time so the check reflects connectivity at that
                // moment.
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:0800000000"));
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });
        dialog.show();

    }


    /**
     * Posts user_id and user_activity_status (mUserClickKey, or "" when unset). On success it
     * writes the key into preference "9" and refreshes mUser_Activity_Status, so the next click
     * sees it. Example: with status "1" a click sets "2", and later clicks skip the save. An error
     * leaves the old status, so the next click tries again.
     */
    public void SaveStatus(final String url) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (mUserClickKey != null && !mUserClickKey.equals("")) {
                        // mUserClickKey is read when the response arrives, not when the request
                        // was built; each caller here sets it to "2", so the stored value matches
                        // what was sent.
                        RAPreferenceManager.putString("9", mUserClickKey, getActivity());
                        mUser_Activity_Status = RAPreferenceManager.getString("9",getActivity());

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
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("user_id", RAPreferenceManager.getString("user_id", getActivity()));
                if (mUserClickKey != null && !mUserClickKey.equals("")) {
                    params.put("user_activity_status", mUserClickKey);
                } else {
                    params.put("user_activity_status", "");
                }

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // One retry: the first retry raises the count to 1, which passes the check against 1, and
        // backoff multiplier 1 doubles the timeout for that attempt; a second failure reports the
        // error.
        RetryPolicy policy = new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, 1, 1f);
        strReq.setRetryPolicy(policy);
        strReq.setTag(this);
        getRequestQueue(getActivity()).add(strReq);
    }

    /**
     * Replaces null values with "" in place and returns the same map, so the form body never holds
     * a null. Calling put on a key that already exists does not change the HashMap's structure, so
     * iterating while doing it does not throw ConcurrentModificationException. Example: user_id
     * null and status "2" become "" and "2".
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    /**
     * Only logs the outcome for this request code; nothing here restarts the location setup after
     * a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_PASS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("askPermission", "cabs_pool8");
            } else {
                Log.d("askPermission", "cabs_pool9");
            }
        }
    }

    /**
     * Without fine location it either shows an explanation, when Android reports that a rationale
     * should be shown because the user denied before, or requests the permission and still calls
     * getLocationFromGPS, whose own check requests again. With permission it goes straight to
     * getLocationFromGPS.
     */
    private void askForPermission() {
        Log.d("askPermission", "cabs_poolpermission");
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.d("askPermission", "cabs_pool1");
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                Log.d("askPermission", "cabs_pool2");
                requestStoragePermission();
            } else {
                Log.d("askPermission", "cabs_pool3");
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSION_REQUEST_PASS);
                getLocationFromGPS();
            }
        } else {
            Log.d("askPermission", "cabs_pool4");
            getLocationFromGPS();
        }
    }

    /**
     * When a rationale is due it shows a non-cancelable dialog, since the later
     * setCancelable(false) overrides the earlier true. Its button opens this app's system settings
     * page and then calls getLocationFromGPS, catching SecurityException if permission is still
     * missing. Otherwise the permission is requested directly.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {


            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setCancelable(true);
            builder1.setTitle("Wayfarer App needs to collect your location.");
            builder1.setMessage("This permission is needed to share and track live cabs.");
            builder1.setInverseBackgroundForced(true);
            builder1.setCancelable(false);

            builder1.setPositiveButton("GRANT Permission", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    try {
                        getLocationFromGPS();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            });
            AlertDialog alert11 = builder1.create();
            alert11.show();
            // The button colour can only be set after show(), once the dialog has created its
            // buttons.
            alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#03c9a9"));

        } else {
            //Asking the permission

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_PASS);
        }
    }

    /**
     * Reads the last known fix and, when a Geocoder exists, turns it into a city name off the main
     * thread, then passes that city to getCityTable on the main thread. Missing permission
     * triggers a request, but getLastLocation is still called and throws SecurityException to the
     * caller. A null fix, no Geocoder, no address or a geocoding IOException each end the chain
     * with a log line.
     */
    private void getLocationFromGPS() {

        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_PASS);
        }

        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Both listeners are registered against the activity, so Play services removes them when
        // the activity stops and they do not fire into a stopped screen.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(),
                location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        // Check if Geocoder is available
                        if (Geocoder.isPresent()) {
                            // Create a background executor for heavy work
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            Handler handler = new Handler(Looper.getMainLooper());

                            // Run in background
                            executor.execute(() -> {
                                // Geocoder.getFromLocation blocks on network I/O, so it runs on
                                // this single-thread executor. The result is posted back to the
                                // main looper before any request or UI work. The task ends
                                // without geocoding if the fragment has detached before this point.
                                Context activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                Context appContext = activity.getApplicationContext();
                                // Built on the application context so the background task holds no
                                // activity reference; Locale.getDefault sets the language of the
                                // returned names.
                                Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());

                                List<Address> addresses = new ArrayList<>();
                                try {
                                    // Asks for at most one address; an IOException leaves the
                                    // empty list, which is logged below as no address found.
                                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                                } catch (IOException e) {
                                    Log.e("Geocoder", "Geocoding failed: " + e.getMessage());
                                }

                                List<Address> finalAddresses = addresses;
                                // Back to main thread for UI update
                                handler.post(() -> {
                                    // getFromLocation can return null or an empty list, so both
                                    // are checked before the first address is used.
                                    if (finalAddresses != null && !finalAddresses.isEmpty()) {
                                        Address address = finalAddresses.get(0);

                                        String addressLine = address.getAddressLine(0);
                                        String city = address.getLocality();
                                        String state = address.getAdminArea();
                                        String country = address.getCountryName();
                                        String postalCode = address.getPostalCode();

                                        // city is null when the address has no locality;
                                        // checkParams then sends an empty cityname.
                                        getCityTable(urlCity, city);
                                    } else {
                                        Log.w("Geocoder", "No address found for location");
                                    }
                                });
                            });
                        } else {
                            Log.w("Geocoder", "Geocoder service not available on this device");
                        }
                    }
                }).addOnFailureListener(requireActivity(), e ->
                        Log.e("Location", "Failed to get location: " + e.getMessage()));


    }

    /**
     * Parses the booking-types response in the background and, back on the main thread, opens the
     * booking screen whose offer ids match the current Cabs_clicked.
     */
    private class getBookingTypes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urlP) {
            // The single parameter is the raw response body, not a URL.
            String JSON = urlP[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            try {
                // USE_JAVA_ARRAY_FOR_JSON_ARRAY binds untyped JSON arrays to Object[] instead of
                // List, and disabling FAIL_ON_UNKNOWN_PROPERTIES lets extra server fields pass
                // without failing the parse; both are set before readValue uses them.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = f.createJsonParser(JSON);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCabBookingTypeBeans = mapper.readValue(jp, CabBookingTypeBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is the unchanged input; onPostExecute works from
            // mCabBookingTypeBeans instead.
            return JSON;
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);
        }

        /**
         * Scans offers in order and stops at the first id whose group matches Cabs_clicked: "5"
         * with "city" opens AllBookCabs, "6" with "p2p" BookCabsPointP, "12", "13" or "15" with
         * "outstation" AllOutstation, and "7", "8", "9", "10", "14" or "16" with the rentals
         * string AllPackage. Example with "p2p" and ids "5", "12", "6": the first two are skipped
         * and "6" opens BookCabsPointP, so no toast; with only "5" and "12" the suspended-service
         * toast shows.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                // Null or empty data skips both the scan and the toast; a null
                // mCabBookingTypeBeans after a failed first parse throws NullPointerException into
                // the catch, also without a toast.
                if (mCabBookingTypeBeans.getData() != null && mCabBookingTypeBeans.getData().size() > 0) {
                    serviceOpened = false;
                    for (int i = 0; i < mCabBookingTypeBeans.getData().size(); i++) {
                        String tofferId = mCabBookingTypeBeans.getData().get(i).getTofferId();
                        if (tofferId != null && tofferId.equals("5")) {
                            if (Cabs_clicked != null && Cabs_clicked.equalsIgnoreCase("city")) {
                                serviceOpened = true;
                                Intent intent = new Intent(getActivity(), AllBookCabs.class);
                                intent.putExtra("Cabs_clicked", Cabs_clicked);
                                startActivity(intent);
                                break;
                            } else {
                                continue;
                            }
                        } else if (tofferId != null && tofferId.equals("6")) {
                            if (Cabs_clicked != null && Cabs_clicked.equalsIgnoreCase("p2p")) {
                                serviceOpened = true;
                                Intent intent = new Intent(getActivity(), BookCabsPointP.class);
                                intent.putExtra("Cabs_clicked", Cabs_clicked);
                                startActivity(intent);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            setUserClick(UrlUserClick,"Point to Point Clicked in BookCabs", mUserId);
                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();
                                break;
                            } else {
                                continue;
                            }
                        } else if (tofferId != null && (tofferId.equals("12") || tofferId.equals("13") || tofferId.equals("15"))) {
                            if (Cabs_clicked != null && Cabs_clicked.equalsIgnoreCase("outstation")) {
                                serviceOpened = true;
                                Intent intent = new Intent(getActivity(), AllOutstation.class);
                                intent.putExtra("Cabs_clicked", Cabs_clicked);
                                startActivity(intent);
                                break;
                            } else {
                                continue;
                            }
                        } else if (tofferId != null && (tofferId.equals("7") || tofferId.equals("8") ||
                                tofferId.equals("9") || tofferId.equals("10") || tofferId.equals("14") ||
                                tofferId.equals("16"))) {
                            if (Cabs_clicked != null && Cabs_clicked.equalsIgnoreCase(getString(R.string.rentals))) {
                                serviceOpened = true;
                                Intent intent = new Intent(getActivity(), AllPackage.class);
                                intent.putExtra("Cabs_clicked", Cabs_clicked);
                                intent.putExtra("booking_type", "cab_pkg");
                                startActivity(intent);
                                break;
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    // serviceOpened is reset to false before each scan. It is still false here only if no
                    // entry led to an activity.
                    if (!serviceOpened) {
                        showToastErrorMessage("This service is suspended as of now", 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the next-ride banner with a slide-in animation when an ongoing pool id is known,
     * otherwise hides it. The title follows the status code: "6" Booking Confirmed, "2" Driver
     * Assigned, "16" Driver Started, "17" Driver Arrived, "11" Ongoing Ride; any other code leaves
     * the title unchanged.
     */
    private void displayBookingStatus() {
        if (mOngoingPoolId != null && !mOngoingPoolId.isEmpty()) {
            mNextRideLyt.setVisibility(View.VISIBLE);

            // Load and start animation
            if (isAdded() && getActivity() != null) {
                // The animation needs a context, and the relaunch callback can arrive after
                // detach, when getActivity is null.
                Animation slideInRight = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);
                mNextRideLyt.startAnimation(slideInRight);
            } else {
                Log.w("Animation", "Context is null — can't load animation.");
            }


            // Starts from the raw time so the banner still shows something when parsing fails: a
            // value not in yyyy-MM-dd HH:mm:ss form throws ParseException and is shown as
            // received, and a null time throws NullPointerException and prints as "null" below.
            String parsedDate = mOngoingBookingTime;
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parsedDatex = inputFormat.parse(mOngoingBookingTime);
                parsedDate = DateFormatter.formatDateTime(parsedDatex);
            }catch (Exception ignored){

            }
            if(mOngoingBookingStatus != null) {
                Log.d("mOngoingBookingId", "mOngoingBookingStatus: " + mOngoingBookingStatus);
                if (mOngoingBookingStatus.equals("6")) {
                    mNextRide.setText("Booking Confirmed");
                } else if (mOngoingBookingStatus.equals("2")) {
                    mNextRide.setText("Driver Assigned");
                } else if (mOngoingBookingStatus.equals("16")) {
                    mNextRide.setText("Driver Started");
                } else if (mOngoingBookingStatus.equals("17")) {
                    mNextRide.setText("Driver Arrived");
                } else if (mOngoingBookingStatus.equals("11")) {
                    mNextRide.setText("Ongoing Ride");
                }
            }
            // Info line joins request id, booking type and time with " | "; a null field prints as
            // "null" through string concatenation.
            mNextRideInfo.setText(mOngoingReqId + " | " + mOngoingBookingType+ " | " + parsedDate);
        } else {
            mNextRideLyt.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the MapView before the fragment's own onPause, the same order used in onDestroy.
     */
    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * Releases the MapView's resources before the fragment finishes being destroyed.
     */
    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Fetches relaunch data through Retrofit with the saved user id and "1", then copies most of
     * it into preferences, each section in its own try so one bad section does not stop the
     * others. Both success and failure end in displayBookingStatus, which reads the ongoing-ride
     * fields set here.
     */
    public void UserRelaunchDetails() {
        Log.d("userRelaunchDetail2", "called");
        APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        // requireActivity throws IllegalStateException when detached; both callers wrap this
        // method in try, so that failure is only logged.
        Call<DataArryRelaunchDetails> dataArryRelaunchDetailsCall = apiInterface.getRelaunchDetail(RAPreferenceManager.getString("user_id", requireActivity()), "1");
        dataArryRelaunchDetailsCall.enqueue(new Callback<DataArryRelaunchDetails>() {
            @Override
            public void onResponse(Call<DataArryRelaunchDetails> call, retrofit2.Response<DataArryRelaunchDetails> response) {
                Log.d("UserRelaunchDetails", "onResponse: UserRelaunchDetails");
                try {
                    Log.d("UserRelaunchDetails", "onResponse: UserRelaunchDetails");
                    DataArryRelaunchDetails relaunchDetails = response.body();

                    try {
                        List<Version> version = relaunchDetails.data.version;
                        if (version != null && version.size() > 0) {
                            // Only the first version entry is read.
                            is_default_roundTrip = relaunchDetails.data.version.get(0).getAirportDefType();
                            RAPreferenceManager.putString(Config.IS_DEFAULT_ROUNDTRIP, String.valueOf(is_default_roundTrip), requireContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A failure while reading the user list skips the remaining sections
                    List<Userdata> userdata = relaunchDetails.data.user;
                    // consumer_key is stored even when the user list is empty.
                    RAPreferenceManager.putString("consumer_id", relaunchDetails.data.consumer_key, requireActivity());
                    if (userdata != null && userdata.size() > 0) {

                        // Each user overwrites the same keys, so with several entries the last
                        // one's values remain.
                        for (int i = 0; i < userdata.size(); i++) {
                            try {
                                Log.d("userProfile", userdata.get(i).getHomeAddress() + "");
                                RAPreferenceManager.putString("profile_id", userdata.get(i).getProfilepicUrl(), requireActivity());
                                RAPreferenceManager.putString("address", userdata.get(i).getHomeAddress(), requireActivity());
                                RAPreferenceManager.putString("address_LAT", userdata.get(i).getLatitude(), requireActivity());
                                RAPreferenceManager.putString("address_LNG", userdata.get(i).getLongitude(), requireActivity());
                                RAPreferenceManager.putString("9", userdata.get(i).getUserActivityStatus(), requireActivity());
                                RAPreferenceManager.putString("device_id", userdata.get(i).getDevice_id(), requireActivity());
                                RAPreferenceManager.putString("10", userdata.get(i).getRiderType(), requireActivity());
                                RAPreferenceManager.putString("secondary_email", userdata.get(i).getSecondaryEmail(), requireActivity());
                                RAPreferenceManager.putString("secondary_email_status", userdata.get(i).getSecondaryEmailStatus(), requireActivity());
                                RAPreferenceManager.putString("state", userdata.get(i).getUserState(), requireActivity());
                                RAPreferenceManager.putString("email", userdata.get(i).getEmail(), requireActivity());
                                RAPreferenceManager.putString("mobile", userdata.get(i).getMobileNumber(), requireActivity());
                                RAPreferenceManager.putString("country_code", userdata.get(i).getCountryCode(), requireActivity());
                                RAPreferenceManager.putString("12345", userdata.get(i).getWallet_amount_available(), requireActivity());
                                RAPreferenceManager.putString("8847", userdata.get(i).getDomainId(), requireActivity());
                                Log.d("DOMAIN_ID", "solash : " + userdata.get(i).getDomainId());
                                RAPreferenceManager.putString("f_name", userdata.get(i).getFirstName(), requireActivity());
                                RAPreferenceManager.putString("l_name", userdata.get(i).getLastName(), requireActivity());
                                RAPreferenceManager.putString(Config.KEY_APP_SHARE_MESSAGE, userdata.get(i).getApp_share_message(), requireActivity());
                                RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, userdata.get(i).getTrusted_status(), requireActivity());
                                RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS,"NO", requireActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Log.d("cabpop", "get time after splace: " + relaunchDetails.data.cab_booking_after_hrs);
                                // The work address is written only when present, so a saved value
                                // survives a response without one; the event fields just below are
                                // written unconditionally.
                                if (userdata.get(i).getWp_address() != null) {
                                    RAPreferenceManager.putString("work_address", userdata.get(i).getWp_address(), requireActivity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                RAPreferenceManager.putString("event_title", userdata.get(i).getEvt_title(), requireActivity());
                                RAPreferenceManager.putString("event_address", userdata.get(i).getEvt_address(), requireActivity());
                                RAPreferenceManager.putString("event_lat", userdata.get(i).getEvt_latitude(), requireActivity());
                                RAPreferenceManager.putString("event_lng", userdata.get(i).getEvt_longitude(), requireActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        List<Redirect> mGroupData = relaunchDetails.data.redirect;
                        // The active-group count is reset to 0 before the scan so a response
                        // without active groups clears it; each add writes the running size,
                        // leaving the final count. Example: statuses "1", "0", "1" store 1 and
                        // then 2.
                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, 0, requireActivity());
                        if (mGroupData != null && mGroupData.size() > 0) {
                            RedirectionData2.clear();
                            RedirectionData_Pending2.clear();
                            for (int i = 0; i < mGroupData.size(); i++) {
                                mGroup_Data = new Redirect();
                                mGroup_Data_Pending = new Redirect();

                                if (mGroupData.get(i).getGmship_status() != null && mGroupData.get(i).getGmship_status().equals("1")) {
                                    mGroup_Data.setGroupId(mGroupData.get(i).getGroupId());
                                    mGroup_Data.setGmship_status(mGroupData.get(i).getGmship_status());
                                    mGroup_Data.setGroupCategory(mGroupData.get(i).getGroupCategory());
                                    RedirectionData2.add(mGroup_Data);
                                    RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, RedirectionData2.size(), requireActivity());
                                }
                                // Pending groups need both membership status "0" and scope "3";
                                // their count is written the same way as the active one.
                                if (mGroupData.get(i).getGmship_status() != null && mGroupData.get(i).getGmship_status().equals("0")) {
                                    if (mGroupData.get(i).getGroupScope() != null && mGroupData.get(i).getGroupScope().equals("3")) {
                                        mGroup_Data_Pending.setGroupId(mGroupData.get(i).getGroupId());
                                        mGroup_Data_Pending.setGmship_status(mGroupData.get(i).getGmship_status());
                                        mGroup_Data_Pending.setGroupCategory(mGroupData.get(i).getGroupCategory());
                                        RedirectionData_Pending2.add(mGroup_Data_Pending);
                                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA, RedirectionData_Pending2.size(), requireActivity());
                                    }
                                }
                            }
                            // hideAnywhere becomes "1" as soon as any group has scope "4"; with no
                            // such group each pass writes "0". The group_scope check further down
                            // can still set it to "1".
                            for (int j = 0; j < mGroupData.size(); j++) {
                                if (mGroupData.get(j).getGroupScope() != null && mGroupData.get(j).getGroupScope().equals("4")) {
                                    RAPreferenceManager.putString("hideAnywhere", "1", requireActivity());
                                    break;
                                } else {
                                    RAPreferenceManager.putString("hideAnywhere", "0", requireActivity());
                                }
                            }
                        } else {
                            RAPreferenceManager.putString("hideAnywhere", "0", requireActivity());
                        }
                        // Access and secret keys are stored only when the response includes them;
                        // otherwise the saved ones stay.
                        DataArryRelaunchDetails.Data.AccessKeys accessKeys = relaunchDetails.data.getAccessKeys();
                        if (accessKeys != null) {
                            String access = accessKeys.getAccess();

                            Log.d("Access Key", "" + access);

                            RAPreferenceManager.putString(Config.KEY_ACCESS_KEY, accessKeys.getAccess(), requireActivity());
                            RAPreferenceManager.putString(Config.KEY_SECRET_KEY, accessKeys.getSecret(), requireActivity());

                            Log.d("acc_key", RAPreferenceManager.getString(Config.KEY_ACCESS_KEY, requireActivity()) + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        List<OngoingPoolId> building = relaunchDetails.data.ongoingPoolId;
                        // Only the first ongoing pool entry is read.
                        if (building != null && building.size() > 0) {
                            mOnGoing_PoolId = relaunchDetails.data.ongoingPoolId.get(0).getPoolId();
                            mOngoing_RequestId = relaunchDetails.data.ongoingPoolId.get(0).getRequestId();
                            mPayment_Rating = relaunchDetails.data.ongoingPoolId.get(0).getPayment_rating();
                        }
                        Log.d("onGoingRides", "1");
                        HomeTaxiId home_taxi_id = relaunchDetails.data.home_taxi_id;
                        Log.d("homeRide", "SplashScreen:" + home_taxi_id);

                        // A non-empty pool id in home_taxi_id fills preferences and fields for the
                        // banner; a missing home_taxi_id or empty id clears all five to "", which
                        // hides the banner in displayBookingStatus.
                        if (home_taxi_id != null) {

                            Log.d("onGoingRides", "1");
                            Log.d("onGoingRides", home_taxi_id.getPoolId() + "");
                            String poolId = home_taxi_id.getPoolId();
                            String requestId = home_taxi_id.getRequestId();
                            Log.d("homeREquestId", "applifecycle:" + requestId);
                            String bookingType = home_taxi_id.getBooking_type();
                            String bookingTime = home_taxi_id.getBooking_datetime();
                            String bookingStatus = home_taxi_id.getTx_bk_status();
                            Log.d("BookingStatus", "applifecycle:" + bookingStatus);

                            if (poolId != null && !poolId.isEmpty()) {
                                Log.d("onGoingRides", "11");
                                RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID, poolId, requireActivity());
                                 mOngoingPoolId = poolId;
                                RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID, requestId, requireActivity());
                                mOngoingReqId = requestId;
                                RAPreferenceManager.putString(Config.KEY_ONGOING_TIME, bookingTime, requireActivity());
                                mOngoingBookingTime = bookingTime;
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS, bookingStatus, requireActivity());
                                mOngoingBookingStatus = bookingStatus;
                                Log.d("bookingStatus", mOngoingBookingStatus+"");
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE, bookingType, requireActivity());
                                mOngoingBookingType = bookingType;
                            } else {
                                Log.d("onGoingRides", "12");
                                RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID, "", requireActivity());
                                 mOngoingPoolId = "";
                                RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID, "", requireActivity());
                                mOngoingReqId = "";
                                RAPreferenceManager.putString(Config.KEY_ONGOING_TIME, "", requireActivity());
                                mOngoingBookingTime = "";
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS, "", requireActivity());
                                mOngoingBookingStatus = "";
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE,"", requireActivity());
                                mOngoingBookingType = "";
                            }

                        } else {
                            Log.d("onGoingRides", "2");
                            RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID, "", requireActivity());
                             mOngoingPoolId = "";
                            RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID, "", requireActivity());
                            mOngoingReqId = "";
                            RAPreferenceManager.putString(Config.KEY_ONGOING_TIME, "", requireActivity());
                            mOngoingBookingTime = "";
                            RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS, "" , requireActivity());
                            mOngoingBookingStatus = "";
                            RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE, "", requireActivity());
                            mOngoingBookingType = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mPool_or_Cab = relaunchDetails.getData().pool_or_cab;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mDriver_complete_pool_id = relaunchDetails.data.driver_complete_pool_id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, relaunchDetails.data.is_verified_domain, requireActivity());
                        RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME, relaunchDetails.data.domain_name, requireActivity());
                        RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, relaunchDetails.data.group_scope, requireActivity());
                        // A domain group scope of "4" also turns hideAnywhere on, after the
                        // redirect scan above may have written "0".
                        if (relaunchDetails.data.group_scope != null && relaunchDetails.data.group_scope.equals("4")) {
                            RAPreferenceManager.putString("hideAnywhere", "1", requireActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The offer-occurrence flag is set to true on each successful response;
                        // link, frequency and image come from the first offer only.
                        RAPreferenceManager.putBoolean(Config.KEY_OFFER_OCCURANCE, true, requireActivity());
                        RAPreferenceManager.putString(Config.KEY_SHOW_OFFER, relaunchDetails.data.showOffer, requireActivity());
                        List<OfferDetail> offerLinks = relaunchDetails.data.raOffer;
                        if (offerLinks != null && offerLinks.size() > 0) {
                            RAPreferenceManager.putString(Config.KEY_OFFER_LINK, offerLinks.get(0).OfferLink, requireActivity());
                            RAPreferenceManager.putString(Config.KEY_OFFER_FREQUENCY, offerLinks.get(0).OfferFrequency, requireActivity());
                            RAPreferenceManager.putString(Config.KEY_OFFER_IMG_URL, offerLinks.get(0).OfferImageUrl, requireActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing threw, so the banner reflects whatever ongoing-ride
                // fields were set before the failure.
                displayBookingStatus();
            }

            // A network or conversion failure clears the stored ongoing ride, so the banner is
            // hidden instead of showing an earlier ride.
            @Override
            public void onFailure(Call<DataArryRelaunchDetails> call, Throwable t) {
                Log.d("UserRelaunchDetails", "onFailure: UserRelaunchDetails");
                try {
                    RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID, "", requireActivity());
                    mOngoingPoolId = "";
                    RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID, "", requireActivity());
                    mOngoingReqId = "";
                    RAPreferenceManager.putString(Config.KEY_ONGOING_TIME, "", requireActivity());
                    mOngoingBookingTime = "";
                    RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS, "", requireActivity());
                    mOngoingBookingStatus = "";
                    RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE, "", requireActivity());
                    mOngoingBookingType = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayBookingStatus();
            }
        });

    }


}
