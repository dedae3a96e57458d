package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.VehiclesData;
import com.android.volley.RequestQueue;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Join-ride map screen. It reacts to results broadcast on the "com.IxraRen.Services" action and
 * opens RideDetail for most outcomes.
 */
public class JoinMap extends MethodUtility implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    GoogleMap googleMap;
    LocationManager mLocationManager;
    private RequestQueue mQueue;
    private String mSpinnerSelected = "", mKey,
            mEmission_img_url, mRideAcceptKey, mEmissionId,
            mEmission_Date, mInsurance_Url, mInsuranceExpiryDate,
            mInsuranceId, mInsuredCompanyName, mInsurerName, mRc_Url,
            mExistVeh, mAddVeh, mDeleteVeh, mErrDeleteVeh, mNoDeleteVeh,
            mVehicleKind, mVia, mDropLocation, mPickUpLocation, mWayPoints, mVehicleSeqId, mTo_Location, mFrom_Location,
            mEmission_Date2, mEmission_img_url2, mEmissionId2,
            mInsurance_Url2, mInsuranceExpiryDate2, mInsuranceId2, mInsuredCompanyName2, mInsurerName2,
            mRc_Url2, mVehName2, mVehRegNo2, mVehicleKind2, mVehicleSeqId2, mAlreadyJoined, mCancelJoined, mPastSentRequest, mValidVehCap, mNoVehRegNo, mNoVehType, mNoVehCap, mMsg79, mMsg78, mMsg77, mMsg76, mMsg75, mMsg711, mMsg73, mMsg72, mVehModelLimit, mJoinedMember,
            mCurrent_Location, mEmissionStatus2, mPoly_Line_Status, mInsuranceStatus, mCapacity, mCapacity2,
            mV_RegNo, mV_Model, mV_type, mVehicleType2, mVeh_AddCode;
    private TextView mRegister_veh_txt, mVeh_type, mVeh_DetailTxt, DropLocation, PickUpLocation,
            mSeatMinus, mSeatPlus, mIns_txt, mPucc_txt;
    private FrameLayout Offer_veh_overlay, Vehicles_lyt_new, drop_frame_lyt, pickup_frame_lyt, pickup_drop_frame_lyt;
    private ImageView mMarkerView_P, mMarkerView_D, mMarkerView_P_test, mMarkerView_D_test, mRegister_veh_img, mVeh_img;
    private Button mBackBtn, mSubmit, clear_txt_floc_pkup, clear_txt_floc_drp, mVeh_Save;
    private EditText mVeh_RegNo, mVeh_Model, mVeh_Capacity;
    private Spinner mSpinner_Veh_type;
    private Toolbar mToolbar;
    private LinearLayout mTab1_Layout, mTab2_Layout, mVehicles_lyt1;
    private RelativeLayout mVehicles_lyt2;
    private View mTab_view1, mTab_view2;
    private int mTab_Highlight;
    private RelativeLayout mVehicle_lyt, mIns_lyt, mPucc_lyt;
    public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
    public String UrlRideJoin = CHTTPAddress.URL_RIDE_JOIN;
    public String UrlRideOffer = CHTTPAddress.URL_RIDE_OFFER;
    private String mOfferKey;
    private int atInitial = 0, atInitialRedirection, mFirstZoom;
    private GoogleApiClient googleApiClient;
    private String mCost = "", mPool_ID, mFinalPickUpLocation = "", mFinalDropLocation = "";
    private Marker marker_from, marker_to, marker1, marker2;
    private List<Address> mPickUpLocation_add_pk, mDropLocation_add_drop;
    private RelativeLayout rootLayout;
    private ProgressDialog pDialog;
    private ProgressBar mProgressBar;
    private View mapView;
    private String string_distance, reqcapacity;
    private int capacity, joined_members;
    private LatLng center, latLng_pkup, latLng_drop, latLng_dest, latLng_src;
    private VehiclesData vehicleBeans;
    MultipleRow vehicles_model = null, vehicles_model2 = null;
    private RecyclerView mVehicleList;
    private ArrayAdapter<CharSequence> m_adapter_vehtype;

    double FinalFromLat = 0.0, FinalFromLon = 0.0, FinalFromLat_drop = 0.0, FinalFromLon_drop = 0.0;

    private int letsbegin;
    private double mFromLon_drop, mFromLat_drop, SrcLon, SrcLat, DestLon, DestLat, CenterDropLon, CenterDropLat, CenterPickLon, CenterPickLat, CenterLon, CenterLat;
    ArrayList<MultipleRow> VehiclesList = new ArrayList<MultipleRow>();
    HashMap<String, ImageView> DeleteVehicle = new HashMap<>();
    HashMap<ArrayList<String>, ImageView> ChangeVehicle = new HashMap<>();
    private ArrayList<MultipleRow> mData;

    /**
     * Maps a result code to a user message and the next step. Almost every code ends in
     * RedirectPage, which finishes this screen. The vehicle-delete codes 211, 212 and 213 are the
     * only ones that keep it open. Codes are trimmed before they are compared, so surrounding
     * whitespace from the sender does not matter.
     */
    public void RequestSendValidation(String code, String mmsg) {
        try {
            if (code.trim().equals("95")) {
                showToastErrorMessage(mAlreadyJoined, 0);
                RedirectPage(code);

            } else if (code.trim().equals("96")) {
                showToastErrorMessage(mPastSentRequest, 0);
                RedirectPage(code);

            } else if (code.trim().equals("91")) {
                showToastMessage(mCancelJoined, 0);
                RedirectPage(code);

            } else if (code.trim().equals("78")) {
                showToastErrorMessage(mMsg78, 0);
                RedirectPage(code);

            } else if (code.trim().equals("77")) {
                showToastErrorMessage(mMsg77, 0);
                RedirectPage(code);

            } else if (code.trim().equals("76")) {
                showToastErrorMessage(mMsg76, 0);
                RedirectPage(code);

            } else if (code.trim().equals("79")) {
                showToastErrorMessage(mMsg79, 0);
                RedirectPage(code);

            } else if (code.trim().equals("75")) {
                showToastErrorMessage(mMsg75, 0);
                RedirectPage(code);

            } else if (code.trim().equals("711")) {
                showToastErrorMessage(mMsg711, 0);
                RedirectPage(code);

            } else if (code.trim().equals("72")) {
                showToastErrorMessage(mMsg72, 0);
                RedirectPage(code);

            } else if (code.trim().equals("73")) {
                // The wording depends on whether mPool_ID is set. A non-null mPool_ID selects the
                // offer-ride text, and otherwise the mMsg73 text is used.
                if (mPool_ID != null)
                    showToastMessage("Thank you! Your request to " +
                            "offer the ride has been sent.", 0);
                else
                    showToastMessage(mMsg73, 0);
                RedirectPage(code);

            } else if (code.trim().equals("1108")) {
                // The mMsg73 text is shown only when both pool ids are null. If either one is
                // present, the accepted-request text is shown instead.
                if (mPoolId == null && mPool_ID == null)
                    showToastMessage(mMsg73, 0);
                else
                    showToastMessage("Request is successfully Accepted by you.", 0);
                RedirectPage(code);

            } else if (code.trim().equals("25")) {
                showToastErrorMessage("User is already joined in this ride.", 0);
                RedirectPage(code);

            } else if (code.trim().equals("26")) {
                showToastErrorMessage("Ride is already full", 0);
                RedirectPage(code);

            } else if (code.trim().equals("27")) {
                showToastErrorMessage("Ride is already expired", 0);
                RedirectPage(code);

            } else if (code.trim().equals("28")) {
                showToastMessage("if cancelled already ", 0);
                RedirectPage(code);

            } else if (code.trim().equals("1701")) {
                showToastMessage("Taxi Ride joined successfully", 0);
                RedirectPage(code);

            } else if (code.trim().equals("1702")) {
                showToastErrorMessage("You are already joined member of this ride", 0);
                RedirectPage(code);

            } else if (code.trim().equals("211")) {
                // This shows a dialog with no redirect, so the user stays on this screen to pick
                // another vehicle action.
                showDialogBox(mNoDeleteVeh, 0);

            } else if (code.trim().equals("213")) {
                showDialogBox(mErrDeleteVeh, 0);

            } else if (code.trim().equals("212")) {
                // After a successful delete, the vehicle list is fetched again so the removed
                // entry disappears. The screen stays open.
                showToastMessage(mDeleteVeh, 0);
                getUserVehicles(urlUserVehicle);

            } else {
                if (mmsg != null && !mmsg.equals("")) {
                    showToastErrorMessage(mmsg, 0);
                }
                RedirectPage(code);
            }

            // Runs after every branch, including the redirecting ones, because finish() does not
            // destroy the activity synchronously. If anything above throws, the catch skips this
            // line and the dialog stays up.
            pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The code argument is not read here; every caller ends up on RideDetail. A non-null mPool_ID
     * overwrites mPoolId, so the id passed on prefers the pool id this screen set itself.
     */
    public void RedirectPage(String code) {
        Intent i = new Intent(this, RideDetail.class);
        if (mPool_ID != null)
            mPoolId = mPool_ID;
        i.putExtra("user_id", mUserId);
        i.putExtra("poolid", mPoolId);
        i.putExtra("distance", string_distance);
        // finish() removes this screen from the back stack, so Back from RideDetail does not
        // return here.
        startActivity(i);
        finish();
    }

    /**
     * Keeps two capacity values in step with the vehicle type. The capacity field shows the seats
     * offered, while mCapacity stores one more. For example, Car shows 4 and stores "5", and SUV
     * 7+1 shows 7 and stores "8". "Select" sets both to 0 and disables the seat buttons. Any other
     * type string leaves the previous values and button states unchanged.
     */
    private final Spinner.OnItemSelectedListener setCapacityListener = new Spinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The comparisons below are exact and case-sensitive, so the spinner entries must
            // match these labels character for character.
            String temp_vehicletype = mSpinner_Veh_type.getSelectedItem().toString();
            if (temp_vehicletype != null) {
                if (temp_vehicletype.equals("Select")) {
                    mVeh_Capacity.setText("0");
                    mSeatMinus.setEnabled(false);
                    mSeatMinus.setClickable(false);
                    mSeatPlus.setEnabled(false);
                    mSeatPlus.setClickable(false);

                } else if (temp_vehicletype.equals("Bike")) {
                    mVeh_Capacity.setText("1");
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);

                } else if (temp_vehicletype.equals("Car")) {
                    mVeh_Capacity.setText("4");
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);

                } else if (temp_vehicletype.equals("SUV 6+1")) {
                    mVeh_Capacity.setText("6");
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);

                } else if (temp_vehicletype.equals("SUV 7+1")) {
                    mVeh_Capacity.setText("7");
                    mSeatMinus.setEnabled(true);
                    mSeatMinus.setClickable(true);
                    mSeatPlus.setEnabled(true);
                    mSeatPlus.setClickable(true);
                }

                if (temp_vehicletype.equals("Select")) {
                    mCapacity = "0";

                } else if (temp_vehicletype.equals("Bike")) {
                    mCapacity = "2";

                } else if (temp_vehicletype.equals("Car")) {
                    mCapacity = "5";

                } else if (temp_vehicletype.equals("SUV 6+1")) {
                    mCapacity = "7";

                } else if (temp_vehicletype.equals("SUV 7+1")) {
                    mCapacity = "8";
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Registration here is paired with the unregister in onPause, so broadcasts are only handled
     * while the screen is in the foreground. Errors thrown during registration are logged and
     * otherwise ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // On Android 13 and later, a flag is used so that only this app's own broadcasts are
            // delivered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Receiver only accepts broadcasts from this app
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"));
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"));
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"));
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This must match the registration made in onResume.
        unregisterReceiver(Breceiver);
    }

    /**
     * Reads the service result from the broadcast extras and hands it to RequestSendValidation. A
     * broadcast without extras is ignored entirely.
     */
    private BroadcastReceiver Breceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // "output" carries either a bare code or a JSON object with "code" and an optional
                // "message".
                String datetime = bundle.getString("output");

                // Overwritten on every broadcast, even with null. The value is later passed to
                // RideDetail as "distance".
                string_distance = bundle.getString("distance");

                int resultCode;
                int resultCode1;

                String code = "";
                String mmsg = "";
                if (datetime != null) {
                    // Short outputs are passed on as the code itself
                    code = datetime;
                    // Values longer than 10 characters are treated as JSON. Shorter values are
                    // used as the code directly. For example, "95" stays "95", while {"code":"96"}
                    // is parsed to "96".
                    if (datetime.length() > 10) {
                        try {
                            JSONObject object = new JSONObject(datetime);
                            code = object.getString("code");
                            try {
                                // A missing "message" key only leaves mmsg empty. The code that
                                // was already read is kept.
                                mmsg = object.getString("message");
                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Error | Exception e) {
                            // On a parse failure, the code is reset to "". That value falls
                            // through to the default branch, which still redirects.
                            code = "";
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // getInt returns 0 when "result" is absent. Only -1, the value of
                    // Activity.RESULT_OK, leads to validation, so any other result is dropped
                    // silently.
                    resultCode = bundle.getInt("result");
                    resultCode1 = bundle.getInt("result");
                    if (resultCode == -1 || resultCode1 == -1) {
                        RequestSendValidation(code, mmsg);
                    }

                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

}
