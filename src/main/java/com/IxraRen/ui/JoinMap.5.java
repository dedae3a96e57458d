package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HelperMap;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class JoinMap  extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
	private double SrcLat,SrcLon, DestLat,DestLon;
    GoogleMap googleMap;
    private LatLng latLng_src, latLng_dest;
    private GoogleApiClient googleApiClient;
    private ProgressBar mProgressBar;
    private FrameLayout Vehicles_lyt_new;


    private String mVehicleSeqId,mVehicleKind,mVeh_AddCode,mInsuranceStatus,mInsuranceId,mInsuredCompanyName;
    private EditText mVeh_Capacity;

    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // The key parameter is read from the consumer_id preference on every call. sensor=false is
        // added between the destination and the key.
        String sensor = "key=" + RAPreferenceManager.getString("consumer_id",getApplicationContext());
        String parameters = str_origin + "&" + str_dest + "&sensor=false&"+sensor;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }
    /**
     * Failures are printed and swallowed, so an empty string means the request or read failed.
     * Only closing the stream can throw IOException to the caller.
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
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            // On success the reader is closed here; the finally block still closes the underlying
            // stream and disconnects.
            br.close();

        } catch (Error | Exception e) {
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

    void showDialogBox2(String msg,int exptime) {

        final AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        alertDialog1.setTitle("Message");
        alertDialog1.setIcon(R.drawable.info1);
        alertDialog1.setMessage(msg);
        alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Only exptime of -1 opens VehicleUpdate for an insurance update. Any other value
                // just closes the dialog. The result returns under VEH_INS_ADD.
                if (exptime == -1) {
                    Intent vehicleUpdate = new Intent(JoinMap.this, VehicleUpdate.class);
                    vehicleUpdate.putExtra("mGroupID", mGroupId);
                    vehicleUpdate.putExtra("fbid", mFbId);
                    vehicleUpdate.putExtra("vehicleSeqId", mVehicleSeqId);
                    vehicleUpdate.putExtra("vehicletype", mVehicleType);
                    vehicleUpdate.putExtra("vehiclemodel", mVehName);
                    vehicleUpdate.putExtra("vehicleregno", mVehRegNo);
                    vehicleUpdate.putExtra("capacity", mVehCapacity);
                    vehicleUpdate.putExtra("rc_url", mRcUrl);
                    vehicleUpdate.putExtra("insurance_url", mInsuranceUrl);
                    vehicleUpdate.putExtra("insurance_expiry_date", mVehicleInsurerExpiryDate);
                    vehicleUpdate.putExtra("insurance_id", mInsuranceId);
                    vehicleUpdate.putExtra("insured_company_name", mInsuredCompanyName);
                    vehicleUpdate.putExtra("insurer_name",mVehicleInsurerName);
                    vehicleUpdate.putExtra("vehicle_owner_name", mVehicleOwnerName);

                    vehicleUpdate.putExtra("vehicle_kind", mVehicleKind);
                    vehicleUpdate.putExtra("insurance_status", mInsuranceStatus);

                    // The extra's key and value are the same string, so the receiving screen can
                    // check that the key is present.
                    vehicleUpdate.putExtra("Insurance_Update_Key", "Insurance_Update_Key");
                    startActivityForResult(vehicleUpdate, VEH_INS_ADD);
                }
                alertDialog1.dismiss();

            }
        });

        alertDialog1.show();

    }
    protected synchronized void buildGoogleApiClient() {

        // The client is built and connected only once. The settings check below runs on every call
        // and uses the existing client.
        if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                        .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
                googleApiClient.connect();
           }
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates arrive at about 30 seconds, and never faster than every 5 seconds. These
            // values feed only the settings check.
            locationRequest.setInterval(30 * 1000);
           locationRequest.setFastestInterval(5 * 1000);

           LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // setAlwaysShow asks for the resolution dialog to appear even if the user declined it
            // before.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
           result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
              @Override
               public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                  switch (status.getStatusCode()) {
                       case LocationSettingsStatusCodes.SUCCESS:
                          // All location settings are satisfied. The client can initialize location
                           // requests here.
                           CheckPermission();
                       break;
                       case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                           // a dialog.
                           try {
                               // Show the dialog by calling startResolutionForResult(),
                               // and check the result in onActivityResult().
                                status.startResolutionForResult(
                                       JoinMap.this,1000);
                           } catch (IntentSender.SendIntentException e) {
                               // Ignore the error.
                           }
                            break;
                        // When the settings cannot be changed, the permission is still requested,
                        // so the map can work with whatever location is available.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                           // settings so we won't show the dialog.
                            CheckPermission();
                            break;
                        }
                    }
                });
        }

    public void CheckPermission(){
        // The request is made only when neither fine nor coarse location is granted. Either one is
        // enough to skip it. Request code 1 is handled in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        }
    }
    // Handles the results of the location settings dialog and the vehicle screens.
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one passed to startResolutionForResult in buildGoogleApiClient.
        // When the user turns location on, the permission request follows the same path as
        // CheckPermission.
        if(requestCode == 1000)
        {
            try
            {
                // A cancelled settings dialog leads to no permission request, so the my-location
                // layer stays off.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                        }
                        break;

                }
            }catch (Error | Exception e2)
            {
                e2.printStackTrace();
            }

        }
        else
        {

            try{

                // Both vehicle add and insurance add results are handled the same way: update the
                // fields and reload the user's vehicles.
                if(requestCode == VEH_ADD || requestCode == VEH_INS_ADD)
                {
                    switch (resultCode){
                        case Activity.RESULT_OK:
                            // On RESULT_OK the returned extras overwrite every vehicle field. Keys
                            // missing from the bundle set their field to null.
                            Bundle Vehbundle = data.getExtras();
                            mVehRegNo = Vehbundle.getString("vehicle_reg");
                            mVehCapacity = Vehbundle.getString("vehicle_cap");
                            mVehicleType = Vehbundle.getString("vehicle_type");
                            mVehicleInsurerName = Vehbundle.getString("vehicle_insurer");
                            mResponseCode = Vehbundle.getString("Response_Code");
                            mVehicleSeqId = Vehbundle.getString("vehicleSeqId");
                            mVehName = Vehbundle.getString("vehiclemodel");
                            mRcUrl= Vehbundle.getString("rc_url");
                            mInsuranceUrl= Vehbundle.getString("insurance_url");
                            mInsuranceId= Vehbundle.getString("insurance_id");
                            mInsuredCompanyName= Vehbundle.getString("insured_company_name");
                            mVehicleOwnerName= Vehbundle.getString("vehicle_owner_name");
                            mVehicleKind= Vehbundle.getString("vehicle_kind");
                            // The expiry date arrives as dd-MMM-yyyy with English month names and
                            // is stored as yyyy-MM-dd. For example, 05-Mar-2024 becomes
                            // 2024-03-05. If parsing fails, the raw string is kept. If it is null,
                            // the previous value stays.
                            String temp = Vehbundle.getString("insurance_expiry_date");
                            try {
                                if(temp!=null) {
                                    Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(temp);
                                    String newstring = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    mVehicleInsurerExpiryDate=newstring;
                                }
                            } catch (Error | Exception e1) {
                                mVehicleInsurerExpiryDate = Vehbundle.getString("insurance_expiry_date");
                                e1.printStackTrace();
                            }

                            try {
                                // A Default_Vehicles extra with any value makes the
                                // default-vehicle message appear.
                                if(Vehbundle.getString("Default_Vehicles")!=null)
                                    CustomDialogBox(getString(R.string.default_msg));
                            } catch (Error | Exception e) {

                            }
                            try{
                                AsyncTask<Object, Void, Void> mProfileAsyncTask = new AsyncTask<Object, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Object... arg0) {

                                        getUserVehicles(urlUserVehicle);
                                        return null;
                                    }
                                };
                                mProfileAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }catch (Error | Exception e3)
                            {
                                e3.printStackTrace();
                            }

                            break;
                        case Activity.RESULT_CANCELED:

                            break;
                    }
                }
                else if(requestCode == 11) {
                    switch (resultCode){
                        case Activity.RESULT_OK:
                            try{
                                Bundle bundle1 = data.getExtras();
                                // Seat_Left replaces the capacity text only when it is present and
                                // non-empty; any failure, such as missing extras, is ignored.
                                if(bundle1.getString("Seat_Left")!=null && !bundle1.getString("Seat_Left").equals(""))
                                mVeh_Capacity.setText(bundle1.getString("Seat_Left"));
                            }catch (Exception e)
                            {

                            }


                            // The vehicle list is hidden and the spinner shown while
                            // getUserVehicles reloads the list in the background.
                            Vehicles_lyt_new.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            try{
                               // The default-vehicle call is skipped when no add code was recorded
                               // or when it equals the given code. The field is cleared further
                               // down, so each result from request 11 uses the code at most once.
                               if(mVeh_AddCode!=null && !mVeh_AddCode.equals("1211")){
                                   new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SetDefaultVehicles(mVehicleSeqId);
                                        }
                                   }).start();
                            }
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            try {
                                AsyncTask<Object, Void, Void> mProfileAsyncTask = new AsyncTask<Object, Void, Void>() {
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
                                mProfileAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reset after use so that a later result from request 11 does not
                            // reuse the code.
                            mVeh_AddCode = null;
                            break;
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }catch (Error | Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Only request code 1, from CheckPermission, enables the my-location layer. It also
            // needs the map to be ready; if the map is null at this point the layer is not enabled
            // here.
            if (requestCode == 1) {
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Geocoder gcd = new Geocoder(this, Locale.getDefault());

                    if (googleMap != null) {
                        try {
                            // The permission is checked again just before setMyLocationEnabled,
                            // which requires a granted location permission.
                            if (ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                googleMap.setMyLocationEnabled(true);
                            }

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    if (requestCode == 1) {
                        try {
                            int granted_res = grantResults[0];

                        }catch (Error | Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Error | Exception e)
        {
            e.printStackTrace();
        }
    }
    private void getLocationLat_Lng() {
        final Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try
        {
            // With no source text, no lookup is made and SrcLat keeps its value, so the route is
            // not drawn from this path.
            if(mSourceLoc!=null){
                new AsyncTask<String, Void, LatLng>() {

                    @Override
                    protected LatLng doInBackground(
                            String... params) {
                        LatLng p1 = null;
                        String url = "http://maps.google.com/maps/api/geocode/json?address="
                                + Uri.encode(params[0]) + "&sensor=true";

                        try {
                            HttpGet get = new HttpGet(url);
                            HttpClient client = new DefaultHttpClient();

                            StringBuilder stringBuilder = new StringBuilder();
                            try {
                                HttpResponse httpResponse = client.execute(get);
                                HttpEntity entity = httpResponse.getEntity();
                                InputStream stream = entity.getContent();
                                int b;
                                // The body is read one byte at a time and each byte is cast to a
                                // char, so only single-byte text is reproduced as sent.
                                while ((b = stream.read()) != -1) {
                                    stringBuilder.append((char) b);
                                }

                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }

                            // If the request failed, the builder is empty and this constructor
                            // throws. The outer catch then leaves the coordinates at their
                            // previous values.
                            JSONObject object = new JSONObject(
                                    stringBuilder.toString());

                            if(object.getString("status").equals("OK")){
                                JSONArray jsonArray = object.getJSONArray("results");

                                // Only the first match is used. An OK status with an empty results
                                // array throws here and is caught below, leaving the coordinates
                                // unchanged.
                                JSONObject first_item_json = jsonArray.getJSONObject(0); //accessing the first result
                                JSONObject geometry_json_item = first_item_json.getJSONObject("geometry");
                                JSONObject location_json = geometry_json_item.getJSONObject("location");
                                // The result is written straight to the fields rather than
                                // returned; p1 stays null, so onPostExecute reads SrcLat and
                                // SrcLon instead of its argument.
                                SrcLat = Double.parseDouble(location_json.getString("lat"));
                                SrcLon = Double.parseDouble(location_json.getString("lng"));
                            }

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        return p1;
                    }

                    @Override
                    protected void onPostExecute(LatLng result) {
                        super.onPostExecute(result);
                        try {
                            // A zero latitude or longitude is treated as "not found": it is the
                            // field default and stays zero when the web lookup fails or returns a
                            // non-OK status. Only then is the device Geocoder tried, limited to
                            // one match.
                            if(SrcLat==0 || SrcLon==0)
                            {
                                List<Address> addresses = gcd.getFromLocationName(mSourceLoc, 1);
                                if (addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    SrcLat = address.getLatitude();
                                    SrcLon = address.getLongitude();

                                }

                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        // Both geocode tasks run in parallel on the thread pool and either may
                        // finish last, so each one checks that both latitudes are non-zero before
                        // drawing; whichever completes second triggers setPolyline.
                        if (SrcLat!=0 && DestLat!=0) {
                            setPolyline();
                        }

                    }


                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mSourceLoc);

            }
        }
        catch (Error | Exception e) {
            e.printStackTrace();
            // This fallback runs only if starting the task itself throws; errors inside the task
            // are caught there and never reach this block. The helper returns latitude and
            // longitude as strings in index 0 and 1.
            String[] apply = HelperMap.getCustomLocLatLong(this,mSourceLoc.trim());
            if (apply!=null) {
                if(googleMap!=null){
                    if(apply!=null){
                        SrcLat = Double.parseDouble(apply[0]);
                        SrcLon = Double.parseDouble(apply[1]);
                        latLng_src= new LatLng(SrcLat,SrcLon);
                    }
                }
            }
        }
        if(mDestLoc!=null){
            try
            {
                new AsyncTask<String, Void, LatLng>() {

                    @Override
                    protected LatLng doInBackground(
                            String... params) {
                        LatLng p1 = null;
                        String url = "http://maps.google.com/maps/api/geocode/json?address="
                                + Uri.encode(params[0]) + "&sensor=true";

                        try {
                            HttpGet get = new HttpGet(url);
                            HttpClient client = new DefaultHttpClient();

                            StringBuilder stringBuilder = new StringBuilder();
                            try {
                                HttpResponse httpResponse = client.execute(get);
                                HttpEntity entity = httpResponse.getEntity();
                                InputStream stream = entity.getContent();
                                int b;
                                while ((b = stream.read()) != -1) {
                                    stringBuilder.append((char) b);
                                }

                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }

                            JSONObject object = new JSONObject(
                                    stringBuilder.toString());

                            if(object.getString("status").equals("OK")){
                                JSONArray jsonArray = object.getJSONArray("results");

                                JSONObject first_item_json = jsonArray.getJSONObject(0); //accessing the first result
                                JSONObject geometry_json_item = first_item_json.getJSONObject("geometry");
                                JSONObject location_json = geometry_json_item.getJSONObject("location");
                                // As with the source, the coordinates reach onPostExecute through
                                // DestLat and DestLon, not through the returned value.
                                DestLat = Double.parseDouble(location_json.getString("lat"));
                                DestLon = Double.parseDouble(location_json.getString("lng"));
                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        return p1;
                    }

                    @Override
                    protected void onPostExecute(LatLng result) {
                        super.onPostExecute(result);
                        try {
                            // Same zero-as-missing rule as the source: the Geocoder fallback runs
                            // only if the web lookup left DestLat or DestLon at zero.
                            if(DestLat==0 || DestLon==0)
                            {
                                List<Address> addresses = gcd.getFromLocationName(mDestLoc, 1);
                                if (addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    DestLat = address.getLatitude();
                                    DestLon = address.getLongitude();
                                }
                            }
                        } catch (Error | Exception e) {
                        }

                        // Mirrors the source task's check, so the route is drawn once both ends
                        // are known, regardless of which lookup returns last.
                        if (SrcLat!=0 && DestLat!=0) {
                            setPolyline();
                        }

                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mDestLoc);

            }
            catch (Error | Exception e) {
                e.printStackTrace();
                String[] apply = HelperMap.getCustomLocLatLong(JoinMap.this,mDestLoc.trim());
                if (apply!=null) {
                    if(googleMap!=null){
                        if(apply!=null){
                            DestLat = Double.parseDouble(apply[0]);
                            DestLon = Double.parseDouble(apply[1]);
                            latLng_dest= new LatLng(DestLat,DestLon);
                        }
                    }
                }
            }
        }

    }
}
