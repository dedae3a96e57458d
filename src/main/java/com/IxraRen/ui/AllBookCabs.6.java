package com.IxraRen.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.MapWrapperLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Booking screen that shows a map with pick and drop markers and steps the user back through
 * panels in onBackPressed. Location updates come from a GoogleApiClient, which is connected in
 * onStart and disconnected in onStop.
 */
public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    MapWrapperLayout mapWrapperLayout;
    /**
     * One background thread runs the Geocoder lookups so reverse geocoding never blocks the UI.
     * Because it is single-threaded, lookups finish in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts geocoding results back to the main thread, because views may only be touched there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout mdate_time_cab_pay,mGoing_Return_TimeLayout, misc_stuff, moutsatation_card_view;
    private TextView msrc_loc2, mRewards_Usable;
    private FrameLayout mprice_estimation_new_lyt;
    private RadioButton mAC_ON,mAC_OFF;
    private Button mBtm_Continue;
    private ProgressBar mProgress_Vehicle;
    /**
     * Booking parameters are kept as strings. Toll flags use "0" for the default and "" for the
     * cleared state, as set in onBackPressed.
     */
    private String mVehicles_Type = "1", mBookingType = "", mBookingTime = "2", mAirportToll = "0",
            polylineString = "", is_avoid_toll = "0", cityLoc;
    private String barTitle, mCabs_clicked, mSource, mDestination;
    private boolean mGetDTime = false, mEditLocation = false;
    private Boolean mTollCheck = false;
    private boolean mFlipKey, mVechilesAvailable, mNACVechileCheck, mACVechileCheck;
    private GoogleApiClient googleApiClient;
    private MapView mMapView;
    private GoogleMap googleMap;
    private boolean isDropDownUp;
    private CheckBox mRewards_Check;
    private String mCouponValue;
    /**
     * Counts back presses during the tour: the first press only warns, the second exits.
     */
    private int isToolTipBackPressed;
    private boolean startedToolTip;
    @Override
    public void onBackPressed() {
        // The title is reset on every back press, whichever panel is being left.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
        mGetDTime = true;
        // Restores the rewards label while the rewards box is still checked, so it keeps showing
        // the coupon value.
        if(mRewards_Check.isChecked()){
            mRewards_Usable.setText("\u20b9"+ mCouponValue);
        }
        try {
            if(!isInternetPresent1){
                alertInternet();
            }else{
                // During the tour, back needs two presses. The second press restarts this screen
                // in "city" mode instead of leaving it.
                if(startedToolTip){
                    if(isToolTipBackPressed < 1){
                        Toast.makeText(this, "Press back again to exit tour.", Toast.LENGTH_SHORT).show();
                        isToolTipBackPressed++;
                    }else{
                        isToolTipBackPressed = 0;
                        startedToolTip = false;
                        Intent menuIntent = new Intent(AllBookCabs.this, AllBookCabs.class);
                        menuIntent.putExtra("Cabs_clicked", "city");
                        startActivity(menuIntent);
                        finish();
                    }
                }else{
                    // When the toll option is on, both toll fields are cleared. Otherwise they
                    // fall back to "0".
                    if(mTollCheck){
                        mAirportToll = "";
                        is_avoid_toll = "";
                    }
                    else{
                        mTollCheck = false;
                        mAirportToll = "0";
                        is_avoid_toll = "0";}
                    // Round trips drop the chosen time so it has to be picked again after going
                    // back.
                    if(mBookingType.equals("cab_p2p_roundtrip") ||
                            mBookingType.equals("cab_airport_roundtrip")) {
                        mBookingTime = "";
                    }
                    // Panels are unwound one level at a time, from the deepest (price estimation)
                    // to the location picker. Only when no inner panel is open does back leave the
                    // screen.
                    if(mprice_estimation_new_lyt.getVisibility()  == View.VISIBLE){
                        // Marks that this press left the price panel, so the AC reset below is
                        // skipped just this once.
                        mNACVechileCheck = true; // back pressed from price estimation
                        mprice_estimation_new_lyt.setVisibility(View.GONE);
                        mBtm_Continue.setVisibility(View.GONE);
                        misc_stuff.setVisibility(View.VISIBLE);
                        mdate_time_cab_pay.setVisibility(View.VISIBLE);
                    }
                    else if(mdate_time_cab_pay.getVisibility()== View.VISIBLE){
                        mdate_time_cab_pay.setVisibility(View.GONE);
                        mSetLocation_lyt.setVisibility(View.VISIBLE);
                        moutsatation_card_view.setVisibility(View.VISIBLE);
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }
                    else if(mGoing_Return_TimeLayout.getVisibility() == View.VISIBLE){
                        mGoing_Return_TimeLayout.setVisibility(View.GONE);
                        mSetLocation_lyt.setVisibility(View.VISIBLE);
                        moutsatation_card_view.setVisibility(View.VISIBLE);
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }
                    else if (mCabs_clicked.equalsIgnoreCase("bookcab_airport")){
                        Intent menuIntent = new Intent(AllBookCabs.this, MainActivity.class);
                        menuIntent.putExtra("dash_post", "22");
                        startActivity(menuIntent);
                    }
                    else{
                        super.onBackPressed();
                    }
                    // Unless AC is already flagged, every back press resets the vehicle choice to
                    // AC ("1"), except the one that came from the price panel.
                    if(!mACVechileCheck)
                    {
                        if(mNACVechileCheck) // back pressed from price estimation
                        {
                            Log.d("onBackPressed","price details");
                            mNACVechileCheck = false;
                        }
                        else
                        {
                            Log.d("onBackPressed","AC");
                            mVechilesAvailable = false;
                            // Click tracking runs off the main thread, and its failures are
                            // ignored so they never affect navigation.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_ac), mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();

                            mAC_ON.setChecked(true);
                            mAC_ON.setTextColor(Color.parseColor("#ffffff"));
                            mAC_OFF.setTextColor(Color.parseColor("#a9a8a9"));
                            mProgress_Vehicle.setVisibility(View.GONE);
                            mVehicles_Type = "1";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client may still be null before the map is ready; the exception is swallowed in that
        // case.
        try { googleApiClient.connect(); }catch (Exception e){}
        Log.d("called", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        try { googleApiClient.disconnect(); }catch (Exception e){}

        Log.d("called", "onStart");
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // A city location saved in preferences takes priority over the device fix. The first
            // update after it is consumed only clears the saved city, and this fix is ignored.
            if (cityLoc != null && !cityLoc.equalsIgnoreCase("")) {
                RAPreferenceManager.putString("city_location", "", getApplicationContext());
                RAPreferenceManager.putString("city_LAT", "", getApplicationContext());
                RAPreferenceManager.putString("city_LNG", "", getApplicationContext());
                cityLoc = "";
            } else {
                // A zero coordinate counts as "not set". Both ends must be set, and the user must
                // be editing, before the route bounds are considered.
                if (mFromLat != 0 && mFromLon != 0 && mToLat != 0 && mToLon != 0 && mEditLocation) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(new LatLng(mFromLat, mFromLon));
                    builder.include(new LatLng(mToLat, mToLon));
                    CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                        }
                    });

                } else if (!mEditLocation && !mFlipKey) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    final LatLng latlng = new LatLng(latitude, longitude);

                    executor.execute(() -> {
                        List<Address> addressList;
                        try {
                            // Up to 5 results are requested, but only the first is used.
                            addressList = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocation(latlng.latitude, latlng.longitude, 5);
                            if (addressList != null && !addressList.isEmpty()) {
                                String address = addressList.get(0).getAddressLine(0);
                                String city = addressList.get(0).getAddressLine(1);
                                String country = addressList.get(0).getAddressLine(2);
                                String country1 = addressList.get(0).getAddressLine(3);

                                // Address lines can be null or the literal text "null"; both
                                // become empty. Each later line gets a ", " prefix only when
                                // present, so there is no leading or doubled separator.
                                address = (address != null && !address.equals("null") ? address : "");
                                city = (city != null && !city.equals("null") ? ", " + city : "");
                                country = (country != null && !country.equals("null") ? ", " + country : "");
                                country1 = (country1 != null && !country1.equals("null") ? ", " + country1 : "");

                                final String FinalAddress = address + city + country + country1;

                                mainHandler.post(() -> {
                                    Log.d("srcloc", "3213");
                                    msrc_loc.setText(FinalAddress);
                                    msrc_loc2.setText(FinalAddress);
                                    // The geocoded address fills whichever field the dropdown
                                    // currently points to: the destination when it is up,
                                    // otherwise the source.
                                    if (isDropDownUp) mDestination = FinalAddress;
                                    else mSource = FinalAddress;
                                    ShowImageLike_Liked();
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });


                    // The camera moves right away, without waiting for the geocoding result.
                    CameraPosition mCameraPosition = new CameraPosition.Builder().target(latlng).zoom(17f).bearing(19).tilt(30).build();
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));

                }
            }
            // UI settings are reapplied on every update. The map toolbar and compass stay off,
            // while rotate and tilt gestures stay on.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setTiltGesturesEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        try {
            Log.d("access", "location");
            // Either fine or coarse permission is enough. With neither, no updates are requested
            // and the method quietly returns.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("access", "location2");
                return;
            } else {
                Log.d("access", "location22792");
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // A 0.1 m displacement threshold means almost any movement triggers
                // onLocationChanged.
                locationRequest.setSmallestDisplacement(0.1F);
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(final GoogleMap mMap) {
        Log.d("onMapready()", "overridden method called");
        try {
            // The map must be stored before SetLocationMap and the later handlers use googleMap.
            googleMap = mMap;
            SetLocationMap();
            mBtm_Continue.setVisibility(View.VISIBLE);

            // This adapter is replaced further down by the popup adapter, which is the one in
            // effect once this method finishes.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View view = LayoutInflater.from(AllBookCabs.this).inflate(R.layout.custom_info_window,
                            null);

                    TextView title = view.findViewById(R.id.infoTitle);
                    TextView snippet = view.findViewById(R.id.infoSnippet);

                    title.setText(marker.getTitle());
                    snippet.setText(marker.getSnippet());
                    return view;
                }
            });
            try {
                boolean success = mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                getApplicationContext(), R.raw.style_json));

                if (!success) {
                    Log.e("MapsActivityRaw", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("MapsActivityRaw", "Can't find style.", e);
            }
            try {
                // A map that becomes ready while the price panel is open must not show the
                // continue button.
                if (mprice_estimation_new_lyt.getVisibility() == View.VISIBLE) {
                    mBtm_Continue.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                cityLoc = RAPreferenceManager.getString("city_location", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShowImageLike_Liked();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            Log.d("access", "location9");
            // Only fine permission is requested here, with request code 102. The location layer
            // and client start only once it is already granted.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("access", "location10");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 102);

            } else {
                if (googleMap != null) {
                    Log.d("access", "location11");
                    googleMap.setMyLocationEnabled(true);
                    this.buildGoogleApiClient2();
                    googleApiClient.connect();
                }
            }
            checkLocationPermissionAndMoveCamera();
            googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    buildGoogleApiClient2();
                    return false;
                }
            });
            // Finds the my-location button through view ids on the map's inner views. The cast
            // below expects a RelativeLayout parent; if it is anything else, the outer catch
            // swallows the failure.
            View locationButton = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // Passing 0 removes the top rule, so the button can be pinned to the bottom right
            // instead.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 15, 20);
            Log.d("polylineString", "String 2: " + polylineString);
            setPolyline();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The 59 dp offset is turned into pixels, for example 59 × 2.0 + 0.5 = 118 px at
            // density 2.0.
            mapWrapperLayout.init(googleMap, getPixelsFromDp(this, 59));
        } catch (Exception e) {

        }
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One popup view is inflated once and reused for every marker. Its text is overwritten
            // on each getInfoWindow call.
            final View popUp = inflater.inflate(R.layout.ride_detail_info_window, null);
            CardView name_loc_view = popUp.findViewById(R.id.name_loc_view);
            TextView mName = popUp.findViewById(R.id.mName);
            TextView mLoc = popUp.findViewById(R.id.mLoc);
            ImageView right_arrow = popUp.findViewById(R.id.right_arrow);
            ImageView left_arrow = popUp.findViewById(R.id.left_arrow);

            googleMap.setOnMarkerClickListener(this);
            this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                private View getInfoContent(int index) {
                    if (ButtonMarker != null && ButtonMarker.isInfoWindowShown()) {
                        if (index <= 2) {
                            ButtonMarker.hideInfoWindow();
                            ButtonMarker.showInfoWindow();
                        }
                    }
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoWindow(final Marker marker) {
                    // Remembers the last marker asked for, so other code can refresh or hide its
                    // window.
                    ButtonMarker = marker;
                    try {
                        right_arrow.setVisibility(View.GONE);
                        left_arrow.setVisibility(View.GONE);
                        // A marker with a null snippet throws here; the catch just logs it, and
                        // the popup is still returned.
                        if (ButtonMarker.getSnippet()
                                .equalsIgnoreCase("pick")) {
                            mLoc.setText(mSource);
                            mLoc.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.GONE);
                            mName.setVisibility(View.GONE);
                            double startX = 3.1;
                            double startY = 0.3;
                            double offsetX = 0.5;
                            double offsetY = 0.5;
                            // The angle is about -130°, with sin ≈ -0.766 and cos ≈ -0.643. For
                            // pick, x = 3.1 - 0.383 ≈ 2.717 and y = 0.3 - 0.321 ≈ -0.021, so the
                            // anchor is (2.717, 0.021), which shifts the window to the right of
                            // the pin.
                            double angle = -2.2689280275926285;
                            double newX = startX + offsetX * Math.sin(angle);
                            double newY = startY + offsetY * Math.cos(angle);
                            ButtonMarker.setInfoWindowAnchor((float) newX,(float) -newY);
                        }
                        else if (ButtonMarker.getSnippet().equalsIgnoreCase("drop")) {
                            mLoc.setText(mDestination);
                            mLoc.setVisibility(View.VISIBLE);
                            right_arrow.setVisibility(View.GONE);
                            mName.setVisibility(View.GONE);
                            double startX = 5.5;
                            double startY = 0.3;
                            double offsetX = 0.5;
                            double offsetY = 0.5;
                            // Same offset as pick, but starting at x = 5.5, so the anchor is about
                            // (5.117, 0.021).
                            double angle = -2.2689280275926285;
                            double newX = startX + offsetX * Math.sin(angle);
                            double newY = startY + offsetY * Math.cos(angle);
                            ButtonMarker.setInfoWindowAnchor((float) newX,(float) -newY);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // Registers the popup with the wrapper layout so touches on it can be
                        // handled. Returning the view from getInfoWindow replaces the default
                        // frame.
                        mapWrapperLayout.setMarkerWithInfoWindow(marker, popUp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return popUp;
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    public static int getPixelsFromDp(Context context, float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating, for example 10 dp × 1.5 =
        // 15.5 → 15.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds and connects the client only once, but checks location settings on every call, for
     * example each time the my-location button is pressed.
     */
    protected synchronized void buildGoogleApiClient2() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 5000 × 60 ms is 5 minutes. This request is used only for the settings check, not for
        // updates.
        locationRequest.setInterval(5000*60);
        locationRequest.setFastestInterval(5000*60);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Shows the enable-location dialog without a "never" option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> locationPendingResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        locationPendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates locationSettingsStates = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Only the resolvable case is acted on. It opens the system dialog with
                    // request code 1000, and all other statuses are ignored.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(AllBookCabs.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }
}
