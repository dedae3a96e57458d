/*
 * Shows one ride on a map. The pickup point, drop point and encoded route come in as intent
 * extras, and the driver's latest position is fetched from the server. onCreate reads the extras,
 * fills the text views, posts the driver id through Volley and starts the MapView, whose
 * onMapReady callback styles the map and installs the info-window adapter. getTrackDetail parses
 * each server response off the main thread, and its onPostExecute draws the route and the driver,
 * pickup and drop markers, then moves the camera. A response that arrives before the map is ready
 * is kept in mPendingTrackResponse, and onMapReady replays it.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.Model.RideDetail_PoolUserData;
import com.IxraRen.Model.TrackBeans;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
import com.IxraRen.quickview.OnInfoWindowElemTouchListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Activity that renders the tracked ride; it is its own Play Services connection callback,
 * map-ready callback and marker-click listener.
 */
public class TrackVehicle extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {

    /**
     * Endpoint that getDetail posts the driver id to, both from onCreate and from the retry
     * dialog.
     */
    public String UrlDriverCurrentLocation = CHTTPAddress.URL_DRIVER_CURRENT_LOCATION;
    /**
     * Route line drawn by setPolyline; it is kept so the previous line can be removed before a new
     * one is added.
     */
    Polyline polyline;
    /**
     * Set to true by the camera-move-started listener in onMapReady once the camera starts moving
     * for any reason.
     */
    private boolean ScrollCheck;
    private TextView mGoingDateTime;
    private RelativeLayout rootLayout;
    private RequestQueue mQueue;
    private String clicked;
    private double latitude;
    private double longitude;
    private OnInfoWindowElemTouchListener infoButtonListener;
    private ImageView mCall_Driver;
    private String mDriverID;
    private TextView mVehicle_RegNo;
    private TextView mVehicle_OwnerName;
    private TextView mVehicle_Model;
    private MapWrapperLayout mapWrapperLayout;
    protected Location mLocation;

    private String mLastDateTime;
    private String mCurrentStatus;
    private String mDestinationLocation;
    private String mPickupLocation;
    /**
     * Pickup marker; its snippet "pick" selects the pickup branch of the info-window adapter.
     */
    private Marker AMarker;
    /**
     * Drop marker; its snippet "drop" selects the drop branch of the info-window adapter.
     */
    private Marker BMarker;
    /**
     * Driver marker placed from the server position; it has no snippet, so its info window shows
     * its title.
     */
    private Marker CMarker;
    /**
     * Encoded route string from the extras, decoded with PolyUtil in setPolyline.
     */
    private String mPolyline;
    private Polyline bluePolyline;
    private String mDriver_ContactNo;

    protected GoogleApiClient googleApiClient;
    GoogleMap googleMap;
    /**
     * Set to true by the location-settings callback whenever it asks for permission or starts a
     * settings resolution.
     */
    private boolean StartRide = false;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible to the main thread.
     */
    private TrackBeans mTrackDetailBeans;
    private MapView mMapView;
    private String mCreator;
    private String mDriver_Name;
    private String mDriver_VehModel;
    private String mDriver_VehRegNo;
    private int helperIndex;

    /**
     * Drop coordinates from the extras; Bundle.getDouble gives 0.0 for a missing key, which the
     * drawing code treats as absent.
     */
    public double mDestLat;
    public double mDestLon;
    /**
     * Pickup coordinates from the extras, distinct from mSrcLats/mSrcLons, which hold the driver's
     * server position.
     */
    public double mSrcLat;
    public double mSrcLon;
    /**
     * Driver position parsed from the first data entry of the track response; it stays 0 when
     * parsing fails, so no driver marker is drawn.
     */
    public double mSrcLats;
    public double mSrcLons;

