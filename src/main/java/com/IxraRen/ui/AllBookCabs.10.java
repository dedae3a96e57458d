package com.IxraRen.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.CHttpHandler;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private GoogleApiClient googleApiClient;
    private GoogleMap googleMap;
    private Button mBtm_Continue;
    private String mBookingType = "";
    private TextView gps_warningtxt;
    private TextView mcontact_text, mcontact_text_Airport;
    private AppCompatButton mgps_on_btn;
    private RelativeLayout gps_warning_lyt;
    private String cityLoc;


    public class getNotificationInfo extends AsyncTask<String, String, String> {

        private String mJsonData;
        private String mSubType = "notification";
        private String mMyRides = "ixraren";
        private String mData1;
        private String line;

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the endpoint and params[2] is read as well, so callers must pass at
            // least three arguments or this throws before the request starts.
            String url1 = params[0];
            String id = params[2];
            BufferedReader reader = null;
            try {
                CHttpHandler httpHandler = new CHttpHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<>(1);
                // Only the current user id is posted; params beyond the URL do not change the
                // request body.
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                HttpResponse httpresponse = httpHandler.POST(url1, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String IO_LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    // Each line gets the platform separator appended, so the stored text ends with
                    // one extra separator after the last line.
                    stringBuffer.append(line + IO_LINE_SEPARATOR);
                }
                reader.close();
                mJsonData = stringBuffer.toString();
            } catch (Exception | Error f) {
                // request failed; whatever was read before stays in mJsonData
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means the request failed before any body was read, so nothing is
            // stored and the badge falls back to whatever was saved on an earlier run.
            if (null != result) {
                ridecontroller.insertRide(mUserId, mMyRides, mSubType, result);
            }

            TextView emptyElement = ((TextView) findViewById(android.R.id.empty));
            // The stored entry is read back rather than using the result directly, so the badge
            // also reflects data saved earlier when this request returned nothing.
            mMyRides = ridecontroller.getAllData(mUserId, "ixraren", "notification");
            if (mMyRides != null) {
                if (mMyRides.length() > 25) {
                    // string decoded variable assigning here
                    try {
                        mData1 = JsonDataStringDecode(mMyRides);
                        // The decoded text must be a plain integer; anything else throws here, is
                        // caught below, and the badge is not updated.
                        notificationcount = Integer.parseInt(mData1);
                        updateNotificationsBadge(notificationcount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }



        }
    }

    private String mHomeLocation = "";
    private String mHome_Lat = "";
    private String mHome_Lng = "";
    private boolean mEditLocation = false;
    private String mSource;
    private ArrayList<CabPriceListDatum> mData;
    private FusedLocationProviderClient fusedLocationClient;
    private TextView msrc_loc2;

    /**
     * Splits a minute count into an advance-booking hint and puts it in the text view that matches
     * the booking type. For example "45" gives "45 mins", "120" gives "2 hrs", "61" gives "1 hr 1
     * mins" and "150" gives "2 hrs 30 mins". Null or empty input leaves both views untouched;
     * non-numeric input throws NumberFormatException to the caller.
     */
    public void getTimeFormat(String mFare_Time) {
        if (mFare_Time != null) {
            if (!mFare_Time.isEmpty()) {
                int actualtime;
                String time;
                Log.d("5687", mFare_Time);
                actualtime = Integer.parseInt(mFare_Time);

                if (actualtime < 60) {
                    time = "Get a guaranteed cab by scheduling " + actualtime + " mins in advance.";

                    // Point-to-point and airport bookings use mcontact_text; every other booking
                    // type, including the empty default, uses mcontact_text_Airport. Every branch
                    // below keeps this same split.
                    if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                        mcontact_text_Airport.setText(time);
                    } else {
                        mcontact_text.setText(time);
                    }

                }else if (actualtime >= 60) {
                    // A zero remainder means a whole number of hours, so the minutes part is left
                    // out of the message.
                    int result= actualtime % 60;
                    if (result == 0){
                        result = actualtime / 60;
                        // Exactly one hour takes the singular "hr"; two or more take "hrs".
                        if (result == 1){
                            time = "Get a guaranteed cab by scheduling "+result+" hr in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }else {
                            time = "Get a guaranteed cab by scheduling "+result+" hrs in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }

                    }else{
                        result = actualtime / 60;
                        if (result == 1){
                            time = "Get a guaranteed cab by scheduling "+result+" hr "+ actualtime % 60+" mins in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }else{
                            time = "Get a guaranteed cab by scheduling "+result+" hrs "+ actualtime % 60+" mins in advance.";
                            if (!mBookingType.equals("cab_p2p") && !mBookingType.equals("cab_airport")) {
                                mcontact_text_Airport.setText(time);
                            }else {
                                mcontact_text.setText(time);
                            }
                        }

                    }

                }
            }
        }
    }


    public int convertTimeToMinutes(String timeStr) {
        // the input is ignored; a fixed value is returned
        return 32;
    }

    private boolean isDropDownUp;

    private void OnLocationChange() {

    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    private void checkLocationStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Permission is checked before the providers, so a missing permission shows its own
        // warning even when GPS is off as well.
        if (!checkLocationPermission()) {
            Log.d("checklocstatus", "elseif exec");
            gps_warningtxt.setText("Location permission is denied. Enable it to get accurate location.");
            mgps_on_btn.setText("Enable");
            gps_warning_lyt.setVisibility(View.VISIBLE);
        } else if (!gpsEnabled && !networkEnabled) {
            gps_warningtxt.setText(getString(R.string.GPS_OFF_warning));
            mgps_on_btn.setText("Turn ON");
            gps_warning_lyt.setVisibility(View.VISIBLE);
        } else {
            gps_warning_lyt.setVisibility(View.GONE);
        }
    }


    /**
     * Asks Play services whether the device settings meet a high-accuracy, 10-second request, and
     * if not, shows the system dialog that lets the user change them.
     */
    private void promptEnableLocation() {
        LocationRequest locationRequest;
        // The builder form is used on Android 12 and later; older versions keep the create-and-set
        // form with the same priority and interval.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationRequest = new LocationRequest.Builder(10000).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build();
        } else {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10000);
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // On success the warning banner is refreshed, because settings may now allow location.
        task.addOnSuccessListener(this, response -> checkLocationStatus());
        task.addOnFailureListener(this, e -> {
            // Only resolvable failures can show the settings dialog; any other failure is ignored
            // and the banner stays as it is.
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(AllBookCabs.this, 101);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    private boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestLocationPermission() {

        // Request code 102 must match the check in onRequestPermissionsResult, or the result is
        // not handled.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 102);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            Log.d("onrequestlocpermission", "permission: " + Arrays.toString(grantResults));
            // An empty grant array happens when the request is interrupted, and it counts as a
            // denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationStatus();
            } else {
                gps_warningtxt.setText("Location permission is denied. Enable it to get accurate location.");
                gps_warning_lyt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Geocodes a typed address and moves the map to it. The answer is written to the pickup or
     * drop coordinates depending on which field is active.
     */
    private void moveLocPickerToInputAddress(String address) {
        try {
            String apiKey = RAPreferenceManager.getString("consumer_id", getApplicationContext());
            RequestQueue requestQueue = Volley.newRequestQueue(AllBookCabs.this);

            // The address is URL-encoded as UTF-8 so spaces and symbols do not break the query
            // string.
            String url = "https://maps.googleapis.com/maps/api/geocode/json?address="
                    + URLEncoder.encode(address, "UTF-8") +
                    "&key=" + apiKey;

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        try {
                            JSONArray results = response.getJSONArray("results");
                            LatLng bestLatLng = null;

                            // The first precise result wins, even if a less precise result comes
                            // earlier in the list.
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject result = results.getJSONObject(i);
                                JSONObject geometry = result.getJSONObject("geometry");
                                String locationType = geometry.getString("location_type");
                                JSONArray types = result.getJSONArray("types");

                                if (isPrecise(locationType, types)) {
                                    JSONObject loc = geometry.getJSONObject("location");
                                    bestLatLng = new LatLng(loc.getDouble("lat"), loc.getDouble("lng"));
                                    break;
                                }
                            }

                            // With no precise match, the first result is used as a fallback; a
                            // toast is shown only when the results list is empty.
                            if (bestLatLng == null && results.length() > 0) {
                                JSONObject loc = results.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
                                bestLatLng = new LatLng(loc.getDouble("lat"), loc.getDouble("lng"));
                            }

                            if (bestLatLng != null) {
                                // isDropDownUp chooses the target: false updates the pickup
                                // coordinates, true updates the drop coordinates.
                                if (!isDropDownUp) {
                                    mFromLat = bestLatLng.latitude;
                                    mFromLon = bestLatLng.longitude;
                                } else {
                                    mToLat = bestLatLng.latitude;
                                    mToLon = bestLatLng.longitude;
                                }
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bestLatLng, 17));
                            } else {
                                Toast.makeText(this, "No precise location found.", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                    });

            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result counts as precise when its location type is ROOFTOP or its types include premise or
     * street_address, compared without regard to case.
     */
    private boolean isPrecise(String locationType, JSONArray types) throws JSONException {
        if ("ROOFTOP".equalsIgnoreCase(locationType)) {
            return true;
        }
        for (int i = 0; i < types.length(); i++) {
            String type = types.getString(i);
            if ("premise".equalsIgnoreCase(type) || "street_address".equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    private void checkLocationPermissionAndMoveCamera() {
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // This is called only after the permission check above passes, since enabling the
            // my-location layer without it throws SecurityException.
            googleMap.setMyLocationEnabled(true);
            buildGoogleApiClient2();
            googleApiClient.connect();
            moveCameraToCurrentLocation();
        } else {
            // The camera moves to a default spot before the permission prompt, so the map is not
            // left blank while the user decides.
            moveCameraToDefaultLocation();
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    102);
        }
    }

    private void moveCameraToCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            buildGoogleApiClient2();
            googleApiClient.connect();
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        // getLastLocation can succeed with null, for example when no fix is
                        // cached; the default location is used in that case.
                        if (location != null) {
                            onLocationChanged(location);
                        } else {
                            moveCameraToDefaultLocation();
                        }
                    });
        }
    }

    private void moveCameraToDefaultLocation() {
        try {
            // When no home location is saved, or the user is editing, and no city is known either,
            // the method returns early and does not fill the source fields.
            if (mHomeLocation == null || mHomeLocation.equals("") || mEditLocation) {
                if (cityLoc == null || cityLoc.equalsIgnoreCase("")) {
                    // While editing, the camera and the Continue button are left as they are.
                    if (!mEditLocation) {
                        LatLng latLng = new LatLng(12.9715987, 77.5945627);
                        Log.d("", "latLng : else hard coded");
                        CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                        googleMap.moveCamera(cameraUpdates);
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            // A latitude of "0.0", empty or null counts as unset and falls back to the fixed
            // coordinates.
            if (mHome_Lat == null || mHome_Lat.equals("0.0") || mHome_Lat.equals("")) {
                LatLng latLng = new LatLng(12.9715987, 77.5945627);
                Log.d("", "latLng : hard coded");
                CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                googleMap.moveCamera(cameraUpdates);
            } else {
                LatLng latLng = new LatLng(Double.parseDouble(mHome_Lat), Double.parseDouble(mHome_Lng));
                Log.d("", "latLng : not hard coded");
                CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                googleMap.moveCamera(cameraUpdates);
            }
            System.out.println("5555555" + mHomeLocation);
            Log.d("srcloc", "3313");
            msrc_loc.setText(mHomeLocation);
            msrc_loc2.setText(mSource = mHomeLocation);
            // If mHome_Lat is empty this parse throws; the catch below stops the method after the
            // camera has already moved, so the source coordinates keep their earlier values.
            mFromLat = Double.parseDouble(mHome_Lat);
            mFromLon = Double.parseDouble(mHome_Lng);
            mBtm_Continue.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class CabPriceList_ViewHolder extends RecyclerView.ViewHolder {

        final TextView mVeh_Model,mFuelText;
        final TextView mVeh_Fare;
        final ImageView mVeh_Img;
        final ImageView mVeh_Fare_Info;
        RelativeLayout mPrice_Detail_lyt;
        public RelativeLayout mVeh_detail_Layout;
        private final RelativeLayout mPriceInfo;

        CabPriceList_ViewHolder(View view) {
            super(view);
            mVeh_detail_Layout = view.findViewById(R.id.mVeh_detail_Layout);
            mVeh_Model = view.findViewById(R.id.veh_txt);
            mFuelText = view.findViewById(R.id.fuel_txt);
            mVeh_Fare = view.findViewById(R.id.veh_fare);
            mVeh_Fare_Info = view.findViewById(R.id.price_info);
            mVeh_Img = view.findViewById(R.id.veh_img);
            mPriceInfo = view.findViewById(R.id.mPriceInfo);

            mPrice_Detail_lyt = view.findViewById(R.id.price_detail_lyt);

        }

    }

    private class CabPriceList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;

        CabPriceList_ViewAdapter(ArrayList<CabPriceListDatum> data, Context context) {
            // The adapter writes the list into the activity's mData field, so the activity and the
            // adapter share one list reference.
            mData = data;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view holder is built only when the adapter's context is this activity; in any
            // other case onCreateViewHolder returns null.
            if (context instanceof AllBookCabs) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookcab_vehicle_list_item, parent, false);
                return new CabPriceList_ViewHolder(view);
            }
            return null;
        }

    }
}
