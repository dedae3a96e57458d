package com.IxraRen.ui;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.NeededUpdateBean;
import com.IxraRen.Model.VehiclesData;
import com.android.volley.RequestQueue;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

@SuppressWarnings("CanBeFinal")
    public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback {

    private final String CLASS_NAME = getClass().getSimpleName();
    private ImageView mFlipBtn;
    private RelativeLayout mtraveldate;
    private TextView mSpnrDate, mSpnrTime, mSeatPlus, mSeatMinus,mvia_txt, mRegister_veh_txt, mIns_txt, mPucc_txt, mVeh_DetailTxt;
    private View mTab_view1,mTab_view2;
    private LinearLayout mTab1_Layout, mTab2_Layout;
    private int mTab_Highlight;
    private String mVia,mWayPointsBeforeUpdate,mViaBeforeUpdate;
    private String mDateExceed,mDestLimit,mSourceLimit,mVehModelLimit,mCostMax = "0",mConfigType = "ride";
    private String mCapacity, mCapacity2;
    private RelativeLayout mdate_time_cab_pay;
    @SuppressWarnings("FieldCanBeLocal")
    private String mcheckdob;
    private RequestQueue mQueue;
    private String mUpdateRide, mType, mErrUpdateRide, mValidVehCap,mJoinedMember;
    private boolean mVeh_UpdateKey = false;
    private String mVehRegNoNew = "";
    private String mCapacityNew,mEmission_Date,mEmission_Date2,mEmission_img_url,mEmission_img_url2,mEmissionId,
            mEmissionId2,mAddedVehicle,mVehicleKind,mVehicleKind2,mVehicleSeqId,mVehicleSeqId2,mVehicleType,
            mVehicleType2,mVehicleType_Old,mInsuranceExpiryDate,mInsuranceExpiryDate2,mInsuranceStatus,
            mInsuredCompanyName,mInsuredCompanyName2,mInsurerName,mInsurerName2,mInsurance_Url,mInsurance_Url2,
            mRc_Url,mRc_Url2,mEmissionStatus2,mInsuranceId,mInsuranceId2,mVeh_AddCode,mVehRegNo_Old,mSeatLeft_Old ;
    private TextView mVeh_type;
    private EditText mVeh_RegNo, mVeh_Model, mVeh_Capacity;
    private Button mSaveTimeDate, mVeh_Save, mBackBtn;
    private RelativeLayout mIns_lyt,mPucc_lyt, mVehicle_lyt, mVehicles_lyt2 ;
    private ImageView mRegister_veh_img, mVeh_img;
    private FrameLayout Vehicles_lyt_new;
    private Spinner mSpinner_Veh_type, mSpinner_Gender;
    private ArrayAdapter m_adapter_vehtype, mSpinnerAdapter;
    private RecyclerView mVehicleList;
    private ProgressBar mProgressBar;
    private NeededUpdateBean offeredBeans;
    private VehiclesData vehicleBeans;
    String UpdatePool = CHTTPAddress.URL_UPDATERIDE;
    private String RideCostUrl=CHTTPAddress.URL_GET_RIDESCOST;
    private boolean isInternetPresent1;
    private ConnectionDetector cd1;
    @SuppressWarnings("FieldCanBeLocal")
    private String mGroupType,mGroupCategory,mPoolCategory,mPoolScope,mSameOfferedRide,
                    mSameSourceDest,mNoField,mNoSource,mNoDest,mOfficeRideType,mOfficeRideTypeFlip,
                    mDate,mTime,mCurDateTime;
    private int mDate_Day,mDate_Year,mDate_Month;
    private String mVehUserId, mKeyUpdate, mStartDate1, mLocation, mCode, mCostType, mWayPoints,
            mAddVeh, mExistVeh, mNoVehType, mNoVehRegNo, mNoVehCap, mDeleteVeh, mNoTravelWith,
            mVehName2, mVehRegNo2, mVehInsurerName;
    private String mNoDeleteVeh, mErrDeleteVeh;
    private SimpleDateFormat mDateFormat3;
    private String mVehRegNo, mV_RegNo, mV_type, mV_Model;
    private String urlVehicleDelete = CHTTPAddress.URL_DELETE_VEHICLE;
    private String ridetype;
    private String WayPoints;
    private String mSrcLat;
    private String mSrcLon;
    private String mDestLat;
    private String mDestLon;
    private String Via;
    private int joined_members = 0;
    private int VEH_NEW = 1;

    Polyline polylin;
    private GoogleMap googleMap;
    private MapView mMapView;
    Marker AMarker, BMarker;
    Polyline polyline,polylinee,polylines;
    Polyline short_polyline=null;
    final List<Polyline> polys = new ArrayList<>();
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLngBounds bounds=null;
    private LocationManager mLocationManager;
    private RelativeLayout fromlayout,tolayout;
    private TextView mDate_Time;
    String dest;
    private int mYear,mMonth,mDay,mHour,mMinute,mTime_Hour,mTime_Minute,SeatLeft;
    private RelativeLayout mVehicleLayout;
    private LinearLayout mVehicles_lyt1;
    private ArrayList<MultipleRow> mData ;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                String resultValue = bundle.getString("output");
                int resultCode = bundle.getInt("result");

                try {
                    // resultValue must be JSON holding a "code" key; otherwise getString throws
                    // and the catch swallows it, leaving the progress dialog open.
                    JSONObject jsonObject = new JSONObject(resultValue);
                    String returnCode = jsonObject.getString("code");

                    // The dialog is dismissed and the code handled only when the service reports
                    // RESULT_OK; any other result is silently ignored.
                    if (resultCode == RESULT_OK) {
                        pDialog.dismiss();
                        if (returnCode != null) {
                            ReturnFrmJson2(returnCode);
                        } else {
                            ReturnFrmJson2(resultValue);
                        }
                    }

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    ArrayList<MultipleRow> VehiclesList = new ArrayList<>();
    MultipleRow vehicles_model = null,vehicles_model2=null;
    HashMap<String, ImageView> DeleteVehicle=new HashMap<>();
    HashMap<ArrayList<String>,ImageView> ChangeVehicle=new HashMap<>();

    /**
     * Index 0 is "Jan", so a zero-based month such as Calendar.MONTH indexes this array directly.
     */
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
            "Dec"};
    private String mTotalDuration,mTotalDistance;


    @Override
    public void onResume()
    {
        super.onResume();

        // From Android 13 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps the action receivable only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(receiver,new IntentFilter("com.IxraRen.Services"));
        }
    }


    /**
     * Maps the delete-vehicle result codes to user feedback: 211 and 213 show dialogs, and 212
     * confirms the delete and reloads the vehicle list. Other codes only dismiss the dialog.
     */
    protected void ReturnFrmJson2(String requestedJSONObj) {
        /*
         * Delete Vehicle
         */
        try {
            if (requestedJSONObj.equals("211")) {
                showDialogBox(mNoDeleteVeh, 0);
            }
            else
            if (requestedJSONObj.equals("213")) {

                showDialogBox(mErrDeleteVeh, 0);
            }
            else
            if (requestedJSONObj.equals("212")) {
                showToastMessage(mDeleteVeh, 0);
                // Refetching after a successful delete keeps the displayed vehicles in step with
                // the server.
                getUserVehicles(urlUserVehicle);
            }


            // Runs for every code, so the progress dialog closes even when the code is
            // unrecognised.
            pDialog.dismiss();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Each time a vehicle type is picked, this sets both the editable seat count (free seats after
     * joined members) and mCapacity (total seats including the driver).
     */
    private final AdapterView.OnItemSelectedListener setCapacityListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            // Reads the spinner's current item rather than using pos, so the label text decides
            // the branch. The literals below must match the adapter entries exactly, since equals
            // here is case-sensitive.
            String mVehicleType = mSpinner_Veh_type.getSelectedItem()
                    .toString();

            if (mVehicleType != null) {
                // The check against mVehicleType_Old runs first, so an old type of "Select" takes
                // the restore branch and keeps the seat buttons enabled.
                if(mVehicleType_Old!=null&&mVehicleType_Old.equalsIgnoreCase(mVehicleType))
                {
                    // Choosing the type the ride already had restores its previous seat count
                    // instead of recomputing it from the type, so seats already taken are not
                    // counted twice.
                    mVeh_Capacity.setText(mSeatLeft_Old);
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                else
                if (mVehicleType.equals("Select")) {
                    mVeh_Capacity.setText("0");
                    mSeatMinus.setEnabled(false);
                    mSeatMinus.setClickable(false);
                    mSeatPlus.setEnabled(false);
                    mSeatPlus.setClickable(false);

                } else if (mVehicleType.equals("Bike")) {
                    // For a Bike the offered seats are 1 minus joined_members, so one joined
                    // member gives 0 and two give -1; no lower bound is applied here.
                    mVeh_Capacity.setText(String.valueOf(1-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                } else if (mVehicleType.equals("Car")) {
                    // Offered seats for a Car are 4 minus joined_members, so 1 joined member
                    // leaves 3 seats.
                    mVeh_Capacity.setText(String.valueOf(4-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                else if (mVehicleType.equals("SUV 6+1")) {
                    // An "SUV 6+1" offers 6 seats minus those already joined, and its total
                    // capacity below is 7.
                    mVeh_Capacity.setText(String.valueOf(6-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                else if (mVehicleType.equals("SUV 7+1")) {
                    mVeh_Capacity.setText(String.valueOf(7-joined_members));
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }
                // total capacity of the vehicle type, driver included
                if (mVehicleType.equals("Select")) {
                    mCapacity = "0";
                } else if (mVehicleType.equals("Bike")) {
                    mCapacity = "2";
                } else if (mVehicleType.equals("Car")) {
                    mCapacity = "5";
                } else if (mVehicleType.equals("SUV 6+1")) {
                    mCapacity = "7";
                }else if (mVehicleType.equals("SUV 7+1")) {
                    mCapacity = "8";
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

}