    /**
     * Texts shown in the info windows of the drop and pickup markers, and used as those markers'
     * titles.
     */
    private String mDrop;
    private String mPickup;
    Toolbar mToolbar;
    /**
     * Builds the screen in a fixed order. The views are bound, the toolbar is set up, and the
     * extras are read. The labels are filled, the driver location is requested, and the map is
     * started last. Because onPostExecute checks googleMap, the network request can finish before
     * or after the map is ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_details);
        // Must run before the setText calls below, which would otherwise hit null fields.
        GetWidgetFindviewById();

        rootLayout = this.findViewById(R.id.layout_root);
        // One request queue per activity; getDetail adds every track request to it.
        mQueue = Volley.newRequestQueue(this);

        mToolbar = findViewById(R.id.toolbar_actionbars);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSystemBars(rootLayout, mToolbar);

        if (mBookingRequestId != null && !mBookingRequestId.equals("")) {
            getSupportActionBar().setTitle("Track Ride");
        } else {
            getSupportActionBar().setTitle("Track Ride");
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With no extras, every coordinate stays 0 and every string stays null, so no markers or
        // route are drawn.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDestLat = extras.getDouble("mDestLat");
            mDestLon = extras.getDouble("mDestLon");
            mSrcLat = extras.getDouble("mSrcLat");
            mSrcLon = extras.getDouble("mSrcLon");
            mDrop = extras.getString("mDrop");
            mPickup = extras.getString("mPickup");
            mDestinationLocation = extras.getString("mDestinationLocation");
            mPickupLocation = extras.getString("mPickupLocation");
            mPolyline = extras.getString("mPolyline");
            mDriver_ContactNo = extras.getString("mDriver_ContactNo");
            mDriverID = extras.getString("mDriverID");
            mDriver_VehRegNo = extras.getString("mDriver_VehRegNo");
            mDriver_Name = extras.getString("mDriver_Name");
            mDriver_VehModel = extras.getString("mDriver_VehModel");
        }

        // Any failure while filling the labels is printed and skipped, so a missing view does not
        // stop the map from starting.
        try {
            mTxtTo.setText(mDestinationLocation);
            mTxtFrom.setText(mPickupLocation);
            mGoingDateTime.setText(mStartDate);
            mVehicle_RegNo.setText(mDriver_VehRegNo);
            mVehicle_OwnerName.setText(mDriver_Name);
            mVehicle_Model.setText(mDriver_VehModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline, the retry dialog is shown instead of the request; its Try Again button calls
        // getDetail once a connection is found.
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet2();
        } else {
            getDetail(UrlDriverCurrentLocation);

        }

        mCall_Driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the dialer prefilled rather than placing the call. If the contact
                    // extra was absent, the concatenation gives the text "tel:null".
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + mDriver_ContactNo));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Wrapper layout given the map and the info-window view in onMapReady.
        mapWrapperLayout = findViewById(R.id.map_relative_layout);

        try {
            new GoogleMapOptions().liteMode(true).mapType(GoogleMap.MAP_TYPE_SATELLITE).
                    compassEnabled(false).rotateGesturesEnabled(false).tiltGesturesEnabled(false);
            mMapView = findViewById(R.id.map);
            // A MapView only works if the activity forwards its lifecycle, so onCreate and
            // onResume are passed on here and the overrides below forward the rest.
            mMapView.onCreate(savedInstanceState);
            mMapView.onResume();
            try {
                // Map initialisation failure is printed but does not stop getMapAsync from being
                // requested.
                MapsInitializer.initialize(getApplicationContext().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onMapReady is called back on the main thread once the map is usable; only then is
            // googleMap non-null.
            mMapView.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the header and vehicle-detail views; mTxtTo and mTxtFrom are declared outside this
     * file.
     */
    private void GetWidgetFindviewById() {
        mTxtTo = findViewById(R.id.owner_destloc);
        mTxtFrom = findViewById(R.id.owner_sourceloc);
        mGoingDateTime = findViewById(R.id.going_date_time);
        mCall_Driver = findViewById(R.id.mCall_Driver);
        mVehicle_OwnerName = findViewById(R.id.mVehicle_OwnerName);
        mVehicle_Model = findViewById(R.id.mVehicle_Model);
        mVehicle_RegNo = findViewById(R.id.mVehicle_RegNo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Forwards resume to the MapView, guarded because map setup in onCreate may have thrown before
     * mMapView was assigned.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Pauses the MapView before the activity itself pauses.
     */
    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * Destroys the MapView before the activity, releasing its map resources.
     */
    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows a no-internet dialog that cannot be dismissed by tapping outside. Try Again re-tests
     * the connection and either fetches the track or opens a fresh dialog of the same kind.
     */
    public void alertInternet2() {
        try {
            final Dialog alert = new Dialog(this);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.alert_internet);
            alert.setCanceledOnTouchOutside(false);
            ImageView connect = alert.findViewById(R.id.retry_internet);
            TextView nointernetmsg = alert.findViewById(R.id.nointernetmsg);
            TextView nointernetmsg2 = alert.findViewById(R.id.nointernetmsg2);
            TextView tryagain = alert.findViewById(R.id.try_again);

            RelativeLayout rel = alert.findViewById(R.id.internetissue);
            // The connection is checked again on each tap; the state from onCreate is not reused.
            tryagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        cd1 = new ConnectionDetector(TrackVehicle.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet2();
                        } else {
                            getDetail(UrlDriverCurrentLocation);
                            alert.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the retry succeeded, so the current dialog always closes
                    // after a tap.
                    alert.dismiss();
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play Services callback after googleApiClient connects. With fine or coarse permission it
     * asks for balanced-power updates that fire on any movement of at least 0.1 metres.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Either permission is enough; with neither, no updates are requested and nothing is
            // reported.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                locationRequest.setSmallestDisplacement(0.1F);
                // Any exception from the registration, including from the cast of this activity,
                // is caught and printed.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (LocationListener) this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Returning false keeps the Maps default on a click: the camera centres on the marker and its
     * info window opens through the adapter below.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Configures the ready map. It applies the raw style and an initial camera, sets the UI
     * controls, hooks the camera and marker listeners, and installs the custom info window. It
     * ends by replaying any track response that arrived before the map existed.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;

        try {
            // setMapStyle returns false when the JSON cannot be parsed; a missing resource throws
            // instead, so both cases are logged.
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getApplicationContext(), R.raw.style_json));
            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }
        try {
            // Fixed starting view at zoom 5, shown until a track response moves the camera.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.593684, 78.96288), 5.0f));
        } catch (Exception s) {
        }
        try {
            // Looks up internal MapView children by ids 1 and 2. The whole block is skipped, or
            // its exception printed, when they are not found.
            if (mMapView != null && mMapView.findViewById(Integer.parseInt("1")) != null) {

                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setIndoorLevelPickerEnabled(true);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(true);
                googleMap.getUiSettings().setScrollGesturesEnabled(true);
                googleMap.getUiSettings().setTiltGesturesEnabled(true);
                googleMap.getUiSettings().setAllGesturesEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.setTrafficEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);

                View locationButton = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // position at the bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rlp.setMargins(0, 0, 15, 25);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set again outside the try so the button stays off even when the lookup above failed.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        try {
            // The 59 dp value is converted to pixels, e.g. 118 px on a 2.0-density screen.
            mapWrapperLayout.init(googleMap, getPixelsFromDp(this, 59));
        } catch (Exception e) {
        }
        if (googleMap != null) {
            try {
                googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int i) {
                        ScrollCheck = true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // One popup view is inflated here and reused for every marker, so each getInfoWindow
            // call overwrites its text and visibility.
            final LayoutInflater inflater_info = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popUp = inflater_info.inflate(R.layout.ride_detail_info_window, null);
            final CardView name_loc_view = popUp.findViewById(R.id.name_loc_view);
            final TextView mName = popUp.findViewById(R.id.mName);
            final TextView mLoc = popUp.findViewById(R.id.mLoc);
            final ImageView right_arrow = popUp.findViewById(R.id.right_arrow);
            final ImageView left_arrow = popUp.findViewById(R.id.left_arrow);

            googleMap.setOnMarkerClickListener(this);
            // getInfoWindow returns a full custom view, so the Maps library never uses
            // getInfoContents.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(final Marker marker) {
                    // Remembers the marker whose window is being built; getInfoContent re-shows
                    // the same marker.
                    ButtonMarker = marker;
                    ArrayList<RideDetail_PoolUserData> list = hashmarker2.get(marker);

                    try {
                        right_arrow.setVisibility(View.GONE);
                        left_arrow.setVisibility(View.GONE);

                        // The snippet chooses the text. "pick" shows mPickup, "drop" shows mDrop,
                        // and any other marker, such as the driver's, shows its title.
                        if ("pick".equalsIgnoreCase(ButtonMarker.getSnippet())) {
                            mLoc.setText(mPickup);
                            mLoc.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.GONE);
                            mName.setVisibility(View.GONE);

                            // offset the info window beside the marker
                            double angle = -2.2689280275926285;
                            // Moves the window anchor beside the marker. With sin ≈ -0.766 and cos
                            // ≈ -0.643, x = 3.1 - 0.383 ≈ 2.72 and y = -(0.3 - 0.321) ≈ 0.02,
                            // measured in marker-image widths and heights.
                            double newXAnchor = 3.1 + 0.5 * Math.sin(angle);
                            double newYAnchor = -(0.3 + 0.5 * Math.cos(angle));
                            ButtonMarker.setInfoWindowAnchor((float) newXAnchor, (float) newYAnchor);
                        } else if ("drop".equalsIgnoreCase(ButtonMarker.getSnippet())) {
                            mLoc.setText(mDrop);
                            mLoc.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.GONE);
                            mName.setVisibility(View.GONE);

                            // offset the info window beside the marker
                            double angle = -2.2689280275926285;
                            // The same formula with a larger base places the drop window further
                            // right: x = 5.5 - 0.383 ≈ 5.12, with y ≈ 0.02 as for pickup.
                            double newXAnchor = 5.5 + 0.5 * Math.sin(angle);
                            double newYAnchor = -(0.3 + 0.5 * Math.cos(angle));
                            ButtonMarker.setInfoWindowAnchor((float) newXAnchor, (float) newYAnchor);
                        } else {
                            // Default branch for markers without a pick or drop snippet; the
                            // driver marker's title is the server location name.
                            mLoc.setText(ButtonMarker.getTitle());
                            mLoc.setVisibility(View.VISIBLE);
                            mName.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Registers the popup with the wrapper layout for this marker before it is
                        // handed back to the map.
                        mapWrapperLayout.setMarkerWithInfoWindow(marker, popUp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The map renders this view as a static image, so later changes to it do not
                    // show until the window is opened again.
                    return popUp;
                }

                // Re-opens the current marker's window, which re-renders its snapshot, while i is
                // at most 2, and counts each refresh in counter; it always returns null.
                private View getInfoContent(int i) {
                    if (ButtonMarker != null) {
                        if (ButtonMarker.isInfoWindowShown() && i <= 2) {
                            counter++;
                            ButtonMarker.hideInfoWindow();
                            ButtonMarker.showInfoWindow();
                        }
                    }
                    return null;
                }

                @Override
                public View getInfoContents(final Marker marker) {
                    return null;
                }
            });
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replays a response that onPostExecute parked because googleMap was still null. The field
        // is cleared first so the same text is replayed only once.
        if (mPendingTrackResponse != null) {
            String pending = mPendingTrackResponse;
            mPendingTrackResponse = null;
            new getTrackDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pending);
        }
    }

