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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinMap extends MethodUtility implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private ImageView mVeh_img;
    private EditText mVeh_Model, mVeh_RegNo;
    private TextView mVeh_DetailTxt,mIns_txt,mPucc_txt;
    private Button mVeh_Save;
    private String mVeh_AddCode;

    private ProgressDialog pDialog;

    private Spinner mSpinner_Veh_type;


    private ArrayList<MultipleRow> mData;

    HashMap<ArrayList<String>, ImageView> ChangeVehicle = new HashMap<>();
    HashMap<String, ImageView> DeleteVehicle = new HashMap<>();


    private String mVehicleSeqId, mVehicleKind, mInsuranceId, mInsurerName,
            mInsuredCompanyName, mInsuranceExpiryDate, mInsurance_Url, mRc_Url,
            mEmissionId, mEmission_Date, mEmission_img_url;

    private String mVehicleSeqId2, mVehicleType2, mVehicleKind2, mInsuranceId2, mInsurerName2,
            mInsuredCompanyName2, mInsuranceExpiryDate2, mInsurance_Url2, mVehRegNo2, mRc_Url2, mVehName2,mEmissionId2, mEmission_Date2, mEmission_img_url2,mEmissionStatus2;
    private ProgressBar mProgressBar;


    private class VehiclesList_ViewHolder extends RecyclerView.ViewHolder {
        ImageView mVeh_img, mVeh_delete;
        TextView mVeh_reg_no;
        RelativeLayout mVeh_detail_Layout;

        VehiclesList_ViewHolder(View vehView) {
            super(vehView);

            mVeh_detail_Layout = vehView.findViewById(R.id.mVeh_detail_Layout);
            mVeh_img = vehView.findViewById(R.id.veh_img);
            mVeh_delete = vehView.findViewById(R.id.veh_delete);

            mVeh_reg_no = vehView.findViewById(R.id.veh_reg_no);

        }
    }

    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


            // Only rows built as VehiclesList_ViewHolder are filled in; any other holder type
            // passes through untouched.
            if (viewHolder instanceof VehiclesList_ViewHolder) {
                VehiclesList_ViewHolder txd = (VehiclesList_ViewHolder) viewHolder;

                final String mModelType = mData.get(position).getVehicleType();

                String mVehSeqID = mData.get(position).getVehicleSeqId();


                try {
                    ArrayList<String> imageData = new ArrayList<>();


                    imageData.add(mVehSeqID);
                    imageData.add(mModelType);
                    // The key is a two-item list of sequence id then vehicle type, and the click
                    // handler reads them back as key.get(0) and key.get(1). ArrayList keys compare
                    // by content, so binding the same vehicle again replaces its stored ImageView
                    // instead of adding a second entry.
                    ChangeVehicle.put(imageData, txd.mVeh_img);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keyed by sequence id, so a rebind of the same vehicle overwrites the earlier
                // delete icon. The click handler walks this map to show exactly one delete icon.
                DeleteVehicle.put(mVehSeqID, txd.mVeh_delete);

                txd.mVeh_reg_no.setText(mData.get(position).getRegNo());

                try {
                    // A row counts as selected only when its registration number matches
                    // mVehRegNo, ignoring case. While mVehRegNo is null, every row is drawn dimmed
                    // with its delete icon hidden.
                    if(mVehRegNo==null || !mVehRegNo.equalsIgnoreCase(mData.get(position).getRegNo())) {

                        txd.mVeh_delete.setVisibility(View.GONE);

                        // The keyword tests run in order and the first match wins. A type
                        // containing both "mini" and "car" gets the mini image. A type matching
                        // none of these keeps whatever image the recycled view last held.
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_mini);
                            // An alpha of 0.3 marks an unselected vehicle, and 1.0 marks the
                            // selected one. The click handler relies on the same two values.
                            txd.mVeh_img.setAlpha(0.3f);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_sedan);
                            txd.mVeh_img.setAlpha(0.3f);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_suv);
                            txd.mVeh_img.setAlpha(0.3f);
                        }else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                            txd.mVeh_img.setImageResource(R.drawable.add_bike_svg);
                            txd.mVeh_img.setAlpha(0.3f);
                        }
                        else if(mData.get(position).getVehicleType().toLowerCase().equalsIgnoreCase("Add Vehicle")){
                            txd.mVeh_img.setImageResource(R.drawable.add_new_veh);
                            txd.mVeh_img.setAlpha(0.3f);
                        }


                    }else {

                        // This is the selected row. Besides drawing it at full alpha, it fills the
                        // shared edit form below, so the form always shows whichever matching row
                        // was bound last.
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_mini);
                            txd.mVeh_img.setAlpha(1.0f);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_sedan);
                            txd.mVeh_img.setAlpha(1.0f);
                        } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_suv);
                            txd.mVeh_img.setAlpha(1.0f);
                        }else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                            txd.mVeh_img.setImageResource(R.drawable.add_bike_svg);
                            txd.mVeh_img.setAlpha(1.0f);
                        }
                        try {
                            txd.mVeh_delete.setVisibility(View.VISIBLE);

                            mVeh_Model.setText(mData.get(position).getVehicleModel());
                            mVeh_RegNo.setText(mData.get(position).getRegNo());
                            mVeh_Save.setText("Submit");

                            mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());

                            String insurance_id = mData.get(position).getInsuranceId();
                            // A null or empty insurance id shows the prompt text in the link
                            // colour. A non-empty id shows the id itself in grey. The emission id
                            // below follows the same rule.
                            if (insurance_id != null && !mData.get(position).getInsuranceId().equals("")) {

                                mIns_txt.setText(mData.get(position).getInsuranceId());
                                mIns_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.dark_grey));
                            } else {

                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));
                            }
                            if (mData.get(position).getPucc_id() != null && !mData.get(position).getPucc_id().equals("")) {

                                mPucc_txt.setText(mData.get(position).getPucc_id());
                                mPucc_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.dark_grey));
                            }else{
                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));
                            }

                            setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Remember the details of the selected vehicle
                        try {
                            mVehicleSeqId = mData.get(position).getVehicleSeqId();
                            // mVehRegNo is set again here to the matching row's number. The
                            // equality test above therefore keeps matching this row on later
                            // binds.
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
                            mEmissionId=mData.get(position).getPucc_id();
                            mEmission_Date=mData.get(position).getEmission_expiry_date();
                            mEmission_img_url=mData.get(position).getEmission_url();
                            mEmissionStatus=mData.get(position).getEmission_upload_status();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Binding fills both the plain and the "2" copies of the selection. A
                            // tap fills only the "2" copies, so after a tap the two sets can refer
                            // to different vehicles.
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
                            mEmissionId2=mData.get(position).getPucc_id();
                            mEmission_Date2=mData.get(position).getEmission_expiry_date();
                            mEmission_img_url2=mData.get(position).getEmission_url();
                            mEmissionStatus2=mData.get(position).getEmission_upload_status();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // position is captured when the row is bound and read again when the tap happens.
                // The listener therefore relies on mData not having shifted in between.
                txd.mVeh_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // The placeholder row does not select anything. It shows the progress
                            // bar and asks the server for the vehicle count before anything else
                            // happens.
                            if (mData.get(position).getVehicleType() != null && mData.get(position).getVehicleType().equalsIgnoreCase("Add Vehicle")) {
                                mProgressBar.setVisibility(View.VISIBLE);
                                getAddVehicleLimit(CHTTPAddress.URL_GET_VEHILCES_COUNT);
                            } else {

                                // This is cleared before the form is refilled from an existing
                                // vehicle.
                                mVeh_AddCode = null;
                                try {

                                    // These steps repeat the bind-time form filling so that a tap
                                    // gives the same form contents as a selected bind.
                                    mVeh_Model.setText(mData.get(position).getVehicleModel());
                                    mVeh_RegNo.setText(mData.get(position).getRegNo());
                                    mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());
                                    mVeh_Save.setText("Submit");

                                    String insurance_id = mData.get(position).getInsuranceId();
                                    if (insurance_id != null && !mData.get(position).getInsuranceId().equals("")) {
                                        mIns_txt.setText(mData.get(position).getInsuranceId());
                                        mIns_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.dark_grey));
                                    } else {
                                        mIns_txt.setText("Submit Insurance & RC");
                                        mIns_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));
                                    }
                                    if (mData.get(position).getPucc_id() != null && !mData.get(position).getPucc_id().equals("")) {

                                        mPucc_txt.setText(mData.get(position).getPucc_id());
                                        mPucc_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.dark_grey));
                                    }else{
                                        mPucc_txt.setText("Submit Emission");
                                        mPucc_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));
                                    }

                                    setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());


                                } catch (Exception e) {
                                    e.printStackTrace();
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
                                    mEmissionId2=mData.get(position).getPucc_id();
                                    mEmission_Date2=mData.get(position).getEmission_expiry_date();
                                    mEmission_img_url2=mData.get(position).getEmission_url();
                                    mEmissionStatus2=mData.get(position).getEmission_upload_status();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Show the delete icon only for the tapped vehicle
                                try {
                                    // Only the tapped vehicle's delete icon stays visible; every
                                    // other entry is hidden. An entry whose key equals "Add
                                    // Vehicle" is always hidden, even if it matches the tapped id.
                                    if (DeleteVehicle != null && DeleteVehicle.size() > 0) {
                                        for (Map.Entry entry : DeleteVehicle.entrySet()) {

                                            ImageView deleteImage = (ImageView) entry.getValue();
                                            // The raw Map.Entry gives Object keys. equals still
                                            // compares them as strings because the map stores
                                            // String keys.
                                            if (!entry.getKey().equals("Add Vehicle")) {
                                                if (entry.getKey().equals(mVehSeqID)) {
                                                    deleteImage.setVisibility(View.VISIBLE);

                                                } else {
                                                    deleteImage.setVisibility(View.GONE);
                                                }
                                            } else {
                                                deleteImage.setVisibility(View.GONE);
                                            }


                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Highlight the tapped vehicle and dim the others
                                try {
                                    // Every stored icon is redrawn, not just the tapped one, so
                                    // the previously selected vehicle goes back to dimmed.
                                    if (ChangeVehicle != null && ChangeVehicle.size() > 0) {

                                        for (Map.Entry<ArrayList<String>, ImageView> entry : ChangeVehicle.entrySet()) {
                                            List<String> key = entry.getKey();
                                            ImageView value = entry.getValue();
                                            // Index 0 of the key is the sequence id, and this
                                            // decides which single entry is drawn at full alpha.
                                            boolean vehicleAtIndex = key.get(0).equals(mVehSeqID);
                                            if (vehicleAtIndex) {

                                                // For the tapped entry, the image comes from the
                                                // tapped row's current type in mData. For all other
                                                // entries it comes from the type stored in the key
                                                // when the row was bound.
                                                if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                                                    value.setImageResource(R.drawable.selected_mini);
                                                    value.setAlpha(1.0f);
                                                } else if (mData.get(position).getVehicleType().toLowerCase().contains("car")) {
                                                    value.setImageResource(R.drawable.selected_sedan);
                                                    value.setAlpha(1.0f);
                                                } else if (mData.get(position).getVehicleType().toLowerCase().contains("suv")) {
                                                    value.setImageResource(R.drawable.selected_suv);
                                                    value.setAlpha(1.0f);
                                                }else if (mData.get(position).getVehicleType().toLowerCase().contains("bike")) {
                                                    value.setImageResource(R.drawable.add_bike_svg);
                                                    value.setAlpha(1.0f);
                                                }
                                                else if(key.get(1).toLowerCase().equalsIgnoreCase("Add Vehicle")){
                                                    value.setImageResource(R.drawable.add_new_veh);
                                                    value.setAlpha(1.0f);
                                                }

                                            } else {
                                                // The keyword order matches the bind code, so a
                                                // dimmed icon gets the same image it had when first
                                                // bound.
                                                if (key.get(1).toLowerCase().contains("mini")) {
                                                    value.setImageResource(R.drawable.selected_mini);
                                                    value.setAlpha(0.3f);
                                                } else if (key.get(1).toLowerCase().contains("car")) {
                                                    value.setImageResource(R.drawable.selected_sedan);
                                                    value.setAlpha(0.3f);
                                                } else if (key.get(1).toLowerCase().contains("suv")) {
                                                    value.setImageResource(R.drawable.selected_suv);
                                                    value.setAlpha(0.3f);
                                                }else if (key.get(1).toLowerCase().contains("bike")) {
                                                    value.setImageResource(R.drawable.add_bike_svg);
                                                    value.setAlpha(0.3f);
                                                }
                                                else if(key.get(1).toLowerCase().equalsIgnoreCase("Add Vehicle")){
                                                    value.setImageResource(R.drawable.add_new_veh);
                                                    value.setAlpha(0.3f);
                                                }
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                txd.mVeh_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Connectivity is checked before the confirmation dialog opens. When
                            // offline, only the alert is shown and no dialog appears.
                            cd1 = new ConnectionDetector(JoinMap.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {

                                alertInternet();

                            } else {
                                final Dialog dialog = new Dialog(JoinMap.this);
                                // The title bar is removed so that the custom layout fills the
                                // whole dialog.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom);

                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                text.setText("Would you really like to delete this vehicle?");

                                TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                                TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

                                dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The confirmation dialog closes before the progress
                                        // dialog opens, so the two are never shown together.
                                        dialog.dismiss();

                                        pDialog = new ProgressDialog(JoinMap.this);
                                        pDialog.setMessage("Deleting...");
                                        pDialog.setIndeterminate(false);
                                        // The user can cancel the progress dialog. This dismisses
                                        // only the dialog; the delete request still goes ahead.
                                        pDialog.setCancelable(true);
                                        pDialog.show();

                                        // Connectivity is checked again because time can pass
                                        // while the dialog is open. If the device went offline,
                                        // the progress dialog is dismissed and no request is sent.
                                        cd1 = new ConnectionDetector(JoinMap.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            pDialog.dismiss();
                                            alertInternet();
                                        } else {
                                            // The delete itself runs in DeleteVehicleService,
                                            // which receives the endpoint, the sequence id of this
                                            // row and the user id as extras.
                                            Intent chatMessage = new Intent(JoinMap.this, DeleteVehicleService.class);
                                            chatMessage.putExtra("DeleteVehicle", CHTTPAddress.URL_DELETE_VEHICLE);
                                            // The id comes from mData at the bound position when
                                            // "Yes" is tapped, not from the current selection
                                            // fields.
                                            chatMessage.putExtra("vehicleSeqId", mData.get(position).getVehicleSeqId());
                                            chatMessage.putExtra("user_id", mUserId);
                                            startService(chatMessage);
                                        }
                                    }
                                });


                                dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "No" closes the dialog only when online. When offline,
                                        // it shows the connection alert and leaves the
                                        // confirmation dialog open.
                                        cd1 = new ConnectionDetector(JoinMap.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            // pDialog may still be null here, because it is
                                            // created only after a "Yes" tap.
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            alertInternet();
                                        } else {

                                            dialog.dismiss();
                                        }
                                    }
                                });
                                dialog.show();


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }


}
