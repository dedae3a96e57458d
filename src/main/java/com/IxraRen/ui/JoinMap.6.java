package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinMap extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    GoogleMap googleMap;
    private LatLng latLng_pkup, latLng_drop;

    private RequestQueue mQueue;

    private Marker marker1;
    private Marker marker2;

    private ProgressBar mProgressBar;

    private Spinner mSpinner_Veh_type;
    private ProgressDialog pDialog;

    private View mTab_view1, mTab_view2;
    private EditText mVeh_RegNo, mVeh_Model;
    private EditText mVeh_Capacity;
    private Button mVeh_Save;

    private LinearLayout mVehicles_lyt1;
    private RelativeLayout mVehicles_lyt2;

    HashMap<String, ImageView> DeleteVehicle = new HashMap<String, ImageView>();
    HashMap<ArrayList<String>, ImageView> ChangeVehicle = new HashMap<ArrayList<String>, ImageView>();

    private String mVehicleSeqId2, mVehRegNo2, mVehicleType2, mVehicleKind2, mVehName2, mInsuranceId2, mInsurerName2, mInsuredCompanyName2,
            mInsuranceExpiryDate2, mInsurance_Url2, mRc_Url2, mEmissionId2, mEmission_Date2, mEmission_Date, mEmission_img_url, mEmissionStatus2,
            mEmission_img_url2, mVehicleKind, mVehicleSeqId, mEmissionId, mInsuranceId, mInsurerName, mInsuredCompanyName, mInsuranceExpiryDate,
            mInsurance_Url, mRc_Url;
    private TextView mIns_txt, mPucc_txt;
    private String mVeh_AddCode;
    private TextView mVeh_DetailTxt;
    private String mFrom_Location, mTo_Location;
    private double mFromLat_drop, mFromLon_drop;

    /**
     * Looks up the pickup (mFrom_Location) and drop (mTo_Location) text as coordinates in two
     * separate background tasks. Results go into fields, not the task result. Whichever task
     * finishes second has both points and draws the markers. A coordinate of exactly 0 is taken to
     * mean "not found yet".
     */
    private void getLocationLat_Lng2() {
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try {
            if (mFrom_Location != null) {
                new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... params) {
                        // Encoding the address keeps spaces, commas and ampersands in free-text
                        // places from breaking the query string.
                        String address = Uri.encode(params[0]);
                        try {
                            String a = "http://maps.google.com/maps/api/geocode/json?address=";
                            String b = "&sensor=true";
                            HttpGet httpGet = new HttpGet(a + address + b);
                            HttpClient client = new DefaultHttpClient();
                            HttpResponse response;
                            StringBuilder stringBuilder = new StringBuilder();
                            try {
                                response = client.execute(httpGet);
                                HttpEntity entity = response.getEntity();
                                InputStream stream = entity.getContent();
                                int b1;
                                // Each byte is appended as its own char. Multi-byte UTF-8 text in
                                // the reply becomes several chars, but the JSON keys read below
                                // are plain ASCII and still parse.
                                while ((b1 = stream.read()) != -1) {
                                    stringBuilder.append((char) b1);
                                }
                            } catch (Error | Exception e) {
                                e.printStackTrace();

                            }
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(stringBuilder.toString());
                                // Only an "OK" status is used, and then only the first result.
                                // Other statuses leave the coordinates untouched so the Geocoder
                                // fallback can try.
                                if (jsonObject.getString("status").equals("OK")) {

                                    JSONObject location;

                                    location = jsonObject.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");

                                    // These fields are written on the background thread and read
                                    // in onPostExecute on the main thread. AsyncTask runs
                                    // onPostExecute after doInBackground returns.
                                    mFromLat = Double.parseDouble(location.getString("lat"));
                                    mFromLon = Double.parseDouble(location.getString("lng"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Error | Exception e) { e.printStackTrace();}
                        // The result is always null. The coordinates are handed over through the
                        // fields, so latLng1 in onPostExecute is never used.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(LatLng latLng1) {
                        super.onPostExecute(latLng1);
                        try {
                            // Falls back to the platform Geocoder, asking for one match, when the
                            // web lookup left either value at 0. This call runs on the main thread
                            // and may block it.
                            if (mFromLat == 0 || mFromLon == 0) {
                                List<Address> addresses;
                                addresses = gcd.getFromLocationName(mFrom_Location, 1);
                                if (addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    mFromLat = address.getLatitude();
                                    mFromLon = address.getLongitude();
                                }
                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }
                        if (mFromLat != 0 && mFromLon_drop != 0){
                            latLng_pkup = new LatLng(mFromLat, mFromLon);
                            latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);


                            // On the first draw the markers are still null. The exception is
                            // swallowed so the new markers are still added. Removing the old ones
                            // first keeps exactly one pickup and one drop marker on the map.
                            try {
                                marker1.remove();
                                marker2.remove();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The blue icon marks pickup and the orange icon marks drop. Both
                            // tasks use the same pair, so the colours stay consistent whichever
                            // finishes last.
                            marker1 = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng_pkup)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_blue)));
                            marker2 = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng_drop)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mFrom_Location);
            }
        } catch (Error | Exception e) { e.printStackTrace(); }

        if (mTo_Location != null) {
            try {
                new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... params) {
                        String address = Uri.encode(params[0]);
                        try {
                            String a = "http://maps.google.com/maps/api/geocode/json?address=";
                            String b = "&sensor=true";
                            HttpGet httpGet = new HttpGet(a + address + b);
                            HttpClient client = new DefaultHttpClient();
                            HttpResponse response;
                            StringBuilder stringBuilder = new StringBuilder();
                            try {
                                response = client.execute(httpGet);
                                HttpEntity entity = response.getEntity();
                                InputStream stream = entity.getContent();
                                int b1;
                                while ((b1 = stream.read()) != -1) {
                                    stringBuilder.append((char) b1);
                                }
                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(stringBuilder.toString());
                                if (jsonObject.getString("status").equals("OK")) {

                                    JSONObject location;

                                    location = jsonObject.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");

                                    // The drop lookup writes its own _drop fields, so the two
                                    // tasks never overwrite each other's coordinates.
                                    mFromLat_drop = Double.parseDouble(location.getString("lat"));
                                    mFromLon_drop = Double.parseDouble(location.getString("lng"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(LatLng latLng1) {
                        super.onPostExecute(latLng1);
                        try {
                            // Same fallback as for pickup, but any failure here is discarded
                            // silently.
                            if (mFromLat_drop == 0 || mFromLon_drop == 0) {
                                List<Address> addresses;
                                addresses = gcd.getFromLocationName(mTo_Location, 1);
                                if (addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    mFromLat_drop = address.getLatitude();
                                    mFromLon_drop = address.getLongitude();
                                }
                            }
                        } catch (Error | Exception e) {}
                        // Draws only once both pickup and drop latitudes are non-zero, so a single
                        // resolved point shows no markers.
                        if (mFromLat != 0 && mFromLat_drop != 0) {
                            latLng_pkup = new LatLng(mFromLat, mFromLon);
                            latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);

                            try {
                                marker1.remove();
                                marker2.remove();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            marker1 = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng_pkup)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_blue)));
                            marker2 = googleMap.addMarker(new MarkerOptions()
                                    .position(latLng_drop)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mTo_Location);
            } catch (Error | Exception e) {e.printStackTrace();}
        }
    }

    @Override
    public void getUserVehicles(String url) {
        Log.d("url and email", url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing the vehicle list is moved off the main thread. Volley delivers
                        // onResponse on the main thread.
                        new vehicleResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) { e.printStackTrace();}
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The user id is re-read from preferences on every request, so a changed login is
                // picked up without restarting the screen.
                mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                params.put("user_id", mUserId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The timeout is CHTTPAddress.RETRY_POLICY milliseconds. With a max retry count of -1,
        // Volley's retry check (count <= max) fails at once, so the request is never retried.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        // Tagging with the application context lets every request carrying that tag be cancelled
        // together through the queue.
        postRequest.setTag(getApplicationContext());
        mQueue.add(postRequest);
    }

    /**
     * Volley's form encoder cannot encode a null value, so nulls are replaced with "". Replacing
     * the value of an existing key is not a structural change, so the loop does not throw
     * ConcurrentModificationException. Example: {"group_id": null} is sent as group_id=.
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
     * Fetches the default and maximum capacity values for bike, car and SUV, always reading the
     * entry keyed "2". The vehicle list is then rebuilt through setVehicles().
     */
    private void getRideCost(String url) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject max_data_obj = null;
                        JSONObject def_obj = null;
                        try {
                            JSONObject Jobject = new JSONObject(response);
                            JSONObject data_obj = Jobject.getJSONObject("data");
                            max_data_obj = data_obj.getJSONObject("max_data");
                            def_obj = data_obj.getJSONObject("default_data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // If the response could not be parsed, def_obj is still null. The
                            // NullPointerException is caught, the capacity fields keep their
                            // earlier values, and setVehicles() still runs.
                            if (def_obj.length() > 0) {
                                JSONObject obj_bike = def_obj.getJSONObject("bike");
                                bike_cap = obj_bike.getString("2");

                                JSONObject obj_car = def_obj.getJSONObject("car");
                                car_cap_2 = obj_car.getString("2");

                                JSONObject obj_suv = def_obj.getJSONObject("suv");
                                suv_cap_2 = obj_suv.getString("2");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Handled separately from the default block, so a missing "max_data"
                            // does not stop the defaults from being applied.
                            if (max_data_obj.length() > 0) {
                                JSONObject obj_bike = max_data_obj.getJSONObject("bike");
                                bike_cap_max = obj_bike.getString("2");

                                JSONObject obj_car = max_data_obj.getJSONObject("car");
                                car_cap_max = obj_car.getString("2");

                                JSONObject obj_suv = max_data_obj.getJSONObject("suv");
                                suv_cap_max = obj_suv.getString("2");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        setVehicles();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null) {
                                System.out.println("Error: " + error.getMessage());
                            } else {
                                Toast.makeText(JoinMap.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) { e.printStackTrace();}
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // "PUBLIC" (any case) asks for the "ride" config without group fields. Every other
                // value, including a null group, asks for "workplace" with group_id and an empty
                // route_id. A null group_id becomes "" through checkParams.
                if (mGroupId != null && mGroupId.equalsIgnoreCase("PUBLIC")) {
                    mConfigType = "ride";
                } else {
                    mConfigType = "workplace";
                    params.put("group_id", mGroupId);
                    params.put("route_id", "");
                }
                params.put("config_type", mConfigType);
                // "1" asks the server to include default_data alongside max_data.
                params.put("get_default_values", "1");
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    /**
     * Copies the vehicle held in the "2" fields into the active fields the rest of the screen
     * reads. Both sets then refer to the same strings.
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
        } catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Requires the spinner's adapter to be an ArrayAdapter; any other adapter throws
     * ClassCastException. The value is matched with equals against the adapter's items.
     */
    public void setSpinnerValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        spinner.setSelection(((ArrayAdapter) adapter).getPosition(value));
    }

    public void getAddVehicleLimit(String url) {
        Log.d("JSON", url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jResponse = new JSONObject(String.valueOf(response));
                            mVeh_AddCode = jResponse.getString("code");
                            String message = jResponse.getString("message");
                            // Code "1211" lets the user add another vehicle, and the form is reset
                            // to a blank "Add Vehicle" state. Any other code shows the server
                            // message instead.
                            if (mVeh_AddCode != null && mVeh_AddCode.equals("1211")) {
                                mTab_view1.setVisibility(View.VISIBLE);
                                mTab_view2.setVisibility(View.GONE);
                                mVehicles_lyt1.setVisibility(View.VISIBLE);
                                mVehicles_lyt2.setVisibility(View.GONE);
                                mVeh_Model.setText("");
                                mVeh_RegNo.setText("");
                                // Capacity restarts at "0" rather than empty, so later numeric
                                // parsing of this field sees a number.
                                mVeh_Capacity.setText("0");
                                mVeh_Save.setText("Next");
                                mVeh_DetailTxt.setText("Add Vehicle");

                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));

                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));
                                // "Select" must be an item of the vehicle-type adapter for the
                                // placeholder to be chosen.
                                setSpinnerValue(mSpinner_Veh_type, "Select");

                                try {
                                    if (DeleteVehicle != null && DeleteVehicle.size() > 0) {
                                        for (Map.Entry<String, ImageView> entry : DeleteVehicle.entrySet()) {
                                            ImageView imgv = entry.getValue();
                                            if (!entry.getKey().equals("Add Vehicle") && entry.getKey().equals("Add Vehicle")) {
                                                imgv.setVisibility(View.VISIBLE);
                                            } else {
                                                imgv.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (ChangeVehicle != null && ChangeVehicle.size() > 0) {
                                        for (Map.Entry<ArrayList<String>, ImageView> entry : ChangeVehicle.entrySet()) {
                                            // Index 0 of the key list holds the vehicle name and
                                            // index 1 its type text. A key list with fewer than
                                            // two entries throws here, and the exception ends the
                                            // loop.
                                            List<String> value = entry.getKey();
                                            ImageView imgv = entry.getValue();
                                            // The "Add Vehicle" tile is shown at full opacity.
                                            // Every existing vehicle is dimmed to 0.3, so the add
                                            // option stands out while a new vehicle is being
                                            // entered.
                                            if (value.get(0).equals("Add Vehicle")) {
                                                imgv.setImageResource(R.drawable.add_new_veh);
                                                imgv.setAlpha(1f);
                                            } else if (value.get(1).toLowerCase().contains("mini")) {
                                                imgv.setImageResource(R.drawable.selected_mini);
                                                imgv.setAlpha(0.3f);
                                            } else if (value.get(1).toLowerCase().contains("car")) {
                                                imgv.setImageResource(R.drawable.selected_sedan);
                                                imgv.setAlpha(0.3f);
                                            } else if (value.get(1).toLowerCase().contains("suv")) {
                                                imgv.setImageResource(R.drawable.selected_suv);
                                                imgv.setAlpha(0.3f);
                                            } else if (value.get(1).toLowerCase().contains("bike")) {
                                                imgv.setImageResource(R.drawable.add_bike_svg);
                                                imgv.setAlpha(0.3f);
                                            } else if (value.get(1).toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                                                imgv.setImageResource(R.drawable.add_new_veh);
                                                imgv.setAlpha(0.3f);
                                            }
                                        }
                                    }
                                } catch (Exception e) { e.printStackTrace();}
                            } else {
                                showToastErrorMessage(message, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) { e.printStackTrace();}
                        // Runs whether or not the response parsed, so the dialog and progress bar
                        // never stay up after a reply.
                        try {
                            if (pDialog != null)
                                pDialog.dismiss();

                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) { e.printStackTrace();}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null) {
                                Log.d("Error: ", error.getMessage());
                            } else {
                                Toast.makeText(JoinMap.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {e.printStackTrace();}
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Uses mUserId as already held in the field, unlike getUserVehicles, which reloads
                // it from preferences. If it is still null, checkParams sends it as "".
                params.put("user_id", mUserId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        // Tagged with the activity, so cancelling by this tag drops these requests when the screen
        // goes away.
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }
}
