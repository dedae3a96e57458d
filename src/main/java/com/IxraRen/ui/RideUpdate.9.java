package com.IxraRen.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.VehiclesData;
import com.IxraRen.R;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback {

    private ArrayList<MultipleRow> mData;
    private String RideCostUrl = CHTTPAddress.URL_GET_RIDESCOST;
    private VehiclesData vehicleBeans;
    private ProgressBar mProgressBar;
    private Spinner mSpinner_Veh_type;
    private Button mVeh_Save;
    private EditText mVeh_Model, mVeh_RegNo, mVeh_Capacity;
    private View mTab_view1, mTab_view2;
    private TextView mIns_txt, mPucc_txt;


    private RelativeLayout mVehicles_lyt2, mVehicle_lyt;
    private LinearLayout mVehicles_lyt1;
    private ImageView mVeh_img, mRegister_veh_img;
    private TextView mVeh_type, mRegister_veh_txt;
    private String mVehicleType;
    private String mVehRegNo;
    private String mVehicleKind;
    private boolean mVeh_UpdateKey = false;
    private RecyclerView mVehicleList;
    ArrayList<MultipleRow> VehiclesList = new ArrayList<>();
    MultipleRow vehicles_model = null, vehicles_model2 = null;


    /**
     * Parses the vehicle list JSON off the UI thread, then rebuilds VehiclesList and switches the
     * screen between the vehicle view and the register-vehicle form. Fields on the outer activity
     * are written from doInBackground and read in onPostExecute.
     */
    private class vehicleResponse extends AsyncTask<String, String, String> {
        private ArrayList<MultipleRow> mVehData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first parameter is used; it must be the raw JSON response text.
            String inputStr = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = f.createJsonParser(inputStr);
                // Unknown JSON properties are ignored, so extra server fields do not fail the
                // whole parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // On a parse failure vehicleBeans keeps its previous value, which may be null or
                // data from an earlier call.
                vehicleBeans = mapper.readValue(jp, VehiclesData.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The input string is passed through unchanged, so onPostExecute's null check tests
            // the response text, not whether parsing succeeded.
            return inputStr;
        }

        @Override
        protected void onPostExecute(String result) {

            if (result != null) {
                try {
                    // If vehicleBeans is null this throws and is swallowed, so mVehData keeps
                    // whatever it held from an earlier run of this task object.
                    mVehData = vehicleBeans.getData();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (VehiclesList != null) {

                        // Cleared before refilling so repeated responses do not append duplicate
                        // rows.
                        VehiclesList.clear();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // With no vehicles the list stays empty and no placeholder is added; the else
                    // branch below shows the register form instead.
                    if (mVehData != null && mVehData.size() != 0) {

                        for (int i = 0; i < mVehData.size(); i++) {

                            // Each row gets a new MultipleRow, because rows share the list and a
                            // reused instance would make every row show the last vehicle.
                            vehicles_model = new MultipleRow();
                            vehicles_model.setVehicleSeqId(vehicleBeans.getData().get(i).getVehicleSeqId());
                            vehicles_model.setUserId(vehicleBeans.getData().get(i).getUserId());
                            vehicles_model.setVehicleType(vehicleBeans.getData().get(i).getVehicleType());
                            vehicles_model.setVehicleModel(vehicleBeans.getData().get(i).getVehicleModel());
                            vehicles_model.setRegNo(vehicleBeans.getData().get(i).getRegNo());
                            vehicles_model.setCapacity(vehicleBeans.getData().get(i).getCapacity());
                            vehicles_model.setIsDefault(vehicleBeans.getData().get(i).getIsDefault());
                            vehicles_model.setVehicleKind(vehicleBeans.getData().get(i).getVehicleKind());
                            vehicles_model.setVehicleOwnerName(vehicleBeans.getData().get(i).getVehicleOwnerName());
                            vehicles_model.setInsurerName(vehicleBeans.getData().get(i).getInsurerName());
                            vehicles_model.setInsuredCompanyName(vehicleBeans.getData().get(i).getInsuredCompanyName());
                            vehicles_model.setInsuranceId(vehicleBeans.getData().get(i).getInsuranceId());
                            vehicles_model.setInsuranceExpiryDate(vehicleBeans.getData().get(i).getInsuranceExpiryDate());
                            vehicles_model.setInsuranceUrl(vehicleBeans.getData().get(i).getInsuranceUrl());
                            vehicles_model.setRcUrl(vehicleBeans.getData().get(i).getRcUrl());
                            vehicles_model.setInsuranceUploadStatus(vehicleBeans.getData().get(i).getInsuranceUploadStatus());
                            vehicles_model.setRcUploadStatus(vehicleBeans.getData().get(i).getRcUploadStatus());
                            vehicles_model.setPucc_id(vehicleBeans.getData().get(i).getPucc_id());
                            vehicles_model.setEmission_expiry_date(vehicleBeans.getData().get(i).getEmission_expiry_date());
                            vehicles_model.setEmission_url(vehicleBeans.getData().get(i).getEmission_url());
                            vehicles_model.setEmission_upload_status(vehicleBeans.getData().get(i).getEmission_upload_status());
                            VehiclesList.add(vehicles_model);
                        }

                        // Trailing placeholder row used to add a new vehicle
                        vehicles_model2 = new MultipleRow();
                        // All three fields hold the same marker text, so code reading any of them
                        // can tell this placeholder apart from a real vehicle.
                        vehicles_model2.setVehicleType("Add Vehicle");
                        vehicles_model2.setVehicleSeqId("Add Vehicle");
                        vehicles_model2.setRegNo("Add Vehicle");
                        VehiclesList.add(vehicles_model2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (mVehData != null && mVehData.size() != 0) {
                        try {
                            // Only when the update flag is set is the default vehicle (isDefault
                            // equal to "1", case ignored) copied into the selection fields. If no
                            // vehicle is marked default, those fields keep their previous values
                            // and setVehicles still runs.
                            if (mVeh_UpdateKey) {
                                for (int i = 0; i < mVehData.size(); i++) {
                                    // A null isDefault throws here; the inner catch skips
                                    // setVehicles, but the visibility changes below still run.
                                    if (vehicleBeans.getData().get(i).getIsDefault()
                                            .equalsIgnoreCase("1")) {
                                        mVehicleType = vehicleBeans.getData()
                                                .get(i).getVehicleType();
                                        mVehRegNo = vehicleBeans.getData().get(i)
                                                .getRegNo();
                                        mVehCapacity = vehicleBeans.getData()
                                                .get(i).getCapacity();
                                        mVehicleKind = vehicleBeans.getData()
                                                .get(i).getVehicleKind();

                                        break;
                                    }
                                }
                                setVehicles();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mVeh_img.setVisibility(View.VISIBLE);
                        mVeh_type.setVisibility(View.VISIBLE);
                        mRegister_veh_img.setVisibility(View.GONE);
                        mRegister_veh_txt.setVisibility(View.GONE);
                        mVehicle_lyt.setVisibility(View.VISIBLE);
                        LinearLayoutManager mVehicleLayoutManager = new LinearLayoutManager(getApplicationContext());
                        mVehicleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        // Each row is a single horizontal entry, so a fixed size lets the
                        // RecyclerView skip re-measuring when the adapter changes.
                        mVehicleList.setHasFixedSize(true);
                        mVehicleList.setLayoutManager(mVehicleLayoutManager);
                        // A new adapter is built on every response rather than notifying an
                        // existing one.
                        mVehicleList.setAdapter(new VehiclesList_ViewAdapter(VehiclesList, getApplicationContext()));
                        HighLightTab1();

                    } else {

                        // Clearing the registration number marks that no vehicle is selected when
                        // the user has none.
                        mVehRegNo = null;
                        mVeh_img.setVisibility(View.GONE);
                        mVeh_type.setVisibility(View.GONE);
                        mRegister_veh_img.setVisibility(View.VISIBLE);
                        mRegister_veh_txt.setVisibility(View.VISIBLE);
                        mVehicle_lyt.setVisibility(View.GONE);
                        mTab_view1.setVisibility(View.VISIBLE);
                        mTab_view2.setVisibility(View.GONE);
                        mVehicles_lyt1.setVisibility(View.VISIBLE);
                        mVehicles_lyt2.setVisibility(View.GONE);
                        mVeh_Model.setText("");
                        mVeh_RegNo.setText("");
                        // The capacity field is reset to "0", not left empty.
                        mVeh_Capacity.setText("0");
                        mVeh_Save.setText("Next");
                        mIns_txt.setText("Submit Insurance & RC");
                        mIns_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));
                        mPucc_txt.setText("Submit Emission");
                        mPucc_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));

                        // The type spinner goes back to its "Select" entry so a stale type is not
                        // kept on the form.
                        setSpinnerValue(mSpinner_Veh_type, "Select");

                    }
                    // This dialog may not have been shown by this task, hence the null check
                    // before dismissing.
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    // If any view above is null, the exception is swallowed and the progress bar
                    // stays visible.
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ride cost is requested after every non-null response, whether or not vehicles
                // were found.
                getRideCost(RideCostUrl);
            }
            super.onPostExecute(result);
        }
    }

    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Item count comes from the activity's mData field, not from the list passed in at
            // construction. It throws if mData is null.
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

    }
}
