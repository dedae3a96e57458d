package com.IxraRen.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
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
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class RideUpdate extends MethodUtility implements View.OnClickListener,OnMapReadyCallback {

    private RequestQueue mQueue;

    private View mTab_view1, mTab_view2;
    private LinearLayout mVehicles_lyt1;
    private RelativeLayout mVehicles_lyt2;
    private FrameLayout  Vehicles_lyt_new;
    private EditText mVeh_Model, mVeh_RegNo, mVeh_Capacity;
    private ProgressBar mProgressBar;
    private TextView mIns_txt, mPucc_txt, mVeh_DetailTxt;
    private Button mVeh_Save;
    private String mV_type, mV_Model, mV_RegNo, mCapacity2, mCapacity, mVeh_AddCode, mAddedVehicle, mExistVeh, mAddVeh;

    private String mRc_Url, mInsurance_Url, mInsuranceExpiryDate, mInsuranceId;
    private String mInsuredCompanyName, mInsurerName, mEmissionId, mEmission_Date;
    private String mEmission_img_url, mVehicleKind;

    private int joined_members = 0;
    private ArrayList<MultipleRow> mData;
    private Spinner mSpinner_Veh_type;
    private ConnectionDetector cd1 ;
    private boolean isInternetPresent1;
    private boolean mVeh_UpdateKey = false;

    HashMap<String, ImageView> DeleteVehicle = new HashMap<String, ImageView>();
    HashMap<ArrayList<String>, ImageView> ChangeVehicle = new HashMap<ArrayList<String>, ImageView>();

    /**
     * Asks the server whether this user may add another vehicle. If so, it resets the add-vehicle
     * form and the vehicle tiles to their add state.
     */
    public void getAddVehicleLimit(String Url) {

        StringRequest postrequest = new StringRequest(Request.Method.POST, Url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(String.valueOf(response));
                            mVeh_AddCode = data.getString("code");
                            String msg = data.getString("message");

                            // Only code "1211" allows a new vehicle to be added. Any other code
                            // shows the server message, and the form stays as it was.
                            if (mVeh_AddCode != null && mVeh_AddCode.equals("1211")) {
                                mTab_view1.setVisibility(View.VISIBLE);
                                mTab_view2.setVisibility(View.GONE);
                                mVehicles_lyt1.setVisibility(View.VISIBLE);
                                mVehicles_lyt2.setVisibility(View.GONE);
                                mVeh_Model.setText("");
                                mVeh_RegNo.setText("");
                                // Capacity resets to "0", which matches the count Capacity()
                                // derives for "Select", so the form and spinner start out
                                // consistent.
                                mVeh_Capacity.setText("0");
                                mVeh_Save.setText("Next");
                                mVeh_DetailTxt.setText("Add Vehicle");
                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                // setSpinnerValue resets the type to "Select", so Capacity()
                                // yields 0 until the user picks a type.
                                setSpinnerValue(mSpinner_Veh_type, "Select");

                                try {
                                    if(DeleteVehicle!= null && DeleteVehicle.size() > 0){
                                        // The keys in DeleteVehicle are display names, and "Add
                                        // Vehicle" is the placeholder entry. Every delete icon is
                                        // hidden while the add form is shown.
                                        Iterator it =  ((Map<?,?>) DeleteVehicle).entrySet().iterator();
                                        while(it.hasNext())
                                        {
                                            Map.Entry pair = (Map.Entry)it.next();
                                            ImageView mImageView = (ImageView) pair.getValue();
                                            String mName = (String) pair.getKey();
                                            // this condition never holds, so every delete icon is hidden
                                            if(!mName.equals("Add Vehicle") && mName.equals("Add Vehicle")){
                                                mImageView.setVisibility(View.VISIBLE);
                                            }else{
                                                mImageView.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // Each key in ChangeVehicle is a list: index 0 holds the name and
                                // index 1 holds the vehicle type. A key with fewer than two
                                // elements throws inside the outer try block, which stops the
                                // loop. The progress bar is still hidden afterwards.
                                if(ChangeVehicle!= null && ChangeVehicle.size() > 0) {
                                    Iterator it2 = ((Map<?, ?>) ChangeVehicle).entrySet().iterator();
                                    while (it2.hasNext()) {
                                        Map.Entry<ArrayList<String>, ImageView> pair = (Map.Entry) it2.next();
                                        List<String> mInList = pair.getKey();
                                        ImageView mImageView = (ImageView) pair.getValue();
                                        // The "Add Vehicle" tile stays fully opaque and every
                                        // other tile is dimmed to 0.3 alpha, which marks the add
                                        // slot as the active one.
                                        if(mInList.get(0).equals("Add Vehicle")) {
                                            mImageView.setImageResource(R.drawable.add_new_veh);
                                            mImageView.setAlpha(1f);
                                        }else if(mInList.get(1).toLowerCase().contains("mini")) {
                                            mImageView.setImageResource(R.drawable.selected_mini);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().contains("car")) {
                                            mImageView.setImageResource(R.drawable.selected_sedan);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().contains("suv")) {
                                            mImageView.setImageResource(R.drawable.selected_suv);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().contains("bike")) {
                                            mImageView.setImageResource(R.drawable.add_bike_svg);
                                            mImageView.setAlpha(.3f);
                                        }else if(mInList.get(1).toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                                            mImageView.setImageResource(R.drawable.add_new_veh);
                                            mImageView.setAlpha(.3f);
                                        }
                                    }
                                }

                            } else {
                                showToastErrorMessage(msg, Toast.LENGTH_SHORT);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog and progress bar are dismissed in their own try block, so
                        // they are cleared even when parsing the response above fails.
                        try {
                            if(pDialog != null)
                                pDialog.dismiss();
                            mProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(RideUpdate.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                // Parameters go through checkParams before sending. The request is sent
                // form-urlencoded, which matches the header below.
                return checkParams(params);
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };

        // The timeout is CHTTPAddress.RETRY_POLICY. The retry count is -1, so Volley's attempt
        // check allows no retry after the first request. This matters because these POSTs change
        // server state.
        postrequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging the request with the activity lets all of this activity's requests be cancelled
        // together through mQueue.cancelAll(this).
        postrequest.setTag(this);
        mQueue.add(postrequest);
    }

    /**
     * Posts a new vehicle built from mV_type, mV_Model, mV_RegNo and mCapacity. Those fields must
     * be set before this is called.
     */
    public void addVehicle(final String Url) {

        StringRequest postrequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The raw response text is searched for status substrings rather than
                            // parsed as JSON. Any body that contains "200" or "204" anywhere
                            // counts as success, and that check runs before the "203"/"207"
                            // branch.
                            if (response.contains("200") || response.contains("204")) {
                                showToastMessage(mAddVeh, Toast.LENGTH_SHORT);
                                mAddedVehicle = "Success";
                                try
                                {
                                    // The vehicle list is reloaded after a successful add.
                                    // mVeh_UpdateKey is set to true first, so the reload happens
                                    // with the update flag raised.
                                    new AsyncTask<Object, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(Object... arg0) {

                                            mVeh_UpdateKey = true;
                                            cd1 = new ConnectionDetector(RideUpdate.this);
                                            isInternetPresent1 = cd1.isConnectingToInternet();

                                            if (!isInternetPresent1) {
                                                alertInternet();
                                            } else {
                                                getUserVehicles(urlUserVehicle);
                                            }
                                            return null;
                                        }
                                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                // Hides the add-vehicle form as soon as the success branch runs.
                                // The list reload above is started without waiting for it to
                                // finish.
                                Vehicles_lyt_new.setVisibility(View.GONE);
                            } else if (response.contains("203") || response.contains("207")) {
                                showDialogBox(mExistVeh, Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (error.getMessage() != null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(RideUpdate.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params.put("vehicle_type", mV_type);
                params.put("vehicle_model", mV_Model);
                params.put("vehicle_regno", mV_RegNo);
                params.put("vehicle_capacity", mCapacity);
                // A new vehicle is always sent as "personal", with every document field blank.
                // Documents are attached later through UpdateVehicle.
                params.put("vehicle_kind", "personal");
                params.put("vehicle_owner_name", "");
                params.put("rc_url", "");
                params.put("insurance_url", "");
                params.put("insurance_expiry_date", "");
                params.put("insurance_id", "");
                params.put("insured_company_name", "");
                params.put("insurer_name", "");
                params.put("pucc_id", "");
                params.put("emission_expiry_date", "");
                params.put("emission_url", "");
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;

            }
        };

        postrequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postrequest.setTag(this);
        mQueue.add(postrequest);
    }
    /**
     * Sends an update for an existing vehicle, and on success shows a toast and reloads the user's
     * vehicles. The parameters are captured as final so that getParams can read them when Volley
     * builds the request body.
     */
    public void UpdateVehicle(String Url, final String mVehicleSeqId, final String m_vtype, final String m_vnm, final String m_reg, final String vcapacity) {

        StringRequest postRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                try {
                    JSONObject MyData = new JSONObject(response);
                    String code = MyData.getString("code");
                    String message = MyData.getString("message");
                    // The progress bar is hidden before the code is checked. On success it is
                    // shown again while the vehicle list reloads.
                    if(mProgressBar != null)
                    {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // Server result codes for an update are: 221 or 225 means the vehicle is in an
                    // active ride, 222 means it is already registered, 223 or 227 means success,
                    // and 224 means the update failed. Any other code shows the server message.
                    if(code.equals("221") || code.equals("225")) {
                        showDialogBox("Sorry, this Vehicle is in active ride", Toast.LENGTH_SHORT);
                    } else if(code.equals("222")) {
                        showDialogBox("Sorry, this vehicle is already registred", Toast.LENGTH_SHORT);
                    }
                    else if (code.equals("223") || code.equals("227"))
                    {
                        showToastMessage("Your vehicle information is updated successfully.", Toast.LENGTH_SHORT);
                        mProgressBar.setVisibility(View.VISIBLE);
                        mVeh_UpdateKey = true;

                        try
                        {
                            new AsyncTask<Object, Void, Void>() {
                                @Override
                                protected Void doInBackground(Object... arg0) {

                                    cd1 = new ConnectionDetector(RideUpdate.this);
                                    isInternetPresent1 = cd1.isConnectingToInternet();

                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        getUserVehicles(urlUserVehicle);
                                    }
                                    return null;
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }else if(code.equals("224")){
                        showDialogBox("Error in updation of Vehicle", Toast.LENGTH_SHORT);
                    }
                    else {
                        showDialogBox(message, Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        try {
                            if (error.getMessage()!= null)
                                Log.d("Error: ", error.getMessage());
                            else
                                Toast.makeText(RideUpdate.this,error.getMessage(),Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // mVehicleSeqId identifies which stored vehicle is updated. The document and
                // emission fields come from activity state, so those fields must be loaded before
                // this request is sent.
                params.put("vehicle_seq_id", mVehicleSeqId);
                params.put("user_id", mUserId);
                params.put("vehicle_type", m_vtype);
                params.put("vehicle_model", m_vnm);
                params.put("vehicle_regno", m_reg);
                // The capacity is taken from the mCapacity field, not from the vcapacity argument.
                params.put("vehicle_capacity", mCapacity);
                params.put("vehicle_kind", mVehicleKind);
                params.put("vehicle_owner_name", "");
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    /**
     * Sets mCapacity2 to the seat count for the selected vehicle type, less the members who have
     * already joined.
     */
    public void Capacity() {

        // getSelectedItem() returns null when the spinner has no items, so the toString() call
        // throws before the null check below is reached.
        String spinnerValue = mSpinner_Veh_type.getSelectedItem().toString();
        if (spinnerValue != null) {
            // The spinner labels are matched exactly and are case-sensitive. Any label not listed
            // here keeps the previous mCapacity2, which is then reduced by joined_members again.
            if (spinnerValue.equals("Select"))
                mCapacity2 = "0";
            else if (spinnerValue.equals("Bike"))
                mCapacity2 = "1";
            else if (spinnerValue.equals("Car"))
                mCapacity2 = "4";
            else if (spinnerValue.equals("SUV 6+1"))
                mCapacity2 = "6";
            else if (spinnerValue.equals("SUV 7+1"))
                mCapacity2 = "7";

            // seats left after subtracting members who already joined
            try{
                // Subtracts members already joined from the seat count for the chosen type. For
                // example, "SUV 7+1" with 2 joined members gives "5". A value that does not parse
                // is caught here and mCapacity2 is left unchanged.
                mCapacity2 = String.valueOf((Integer.parseInt(mCapacity2))-joined_members);

            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        /**
         * This constructor writes the list into the activity's mData field, so the adapter and the
         * activity share one list.
         */
        VehiclesList_ViewAdapter(ArrayList<MultipleRow> mData, Context context) {
            RideUpdate.this.mData = mData;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // When the inflate branch is skipped, null is returned, which RecyclerView does not
            // accept as a view holder.
            if (context instanceof Context) {
                View itemView;
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicles_list_item, parent, false);
                return new VehiclesList_ViewHolder(itemView);
            }
            return null;
        }

    }

    private class VehiclesList_ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mVeh_detail_Layout;
        ImageView mVeh_img, mVeh_delete;
        TextView  mVeh_reg_no;
        VehiclesList_ViewHolder(View itemView) {
            super(itemView);
            mVeh_detail_Layout = (RelativeLayout) itemView.findViewById(R.id.mVeh_detail_Layout);
            mVeh_img = (ImageView) itemView.findViewById(R.id.veh_img);
            mVeh_delete = (ImageView) itemView.findViewById(R.id.veh_delete);
            mVeh_reg_no = (TextView) itemView.findViewById(R.id.veh_reg_no);
        }
    }

    /**
     * Downloads the content at url[0] in the background, then hands the result to ParserTask. If
     * the download fails, an empty string is passed on.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // ParserTask is started from onPostExecute on the main thread and runs on the shared
            // thread pool, not the default serial executor.
            new ParserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
