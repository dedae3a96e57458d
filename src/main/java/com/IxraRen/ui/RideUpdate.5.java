package com.IxraRen.ui;

import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import com.IxraRen.R;
import com.IxraRen.quickview.HelperMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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
 * Screen that geocodes the typed from and to places, marks both ends on the map and requests a
 * route between them. A coordinate of 0 in mFromLat, mFromLon, mToLat or mToLon is read throughout
 * as "not found yet", so a real place on the equator or the prime meridian counts as missing.
 */
public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback {

    private ProgressBar mProgressBar;
    private String ridetype;
    private GoogleMap googleMap;
    Marker BMarker, AMarker;
    private String mOfficeRideType;
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLngBounds bounds = null;

    /**
     * Downloads the directions JSON off the UI thread and hands the text to ParserTask.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            try {
                // Only the first url is used. On any failure data stays "", and ParserTask still
                // runs with it.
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

    public void onMapReady() {
        try {
            // Getting fromLocation
            String fromLocation = mTxtFromLocation.getText().toString();
            // Getting toLocation
            String toLocation = mTxtToLocation.getText().toString();

            // Geocoding fromLocation
            if (fromLocation != null && !fromLocation.equals("")) {
                // Geocodes the from text through the web service on a worker thread.
                // doInBackground always returns null; the result goes only into mFromLat and
                // mFromLon.
                AsyncTask<String, Void, LatLng> taskFrom = new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... addresses) {
                        String address = Uri.encode(addresses[0]);

                        try {
                            HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=true");
                            HttpClient client = new DefaultHttpClient();
                            HttpResponse response;
                            StringBuilder stringBuilder = new StringBuilder();

                            try {
                                response = client.execute(httpGet);
                                HttpEntity entity = response.getEntity();
                                InputStream stream = entity.getContent();
                                int b;
                                // Each byte becomes one char, so a multi-byte UTF-8 sequence in a
                                // place name is not decoded as a single character.
                                while ((b = stream.read()) != -1) {
                                    stringBuilder.append((char) b);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());

                            // Any status other than OK, including zero results, leaves the
                            // coordinates unchanged so the platform geocoder can be tried.
                            if (jsonObject.getString("status").equals("OK")) {
                                JSONArray results;
                                results = jsonObject.getJSONArray("results");
                                // Only the first match is used, even when the service returns
                                // several.
                                jsonObject = results.getJSONObject(0);
                                JSONObject geo = jsonObject.getJSONObject("geometry");

                                JSONObject loccation = geo.getJSONObject("location");

                                mFromLat = Double.parseDouble(loccation.getString("lat"));
                                mFromLon = Double.parseDouble(loccation.getString("lng"));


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
                        if (mFromLat == 0 && mFromLon == 0) {
                            try {
                                String fromLoc= mTxtFromLocation.getText().toString();
                                // Geocoder is called on the UI thread here. An empty result list
                                // or an exception leaves the values at 0.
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
                        // Both geocoding tasks reach this check, and each finishes on the UI
                        // thread in any order. So the route is drawn by whichever task finishes
                        // last with all four values set. If both sides were already known, it can
                        // be drawn twice.
                        if ((mFromLat != 0 && mFromLon != 0) && (mToLat != 0 && mToLon != 0)) {
                            routeSuggestions();
                        } else {
                            try {
                                double latitude = mFromLat;
                                double longitude = mFromLon;
                                LatLng latLng = new LatLng(latitude, longitude);
                                // Zoom 20 is close to street level. If the from lookup also
                                // failed, this centres on 0,0.
                                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 20);  //The higher zoom, is more close to ground.
                                googleMap.moveCamera(center);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                };

                // Both tasks run on the thread pool, so the from and to lookups can overlap and
                // finish in either order.
                taskFrom.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fromLocation);
            }


            // Geocoding toLocation
            if (toLocation != null && !toLocation.equals("")) {

                // Same lookup as the from task, writing mToLat and mToLon.
                AsyncTask<String, Void, LatLng> taskTo = new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... addresses) {
                        String address = Uri.encode(addresses[0]);

                        try {
                            HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address=" + address + "&sensor=true");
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
                            }

                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());

                            // A status other than OK leaves mToLat and mToLon as they were.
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
                        // Mirrors the check in the from task. Either task may be the one that
                        // triggers routeSuggestions.
                        if ((mFromLat != 0 && mFromLon != 0) && (mToLat != 0 && mToLon != 0)) {
                            routeSuggestions();
                        } else {
                            try {
                                // Even when only the destination is missing, the camera is centred
                                // on the from point.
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
                // Started after the from task, but it may still finish first.
                taskTo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, toLocation);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. It can run more than once per lookup, so it first
     * removes the markers left by the previous run.
     */
    private synchronized void routeSuggestions() {

        try {
            // Old markers are removed only when both exist. A run that set just one of them leaves
            // that marker on the map.
            if (AMarker != null && BMarker != null) {
                AMarker.remove();
                BMarker.remove();
            }

            // This local builder, not the field of the same name, collects the points. Each call
            // therefore frames only the current pair.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (null != ridetype && ridetype.equals("N")) {

                if (mFromLat != 0 && mFromLon != 0) {
                    LatLng fromDriver = new LatLng(mFromLat, mFromLon);
                    // Both branches pick the same icon, so ride type G or C has no visible effect
                    // here.
                    if (null != mOfficeRideType && (mOfficeRideType.equalsIgnoreCase("G") || mOfficeRideType.equalsIgnoreCase("C"))) {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh_orng)));
                    } else {
                        AMarker = googleMap.addMarker(new MarkerOptions().position(fromDriver)
                                .title("From").snippet(mTxtFromLocation.getText().toString()).icon(BitmapDescriptorFactory.fromResource(R.drawable.offr_veh_orng)));
                    }
                } else {
                    // Starts both geocoding tasks again and returns at once. The marker below
                    // still uses the coordinates held now, which may be 0, and a later task may
                    // call this method again.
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



            // The builder always gets exactly two points, so build() has something to enclose.
            // When one side is still 0,0, the bounds stretch to that point.
            builder.include(new LatLng(mFromLat, mFromLon));
            builder.include(new LatLng(mToLat, mToLon));
            LatLngBounds bounds = builder.build();
            // The arguments are width 15, height 15 and padding -150, in that order, as the
            // four-argument newLatLngBounds takes them.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15, 15, -150));
            String url = null;

            // Each coordinate pair is passed as "lat,lon" text built from the double values, for
            // example "12.5,77.25".
            url = HelperMap.getMapsApiDirectionsUrl(mFromLat + "," + mFromLon, mToLat + "," + mToLon);

            // A null or blank url skips the directions download. The progress bar is still hidden
            // below.
            if (url != null && !url.trim().equals("")) {
                DownloadTask downloadTask = new DownloadTask();

                // Start downloading json data from Google Directions API
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url);
            }
            // Hidden as soon as the download is started, not when its result arrives.
            mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the whole body as one string, or "" when opening or reading fails. An IOException
     * can escape only from closing the stream in the finally block.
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
            // readLine drops line breaks. That does not change the meaning of the JSON, but
            // multi-line text values lose their newlines.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed here as well as by br.close(), so the stream is released even when reading
            // threw before that call.
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

}
