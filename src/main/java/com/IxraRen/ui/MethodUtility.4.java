package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Base activity for screens that pick a ride vehicle: it fetches per-vehicle cost defaults and
 * maximums, then shows the vehicle views. Subclasses must assign the view fields before
 * getRideCost or setVehicles run, since those methods dereference them directly.
 */
public abstract class MethodUtility extends AppCompatActivity {
    public String mVehRegNo, mCostMax;
    public TextView mEdtTxtCost;
    public String mSeatLeft, mGroupId, mConfigType, mVehicleType, mVehCapacity, mRideType;
    public long length;
    public String bike_cap, car_cap_2, suv_cap_2, com_auto_cap_2, com_cab_cap_2, com_suv_cap_2, com_tempo_cap_2, com_bus_cap_2;
    public  String car_cap_max,suv_cap_max,com_auto_cap_max,com_cab_cap_max,com_suv_cap_max,com_tempo_cap_max,
            com_bus_cap_max,bike_cap_max,mUserId;
    public TextView mOwner_SeatLeft, mveh_type;
    public RelativeLayout mReg_vehicle, mVehicle;
    public LinearLayout mVehicleLayout;
    public android.app.ProgressDialog pDialogNew;
    public ImageView VehImg;

    /**
     * kind_of_vehicle is the request URL, not a vehicle kind. mVehKind chooses the commercial or
     * private price table. On success the cost fields are filled and setVehicles always runs; on a
     * network error the error listener runs instead, so the progress dialog stays open.
     */
    public void getRideCost(final String kind_of_vehicle, final String mVehKind){
        StringRequest request = new StringRequest(Request.Method.POST, kind_of_vehicle, new Response.Listener<String>() {
            @Override
            public void onResponse(String respone) {
                // Both stay null if the body fails to parse; the guarded blocks below then throw
                // and are caught, which leaves the cost fields holding their earlier values.
                JSONObject n_object = null;
                JSONObject maxObj = null;
                try {
                    JSONObject jsnObject = new JSONObject(respone);
                    JSONObject dataObj = jsnObject.getJSONObject("data");

                    maxObj = dataObj.getJSONObject("max_data");
                    n_object = dataObj.getJSONObject("default_data");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                try {
                   try {
                        // Each vehicle entry is read under the key "2". A missing vehicle key
                        // aborts the rest of this block, so later vehicles keep their previous
                        // values.
                        if (n_object.length()> 0) {
                            JSONObject n_bike = n_object.getJSONObject("bike");
                            bike_cap = n_bike.getString("2");

                            JSONObject n_car = n_object.getJSONObject("car");
                            car_cap_2 = n_car.getString("2");


                            JSONObject n_suv = n_object.getJSONObject("suv");
                            suv_cap_2 = n_suv.getString("2");

                            JSONObject c_auto = n_object.getJSONObject("com_auto");
                            com_auto_cap_2 = c_auto.getString("2");


                            JSONObject c_cab = n_object.getJSONObject("com_cab");
                            com_cab_cap_2 = c_cab.getString("2");


                            JSONObject c_suv = n_object.getJSONObject("com_suv");
                            com_suv_cap_2 = c_suv.getString("2");


                            JSONObject n_tempo = n_object.getJSONObject("com_tempo");
                            com_tempo_cap_2= n_tempo.getString("2");


                            JSONObject c_bus = n_object.getJSONObject("com_bus");
                            com_bus_cap_2 = c_bus.getString("2");




                       }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (maxObj.length() > 0) {
                            JSONObject bike = maxObj.getJSONObject("bike");
                            bike_cap_max = bike.getString("2");

                            JSONObject car = maxObj.getJSONObject("car");
                            car_cap_max= car.getString("2");


                            JSONObject suv = maxObj.getJSONObject("suv");
                            suv_cap_max= suv.getString("2");

                            JSONObject com_auto = maxObj.getJSONObject("com_auto");
                            com_auto_cap_max = com_auto.getString("2");


                            JSONObject com_cab = maxObj.getJSONObject("com_cab");
                            com_cab_cap_max = com_cab.getString("2");


                            JSONObject com_suv = maxObj.getJSONObject("com_suv");
                            com_suv_cap_max = com_suv.getString("2");


                            JSONObject com_tempo = maxObj.getJSONObject("com_tempo");
                            com_tempo_cap_max= com_tempo.getString("2");


                            JSONObject com_bus = maxObj.getJSONObject("com_bus");
                            com_bus_cap_max = com_bus.getString("2");


                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // The commercial branch uses the com_ prices for cab, auto, tempo, suv and
                    // bus. It reuses the private car and bike prices because the response has no
                    // commercial car or bike entries.
                    if (mVehKind != null && mVehKind.equalsIgnoreCase("commercial")){
                        if(mVehicleType!=null){
                            // Order matters because matching is by substring, and the first match
                            // wins. A type containing both "cab" and "car" gets the cab price. A
                            // type that matches none of these words leaves the cost field and
                            // mCostMax untouched.
                            if (mVehicleType.toLowerCase().contains("cab")){
                                mEdtTxtCost.setText(com_cab_cap_2);
                                mCostMax = com_cab_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("car")){
                                mEdtTxtCost.setText(car_cap_2);
                                mCostMax = car_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("bike")){
                                mEdtTxtCost.setText(bike_cap);
                                mCostMax = bike_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("auto")){
                                mEdtTxtCost.setText(com_auto_cap_2);
                                mCostMax = com_auto_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("tempo")){
                                mEdtTxtCost.setText(com_tempo_cap_2);
                                mCostMax = com_tempo_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("suv")){
                                mEdtTxtCost.setText(com_suv_cap_2);
                                mCostMax = com_suv_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("bus")){
                                mEdtTxtCost.setText(com_bus_cap_2);
                                mCostMax = com_bus_cap_max;
                            }
                        } else {
                            mCostMax = "";
                            mEdtTxtCost.setText("0");
                        }
                    }else {
                        // Private vehicles have prices only for car, bike and suv. The
                        // commercial-only types show "0" with an empty maximum.
                        if(mVehicleType!=null){
                            if (mVehicleType.toLowerCase().contains("cab")){
                                mEdtTxtCost.setText("0");
                                mCostMax = "";

                            } else if (mVehicleType.toLowerCase().contains("car")){
                                mEdtTxtCost.setText(car_cap_2);
                                mCostMax = car_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("bike")){
                                mEdtTxtCost.setText(bike_cap);
                                mCostMax = bike_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("auto")){
                                mEdtTxtCost.setText("0");
                                mCostMax = "";
                            } else if (mVehicleType.toLowerCase().contains("tempo")){
                                mEdtTxtCost.setText("0");
                                mCostMax = "";
                            } else if (mVehicleType.toLowerCase().contains("suv")){
                                mEdtTxtCost.setText(suv_cap_2);
                                mCostMax = suv_cap_max;
                            } else if (mVehicleType.toLowerCase().contains("bus")){
                                mEdtTxtCost.setText("0");
                                mCostMax = "";
                            }
                        }else {
                            mCostMax = "";
                            mEdtTxtCost.setText("0");
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();

                }
                setVehicles();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    if (error.getMessage() != null){
                        Toast.makeText(MethodUtility.this,
                                error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> limit = new HashMap<>();
                // A "PUBLIC" group sends config_type "ride" with no group_id. Any other value,
                // including null, is treated as a workplace group and sends group_id and an empty
                // route_id. The choice is also stored in mConfigType as a side effect.
                if (mGroupId != null && mGroupId.equalsIgnoreCase("PUBLIC")){
                    mConfigType = "ride";
                } else {
                    mConfigType = "workplace";
                    limit.put("group_id", mGroupId);
                    limit.put("route_id", "");

                }

                limit.put("config_type", mConfigType);
                // This flag makes the server return default_data as well as max_data; onResponse
                // parses both.
                limit.put("get_default_values", "1");

                return checkParams(limit);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Each call builds its own queue. The request is tagged with this activity, so it can be
        // cancelled by tag on this queue.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        // The timeout comes from CHTTPAddress.RETRY_POLICY, the backoff multiplier is 1.0, and the
        // retry count is passed as -1.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                -1,
                1.0F);
        request.setRetryPolicy(policy);
        request.setTag(this);

        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);

        // Add the request to the RequestQueue.
        queue.add(request);
    }
    /**
     * This runs on the response callback. It closes the progress dialog first, so the dialog is
     * dismissed even if building the vehicle views throws below.
     */
    private void setVehicles() {
        try{
            if (pDialogNew != null){
                pDialogNew.dismiss();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try{
            // Vehicle views are shown only when the ride type is "O". Any other value, or null,
            // hides both the vehicle layout and the register prompt.
            if (mRideType != null && mRideType.equals("O")){
                mVehicle.setVisibility(View.VISIBLE);
                // The literal string "null" is treated like a missing value, as the server may
                // send it that way.
                if (mVehicleType != null && !mVehicleType.equalsIgnoreCase("null")){
                    // The same substring order as the pricing branches is used, so the icon and
                    // label agree with the price that was chosen.
                    if (mVehicleType.toLowerCase().contains("cab")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.cab_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Cab");
                    } else if (mVehicleType.toLowerCase().contains("car")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.car_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Car");

                    } else if (mVehicleType.toLowerCase().contains("bike")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.bike_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Bike");

                    } else if (mVehicleType.toLowerCase().contains("auto")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.auto_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Auto");

                    } else if (mVehicleType.toLowerCase().contains("tempo")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.van_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Tempo");

                    } else if (mVehicleType.toLowerCase().contains("suv")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.suv_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Suv");

                    } else if (mVehicleType.toLowerCase().contains("bus")){
                        Bitmap loggedInUserIcon = BitmapFactory.decodeResource(getResources(),
                                R.drawable.bus_grn);
                        VehImg.setImageBitmap(loggedInUserIcon);
                        mveh_type.setText("Bus");

                    }
                }
                try{
                    // The user id is loaded here, and SetDefaultVehicles reads it later, so that
                    // method sends a null userId if this step has not run.
                    mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                    // the owner's own seat is not offered
                    mSeatLeft = String.valueOf(Integer.parseInt(mVehCapacity) - 1);
                    mOwner_SeatLeft.setText(mSeatLeft);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // A registration number that is null, the literal "null" or empty counts as
                // unregistered, which shows the register prompt instead of the vehicle layout.
                if (mVehRegNo != null && (!mVehRegNo.equals("null") && !mVehRegNo.equals(""))){
                    mReg_vehicle.setVisibility(View.GONE);
                    mVehicleLayout.setVisibility(View.VISIBLE);
                } else {
                    mReg_vehicle.setVisibility(RelativeLayout.VISIBLE);
                    mVehicleLayout.setVisibility(LinearLayout.GONE);
                }
            } else {
                mVehicleLayout.setVisibility(LinearLayout.GONE);
                mReg_vehicle.setVisibility(View.GONE);

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * This is a blocking HTTP POST, so it must not be called on the main thread. All failures,
     * including OutOfMemoryError, are only logged, and the caller learns nothing about the
     * outcome.
     */
    public void SetDefaultVehicles(String mVehicleId) {
        BufferedReader inBuff = null;
        try {
            CHttpHandler httpHandler = new CHttpHandler();
            List<NameValuePair> parameters = new ArrayList<NameValuePair>(5);
            parameters.add(new BasicNameValuePair("userId", mUserId));
            parameters.add(new BasicNameValuePair("vehicleSeqId", mVehicleId));
            HttpResponse response = httpHandler.POST(CHTTPAddress.URL_SET_DEFAULT_VAHICLES, parameters);
            inBuff = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            // the response body is read but not used
            StringBuffer stringBuffer = new StringBuffer("");
            String line = "";
            String newLine = System.getProperty("line.separator");
            while ((line = inBuff.readLine()) != null) {
                stringBuffer.append(line + newLine);
            }
            inBuff.close();
        }
        catch (Exception | OutOfMemoryError error){
            error.printStackTrace();
        }
        finally {
            // This closes the reader again if reading failed before the close in the try block. A
            // second close after a successful read is harmless.
            if (inBuff != null) {
                try {
                    inBuff.close();
                }catch (Exception | OutOfMemoryError error){
                    // ignored
                }
            }
        }
    }

}
