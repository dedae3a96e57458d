package com.IxraRen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class JoinMap extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private String mExistVeh, mAddVeh, mV_type, mV_Model, mV_RegNo,
            mCapacity, mPoly_Line_Status, mCapacity2, mVehicleKind, mInsuranceId,
            mInsuredCompanyName, mInsurerName,
            mInsuranceExpiryDate, mEmissionId, mEmission_Date,mRc_Url,mInsurance_Url,
            mEmission_img_url;

    private TextView  mVeh_type,mRegister_veh_txt;

    private ImageView mVeh_img,mRegister_veh_img;
    private Spinner mSpinner_Veh_type;
    private EditText mVeh_Capacity;
    private RequestQueue mQueue;
    private FrameLayout Vehicles_lyt_new;
    private ProgressBar mProgressBar;

    private ArrayList<MultipleRow> mData;

    /**
     * Adding vehicle detail to server
     */
    public void addVehicle(String urlAddVehicle) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, urlAddVehicle,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response is matched by substring, not parsed. Any body that
                            // contains "200" or "204" anywhere, even inside other text, is treated
                            // as success.
                            if (response.contains("200") || response.contains("204")) {

                                showToastMessage(mAddVeh, 0);
                                try {
                                    // The vehicle list is refreshed off the UI thread after a
                                    // successful add. The connectivity check runs on that
                                    // background thread too, and alertInternet is called from
                                    // there.
                                    new AsyncTask<Object, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Object... params) {
                                            cd1 = new ConnectionDetector(JoinMap.this);
                                            isInternetPresent1 = cd1.isConnectingToInternet(); // true or false

                                            if (!isInternetPresent1) {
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
                                // The add-vehicle layout is hidden right away, without waiting for
                                // the list refresh started above to finish.
                                Vehicles_lyt_new.setVisibility(View.GONE);
                            } else if (response.contains("203") || response.contains("207")) {
                                showDialogBox(mExistVeh, 0);
                            }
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
                        Toast.makeText(JoinMap.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                params.put("vehicle_type", mV_type);
                params.put("vehicle_model", mV_Model);
                params.put("vehicle_regno", mV_RegNo);
                params.put("vehicle_capacity", mCapacity);
                // A new vehicle is always sent as "personal", and all document fields are sent
                // empty. Only the update call sends real document data.
                params.put("vehicle_kind", "personal");
                params.put("vehicle_owner_name","");
                params.put("rc_url","");
                params.put("insurance_url","");
                params.put("insurance_expiry_date","");
                params.put("insurance_id","");
                params.put("insured_company_name","");
                params.put("insurer_name","");
                params.put("pucc_id","");
                params.put("emission_expiry_date","");
                params.put("emission_url","");

                // The map passes through checkParams before Volley form-encodes it, so any
                // filtering of null values happens there.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY. The retry count of -1 is passed to
        // Volley as is, along with the default backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets every request it started be cancelled together through
        // the queue.
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }



    /**
     * Update vehicle call function
     * */
    public void UpdateVehicle(String urlUpdateVehicle,
                              final String mVehicleSeqId, final String m_vtype, final String m_vnm, final String m_reg, final String mDropLoc) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, urlUpdateVehicle,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The update response must be JSON with both "code" and "message". If
                            // either key is missing, getString throws and the catch swallows it,
                            // so the progress bar stays as it was.
                            JSONObject obj = new JSONObject(response);
                            String CurrentCode = obj.getString("code");
                            String CurrentMessage = obj.getString("message");
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // Codes 221 and 225 both mean the vehicle is in an active ride. 223
                            // and 227 both mean the update succeeded. Any code not listed shows
                            // the server's own message.
                            if (CurrentCode.equals("221") || CurrentCode.equals("225")) {
                                showDialogBox("Sorry, this Vehicle is in active ride", 0);
                            } else if (CurrentCode.equals("222")) {
                                showDialogBox("Sorry, this vehicle is already registred", 0);
                            } else if (CurrentCode.equals("223") || CurrentCode.equals("227")) {
                                showToastMessage("Your vehicle information is updated successfully.", 0);
                                    // The progress bar is null-checked above but used here without
                                    // a check. It is shown again while the vehicle list reloads.
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    try {
                                        new AsyncTask<Object, Void, Void>() {
                                            @Override
                                            protected Void doInBackground(Object... params) {
                                                cd1 = new ConnectionDetector(JoinMap.this);
                                                isInternetPresent1 = cd1.isConnectingToInternet(); // true or false

                                                if (!isInternetPresent1) {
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

                            } else if (CurrentCode.equals("224")) {
                                showDialogBox("Error in updation of Vehicle", 0);
                            } else {
                                showDialogBox(CurrentMessage, 0);
                            }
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
                        // This branch is reached only when the message is null, so the toast is
                        // passed a null text.
                        Toast.makeText(JoinMap.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Unlike addVehicle, the update sends the stored document URLs, ids and expiry
                // dates from the fields of this class.
                params.put("vehicle_seq_id", mVehicleSeqId);
                params.put("user_id", mUserId);
                params.put("vehicle_type", m_vtype);
                params.put("vehicle_model", m_vnm);
                params.put("vehicle_regno", m_reg);
                // The capacity is read from the mCapacity field when the request body is built,
                // not from a parameter. It must be set before the queue sends the request.
                params.put("vehicle_capacity", mCapacity);
                params.put("vehicle_kind", mVehicleKind);
                params.put("vehicle_owner_name","");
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
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    /**
     * Selecting capacity according to the selected vehicle type
     * */
    public void Capacity() {
        // getSelectedItem() returns null when the spinner has no items, and toString() on it would
        // then throw. The null check below does not cover that case.
        String vechicle_type = mSpinner_Veh_type.getSelectedItem().toString();

        if (vechicle_type != null) {
            // This maps the spinner label to a seat count, for example "SUV 7+1" becomes "7".
            // Labels must match exactly. Any other label leaves mCapacity2 unchanged.
            if (vechicle_type.equals("Select")) {
                mCapacity2 = "0";
            } else if (vechicle_type.equals("Bike")) {
                mCapacity2 = "1";
            } else if (vechicle_type.equals("Car")) {
                mCapacity2 = "4";
            } else if (vechicle_type.equals("SUV 6+1")) {
                mCapacity2 = "6";
            }else if (vechicle_type.equals("SUV 7+1")) {
                mCapacity2 = "7";
            }
        }
    }

    /**
     * Show the current vehicle, seats left and max cost
     * */
    private void setVehicles(){
        try{
        // Dismissing can throw if the dialog's window is already gone, so the call is wrapped in
        // its own try block.
        if (pDialogNew != null) {
            pDialogNew.dismiss();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // The server can return the literal text "null", so it is rejected along with a real
            // null. Type matching here ignores case.
            if(mVehicleType != null && !mVehicleType.equalsIgnoreCase("null")){
                if(mVehicleType.equalsIgnoreCase("Car")){
                    Bitmap icon_New = BitmapFactory.decodeResource(this.getResources(), R.drawable.car_grn);
                    mVeh_img.setImageBitmap(icon_New);
                    mVeh_type.setText("Car | "+ mVehRegNo);
                }else if(mVehicleType.equalsIgnoreCase("Bike")){
                    Bitmap icon_New = BitmapFactory.decodeResource(this.getResources(), R.drawable.bike_grn);
                    mVeh_img.setImageBitmap(icon_New);
                    mVeh_type.setText("Bike | "+ mVehRegNo);
                }else if(mVehicleType.equalsIgnoreCase("SUV 6+1")){
                    Bitmap icon_New = BitmapFactory.decodeResource(this.getResources(), R.drawable.suv_grn);
                    mVeh_img.setImageBitmap(icon_New);
                    // The two SUV labels share one drawable and differ only in the label text.
                    mVeh_type.setText("Suv 6+1 | "+ mVehRegNo);
                }else if(mVehicleType.equalsIgnoreCase("SUV 7+1")){
                    Bitmap icon_New = BitmapFactory.decodeResource(this.getResources(), R.drawable.suv_grn);
                    mVeh_img.setImageBitmap(icon_New);
                    mVeh_type.setText("Suv 7+1 | "+ mVehRegNo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // A seat count the user has already typed takes priority over the stored capacity. An
            // empty field or "0" counts as not entered and falls through to the stored value.
            if(mVeh_Capacity.getText() != null && !mVeh_Capacity.getText().toString().equals("") && !mVeh_Capacity.getText().toString().equals("0")) {
                mSeatLeft = mVeh_Capacity.getText().toString();
            } else if (mVehCapacity != null && !mVehCapacity.equals("null") &&
                    !mVehCapacity.equals("")){
                // Seats left is the vehicle capacity minus one, so "4" becomes "3". A non-numeric
                // capacity throws NumberFormatException, which the catch below swallows, leaving
                // mSeatLeft unchanged.
                mSeatLeft = String.valueOf(Integer.parseInt(mVehCapacity) - 1);
                mVeh_Capacity.setText(mSeatLeft);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Without a registration number, the register prompt is shown in place of the vehicle
            // image and type.
            if(mVehRegNo != null && !mVehRegNo.equals("null") && !mVehRegNo.equals("")){
                mVeh_img.setVisibility(View.VISIBLE);
                mVeh_type.setVisibility(View.VISIBLE);
                mRegister_veh_img.setVisibility(View.GONE);
                mRegister_veh_txt.setVisibility(View.GONE);
            }else{
                mVeh_img.setVisibility(View.GONE);
                mVeh_type.setVisibility(View.GONE);
                mRegister_veh_img.setVisibility(View.VISIBLE);
                mRegister_veh_txt.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            if(mVehicleType != null){
                // The cost ceiling is chosen by substring, so any type containing "suv" gets
                // suv_cap_max. An unknown or null type gives "0".
                if(mVehicleType.toLowerCase().contains("car")){
                    mCostMax = car_cap_max;
                }else if(mVehicleType.toLowerCase().contains("bike")){
                    mCostMax = bike_cap_max;
                }else if(mVehicleType.toLowerCase().contains("suv")){
                    mCostMax = suv_cap_max;
                }else {
                    mCostMax = "0";
                }
            }else {
                mCostMax = "0";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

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

    /**
     * Fetching the url data from google api.
     * */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        GoogleMap map;

        DownloadTask(GoogleMap googlemap) {
            this.map = googlemap;
        }

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {
            // For storing data from web service
            String data = "";

            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                ParserTask parserTask = new ParserTask();
                // Invokes the thread for parsing the JSON data
                parserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);

                // Any result without "OVER_QUERY_LIMIT" is recorded as "SUCCESS", including an
                // empty result from a failed download.
                if(result.contains("OVER_QUERY_LIMIT")){
                    mPoly_Line_Status = "OVER_QUERY_LIMIT";
                }else
                    mPoly_Line_Status = "SUCCESS";

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        VehiclesList_ViewAdapter(ArrayList<MultipleRow> data, Context c) {
            // The adapter writes its list into the activity's mData field, so the activity and the
            // adapter share one list.
            mData = data;
            context = c;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This check passes for any non-null context. When it fails, null is returned, which
            // RecyclerView does not accept.
            if (context instanceof Context) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.vehicles_list_item, parent, false);
                return new VehiclesList_ViewHolder(v);
            }
            return null;
        }

    }

    /**
     *  Vehicle view holder
     * */
    private class VehiclesList_ViewHolder extends RecyclerView.ViewHolder {
        ImageView mVeh_delete, mVeh_img;
        TextView mVeh_reg_no;
        RelativeLayout mVeh_detail_Layout;

        VehiclesList_ViewHolder(View v) {
            super(v);
            mVeh_detail_Layout = (RelativeLayout)v.findViewById(R.id.mVeh_detail_Layout);
            mVeh_img = (ImageView)v.findViewById(R.id.veh_img);
            mVeh_delete = (ImageView)v.findViewById(R.id.veh_delete);
            mVeh_reg_no = (TextView) v.findViewById(R.id.veh_reg_no);
        }
    }


}
