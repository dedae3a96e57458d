/*
 * Activity for choosing pick-up and drop points on a map before joining, offering or accepting a
 * ride. It draws the ride's route from stored waypoints or from the Directions web service. While
 * a point is being edited, it turns camera moves into addresses, and it resolves typed addresses
 * through the geocoding web endpoint first and the platform Geocoder second; 0 means an unknown
 * coordinate throughout. The submit button moves from a confirm label to a send label, then starts
 * DownloadService or RideDetailServices with the chosen points. In offer mode it also loads the
 * user's vehicles with Volley into a horizontal list whose editor can add, edit and delete them,
 * and RequestSendValidation maps each result code to a message and a next step.
 */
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
import android.content.pm.ActivityInfo;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.Services.DownloadService;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.HelperMap;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.InputStream;
import java.util.Locale;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import android.text.InputType;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import org.json.JSONException;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import androidx.annotation.NonNull;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.widget.SpinnerAdapter;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.Map;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.view.Window;
import com.IxraRen.Services.DeleteVehicleService;
import androidx.recyclerview.widget.LinearLayoutManager;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Join-ride map screen. It reacts to results broadcast on the "com.IxraRen.Services" action and
 * opens RideDetail for most outcomes.
 */
public class JoinMap extends MethodUtility implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {
    /**
     * Three-letter English month labels, from index 0 for January to index 11 for December.
     */
    static String[] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Holds 1, the same value that the permission code passes as a literal to requestPermissions
     * and compares in onRequestPermissionsResult. Changing this constant alone changes neither of
     * those calls.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Null until onMapReady stores the map. The geocoding callbacks that draw on it sit inside
     * catch blocks, so a callback that finishes before the map is ready draws nothing and the
     * screen keeps running.
     */
    GoogleMap googleMap;
    LocationManager mLocationManager;
    /**
     * Volley queue built in onCreate. getUserVehicles, getRideCost, getAddVehicleLimit, addVehicle
     * and UpdateVehicle each add one POST request to it, and Volley delivers their listeners on
     * the main thread.
     */
    private RequestQueue mQueue;
    /**
     * Fields ending in 2 hold the vehicle last tapped, or bound as selected, in the list.
     * GetVehicleData copies them into the matching unsuffixed fields just before a save, so
     * requests use that vehicle. The type spinner sets mCapacity to one more than the shown seat
     * count, and Capacity() sets mCapacity2 to the most seats the plus button allows.
     * mPoly_Line_Status becomes OVER_QUERY_LIMIT or SUCCESS after each directions download.
     */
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
    /**
     * mSeatMinus and mSeatPlus are TextViews used as buttons. They stay disabled until the type
     * spinner holds a vehicle type other than Select.
     */
    private TextView mRegister_veh_txt, mVeh_type, mVeh_DetailTxt, DropLocation, PickUpLocation,
            mSeatMinus, mSeatPlus, mIns_txt, mPucc_txt;
    /**
     * pickup_frame_lyt and drop_frame_lyt are hint overlays. The camera listener set in onMapReady
     * reverse-geocodes the map centre only while both are GONE, so showing either one freezes the
     * address fields.
     */
    private FrameLayout Offer_veh_overlay, Vehicles_lyt_new, drop_frame_lyt, pickup_frame_lyt, pickup_drop_frame_lyt;
    /**
     * The plain pins mark the map centre during editing. The _test pins are the ones
     * Change_PickUpLocation and Change_DropLocation show next to their hint overlay.
     */
    private ImageView mMarkerView_P, mMarkerView_D, mMarkerView_P_test, mMarkerView_D_test, mRegister_veh_img, mVeh_img;
    private Button mBackBtn, mSubmit, clear_txt_floc_pkup, clear_txt_floc_drp, mVeh_Save;
    private EditText mVeh_RegNo, mVeh_Model, mVeh_Capacity;
    private Spinner mSpinner_Veh_type;
    private Toolbar mToolbar;
    private LinearLayout mTab1_Layout, mTab2_Layout, mVehicles_lyt1;
    private RelativeLayout mVehicles_lyt2;
    private View mTab_view1, mTab_view2;
    /**
     * 3 when the insurance row opened the vehicle screen and 4 for the emission row; sent as the
     * Tab_Highlight extra.
     */
    private int mTab_Highlight;
    private RelativeLayout mVehicle_lyt, mIns_lyt, mPucc_lyt;
    /**
     * Endpoint addresses read from CHTTPAddress. UrlRideJoin and UrlRideOffer are passed as the
     * url extra to the services started on submit.
     */
    public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
    public String UrlRideJoin = CHTTPAddress.URL_RIDE_JOIN;
    public String UrlRideOffer = CHTTPAddress.URL_RIDE_OFFER;
    /**
     * The offerkey extra. When it is set and not the text null, the send step goes through the
     * vehicle-checked offer path and the button reads Send Offer Request.
     */
    private String mOfferKey;
    /**
     * atInitial picks which field SetAddress fills from the camera centre: 0 fills the pick-up and
     * resets the drop, 1 fills the pick-up, 2 fills the drop, and 3 or 4 ignore camera moves.
     * atInitialRedirection is set to 4 by a tap on a pick-up control, and Change_PickUpLocation
     * keeps that value; otherwise Change_PickUpLocation sets 2 and Change_DropLocation sets 3.
     * mFirstZoom records whether the last pick-up centre came from mode 0 (value 1) or mode 1
     * (value 2).
     */
    private int atInitial = 0, atInitialRedirection, mFirstZoom;
    /**
     * Built at most once by buildGoogleApiClient, which also uses it to check the device location
     * settings.
     */
    private GoogleApiClient googleApiClient;
    /**
     * mFinalPickUpLocation and mFinalDropLocation are the address texts captured when a request is
     * sent. mCost is passed unchanged to RideDetailServices.
     */
    private String mCost = "", mPool_ID, mFinalPickUpLocation = "", mFinalDropLocation = "";
    /**
     * marker1 is the blue pick-up marker and marker2 the orange drop marker; the edit and confirm
     * steps remove them before adding new ones. marker_from and marker_to label the ride's own
     * source and destination.
     */
    private Marker marker_from, marker_to, marker1, marker2;
    /**
     * Results of the platform Geocoder fallback; only the first address in each list is used.
     */
    private List<Address> mPickUpLocation_add_pk, mDropLocation_add_drop;
    private RelativeLayout rootLayout;
    private ProgressDialog pDialog;
    private ProgressBar mProgressBar;
    private View mapView;
    /**
     * string_distance is overwritten by every broadcast that carries a distance extra and is
     * passed to RideDetail. reqcapacity is fixed at 1 for a join request.
     */
    private String string_distance, reqcapacity;
    /**
     * Filled on send in offer mode: capacity from the seat field and joined_members from the
     * joinedMember extra. A failed parse keeps the earlier values, which start at 0.
     */
    private int capacity, joined_members;
    /**
     * center is the last camera target handed to SetAddress. latLng_src and latLng_dest are the
     * ride's own ends; latLng_pkup and latLng_drop are the points the user chose.
     */
    private LatLng center, latLng_pkup, latLng_drop, latLng_dest, latLng_src;
    /**
     * Written by vehicleResponse on a worker thread and read in its onPostExecute. A failed parse
     * leaves the earlier value in place.
     */
    private VehiclesData vehicleBeans;
    /**
     * vehicles_model is replaced with a fresh object for each row. vehicles_model2 is the trailing
     * Add Vehicle row.
     */
    MultipleRow vehicles_model = null, vehicles_model2 = null;
    private RecyclerView mVehicleList;
    private ArrayAdapter<CharSequence> m_adapter_vehtype;

    /**
     * Coordinates sent with a request. They are recomputed on each send click, and a 0.0 component
     * stops the send with an invalid-location dialog.
     */
    double FinalFromLat = 0.0, FinalFromLon = 0.0, FinalFromLat_drop = 0.0, FinalFromLon_drop = 0.0;

    /**
     * When 1, onLocationChanged shows the ride's own addresses and centres on the source once,
     * then sets this to 2. Any other value makes it centre on the reported point.
     */
    private int letsbegin;
    /**
     * Zero means not yet known for every field here. SetAddress writes the Center pairs from the
     * camera centre. Src and Dest come from the extras or from getLocationLat_Lng, and the drop
     * pair comes from the geocoding tasks.
     */
    private double mFromLon_drop, mFromLat_drop, SrcLon, SrcLat, DestLon, DestLat, CenterDropLon, CenterDropLat, CenterPickLon, CenterPickLat, CenterLon, CenterLat;
    /**
     * Rebuilt by vehicleResponse on each vehicle fetch: one row per vehicle plus an Add Vehicle
     * row, whose type, sequence id and registration are all the text Add Vehicle.
     */
    ArrayList<MultipleRow> VehiclesList = new ArrayList<MultipleRow>();
    /**
     * Maps a vehicle sequence id to that row's delete icon, so a tap on one row can show its own
     * icon and hide all the others.
     */
    HashMap<String, ImageView> DeleteVehicle = new HashMap<>();
    /**
     * The key is [sequence id, vehicle type]. ArrayList keys compare by content, so binding the
     * same row again replaces its entry instead of adding a second one.
     */
    HashMap<ArrayList<String>, ImageView> ChangeVehicle = new HashMap<>();
    /**
     * Set by the VehiclesList_ViewAdapter constructor, so once the adapter exists it names the
     * same list object as VehiclesList.
     */
    private ArrayList<MultipleRow> mData;