    /**
     * Raw track JSON held between an early onPostExecute and onMapReady.
     */
    private String mPendingTrackResponse;

    /**
     * Fetches a URL with GET and returns the body as one string. Any exception during the request
     * is printed and an empty string is returned. The stream and connection are closed in finally
     * either way.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine drops line terminators, so a two-line body "a" and "b" comes back as "ab".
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

    /**
     * Decodes mPolyline into points and draws it 7 px wide in black at z-index 1, replacing the
     * line from any earlier response. Null or empty input leaves the map unchanged.
     */
    private void setPolyline() {
        try {
            Log.d("workings", "myridepolyline" + mPolyline);
            if ((mPolyline != null && (!mPolyline.equals("")))) {
                List<LatLng> polyz = PolyUtil.decode(mPolyline);
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(polyz);
                polylineOptions.width(7);
                polylineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.black));
                polylineOptions.zIndex(1);
                // Removing the old line first stops repeated responses from stacking identical
                // routes.
                if (polyline != null) {
                    polyline.remove();
                }
                polyline = googleMap.addPolyline(polylineOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes a location to one line built from up to the first four address lines of the
     * first match. It returns an empty string when there is no match or the lookup throws.
     */
    public String onLocationChanged(Location location) {
        String address = "";
        double lat = location.getLatitude();
        double longi = location.getLongitude();

        LatLng latLng = new LatLng(lat, longi);

        Geocoder gcd = new Geocoder(this);
        List<Address> addresses;
        try {
            // Geocoder can throw IOException when its backend is unreachable; the catch below then
            // returns "".
            addresses = gcd.getFromLocation(lat, longi, 1);
            addresses.toString();
            if (addresses.size() > 0) {
                Address1 = addresses.get(0).getAddressLine(0);
                Address2 = addresses.get(0).getAddressLine(1);
                city1 = addresses.get(0).getAddressLine(2);
                country = addresses.get(0).getAddressLine(3);

                // A null line or the literal text "null" becomes empty, and the others get a ", "
                // prefix. Lines "A", "B", null, null give "A, B".
                if (Address1 != null && (!Address1.equals("null"))) {
                    Address1 = "" + Address1;
                } else {
                    Address1 = "";
                }

                if (Address2 != null && !Address2.equals("null")) {
                    Address2 = ", " + Address2;
                } else {
                    Address2 = "";
                }

                if (city1 != null && !city1.equals("null")) {
                    city1 = ", " + city1;
                } else {
                    city1 = "";
                }

                if (country != null && !country.equals("null")) {
                    country = ", " + country;
                } else {
                    country = "";
                }
                address = "" + Address1 + Address2 + city1 + country;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Converts dp to whole pixels with rounding. For example, 59 dp at density 1.5 gives 88.5 +
     * 0.5 = 89.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds and connects the location client at most once, then asks Play Services whether the
     * device settings meet a high-accuracy request. Depending on the answer it asks for the
     * fine-location permission or starts the system settings dialog.
     */
    protected synchronized void buildGoogleApiClient2() {
        try {
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
                // connect is asynchronous; onConnected runs later, while the settings check below
                // is queued on the same client.
                googleApiClient.connect();
                LocationRequest mLocationRequest = new LocationRequest();
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setSmallestDisplacement(0.1F);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(mLocationRequest);

                // setAlwaysShow requests the settings dialog without a "never" option.
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final com.google.android.gms.common.api.Status status = result.getStatus();
                        final LocationSettingsStates s = result.getLocationSettingsStates();
                        // Status codes other than the three handled cases fall through with no
                        // action.
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                try {
                                    // Settings already satisfied; only a missing fine-location
                                    // permission is requested, with request code 4.
                                    if (ContextCompat.checkSelfPermission(TrackVehicle.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        StartRide = true;
                                        ActivityCompat.requestPermissions(TrackVehicle.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                                        }, 4);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                StartRide = true;
                                try {
                                    // Shows the system dialog to change location settings; its
                                    // result returns to the activity with request code 1000. A
                                    // send failure is ignored.
                                    status.startResolutionForResult(TrackVehicle.this, 1000);
                                } catch (IntentSender.SendIntentException e) {
                                }
                                break;
                            // Settings cannot be changed from here, so the code falls back to the
                            // same permission request as the SUCCESS case.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                try {
                                    if (ContextCompat.checkSelfPermission(TrackVehicle.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        StartRide = true;
                                        ActivityCompat.requestPermissions(TrackVehicle.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                                        }, 4);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the driver id as a form to url. A successful reply is handed to getTrackDetail on the
     * thread pool; a failure shows a slow-connection toast.
     */
    public void getDetail(String url) {
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override

            public void onResponse(String response) {

                // The raw response is logged before parsing, including error bodies.
                Log.d("getTrackdata", "response : " + response);
                try {
                    // The thread-pool executor lets parsing run alongside other AsyncTasks instead
                    // of waiting behind them in the serial queue.
                    new getTrackDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {
                Dialog alert = new Dialog(TrackVehicle.this);
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.setContentView(R.layout.alert_server);
                alert.setCanceledOnTouchOutside(false);

                TextView got_to_dashboard = alert.findViewById(R.id.ok);
                got_to_dashboard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alert.dismiss();
                    }
                });
                Toast.makeText(TrackVehicle.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Builds the form body. Only driver_id is posted, and a null id becomes an empty value
            // through checkParams. The stored user_id is read into mUserId on each call.
            @Override

            protected Map<String, String> getParams() {

                mUserId = RAPreferenceManager.getString("user_id", TrackVehicle.this);

                Map<String, String> params_ride = new HashMap<String, String>();
                params_ride.put("driver_id", mDriverID);
                Log.d("mDriverID", "mDriverID" + params_ride);
                return checkParams(params_ride);
            }

            // Declares a URL-encoded form body to match getParams.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // With a maximum retry count of -1, Volley does not retry after the first timeout or
        // failure; the timeout comes from CHTTPAddress.RETRY_POLICY.
        sr.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
        // Tags the request with this activity so it can be cancelled from the queue by tag.
        sr.setTag(this);
        mQueue.add(sr);
    }
    /**
     * Replaces null values with "" in place and returns the same map. Volley's form encoding fails
     * on a null value. Setting a value on an existing key is not a structural change, so iterating
     * while writing does not throw.
     */
    public Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }
    /**
     * Parses a track response in the background and, back on the main thread, draws the driver,
     * pickup and drop markers, the route and the camera view.
     */
    private class getTrackDetail extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Parses into mTrackDetailBeans and always returns the raw response. On a parse error the
         * previous beans stay in place, so onPostExecute may redraw older data.
         */
        protected String doInBackground(String... params) {
            String response = params[0];
            JsonParser jp = null;
            JsonFactory jf = new JsonFactory();
            ObjectMapper mapper = new ObjectMapper();
            try {
                // JSON arrays map to Java arrays, and unknown fields are ignored so extra server
                // fields do not fail the parse.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = jf.createJsonParser(response);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mTrackDetailBeans = mapper.readValue(jp, TrackBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (jp != null) {
                    try {
                        jp.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d("responsee is",response);
            return response;
        }

        /**
         * Runs on the main thread. It reads the driver position, waits for the map if needed, then
         * redraws the route and markers and fits the camera. Each step has its own try, so one
         * failure does not skip the rest.
         */
        protected void onPostExecute(String response) {
            try {
                // Only the first data entry is used. Missing data or non-numeric text leaves the
                // previous driver coordinates.
                mSrcLats = Double.parseDouble(mTrackDetailBeans.getData().get(0).getLatitude());
                mSrcLons = Double.parseDouble(mTrackDetailBeans.getData().get(0).getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mLastDateTime = mTrackDetailBeans.getData().get(0).getLast_updated_time();
            } catch (Exception e) {
            }
            // The position is already stored, but nothing is drawn until onMapReady replays this
            // response.
            if (googleMap == null) {
                mPendingTrackResponse = response;
                return;
            }
            try {
                // Re-shows every marker held in hashmarker2 before the route is redrawn.
                if (hashmarker2 != null && hashmarker2.size() > 0) {
                    for (Marker m : hashmarker2.keySet()) {
                        m.setVisible(true);
                    }
                }
                setPolyline();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The old driver marker is removed on every response so only the latest position
                // is shown.
                if (CMarker != null) {
                    CMarker.remove();
                }
                // A latitude or longitude of exactly 0 counts as unknown, so the marker is left
                // off rather than placed at zero.
                if (mSrcLats != 0 && mSrcLons != 0) {
                    LatLng driverPosition = new LatLng(mSrcLats, mSrcLons);
                    CMarker = googleMap.addMarker(new MarkerOptions().position(driverPosition).title(mTrackDetailBeans.getData().get(0).getLocation_name()).
                            icon(bitmapDescriptorFromVector(TrackVehicle.this, R.drawable.location_end)));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
                // The old end markers are removed together, and only when both exist.
                if (AMarker != null && BMarker != null) {
                    AMarker.remove();
                    BMarker.remove();
                }
                if (mSrcLat != 0 && mSrcLon != 0) {
                    LatLng pickupPosition = new LatLng(mSrcLat, mSrcLon);
                    AMarker = googleMap.addMarker(new MarkerOptions().position(pickupPosition).title(mPickup).icon(bitmapDescriptorFromVector(TrackVehicle.this, R.drawable.greenstart_loc_marker)));
                    // Sets the snippet the info-window adapter matches, then opens the pickup
                    // window right away.
                    AMarker.setSnippet("pick");
                    AMarker.showInfoWindow();
                }
                if (mDestLat != 0 && mDestLon != 0) {
                    LatLng dropPosition = new LatLng(mDestLat, mDestLon);
                    BMarker = googleMap.addMarker(new MarkerOptions().position(dropPosition).title(mDrop).icon(bitmapDescriptorFromVector(TrackVehicle.this, R.drawable.end_loc_marker)));
                    // Tags the drop marker for the drop branch of the info-window adapter.
                    BMarker.setSnippet("drop");
                    if (BMarker != null) {
                        if (!BMarker.isVisible()) {
                            BMarker.setVisible(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fits the camera to the ride ends. With both ends known it fits their bounds with 150
            // px padding; with only one it centres on it at zoom 16.
            try {
                LatLng pickupPosition = null;
                LatLng dropPosition = null;
                // Only the latitude is tested here, unlike the marker code, which tests both
                // coordinates.
                if (mSrcLat != 0) {
                    pickupPosition = new LatLng(mSrcLat, mSrcLon);
                    builder.include(pickupPosition);
                }
                if (mDestLat != 0) {
                    dropPosition = new LatLng(mDestLat, mDestLon);
                    builder.include(dropPosition);
                }
                if (pickupPosition != null && dropPosition != null) {
                    bounds = builder.build();
                    final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                    // newLatLngBounds without a view size needs a laid-out map, so the move waits
                    // for the map-loaded callback.
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            googleMap.moveCamera(cu);
                        }
                    });
                } else {
                    // Used when either end is missing. It centres on whichever end is known at
                    // zoom 16.
                    LatLng known = pickupPosition != null ? pickupPosition : dropPosition;
                    if (known != null) {
                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(known, 16);
                        googleMap.moveCamera(center);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(response);
        }
    }

    /**
     * Created with the activity; each response adds the pickup and drop points to it, so the
     * fitted bounds cover every point included so far.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLngBounds bounds = null;
    /**
     * Counts the info-window refreshes made by getInfoContent.
     */
    int counter = 0;
    private int rideIndex = 0;
    /**
     * Maps each marker to its rider list. onPostExecute makes its keys visible, and getInfoWindow
     * looks up the clicked marker in it.
     */
    HashMap<Marker, ArrayList<RideDetail_PoolUserData>> hashmarker2 = new HashMap<>();
    HashMap<Marker, ArrayList<RideDetail_PoolUserData>> hashmarker = new HashMap<>();
    HashMap<Marker, ArrayList<RideDetail_PoolUserData>> hashmarker2_mem_merged = new HashMap<>();
    List<Marker> need_hashmarker = new ArrayList<Marker>();
    List<Marker> offer_hashmarker = new ArrayList<Marker>();
    List<String[]> unique_latLon_need_hashmarker = new ArrayList<>();
    List<String[]> unique_latLon_offer_hashmarker = new ArrayList<>();
}
