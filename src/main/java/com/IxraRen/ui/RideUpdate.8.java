package com.IxraRen.ui;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.R;
import com.IxraRen.Services.DeleteVehicleService;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Screen for choosing, editing and deleting the user's vehicles. It shows a vehicle strip, an edit
 * form and insurance/emission status, and implements OnMapReadyCallback.
 */
public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback {

    private TextView mIns_txt;
    private TextView mPucc_txt;

    /*Insurance Details*/

    private String mInsuranceExpiryDate;
    private String mInsurerName;
    private String mInsuranceId;
    private String mRc_Url;
    private String mInsurance_Url;
    private String mInsuredCompanyName;
    private String mVehRegNo;
    private String mVehicleType;
    private String mVehicleKind;
    private String mVehicleSeqId;


    /**
     * The "2" fields hold the vehicle last bound as selected or last tapped. Tapping a row updates
     * only this set; the unsuffixed set changes only when a row matching mVehRegNo is bound.
     */
    private String mInsuranceExpiryDate2;
    private String mInsurerName2;
    private String mInsuranceId2;
    private String mRc_Url2;
    private String mInsurance_Url2;
    private String mVehName2;
    private String mInsuredCompanyName2;
    private String mVehRegNo2;
    private String mVehicleType2;
    private String mVehicleKind2;
    private String mVehicleSeqId2;


    /*Insurance Details*/

    private ProgressBar mProgressBar;

    private EditText mVeh_Model;
    private EditText mVeh_RegNo;
    private Button mVeh_Save;
    private ImageView mVeh_img;
    private Spinner mSpinner_Veh_type;
    private TextView mVeh_DetailTxt;
    private String mVeh_AddCode;
    /**
     * Sent to DeleteVehicleService as the "DeleteVehicle" extra.
     */
    private String urlVehicleDelete = CHTTPAddress.URL_DELETE_VEHICLE;

    private ArrayList<MultipleRow> mData;
    /**
     * Delete icons keyed by vehicle sequence id. A later bind with the same id replaces the
     * earlier view, so each id keeps one entry.
     */
    HashMap<String, ImageView> DeleteVehicle = new HashMap<String, ImageView>();
    /**
     * Vehicle images keyed by a two-element list: index 0 is the sequence id and index 1 is the
     * vehicle type. ArrayList equality compares contents, so rebinding the same id and type
     * replaces the entry instead of adding one.
     */
    HashMap<ArrayList<String>, ImageView> ChangeVehicle = new HashMap<>();

    private boolean isInternetPresent1 = false;
    private ConnectionDetector cd1;

    private String mEmissionId;
    private String mEmission_Date;
    private String mEmission_img_url;

    private String mEmissionId2;
    private String mEmission_Date2;
    private String mEmission_img_url2;
    private String mEmissionStatus2;

    /**
     * class: VehiclesList_ViewHolder
     **/
    private class VehiclesList_ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mVeh_detail_Layout;
        ImageView mVeh_img;
        ImageView mVeh_delete;
        TextView mVeh_reg_no;

        VehiclesList_ViewHolder(View v) {
            super(v);
            mVeh_detail_Layout = (RelativeLayout) v.findViewById(R.id.mVeh_detail_Layout);
            mVeh_img = (ImageView) v.findViewById(R.id.veh_img);
            mVeh_delete = (ImageView) v.findViewById(R.id.veh_delete);
            mVeh_reg_no = (TextView) v.findViewById(R.id.veh_reg_no);

        }
    }

    /**
     * class: VehiclesList_ViewAdapter
     **/
    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VehiclesList_ViewHolder) {
                VehiclesList_ViewHolder vehiclesList_holder = ((VehiclesList_ViewHolder) holder);
                // position is final so the click listeners below use the index from bind time, not
                // the holder's current position.
                final String mVehType = mData.get(position).getVehicleType();
                final String mVehSeqID = mData.get(position).getVehicleSeqId();
                try {
                    // Builds the composite key in a fixed order, seqId then type. The tap handler
                    // reads key.get(0) and key.get(1) in that order.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(mVehSeqID);
                    list.add(mVehType);
                    ChangeVehicle.put(list, vehiclesList_holder.mVeh_img);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Registered for every row, including the "Add Vehicle" row. The tap handler hides
                // that row's icon through its key.
                DeleteVehicle.put(mVehSeqID, vehiclesList_holder.mVeh_delete);
                vehiclesList_holder.mVeh_reg_no.setText(mData.get(position).getRegNo());

                try {
                    // The comparison ignores case, and a null mVehRegNo leaves every row
                    // unselected.
                    if (mVehRegNo != null && mVehRegNo.equalsIgnoreCase(mData.get(position).getRegNo())) {
                        // The order of checks matters because matching uses contains on the
                        // lowercased type. A type holding both "mini" and "car" gets the mini
                        // image. A type matching none of the checks keeps whatever image the
                        // recycled view last had.
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_mini);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_sedan);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);

                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_suv);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);

                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.add_bike_svg);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 1.0);

                        }
                        // Only the selected row writes into the shared form views, so the form
                        // shows whichever matching row was bound last.
                        try {
                            vehiclesList_holder.mVeh_delete.setVisibility(View.VISIBLE);
                            mVeh_Model.setText(mData.get(position).getVehicleModel());
                            mVeh_RegNo.setText(mData.get(position).getRegNo());
                            mVeh_Save.setText("Submit");
                            mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());
                            // A null or empty id shows a blue prompt to submit the document. A
                            // present id is shown in dark grey.
                            if (mData.get(position).getInsuranceId() != null && !mData.get(position).getInsuranceId().equals("")) {
                                mIns_txt.setText(mData.get(position).getInsuranceId());
                                mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                            } else {
                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                            }
                            if (mData.get(position).getPucc_id() != null && !mData.get(position).getPucc_id().equals("")) {
                                mPucc_txt.setText(mData.get(position).getPucc_id());
                                mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                            } else {
                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                            }
                            setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Copies the selected vehicle into both field sets, so both sets agree
                        // right after the selected row is bound.
                        try {
                            mVehicleSeqId = mData.get(position).getVehicleSeqId();
                            mVehRegNo = mData.get(position).getRegNo();
                            mVehicleType = mData.get(position).getVehicleType();
                            mVehicleKind = mData.get(position).getVehicleKind();
                            mVehName = mData.get(position).getVehicleModel();
                            mInsuranceId = mData.get(position).getInsuranceId();
                            mInsurerName = mData.get(position).getInsurerName();
                            mInsuredCompanyName = mData.get(position).getInsuredCompanyName();
                            mInsuranceExpiryDate = mData.get(position).getInsuranceExpiryDate();
                            mInsurance_Url = mData.get(position).getInsuranceUrl();
                            mRc_Url = mData.get(position).getRcUrl();
                            mEmissionId = mData.get(position).getPucc_id();
                            mEmission_Date = mData.get(position).getEmission_expiry_date();
                            mEmission_img_url = mData.get(position).getEmission_url();
                            mEmissionStatus = mData.get(position).getEmission_upload_status();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            mVehicleSeqId2 = mData.get(position).getVehicleSeqId();
                            mVehRegNo2 = mData.get(position).getRegNo();
                            mVehicleType2 = mData.get(position).getVehicleType();
                            mVehicleKind2 = mData.get(position).getVehicleKind();
                            mVehName2 = mData.get(position).getVehicleModel();
                            mInsuranceId2 = mData.get(position).getInsuranceId();
                            mInsurerName2 = mData.get(position).getInsurerName();
                            mInsuredCompanyName2 = mData.get(position).getInsuredCompanyName();
                            mInsuranceExpiryDate2 = mData.get(position).getInsuranceExpiryDate();
                            mInsurance_Url2 = mData.get(position).getInsuranceUrl();
                            mRc_Url2 = mData.get(position).getRcUrl();
                            mEmissionId2 = mData.get(position).getPucc_id();
                            mEmission_Date2 = mData.get(position).getEmission_expiry_date();
                            mEmission_img_url2 = mData.get(position).getEmission_url();
                            mEmissionStatus2 = mData.get(position).getEmission_upload_status();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        // Unselected rows hide their delete icon and draw at 0.3 alpha. Only the
                        // selected vehicle can be deleted from its row.
                        vehiclesList_holder.mVeh_delete.setVisibility(View.GONE);
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_mini);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_sedan);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.selected_suv);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.add_bike_svg);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        } else if (mData.get(position).getVehicleType().toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                            vehiclesList_holder.mVeh_img.setImageResource(R.drawable.add_new_veh);
                            vehiclesList_holder.mVeh_img.setAlpha((float) 0.3);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                vehiclesList_holder.mVeh_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            try {
                                // The null check guards equalsIgnoreCase. The "Add Vehicle" row
                                // shows progress and asks the server for the vehicle count limit
                                // instead of selecting a row.
                                if (mData.get(position).getVehicleType() != null && mData.get(position).getVehicleType().equalsIgnoreCase("Add Vehicle")) {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    getAddVehicleLimit(CHTTPAddress.URL_GET_VEHILCES_COUNT);
                                } else {
                                    // Clearing the add code takes the form out of add mode before
                                    // it is filled from the tapped vehicle.
                                    mVeh_AddCode = null;
                                    try {
                                        mVeh_Model.setText(mData.get(position).getVehicleModel());
                                        mVeh_RegNo.setText(mData.get(position).getRegNo());
                                        mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());
                                        mVeh_Save.setText("Submit");
                                        if (mData.get(position).getInsuranceId() != null && !mData.get(position).getInsuranceId().equals("")) {
                                            mIns_txt.setText(mData.get(position).getInsuranceId());
                                            mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                                        } else {
                                            mIns_txt.setText("Submit Insurance & RC");
                                            mIns_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                        }
                                        if (mData.get(position).getPucc_id() != null && !mData.get(position).getPucc_id().equals("")) {
                                            mPucc_txt.setText(mData.get(position).getPucc_id());
                                            mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.dark_grey));
                                        } else {
                                            mPucc_txt.setText("Submit Emission");
                                            mPucc_txt.setTextColor(ContextCompat.getColor(RideUpdate.this, R.color.blue_polyline));
                                        }
                                        setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // Only the "2" set follows the tap. The unsuffixed fields
                                    // still describe the vehicle that was selected when bound.
                                    try {
                                        mVehicleSeqId2 = mData.get(position).getVehicleSeqId();
                                        mVehRegNo2 = mData.get(position).getRegNo();
                                        mVehicleType2 = mData.get(position).getVehicleType();
                                        mVehicleKind2 = mData.get(position).getVehicleKind();
                                        mVehName2 = mData.get(position).getVehicleModel();
                                        mInsuranceId2 = mData.get(position).getInsuranceId();
                                        mInsurerName2 = mData.get(position).getInsurerName();
                                        mInsuredCompanyName2 = mData.get(position).getInsuredCompanyName();
                                        mInsuranceExpiryDate2 = mData.get(position).getInsuranceExpiryDate();
                                        mInsurance_Url2 = mData.get(position).getInsuranceUrl();
                                        mRc_Url2 = mData.get(position).getRcUrl();
                                        mEmissionId2 = mData.get(position).getPucc_id();
                                        mEmission_Date2 = mData.get(position).getEmission_expiry_date();
                                        mEmission_img_url2 = mData.get(position).getEmission_url();
                                        mEmissionStatus2 = mData.get(position).getEmission_upload_status();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        // Shows the delete icon only for the tapped vehicle and
                                        // hides all others. The "Add Vehicle" key is always
                                        // hidden.
                                        if (DeleteVehicle != null && DeleteVehicle.size() > 0) {
                                            for (Map.Entry mapEntry : DeleteVehicle.entrySet()) {
                                                ImageView mValue = (ImageView) mapEntry.getValue();
                                                if (!(mapEntry.getKey().equals("Add Vehicle"))) {
                                                    if (mapEntry.getKey().equals(mVehSeqID)) {
                                                        mValue.setVisibility(View.VISIBLE);
                                                    } else {
                                                        mValue.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    mValue.setVisibility(View.GONE);
                                                }
                                            }

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        // Re-styles every registered image rather than only two,
                                        // because the previously selected row is not tracked. The
                                        // tapped row gets full alpha and the rest get 0.3.
                                        if (ChangeVehicle != null && ChangeVehicle.size() > 0) {
                                            Iterator it = ChangeVehicle.entrySet().iterator();
                                            while (it.hasNext()) {
                                                Map.Entry pairs = (Map.Entry) it.next();
                                                List key = (List) pairs.getKey();
                                                ImageView value = (ImageView) pairs.getValue();
                                                // Row identity is the sequence id at index 0. The
                                                // styling of the tapped row comes from mData, while
                                                // other rows use the type stored in the key at index
                                                // 1.
                                                if (key.get(0).equals(mVehSeqID)) {
                                                    if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                                                        value.setImageResource(R.drawable.selected_mini);
                                                        value.setAlpha((float) 1.0);
                                                    } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                                                        value.setImageResource(R.drawable.selected_sedan);
                                                        value.setAlpha((float) 1.0);
                                                    } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                                                        value.setImageResource(R.drawable.selected_suv);
                                                        value.setAlpha((float) 1.0);
                                                    } else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                                                        value.setImageResource(R.drawable.add_bike_svg);
                                                        value.setAlpha((float) 1.0);
                                                    }
                                                } else {
                                                    if (((String) key.get(1)).toLowerCase().contains("mini")) {
                                                        value.setImageResource(R.drawable.deselected_mini);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().contains("car")) {
                                                        value.setImageResource(R.drawable.selected_sedan);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().contains("suv")) {
                                                        value.setImageResource(R.drawable.selected_suv);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().contains("bike")) {
                                                        value.setImageResource(R.drawable.add_bike_svg);
                                                        value.setAlpha((float) 0.3);
                                                    } else if (((String) key.get(1)).toLowerCase().equalsIgnoreCase("Add Vehicle")) {
                                                        value.setImageResource(R.drawable.add_new_veh);
                                                        value.setAlpha((float) 0.3);
                                                    }
                                                }
                                            }

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                vehiclesList_holder.mVeh_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Connectivity is checked before the confirmation dialog opens and
                            // again on confirm, because the link can drop while the dialog is
                            // open.
                            cd1 = new ConnectionDetector(RideUpdate.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                final Dialog dialog = new Dialog(RideUpdate.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom);
                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                text.setText("Would you really like to delete this vehicle?");

                                TextView dialogButtonYes = (TextView) dialog
                                        .findViewById(R.id.dialogButtonYes);
                                TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                                dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The confirm dialog is closed before the progress dialog
                                        // opens, so only one dialog shows at a time.
                                        dialog.dismiss();
                                        pDialog = new ProgressDialog(RideUpdate.this);
                                        pDialog.setMessage("Deleting...");
                                        pDialog.setIndeterminate(false);
                                        // The user can cancel the progress dialog with back.
                                        // Cancelling does not stop the service once it has
                                        // started.
                                        pDialog.setCancelable(true);
                                        pDialog.show();
                                        cd1 = new ConnectionDetector(RideUpdate.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            pDialog.dismiss();
                                            alertInternet();
                                        } else {
                                            // The delete runs in DeleteVehicleService with the
                                            // endpoint, the sequence id read at bind position and
                                            // the user id. This listener does not refresh the
                                            // list.
                                            Intent mIntent = new Intent(RideUpdate.this, DeleteVehicleService.class);
                                            mIntent.putExtra("DeleteVehicle", urlVehicleDelete);
                                            mIntent.putExtra("vehicleSeqId", mData.get(position).getVehicleSeqId());
                                            mIntent.putExtra("user_id", mUserId);
                                            startService(mIntent);
                                        }
                                    }
                                });
                                dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Choosing "No" closes the confirm dialog only when a
                                        // connection is present. Otherwise the no-internet alert
                                        // is shown.
                                        cd1 = new ConnectionDetector(RideUpdate.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            pDialog.dismiss();
                                            alertInternet();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