    /**
     * Maps a trimmed server code to a message and a next step. Most codes show a toast and leave
     * through RedirectPage. 211 and 213 only show a dialog, and 212 shows a toast and reloads the
     * vehicle list, so these three keep the screen open. An unknown or empty code shows the server
     * message when there is one and then redirects. Any exception, including one from a null code,
     * is printed and ignored.
     */
    public void RequestSendValidation(String code, String mmsg) {
        try {
            // Codes are compared after trim, so " 95 " and "95" take the same branch.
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
                // For 73 the text depends on the mode: with keyPoolId present it confirms an
                // offer, otherwise it uses the msg73 resource.
                if (mPool_ID != null)
                    showToastMessage("Thank you! Your request to " +
                            "offer the ride has been sent.", 0);
                else
                    showToastMessage(mMsg73, 0);
                RedirectPage(code);

            } else if (code.trim().equals("1108")) {
                // 1108 uses the msg73 text only when neither pool id is set. With either one
                // present it reports the request as accepted.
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
                // Codes 211 and 213 keep the user on this screen with a dialog instead of
                // redirecting.
                showDialogBox(mNoDeleteVeh, 0);

            } else if (code.trim().equals("213")) {
                showDialogBox(mErrDeleteVeh, 0);

            } else if (code.trim().equals("212")) {
                // After 212 the list is fetched again, so the removed vehicle disappears and
                // vehicleResponse picks the current vehicle from the new list.
                showToastMessage(mDeleteVeh, 0);
                getUserVehicles(urlUserVehicle);

            } else {
                // Unlisted codes land here, including the empty code that a malformed JSON result
                // produces. With an empty message nothing is shown before the redirect.
                if (mmsg != null && !mmsg.equals("")) {
                    showToastErrorMessage(mmsg, 0);
                }
                RedirectPage(code);
            }

            // Runs after every branch, so for redirecting codes it runs after finish was
            // requested. If pDialog was never created, the NullPointerException goes to the catch,
            // which only skips this dismiss.
            pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The intent depends only on fields, not on the code passed in: the user id, the pool id and
     * the distance from the latest broadcast. finish() removes this screen, so Back from
     * RideDetail does not return to the map.
     */
    public void RedirectPage(String code) {
        Intent i = new Intent(this, RideDetail.class);
        // In offer mode the keyPoolId value replaces mPoolId, so RideDetail opens the pool that
        // was offered to.
        if (mPool_ID != null)
            mPoolId = mPool_ID;
        i.putExtra("user_id", mUserId);
        i.putExtra("poolid", mPoolId);
        i.putExtra("distance", string_distance);
        startActivity(i);
        finish();
    }

    /**
     * Sets two capacities for the chosen type: the seat field shows the seats offered, and
     * mCapacity, which is sent to the server, is one more. Example: Car shows 4 and stores 5, and
     * SUV 7+1 shows 7 and stores 8. Select shows 0, stores 0 and disables the plus and minus
     * buttons. A label not listed leaves every value as it was.
     */
    private final Spinner.OnItemSelectedListener setCapacityListener = new Spinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            String temp_vehicletype = mSpinner_Veh_type.getSelectedItem().toString();
            if (temp_vehicletype != null) {
                // Only Select disables the seat buttons; each listed vehicle type enables them
                // again.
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

                // mCapacity is the value addVehicle sends as vehicle_capacity, and UpdateVehicle's
                // request reads this field too.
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
     * Paired with unregisterReceiver in onPause, so service results that arrive while the screen
     * is paused are not delivered here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Receiver only accepts broadcasts from this app
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(Breceiver, new IntentFilter("com.IxraRen.Services"));
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume; the two must stay paired.
        unregisterReceiver(Breceiver);
    }

    /**
     * Turns a service broadcast into a code and an optional message, and passes them to
     * RequestSendValidation only when the result extra equals Activity.RESULT_OK.
     */
    private BroadcastReceiver Breceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String output = bundle.getString("output");

                // Saved whatever the result, so a later redirect uses the most recent distance, or
                // null if this broadcast had none.
                string_distance = bundle.getString("distance");

                // Both variables read the same result extra. Bundle.getInt returns 0 for a missing
                // key and RESULT_OK is -1, so a broadcast without a result is ignored.
                int resultCode;
                int resultCode1;

                String code = "";
                String mmsg = "";
                if (output != null) {
                    // Short outputs are passed on as the code itself
                    code = output;
                    // Outputs longer than 10 characters are read as JSON with a code and an
                    // optional message. Example: {"code":"73","message":"ok"} gives code 73 and
                    // message ok, while a two-character output such as 95 is already the code.
                    if (output.length() > 10) {
                        try {
                            JSONObject object = new JSONObject(output);
                            code = object.getString("code");
                            try {
                                mmsg = object.getString("message");
                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Error | Exception e) {
                            // A long output that is not valid JSON clears the code, so
                            // RequestSendValidation takes its default branch and redirects.
                            code = "";
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    resultCode = bundle.getInt("result");
                    resultCode1 = bundle.getInt("result");
                    if (resultCode == Activity.RESULT_OK || resultCode1 == Activity.RESULT_OK) {
                        RequestSendValidation(code, mmsg);
                    }

                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before GetWidgetID and the findViewById calls below, which all
        // look up views in it.
        setContentView(R.layout.activity_pick_up_map);

        /*
        Used to get ids from layouts
         */
        GetWidgetID();

        mToolbar=(Toolbar) findViewById(R.id.toolbar_actionbar);
        rootLayout =(RelativeLayout) findViewById(R.id.layout_root);

        // System-bar setup runs only when both views exist in the layout.
        if (rootLayout != null && mToolbar != null)
            setupSystemBars(rootLayout, mToolbar);


        // After setSupportActionBar the support action bar is this toolbar, so the
        // getSupportActionBar calls here and the title calls later act on it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pan mode shifts the window instead of resizing it when the soft keyboard opens, so the
        // map keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /*
        Gets POOL ID
         */
        Bundle bundle = getIntent().getExtras();
        // Every extra is optional, and a missing string stays null. Which of keyPoolId,
        // RideAcceptKey and offerkey are present sets the mode chosen below: offer when keyPoolId
        // is set, accept an offer when RideAcceptKey is also set, join otherwise.
        if (bundle != null) {
            mPoolId = bundle.getString("poolid");
            mCost = bundle.getString("cost");
            mOfferKey = bundle.getString("offerkey");
            mSpinnerSelected = bundle.getString("keyspnrselected");
            mSourceLoc = bundle.getString("source_location");
            mDestLoc = bundle.getString("desc_location");
            mPool_ID = bundle.getString("keyPoolId");
            mJoinedMember = bundle.getString("joinedMember");
            mGroupId = bundle.getString("groupId");
            mInsuranceStatus = bundle.getString("insurance_status");
            mGroupType = bundle.getString("group_type");
            mGroupCategory = bundle.getString("group_category");
            mPool_Category = bundle.getString("pool_category");

            // When set, the submit button ends with an Accept label instead of a Send label.
            mRideAcceptKey = bundle.getString("RideAcceptKey");

            // waypoints drives how setPolyline draws the route. waypoints and via are also sent
            // with an offer that is not an acceptance.
            mWayPoints =bundle.getString("waypoints");
            mVia=bundle.getString("via");

            // When non-empty, these replace source_location and desc_location as the starting
            // address texts. setPolyline also looks up From_Location when no pick-up coordinates
            // are known.
            mFrom_Location=bundle.getString("From_Location");
            mTo_Location=bundle.getString("To_Location");


            // The Src/Dest group is parsed as a unit. A missing or non-numeric extra leaves that
            // value, and the ones after it, at 0, which later code treats as not set; a missing
            // mFrom/mTo extra reads as 0.
            try {
                SrcLat = Double.parseDouble(bundle.getString("Src_Lat"));
                SrcLon = Double.parseDouble(bundle.getString("Src_Lon"));
                DestLat = Double.parseDouble(bundle.getString("Dest_Lat"));
                DestLon = Double.parseDouble(bundle.getString("Dest_Lon"));

            } catch (Exception e) {
            }

            try{
                mFromLat=bundle.getDouble("mFrom_Lat");
                mFromLon=bundle.getDouble("mFrom_Lon");
                mFromLat_drop=bundle.getDouble("mTo_Lat");
                mFromLon_drop=bundle.getDouble("mTo_Lon");


            }catch(Exception e){

            }
        }

        /*
        Getting shared preferences
         */
        mEml = RAPreferenceManager.getString("email", this);
        // mUserId goes into every vehicle request and into RedirectPage; the email and fb values
        // go only to RideDetailServices.
        mFbId = RAPreferenceManager.getString("fb_id", this);
        mUserId = RAPreferenceManager.getString("user_id", this);
        /*
        Initializing toast message to complete corresponding field
         */

        mMsg72 = getString(R.string.msg72);
        mMsg73 = getString(R.string.msg73);
        mMsg75 = getString(R.string.msg75);
        mMsg76 = getString(R.string.msg76);
        mMsg77 = getString(R.string.msg77);
        mMsg78 = getString(R.string.msg78);
        mMsg79 = getString(R.string.msg79);
        mMsg711 = getString(R.string.msg711);
        mAlreadyJoined = getString(R.string.msg78);
        mCancelJoined=getString(R.string.cancelJoined);
        mPastSentRequest=getString(R.string.errPastSentRequest);

        /*maps start*/
        mMarkerView_P = (ImageView) findViewById(R.id.select_marker_pickup);
        mMarkerView_D = (ImageView) findViewById(R.id.select_marker_drop);
        drop_frame_lyt = (FrameLayout) findViewById(R.id.drop_frame_lyt);
        pickup_frame_lyt = (FrameLayout) findViewById(R.id.pickup_frame_lyt);
        pickup_drop_frame_lyt = (FrameLayout) findViewById(R.id.pickup_drop_frame_lyt);
        Offer_veh_overlay=(FrameLayout)findViewById(R.id.offer_veh_overlay);


        mMarkerView_P_test = (ImageView) findViewById(R.id.select_marker_pickup_dummy);
        mMarkerView_D_test = (ImageView) findViewById(R.id.select_marker_drop_dummy);
        clear_txt_floc_pkup = (Button) findViewById(R.id.clear_txt_floc_pkup);
        clear_txt_floc_drp = (Button) findViewById(R.id.clear_txt_floc_drp);
        // Created before the offer-mode fetch below, which adds its request to this queue from a
        // worker thread.
        mQueue = Volley.newRequestQueue(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        // pDialogNew covers the offer-mode vehicle fetch, and setVehicles dismisses it after the
        // ride-cost reply is handled. onMapReady shows the progress bar only when this dialog
        // could not be created.
        try {
            pDialogNew = new ProgressDialog(this);
            pDialogNew.setCanceledOnTouchOutside(false);
            pDialogNew.setMessage("Fetching data...");
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        PickUpLocation = (TextView) findViewById(R.id.PickUpLocation);
        DropLocation = (TextView) findViewById(R.id.DropLocation);
        mSubmit = (Button) findViewById(R.id.Submit);
        RelativeLayout Vehi_lay = (RelativeLayout) findViewById(R.id.vehi_lay);
        mVeh_img = (ImageView) findViewById(R.id.veh_img);
        mVeh_type = (TextView) findViewById(R.id.veh_detail);
        TextView pickup_text = (TextView) findViewById(R.id.pickup_text);
        TextView drop_text = (TextView) findViewById(R.id.drop_text);
        TextView pup_text = (TextView) findViewById(R.id.pickup_drop_text);
        RelativeLayout pickup_args = (RelativeLayout) findViewById(R.id.pickup_layout);
        RelativeLayout drop_args = (RelativeLayout) findViewById(R.id.drop_layout);
        // The combined hint overlay starts visible, and a tap hides it.
        pickup_drop_frame_lyt.setVisibility(View.VISIBLE);

        try {
            // The wording follows the mode: start and end when offering, pick-up and drop when
            // joining.
            if (mPool_ID != null) {
                pickup_text.setText("Drag green marker to choose start location");
                drop_text.setText("Drag orange marker to choose end location");
                pup_text.setText("Click on start and end location to change");
            } else {
                pickup_text.setText("Drag green marker to choose pick-up location");
                drop_text.setText("Drag orange marker to choose drop location");
                pup_text.setText("Click on pick-up and drop location to change");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
        If Ride offer/Request
         */
        if (mPool_ID != null) {
            // O marks the offer flow and N the join flow. Only the offer flow fetches the user's
            // vehicles and shows the vehicle row.
            mRideType = "O";
            try {
                pDialogNew.show();
            } catch (Exception e) {

            }
            try {
                // The connectivity check runs on a thread-pool worker. getUserVehicles only queues
                // a Volley request, and its reply comes back on the main thread.
                new AsyncTask<Object, Void, Void>() {
                    @Override
                    protected Void doInBackground(Object... objects) {
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {

                            alertInternet();
                        } else {
                            getUserVehicles(urlUserVehicle);
                        }
                        return null;
                    }

                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }

            Vehi_lay.setVisibility(View.VISIBLE);

        } else {
            mRideType = "N";
            Vehi_lay.setVisibility(View.GONE);
            // The join flow shows the progress bar until setPolyline or ParserTask hides it after
            // the route is drawn.
            mProgressBar.setVisibility(View.VISIBLE);
        }



        /*
        If offering ride!
         */
        if((mRideAcceptKey!=null)&&(mPool_ID!=null)) {
            // Title order: accepting an offer needs both keyPoolId and RideAcceptKey and also
            // hides the combined hint; keyPoolId alone means offering; anything else is a join.
            getSupportActionBar().setTitle("Offer Vehicle");
            pickup_drop_frame_lyt.setVisibility(View.GONE);
        }

        else if((mPool_ID != null) && (mRideType.equalsIgnoreCase("o"))){
            getSupportActionBar().setTitle("Select Start and End Location");

        }

        else{
            getSupportActionBar().setTitle("Select Pick-up and Drop Location");
        }

        // From_Location wins when it is non-empty; otherwise source_location is shown, and it may
        // be null.
        try {
            if(mFrom_Location!=null && !mFrom_Location.equals(""))
                PickUpLocation.setText(mFrom_Location);
            else
                PickUpLocation.setText(mSourceLoc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            if(mTo_Location!=null && !mTo_Location.equals(""))
                DropLocation.setText(mTo_Location);
            else
                DropLocation.setText(mDestLoc);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Tapping a hint overlay hides it and shows only the matching centre pin. Once both
        // overlays are gone, the camera listener starts filling addresses.
        drop_frame_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_frame_lyt.setVisibility(View.GONE);
                mMarkerView_D.setVisibility(View.VISIBLE);
                mMarkerView_P.setVisibility(View.GONE);
            }
        });

        pickup_frame_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickup_frame_lyt.setVisibility(View.GONE);
                mMarkerView_P.setVisibility(View.VISIBLE);
                mMarkerView_D.setVisibility(View.GONE);
            }
        });

        // Besides hiding the hint, this requests the route again when the last directions download
        // reported OVER_QUERY_LIMIT.
        pickup_drop_frame_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickup_drop_frame_lyt.setVisibility(View.GONE);
                try {
                    if (mPoly_Line_Status!=null &&mPoly_Line_Status.equalsIgnoreCase("OVER_QUERY_LIMIT")){
                        setPolyline();
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the offer overlay hides it together with both hints and both centre pins,
        // leaving the plain map.
        Offer_veh_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Offer_veh_overlay.setVisibility(View.GONE);
                pickup_frame_lyt.setVisibility(View.GONE);
                drop_frame_lyt.setVisibility(View.GONE);
                mMarkerView_P.setVisibility(View.GONE);
                mMarkerView_D.setVisibility(View.GONE);




            }
        });



        // Each pick-up control checks connectivity first. Setting atInitialRedirection to 4 before
        // the call stops Change_PickUpLocation from setting it to 2.
        pickup_args.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    atInitialRedirection = 4;
                    Change_PickUpLocation();
                }
            }
        });

        PickUpLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    atInitialRedirection = 4;
                    Change_PickUpLocation();
                }
            }

        });

        clear_txt_floc_pkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    atInitialRedirection = 4;
                    Change_PickUpLocation();
                }
            }
        });

        // The drop controls do not touch atInitialRedirection, so Change_DropLocation sets it to 3
        // unless an earlier pick-up tap left it at 4.
        drop_args.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Change_DropLocation();
                }
            }
        });

        DropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Change_DropLocation();
                }
            }


        });

        clear_txt_floc_drp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    Change_DropLocation();
                }
            }
        });

        // Starting label. onMapReady replaces it with a Send or Accept label once the map is
        // ready.
        mSubmit.setText(R.string.per_ok_btn);
        // Gets whether the GooglePlayServices APK is present
        // and up to date on this device.
        int checkGooglePlayServicesAvailable1 = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
        // When Play services are missing or out of date, the platform's error dialog is shown with
        // request code 10, and setup continues either way.
        if (checkGooglePlayServicesAvailable1 != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(checkGooglePlayServicesAvailable1, this, 10).show();
        }

        // Create an instance of GoogleAPIClient.
        buildGoogleApiClient();

        // The fragment's view is kept for onMapReady, which moves the my-location button inside
        // it. getMapAsync leads to onMapReady once the map exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapView = mapFragment.getView();

        mapFragment.getMapAsync(this);
        /*
        On Clicking Submit : To proceed further and implement corresponding functionality based on location data from maps and vehicles
         */
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit button works as a two-step switch keyed on its own label. Confirm
                // labels (Ok and the save pick-up or save drop strings) place markers and change
                // the label to a Send or Accept label. Those labels then build the final
                // coordinates and start a request service.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                }

                else {


                    String btn_txt = mSubmit.getText().toString().trim();
                    // Confirm step. The label test includes both the offer and the join variants
                    // of the save strings, so either mode confirms here.
                    if (btn_txt.trim().equalsIgnoreCase("Ok") || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_drop)) || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_drop_offer)) || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_pickup_offer)) || btn_txt.trim().equalsIgnoreCase(getString(R.string.save_pickup))) {
                        // 3 makes SetAddress ignore further camera moves, so the fields keep what
                        // the user chose.
                        atInitial = 3;
                        try {
                            // The old pick-up and drop markers are removed first, so each
                            // confirmation leaves one of each.
                            if (marker1 != null) {
                                marker1.remove();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (marker2 != null) {
                                marker2.remove();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 2 means pick-up was just confirmed in a flow that still needs a drop
                        // point, so drop editing opens next instead of a send label.
                        if (atInitialRedirection == 2) {
                            Change_DropLocation();

                        } else {
                            // The label becomes Accept Join Request when RideAcceptKey is set,
                            // otherwise Send Offer Request when there is an offer key, otherwise
                            // Send Join Request.
                            if(mRideAcceptKey!=null) {
                                drop_frame_lyt.setVisibility(View.GONE);
                                mSubmit.setText("Accept Join Request");
                            }

                            else{
                            drop_frame_lyt.setVisibility(View.GONE);
                                if(mOfferKey!=null){
                                    mSubmit.setText("Send Offer Request");
                                }
                                else {
                                    mSubmit.setText("Send Join Request");
                                }
                            }
                        }

                        mMarkerView_P.setVisibility(View.GONE);
                        mMarkerView_D.setVisibility(View.GONE);
                        // One Geocoder instance is the fallback for both tasks started below.
                        Geocoder gc = new Geocoder(JoinMap.this, Locale.getDefault());

                        // The marker tasks below look up these texts, not the camera state.
                        mPickUpLocation = PickUpLocation.getText().toString().trim();
                        mDropLocation = DropLocation.getText().toString().trim();


                        // Without drop text no drop lookup runs, and marker2 stays removed.
                        if (mDropLocation != null && !mDropLocation.trim().equalsIgnoreCase("")) {
                            try {
                            // doInBackground always returns null. The result travels through
                            // mFromLat_drop and mFromLon_drop, which onPostExecute reads on the
                            // main thread.
                            new AsyncTask<String, Void, LatLng>() {

                                @Override
                                protected LatLng doInBackground(String... locationAddress) {
                                    String address = Uri.encode(locationAddress[0]);
                                    try {
                                        // Uri.encode escapes the address for the query. Each byte
                                        // of the reply is appended as one char, and only the
                                        // numeric lat and lng values are read from it.
                                        HttpGet httpGet = new HttpGet("https://maps.google.com/maps/api/geocode/json?address="
                                                + address + "&sensor=true");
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
                                        } catch (Error | Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Shutting down the connection manager in finally
                                            // releases the client even when the request or the
                                            // read fails. The text then stays empty, JSON parsing
                                            // fails, and the coordinates keep their old values.
                                            client.getConnectionManager().shutdown();
                                        }

                                        JSONObject jsonObject;
                                        jsonObject = new JSONObject(stringBuilder.toString());

                                        // Only an OK status is used, and only the first result's
                                        // geometry location is read.
                                        if (jsonObject.getString("status").equals("OK")) {
                                            JSONArray results = jsonObject.getJSONArray("results");
                                            JSONObject zero = results.getJSONObject(0);
                                            JSONObject geometry = zero.getJSONObject("geometry");
                                            JSONObject location = geometry
                                                    .getJSONObject("location");
                                            mFromLat_drop = Double.parseDouble(location.getString("lat"));
                                            mFromLon_drop = Double.parseDouble(location.getString("lng"));
                                        }
                                    } catch (Error | Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(LatLng lng) {
                                    super.onPostExecute(lng);
                                    try {

                                        // A panned drop centre wins over the looked-up address.
                                        // Example: CenterDropLat 10.5 and CenterDropLon 20.25 put
                                        // the marker there even when the lookup found other
                                        // coordinates. If either centre value is 0, the looked-up
                                        // point is used.
                                        if (mFromLat_drop != 0) {
                                            if ((CenterDropLat != 0) && (CenterDropLon != 0)) {
                                                latLng_drop = new LatLng(CenterDropLat, CenterDropLon);
                                            } else
                                                latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
                                        } else {
                                            try {
                                                // When the web lookup left the drop latitude at 0,
                                                // the platform Geocoder tries the same text, and the
                                                // same centre rule is applied to its first result.
                                                mDropLocation_add_drop = gc.getFromLocationName(mDropLocation, 1);
                                                if (mDropLocation_add_drop.size() > 0) {
                                                    Address location = mDropLocation_add_drop.get(0);
                                                    mFromLat_drop = location.getLatitude();
                                                    mFromLon_drop = location.getLongitude();
                                                    if ((CenterDropLat != 0) && (CenterDropLon != 0)) {
                                                        latLng_drop = new LatLng(CenterDropLat, CenterDropLon);
                                                    } else
                                                        latLng_drop = new LatLng(location.getLatitude(), location.getLongitude());

                                                }
                                            } catch (Error | Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Any failure here, such as a missing map or position, is
                                        // swallowed and leaves no drop marker.
                                        marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_drop).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                                    } catch (Exception | Error ign) {
                                    }

                                }

                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDropLocation);

                            } catch (Error | Exception e){
                                e.printStackTrace();
                                // Runs only when starting the task itself threw. The first two
                                // entries of HelperMap's array are parsed as latitude and
                                // longitude.
                                final String[] coordinates = HelperMap.getCustomLocLatLong(JoinMap.this, mDropLocation.trim());
                                if ((coordinates != null) && googleMap!=null) {

                                    if (coordinates != null) {
                                        mFromLat_drop = Double.parseDouble(coordinates[0]);
                                        mFromLon_drop = Double.parseDouble(coordinates[1]);

                                        latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
                                        marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_drop).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                                    }
                                }
                            }


                        }

                        try{
                            // The same lookup for the pick-up text, writing mFromLat and mFromLon.
                            new AsyncTask<String, Void, LatLng>() {
                                @Override
                                protected LatLng doInBackground(String... locationAddress) {
                                    String address = Uri.encode(locationAddress[0]);
                                    try {
                                        HttpGet httpGet = new HttpGet("https://maps.google.com/maps/api/geocode/json?address="
                                                + address + "&sensor=true");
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
                                        } catch (Error | Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            client.getConnectionManager().shutdown();
                                        }

                                        JSONObject jsonObject;
                                        jsonObject = new JSONObject(stringBuilder.toString());

                                        if (jsonObject.getString("status").equals("OK")) {
                                            JSONArray results = jsonObject.getJSONArray("results");
                                            JSONObject zero = results.getJSONObject(0);
                                            JSONObject geometry = zero.getJSONObject("geometry");
                                            JSONObject location = geometry
                                                    .getJSONObject("location");
                                            mFromLat = Double.parseDouble(location.getString("lat"));
                                            mFromLon = Double.parseDouble(location.getString("lng"));
                                        }
                                    } catch (Error | Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(LatLng lng) {
                                    super.onPostExecute(lng);
                                    try {

                                        if (mFromLat != 0) {
                                            // mFirstZoom picks the centre pair: 1 uses CenterLat
                                            // and CenterLon, any other value uses CenterPickLat
                                            // and CenterPickLon. A zero in the chosen pair falls
                                            // back to the looked-up point.
                                            if (mFirstZoom == 1) {
                                                if ((CenterLat != 0) && (CenterLon != 0)) {
                                                    latLng_pkup = new LatLng(CenterLat, CenterLon);
                                                } else
                                                    latLng_pkup = new LatLng(mFromLat, mFromLon);
                                            } else {
                                                if ((CenterPickLat != 0) && (CenterPickLon != 0)) {
                                                    latLng_pkup = new LatLng(CenterPickLat, CenterPickLon);
                                                } else
                                                    latLng_pkup = new LatLng(mFromLat, mFromLon);
                                            }
                                        } else {
                                            try {
                                                // Platform Geocoder fallback for the pick-up, with
                                                // the same centre preference applied to its first
                                                // result.
                                                mPickUpLocation_add_pk = gc.getFromLocationName(mPickUpLocation, 1);
                                                if (mPickUpLocation_add_pk.size() > 0) {
                                                    Address location = mPickUpLocation_add_pk.get(0);
                                                    mFromLat = location.getLatitude();
                                                    mFromLon = location.getLongitude();

                                                    if (mFirstZoom == 1) {
                                                        if ((CenterLat != 0) && (CenterLon != 0)) {
                                                            latLng_pkup = new LatLng(CenterLat, CenterLon);
                                                        } else
                                                            latLng_pkup = new LatLng(location.getLatitude(), location.getLongitude());
                                                    } else {
                                                        if ((CenterPickLat != 0) && (CenterPickLon != 0)) {
                                                            latLng_pkup = new LatLng(CenterPickLat, CenterPickLon);
                                                        } else
                                                            latLng_pkup = new LatLng(location.getLatitude(), location.getLongitude());
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Blue pick-up marker; a failure here is swallowed as in
                                        // the drop case.
                                        marker1 = googleMap.addMarker(new MarkerOptions().position(latLng_pkup).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_blue)));
                                    } catch (Exception | Error ign) {
                                    }

                                }

                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mPickUpLocation);
                    } catch (Error | Exception e){
                            e.printStackTrace();
                            // Fallback used only when starting the pick-up task threw.
                            final String[] coordinates = HelperMap.getCustomLocLatLong(JoinMap.this, mPickUpLocation.trim());
                            if ((coordinates != null) && googleMap!=null) {

                                if (coordinates != null) {
                                    mFromLat = Double.parseDouble(coordinates[0]);
                                    mFromLon = Double.parseDouble(coordinates[1]);
                                    latLng_pkup = new LatLng(mFromLat, mFromLon);
                                    marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_pkup).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
                                }
                            }
                        }


                        // The two lookups above are still running, so the bounds below use
                        // latLng_pkup and latLng_drop as they were before this click. If either is
                        // still null, building the bounds fails and the catch skips the camera
                        // move; the source and destination markers have already been added by
                        // then.
                        try {
                            marker_from = googleMap.addMarker(new MarkerOptions().position(latLng_src).title("From Location").snippet(mSourceLoc).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
                            marker_from.showInfoWindow();

                            marker_to = googleMap.addMarker(new MarkerOptions().position(latLng_dest).title("To Location").snippet(mDestLoc).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));


                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(latLng_pkup);
                            builder.include(latLng_drop);

                            // The second argument is the padding in pixels kept around the bounds.
                            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 150);


                            // newLatLngBounds needs the map to have its size, so the move waits
                            // for OnMapLoadedCallback. Setting a callback here replaces any set
                            // earlier.
                            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    googleMap.moveCamera(cu);

                                }
                            });

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }


                    }

                   else if (btn_txt.equalsIgnoreCase("Send Join Request")||btn_txt.equalsIgnoreCase("Send Offer Request") ||  btn_txt.equalsIgnoreCase("Accept Offer Request") || btn_txt.equalsIgnoreCase("Accept Join Request")) {


                        // Send step: the address texts are captured as they are sent.
                        mFinalPickUpLocation = PickUpLocation.getText().toString();
                        mFinalDropLocation = DropLocation.getText().toString();

                        try {
                            // A new progress dialog is made on each send. RequestSendValidation
                            // dismisses it when a result broadcast arrives, and each branch below
                            // also dismisses it.
                            pDialog = new ProgressDialog(JoinMap.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        // Of the failures below, only the vehicle checks hide the progress bar
                        // again.
                        mProgressBar.setVisibility(View.VISIBLE);


                        try {
                            // Pick-up source order. With mFirstZoom 1, the first centre is used
                            // only when both parts are at least 0 and atInitial is still 1;
                            // otherwise mFromLat is used, then SrcLat. Example: mFirstZoom 2,
                            // CenterPickLat 0 and mFromLat 10.5 give FinalFromLat 10.5, with
                            // mFromLon as the longitude.
                            if(mFirstZoom==1) {
                                if ((CenterLat >= 0) && (CenterLon >= 0) && (atInitial==1)) {

                                    FinalFromLat = CenterLat;
                                    FinalFromLon = CenterLon;
                                } else if (mFromLat != 0) {
                                    FinalFromLat = mFromLat;
                                    FinalFromLon = mFromLon;
                                } else {
                                    FinalFromLat = SrcLat;
                                    FinalFromLon = SrcLon;
                                }
                            }
                            else{
                                if ((CenterPickLat != 0) && (CenterPickLon != 0)) {
                                    FinalFromLat = CenterPickLat;
                                    FinalFromLon = CenterPickLon;
                                }
                                else if (mFromLat != 0) {
                                    FinalFromLat = mFromLat;
                                    FinalFromLon = mFromLon;
                                } else {
                                    FinalFromLat = SrcLat;
                                    FinalFromLon = SrcLon;
                                }
                            }

                            try {
                                // The drop uses the same order without a mode test: the drop
                                // centre when both parts are non-zero, then the looked-up drop
                                // point, then the ride destination.
                                if ((CenterDropLat != 0) && (CenterDropLon != 0)) {
                                    FinalFromLat_drop = CenterDropLat;
                                    FinalFromLon_drop = CenterDropLon;
                                }  else if (mFromLat_drop != 0) {
                                    FinalFromLat_drop = mFromLat_drop;
                                    FinalFromLon_drop = mFromLon_drop;
                                } else {
                                    FinalFromLat_drop  = DestLat;
                                    FinalFromLon_drop  = DestLon;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A component of exactly 0.0 counts as unresolved here. The pick-up
                            // check runs first, so a bad pick-up is reported before the drop.
                            if (FinalFromLat != 0 && FinalFromLon != 0) {
                                if( FinalFromLat_drop !=0 && FinalFromLon_drop!=0) {
                                    // Offer path: it needs a chosen vehicle and enough seats for
                                    // the riders already joined plus one.
                                    if (mOfferKey != null && !mOfferKey.equals("null")) {

                                        try {
                                            // A parse failure keeps the earlier values, which are
                                            // 0 at first, so an unreadable seat field fails the
                                            // seat check below.
                                            capacity = Integer.parseInt(mVeh_Capacity.getText().toString());
                                            joined_members = Integer.parseInt(mJoinedMember);
                                        } catch (Error | Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (mVehicleInsurerExpiryDate != null && !mVehicleInsurerExpiryDate.equals("")) {
                                            Utils.expiredDate(mVehicleInsurerExpiryDate);
                                        }


                                        if (!isInternetPresent1) {
                                            alertInternet();
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                        } else if (mVehRegNo == null) {
                                            // No vehicle has been chosen or loaded yet;
                                            // vehicleResponse sets mVehRegNo from the fetched
                                            // list.
                                            showDialogBox2("Please provide vehicle information to proceed further", 0);
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            mProgressBar.setVisibility(View.GONE);
                                        } else if (capacity < (joined_members + 1)) {
                                            // Example: a seat field of 3 with joinedMember 3 gives
                                            // 3 < 4, so this dialog shows; a seat field of 4
                                            // passes.
                                            showDialogBox2("Oops! Please select another vehicle to accomodate all ride members.", 0);
                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                            mProgressBar.setVisibility(View.GONE);
                                        } else {
                                            Location locationA = new Location("");
                                            locationA.setLatitude(FinalFromLat);
                                            locationA.setLongitude(FinalFromLon);
                                            Location locationB = new Location("");
                                            locationB.setLatitude(FinalFromLat_drop);
                                            locationB.setLongitude(FinalFromLon_drop);
                                            // distanceTo gives metres, so dividing by 1000 sends
                                            // straight-line kilometres. Example: 12 500 m becomes
                                            // 12.5.
                                            float distance = (locationA.distanceTo(locationB) / 1000);

                                            // Every value goes as a string extra. cost is
                                            // mCostMax, which setVehicles picks by vehicle type.
                                            Intent in = new Intent(JoinMap.this, DownloadService.class);
                                            in.putExtra("poolid", mPool_ID);
                                            in.putExtra("key", "yes");
                                            in.putExtra("vehregtype", mVehRegNo);
                                            in.putExtra("cost", mCostMax);
                                            in.putExtra("costtype", "Km");
                                            in.putExtra("distance", String.valueOf(distance));
                                            in.putExtra("joinresn", "");
                                            in.putExtra("pickup_point", mFinalPickUpLocation);
                                            in.putExtra("drop_point", mFinalDropLocation);
                                            in.putExtra("pickup_point_lat", String.valueOf(FinalFromLat));
                                            in.putExtra("pickup_point_long", String.valueOf(FinalFromLon));
                                            in.putExtra("drop_point_lat", (String.valueOf(FinalFromLat_drop)));
                                            in.putExtra("drop_point_long", (String.valueOf(FinalFromLon_drop)));
                                            in.putExtra("vehicle_capacity", mVeh_Capacity.getText().toString());
                                            // Both branches post to UrlRideOffer; accepting an
                                            // offer leaves out the waypoints and via extras.
                                            if (mRideAcceptKey != null) {
                                                in.putExtra("url", UrlRideOffer);
                                            } else {
                                                in.putExtra("url", UrlRideOffer);
                                                in.putExtra("waypoints", mWayPoints);
                                                in.putExtra("via", mVia);
                                            }
                                            startService(in);

                                            if (pDialog != null) {
                                                pDialog.dismiss();
                                            }
                                        }

                                    } else {

                                        // Join path: one seat is requested, and mVehRegNo is
                                        // cleared to an empty string before the extras are built.
                                        mKey = "yes";
                                        reqcapacity = "1";
                                        mVehRegNo = "";
                                        Location locationA = new Location("");
                                        locationA.setLatitude(FinalFromLat);
                                        locationA.setLongitude(FinalFromLon);
                                        Location locationB = new Location("");
                                        locationB.setLatitude(FinalFromLat_drop);
                                        locationB.setLongitude(FinalFromLon_drop);
                                        float distance = (locationA.distanceTo(locationB) / 1000);
                                        // Accepting a join request goes through DownloadService
                                        // with UrlRideJoin and the join pool id. A plain join goes
                                        // through RideDetailServices with the user's email, fb id
                                        // and the spinner choice.
                                        if(mRideAcceptKey!=null){
                                            Intent in = new Intent(JoinMap.this, DownloadService.class);
                                            in.putExtra("url", UrlRideJoin);
                                            in.putExtra("poolid", mPoolId);
                                            in.putExtra("key", "yes");
                                            in.putExtra("vehregtype", mVehRegNo);
                                            in.putExtra("cost", mCostMax);
                                            in.putExtra("costtype", "Km");
                                            in.putExtra("distance", String.valueOf(distance));
                                            in.putExtra("joinresn", "");
                                            in.putExtra("pickup_point", mFinalPickUpLocation);
                                            in.putExtra("drop_point", mFinalDropLocation);
                                            in.putExtra("pickup_point_lat", String.valueOf(FinalFromLat));
                                            in.putExtra("pickup_point_long", String.valueOf(FinalFromLon));
                                            in.putExtra("drop_point_lat", (String.valueOf(FinalFromLat_drop)));
                                            in.putExtra("drop_point_long", (String.valueOf(FinalFromLon_drop)));
                                            in.putExtra("vehicle_capacity", mVeh_Capacity.getText().toString());
                                            startService(in);
                                        }
                                        else{
                                        Intent intent = new Intent(JoinMap.this, RideDetailServices.class);
                                        intent.putExtra("url", UrlRideJoin);
                                        intent.putExtra("userid", mUserId);
                                        intent.putExtra("poolid", mPoolId);
                                        intent.putExtra("reqcap", reqcapacity);
                                        intent.putExtra("vehregno", mVehRegNo);
                                        intent.putExtra("cost", mCost);
                                        intent.putExtra("costtype", "Km");
                                        intent.putExtra("distance", String.valueOf(distance));
                                        intent.putExtra("key", mKey);
                                        intent.putExtra("pickup_point", mFinalPickUpLocation);
                                        intent.putExtra("drop_point", mFinalDropLocation);
                                        intent.putExtra("pickup_point_lat", String.valueOf(FinalFromLat));
                                        intent.putExtra("pickup_point_long", String.valueOf(FinalFromLon));
                                        intent.putExtra("drop_point_lat", String.valueOf(FinalFromLat_drop));
                                        intent.putExtra("drop_point_long", String.valueOf(FinalFromLon_drop));
                                        intent.putExtra("email", mEml);
                                        intent.putExtra("fb", mFbId);
                                        intent.putExtra("keyspnrselected", mSpinnerSelected);
                                        startService(intent);}
                                        // Dismissed right after the service starts;
                                        // RequestSendValidation may dismiss the same dialog again
                                        // later.
                                        if (pDialog != null) {
                                            pDialog.dismiss();
                                        }
                                    }
                                } else {
                                    showDialogBox2("Invalid drop location", 0);
                                    if (pDialog != null) {
                                        pDialog.dismiss();
                                    }
                                }
                                    } else {
                                showDialogBox2("Invalid pick-up location", 0);
                                if (pDialog != null) {
                                    pDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Accepting an offer: every location control is disabled and the offer overlay covers the
        // map. atInitial 4 stops SetAddress from writing until onMapReady sets 3, which also
        // ignores camera moves.
        if (((mRideAcceptKey!=null)&&(mPool_ID!=null))) {
            PickUpLocation.setClickable(false);
            PickUpLocation.setEnabled(false);
            DropLocation.setEnabled(false);
            DropLocation.setClickable(false);
            clear_txt_floc_pkup.setEnabled(false);
            clear_txt_floc_pkup.setClickable(false);
            pickup_args.setEnabled(false);
            pickup_args.setClickable(false);
            clear_txt_floc_drp.setEnabled(false);
            clear_txt_floc_drp.setClickable(false);
            drop_args.setEnabled(false);
            drop_args.setClickable(false);
            pickup_frame_lyt.setVisibility(View.GONE);
            drop_frame_lyt.setVisibility(View.GONE);
            Offer_veh_overlay.setVisibility(View.VISIBLE);

                mSubmit.setText("Accept Offer Request");

            atInitial = 4;


        }
        /*
        On Plus button click: to increase vehicle capacity
         */

        mSeatPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Capacity() must run first, because it sets mCapacity2, the largest count the
                    // plus button allows for the current type.
                    Capacity();
                    mSeatLeft = mVeh_Capacity.getText().toString();
                    int seats = Integer.valueOf(mSeatLeft);
                    // Example: type Car gives mCapacity2 4. A field showing 3 becomes 4; at 4 the
                    // toast appears and the value stays.
                    if (seats < Integer.valueOf(mCapacity2)) {
                        seats = seats + 1;
                        mSeatLeft = String.valueOf(seats);
                    } else {
                        showToastErrorMessage("Seat selection is exceeding its maximum capacity.", 0);

                    }
                    mVeh_Capacity.setText(mSeatLeft);
                    mSeatLeft = String.valueOf(seats);

                } catch (Exception e) {
                    // Text that is not a number, or a type that left mCapacity2 unset, resets the
                    // field to 0.
                    mSeatLeft = "0";
                    mVeh_Capacity.setText(mSeatLeft);
                    e.printStackTrace();
                }


            }
        });
        /*
        On Minus button click: to decrease vehicle capacity
         */
        mSeatMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mSeatLeft = mVeh_Capacity.getText().toString();
                    // The text 1 is the floor: at 1 the field stays and a warning shows, and any
                    // other number is lowered by one.
                    if (mSeatLeft.equals("1")) {
                        mVeh_Capacity.setText("1");
                        showToastErrorMessage("vehicle minimum seat left should be 1", 0);
                    } else {
                        int seats = Integer.valueOf(mSeatLeft);
                        seats = seats - 1;
                        mSeatLeft = String.valueOf(seats);
                        mVeh_Capacity.setText(mSeatLeft);
                    }
                } catch (Exception e) {
                    mSeatLeft = String.valueOf(0);
                    mVeh_Capacity.setText(mSeatLeft);
                    e.printStackTrace();
                }

            }
        });
        /*
        Used to get vehicle data like reg number, model, type
         */
        Vehi_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    // Offline, the vehicle editor does not open.
                    Vehicles_lyt_new.setVisibility(View.VISIBLE);
                }
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mVeh_AddCode ends add-new mode, so the tab labels go back to the rule
                // for an existing vehicle.
                Vehicles_lyt_new.setVisibility(View.GONE);
                mVeh_AddCode = null;
            }
        });

        mTab1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab_view1.setVisibility(View.VISIBLE);
                mTab_view2.setVisibility(View.GONE);
                mVehicles_lyt1.setVisibility(View.VISIBLE);
                mVehicles_lyt2.setVisibility(View.GONE);
                // Submit when a vehicle is loaded and the form is not in add-new mode, which is
                // code 1211 from getAddVehicleLimit. Otherwise the first tab reads Next, because a
                // new vehicle still needs the second tab.
                if (mVehRegNo != null && !mVehRegNo.equals("null") && !mVehRegNo.equals("") && (mVeh_AddCode == null || !mVeh_AddCode.equals("1211"))) {
                    mVeh_Save.setText("Submit");
                } else {
                    mVeh_Save.setText("Next");
                }
            }
        });

        mTab2_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab_view1.setVisibility(View.GONE);
                mTab_view2.setVisibility(View.VISIBLE);
                mVehicles_lyt1.setVisibility(View.GONE);
                mVehicles_lyt2.setVisibility(View.VISIBLE);
                // Same rule as the first tab, except that a new vehicle gets Add here, the label
                // the save handler turns into addVehicle.
                if (mVehRegNo != null && !mVehRegNo.equals("null") && !mVehRegNo.equals("") && (mVeh_AddCode == null || !mVeh_AddCode.equals("1211"))) {
                    mVeh_Save.setText("Submit");
                } else {
                    mVeh_Save.setText("Add");
                }
            }
        });

        mIns_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    // 3 and 4 tell the vehicle screen which section to show; both pass the same
                    // form validation first.
                    mTab_Highlight = 3;
                    Update_Insurance_Emission();
                }
            }
        });

        mPucc_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {

                    alertInternet();
                } else {
                    mTab_Highlight = 4;
                    Update_Insurance_Emission();
                }
            }
        });

        /*
        Used to update vehicle data
         */
        mVeh_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getCurrentFocus can be null when no view has focus; the resulting exception
                    // is ignored and the keyboard stays as it is.
                    InputMethodManager in = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    if (in != null) {
                        in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception igq) {

                }
                // The checks run in a fixed order. The first failure shows its message, focuses
                // the field and returns to the first tab, and only a form that passes all of them
                // is saved.
                try {
                    mV_Model = mVeh_Model.getText().toString().trim();
                    mV_RegNo = mVeh_RegNo.getText().toString().trim();
                    mV_type = mSpinner_Veh_type.getSelectedItem().toString();
                    mSeatLeft = mVeh_Capacity.getText().toString().trim();
                    // checkVehRegNo returns the word correct for a valid number, and otherwise the
                    // message to show.
                    String validRegNo = validate.checkVehRegNo(mV_RegNo);

                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else if (mV_type.equalsIgnoreCase("Select")) {
                        showDialogBox(mNoVehType, 0);
                        mSpinner_Veh_type.requestFocus();
                        HighLightTab1();

                    } else if (mV_RegNo.length() == 0 && mSeatLeft.length() == 0) {
                        // With registration and seats both empty, only the tab switch happens,
                        // with no message.
                        HighLightTab1();

                    } else if (mV_Model == null || mV_Model.equals("")) {
                        showToastErrorMessage(mVehModelLimit, 0);
                        mVeh_Model.requestFocus();
                        HighLightTab1();

                    } else if (mV_Model != null && !mV_Model.equals("") && mV_Model.length() > 0
                            && (mV_Model.length() < 3 || mV_Model.length() > 30)) {
                        // The model must be 3 to 30 characters long. Example: AB fails with the
                        // length message, and ABC passes.
                        showToastErrorMessage(mVehModelLimit, 0);
                        mVeh_Model.requestFocus();
                        HighLightTab1();
                    } else if (mV_RegNo == null || mV_RegNo.equals("")) {
                        showToastErrorMessage(mNoVehRegNo, 0);
                        mVeh_RegNo.requestFocus();
                        HighLightTab1();
                    } else if (!validRegNo.equals("correct")) {
                        mVeh_RegNo.requestFocus();
                        showToastErrorMessage(validRegNo, 0);
                        HighLightTab1();
                    } else if (mSeatLeft == null || mSeatLeft.equals("")) {
                        showToastErrorMessage(mNoVehCap, 0);
                        mVeh_Capacity.requestFocus();
                        HighLightTab1();
                    } else if (mSeatLeft.equals("0") || mSeatLeft.equals("00") || mSeatLeft.equals("01")) {
                        // Only these three exact texts are rejected; other values, such as 02,
                        // pass.
                        showToastErrorMessage(mValidVehCap, 0);
                        mVeh_Capacity.requestFocus();
                        HighLightTab1();
                    } else {
                        // GetVehicleData copies the last tapped vehicle into the fields the
                        // requests read. It also overwrites mVehRegNo, mVehicleType and mVehName
                        // before the change test below.
                        GetVehicleData();
                        // The label decides the action: Add posts a new vehicle, Next moves to the
                        // second tab and relabels the button Add, and Submit saves the selected
                        // vehicle.
                        if (mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {
                            mProgressBar.setVisibility(View.VISIBLE);
                            addVehicle(CHTTPAddress.URL_NEW_ADD_VEHICLE_INSURANCE);
                            mVeh_AddCode = null;
                        } else if (mVeh_Save.getText().toString().equalsIgnoreCase("Next")) {
                            mVeh_Save.setText("Add");
                            mTab_view1.setVisibility(View.GONE);
                            mTab_view2.setVisibility(View.VISIBLE);
                            mVehicles_lyt1.setVisibility(View.GONE);
                            mVehicles_lyt2.setVisibility(View.VISIBLE);
                        } else if (mVeh_Save.getText().toString().equalsIgnoreCase("Submit")) {

                            // After GetVehicleData, this compares the tapped vehicle's stored
                            // registration, type and model with the form. Any difference sends an
                            // update; otherwise only the shown vehicle and the default are
                            // refreshed.
                            if ((mVehRegNo != null && !mVehRegNo.equals(mV_RegNo)) || (mVehicleType != null && !mVehicleType.equals(mV_type)) || (mVehName != null && !mVehName.equals(mV_Model))) {
                                mProgressBar.setVisibility(View.VISIBLE);
                                try {
                                    // SetDefaultVehicles runs on its own thread, alongside the
                                    // update request queued right after it.
                                    Thread thread2 = new Thread(new Runnable() {
                                        @Override

                                        public void run() {

                                            SetDefaultVehicles(mVehicleSeqId);
                                        }
                                    });
                                    thread2.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UpdateVehicle(CHTTPAddress.URL_NEW_UPDATE_VEHICLE_INSURANCE, mVehicleSeqId, mV_type, mV_Model, mV_RegNo, mCapacity);
                            } else {
                                // setVehicles refreshes the vehicle row from the copied fields
                                // without a server call.
                                setVehicles();
                                try {
                                    Thread thread2 = new Thread(new Runnable() {
                                        @Override

                                        public void run() {

                                            SetDefaultVehicles(mVehicleSeqId);
                                        }
                                    });
                                    thread2.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The editor closes on both Submit paths, and add-new mode ends.
                            Vehicles_lyt_new.setVisibility(View.GONE);
                            mVeh_AddCode = null;
                        }
                    }

                    Log.d("Print0", mVehicleSeqId + "  " + mV_Model + "  " + mV_type + "  " + mV_RegNo + "  " + mSeatLeft);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

	/**
	 * Returns the editor to the first tab and sets the save label by the same rule as a tap on
	 * that tab.
	 */
	private void HighLightTab1(){
		mTab_view1.setVisibility(View.VISIBLE);
		mTab_view2.setVisibility(View.GONE);
		mVehicles_lyt1.setVisibility(View.VISIBLE);
		mVehicles_lyt2.setVisibility(View.GONE);
		if((mVehRegNo!=null && !mVehRegNo.equals("null") && !mVehRegNo.equals("")) && (mVeh_AddCode==null || !mVeh_AddCode.equals("1211")))
			mVeh_Save.setText("Submit");
		else
			mVeh_Save.setText("Next");
	}
	
	/**
	 * Validates the form like the save button. When it passes, it opens AddVehicle if the label is
	 * Add and VehicleUpdate otherwise, carrying all current vehicle and document fields. Request
	 * code 11 brings the reply back to onActivityResult, which updates the seats and reloads the
	 * list.
	 */
	private void Update_Insurance_Emission(){
		int value = 0;
		mV_Model = mVeh_Model.getText().toString().trim();	
		mV_RegNo= mVeh_RegNo.getText().toString().trim();	
		mV_type = mSpinner_Veh_type.getSelectedItem().toString();
		mSeatLeft=mVeh_Capacity.getText().toString().trim();
		// flagReg is the word correct or the message to show, as in the save handler.
		String flagReg=validate.checkVehRegNo(mV_RegNo);
		cd1 = new ConnectionDetector(getApplicationContext());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1)
			alertInternet();	
		else if(mV_type.equalsIgnoreCase("Select")){
			showDialogBox(mNoVehType,value);			
			mSpinner_Veh_type.requestFocus();
			HighLightTab1();	
			}		
		else if (mV_RegNo.length() == 0 && mSeatLeft.length() == 0)
			HighLightTab1();
		 else if (mV_Model == null || mV_Model.equals("")){
				showToastErrorMessage(mVehModelLimit, value);
				mVeh_Model.requestFocus(); 
				HighLightTab1();
			}  
		else if (mV_Model != null && !mV_Model.equals("") && mV_Model.length()>0&&(mV_Model.length()<3 || mV_Model.length()>30)){
				showToastErrorMessage(mVehModelLimit, value);
				mVeh_Model.requestFocus(); 
				HighLightTab1();
			}  
		else if (mV_RegNo == null || mV_RegNo.equals("")){
				showToastErrorMessage(mNoVehRegNo, value);
				mVeh_RegNo.requestFocus(); 
				HighLightTab1();
			}  		
		else if(!flagReg.equals("correct")){
			mVeh_RegNo.requestFocus();
			showToastErrorMessage(flagReg, value);
			HighLightTab1();
			}
		else if (mSeatLeft == null || mSeatLeft.equals("")){
				showToastErrorMessage(mNoVehCap, value);
				 mVeh_Capacity.requestFocus(); 
					HighLightTab1();
			}  
		else if (mSeatLeft.equals("0") || mSeatLeft.equals("00") || mSeatLeft.equals("01")){
			showToastErrorMessage(mValidVehCap, value);
			 mVeh_Capacity.requestFocus(); 
				HighLightTab1();
			}  
		else{  
			
            // Copies the tapped vehicle into the fields sent below, so the screen that opens gets
            // the vehicle the user picked.
            GetVehicleData();
            Intent itvehID;
			
				if (mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {
	            	itvehID = new Intent(getApplicationContext(), AddVehicle.class);
	            } else {
	            	itvehID = new Intent(getApplicationContext(), VehicleUpdate.class);
	            }
					itvehID.putExtra("vehicleSeqId",mVehicleSeqId);
					itvehID.putExtra("vehicletype", mV_type);
					itvehID.putExtra("vehiclemodel", mV_Model);
					itvehID.putExtra("vehicleregno",mV_RegNo);
					itvehID.putExtra("capacity", mVeh_Capacity.getText().toString());
					itvehID.putExtra("rc_url", mRc_Url);
					itvehID.putExtra("insurance_url", mInsurance_Url);
					itvehID.putExtra("insurance_expiry_date", mInsuranceExpiryDate);
					itvehID.putExtra("insurance_id", mInsuranceId);	
					itvehID.putExtra("insured_company_name", mInsuredCompanyName);
					itvehID.putExtra("insurer_name", mInsurerName);
					itvehID.putExtra("vehicle_owner_name", "");
					itvehID.putExtra("vehicle_kind", mVehicleKind);	
					itvehID.putExtra("Pucc_No",mEmissionId);	
					itvehID.putExtra("Pucc_Validity_date",mEmission_Date);	
					itvehID.putExtra("Pucc_url",mEmission_img_url);	
					itvehID.putExtra("insurance_status", mInsuranceStatus);
					itvehID.putExtra("emission_status", mEmissionStatus);	
					itvehID.putExtra("Tab_Highlight", mTab_Highlight);				
					// 11 must match the branch in onActivityResult that applies Seat_Left and
					// reloads the vehicles.
					startActivityForResult(itvehID,11);	
								
			}
	}
	
	/**
	 * Loads the message strings and finds the vehicle editor views. It must run after
	 * setContentView and before onCreate attaches listeners to these views. The seat buttons start
	 * disabled, and setCapacityListener is attached last so that spinner selections set the seat
	 * values.
	 */
	private  void GetWidgetID()
		{
			mNoDeleteVeh = getString(R.string.noDeleteVeh);
			mErrDeleteVeh = getString(R.string.errDeleteVeh);
			mDeleteVeh = getString(R.string.deleteVeh);
			mNoVehType =getString(R.string.noVehType);
			mVehModelLimit=getString(R.string.vehModelLimit);
			mNoVehRegNo = getString(R.string.noVehRegNo);
			mNoVehCap =getString(R.string.noVehCap);
			mValidVehCap=getString(R.string.validVehCap);
			mExistVeh=getString(R.string.existVeh);
			mAddVeh=getString(R.string.addVeh);
			mRegister_veh_img=(ImageView)findViewById(R.id.register_veh_img);
			mRegister_veh_txt=(TextView)findViewById(R.id.register_veh_text);
			Vehicles_lyt_new = (FrameLayout) findViewById(R.id.vehicles_lyt_new);
			mBackBtn=(Button)findViewById(R.id.veh_back);
			mVeh_Save=(Button)findViewById(R.id.veh_btn);
			mVehicle_lyt=(RelativeLayout)findViewById(R.id.mVehicle_lyt);
			mVehicleList=(RecyclerView)findViewById(R.id.vehicle_list);
			mVeh_Model=(EditText) findViewById(R.id.veh_model);
			mIns_lyt = (RelativeLayout) findViewById(R.id.ins_lyt);
			mIns_txt = (TextView) findViewById(R.id.ins_txt);	
			mPucc_lyt = (RelativeLayout) findViewById(R.id.pucc_lyt);
			mPucc_txt = (TextView) findViewById(R.id.pucc_txt);
			mTab1_Layout=(LinearLayout)findViewById(R.id.mTab1_Layout);
			mVeh_DetailTxt=(TextView)findViewById(R.id.mVeh_DetailTxt);
			mTab_view1=(View)findViewById(R.id.tab_view1);
			mTab2_Layout=(LinearLayout)findViewById(R.id.mTab2_Layout);
			TextView document_tv = (TextView) findViewById(R.id.mDocument_DetailTxt);
			mTab_view2=(View)findViewById(R.id.tab_view2);
			mVehicles_lyt1=(LinearLayout)findViewById(R.id.mVehicles_lyt1);
			mVehicles_lyt2=(RelativeLayout)findViewById(R.id.mVehicles_lyt2);
			mSpinner_Veh_type =(Spinner)findViewById(R.id.spinner_veh_type);
			mVeh_RegNo=(EditText) findViewById(R.id.veh_regno);
			mVeh_Capacity=(EditText)findViewById(R.id.veh_capacity);
			mSeatMinus=(TextView)findViewById(R.id.minus_seat);
			mSeatPlus=(TextView)findViewById(R.id.plus_seat);
			mSeatMinus.setEnabled(false);
			mSeatMinus.setClickable(false);
			mSeatPlus.setEnabled(false);
			mSeatPlus.setClickable(false);
			mSpinner_Veh_type.setPadding(6, 0, 50, 0);
			mVeh_RegNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
			mVeh_Model
			.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS|InputType.TYPE_CLASS_TEXT);
			// The listener and Capacity() react only to the labels Select, Bike, Car, SUV 6+1 and
			// SUV 7+1, matched by exact text.
			m_adapter_vehtype = ArrayAdapter.createFromResource(this,R.array.personalVehicleType, android.R.layout.simple_spinner_dropdown_item);
			m_adapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);        
			mSpinner_Veh_type.setAdapter(m_adapter_vehtype);
			mSpinner_Veh_type.setOnItemSelectedListener(setCapacityListener);		
			}
	/**
	 * Puts the screen into pick-up editing. It refills an empty pick-up field and sets atInitial 1
	 * so camera moves write the pick-up. It shows the pick-up hint, looks up the pick-up text to
	 * centre the map at zoom 15, and looks up the drop too when its coordinates are unknown.
	 * Finally it sets the submit label to the save pick-up string.
	 */
	private void Change_PickUpLocation()
	{
		
		try
		{
			// An emptied field is refilled with From_Location, or with the source address when
			// From_Location is empty.
			if(PickUpLocation.getText().toString().length()==0)
			{
				
				if(mFrom_Location!=null && !mFrom_Location.equals(""))
					PickUpLocation.setText(mFrom_Location);
				else
					PickUpLocation.setText(mSourceLoc);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			atInitial=1;
			// 4 is kept. Otherwise 2 tells the submit handler to go on to drop editing after this
			// pick-up is confirmed.
			if(atInitialRedirection!=4)
			atInitialRedirection=2;
			try
			{
				// A route that failed with OVER_QUERY_LIMIT is requested again here.
				if(mPoly_Line_Status!=null && mPoly_Line_Status.equalsIgnoreCase("OVER_QUERY_LIMIT"))
					setPolyline();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			mMarkerView_P.setVisibility(View.GONE);
			mMarkerView_D.setVisibility(View.GONE);
			mMarkerView_P_test.setVisibility(View.VISIBLE);
			pickup_frame_lyt.setVisibility(View.VISIBLE);
			pickup_drop_frame_lyt.setVisibility(View.GONE);
			mMarkerView_D_test.setVisibility(View.GONE);
			drop_frame_lyt.setVisibility(View.GONE);
			Offer_veh_overlay.setVisibility(View.GONE);
			mPickUpLocation = PickUpLocation.getText().toString().trim();
			mDropLocation = DropLocation.getText().toString().trim();
			try
			{
				// The blue marker is removed, so only the centre pin marks the pick-up while it is
				// edited.
				if (marker1 != null)
				marker1.remove();
			}
			catch(Error | Exception e)
			{
				e.printStackTrace();
			}
			
			final Geocoder gc = new Geocoder(this, Locale.getDefault());	
			try
			{
				// The lookup result lands in mFromLat and mFromLon. A failed lookup leaves their
				// earlier values, so a point found earlier is reused.
				new AsyncTask<String, Void, LatLng>() {   
				     
					@Override
					protected LatLng doInBackground(String... params) {
											
						String mLocation = Uri.encode(params[0]);
						try {
							HttpGet httpGet = new HttpGet(
									"http://maps.google.com/maps/api/geocode/json?address=" + mLocation + "&sensor=true");
							HttpClient client = new DefaultHttpClient();
							
							StringBuilder stringBuilder = new StringBuilder();
							try {
								InputStream stream = client.execute(httpGet).getEntity().getContent();
								int b;
								while ((b = stream.read()) != -1) {
									stringBuilder.append((char) b);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							JSONObject jsonObject = new JSONObject(stringBuilder.toString());
							if (jsonObject.getString("status").equals("OK")) {
								
								JSONObject location = jsonObject
										.getJSONArray("results")
										.getJSONObject(0)
										.getJSONObject("geometry")
										.getJSONObject("location");
								
								mFromLat = Double.parseDouble(location
										.getString("lat"));
								mFromLon = Double.parseDouble(location
										.getString("lng"));
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						return null;					
				}
					@Override
					protected void onPostExecute(LatLng latLng) {
						super.onPostExecute(latLng);
						try
						{
							// A non-zero mFromLat is used as found, and it may come from an
							// earlier lookup; only zero starts the platform Geocoder.
							if(mFromLat!=0)
								latLng_pkup = new LatLng(mFromLat, mFromLon);
							else
							{
								try
								{
									mPickUpLocation_add_pk = gc.getFromLocationName(mPickUpLocation,1);
							    	
							        if (mPickUpLocation_add_pk.size() > 0)
							        {
							        	Address address = mPickUpLocation_add_pk.get(0);
							            mFromLat= address.getLatitude();
							            mFromLon= address.getLongitude();
							            latLng_pkup = new LatLng(mFromLat, mFromLon);
							        }
								}
								catch(Error | Exception e)
								{
									e.printStackTrace();
								}
								
							}
							// Any failure, such as a point or map that is still null, skips the
							// move; the progress bar is hidden either way.
							CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
									latLng_pkup, 15f); 
							googleMap.moveCamera(cameraUpdate); 
						}catch(Exception e)
						{
							e.printStackTrace();
						}
																
						mProgressBar.setVisibility(View.GONE);
						
					}   
						   
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mPickUpLocation);
			}catch(Error | Exception e)
			{
				e.printStackTrace();
			}
			
			// The drop is looked up only when both drop coordinates are still 0; otherwise
			// latLng_drop is rebuilt from the stored pair.
			if(mFromLat_drop==0 && mFromLon_drop==0)
			{
				try
				{
					new AsyncTask<String, Void, LatLng>() {   
   	       
					@Override
  					protected LatLng doInBackground(String... params) {
   						
	   					String mLocation = Uri.encode(params[0]);
	   					try {
	   						HttpGet httpGet = new HttpGet(
	   								"http://maps.google.com/maps/api/geocode/json?address=" + mLocation + "&sensor=true");
	   						HttpClient client = new DefaultHttpClient();
   						
	   						StringBuilder stringBuilder = new StringBuilder();
	   						try {
	   							InputStream stream = client.execute(httpGet).getEntity().getContent();
	   							int b;
	   							while ((b = stream.read()) != -1) {
	   								stringBuilder.append((char) b);
	   							}
	   						} catch (Exception e) {
	   							e.printStackTrace();
	   						}
   						
	   						JSONObject jsonObject = new JSONObject(stringBuilder.toString());
	   						if (jsonObject.getString("status").equals("OK")) {
   							
	   							JSONObject location = jsonObject
	   									.getJSONArray("results")
	   									.getJSONObject(0)
	   									.getJSONObject("geometry")
	   									.getJSONObject("location");
   								
	   							mFromLat_drop = Double.parseDouble(location
   										.getString("lat"));
	   							mFromLon_drop = Double.parseDouble(location
   										.getString("lng"));
   								
	   						}
	   					} catch (Exception e) {
	   						e.printStackTrace();
	   					}
   						
	   					return null;					
	   			}
   					@Override
  					protected void onPostExecute(LatLng latLng) {
   						super.onPostExecute(latLng);
	   						// Only latLng_drop is set here; the camera is not moved for the drop.
	   						if(mFromLat_drop!=0)
   	   							latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
	   						else
	   						{
	   							try
	   							{
	   								mDropLocation_add_drop = gc.getFromLocationName(mDropLocation,1);
	   						    	
	   						        if (mDropLocation_add_drop.size() > 0)
	   						        {
	   						        	Address address = mDropLocation_add_drop.get(0);
	   						        	mFromLat_drop= address.getLatitude();
	   						        	mFromLon_drop= address.getLongitude();
	   						            latLng_drop = new LatLng(address.getLatitude(), address.getLongitude());
	   						        }
	   							}
	   							catch(Error | Exception e)
	   							{
	   								e.printStackTrace();
	   							}
   						 	
	   						}			        
   			}   
   							   
				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mDropLocation);
				}catch(Error | Exception e)
				{
					e.printStackTrace();
				}
			}
			else
				latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
			// The label becomes the save pick-up string, offer or join variant, which the submit
			// handler treats as a confirm label.
			if (mPool_ID != null)
			mSubmit.setText(getString(R.string.save_pickup_offer));
			else
			mSubmit.setText(getString(R.string.save_pickup));
		}catch(Error | Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// Define a DownloadTask as AsyncTask
	private class DownloadTask extends AsyncTask<String, Void, String> {

	    GoogleMap map;

	    // Constructor
	    DownloadTask(GoogleMap gMap) {
	        this.map = gMap;
	    }


	    /**
	     * Returns the raw directions JSON, or an empty string when the download fails.
	     */
	    @Override
	    protected String doInBackground(String... url) {

	        // For storing data from the web service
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

	            // Parsing and drawing happen in ParserTask. The status below does not wait for it
	            // and is set as soon as the download returns.
	            ParserTask parserTask = new ParserTask();
	              // Invokes the method doInBackground()
	            parserTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);

	            // A plain substring test: any reply containing OVER_QUERY_LIMIT marks the route
	            // for another request, and everything else counts as SUCCESS, an empty reply
	            // included.
	            if(result.contains("OVER_QUERY_LIMIT")){
	                mPoly_Line_Status = "OVER_QUERY_LIMIT";
	            }else{
	                mPoly_Line_Status = "SUCCESS";
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	    }

	}
	
	
//----------------------CHANGE DROP LOCATION------------------------------------

	private void Change_DropLocation(){
		
		// Puts the screen into drop editing, the mirror of Change_PickUpLocation. atInitial 2
		// makes camera moves write the drop, and the drop hint is shown. The pick-up is looked up
		// only when both its coordinates are 0, while the drop is always looked up and centred at
		// zoom 15. The label becomes the save drop string.
		try {
			if(DropLocation.getText().toString().length()==0){
				
				if(mTo_Location != null && !mTo_Location.equals("")){
					DropLocation.setText(mTo_Location);
				}else{
					DropLocation.setText(mDestLoc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			// 2 makes SetAddress write the camera centre into CenterDropLat, CenterDropLon and the
			// drop field.
			atInitial = 2;
				
			if(atInitialRedirection != 4){
				atInitialRedirection = 3;
			}
			try{
				// The orange marker is removed while the drop is being edited.
				if(marker2!=null){
					marker2.remove();
				}
			}catch (Error | Exception e) {
				e.printStackTrace();
			}
			
			
			
			try {
				if(mPoly_Line_Status != null && mPoly_Line_Status.equalsIgnoreCase("OVER_QUERY_LIMIT")){
					setPolyline();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			mMarkerView_P.setVisibility(View.GONE);
			mMarkerView_D.setVisibility(View.GONE);
			pickup_frame_lyt.setVisibility(View.GONE);
			pickup_drop_frame_lyt.setVisibility(View.GONE);
			mMarkerView_P_test.setVisibility(View.GONE);
			mMarkerView_D_test.setVisibility(View.VISIBLE);
			drop_frame_lyt.setVisibility(View.VISIBLE);
			Offer_veh_overlay.setVisibility(View.GONE);
			
			mPickUpLocation = PickUpLocation.getText().toString().trim();
	        mDropLocation = DropLocation.getText().toString().trim();
	        
	        final Geocoder gc = new Geocoder(this, Locale.getDefault());
	        	
	        // The pick-up is looked up only when both its coordinates are 0; otherwise latLng_pkup
	        // is rebuilt from the stored pair without a request.
	        if(mFromLat == 0 && mFromLon == 0){
	        
	            try {
	            	new AsyncTask<String, Void, LatLng>() {
	        			@Override
	        			protected LatLng doInBackground(String... params) {
	        				String finalStr = Uri.encode(params[0]);
	        				try {
	        					HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address="+finalStr+"&sensor=true");
	        					HttpClient httpClient = new DefaultHttpClient();
	        					
	        					StringBuilder stringBuilder = new StringBuilder();
	        					InputStream stream = null;
	        					try {
	        						stream = httpClient.execute(httpGet).getEntity().getContent();
	        						int b;
	        						while ((b = stream.read()) != -1) {
	        							stringBuilder.append((char) b);
	        						}
	        					} catch (Error | Exception e) {
	        						e.printStackTrace();
	        					}
	        					
	        					JSONObject jsonObject = new JSONObject(stringBuilder.toString());
	        					if (jsonObject.getString("status").equals("OK")) {
	        						JSONObject loc = jsonObject.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
	        						mFromLat = Double.parseDouble(loc.getString("lat"));
	        						mFromLon = Double.parseDouble(loc.getString("lng"));
	        					}
	        				} catch (Error | Exception e) {
	        					e.printStackTrace();
	        				}
	        				return null;
	        			}
	        			
	        			@Override
	        			protected void onPostExecute(LatLng latLng) {
	        				super.onPostExecute(latLng);
	        				// Sets latLng_pkup only; the camera is left to the drop lookup.
	        				if(mFromLat != 0){
	            				latLng_pkup = new LatLng(mFromLat, mFromLon);
	            			}else{
	            				try {
	            					mPickUpLocation_add_pk = gc.getFromLocationName(mPickUpLocation, 1);
	            					
	            					if(mPickUpLocation_add_pk.size()>0){
		            					Address address = mPickUpLocation_add_pk.get(0);
		            	        			
		            					mFromLat = address.getLatitude();
		            					mFromLon = address.getLongitude();			
		            					latLng_pkup = new LatLng(address.getLatitude(), address.getLongitude());	
		                        	}
								} catch (Error | Exception e) {
								}
	            			}
	        			}
	        		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mPickUpLocation);
					} catch (Error | Exception e1) {
						e1.printStackTrace();
					}
	        }else{
	        	latLng_pkup = new LatLng(mFromLat, mFromLon);	
	        }
	        
	        try {
	        	new AsyncTask<String, Void, LatLng>() {
	    			@Override
	    			protected LatLng doInBackground(String... params) {
	    				String finalStr = Uri.encode(params[0]);
	    				try {
	    					HttpGet httpGet = new HttpGet("http://maps.google.com/maps/api/geocode/json?address="+finalStr+"&sensor=true");
	    					HttpClient httpClient = new DefaultHttpClient();
	    					
	    					StringBuilder stringBuilder = new StringBuilder();
	    					InputStream stream = null;
	    					try {
	    						stream = httpClient.execute(httpGet).getEntity().getContent();
	    						int b;
	    						while ((b = stream.read()) != -1) {
	    							stringBuilder.append((char) b);
	    						}
	    					} catch (Error | Exception e) {
	    						e.printStackTrace();
	    					}
	    					
	    					JSONObject jsonObject = new JSONObject(stringBuilder.toString());
	    					if (jsonObject.getString("status").equals("OK")) {
	    						JSONObject loc = jsonObject.getJSONArray("results").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
	    						mFromLat_drop = Double.parseDouble(loc.getString("lat"));
	    						mFromLon_drop = Double.parseDouble(loc.getString("lng"));
	    					}
	    				} catch (Error | Exception e) {
	    					e.printStackTrace();
	    				}
	    				return null;
	    			}
	    			
	    			@Override
	    			protected void onPostExecute(LatLng latLng) {
	    				super.onPostExecute(latLng);
	    				try {
	            			if(mFromLat_drop != 0){
	    	        			latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
	            			}else{
	            				try{
		            				// This fallback asks for up to 5 matches but uses only the
		            				// first.
		            				mDropLocation_add_drop = gc.getFromLocationName(mDropLocation, 5);
		            				if(mDropLocation_add_drop.size()>0){
		            					Address address_D = mDropLocation_add_drop.get(0);
		                					
		            					mFromLat_drop = address_D.getLatitude();
		            					mFromLon_drop = address_D.getLongitude();	
		        	        			latLng_drop = new LatLng(address_D.getLatitude(), address_D.getLongitude());
		        	        			
		                			}
	            				}catch (Error | Exception e) {
	            					
	            				}
	            			}
	            			
	                		// Centres on the drop at zoom 15. A failure is caught and leaves the
	                		// camera where it was.
	                		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng_drop, 15);
	                		googleMap.moveCamera(cu);
	    				} catch (Error | Exception e) {
	    					e.printStackTrace();
	    				}
	    			}
	    		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDropLocation);
	        	
	        	
				} catch (Error | Exception e1) {
					e1.printStackTrace();
				}
						
			// The save drop label, offer or join variant, is a confirm label in the submit
			// handler.
			if(mPool_ID != null){
	            mSubmit.setText(getString(R.string.save_drop_offer));
	        }else{
	            mSubmit.setText(getString(R.string.save_drop));
	        }
			
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
	}
//-------------------ENDING--------------------------------------------
	
//---------------------MANIPULATION ON MAP------------------------------
	@Override
	public void onMapReady(GoogleMap googleMap) {
		
		// Stores the map and sets it up: style, placement of the my-location button, a starting
		// camera at zoom 5, and the my-location layer when permission exists. It also adds the
		// camera listener that feeds SetAddress and sets the submit label. Then it draws the route
		// when both ride ends are known, or looks up the ride addresses first.
		this.googleMap = googleMap;
		
		try {
			// Customise the styling of the base map using a JSON object defined
	        // in a raw resource file.
	        boolean success = googleMap.setMapStyle(
	                MapStyleOptions.loadRawResourceStyle(
	                        getApplicationContext(), R.raw.style_json));

	        // setMapStyle returns false when the style JSON cannot be parsed; the map then keeps
	        // its default look.
	        if (!success) {
	            Log.e("MapsActivityRaw", "Style parsing failed.");
	        }
	        
		} catch (Resources.NotFoundException e) {
			Log.e("MapsActivityRaw", "Can't find style.", e);
		}
		
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		
		// and next place it, on bottom right (as Google Maps app)
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
		((View) mapView.findViewById(Integer.parseInt("1"))
		.getParent()).findViewById(Integer.parseInt("2"))
		.getLayoutParams();
		// position on right bottom
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		// The view found by id 2 under the parent of the view with id 1 must use RelativeLayout
		// params, or the cast throws. These rules move it from the top to the bottom, with right
		// and bottom margins of 15 and 25 pixels.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, 15, 25);
		
		try {
			// A fixed starting view at zoom 5; later steps move the camera to the ride or to the
			// chosen points.
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.593684,78.96288), 5));
		} catch (Exception e) {
			
		}
		
		
		// The my-location layer and the client connection start here only when fine location is
		// already granted; onRequestPermissionsResult enables the layer after a later grant.
		if (ContextCompat.checkSelfPermission(this, 
				android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if(googleMap!=null){
				try {
					googleMap.setMyLocationEnabled(true);
					googleApiClient.connect();
				} catch (Error | Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if(googleMap != null){
			try {
				// Camera moves become addresses only while both hint overlays are GONE. Each move
				// starts a new SetAddress task with the current target.
				googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				    @Override
				    public void onCameraChange(CameraPosition position) {
				        if(drop_frame_lyt.getVisibility() == View.GONE && pickup_frame_lyt.getVisibility()==View.GONE){
				            center = googleMap.getCameraPosition().target;
				            new SetAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, center);
				        }
				    }
				});
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
		}
		
		
		try {
		googleMap.setOnMarkerClickListener(this);
		
        // These are send labels, so the first tap sends at once unless an edit step has switched
        // the button to a save label.
        if (mRideAcceptKey != null) {
        	drop_frame_lyt.setVisibility(View.GONE);
            if(mRideAcceptKey != null && mPool_ID!=null){
            	mSubmit.setText("Accept Offer Request");
            }else{
            	mSubmit.setText("Accept Join Request");
            }
        } else {
        	drop_frame_lyt.setVisibility(View.GONE);
            if(mOfferKey!=null){
            	mSubmit.setText("Send Offer Request");
            }else{
            	mSubmit.setText("Send Join Request");
            }
        }
        
        
        
		// 3 stops SetAddress from writing until an edit step sets 1 or 2.
		atInitial = 3;
		mMarkerView_P.setVisibility(View.GONE);
		mMarkerView_D.setVisibility(View.GONE);
        
         // Only latitudes are tested. If either ride end has latitude 0, the addresses are looked
         // up first and the route is drawn once both are known; otherwise the route is drawn now.
         if (SrcLat == 0 || DestLat == 0) {
         	try {
   	        	// The progress bar is shown only when pDialogNew could not be created.
   	        	if(pDialogNew == null){
   	        		mProgressBar.setVisibility(View.VISIBLE);
   	        	}
			} catch (Exception e) {
				e.printStackTrace();
			}
         	getLocationLat_Lng();
		 } else {
		     // Both ride ends are known from the extras, so their points are built and the route
		     // drawn without a lookup.
		     latLng_src = new LatLng(SrcLat, SrcLon); //pickup lat lon
		     latLng_dest = new LatLng(DestLat, DestLon); // drop lat lon
		     setPolyline();
		 }
		} catch (Exception e) {
			// Any failure during this setup falls back to looking up the ride addresses.
			getLocationLat_Lng();
			e.printStackTrace();
		}
	}
	//----------------------------------end-------------------------------------------
	
	
	
	
	//---------------------locate omn changes------------------------------
	public void onLocationChanged(double lat, double lng) {
		// Reverse-geocodes a point into the pick-up field and moves the camera. The first time
		// letsbegin is 1, it shows the ride's own addresses and the source instead.
		LatLng latLng = new LatLng(lat, lng);
		
   		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
   		List<Address> addresses = null;
   		try {
   			// Only one address is requested. If the list is empty or the lookup fails, get(0)
   			// below throws and the field keeps its text.
   			addresses = geocoder.getFromLocation(lat, lng, 1);
   			String address3 = addresses.toString();
   			if(addresses.size() > 0){
   				System.out.println("address 3" + address3);
   			}
   			
   		} catch (Error | Exception e) {
   			e.printStackTrace();
   		}
   		
   		try {
   	       String address = addresses.get(0).getAddressLine(0);
   	       String city = addresses.get(0).getAddressLine(1);
   	       String country = addresses.get(0).getAddressLine(2);
   	       String geoLoc = addresses.get(0).getAddressLine(3);
   	       String fullAddress = "";
   	       
   	       // Up to four address lines are joined with commas, skipping null lines and the text
   	       // null. Example: lines A and B with no further lines give A, B.
   	       if(address != null && !address.equals("null")){
   	    	fullAddress = fullAddress + address;
   	       }
   	       
   	       if(city != null && !city.equals("null")){
  	    	fullAddress = fullAddress + ", "+city;
  	       }
  	     
   	       if(country != null && !country.equals("null")){
  	    	fullAddress = fullAddress + ", "+country;
  	       }
  	       
   	       if(geoLoc != null && !geoLoc.equals("null")){
    	    fullAddress = fullAddress + ", "+geoLoc;
    	   }

   	       PickUpLocation.setText(fullAddress);
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
   		
        //move map camera
   		try {
       		// letsbegin 1 overrides the point: the ride's source and destination texts are
       		// restored and the camera centres on latLng_src. letsbegin becomes 2, so this happens
       		// once.
       		if(letsbegin == 1){
       			PickUpLocation.setText(mSourceLoc);
       			DropLocation.setText(mDestLoc);
        		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng_src, 15);
        		googleMap.moveCamera(cu);
        		letsbegin = 2;
        	}else{
        		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        		googleMap.moveCamera(cu);
        	}
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
	}
	
	


	/**
	 * Draws the ride route. The source and destination points are rebuilt when both latitudes are
	 * non-zero. A waypoints value starting with [ is read as a JSON array of lat/lng objects, any
	 * other non-empty value is decoded as an encoded polyline, and with no value the route is
	 * fetched from the Directions web service. It then adds the pick-up and drop markers when
	 * known, fits the camera to the ride ends and hides the progress bar. Each call adds new
	 * markers and lines and removes none.
	 */
	public void setPolyline(){
		if(SrcLat != 0 && DestLat!= 0){
	        latLng_src = new LatLng(SrcLat, SrcLon);
	        latLng_dest = new LatLng(DestLat, DestLon);
	    }

		try {
			if(mWayPoints!=null && !mWayPoints.equals("null") && !mWayPoints.equals("")){
			    if(mWayPoints.startsWith("[")){
			        // The array is wrapped as {data:[...]} after line breaks are removed, so
			        // JSONObject can parse it; org.json accepts the unquoted key. Example:
			        // [{"lat":"1.5","lng":"2.5"}] gives one point at 1.5, 2.5.
			        String arryval = "{data:"+mWayPoints.replaceAll("\\n", "").replaceAll("\\r", "")+"}";

			        try {
			            JSONObject obj = new JSONObject(arryval);
			            JSONArray arry = obj.getJSONArray("data");
			            
			            List<LatLng> polylines = new ArrayList<>();
			           
			            
			            // In the array case the ride ends get markers with no title and no info
			            // window.
			            try {
				            googleMap.addMarker(new MarkerOptions()
							.position(latLng_src).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
				            googleMap.addMarker(new MarkerOptions()
				            .position(latLng_dest).icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));
						} catch (Error | Exception e) {
							e.printStackTrace();
						}
			            
			            // lat and lng may be numbers or numeric strings. A missing key ends in the
			            // JSONException catch, and no line is drawn for the array.
			            for (int i = 0; i < arry.length(); i++) {
			                double lattitude = Double.parseDouble(arry.getJSONObject(i).getString("lat"));
			                double longitude = Double.parseDouble(arry.getJSONObject(i).getString("lng"));
			                polylines.add(new LatLng(lattitude, longitude));
			            }

			            PolylineOptions lineOptions = new PolylineOptions();
			            lineOptions.addAll(polylines);
			            // Width 8 and black for both stored-route forms; the downloaded route in
			            // ParserTask uses width 7.
			            lineOptions.width(8);
			            lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.black));
			            googleMap.addPolyline(lineOptions);

			        }catch (JSONException e){
			            e.printStackTrace();
			        }

			    }else{


			    	try {
	                	
			    		marker_from = googleMap.addMarker(new MarkerOptions()
	                    .position(latLng_src)
	                    .title("From Location")
	                    .snippet(mSourceLoc)
	                    .icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
	                	marker_from.showInfoWindow();
	                    
	                    marker_to = googleMap.addMarker(new MarkerOptions()
	                    .position(latLng_dest)
	                    .title("To Location")
	                    .snippet(mDestLoc)
	                            .icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));
	                    
					} catch (Error | Exception e) {
						e.printStackTrace();
					}
			        
			        try {

			            PolylineOptions lineOptions = new PolylineOptions();
			            // PolyUtil.decode turns the encoded polyline text into the list of route
			            // points.
			            lineOptions.addAll(PolyUtil.decode(mWayPoints));
			            lineOptions.width(8);
			            lineOptions.color(ActivityCompat.getColor(getApplicationContext(), R.color.black));
			            googleMap.addPolyline(lineOptions);
			        }catch (Exception e){
			            e.printStackTrace();
			        }

			    }

			}else{

			    try {
			        // Getting URL to the Google Directions API
			        String url = getDirectionsUrl(latLng_src, latLng_dest);

			        // The download and parse run in DownloadTask and then ParserTask. DownloadTask
			        // also records whether the service answered OVER_QUERY_LIMIT.
			        DownloadTask downloadTask = new DownloadTask(googleMap);

			        // Start downloading json data from Google Directions API
			        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

			    } catch (Exception e) {
			        e.printStackTrace();
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
        	// Known pick-up coordinates get both markers at once, using whatever drop pair is
        	// stored, even a pair still at 0. Without them, getLocationLat_Lng2 looks up a
        	// From_Location text and adds the markers itself.
        	if(mFromLat != 0){
                latLng_pkup = new LatLng(mFromLat, mFromLon);
        		latLng_drop = new LatLng(mFromLat_drop, mFromLon_drop);
                marker1 = googleMap.addMarker(new MarkerOptions().position(latLng_pkup)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_blue)));
                marker2 = googleMap.addMarker(new MarkerOptions().position(latLng_drop)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new_orange)));
        	}else if(mFrom_Location!=null){
        		getLocationLat_Lng2();
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		try {
	        if(!latLng_src.equals("lat/lng: (0.0,0.0)") && !latLng_dest.equals("lat/lng: (0.0,0.0)")){
	            // Fits both ride ends with 150 pixels of padding once the map has loaded. A null
	            // end makes the builder fail, and the camera stays where it is.
	            LatLngBounds.Builder b = new LatLngBounds.Builder();
	            b.include(latLng_src);
	            b.include(latLng_dest);
	            LatLngBounds bounds = b.build();
	            // Change the padding as per needed
	            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
	            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
	                @Override
	                public void onMapLoaded() {
	                    googleMap.moveCamera(cu);
	                } 
	            });
	        }
		} catch (Error | Exception e) {
			e.printStackTrace();
		}
		
		
		try {
        	// Hidden here even while a route download started above is still running; ParserTask
        	// hides it again after drawing.
        	mProgressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Example: origin 1.5,2.5 and destination 3.0,4.0 give a directions/json query of
     * origin=1.5,2.5&destination=3.0,4.0&sensor=false&key= followed by the stored consumer_id
     * value.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // sensor holds the key= parameter, read from the consumer_id preference on each call.
        String sensor = "key=" + RAPreferenceManager.getString("consumer_id",getApplicationContext());
        String parameters = str_origin + "&" + str_dest + "&sensor=false&"+sensor;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
        return url;
    }
    /**
     * Reads the whole reply line by line and drops the line breaks, which JSON parsing does not
     * need. A read error is printed and an empty string returned; only closing the stream can
     * throw the declared IOException.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Error | Exception e) {
            e.printStackTrace();
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Shows an OK dialog. Only exptime -1 also opens VehicleUpdate for an insurance update with
     * the stored vehicle details, under request VEH_INS_ADD, which onActivityResult handles like
     * an added vehicle.
     */
    void showDialogBox2(String msg,int exptime) {

        final AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        alertDialog1.setTitle("Message");
        alertDialog1.setIcon(R.drawable.info1);
        alertDialog1.setMessage(msg);
        alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (exptime == -1) {
                    Intent vehicleUpdate = new Intent(JoinMap.this, VehicleUpdate.class);
                    vehicleUpdate.putExtra("mGroupID", mGroupId);
                    vehicleUpdate.putExtra("fbid", mFbId);
                    vehicleUpdate.putExtra("vehicleSeqId", mVehicleSeqId);
                    vehicleUpdate.putExtra("vehicletype", mVehicleType);
                    vehicleUpdate.putExtra("vehiclemodel", mVehName);
                    vehicleUpdate.putExtra("vehicleregno", mVehRegNo);
                    vehicleUpdate.putExtra("capacity", mVehCapacity);
                    vehicleUpdate.putExtra("rc_url", mRcUrl);
                    vehicleUpdate.putExtra("insurance_url", mInsuranceUrl);
                    vehicleUpdate.putExtra("insurance_expiry_date", mVehicleInsurerExpiryDate);
                    vehicleUpdate.putExtra("insurance_id", mInsuranceId);
                    vehicleUpdate.putExtra("insured_company_name", mInsuredCompanyName);
                    vehicleUpdate.putExtra("insurer_name",mVehicleInsurerName);
                    vehicleUpdate.putExtra("vehicle_owner_name", mVehicleOwnerName);

                    vehicleUpdate.putExtra("vehicle_kind", mVehicleKind);
                    vehicleUpdate.putExtra("insurance_status", mInsuranceStatus);

                    vehicleUpdate.putExtra("Insurance_Update_Key", "Insurance_Update_Key");
                    startActivityForResult(vehicleUpdate, VEH_INS_ADD);
                }
                alertDialog1.dismiss();

            }
        });

        alertDialog1.show();

    }
    /**
     * Creates and connects the Play services client once, then checks the device location settings
     * for a high-accuracy request. SUCCESS and SETTINGS_CHANGE_UNAVAILABLE go straight to the
     * permission check. RESOLUTION_REQUIRED shows the system dialog, whose answer arrives in
     * onActivityResult with request code 1000.
     */
    protected synchronized void buildGoogleApiClient() {

        if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                        .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
                googleApiClient.connect();
           }
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 30 * 1000 ms is a 30 s interval and 5 * 1000 ms a 5 s fastest interval; here the
            // request is used only for the settings check.
            locationRequest.setInterval(30 * 1000);
           locationRequest.setFastestInterval(5 * 1000);

           LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
           result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
              @Override
               public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                  switch (status.getStatusCode()) {
                       case LocationSettingsStatusCodes.SUCCESS:
                          // All location settings are satisfied. The client can initialize location
                           // requests here.
                           CheckPermission();
                       break;
                       case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                           // a dialog.
                           try {
                               // Show the dialog by calling startResolutionForResult(),
                               // and check the result in onActivityResult().
                                status.startResolutionForResult(
                                       JoinMap.this,1000);
                           } catch (IntentSender.SendIntentException e) {
                               // Ignore the error.
                           }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                           // settings so we won't show the dialog.
                            CheckPermission();
                            break;
                        }
                    }
                });
        }

    public void CheckPermission(){
        if (ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Runs only when neither fine nor coarse location is granted. The reply arrives in
            // onRequestPermissionsResult under request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        }
    }
    // Handles the results of the location settings dialog and the vehicle screens.
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the settings dialog from buildGoogleApiClient. An accepted dialog leads to the
        // permission request if it is still needed, and a refusal does nothing.
        if(requestCode == 1000)
        {
            try
            {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                        }
                        break;

                }
            }catch (Error | Exception e2)
            {
                e2.printStackTrace();
            }

        }
        else
        {

            try{

                // VEH_ADD and VEH_INS_ADD return a vehicle that was added or updated on another
                // screen. Its details replace the current vehicle, and the list is fetched again.
                if(requestCode == VEH_ADD || requestCode == VEH_INS_ADD)
                {
                    switch (resultCode){
                        case Activity.RESULT_OK:
                            // With a null data intent getExtras throws, and the outer catch skips
                            // the rest of this branch.
                            Bundle Vehbundle = data.getExtras();
                            mVehRegNo = Vehbundle.getString("vehicle_reg");
                            mVehCapacity = Vehbundle.getString("vehicle_cap");
                            mVehicleType = Vehbundle.getString("vehicle_type");
                            mVehicleInsurerName = Vehbundle.getString("vehicle_insurer");
                            mResponseCode = Vehbundle.getString("Response_Code");
                            mVehicleSeqId = Vehbundle.getString("vehicleSeqId");
                            mVehName = Vehbundle.getString("vehiclemodel");
                            mRcUrl= Vehbundle.getString("rc_url");
                            mInsuranceUrl= Vehbundle.getString("insurance_url");
                            mInsuranceId= Vehbundle.getString("insurance_id");
                            mInsuredCompanyName= Vehbundle.getString("insured_company_name");
                            mVehicleOwnerName= Vehbundle.getString("vehicle_owner_name");
                            mVehicleKind= Vehbundle.getString("vehicle_kind");
                            String temp = Vehbundle.getString("insurance_expiry_date");
                            try {
                                if(temp!=null) {
                                    // Reformats the expiry from day-abbreviated month-year, read
                                    // in English, to year-month-day with a numeric month. Text in
                                    // any other form is kept as received.
                                    Date date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(temp);
                                    String newstring = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    mVehicleInsurerExpiryDate=newstring;
                                }
                            } catch (Error | Exception e1) {
                                mVehicleInsurerExpiryDate = Vehbundle.getString("insurance_expiry_date");
                                e1.printStackTrace();
                            }

                            try {
                                // A Default_Vehicles extra with any value shows the
                                // default-vehicle message.
                                if(Vehbundle.getString("Default_Vehicles")!=null)
                                    CustomDialogBox(getString(R.string.default_msg));
                            } catch (Error | Exception e) {

                            }
                            try{
                                // The vehicle fetch starts on a worker thread, and its reply is
                                // handled on the main thread.
                                AsyncTask<Object, Void, Void> mProfileAsyncTask = new AsyncTask<Object, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Object... arg0) {

                                        getUserVehicles(urlUserVehicle);
                                        return null;
                                    }
                                };
                                mProfileAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }catch (Error | Exception e3)
                            {
                                e3.printStackTrace();
                            }

                            break;
                        case Activity.RESULT_CANCELED:

                            break;
                    }
                }
                else if(requestCode == 11) {
                    switch (resultCode){
                        case Activity.RESULT_OK:
                            try{
                                Bundle bundle1 = data.getExtras();
                                // Seat_Left from the vehicle screen replaces the seat field only
                                // when it is non-empty.
                                if(bundle1.getString("Seat_Left")!=null && !bundle1.getString("Seat_Left").equals(""))
                                mVeh_Capacity.setText(bundle1.getString("Seat_Left"));
                            }catch (Exception e)
                            {

                            }


                            Vehicles_lyt_new.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            try{
                               // SetDefaultVehicles runs, on its own thread, only when
                               // mVeh_AddCode is set to something other than 1211.
                               if(mVeh_AddCode!=null && !mVeh_AddCode.equals("1211")){
                                   new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SetDefaultVehicles(mVehicleSeqId);
                                        }
                                   }).start();
                            }
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            try {
                                AsyncTask<Object, Void, Void> mProfileAsyncTask = new AsyncTask<Object, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Object... arg0) {
                                        cd1 = new ConnectionDetector(getApplicationContext());
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            alertInternet();
                                        } else {
                                            getUserVehicles(urlUserVehicle);

                                        }
                                        return null;
                                    }
                                };
                                mProfileAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Add-new mode ends after any successful return from the vehicle
                            // screen.
                            mVeh_AddCode = null;
                            break;
                        case Activity.RESULT_CANCELED:
                            break;
                    }
                }
            }catch (Error | Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == 1) {
                // On a grant the my-location layer is switched on after checking fine or coarse
                // permission again. A denial leaves the map without it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Geocoder gcd = new Geocoder(this, Locale.getDefault());

                    if (googleMap != null) {
                        try {
                            if (ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                googleMap.setMyLocationEnabled(true);
                            }

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    if (requestCode == 1) {
                        try {
                            int granted_res = grantResults[0];

                        }catch (Error | Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Error | Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Looks up mSourceLoc and mDestLoc in two parallel tasks that fill SrcLat/SrcLon and
     * DestLat/DestLon, using the platform Geocoder when the web lookup leaves a zero. Each task
     * calls setPolyline once both latitudes are non-zero, so the route is drawn when the later
     * task finishes and may be drawn by both.
     */
    private void getLocationLat_Lng() {
        final Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try
        {
            if(mSourceLoc!=null){
                new AsyncTask<String, Void, LatLng>() {

                    @Override
                    protected LatLng doInBackground(
                            String... params) {
                        LatLng p1 = null;
                        String url = "http://maps.google.com/maps/api/geocode/json?address="
                                + Uri.encode(params[0]) + "&sensor=true";

                        try {
                            HttpGet get = new HttpGet(url);
                            HttpClient client = new DefaultHttpClient();

                            StringBuilder stringBuilder = new StringBuilder();
                            try {
                                HttpResponse httpResponse = client.execute(get);
                                HttpEntity entity = httpResponse.getEntity();
                                InputStream stream = entity.getContent();
                                int b;
                                while ((b = stream.read()) != -1) {
                                    stringBuilder.append((char) b);
                                }

                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }

                            JSONObject object = new JSONObject(
                                    stringBuilder.toString());

                            // Only the first result is read; any other status leaves SrcLat and
                            // SrcLon unchanged.
                            if(object.getString("status").equals("OK")){
                                JSONArray jsonArray = object.getJSONArray("results");

                                JSONObject first_item_json = jsonArray.getJSONObject(0); //accessing the first result
                                JSONObject geometry_json_item = first_item_json.getJSONObject("geometry");
                                JSONObject location_json = geometry_json_item.getJSONObject("location");
                                SrcLat = Double.parseDouble(location_json.getString("lat"));
                                SrcLon = Double.parseDouble(location_json.getString("lng"));
                            }

                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        return p1;
                    }

                    @Override
                    protected void onPostExecute(LatLng result) {
                        super.onPostExecute(result);
                        try {
                            // A zero in either part of the pair starts the platform Geocoder for
                            // the source text.
                            if(SrcLat==0 || SrcLon==0)
                            {
                                List<Address> addresses = gcd.getFromLocationName(mSourceLoc, 1);
                                if (addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    SrcLat = address.getLatitude();
                                    SrcLon = address.getLongitude();

                                }

                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        // Tests latitudes only; setPolyline rebuilds the route points from these
                        // fields.
                        if (SrcLat!=0 && DestLat!=0) {
                            setPolyline();
                        }

                    }


                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mSourceLoc);

            }
        }
        catch (Error | Exception e) {
            e.printStackTrace();
            // Used only when starting the source task threw, and the values are applied only when
            // the map already exists.
            String[] latLon = HelperMap.getCustomLocLatLong(this,mSourceLoc.trim());
            if (latLon!=null) {
                if(googleMap!=null){
                    if(latLon!=null){
                        SrcLat = Double.parseDouble(latLon[0]);
                        SrcLon = Double.parseDouble(latLon[1]);
                        latLng_src= new LatLng(SrcLat,SrcLon);
                    }
                }
            }
        }
        if(mDestLoc!=null){
            try
            {
                new AsyncTask<String, Void, LatLng>() {

                    @Override
                    protected LatLng doInBackground(
                            String... params) {
                        LatLng p1 = null;
                        String url = "http://maps.google.com/maps/api/geocode/json?address="
                                + Uri.encode(params[0]) + "&sensor=true";

                        try {
                            HttpGet get = new HttpGet(url);
                            HttpClient client = new DefaultHttpClient();

                            StringBuilder stringBuilder = new StringBuilder();
                            try {
                                HttpResponse httpResponse = client.execute(get);
                                HttpEntity entity = httpResponse.getEntity();
                                InputStream stream = entity.getContent();
                                int b;
                                while ((b = stream.read()) != -1) {
                                    stringBuilder.append((char) b);
                                }

                            } catch (Error | Exception e) {
                                e.printStackTrace();
                            }

                            JSONObject object = new JSONObject(
                                    stringBuilder.toString());

                            if(object.getString("status").equals("OK")){
                                JSONArray jsonArray = object.getJSONArray("results");

                                JSONObject first_item_json = jsonArray.getJSONObject(0); //accessing the first result
                                JSONObject geometry_json_item = first_item_json.getJSONObject("geometry");
                                JSONObject location_json = geometry_json_item.getJSONObject("location");
                                DestLat = Double.parseDouble(location_json.getString("lat"));
                                DestLon = Double.parseDouble(location_json.getString("lng"));
                            }
                        } catch (Error | Exception e) {
                            e.printStackTrace();
                        }

                        return p1;
                    }

                    @Override
                    protected void onPostExecute(LatLng result) {
                        super.onPostExecute(result);
                        try {
                            if(DestLat==0 || DestLon==0)
                            {
                                List<Address> addresses = gcd.getFromLocationName(mDestLoc, 1);
                                if (addresses.size() > 0) {
                                    Address address = addresses.get(0);
                                    DestLat = address.getLatitude();
                                    DestLon = address.getLongitude();
                                }
                            }
                        } catch (Error | Exception e) {
                        }

                        // Same test as in the source task; whichever task sees both latitudes set
                        // draws the route.
                        if (SrcLat!=0 && DestLat!=0) {
                            setPolyline();
                        }

                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mDestLoc);

            }
            catch (Error | Exception e) {
                e.printStackTrace();
                String[] latLon = HelperMap.getCustomLocLatLong(JoinMap.this,mDestLoc.trim());
                if (latLon!=null) {
                    if(googleMap!=null){
                        if(latLon!=null){
                            DestLat = Double.parseDouble(latLon[0]);
                            DestLon = Double.parseDouble(latLon[1]);
                            latLng_dest= new LatLng(DestLat,DestLon);
                        }
                    }
                }
            }
        }

    }

    /**
     * Looks up From_Location and To_Location into the pick-up and drop fields, and redraws the
     * blue and orange markers once a task finds both ends. The two tasks run in parallel, so the
     * markers may be replaced twice.
     */
    private void getLocationLat_Lng2() {
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        try {
            if (mFrom_Location != null) {
                new AsyncTask<String, Void, LatLng>() {
                    @Override
                    protected LatLng doInBackground(String... params) {
                        String address = Uri.encode(params[0]);
                        try {
                            String urlPrefix = "http://maps.google.com/maps/api/geocode/json?address=";
                            String urlSuffix = "&sensor=true";
                            HttpGet httpGet = new HttpGet(urlPrefix + address + urlSuffix);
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

                                    mFromLat = Double.parseDouble(location.getString("lat"));
                                    mFromLon = Double.parseDouble(location.getString("lng"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Error | Exception e) { e.printStackTrace();}
                        return null;
                    }

                    @Override
                    protected void onPostExecute(LatLng latLng1) {
                        super.onPostExecute(latLng1);
                        try {
                            // A zero in either pick-up part starts the platform Geocoder for
                            // From_Location.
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


                            // remove() on a marker that was never added throws on the null
                            // reference; the catch absorbs it, so the new markers are still added.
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
                            String urlPrefix = "http://maps.google.com/maps/api/geocode/json?address=";
                            String urlSuffix = "&sensor=true";
                            HttpGet httpGet = new HttpGet(urlPrefix + address + urlSuffix);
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
                            // A zero in either drop part starts the platform Geocoder for
                            // To_Location.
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
                // user_id is read from preferences when Volley builds the body, so a change made
                // after queueing is still sent.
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
        // Timeout of CHTTPAddress.RETRY_POLICY ms; with a retry count of -1, a failed attempt is
        // not retried.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        // Tagged with the application context, while the other requests here are tagged with the
        // activity.
        postRequest.setTag(getApplicationContext());
        mQueue.add(postRequest);
    }

    /**
     * Replaces null values with empty strings, because Volley's form encoding cannot handle null.
     * Replacing the value of an existing key is not a structural change, so putting during
     * iteration does not throw ConcurrentModificationException. Example: {user_id=null} becomes
     * {user_id=}.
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
     * Asks the config endpoint for default and maximum values per vehicle type and stores the
     * entry under key 2 for bike, car and suv; setVehicles then picks mCostMax from the maximum
     * set. PUBLIC groups ask for ride config, and any other group, a null one included, asks for
     * workplace config with group_id and an empty route_id.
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
                            // If the reply lacked data or default_data, def_obj is null, length()
                            // throws, and the earlier default values stay.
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

                        // setVehicles runs after both parses, so mCostMax uses the values just
                        // stored.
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
                // Example: a null mGroupId takes the workplace branch, and checkParams turns the
                // null group_id into an empty string.
                if (mGroupId != null && mGroupId.equalsIgnoreCase("PUBLIC")) {
                    mConfigType = "ride";
                } else {
                    mConfigType = "workplace";
                    params.put("group_id", mGroupId);
                    params.put("route_id", "");
                }
                params.put("config_type", mConfigType);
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
     * Copies the tapped vehicle, the fields ending in 2, into the fields read by the requests, by
     * the vehicle screens and by the change test in the save handler.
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
     * Selects the adapter item whose text equals value exactly; ArrayAdapter.getPosition gives -1
     * when there is none. Example: Car matches a Car item, and car does not.
     */
    public void setSpinnerValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        spinner.setSelection(((ArrayAdapter) adapter).getPosition(value));
    }

    /**
     * Asks the server whether another vehicle may be added. Code 1211 clears the form into add-new
     * mode, with Next on the first tab, and dims every vehicle image in the list; any other code
     * shows the server message. The dialog and progress bar are cleared whenever this listener
     * runs.
     */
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
                            // 1211 is the only code that starts add-new mode. The tab handlers
                            // read mVeh_AddCode to choose Next or Add instead of Submit.
                            if (mVeh_AddCode != null && mVeh_AddCode.equals("1211")) {
                                mTab_view1.setVisibility(View.VISIBLE);
                                mTab_view2.setVisibility(View.GONE);
                                mVehicles_lyt1.setVisibility(View.VISIBLE);
                                mVehicles_lyt2.setVisibility(View.GONE);
                                mVeh_Model.setText("");
                                mVeh_RegNo.setText("");
                                mVeh_Capacity.setText("0");
                                mVeh_Save.setText("Next");
                                mVeh_DetailTxt.setText("Add Vehicle");

                                mIns_txt.setText("Submit Insurance & RC");
                                mIns_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));

                                mPucc_txt.setText("Submit Emission");
                                mPucc_txt.setTextColor(ContextCompat.getColor(JoinMap.this, R.color.blue_polyline));
                                setSpinnerValue(mSpinner_Veh_type, "Select");

                                try {
                                    // In effect, this loop hides every delete icon.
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
                                    // The Add Vehicle image stays at full opacity and every
                                    // vehicle image is dimmed to 0.3. Each icon is chosen by the
                                    // first of mini, car, suv or bike found in the lowercase type.
                                    // Example: SUV 6+1 contains suv and gets the SUV icon.
                                    if (ChangeVehicle != null && ChangeVehicle.size() > 0) {
                                        for (Map.Entry<ArrayList<String>, ImageView> entry : ChangeVehicle.entrySet()) {
                                            List<String> value = entry.getKey();
                                            ImageView imgv = entry.getValue();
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
        postRequest.setTag(this);
        mQueue.add(postRequest);
    }

    /**
     * Adding vehicle detail to server
     */
    public void addVehicle(String urlAddVehicle) {
        // Posts a new personal vehicle with empty document fields and mCapacity as its capacity. A
        // body containing 200 or 204 counts as added: toast, list reload and editor closed. 203 or
        // 207 shows the exists dialog, and anything else shows nothing. The tests match the digits
        // anywhere in the body text.
        StringRequest postRequest = new StringRequest(Request.Method.POST, urlAddVehicle,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.contains("200") || response.contains("204")) {

                                showToastMessage(mAddVeh, 0);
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
                // mCapacity is one more than the seat count shown, as set by the type spinner.
                params.put("vehicle_capacity", mCapacity);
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
     * Update vehicle call function
     * */
    public void UpdateVehicle(String urlUpdateVehicle,
                              final String mVehicleSeqId, final String m_vtype, final String m_vnm, final String m_reg, final String mDropLoc) {
        // Saves the edited vehicle with every stored document field. 221 and 225 report a vehicle
        // in an active ride, 222 an existing registration, 223 and 227 success with a list reload,
        // and 224 an update error; other codes show the server message.
        StringRequest postRequest = new StringRequest(Request.Method.POST, urlUpdateVehicle,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String CurrentCode = obj.getString("code");
                            String CurrentMessage = obj.getString("message");
                            // Hidden before the code is checked. A reply that is not JSON with
                            // both code and message reaches the catch before this line runs.
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            if (CurrentCode.equals("221") || CurrentCode.equals("225")) {
                                showDialogBox("Sorry, this Vehicle is in active ride", 0);
                            } else if (CurrentCode.equals("222")) {
                                showDialogBox("Sorry, this vehicle is already registred", 0);
                            } else if (CurrentCode.equals("223") || CurrentCode.equals("227")) {
                                // Success shows the progress bar again, and the reloaded list's
                                // vehicleResponse hides it.
                                showToastMessage("Your vehicle information is updated successfully.", 0);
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
                // The sequence id comes from the parameter; the other vehicle and document values
                // come from fields copied by GetVehicleData.
                params.put("vehicle_seq_id", mVehicleSeqId);
                params.put("user_id", mUserId);
                params.put("vehicle_type", m_vtype);
                params.put("vehicle_model", m_vnm);
                params.put("vehicle_regno", m_reg);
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
        // Largest seat count the plus button allows for each type: Bike 1, Car 4, SUV 6+1 6, SUV
        // 7+1 7, Select 0. These equal the starting values the type spinner puts in the seat
        // field; an unlisted type leaves mCapacity2 as it was.
        String vechicle_type = mSpinner_Veh_type.getSelectedItem().toString();

        if (vechicle_type != null) {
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
        // Shows the current vehicle. It dismisses the offer-mode wait dialog and sets the icon and
        // the type | registration text. It fills the seat field from the vehicle capacity when the
        // field is empty or 0, switches the register prompt, and picks mCostMax by type.
        try{
        if (pDialogNew != null) {
            pDialogNew.dismiss();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Only the four listed types get an icon and text; the matching ignores case.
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
            // A seat count the user chose is kept; only an empty field or 0 is replaced with
            // capacity minus one. Example: capacity 5 gives 4 seats.
            if(mVeh_Capacity.getText() != null && !mVeh_Capacity.getText().toString().equals("") && !mVeh_Capacity.getText().toString().equals("0")) {
                mSeatLeft = mVeh_Capacity.getText().toString();
            } else if (mVehCapacity != null && !mVehCapacity.equals("null") &&
                    !mVehCapacity.equals("")){
                mSeatLeft = String.valueOf(Integer.parseInt(mVehCapacity) - 1);
                mVeh_Capacity.setText(mSeatLeft);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // With no registration, the register prompt replaces the vehicle icon and text.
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
            // mCostMax follows the first of car, bike or suv found in the lowercase type, and is 0
            // otherwise. Example: SUV 7+1 takes suv_cap_max.
            if(mVehicleType != null){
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

    /**
     * Required by ConnectionCallbacks; a connection changes nothing on this screen.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Returning false keeps the map's default marker-click behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Adapter for the horizontal vehicle list. Binding a row registers its views in ChangeVehicle
     * and DeleteVehicle and, for the current vehicle, fills the editor. Tapping a row's image
     * selects that vehicle, or for the Add Vehicle row checks whether adding is allowed.
     */
    private class VehiclesList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        VehiclesList_ViewAdapter(ArrayList<MultipleRow> data, Context c) {
            // Assigns the activity field mData rather than a field of its own, so getItemCount and
            // every bind read that list.
            mData = data;
            context = c;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates only when a context was supplied; with a null context no holder is made.
            if (context instanceof Context) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.vehicles_list_item, parent, false);
                return new VehiclesList_ViewHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


            if (viewHolder instanceof VehiclesList_ViewHolder) {
                VehiclesList_ViewHolder txd = (VehiclesList_ViewHolder) viewHolder;

                // position is captured by the click listeners below, which read the row's details
                // from mData at click time.
                final String mModelType = mData.get(position).getVehicleType();

                String mVehSeqID = mData.get(position).getVehicleSeqId();


                try {
                    ArrayList<String> imageData = new ArrayList<>();


                    imageData.add(mVehSeqID);
                    imageData.add(mModelType);
                    ChangeVehicle.put(imageData, txd.mVeh_img);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keyed by sequence id; the Add Vehicle row is stored under the key Add Vehicle.
                DeleteVehicle.put(mVehSeqID, txd.mVeh_delete);

                txd.mVeh_reg_no.setText(mData.get(position).getRegNo());

                try {
                    // The row whose registration matches the current one, ignoring case, is drawn
                    // selected and fills the editor; every other row is dimmed with its delete
                    // icon hidden. Example: current AB12 selects a row with ab12.
                    if(mVehRegNo==null || !mVehRegNo.equalsIgnoreCase(mData.get(position).getRegNo())) {

                        txd.mVeh_delete.setVisibility(View.GONE);

                        // The icon is chosen by the first of mini, car, suv or bike in the
                        // lowercase type; the Add Vehicle row is matched last, by its full text.
                        if (mData.get(position).getVehicleType().toLowerCase().contains("mini")) {
                            txd.mVeh_img.setImageResource(R.drawable.selected_mini);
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

                            // The selected row also fills the form and sets the label to Submit,
                            // because an existing vehicle is shown.
                            mVeh_Model.setText(mData.get(position).getVehicleModel());
                            mVeh_RegNo.setText(mData.get(position).getRegNo());
                            mVeh_Save.setText("Submit");

                            mVeh_DetailTxt.setText(mData.get(position).getVehicleType() + " | " + mData.get(position).getRegNo());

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

                            // Selecting the type can fire setCapacityListener, which resets the
                            // seat field to that type's starting value.
                            setSpinnerValue(mSpinner_Veh_type, mData.get(position).getVehicleType());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Remember the details of the selected vehicle
                        try {
                            // Both the request fields and the copies ending in 2 are set here, so
                            // saving without a tap still uses this vehicle.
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
                            mEmissionId=mData.get(position).getPucc_id();
                            mEmission_Date=mData.get(position).getEmission_expiry_date();
                            mEmission_img_url=mData.get(position).getEmission_url();
                            mEmissionStatus=mData.get(position).getEmission_upload_status();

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
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A tap selects a vehicle without a server call: it fills the form and the copies
                // ending in 2, shows only this row's delete icon and highlights this row. The Add
                // Vehicle row instead asks getAddVehicleLimit whether a new vehicle is allowed.
                txd.mVeh_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            if (mData.get(position).getVehicleType() != null && mData.get(position).getVehicleType().equalsIgnoreCase("Add Vehicle")) {
                                mProgressBar.setVisibility(View.VISIBLE);
                                getAddVehicleLimit(CHTTPAddress.URL_GET_VEHILCES_COUNT);
                            } else {

                                // Tapping an existing vehicle ends add-new mode.
                                mVeh_AddCode = null;
                                try {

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
                                    // A tap changes only the copies ending in 2; GetVehicleData
                                    // moves them into the request fields when the user saves.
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
                                    if (DeleteVehicle != null && DeleteVehicle.size() > 0) {
                                        for (Map.Entry entry : DeleteVehicle.entrySet()) {

                                            ImageView deleteImage = (ImageView) entry.getValue();
                                            // The Add Vehicle entry's icon is hidden; among the
                                            // rest, only the tapped row's sequence id shows its
                                            // icon.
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
                                    if (ChangeVehicle != null && ChangeVehicle.size() > 0) {

                                        for (Map.Entry<ArrayList<String>, ImageView> entry : ChangeVehicle.entrySet()) {
                                            List<String> key = entry.getKey();
                                            ImageView value = entry.getValue();
                                            // Rows are matched by sequence id. The tapped row is
                                            // drawn at full opacity with its own type's icon, and
                                            // the others at 0.3 with theirs.
                                            boolean vehicleAtIndex = key.get(0).equals(mVehSeqID);
                                            if (vehicleAtIndex) {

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
                // Asks for confirmation first. Yes shows a Deleting dialog and starts
                // DeleteVehicleService with the URL, the sequence id and the user id; that dialog
                // is kept in pDialog for RequestSendValidation to dismiss when a result broadcast
                // arrives.
                txd.mVeh_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            cd1 = new ConnectionDetector(JoinMap.this);
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {

                                alertInternet();

                            } else {
                                final Dialog dialog = new Dialog(JoinMap.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.custom);

                                TextView text = (TextView) dialog.findViewById(R.id.text);
                                text.setText("Would you really like to delete this vehicle?");

                                TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                                TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

                                dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        dialog.dismiss();

                                        pDialog = new ProgressDialog(JoinMap.this);
                                        pDialog.setMessage("Deleting...");
                                        pDialog.setIndeterminate(false);
                                        pDialog.setCancelable(true);
                                        pDialog.show();

                                        cd1 = new ConnectionDetector(JoinMap.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
                                            pDialog.dismiss();
                                            alertInternet();
                                        } else {
                                            Intent chatMessage = new Intent(JoinMap.this, DeleteVehicleService.class);
                                            chatMessage.putExtra("DeleteVehicle", CHTTPAddress.URL_DELETE_VEHICLE);
                                            chatMessage.putExtra("vehicleSeqId", mData.get(position).getVehicleSeqId());
                                            chatMessage.putExtra("user_id", mUserId);
                                            startService(chatMessage);
                                        }
                                    }
                                });


                                dialogButtonNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // No closes the confirmation only when online. Offline, it
                                        // dismisses any progress dialog, shows the internet alert
                                        // and leaves the confirmation open.
                                        cd1 = new ConnectionDetector(JoinMap.this);
                                        isInternetPresent1 = cd1.isConnectingToInternet();
                                        if (!isInternetPresent1) {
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

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(position);
		}

		@Override
		public int getItemCount() {
			// Counts mData, the list assigned in the constructor.
			return mData.size();
		}

    }

    /**
     *  Vehicle view holder
     * */
    private class VehiclesList_ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row views looked up once per inflated row and reused when RecyclerView binds the holder
         * again.
         */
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

	/**
	 * Parses the vehicles reply and updates the screen. Jackson maps the reply into vehicleBeans
	 * on a worker thread; onPostExecute then rebuilds VehiclesList, picks the current vehicle,
	 * shows the list or an empty add form, and requests ride costs.
	 */
	private class vehicleResponse extends AsyncTask<String, String, String> {

		private ArrayList<MultipleRow> mVehData;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... strings) {
			String response = strings[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();
			try {
				// JSON arrays map to Java arrays and unknown properties are ignored, so extra
				// server fields do not break parsing.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser parser = factory.createJsonParser(response);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// On a parse failure vehicleBeans keeps its earlier value, which is null on the
				// first fetch.
				vehicleBeans = mapper.readValue(parser, VehiclesData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The raw reply only marks completion; onPostExecute reads vehicleBeans.
			return response;

		}

		@Override
		protected void onPostExecute(String s) {
			if (s != null) {
				try {
					// With a null vehicleBeans this throws, mVehData stays null, and the
					// empty-list branch below runs.
					mVehData = vehicleBeans.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}

				try{
					// Cleared first, so each fetch replaces the list instead of appending to it.
					if (VehiclesList != null) {
						VehiclesList.clear ();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try{
					if (mVehData != null) {

						if (mVehData.size() != 0) {

							// Each vehicle is copied into a new MultipleRow; the Add Vehicle row
							// is added only when there is at least one vehicle.
							for (int j = 0; j < mVehData.size(); j++) {
								vehicles_model = new MultipleRow();
								vehicles_model.setVehicleSeqId(vehicleBeans.getData().get(j).getVehicleSeqId());
								vehicles_model.setUserId(vehicleBeans.getData().get(j).getUserId());
								vehicles_model.setVehicleType(vehicleBeans.getData().get(j).getVehicleType());
								vehicles_model.setVehicleModel(vehicleBeans.getData().get(j).getVehicleModel());
								vehicles_model.setRegNo(vehicleBeans.getData().get(j).getRegNo());
								vehicles_model.setCapacity(vehicleBeans.getData().get(j).getCapacity());
								vehicles_model.setIsDefault(vehicleBeans.getData().get(j).getIsDefault());
								vehicles_model.setVehicleKind(vehicleBeans.getData().get(j).getVehicleKind());
								vehicles_model.setVehicleOwnerName(vehicleBeans.getData().get(j).getVehicleOwnerName());
								vehicles_model.setInsurerName(vehicleBeans.getData().get(j).getInsurerName());
								vehicles_model.setInsuredCompanyName(vehicleBeans.getData().get(j).getInsuredCompanyName());
								vehicles_model.setInsuranceId(vehicleBeans.getData().get(j).getInsuranceId());
								vehicles_model.setInsuranceExpiryDate(vehicleBeans.getData().get(j).getInsuranceExpiryDate());
								vehicles_model.setInsuranceUrl(vehicleBeans.getData().get(j).getInsuranceUrl());
								vehicles_model.setRcUrl(vehicleBeans.getData().get(j).getRcUrl());
								vehicles_model.setInsuranceUploadStatus(vehicleBeans.getData().get(j).getInsuranceUploadStatus());
								vehicles_model.setRcUploadStatus(vehicleBeans.getData().get(j).getRcUploadStatus());
								vehicles_model.setPucc_id(vehicleBeans.getData().get(j).getPucc_id());
								vehicles_model.setEmission_expiry_date(vehicleBeans.getData().get(j).getEmission_expiry_date());
								vehicles_model.setEmission_url(vehicleBeans.getData().get(j).getEmission_url());
								vehicles_model.setEmission_upload_status(vehicleBeans.getData().get(j).getEmission_upload_status());
								VehiclesList.add(vehicles_model);
							}

							// The trailing row has type, sequence id and registration all set to
							// Add Vehicle and no other data; the bind and click code recognise it
							// by that text.
							vehicles_model2 = new MultipleRow();
							vehicles_model2.setVehicleType("Add Vehicle");
							vehicles_model2.setVehicleSeqId("Add Vehicle");
							vehicles_model2.setRegNo("Add Vehicle");
							VehiclesList.add(vehicles_model2);

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (mVehData != null && mVehData.size() != 0) {

						try {
							// The first vehicle is current by default, and the loop then switches
							// to the first one whose isDefault is 1. A null isDefault throws and
							// ends the loop, keeping the earlier choice.
							mVehicleType = vehicleBeans.getData().get(0).getVehicleType();
							mVehRegNo = vehicleBeans.getData().get(0).getRegNo();
							mVehCapacity = vehicleBeans.getData().get(0).getCapacity();
							mVehicleKind = vehicleBeans.getData().get(0).getVehicleKind();
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							for (int a = 0; a < mVehData.size(); a++) {
								if (vehicleBeans.getData().get(a).getIsDefault().equalsIgnoreCase("1")) {
									mVehicleType = vehicleBeans.getData().get(a).getVehicleType();
									mVehRegNo = vehicleBeans.getData().get(a).getRegNo();
									mVehCapacity = vehicleBeans.getData().get(a).getCapacity();
									mVehicleKind = vehicleBeans.getData().get(a).getVehicleKind();
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


						mVeh_img.setVisibility(View.VISIBLE);
						mVeh_type.setVisibility(View.VISIBLE);
						mRegister_veh_img.setVisibility(View.GONE);
						mRegister_veh_txt.setVisibility(View.GONE);

						mVeh_type.setText(mVehicleType + " | " + mVehRegNo);

						mVehicle_lyt.setVisibility(View.VISIBLE);
						// Horizontal layout; setHasFixedSize tells RecyclerView that item changes
						// do not resize the list.
						final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
						linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
						mVehicleList.setHasFixedSize(true);
						mVehicleList.setLayoutManager(linearLayoutManager);
						// A new adapter is set on every fetch, so binding marks the current
						// vehicle again.
						VehiclesList_ViewAdapter mVeh_Adapter = new VehiclesList_ViewAdapter(VehiclesList,getApplicationContext());
						mVehicleList.setAdapter(mVeh_Adapter);

						// Sets the save label: Submit now that mVehRegNo is set, unless add-new
						// mode is active.
						HighLightTab1();

					} else {
						// No vehicles: mVehRegNo becomes null, which makes an offer ask for
						// vehicle information, and the editor shows an empty add form.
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
						mVeh_Capacity.setText("0");
						mVeh_Save.setText("Next");
						mIns_txt.setText("Submit Insurance & RC");
						mIns_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));
						mPucc_txt.setText("Submit Emission");
						mPucc_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_polyline));
						setSpinnerValue(mSpinner_Veh_type, "Select");
					}
					if (pDialog != null) {
						pDialog.dismiss();
					}

					mProgressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Ride costs are requested after every reply, with or without vehicles, and the
				// cost reply calls setVehicles.
				getRideCost(RideCostUrl);
			}

			super.onPostExecute(s);
		}
	}

	/**
	 * Parses a directions reply into an encoded route with DirectionsJSONParser, then draws the
	 * ride markers and the decoded route.
	 */
	private class ParserTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... jsonData) {

			JSONObject jObject;
			String distance = null;

			String jsonStr = jsonData[0];

			try {
				jObject = new JSONObject(jsonStr);
				DirectionsJSONParser parser = new DirectionsJSONParser();
				distance = parser.parse(jObject);
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
			// null when the JSON or its parsing fails.
			return distance;
		}

		@Override
		protected void onPostExecute(String result) {

			ArrayList<LatLng> points = new ArrayList<>();
			PolylineOptions lineOptions = new PolylineOptions();

			try {
				marker_from = googleMap.addMarker(new MarkerOptions()
						.position(latLng_src)
						.title("From Location")
						.snippet(mSourceLoc)
						.icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.location_end)));
				marker_from.showInfoWindow();
				marker_to = googleMap.addMarker(new MarkerOptions()
						.position(latLng_dest)
						.title("To Location")
						.snippet(mDestLoc)
						.icon(bitmapDescriptorFromVector(JoinMap.this, R.drawable.end_loc_marker)));
			} catch (Error | Exception e) {
				e.printStackTrace();
			}

			try {
				// A null or failed result leaves lineOptions without points; the line is still
				// added, with no points.
				lineOptions.addAll(PolyUtil.decode(result));
				lineOptions.width(7);
				lineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.black));
				lineOptions.zIndex(1);
				mProgressBar.setVisibility(View.GONE);
			} catch (Error | Exception e) {
				e.printStackTrace();
			}

			googleMap.addPolyline(lineOptions);

		}

	}

	/**
	 * Reverse-geocodes a camera target and writes it into the address field for the current edit
	 * mode. doInBackground also records the target as the mode's centre pair, but only when the
	 * geocoder returned an address.
	 */
	private class SetAddress extends AsyncTask<LatLng, String, String> {

		/**
		 * Address here is a String field of the task, built from the address lines. It starts
		 * empty, so a failed lookup returns an empty string.
		 */
		String Address = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(LatLng... latLngs) {

			LatLng temp = latLngs[0];

			Geocoder geocoder1 = new Geocoder(JoinMap.this);
			List<Address> addresses1;
			try {
				addresses1 = geocoder1.getFromLocation(
						temp.latitude,
						temp.longitude,
						1);

				// When the geocoder finds no address, nothing is recorded or built, so that centre
				// is not stored.
				if (addresses1.size() > 0) {

					// Centre pairs by mode: 0 writes CenterLat/CenterLon and sets mFirstZoom 1, 1
					// writes CenterPickLat/CenterPickLon and sets mFirstZoom 2, and 2 writes the
					// drop pair. These writes happen on a worker thread, and the submit handler
					// reads them later.
					if (atInitial == 0) {
						mFirstZoom = 1;
						CenterLat = temp.latitude;
						CenterLon = temp.longitude;
					} else if (atInitial == 1) {
						mFirstZoom = 2;
						CenterPickLat = temp.latitude;
						CenterPickLon = temp.longitude;
					} else if (atInitial == 2) {
						CenterDropLat = temp.latitude;
						CenterDropLon = temp.longitude;
					}

					// Up to four lines joined with commas, skipping null and the text null, as in
					// onLocationChanged.
					String address = addresses1.get(0).getAddressLine(0);
					String sublocality = addresses1.get(0).getAddressLine(1);
					String locality = addresses1.get(0).getAddressLine(2);
					String district = addresses1.get(0).getAddressLine(3);

					if (address != null && !address.equals("null")) {
						Address = Address + address;
					}
					if (sublocality != null && !sublocality.equals("null")) {
						Address = Address + ", " + sublocality;
					}
					if (locality != null && !locality.equals("null")) {
						Address = Address + ", " + locality;
					}
					if (district != null && !district.equals("null")) {
						Address = Address + ", " + district;
					}
				}
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
			return Address;
		}

		@Override
		protected void onPostExecute(String result) {

			// An empty result leaves both fields unchanged. atInitial is read again here and may
			// have changed since doInBackground ran.
			if (result != null) {
				try {
					if (!result.equals("")) {

						// Mode 0 also resets the drop text to the ride destination.
						if (atInitial == 0) {
							PickUpLocation.setText(result);
							DropLocation.setText(mDestLoc);
						} else if (atInitial == 1) {
							PickUpLocation.setText(result);
						} else if (atInitial == 2) {
							DropLocation.setText(result);
						}

					}
				} catch (Error | Exception e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}

	}

}
