/*
 * Provides an abstract activity base that bundles the shared screen helpers, server calls and
 * post-login routing used by the ride and pool screens, with most state kept in public instance
 * fields that subclasses fill and read. Blocking form posts go through CHttpHandler and return the
 * last or whole response line. Most Volley requests share one lazily built queue, and Retrofit
 * calls go through APIClient. The vehicle path runs from getUserVehicles to vehicleResponse
 * parsing, then getRideCost and finally setVehicles, which paints the vehicle card from fields set
 * along the way. Login data in mUserData drives SetRedirection, which stores preferences,
 * registers the push token and opens the next screen, while checkVersionCode calls UpdateDeviceID
 * only when no update prompt is due.
 */
package com.IxraRen.ui;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.AnywhereBean;
import com.IxraRen.Model.RideDetailBean;
import com.IxraRen.Model.UserBeans;
import com.IxraRen.Model.UserRedirectionData;
import com.IxraRen.SessionManager;
import com.IxraRen.retroModel.Redirect;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CJsonHandler;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import com.IxraRen.ServerUtilities;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.android.volley.RetryPolicy;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.core.content.ContextCompat;
import com.IxraRen.Services.RequestAcceptRejectService;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import androidx.core.content.FileProvider;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import java.io.File;
import java.lang.reflect.Field;
import org.apache.commons.io.FileUtils;
import retrofit2.Call;
import retrofit2.Callback;
import android.text.Html;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.Userdata;
import com.IxraRen.view.Config;
import android.content.pm.PackageInfo;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.location.Geocoder;
import android.view.View.OnClickListener;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.VehiclesData;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public abstract class MethodUtility extends AppCompatActivity {

    public final long SECONDS = 6000;

    /**
     * Evaluated as each instance is built, so getClass() yields the concrete subclass and the
     * value is that subclass's simple name, not MethodUtility.
     */
    public final String CLASS_NAME = getClass().getSimpleName();

    /**
     * The endpoint strings copy CHTTPAddress constants. The static final ones are fixed, while
     * instance ones such as UrlGroupRequest can be reassigned by a subclass before a request uses
     * them.
     */
    public static final String UpdateNotificationStatus = CHTTPAddress.URL_UPDATE_NOTIFICATIONS_STATUS;
    public static final String UrlTripDetails = CHTTPAddress.URL_GET_TRIP_DETAIL;
    public String UrlGroupRequest = CHTTPAddress.URL_GROUP_REQUEST;
    public String UrlBookCabs = CHTTPAddress.URL_BOOK_CABS;
    public String UrlBookingTypes = CHTTPAddress.URL_GET_BOOKING_TYPES;
    public String UrlCabBookingTypes = CHTTPAddress.URL_GET_CAB_VEHICLES_TYPES;
    public String UrlCheckCoupon = CHTTPAddress.URL_CHECK_COUPON_CODE;
    public String UrlRewardsUses = CHTTPAddress.URL_GET_REWARDS_USES;
    public String UrlUserClick = CHTTPAddress.URL_SET_USER_CLICK;

    /**
     * mPage is static, so the last body stored by executeHttpGetAll, RAForgotPassword,
     * getShareStatus or setPersonalJSONData is visible to every instance of every subclass until
     * the next write.
     */
    public static String mPage = "", M_PAGE = "";

    public static final int MAX_FILE_SIZE_UPLOAD = 20000;
    /**
     * Sizes are in bytes: MAX_FILE_SIZE is 20 × 1024 × 1024 = 20,971,520 and MAX_FILE_ANDROID is 4
     * × 1024 × 1024 = 4,194,304. beginUpload applies its own kilobyte check rather than these.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 20;
    public static final int MAX_FILE_ANDROID = 1024 * 1024 * 4;
    /**
     * These request codes equal the literals 1888, 1889 and 1990 that cameraIntent, galleryIntent
     * and getDocument pass to startActivityForResult, so a result handler can compare against the
     * constants.
     */
    public static final int CAMERA_REQUEST = 1888;
    public static final int SELECT_FILE = 1889;
    public static final int REQUEST_CODE_DOC = 1990;
    static final String Notification = CHTTPAddress.URL_NOTIFICATION_NEW;
    public static final int PICK_CONTACT = 111;
    /**
     * The three current* fields are static and set by uploadImage. beginUpload passes them to
     * UploadS3, so they name the target of the most recent uploadImage call from any instance.
     */
    public static TextView currentTextView;
    public static ImageView currentImgView;
    public static String currentView;
    public static final int MEMBER_LIST = 1;

    /**
     * Request codes for permission prompts. onRequestPermissionsResult in this class reacts only
     * to code 1.
     */
    public static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 1;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    public static final int MY_PERMISSIONS_REQUEST_CALL = 3;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 4;
    public static final int LOCATION_PERMISSION_REQUEST_CODE_SOS = 5;

    public String urlSearchMember = CHTTPAddress.URL_SEARCH_GROUP_MEMBER;
    public String urlSaveWorkAddress = CHTTPAddress.URL_SAVE_WORKLOCATION;
    public String VERIFY_URL = CHTTPAddress.URL_VERIFY, RESEND_URL = CHTTPAddress.URL_RESEND, SERVER_SURL = CHTTPAddress.SERVER_SURL, CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    /**
     * cd1 and isInternetPresent1 are overwritten by each connectivity check in this class, so they
     * hold only the latest result.
     */
    public ConnectionDetector cd1;
    // Internet detector
    public ConnectionDetector cd;
    /**
     * c is read once at construction. mMinute, mDay and mHour below are snapshots of that instant
     * and do not advance afterwards.
     */
    public final Calendar c = Calendar.getInstance();
    // Check if Internet present
    public Boolean isInternetPresent1;
    public TextView msrc_loc, mdest_loc, mduration, mdistance;
    public ImageView mlike_src_loc, mlike_dest_loc, mliked_src_loc, mliked_dest_loc, mImgOwner;
    public Button mBtnAddpool;
    public LinearLayout mTab_btm_layout, mVehi_lay, Layout, mVehicleLayout;
    public String mGroupKey, mDate, Gender;
    public String mGroupNameS, mCost = "", mVersionName, mVersionCode, mGroup_TermsKey, mRequested_Status;
    public String mGroupScope, mInsuranceStatus, mEmissionStatus, mGroupType, mCompanyEmail, mGroupCategory, mCorporateEmail, mSkippedKey_NAR, mUserClickKey, mSkippedKey_OAV;
    public int mBackKey_NAR, mBackKey_OAV, mSecEStatus;
    public String mData;
    public int mState, mMobStatus;
    public int mAvailablePoints;
    /**
     * mOnGoing_PoolId, mOnGoing_RequestId and mPool_or_Cab are filled from login data by
     * SetRedirection and decide which detail screen it opens.
     */
    public String mRcUrl, mProfilepic_status, mGroupID, mGroupTiupStatus, mOnGoing_PoolId, mOnGoing_RequestId;
    public String mMyRides, mRequestedStatus, mResponseCode, mPool_or_Cab;
    ArrayList<HashMap<String, String>> mMyList;

    public String mHome2WorkTime, mWork_Lat, mWork2HomeTime, mWork_Lng, mHomeLoc, mWorkLoc, mHideAnywhere, mFbLink, mEmail, HomeToWork, WorkToHome, mProfilepic_url, Ride_Taker_Or_Giver, mRider_HomeLoc, mRider_HomeLoclat, mRider_HomeLoclon, mRider_UserId;
    public Button mBtnSignIn, mBtnOk, mJoin, btn_facebook;
    public String UserNumber, mSecEmailStatus, mPool_Category, mShare_Msg, mConfigType, mPayment_Rating, mPoints, mDriver_complete_pool_id, mGroupUrl;
    /**
     * The vehicle fields are filled by vehicleResponse from the chosen vehicle. mVehicleType and
     * mVehCapacity then drive getRideCost, setVehicles and the seat limit in ShowFareDialog2.
     */
    public String mInsuranceId, mShareStatus, mPointsAvalable, mInsuranceUrl, mVehicleSeqId, mVehicleType, mVehCapacity, mVehicleOwnerName, mVehUserId, mVehName, mInsuredCompanyName, mVehicleInsurerName, mVehicleKind, mShareStatus1;
    public String mGmShipStatus, mGmShipStatusType;
    public Cursor cursor_contact;
    public TextView text, title, dialogButtonno, dialogButtonyes;
    /**
     * Shared dialog field. showDialogBox2 stores its prompt here and checks it to avoid stacking
     * prompts, and WhatsApp_Invite dismisses whatever it holds.
     */
    public Dialog dialog;
    public int CONTACT_PICKER_RESULT = 1001;
    public String source, dest, date, time, sourcelat, sourcelon, destlat, destlon, poolid, name, deviceid, vehregno, vehicletype, vehiclename, capacity, seatleft, ptype, ownerid, status, Status, data;
    public String dateOutput;
    public String mTo;
    public String mGroupId, mToLocation = "", mFromLocation = "";
    public String[] val_email, val_mob;
    public String val_ph;
    public EditText mTxtEml, mTxtMob, mTxtSeat, mTxtCap, mEdtMobile, mWP_email;
    public String val = "", mVehRegNo, mName, mVehType, mSourceLoc, mFromSpclDigit, mDestLoc, mFromSpcl, mPoolType, mSeatLeft, mToSpclDigit, mToSpcl, mValFromLoc, mValToLoc;
    public String mPoolId, mOwnerId, pooltype, mStartDate, mOwnerGender, mBookingRequestId, mNotiType, mDestLat, mDestLon, mStartTime, mReturnDate, mReturnTime, mFuelType, mSrcLat, mSrcLon, val_eml, corp_val_eml;
    /**
     * mFromLat and mFromLon are also the home coordinates sent by SaveHomeLocation, which geocodes
     * only while mFromLat is exactly 0.
     */
    public double mToLat, mToLon, mFromLat, mFromLon;
    public String lnm, fnm, fb, emlid, gen, dob, pin, smoker, addr, city, mob, mAuthStatus;
    public String gender, mGender, ownergender;
    /**
     * mRideType starts as "O", so setVehicles shows the vehicle card unless a subclass changes it.
     */
    public String mobile_arr, email_arr, mClickedCross, device, mRideType = "O";
    public String person_first_name = "", sos_number = "", sos_default_person = "", sos_mail = "", person_second_name = "", sos_second_no = "", sos_second_mail = "", Current_Location = "", SOS_first_name = "", SOS_first_number = "";
    public TextView mTxtPoolType, mTxtFrom, mTxtTo, mTxtDate, mTxtOwnerName, mTxtVehName, mTxtVehRegNo, mveh_type, mTxtFromLocation, mTxtToLocation, mEdtTxtCost, pickup_hint, drop_hint, mPrivacyPolicyDisc, mForgetpassword, mOwner_SeatLeft, mTxtSeatLeft, mTerms;
    public String UserName, State;
    public String ret_mobile;
    public String mobile, mMobile, ret_msgmobile;
    public String retPoolId;
    public EditText Date;
    public HashMap<String, String> mMap;
    public HashMap<String, String> retval = null;
    public String mCode;
    public String mUserEmail, mUserFbId, mOwnerName, mContactNo, mUserId, mDomainId, mCapacity, mUsr, mPwd, mFbId, mEml = null;
    public String email, city1, country, sDate, sTime;
    public String NotificationId;
    public boolean mInviteKey;
    public JSONObject json_data, json;
    public JSONArray jArrayData, jArray;
    public RadioButton RadioHome, RadioWork;
    public CValidation mValidate = new CValidation();
    public ImageView btnMap, ImageLoc, VehImg;
    public TextView SavedLocText, BtnCancelLoc, BtnSaveLoc;
    public String LikePressed;
    /**
     * AcceptKey 4 switches showRechargeDialog to its accept wording. Any other value gives the
     * join wording.
     */
    public int AcceptKey, notificationcount, count, count1, count2, count3, count4, count5, count6, count7;
    public String Device_Details, DeviceId;
    public Drawable res;
    public String DeepLink_Key, Address1, Address2, address, latitude, longitude;
    public int picture;
    public int index, total;
    public int content;
    public long length;
    public String bike_cap_max, com_auto_cap_max, com_cab_cap_max, com_tempo_cap_max, com_suv_cap_max, com_bus_cap_max, car_cap_max, suv_cap_max;
    public CValidation validate = new CValidation();
    public RelativeLayout mVehicle, mReg_vehicle, mFareDetail, snacks, reg_vehicle, mSave_Location_lyt, mSetLocation_lyt;
    /**
     * pDialogNew is dismissed by setVehicles and pDialog_invite by InviteRide's callbacks. Both
     * places tolerate a null dialog, so a subclass need not create them.
     */
    public ProgressDialog pDialog, pDialog2, pDialog_invite, pDialogNew;
    public EditText mUserName, mUserPwd, mTxtEmlNew;
    public Pattern pattern;
    boolean checker;
    public RidesSQLController ridecontroller;
    public SessionManager session1;
    public ImageView mSOSButton;
    /**
     * mUserData must be filled before SetRedirection runs, because every login detail it stores or
     * routes on is read from this bean.
     */
    public UserBeans mUserData;
    /**
     * showInviteDialog and UpdateRide read the first entry of this bean's data list, so it must
     * hold at least one ride before they run.
     */
    public AnywhereBean CreatedRideData;
    public Marker ButtonMarker;
    public Location mLastLocation;
    public int[] k = new int[6];
    /**
     * showRejectDialog passes UrlPoolReject to RequestAcceptRejectService as the endpoint for a
     * rejection.
     */
    public String UrlPoolAcceptReject = CHTTPAddress.URL_POOL_ACCEPT_REJECT, UrlPoolAccept = CHTTPAddress.URL_RIDE_ACCEPT, UrlPoolReject = CHTTPAddress.URL_RIDE_DECLINE;
    public Pattern PersonalPattern = Pattern.compile("^([A-Z|a-z]{1,2}[.|@| ]{0,1}[a-z|A-z]{1,30})|([A-Z a-z]{3,30})$");
    public Pattern Address = Pattern.compile("^[a-zA-z 0-9#-/,]{2,255}$");
    public Pattern Company = Pattern.compile("^[a-zA-z 0-9#-/,@ #.()]{2,30}$");
    public String SLoginURL = CHTTPAddress.SURL_LOGIN;
    public String SforgotURL = CHTTPAddress.SURL_FORGOTPASSWORD;
    public String UrlUserProfile = CHTTPAddress.URL_GET_USER_PROFILE;
    public String PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW;
    public String SendSOS = CHTTPAddress.URL_SEND_SOS;
    public String SendCabSOS = CHTTPAddress.URL_SENDCAB_SOS;
    public String getSOSUrl = CHTTPAddress.URL_GET_SOS;
    public String saveSOSUrl = CHTTPAddress.URL_ADD_SOS;
    public String responsiveSOSUrl = CHTTPAddress.URL_RESPONSIVE_SOS;
    public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH, UpdatePool = CHTTPAddress.URL_UPDATEPOOL, DeletePool = CHTTPAddress.URL_POOL_DELETE;
    public String UrlInviteRide = CHTTPAddress.URL_INVITE_RIDE;
    public String UrlStatus = CHTTPAddress.URL_SAVE_USER_ACTIVITY_STATUS;
    public String UrlSearch_wp = CHTTPAddress.URL_SEARCH_WP_NAME;
    /**
     * RideCostUrl is the endpoint that vehicleResponse hands to getRideCost once a vehicle has
     * been chosen.
     */
    public String RideCostUrl = CHTTPAddress.URL_GET_RIDESCOST;
    public String urlUserVehicle = CHTTPAddress.URL_ALL_VEHICLE;
    public String UrlBizDetails = CHTTPAddress.URL_GET_BIZ_DETAILS;
    public String mSUrlGROUPDetails = CHTTPAddress.SURL_GROUPRIDEDETAILS;
    public Calendar cal, cal2;
    public String userChoosenTask;
    public ProgressBar mProgressBar, mProgress;
    public ProfilePictureView profilePictureView;
    // mDay holds the AM/PM marker of the current time
    public int mMinute = c.get(Calendar.MINUTE), mDay = c.get(Calendar.AM_PM), mHour = c.get(Calendar.HOUR_OF_DAY);
    public String SENDER_ID = "YOUR_GCM_SENDER_ID", TAG = "GCMDemo";
    public String line = "";
    public String mInternet = "Your device is not connected with internet, please connect.";
    public String mValidEmailPass = "Please provide valid Email ID";
    public String FromLocation = "'From' location", ToLocation = "'To' location";
    public String[] mMonth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String pEMAIL = "email";
    public HashMap<String, String> ContactElement1 = new HashMap<>(), ContactElement2 = new HashMap<>();
    public ArrayList<HashMap<String, String>> ContactList = new ArrayList<>();
    public int VEH_ADD = 1, VEH_INS_ADD = 1;
    public String mFirstName, mLastName, mDeviceId, ridetype, mDistance, mDuration;
    /**
     * Fare defaults as strings. The com_* values and the car and suv values are replaced by
     * getRideCost with the value under key "2" of each vehicle table.
     */
    public String mCostMax = "0", bike_cap = "", car_cap_2 = "", suv_cap_2 = "", com_auto_cap_2 = "0", com_cab_cap_2 = "0", com_suv_cap_2 = "0", com_tempo_cap_2 = "0", com_bus_cap_2 = "0";
    public boolean FirstTimeChecked = false;
    /**
     * Built by checkVersionCode or SetRedirection. UpdateDeviceID and the token call in
     * SetRedirection call toString on it, so it must be built first.
     */
    public StringBuilder OS_Details;
    /**
     * The *2 lists hold Redirect entries built by getUserDetails and are cleared on each response.
     * RedirectionData and RedirectionData_Pending hold UserRedirectionData built by
     * SetRedirection, and their sizes choose the screen it opens.
     */
    Redirect mGroup_Data2 = null;
    ArrayList<Redirect> RedirectionData2 = new ArrayList<>();
    Redirect mGroup_Data_Pending2 = null;
    ArrayList<Redirect> RedirectionData_Pending2 = new ArrayList<>();
    UserRedirectionData mGroup_Data = null;
    UserRedirectionData mGroup_Data_Pending = null;
    ArrayList<UserRedirectionData> RedirectionData = new ArrayList<>();
    ArrayList<UserRedirectionData> RedirectionData_Pending = new ArrayList<>();
    /**
     * MONTH is indexed 0 to 11, the same base DatePicker.getMonth() uses, which updateDateDisplay
     * relies on: index 2 gives "Mar".
     */
    static String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String mVehicleInsurerExpiryDate, mRegMobile;
    public ArrayAdapter<String> mVtypeAdapter;
    /**
     * cd and isInternetPresent are used by beginUpload. The other connectivity checks in this
     * class use the *1 pair.
     */
    public boolean isInternetPresent;
    /**
     * One Volley queue for the whole process, shared by every instance. It is built from the
     * application context, so it keeps no activity alive.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Creates the queue on first use and returns the same instance afterwards. Callers tag their
     * requests with the activity, so cancelAll on this queue can drop an activity's pending
     * requests.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Attaches a watcher that clears the field's error marker as soon as it holds at least one
     * character, so an error set by validation disappears on the first keystroke. Emptying the
     * field again does not bring the error back.
     */
    public void simpleEdittextDesign(final EditText edtNameObj) {
        final EditText edtTextObj = edtNameObj;

        edtNameObj.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null && s.length() > 0) {
                    if (edtTextObj.getError() != null) {
                        edtTextObj.setError(null);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Parses the text as an int and left-pads values below ten with one zero. "5" gives "05", "07"
     * gives "07" because the leading zero is dropped and then re-added, and "12" stays "12". Null
     * or non-numeric input throws NumberFormatException to the caller.
     */
    public String pad(String time) {
        int mTime = Integer.parseInt(time);
        if (mTime >= 10) {
            return String.valueOf(mTime);

        } else {
            return "0" + String.valueOf(mTime);
        }
    }


    /**
     * Same custom toast as showToastMessage, but created on the context the caller passes instead
     * of the base context. It is inflated from custom_toast and shown long, full width at the top.
     */
    public void showToastMessage2(String toastMessageStr, int dur, Context ct) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);


        final Toast toast = new Toast(ct);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
    }

    /**
     * Inflates custom_toast, puts the message into toast_text_1 and shows it long, full width at
     * the top. Setting a custom view is what gives the toast this layout instead of the system
     * bubble.
     */
    public void showToastMessage(String toastMessageStr, int dur) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);


        final Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * Same as showToastMessage but with the custom_error_toast layout, so errors get their own
     * look with the same long duration and top placement.
     */
    public void showToastErrorMessage(String toastMessageStr, int dur) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_error_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);
        final Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * Short-duration version of showToastErrorMessage, with the same error layout and placement.
     */
    public void showShortToastErrorMessage(String toastMessageStr, int dur) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_error_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);
        final Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * Asks ConnectivityManager for the active network and returns true only when one exists and is
     * both available and connected. With no active network the null check short-circuits and false
     * is returned.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts userid and poolid through CHttpHandler, which returns the response directly, so this
     * blocks its thread until the body is read. Returns 1 only when the body's last line is
     * exactly "data exist". Any other text, or a failed read that leaves page empty, gives 0.
     */
    public int rejectrequest(String urlreject, String strposID, String struserid) {
        int val = 0;
        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
        nvps.add(new BasicNameValuePair("userid", struserid));
        nvps.add(new BasicNameValuePair("poolid", strposID));
        HttpResponse res = ch.POST(urlreject, nvps);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            // Each line overwrites page, so a body of several lines is reduced to its final line.
            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }

        } catch (Exception e) {

        } finally {
            // The reader is closed in finally whether or not reading failed, and a failure while
            // closing is ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
        if (page.equals("data exist"))
            val = 1;
        else val = 0;

        return val;
    }


    /**
     * Blocking post of userid and poolid to the given endpoint. Returns the body's last line
     * as-is, or an empty string when reading throws.
     */
    public String UnjoinAndPendingData(String urlunjoin, String strUnjoinPoolID, String struserid) {

        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
        nvps.add(new BasicNameValuePair("userid", struserid));
        nvps.add(new BasicNameValuePair("poolid", strUnjoinPoolID));
        HttpResponse res = ch.POST(urlunjoin, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }

        } catch (Exception e) {

        }

        return page;
    }

    /**
     * Posts email and fb_id, returns the whole body and also stores it in the static mPage. Unlike
     * the other posters it catches nothing: any exception from the request or the read reaches the
     * caller, and finally only makes sure the reader is closed.
     */
    public String executeHttpGetAll(String pUrl, String pEmail, String pFbId) throws Exception {
        BufferedReader br = null;
        try {
            CHttpHandler ch = new CHttpHandler();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
            nvps.add(new BasicNameValuePair("email", pEmail));
            nvps.add(new BasicNameValuePair("fb_id", pFbId));
            HttpResponse res = ch.POST(pUrl, nvps);
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));
            StringBuilder sb = new StringBuilder("");
            String pageLine;
            String NEW_LINE = System.getProperty("line.separator");
            // Line endings are rebuilt with the system separator, so a body of the lines "a" and
            // "b" comes back as "a", newline, "b", newline, trailing separator included.
            while ((pageLine = br.readLine()) != null) {
                sb.append(pageLine).append(NEW_LINE);
            }

            br.close();
            mPage = sb.toString();
            return mPage;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Posts the address under the key held in pEMAIL and returns the whole body, also stored in
     * mPage. On any failure it shows the server alert and returns whatever mPage already held,
     * which may be a body from an earlier call. The loop writes the shared instance field line.
     */
    public String RAForgotPassword(String pUrl, String pEmailID) throws IOException, JSONException {
        BufferedReader br = null;
        try {
            CHttpHandler ch = new CHttpHandler();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
            nvps.add(new BasicNameValuePair(pEMAIL, pEmailID));
            HttpResponse res = ch.POST(pUrl, nvps);
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));
            StringBuilder sb = new StringBuilder("");
            String totalPage = "";
            String NEW_LINE = System.getProperty("line.separator");
            while ((line = br.readLine()) != null) {
                sb.append(line).append(NEW_LINE);

            }

            br.close();
            totalPage = sb.toString();
            mPage = totalPage;
        } catch (Exception e) {
            alertServer();
            e.printStackTrace();
        } finally {
            // br is still null here when the POST itself failed; the resulting exception from
            // close is absorbed by the inner catch.
            try {
                br.close();
            } catch (Exception e) {
            }
        }
        return mPage;
    }


    /**
     * Fills sDate with today's date as unpadded day-month-year, sTime with twelve-hour clock time,
     * and dateOutput with the same date reformatted with a padded day and short month name. Day 5
     * in the third month gives sDate "5-3-<year>" and dateOutput "05-Mar-<year>".
     */
    public void dateTime() {
        // FORMAT DATE
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, hence the + 1 to get a calendar month number.
        sDate = day + "-" + (month + 1) + "-" + year;


        // FORMAT TIME

        Date date = new Date();
        // The pattern "hh:mm a" produces 12-hour time with an English AM/PM marker.
        SimpleDateFormat mTime = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sTime = mTime.format(date);
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "dd-MMM-yyyy";
        // Numeric fields in SimpleDateFormat accept fewer digits than the pattern shows, so the
        // unpadded sDate still parses. The fixed English locale keeps the month names independent
        // of device settings, and a failed parse leaves dateOutput unchanged.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, new Locale(
                "EN", "gb"));
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale(
                "EN", "gb"));
        try {
            Date dDate = inputFormat.parse(sDate);
            dateOutput = outputFormat.format(dDate);
        }
        catch(Exception | OutOfMemoryError e) {
        }
    }


    /**
     * Builds the pool-update form, posts it to UpdatePool and returns the body's last line, or an
     * empty string when reading fails. Ride type "N" sends the shorter set without vehregno,
     * capacity and seatleft; any other type also sends those. The parameters mRideType, sDate and
     * sTime shadow the fields of the same names.
     */
    public String postData(String mRideType, String struserid, String strfbID, String stremailID, String poolId, String fromLocation, Double from_lat,
                           Double from_lng,  String toLocation, Double to_lat, Double to_lng,  String strvehregno, String sDate,
                           String sTime, String pType, String seat, String scapacity, String cost, String ccost_type, String rideMessage1, String grId, String poolScope) {
        String returnVal = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps;
        // equals is called on the ride type before any try block, so a null type throws to the
        // caller.
        if (mRideType.equals("N")) {
            nvps = new ArrayList<NameValuePair>(19);


            nvps.add(new BasicNameValuePair("user_id", struserid));

            nvps.add(new BasicNameValuePair("fb_id", strfbID));

            nvps.add(new BasicNameValuePair("email", stremailID));

            nvps.add(new BasicNameValuePair("poolID", poolId));

            nvps.add(new BasicNameValuePair("poolstartdate", sDate));

            nvps.add(new BasicNameValuePair("poolstarttime", sTime));

            nvps.add(new BasicNameValuePair("pooltype", pType));

            nvps.add(new BasicNameValuePair("from_location", fromLocation));

            //Latitude from
            nvps.add(new BasicNameValuePair("from_lat", from_lat + ""));

            //Longitude from
            nvps.add(new BasicNameValuePair("from_lon", from_lng + ""));

            nvps.add(new BasicNameValuePair("to_location", toLocation));


            //Latitude to
            nvps.add(new BasicNameValuePair("to_lat", to_lat + ""));

            //Longitude to
            nvps.add(new BasicNameValuePair("to_lon", to_lng + ""));


            nvps.add(new BasicNameValuePair("cost", cost));

            nvps.add(new BasicNameValuePair("cost_type", ccost_type));

            nvps.add(new BasicNameValuePair("ridetype", mRideType));

            nvps.add(new BasicNameValuePair("ridemessage", rideMessage1));

            nvps.add(new BasicNameValuePair("groupids", grId));

            nvps.add(new BasicNameValuePair("poolscope", poolScope));


        } else {
            nvps = new ArrayList<NameValuePair>(22);

            nvps.add(new BasicNameValuePair("user_id", struserid));

            nvps.add(new BasicNameValuePair("fb_id", strfbID));

            nvps.add(new BasicNameValuePair("email", stremailID));

            nvps.add(new BasicNameValuePair("poolID", poolId));

            nvps.add(new BasicNameValuePair("vehregno", strvehregno));

            nvps.add(new BasicNameValuePair("poolstartdate", sDate));

            nvps.add(new BasicNameValuePair("poolstarttime", sTime));

            nvps.add(new BasicNameValuePair("pooltype", pType));

            // capacity is filled from seat and seatleft from scapacity, in the order the
            // parameters arrive.
            nvps.add(new BasicNameValuePair("capacity", seat));

            nvps.add(new BasicNameValuePair("seatleft", scapacity));

            nvps.add(new BasicNameValuePair("from_location", fromLocation));

            //Latitude from
            nvps.add(new BasicNameValuePair("from_lat", from_lat + ""));

            //Longitude from
            nvps.add(new BasicNameValuePair("from_lon", from_lng + ""));

            nvps.add(new BasicNameValuePair("to_location", toLocation));

            //Latitude to
            nvps.add(new BasicNameValuePair("to_lat", to_lat + ""));

            //Longitude to
            nvps.add(new BasicNameValuePair("to_lon", to_lng + ""));

            nvps.add(new BasicNameValuePair("cost", cost));

            nvps.add(new BasicNameValuePair("cost_type", ccost_type));

            nvps.add(new BasicNameValuePair("ridetype", mRideType));

            nvps.add(new BasicNameValuePair("ridemessage", rideMessage1));

            nvps.add(new BasicNameValuePair("groupids", grId));

            nvps.add(new BasicNameValuePair("poolscope", poolScope));
        }

        // ch.POST runs outside the try, so anything it throws reaches the caller; only reading the
        // entity is guarded.
        HttpResponse res = ch.POST(UpdatePool, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            while ((line = br.readLine()) != null) {
                returnVal = line;
            }
        } catch (Exception | OutOfMemoryError e) {
        }

        return returnVal;
    }


    /**
     * Posts userId, poolId and two type fields, then returns the body's last line, or an empty
     * string when nothing was read. reasonforrejection is sent as requestType and typeOfDashboard
     * as userType.
     */
    public String acceptrejectrequest(String urlaccept, String poolId, String userId, String reasonforrejection, String typeOfDashboard) {
        String result = "";
        String pageValue = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(4);
        nvps.add(new BasicNameValuePair("userId", userId));
        nvps.add(new BasicNameValuePair("poolId", poolId));
        nvps.add(new BasicNameValuePair("requestType", reasonforrejection));
        nvps.add(new BasicNameValuePair("userType", typeOfDashboard));
        HttpResponse res = ch.POST(urlaccept, nvps);

        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity()
                    .getContent()));


            while ((result = br.readLine()) != null) {
                pageValue = result;
            }


        } catch (Exception | OutOfMemoryError e) {

        }
        return pageValue;
    }

    /**
     * Fetches the profile through executeHttpGetAll, parses it with CJsonHandler and returns
     * sharenumber with every double quote removed, also storing it in mShareStatus. On any
     * failure, including a missing key that makes replace throw, the previous mShareStatus is
     * returned, which is null before the first success.
     */
    public String getShareStatus(String pEmail, String pFbId) {
        try
        {
            mPage = executeHttpGetAll(UrlUserProfile, pEmail, pFbId);
            CJsonHandler jh = new CJsonHandler();// Initialize JSON Handler
            jh.setArray(mPage);
            jh.parseJString();// Parse the JSON
            mShareStatus = jh.getValue("sharenumber");
            mShareStatus = mShareStatus.replace("\"", "");
        }
        catch(Exception | OutOfMemoryError e) {
            ;
        }
        return mShareStatus;
    }
    /**
     * Posts sixteen profile form fields to UrlUserProfile and returns the body's last line, or an
     * empty string when reading fails. The request blocks its thread until the body has been read.
     */
    public String postPersonalData(String mEmail, String mFbId, String pUserId, String mFnm, String mLnm, String mFb, String mEmailId, String mGen, String mDate, String mStatus,
                                   String mAddr, String mCity, String mPin, String mMob, String mSmoker, String mShareStatus) throws UnknownHostException, ClientProtocolException {
        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(15);

        nvps.add(new BasicNameValuePair("email", mEmail));

        nvps.add(new BasicNameValuePair("fb_id", mFbId));

        nvps.add(new BasicNameValuePair("user_id", pUserId));

        nvps.add(new BasicNameValuePair("fname", mFnm));

        nvps.add(new BasicNameValuePair("lname", mLnm));

        nvps.add(new BasicNameValuePair("furl", mFb));

        nvps.add(new BasicNameValuePair("email_id", mEmailId));

        nvps.add(new BasicNameValuePair("gender", mGen));

        nvps.add(new BasicNameValuePair("dob", mDate));

        nvps.add(new BasicNameValuePair("status", mStatus));

        nvps.add(new BasicNameValuePair("address", mAddr));

        nvps.add(new BasicNameValuePair("city", mCity));

        nvps.add(new BasicNameValuePair("pin", mPin));

        nvps.add(new BasicNameValuePair("mobile", mMob));

        nvps.add(new BasicNameValuePair("smoker", mSmoker));

        nvps.add(new BasicNameValuePair("sharenumber", mShareStatus));

        HttpResponse res = ch.POST(UrlUserProfile, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity()
                    .getContent()));

            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }
        } catch (Exception | OutOfMemoryError e) {

        }

        return page;
    }


    /**
     * Loads the profile, copies each value into its field with quotes removed, saves the address,
     * picture URL and picture status to preferences, and then posts the profile back through
     * postPersonalData. The parameter pEMAIL shadows the field of the same name, so the caller's
     * address is what gets sent.
     */
    void setPersonalJSONData(String pEMAIL, String fbidSharePref, String userIdSharePref) throws NullPointerException, UnknownHostException, IllegalStateException,
            ClientProtocolException {

        try
        {
            mPage = executeHttpGetAll(CHTTPAddress.URL_GET_USER_PROFILE, pEMAIL,fbidSharePref);
            CJsonHandler jh = new CJsonHandler(); // Initialize JSON Handler
            jh.setArray(mPage);
            jh.parseJString(); // Parse the JSON

            fnm = jh.getValue("firstname");
            fnm = fnm.replace("\"", "");

            lnm = jh.getValue("lastname");
            lnm = lnm.replace("\"", "");

            fb = jh.getValue("facebookurl");
            fb = fb.replace("\"", "");

            emlid = jh.getValue("emailID");
            emlid = emlid.replace("\"", "");

            status = jh.getValue("maritalstatus");
            status = status.replace("\"", "");

            addr = jh.getValue("address");
            addr = addr.replace("\"", "");
            RAPreferenceManager.putString("address", addr, this);

            city = jh.getValue("city");
            city = city.replace("\"", "");


            mob = jh.getValue("mobile");
            mob = mob.replace("\"", "");

            gen = jh.getValue("gender");

            gen = gen.replace("\"", "");

            dob = jh.getValue("birthdate");
            dob = dob.replace("\"", "");

            // An empty birth date skips conversion, and a parse failure is swallowed. In both
            // cases dateOutput keeps its earlier value, for example the one dateTime set.
            // "07-03-<year>" becomes "07-Mar-<year>".
            if(!dob.equals("")) {
                String inputPattern = "dd-MM-yyyy";
                String outputPattern = "dd-MMM-yyyy";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, new Locale(
                        "EN", "gb"));
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale(
                        "EN", "gb"));
                try {
                    Date date = inputFormat.parse(dob);
                    dateOutput = outputFormat.format(date);

                } catch (ParseException e) {

                }
            }

            // Short and long codes are normalised to the long form, so "F" becomes "Female" and
            // "M" becomes "Male". Any other value, an empty string included, passes through
            // unchanged.
            if(gen.equals("F") || gen.equals("Female")){
                gen = "Female";
            }
            else if(gen.equals("M") || gen.equals("Male")){
                gen = "Male";
            }

            pin = jh.getValue("pin");
            pin = pin.replace("\"", "");

            smoker = jh.getValue("smoker");
            smoker = smoker.replace("\"", "");
            mAuthStatus = jh.getValue("authstatus");
            mAuthStatus = mAuthStatus.replace("\"", "");

            mShareStatus1 = jh.getValue("sharenumber");
            mShareStatus1 = mShareStatus1.replace("\"", "");

            mProfilepic_url = jh.getValue("profilepic_url");
            mProfilepic_url = mProfilepic_url.replace("\"", "");
            RAPreferenceManager.putString("url", mProfilepic_url, this);

            mProfilepic_status = jh.getValue("profilepic_status");
            mProfilepic_status = mProfilepic_status.replace("\"", "");
            // The profile picture status has its own preference key; "0" holds the available
            // points.
            RAPreferenceManager.putString("profilepic_status", mProfilepic_status, this);

        }
        catch(Exception | OutOfMemoryError e) {
            return;
        }

        // This runs only when the fetch and parse above succeeded. The share number is always
        // sent as "1", whatever the server returned.
        postPersonalData(pEMAIL, fbidSharePref, userIdSharePref, fnm, lnm, fb, emlid, gen, dateOutput,status,
                addr, city, pin, mob,smoker,"1");
    }

    /**
     * Posts user_id, pool_id and cancelRequestType and returns the body's last line. result starts
     * as null rather than empty, so an empty body or a failed read returns null, and callers must
     * check for it before using the text.
     */
    public String cancelRequest(String UrlUnJoinPool, String userId, String oldPoolId, String reason) {

        String result = null, sResult;
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("pool_id", oldPoolId));
        nvps.add(new BasicNameValuePair("cancelRequestType", reason));

        HttpResponse res = ch.POST(UrlUnJoinPool, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity()
                    .getContent()));

            while ((sResult = br.readLine()) != null) {
                result = sResult;
            }

        } catch (Exception | OutOfMemoryError e) {
        }
        return result;

    }

    /**
     * Posts a join request for exactly one seat, since requested_capacity is always "1", with the
     * pool id, key, vehicle number and cost sent as given. Returns the body's last line, or an
     * empty string on failure.
     */
    public String postDataSearch(String urlPostSearch, String strPoolID, String strKey, String stremailID, String strfbID, String strvehregno, String strCost, String ccost_type) {
        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(8);

        nvps.add(new BasicNameValuePair("email", stremailID));

        nvps.add(new BasicNameValuePair("fb_id", strfbID));

        nvps.add(new BasicNameValuePair("requested_capacity", "1"));

        nvps.add(new BasicNameValuePair("poolid", strPoolID));

        nvps.add(new BasicNameValuePair("key", strKey));

        nvps.add(new BasicNameValuePair("vehregno", strvehregno));

        nvps.add(new BasicNameValuePair("cost", strCost));

        nvps.add(new BasicNameValuePair("costtype", ccost_type));

        HttpResponse res = ch.POST(urlPostSearch, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }

        } catch (Exception | OutOfMemoryError e) {

        }

        return page;
    }


	/**
	 * *********************************************************************
	 * InviteFriends by Invitation screen. To trigger JSON message when user
	 * click for invite friend by mobile no. and email.
	 * ********************************************************************
	 */
	public String jsonData(String value, String mob, String pool_id,
			String owner_id) {


		// JSON AREA for mobile numbers (duplicates removed, sorted)
		val_mob = mob.split(",", -1);

		// split with limit -1 keeps trailing empty strings, so "a,b," yields three entries. With
		// more than one entry the TreeSet drops duplicates and sorts them as text, turning
		// "98,12,98" into "12" and "98"; a single entry skips this step.
		if (val_mob != null && val_mob.length > 1) {
			Set<String> set = new TreeSet<String>();

			for (String str : val_mob) {

				set.add(str);
			}

			String[] finalResult = new String[set.size()];

			int counter = 0;
			Iterator<String> iterator = set.iterator();

			while (iterator.hasNext()) {
				finalResult[counter] = iterator.next();
				counter++;
			}

			val_mob = finalResult;

		}

		// JSON AREA for email-id
		val_email = value.split(",", -1);

		// Emails are split the same way but are neither deduplicated nor sorted.
		String jsonText = null;
		
		try {
			JSONObject json = new JSONObject();
			JSONObject jsonObj = null;
			JSONArray list = new JSONArray();
			JSONArray list2 = new JSONArray();
			for (int i = 0; i < val_mob.length; i++) {
				// Empty entries, such as the one left by a trailing comma, are skipped, and
				// mobile_arr ends up holding the last non-empty number.
				if (!val_mob[i].equals("")) {
				mobile_arr = val_mob[i];
				JSONObject lnObj2 = new JSONObject();
				lnObj2.put("mobile", val_mob[i]); 
				list2.put(lnObj2);
				}
			}

			for (int i = 0; i < val_email.length; i++) {
				if (!val_email[i].equals("")) {
				email_arr = val_email[i];
				JSONObject lnObj1 = new JSONObject();
				lnObj1.put("email", val_email[i]);
				list.put(lnObj1);
				}
			}

			// The payload nests one object with mobiles, emails, pool_id and owner_id inside the
			// invite_friend_info array. The resulting text is only returned by this method, not
			// posted.
			JSONArray jArray = new JSONArray();
			jsonObj = new JSONObject();
			jsonObj.put("mobiles", list2);
			jsonObj.put("emails", list);
			jsonObj.put("pool_id", pool_id);
			jsonObj.put("owner_id", owner_id);

			jArray.put(jsonObj);

			json.put("invite_friend_info", jArray);

			jsonText = json.toString();
	
		} catch (Exception e) {
			Log.d("InputStream", e.getLocalizedMessage());
		}

	
		try {
			// The post itself goes through postData1 with the fields mPoolId and mUserId and the
			// raw value and mob strings, so the pool_id and owner_id parameters and the
			// deduplicated list do not take part in it.
			String output = postData1(UrlInviteRide, mPoolId, mUserId, value, mob);
			
			try {
				JSONObject jObject = new JSONObject(output);

				JSONArray jArray = jObject.getJSONArray("invite_friend_info");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jobjectemail = jArray.getJSONObject(i);

					JSONArray jArray1 = jobjectemail
							.getJSONArray("mobiles");

					for (int j = 0; j < jArray1.length(); j++) {

						JSONObject jobject1 = jArray1.getJSONObject(j);

						ret_msgmobile = jobject1.getString("msg");
						ret_mobile = jobject1.getString("mobile");

						// A non-numeric code aborts the remaining validation
						Integer.parseInt(ret_msgmobile);
					
						// Each numeric code is passed as respCode with an empty code, so only the
						// respCode tests in checkValidation can match.
						checkValidation("", ret_msgmobile, ret_mobile, "");

					}

				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return jsonText;
	}

	// Making HTTP Request for getting response using post method; returns the last line read
	public String postData1(String POST, String mPoolId, String mUserId, String email, String mobile) {
		CHttpHandler httpClient = new CHttpHandler();
		HttpResponse response;
		BufferedReader bufferedReader;
		// responseBody stays null when the body is empty or reading throws, so callers such as
		// jsonData must handle a null result.
		String responseBody = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>(4);

		params.add(new BasicNameValuePair("pool_id", mPoolId));
		params.add(new BasicNameValuePair("owner_id", mUserId));
		params.add(new BasicNameValuePair("email_string", email));
		params.add(new BasicNameValuePair("mobile_string", mobile));

		response = httpClient.POST(POST, params);
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));

			String line;
		
			while ((line = bufferedReader.readLine()) != null) {
				
				responseBody = line;
				
			}
			
			
		} catch (Exception | OutOfMemoryError e) {
			
		} 

		return responseBody;
	}


	/**
	 * **************************************************************************
	 * InviteFriend Method which to invite friend by both email and sms both at
	 * same time
	 * ***************************************************************************
	 */
	public void InviteRide(String URL, final String Numbers) {

		// Sends the invite as a Volley POST whose callbacks run on the main thread, so they can
		// touch views directly. The success and error paths both dismiss pDialog_invite and hide
		// mProgressBar, each inside a try so a null view does not crash.
		StringRequest strReq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// Connectivity is checked again when the response arrives. When
							// offline the body is not parsed and the internet dialog opens, but
							// the progress views are still cleared below.
							cd1 = new ConnectionDetector(getApplicationContext());
							// Check if Internet present
							isInternetPresent1 = cd1.isConnectingToInternet();
							if (!isInternetPresent1) {
								alertInternet();
							} else {

								try {
									JSONObject jObject = new JSONObject(response);

									JSONArray jArray = jObject
											.getJSONArray("data");

									for (int i = 0; i < jArray.length(); i++) {
										JSONObject jobject = jArray
												.getJSONObject(i);
										ret_msgmobile = jobject.getString("msg");
										ret_mobile = jobject.getString("mobile");
									    // Entries are read from the data array here, unlike
									    // jsonData, which reads invite_friend_info. Each code is
									    // checked with an empty code string.
									    checkValidation("",ret_msgmobile,ret_mobile,"");

									}
								} catch (Exception e) {
									e.printStackTrace();

								}
							}

							try {
								pDialog_invite.dismiss();
								mProgressBar.setVisibility(View.GONE);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
						    
							pDialog_invite.dismiss();
							mProgressBar.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {

			/**
			 * Passing request parameters
			 * */
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// Volley calls getParams when it builds the body, so the user id is read from
				// preferences at send time, and the email string comes from the email field, not
				// from a parameter.
				mUserId = RAPreferenceManager.getString("user_id", MethodUtility.this);
				
				params.put("owner_id", mUserId);
				params.put("pool_id", mPoolId);
				params.put("email_string", email);
				params.put("mobile_string", Numbers);

				// checkParams turns any null value, such as an unset mPoolId, into an empty
				// string, because Volley cannot encode a null value into the form body.
				params = checkParams(params);

				return params;
			}

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// This header matches the form-encoded body Volley builds from getParams.
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Retry Policy for HttpPost
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// The retry policy set above uses CHTTPAddress.RETRY_POLICY as the initial timeout in
		// milliseconds with the library's default retry count and backoff. The tag lets
		// cancelAll(this) on the shared queue drop this activity's pending requests.
		strReq.setTag(this);

		// Adding request to request queue
		RequestQueue requestQueue = getSharedRequestQueue();
		requestQueue.add(strReq);

	}

	/**
	 * *******************************************************************************************
	 * Validation for Invite a Friend for Mobile no. and Email-Id by both
	 * separately
	 * *******************************************************************************************
	 */
	
	public void checkValidation(String code, String respCode, String mob, String registerMob) {
		/*************************************************
	     * 							 					 *
	     * Defining String Variable for Toast Message    *
	     *************************************************/
	    
		String onlyFemale = getString(R.string.onlyFemaleRide);
	    String onlyMale = getString(R.string.onlyMaleRide);
	    String initiator = getString(R.string.initiator);
	    String alreadyJoined = getString(R.string.alreadyJoined);
	    String alreadySent = getString(R.string.alreadySent);
	    String userSentJoinReq = getString(R.string.userSentJoinReq);
	    
		// mInviteKey is set on every call, whatever code arrives, unknown codes included.
		mInviteKey = true;
		// Code "150" removes the number from mMobile and from the phone field, then offers an
		// invitation SMS. Commas left behind are collapsed: removing "22" from "11,22,33" gives
		// "11,,33", which the first replace turns into "11,33".
		if (respCode != null && respCode.trim().equals("150")) {

			mMobile = mMobile.replace(mob, "");
			mMobile = mMobile.replace(",,", ",");
			mMobile = mMobile.replace(",,,", ",");
			mMobile = mMobile.replace(",,,,", ",");
			mMobile = mMobile.replace(",,,,,", ",");

			mEdtMobile.setText(mMobile);
			
			try {
				   // An empty mMobile makes charAt(0) throw, which the catch absorbs, leaving the
				   // field as it was set just above.
				   if(mMobile.charAt(0) == ',')
					{
						mMobile = mMobile.replace(mMobile.charAt(0),' ');
						mMobile = mMobile.trim();
						}
					mMobile = mMobile.trim();
					mEdtMobile.setText(mMobile);		
					mEdtMobile.requestFocus();
				} catch (Exception | OutOfMemoryError e) {
					
				}

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);

			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setText("This " + mob + " is not Registered with Ixraren, Would you like to send your Invitation SMS, which will be charge from your mobile?");

			TextView yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
			TextView no = (TextView) dialog.findViewById(R.id.dialogButtonNo);
			final String ret_mob = mob;


			yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
					    // Yes passes the number and the fields mFirstName, mSourceLoc, mDestLoc,
					    // mVehRegNo, mStartDate and mStartTime to
					    // ServerUtilities.InviteFriendMobile. A failure is printed, and the dialog
					    // still closes.
					    ServerUtilities.InviteFriendMobile(MethodUtility.this, ret_mob, mFirstName, mSourceLoc, mDestLoc, mVehRegNo, mStartDate, mStartTime);
					} catch(Exception | OutOfMemoryError e){
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			});
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});


			dialog.show();

			// ///For female ride taker///

		} else if (respCode != null && (respCode.trim().equals("151") || code.trim().equals("151"))) {
			// Codes 151 to 156 each show one error toast from string resources and match either
			// respCode or code. respCode is tested first, but a null respCode skips these branches
			// even when code matches.
			showToastErrorMessage(onlyFemale, 0);

			// ///For Male ride taker///

		} else if (respCode != null && (respCode.trim().equals("152") || code.trim().equals("152"))) {

			showToastErrorMessage(onlyMale, 0);

		}

		else if (respCode != null && (respCode.trim().equals("153") || code.trim().equals("153"))) {

			showToastErrorMessage(initiator, 0);

		} else if (respCode != null && (respCode.trim().equals("154") || code.trim().equals("154"))) {

			showToastErrorMessage(alreadyJoined, 0);

		} else if (respCode != null && (respCode.trim().equals("155") || code.trim().equals("155"))) {

			showToastErrorMessage(alreadySent, 4000);

		} else if (respCode != null && (respCode.trim().equals("156") || code.trim().equals("156"))) {

			showToastErrorMessage(userSentJoinReq, 0);

		} else if (respCode != null && respCode.trim().equals("160")) {

			// "160" in respCode names the number from the ret_mobile field, while "160" in code
			// names registerMob. The success toast accepts 141 from either argument but 158 only
			// from code.
			showToastMessage("This " + ret_mobile + " is not Registered with Ixraren, however invitation send Successfully.", 0);
		} 
		else if (code != null && code.trim().equals("160"))  {
			showToastMessage("This " + registerMob + " is not Registered with Ixraren, however invitation send Successfully.",0);
		}
		
		else if ((code != null && code.trim().equals("141"))
				|| (respCode != null && respCode.trim().equals("141"))
				|| (code != null && code.trim().equals("158")))
			    {

	        showToastMessage("Your Invitation has been sent successfully.", 1000);
		   
		}
	}
	

	/**
	 * *******************************************************************************************
	 * For Whats App invitation code
	 * *******************************************************************************************
	 */


	public void WhatsApp_Invite(String msg) {
		// Builds a plain-text share intent aimed at one messaging app's package, with a message
		// chosen by msg and filled from the ride fields, then closes the shared dialog field.
		String hisher = "her";
		Intent sendIntent = new Intent("android.intent.action.SEND");
		sendIntent.setType("text/plain");
		sendIntent.setPackage("com.whatsapp");
		String myUrl = CHTTPAddress.OFFICE_SURL;
		String shortSourceLoc, shortDestLoc;
		try {
			// Locations are cut to at most 38 characters and ".." is always appended, so a
			// 10-character place becomes 12 characters. A null location throws and is used as-is,
			// printing as "null" in the message.
			shortSourceLoc = mSourceLoc.substring(0,Math.min(mSourceLoc.length(), 38)) + "..";

		} catch (Exception e) {
			shortSourceLoc = mSourceLoc;
			e.printStackTrace();
		}
		try {
			shortDestLoc = mDestLoc.substring(0,Math.min(mDestLoc.length(), 38)) + "..";
		} catch (Exception e) {
			shortDestLoc = mDestLoc;
			e.printStackTrace();
		}
		
		// The first name and gender are read from preferences on every call, so the message uses
		// the stored profile rather than values a caller may have set in those fields.
		mFirstName = RAPreferenceManager.getString("f_name", 
				getApplicationContext());


		String SmsMessage = null;
		Gender = RAPreferenceManager.getString("gender", this
										);
		String himher = "";
		
		try {
				
			// Pronouns come from the stored gender. M or Male gives his and him, F or Female gives
			// her, empty or the text "null" gives blanks, and anything else gives his/her and
			// him/her.
			if (Gender == null || Gender.trim().equalsIgnoreCase("null")
					|| Gender.trim().equalsIgnoreCase("")) {

				hisher = "";
				himher = "";

			} else if (Gender.equalsIgnoreCase("M") || Gender.equalsIgnoreCase("Male")) {
				hisher = "his";
				himher = "him";
			} else if (Gender.equalsIgnoreCase("F") || Gender.equalsIgnoreCase("Female")) {
				hisher = "her";
				himher = "her";
			} else {
				hisher = "his/her";
				himher = "him/her";
			}

		} catch (Exception e) {
			e.printStackTrace();
			hisher = "";
		}

		// msg picks the template. "ride" with ridetype "O" gives the offered-vehicle text, and any
		// other ridetype the looking-for-a-ride text. "workplace" and "taxirides" give join links;
		// any other msg leaves SmsMessage null, and the intent is sent with a null text extra.
		if (msg != null && msg.equals("ride")) {
			if (ridetype != null && ridetype.equalsIgnoreCase("O")) {

				SmsMessage = mFirstName
						+ " has offered "
						+ hisher
						+ " vehicle to travel on "
						+ mStartDate
						+ " at "
						+ mStartTime
						+ " from \""
						+ shortSourceLoc
						+ "\" to \""
					    + shortDestLoc
						+ "\"\n" + "If you wish to travel with " + himher
						+ " than please join at " + myUrl
						+ "/ride/ridedetail?pool_id=" + mPoolId;
			}

			else {

				SmsMessage = mFirstName + " is looking to get a ride on "
						+ mStartDate + " at " + mStartTime + " from \""
						+ shortSourceLoc + "\" to \"" + shortDestLoc
						 + "\"\n" + "If you can take " + himher
						+ " than please join at " + myUrl
						+ "/ride/ridedetail?pool_id=" + mPoolId;
			}

		} else if (msg != null && msg.equals("workplace")) {

			SmsMessage = mFirstName
					+ " has invited you to join the workplace on IxraRen. "
					+ "Please join workplace at " + myUrl
					+ "/workplace/wpdetails?wp_id=" + mPoolId;
		} else if (msg != null && msg.equals("taxirides")) {

			SmsMessage = mFirstName
					+ " has invited you to join the ride on IxraRen. "
					+ "Please join ride at " + myUrl
					+ "/taxirides/taxiridedetail?poolid=" + mPoolId;
		}

		sendIntent.putExtra("android.intent.extra.TEXT", SmsMessage);
		try {
			// A missing target app raises ActivityNotFoundException, which becomes an error toast
			// instead of a crash.
			startActivity(sendIntent);
		} catch (android.content.ActivityNotFoundException ex) {
			showToastErrorMessage("Whatsapp have not been installed.", 4000);

		}

		try {
			// dialog is the shared field, so this also closes whichever dialog showDialogBox2 last
			// stored there. A null field throws, and the exception is only printed.
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	// ////////// **Save the user's activity status**
	// /////////////////
	public void SaveStatus(String URL) {

		// Posts the activity status, rider type and, when set, the going and return times. On
		// success mUserClickKey is saved under preference key "9", so a later read sees the value
		// just sent. Failures are ignored and nothing is saved.
		StringRequest strReq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {

							if (mUserClickKey != null
									&& !mUserClickKey.equals("")) {
								RAPreferenceManager.putString("9", mUserClickKey, MethodUtility.this);
							}
						
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {

			/**
			 * Passing request parameters
			 * */
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("user_id", RAPreferenceManager.getString("user_id",
												MethodUtility.this));

				
				if (mUserClickKey != null
						&& !mUserClickKey.equals("")) {
					
					params.put("user_activity_status", mUserClickKey);
				} else {
					params.put("user_activity_status", "");
				}

				if (Ride_Taker_Or_Giver != null
						&& !Ride_Taker_Or_Giver.equals("")) {
				

					params.put("rider_type", Ride_Taker_Or_Giver);
				} else {
					
					params.put("rider_type", "");
				}

				// going_time and return_time are left out entirely when empty, unlike
				// user_activity_status and rider_type, which are sent as empty strings.
				if (mHome2WorkTime != null
						&& !mHome2WorkTime.equals("")) {
				
					params.put("going_time", mHome2WorkTime);
				}

				if (mWork2HomeTime != null
						&& !mWork2HomeTime.equals("")) {
					
					params.put("return_time", mWork2HomeTime);
				}

				params = checkParams(params);

				return params;
			}

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Retry Policy for HttpPost
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		strReq.setTag(this);

		// Adding request to request queue
		RequestQueue requestQueue = getSharedRequestQueue();
		requestQueue.add(strReq);

	}

	/**************************************************************************
	 * Replaces null parameter values with empty strings
	 **************************************************************************/

	private Map<String, String> checkParams(Map<String, String> map) {
		// Replaces null values in place and returns the same map. Overwriting the value of a key
		// that already exists is not a structural change to a HashMap, so the put inside the
		// entry-set loop does not raise ConcurrentModificationException.
		for (Map.Entry<String, String> pairs : map.entrySet()) {
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
			
		}
		return map;
	}


	/**
	 * **********************************************************************
	 * Getting user vehicles to show on Profile Page
	 * **********************************************************************
	 */
	@SuppressWarnings("deprecation")
	public void getUserVehicles(String URL) {

		Log.d("url and email", URL);


		// A null response hides both vehicle layouts. Otherwise the body goes to vehicleResponse
		// on the thread-pool executor, so the parse runs in parallel rather than queuing behind
		// other AsyncTasks on the serial executor.
		StringRequest strReq = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						if (response == null) {
							mReg_vehicle.setVisibility(View.GONE);

							mVehicleLayout.setVisibility(View.GONE);

						} else {

							new vehicleResponse()
							.executeOnExecutor(
									AsyncTask
									.THREAD_POOL_EXECUTOR,
									response);
							

						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				}) {

			/**
			 * Passing request parameters
			 * */
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();

				mUserId = RAPreferenceManager.getString("user_id",
						getApplicationContext());
				params.put("user_id", mUserId);
		
				params = checkParams(params);

				return params;
			}

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		// Retry Policy for HttpPost
		strReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// The policy set just above passes -1 as the retry count, so DefaultRetryPolicy never
		// retries: the first timeout ends the request, and its error is ignored here.
		strReq.setTag(this);

		// Adding request to request queue
		RequestQueue requestQueue = getSharedRequestQueue();
		requestQueue.add(strReq);


	}

    /**
     * Fetches default and maximum fares per vehicle kind, takes each kind's value under key "2",
     * then fills mEdtTxtCost and mCostMax for the current mVehicleType before calling setVehicles.
     * The first argument is the endpoint, and mVehKind selects the commercial or the personal
     * table.
     */
    public void getRideCost(final String kind_of_vehicle, final String mVehKind){
        StringRequest request = new StringRequest(Request.Method.POST, kind_of_vehicle, new Response.Listener<String>() {
            @Override
            public void onResponse(String respone) {
                JSONObject n_object = null;
                JSONObject maxObj = null;
                try {
                    JSONObject jsnObject = new JSONObject(respone);
                    JSONObject dataObj = jsnObject.getJSONObject("data");

                    // A malformed body leaves maxObj and n_object null. The length() calls below
                    // then throw into their own catches, so the cost fields keep their earlier
                    // values.
                    maxObj = dataObj.getJSONObject("max_data");
                    n_object = dataObj.getJSONObject("default_data");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                try {
                   try {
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

                    // Commercial vehicles use the com_* defaults for cab, auto, tempo, suv and bus
                    // but the plain car and bike values. Tests run in order, so a type containing
                    // "cab" never reaches the "car" test, and one containing both "car" and "suv"
                    // takes the car values.
                    if (mVehKind != null && mVehKind.equalsIgnoreCase("commercial")){
                        if(mVehicleType!=null){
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
                            // A null vehicle type gives cost "0" and an empty maximum, which
                            // ShowFareDialog2 treats as having no upper limit.
                            mCostMax = "";
                            mEdtTxtCost.setText("0");
                        }
                    }else {
                        if(mVehicleType!=null){
                            // For non-commercial vehicles cab, auto, tempo and bus get cost "0"
                            // and an empty maximum. A type matching none of the names leaves both
                            // the cost text and mCostMax as they were.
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
                // Any parse or view failure above is caught, so setVehicles runs, and pDialogNew
                // is dismissed, for every successful response.
                setVehicles();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try{
                    // On failure only the Volley message is toasted, and only when it is not null.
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
                // Public rides send config_type "ride" with no group fields. Any other mGroupId,
                // null included, sends "workplace" with group_id and an empty route_id;
                // checkParams turns a null group_id into an empty string.
                if (mGroupId != null && mGroupId.equalsIgnoreCase("PUBLIC")){
                    mConfigType = "ride";
                } else {
                    mConfigType = "workplace";
                    limit.put("group_id", mGroupId);
                    limit.put("route_id", "");

                }

                limit.put("config_type", mConfigType);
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
        // All calls share one queue. The request is tagged with this activity, so it can be
        // cancelled by tag on that queue.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        // A retry count of -1 disables retries, and the multiplier of 1.0 keeps the timeout
        // unchanged.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                -1,
                1.0F);
        request.setRetryPolicy(policy);
        request.setTag(this);

        // Instantiate the RequestQueue.
        RequestQueue queue = getSharedRequestQueue();

        // Add the request to the RequestQueue.
        queue.add(request);
    }
    /**
     * Dismisses pDialogNew, then shows the vehicle card only for ride type "O", with the icon and
     * label picked in the same substring order as getRideCost. Capacity "5" shows 4 seats; a null
     * or non-numeric capacity throws into the catch and leaves the seat text unchanged. Any other
     * ride type hides both layouts.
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
            if (mRideType != null && mRideType.equals("O")){
                mVehicle.setVisibility(View.VISIBLE);
                // The literal text "null" is treated like a missing type and leaves the icon and
                // label as they were.
                if (mVehicleType != null && !mVehicleType.equalsIgnoreCase("null")){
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
                    mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                    // the owner's own seat is not offered
                    mSeatLeft = String.valueOf(Integer.parseInt(mVehCapacity) - 1);
                    mOwner_SeatLeft.setText(mSeatLeft);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // null, "null" and "" all count as no registration, which shows the register
                // prompt instead of the vehicle card.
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
     * Blocking post that marks the given vehicle as the user's default, sending mUserId and the
     * vehicle sequence id. Nothing is returned, and failures, OutOfMemoryError included, are only
     * printed, so the caller cannot tell whether the change took effect.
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
            if (inBuff != null) {
                try {
                    inBuff.close();
                }catch (Exception | OutOfMemoryError error){
                    // ignored
                }
            }
        }
    }



    /**
     * Opens an editor for cost and seats. Changes stay in the dialog until save copies them back,
     * and cancel discards them.
     */
    public void ShowFareDialog2() {

        final Dialog dialog = new Dialog(MethodUtility.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_edit_cost_popup);

        TextView mCancel_new = dialog.findViewById(R.id.mCancel);
        TextView mAdd_new = dialog.findViewById(R.id.mSave);
        final TextView costText = dialog.findViewById(R.id.cost_text);
        TextView plusButton = dialog.findViewById(R.id.plus_cost);
        TextView minusButton = dialog.findViewById(R.id.minus_cost);
        final TextView seatText = dialog.findViewById(R.id.seat_text);
        TextView mMinus = dialog.findViewById(R.id.minus_seat);
        TextView mPlus = dialog.findViewById(R.id.plus_seat);
        final TextView ptstorupee = (TextView)dialog.findViewById(R.id.ptstorupee);

        // The texts are copied by value, so changes made in the dialog do not reach the screen
        // until save.
        seatText.setText(mOwner_SeatLeft.getText().toString());
        costText.setText(mEdtTxtCost.getText().toString());

        try {
            mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", MethodUtility.this);
            // With pool category "7", and in every other category too, a hideAnywhere preference
            // of "1" disables both cost buttons. The points-to-rupee label is hidden in every
            // branch.
            if(mPool_Category != null && mPool_Category.equalsIgnoreCase("7"))
            {
                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {

                    plusButton.setClickable(false);
                    plusButton.setEnabled(false);
                    minusButton.setClickable(false);
                    minusButton.setEnabled(false);
                    ptstorupee.setVisibility(View.GONE);

                } else {
                    plusButton.setEnabled(true);
                    plusButton.setClickable(true);
                    minusButton.setClickable(true);
                    minusButton.setEnabled(true);
                    ptstorupee.setVisibility(View.GONE);


                }
            }
            else
            {
                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                    plusButton.setClickable(false);
                    plusButton.setEnabled(false);
                    minusButton.setClickable(false);
                    minusButton.setEnabled(false);

                }
                ptstorupee.setVisibility(View.GONE);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        String cost = costText.getText().toString();
                        // An empty mCostMax means no limit. Otherwise the cost stops at the
                        // maximum: with cost 4 and maximum 5 one tap gives 5 and the next shows a
                        // toast. While mCostMax is still its initial "0", each tap only shows the
                        // toast.
                        if(!mCostMax.trim().equalsIgnoreCase(""))
                        {

                            int pots = Integer.parseInt(cost);
                            int max = Integer.parseInt(mCostMax);

                            if(pots>=max)
                            {
                                    mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                                // The message is chosen from the hideAnywhere preference as read
                                // at tap time, not from the value read when the dialog opened.
                                if(mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                    showToastErrorMessage(" Sorry, you cannot select points more than " + mCostMax, 0);
                                }
                                else
                                {
                                    showToastMessage("As per Motor Vehicle Act of India, You cannot earn from your personal vehicles.",0);

                                }
                            }
                            else
                            {
                                int pot = Integer.parseInt(cost) + 1;
                                cost = String.valueOf(pot);
                                costText.setText(cost);

                            }
                        }
                        else
                        {
                            int pot = Integer.parseInt(cost) + 1;
                            cost = String.valueOf(pot);
                            costText.setText(cost);
                        }


                    } catch (Exception e) {
                        // Any failure, such as non-numeric cost text or a null mCostMax, resets
                        // the cost to 1, not 0, because the fallback value is incremented.
                        String add_cost_value = "0";
                        int cost_value = Integer.parseInt(add_cost_value);
                        cost_value++;
                        String cost = String.valueOf(cost_value);
                        costText.setText(cost);
                        e.printStackTrace();

                    }
                }
            });
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        int cost = Integer.parseInt(costText.getText().toString());
                        // The cost never goes below 0, and non-numeric text resets it to "0".
                        if (cost == 0) {
                            String finalcost = String.valueOf(cost);
                            costText.setText(finalcost);

                        } else {
                            String finalcost = String.valueOf(cost - 1);
                            costText.setText(finalcost);
                        }
                    } catch (Exception ex) {
                        costText.setText("0");
                    }

                }
            });

            mPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        mSeatLeft = seatText.getText().toString();
                        // Seats can rise to one less than the capacity: with capacity 5 the value
                        // stops at 4, and further taps show the capacity toast.
                        if (Integer.valueOf(mSeatLeft) < (Integer.valueOf(mVehCapacity) - 1)) {
                            int mSeat = Integer.valueOf(mSeatLeft);
                            mSeat++;
                            mSeatLeft = String.valueOf(mSeat);
                        } else {
                            showToastErrorMessage("Seat selection is exceeding its maximum capacity.", 0);
                        }
                        seatText.setText(mSeatLeft);


                    } catch (Exception e) {
                        // A non-numeric seat value or capacity resets seats to 0, where the minus
                        // button then stops.
                        mSeatLeft = String.valueOf(0);
                        seatText.setText(mSeatLeft);

                        e.printStackTrace();
                    }
                }
            });
            mMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        mSeatLeft = seatText.getText().toString();


                        // Values of 1 or less stop the decrement and are kept as they are.
                        if (Integer.valueOf(mSeatLeft) <= 1) {

                            seatText.setText(mSeatLeft);
                            showToastErrorMessage("vehicle minimum seat left should be 1", 0);
                        } else {

                            int mSeat = Integer.valueOf(mSeatLeft);
                            mSeat--;
                            mSeatLeft = String.valueOf(mSeat);
                            seatText.setText(mSeatLeft);
                        }


                    } catch (Exception e) {
                        mSeatLeft = String.valueOf(0);
                        seatText.setText(mSeatLeft);
                        e.printStackTrace();
                    }
                }
            });


            // Only save writes back, copying both texts unchanged into the screen fields.
            // mSeatLeft has already been changed by the seat buttons, even if the dialog is then
            // cancelled.
            mAdd_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEdtTxtCost.setText(costText.getText().toString());
                    mOwner_SeatLeft.setText(seatText.getText().toString());
                    dialog.dismiss();


                }
            });

            mCancel_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.show();
    }


    /**
     * Shows a date-only picker, the time picker hidden, and writes the chosen date into calText
     * when saved. Cancel closes it without touching the text.
     */
    public void showCalendarDialog(Activity mAct, final TextView calText)
    {


        final Dialog dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtimedate_dialog);
        final DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        final TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        mTimePicker.setVisibility(View.GONE);
        TextView mSave = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView mCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);

        // earliest selectable date is tomorrow at midnight
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        cal.add(Calendar.DATE,1);
        mDatePicker.setMinDate(cal.getTimeInMillis());

        Calendar cal1 = Calendar.getInstance();


        // The upper bound is the current date and time plus eleven months and then fifty years,
        // applied in that order.
        cal1.add(Calendar.MONTH,11);
        cal1.add(Calendar.YEAR,50);

        Date d = cal1.getTime();
        long maxDate= d.getTime();

         mDatePicker.setMaxDate(maxDate);



        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                    int day = mDatePicker.getDayOfMonth();
                    int month = mDatePicker.getMonth();
                    int year =  mDatePicker.getYear();
                    // DatePicker months count from 0, matching MONTH, so no adjustment is needed
                    // before formatting.
                    updateDateDisplay(day, month, year, calText);
                    dialog.dismiss();




            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {

                dialog.dismiss();

            }
        });

        dialog.show();

    }
    /**
     * Formats as dd-Mon-yyyy followed by one space, zero-padding days 1 to 9: day 7 and month 2
     * give "07-Mar-<year> ". A null target view is skipped.
     */
    private void updateDateDisplay(int day, int month, int year, TextView mText)
    {
        StringBuilder dateSelect = null;
        if (day <= 9)
        {
            dateSelect = new StringBuilder().append("0" + day).append("-").append(MONTH[month]).append("-").append(year).append(" ");
        }
        else
        {
            dateSelect = new StringBuilder().append(day).append("-").append(MONTH[month]).append("-").append(year).append(" ");
        }

        if(mText!=null)
        {
            mText.setText(dateSelect.toString());
        }

    }

    /**
     * Collects a rejection reason with a live 80-character counter. When a reason is given and the
     * device is online it starts RequestAcceptRejectService with the reject details. Touching
     * outside does not close the dialog.
     */
    public void showRejectDialog() {

        final Dialog dialog = new Dialog(MethodUtility.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_reject);
        dialog.setCanceledOnTouchOutside(false);
        final EditText edtreason = dialog.findViewById(R.id.edtreason);
        final TextView mHintTxt = dialog.findViewById(R.id.mHintTxt);
        TextView mCancel_new = dialog.findViewById(R.id.dialogButtonNo);
        TextView mAdd_new = dialog.findViewById(R.id.dialogButtonYes);



        edtreason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if(edtreason.getText().length()!=0)
                    {
                        // The counter shows 80 minus the current length. 75 characters give "5
                        // characters left" in green, exactly 80 gives "0 character left" in red,
                        // and an empty field shows the "Max 80" hint in gray.
                        String mCharleft =  String.valueOf(80-edtreason.getText().length());
                        if(mCharleft.equals("0"))
                        {
                            mHintTxt.setText(mCharleft + " character left");
                            mHintTxt.setTextColor(ContextCompat.getColor(MethodUtility.this, R.color.red));
                        }
                        else
                        {
                            mHintTxt.setText(mCharleft + " characters left");
                            mHintTxt.setTextColor(ContextCompat.getColor(MethodUtility.this, R.color.green_test_2));
                        }
                    }
                    else
                    {
                        mHintTxt.setText("Max 80 characters");
                        mHintTxt.setTextColor(ContextCompat.getColor(MethodUtility.this, R.color.gray));
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        mCancel_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialog.dismiss();

                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }




            }
        });
        mAdd_new.setOnClickListener(new View.OnClickListener() {
            public String UserType;
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();

                }
                else
                {
                    // A reason made only of spaces is refused, since the trimmed text must be
                    // non-empty.
                    if (edtreason.getText().toString().length() != 0 && !edtreason.getText().toString().trim().equals("")) {



                        if (ButtonMarker != null) {
                            ButtonMarker.hideInfoWindow();
                        }

                        // && binds tighter than ||, so the type is "Friend" when mRequestedStatus
                        // is "F" or whenever DeepLink_Key is non-null, and "Join" otherwise.
                        if (mRequestedStatus != null && mRequestedStatus.trim().equalsIgnoreCase("F") || DeepLink_Key != null)
                        {
                            UserType = "Friend";
                        }
                        else
                        {
                            UserType = "Join";
                        }

                        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());

                        Intent rejectintent = new Intent(MethodUtility.this, RequestAcceptRejectService.class);
                        rejectintent.putExtra("url", UrlPoolReject);
                        rejectintent.putExtra("poolid", mPoolId);

                        // The rejected user is mRider_UserId when known, otherwise the logged-in
                        // user read just above.
                        if(mRider_UserId!=null && !mRider_UserId.equals(""))
                        {
                            rejectintent.putExtra("userid", mRider_UserId);
                        }
                        else
                        {
                            rejectintent.putExtra("userid", mUserId);
                        }
                        rejectintent.putExtra("reqtype", "Reject");
                        rejectintent.putExtra("usertype", UserType);
                        rejectintent.putExtra("reject_reason", edtreason.getText().toString());

                        // The service carries out the request; the dialog closes as soon as it is
                        // started, without waiting for a result.
                        startService(rejectintent);
                        try {
                            dialog.dismiss();
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }

                    } else {

                        showToastErrorMessage("Please provide any reason", 0);

                    }
                }
            }
        });

        try{
            dialog.show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Shows the no-internet dialog whose button checks connectivity again. If still offline a
     * fresh dialog opens first, and the current one is dismissed in both cases, so one dialog
     * stays after each tap.
     */
    public void alertInternet() {
        try {


            final Dialog dialog = new Dialog(MethodUtility.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);
            final ImageView retry = (ImageView) dialog.findViewById(R.id.retry_internet);
            TextView nointernet = (TextView) dialog.findViewById(R.id.nointernetmsg);
            TextView nointernetmsg2 = (TextView) dialog.findViewById(R.id.nointernetmsg2);
            TextView ok = (TextView) dialog.findViewById(R.id.try_again);
            final RelativeLayout mInternetIssue = (RelativeLayout) dialog.findViewById(R.id.internetissue);

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        cd1 = new ConnectionDetector(MethodUtility.this);

                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            dialog.dismiss();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Server-error dialog that cannot be dismissed by touching outside. Its button starts the
     * trans_right_out animation on the message panel, hides the panel and dismisses the dialog.
     */
    public void alertServer() {
        try {


            final Dialog dialog = new Dialog(MethodUtility.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_server);
            dialog.setCanceledOnTouchOutside(false);
            ImageView retry_server = (ImageView) dialog.findViewById(R.id.retry_server);
            TextView noserver = (TextView) dialog.findViewById(R.id.noservermsg);
            TextView noserver2 = (TextView) dialog.findViewById(R.id.noservermsg2);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            final RelativeLayout mServerIssue = (RelativeLayout) dialog.findViewById(R.id.serverissue);

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        Animation animlt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_right_out);

                        mServerIssue.startAnimation(animlt);
                        mServerIssue.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain alert with a fixed title and info icon whose OK button only closes it, while touching
     * outside does nothing. Any failure while building or showing it is swallowed.
     */
    public void showDialogBox(String message, int i) {
        try {
            AlertDialog mAlert = new AlertDialog.Builder(MethodUtility.this).create();
            mAlert.setTitle("Message");
            mAlert.setIcon(R.drawable.info1);
            mAlert.setMessage(message);
            mAlert.setCanceledOnTouchOutside(false);

            mAlert.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            mAlert.show();
        } catch (Exception e) {}
    }
    /**
     * Update prompt that reuses the dialog field and returns early while that dialog is showing,
     * so repeated version checks do not stack prompts. Backslash-n pairs in the server text become
     * line breaks, and a null or empty message falls back to the default text.
     */
    void showDialogBox2(final String mForcibleUpdate, String message)
    {
        try {
            if (dialog != null && dialog.isShowing()) {

                return;
            }
            dialog = new Dialog(MethodUtility.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.custom_update_dialog);
            TextView mTitle = (TextView) dialog.findViewById(R.id.mDialog_Title);
            mTitle.setText("Update");
            final TextView mUpdateMessage = (TextView)dialog.findViewById(R.id.mUpdate_Message);
            mUpdateMessage.setSingleLine(false);
            try {

                if (message != null && !message.equals("")) {

                    mUpdateMessage.setText(message.replace("\\n", "\n"));

                } else {
                    mUpdateMessage.setText("Updated version is available at playstore");

                }
            } catch (Exception ex) {
                mUpdateMessage.setText("Updated version is available at playstore");
                ex.printStackTrace();
            }
            final TextView yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
            yes.setText("Update");
            final TextView no = (TextView) dialog.findViewById(R.id.dialogButtonNo);

            // Cancelling, for example with the back button, finishes the activity, so the screen
            // behind the prompt cannot be reached that way.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            try {
                // a forced update hides the "no" button
                if (mForcibleUpdate != null && !mForcibleUpdate.equals("null") && mForcibleUpdate.equals("1"))
                {
                    no.setVisibility(View.GONE);
                    no.setClickable(false);
                    no.setEnabled(false);
                } else {
                    no.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Yes opens the store listing, then dismisses the prompt and finishes this
                    // activity.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.IxraRen")));
                    dialog.dismiss();
                    finish();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // No clears mVersionCode, which SetRedirection later sends as the checknew
                        // extra.
                        mVersionCode = null;
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * Alert whose OK checks connectivity: when online the current activity restarts through
     * RedirectPage, and when offline the internet dialog opens instead.
     */
    void showDialogBox6(String message, int i) {
        try {
            AlertDialog mAlert = new AlertDialog.Builder(MethodUtility.this).create();
            mAlert.setTitle("Message");
            mAlert.setIcon(R.drawable.info1);
            mAlert.setMessage(message);


            mAlert.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {

                        RedirectPage();
                    }

                }
            });
            mAlert.show();
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the installed version code and version name
    private String[] getVersion() {
        // The defaults "0" and "0.0" remain when the package lookup fails, so checkVersionCode
        // then compares the server code against 0.
        String[] version = {"0", "0.0"};
        try {
            version[0] = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            version[1] = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    // Method to check the version code with PlayStore
    protected void checkVersionCode() {
        // versionInfo is an array so the anonymous callback can fill it. Its slots hold the
        // version code, version name, mandatory flag and message.
        final String[] versionInfo = {"", "", "", ""};

        APIInterface apiService =
                APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        Call<DataArryResponseModel> call = apiService.getPlayStoreVersion();
        call.enqueue(new Callback<DataArryResponseModel>() {
            @Override
            public void onResponse(Call<DataArryResponseModel> call, retrofit2.Response<DataArryResponseModel> response) {
                DataArryResponseModel mDataArryResponseModel = response.body();

                if (mDataArryResponseModel != null) {
                    // Only the last data entry counts, since each pass overwrites all four slots.
                    // A null body or an empty list skips both the prompt and the device-token
                    // update.
                    if (mDataArryResponseModel.data.size() > 0) {

                        versionInfo[0] = "0";  //versionCode
                        versionInfo[1] = "0.0";  // versionName
                        versionInfo[2] = "0";  //  isUpdateMandatory
                        versionInfo[3] = "";  // versionMessage

                        for (int i = 0; i < mDataArryResponseModel.data.size(); ++i) {
                            final DataArryResponseModel.Datas arrData = mDataArryResponseModel.data.get(i);
                            versionInfo[0] = arrData.versionCode;
                            versionInfo[1] = arrData.versionName;
                            versionInfo[2] = arrData.isUpdateMandatory;
                            versionInfo[3] = arrData.versionMessage;
                        }
                        try {
                            String[] version = getVersion();
                            int versionCode = 0, forceupdateCode = 0;
                            try {
                                String verCode = version[0];
                                if (verCode != null)
                                    versionCode = Integer.parseInt(verCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                String verCode = versionInfo[0];
                                if (verCode != null)
                                    forceupdateCode = Integer.parseInt(verCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The prompt appears only when the installed code is lower and the
                            // server code is not "0". Installed 40 against server "42" prompts,
                            // while a server code of "0" or a non-numeric one, parsed as 0, does
                            // not.
                            if (versionCode < forceupdateCode && !versionInfo[0].equals("0")) {
                                showDialogBox2(versionInfo[2], versionInfo[3]);
                            } else {
                                try {
                                    Device_Details = Build.MANUFACTURER + " " + Build.MODEL;
                                    Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);
                                    OS_Details = new StringBuilder();
                                    // Scans the public fields of Build.VERSION_CODES and appends
                                    // name(release) for each whose int equals SDK_INT. getInt
                                    // ignores its argument for static fields, so any object works
                                    // there; with no match OS_Details stays empty.
                                    for (Field field : Build.VERSION_CODES.class.getFields()) {
                                        String codeName = field.getName();
                                        int value = -1;
                                        try {
                                            value = field.getInt(new Object());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (value == Build.VERSION.SDK_INT) {
                                            OS_Details.append(codeName).append("(");
                                            OS_Details.append(Build.VERSION.RELEASE).append(")");
                                        }
                                    }
                                    mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // UpdateDeviceID reads Device_Details, OS_Details and
                                // mVersionName, which is why they are set just before it. When an
                                // update is prompted it is not called.
                                UpdateDeviceID();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<DataArryResponseModel> call, Throwable t) {
            }
        });

    }

    /**
     * Restarts the activity with its original intent when online, with both transitions suppressed
     * so the reload looks in place. Offline it only shows the internet dialog.
     */
    public void RedirectPage() {
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Reads points from preference "0" as a double and truncates toward zero, so "12.75" shows 12.
     * A missing or non-numeric value keeps the previous mAvailablePoints. AcceptKey 4 selects the
     * accept wording.
     */
    public void showRechargeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView text = dialog.findViewById(R.id.text);
        try {
            mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext());
            mAvailablePoints = (int) Double.parseDouble(mPointsAvalable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AcceptKey == 4)
                text.setText("SORRY! You cannot accept this ride because your available points is " + mAvailablePoints + ", please recharge and accept this ride.");
            else
                text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");
        } catch (Exception e) {
            e.printStackTrace();
            text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");
        }
        TextView dialogButtonYes = dialog.findViewById(R.id.dialogButtonYes);
        TextView dialogButtonNo = dialog.findViewById(R.id.dialogButtonNo);
        // Yes opens the recharge screen, No just closes the dialog
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MethodUtility.this.getApplicationContext(), Activity_To_Fragment.class);
                intent.putExtra("Redirection", "Recharge");
                MethodUtility.this.startActivity(intent);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the target image view, view key and label in the static current* fields, then offers
     * camera, gallery or PDF. Utils.checkPermission is called before any of the three is launched,
     * and the choice is kept in userChoosenTask.
     */
    public void uploadImage(ImageView img_view, String p_sView, TextView pText) {
        try {
            currentImgView = img_view;
            currentView = p_sView;
            currentTextView = pText;
            final CharSequence[] items = {"Camera", "Gallery", "Pdf file", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose from");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    } else {
                        Utils.checkPermission(MethodUtility.this);
                        if (items[item].equals("Camera")) {
                            userChoosenTask = "Camera";
                            cameraIntent();
                        } else if (items[item].equals("Gallery")) {
                            userChoosenTask = "Gallery";
                            galleryIntent();
                        } else if (items[item].equals("Pdf file")) {
                            userChoosenTask = "Pdf file";
                            getDocument();
                        }
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Photo-only picker that leaves the current* fields alone, so a later beginUpload still
     * targets whatever uploadImage set last.
     */
    public void selectImage() {
        try {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    Utils.checkPermission(MethodUtility.this);
                    if (items[item].equals("Take Photo")) {
                        userChoosenTask = "Take Photo";
                        cameraIntent();
                    } else if (items[item].equals("Choose from Gallery")) {
                        userChoosenTask = "Choose from Gallery";
                        galleryIntent();
                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the output file, records its path under "File_Uri" and starts the camera pointed at
     * it. Below Android N the path is taken from the file Uri here; from N on getOutputMediaFile
     * stores it, since a content Uri carries no file path. A null file throws into the catch and
     * the camera does not open.
     */
    public void cameraIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri put = getOutputMediaFileUri();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                RAPreferenceManager.putString("File_Uri", put.getPath(), getApplicationContext());
            }
            // The grant flags let the camera app read and write through the content Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, put);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void galleryIntent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select File"), 1889);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDocument() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser lets the user pick any app that can supply a PDF; the result arrives
            // under code 1990.
            startActivityForResult(Intent.createChooser(intent, "Select Pdf"), 1990);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a file Uri below Android N and a FileProvider content Uri from N on, under the
     * package name plus ".provider". A null file from getOutputMediaFile makes either call throw.
     */
    public Uri getOutputMediaFileUri() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(getOutputMediaFile());
        } else {
            return FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", getOutputMediaFile());
        }
    }

    /**
     * Ensures the app-specific IxraRen/Images/Ins folder exists, returning null if it cannot be
     * created, then names a file IMG_ plus a yyyyMMdd_HHmmss timestamp and .jpg. Two captures in
     * the same second get the same name; createNewFile then reports false and the existing file is
     * returned.
     */
    public File getOutputMediaFile() {
        String timeStamp;
        File mediaFile;
        // getExternalFilesDir(null) is app-specific storage, so writing there needs no storage
        // permission from API 19 on.
        File mediaStorageDir = new File(getApplicationContext().getExternalFilesDir(null), "IxraRen/Images/Ins");

        Log.e("Upload", "Trying to create directory at: " + mediaStorageDir.getAbsolutePath());
        if (!mediaStorageDir.exists() || !mediaStorageDir.isDirectory()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Upload", "Failed to create directory: " + mediaStorageDir.getAbsolutePath());
                return null;
            } else {
                Log.e("Upload", "Directory created successfully: " + mediaStorageDir.getAbsolutePath());
            }
        } else {
            Log.e("Upload", "Directory already exists: " + mediaStorageDir.getAbsolutePath());
        }

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RAPreferenceManager.putString("File_Uri", mediaFile.getPath(), getApplicationContext());
        }
        try {
            boolean created = mediaFile.createNewFile();
            Log.e("Upload", "File creation status: " + created + " at " + mediaFile.getAbsolutePath());
        } catch (IOException e) {
            Log.e("Upload", "File creation error: " + e.getMessage());
        }
        return mediaFile;
    }

    /**
     * Checks the file, applies the size limit, copies PDFs to the path ImageUploadController
     * names, and starts UploadS3 on the thread pool with the final path and extension. A missing
     * file or an uncreatable folder only logs and returns, with nothing shown to the user.
     */
    public void beginUpload(String filePath, Uri im, String vehRegNo) {
        Log.e("BeginUpload", "Trying to access file: " + filePath);
        File file = new File(filePath);
        File parentDir = file.getParentFile();
        Log.d("update", "parentDir: " + parentDir);

        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                Log.e("Upload", "Failed to create directory: " + parentDir.getAbsolutePath());
                return;
            } else {
                Log.e("Upload", "Directory created: " + parentDir.getAbsolutePath());
            }
        }
        if (!file.exists()) {
            Log.e("Upload", "File does not exist: " + filePath);
            return;
        }

        // size in KB, limited to 2 MB
        length = file.length();
        length = length / 1024;
        // length holds whole kilobytes after integer division. 1,500,000 bytes is 1464 KB and
        // passes; 3,000,000 bytes is 2929 KB and shows the too-large toast.
        if (length < 2 * 1024) {
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();
            if (!isInternetPresent) {
                alertInternet();
            } else {
                String ex;
                String name = file.getName();
                // The extension is the text after the last dot, compared without case, so
                // "scan.PDF" gives "PDF". A name with no dot, or only a leading one like ".pdf",
                // gives an empty extension.
                int i = name.lastIndexOf('.');
                if (i > 0) {
                    ex = name.substring(i + 1);
                } else ex = "";
                if (ex.equalsIgnoreCase("pdf")) {

                    String name1 = ImageUploadController.getpdfFileName(currentView, 0);
                    File destFile = new File(name1);
                    try {
                        // A failed copy is only printed; filePath still switches to the
                        // destination, so UploadS3 receives that path either way.
                        FileUtils.copyFile(file, destFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    filePath = name1;
                }
                // The targets are passed as values at this call, so a later uploadImage does not
                // redirect an upload already started.
                new UploadS3(MethodUtility.this, currentImgView, currentView, im, currentTextView, vehRegNo)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filePath, ex);
            }
        } else {
            showToastErrorMessage(getString(R.string.morethan_twoMb), 0);
        }
    }

    /**
     * One-button message dialog that closes only through OK, since touches outside are ignored.
     */
    public void CustomDialogBox(String msg) {
        final Dialog dialog = new Dialog(MethodUtility.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_default_dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView mTxtMsg = dialog.findViewById(R.id.mTxtMsg);
        mTxtMsg.setText(msg);
        TextView OK = dialog.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Offers three invite routes: the first shares the ride through WhatsApp_Invite, the second
     * only closes the dialog, and the third opens Match_Suggestion. The group-member route is
     * visible only when mGroupId is non-null.
     */
    public void showInviteDialog(String mShareLinkURL) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_invite);
        TextView text = dialog.findViewById(R.id.text);
        FrameLayout tableLayout1 = dialog.findViewById(R.id.tableLayout1);
        FrameLayout tableLayout2 = dialog.findViewById(R.id.tableLayout2);
        FrameLayout tableLayout3 = dialog.findViewById(R.id.tableLayout3);
        FrameLayout mGroupMemberLayout = dialog.findViewById(R.id.mGroupMemberLayout);
        try {
            if (mGroupId != null) {
                mGroupMemberLayout.setVisibility(View.VISIBLE);
            } else {
                mGroupMemberLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mGroupMemberLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
        tableLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsApp_Invite("ride");
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tableLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tableLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ride's group members are chosen and invited in Match_Suggestion's member
                // tab, opened with the extras AllAnywhere_ListView's invite gives.
                RideDetailBean ride = CreatedRideData.getData().get(0);
                // Every ride extra comes from the first entry of CreatedRideData, and Second_tab
                // is sent with its own name as the value.
                Intent intent = new Intent(MethodUtility.this, Match_Suggestion.class);
                intent.putExtra("Group_ID", mGroupId);
                intent.putExtra("From_Location", ride.getSourceLocation());
                intent.putExtra("To_Location", ride.getDestinationLocation());
                intent.putExtra("Date", ride.getPoolStartDate());
                intent.putExtra("Time", ride.getPoolStartTime());
                intent.putExtra("PoolType", ride.getPoolType());
                intent.putExtra("RideType", ride.getRideType());
                intent.putExtra("Pool_ID", ride.getPoolId());
                intent.putExtra("From_Lat", ride.getSourceLatitude());
                intent.putExtra("From_Lng", ride.getSourceLongitude());
                intent.putExtra("To_Lat", ride.getDestinationLatitude());
                intent.putExtra("To_Lng", ride.getDestinationLongitude());
                intent.putExtra("pool_category", ride.getPoolCategory());
                intent.putExtra("Second_tab", "Second_tab");
                startActivity(intent);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Opens RideUpdate for the first ride in CreatedRideData. Rides of type "N", or rides whose
     * vehicle belongs to another user, go with keyUpdate "N" and no vehicle details; the user's
     * own rides go with "O" plus vehicle name, type and insurance status. group_type comes from
     * the first pool group, else mGroupType.
     */
    public void UpdateRide() {

        try {
            cd1 = new ConnectionDetector(this);
            isInternetPresent1 = cd1.isConnectingToInternet();

            if (!isInternetPresent1) {
                alertInternet();

            } else {
                // A null ride type together with a null vehicle owner falls to the "O" branch,
                // because both tests need non-null values.
                if ((CreatedRideData.getData().get(0).getRideType() != null && CreatedRideData.getData().get(0).getRideType().equals("N")) || (CreatedRideData.getData().get(0).getVehUserId() != null && !CreatedRideData.getData().get(0).getVehUserId().equalsIgnoreCase(mUserId)) ) {
                Intent mpost = new Intent(MethodUtility.this, RideUpdate.class);

                mpost.putExtra("gender", mGender);
                mpost.putExtra("fbid", mFbId);
                mpost.putExtra("email", mEml);
                mpost.putExtra("poolid", CreatedRideData.getData().get(0).getPoolId());
                mpost.putExtra("sourceloc", CreatedRideData.getData().get(0).getSourceLocation());
                mpost.putExtra("destloc", CreatedRideData.getData().get(0).getDestinationLocation());
                mpost.putExtra("stdate", CreatedRideData.getData().get(0).getPoolStartDate());
                mpost.putExtra("sttime", CreatedRideData.getData().get(0).getPStartTime());
                mpost.putExtra("pooltype", CreatedRideData.getData().get(0).getPoolType());
                mpost.putExtra("sourcelat", CreatedRideData.getData().get(0).getSourceLatitude());
                mpost.putExtra("sourcelon", CreatedRideData.getData().get(0).getSourceLongitude());
                mpost.putExtra("destlat", CreatedRideData.getData().get(0).getDestinationLatitude());
                mpost.putExtra("destlon", CreatedRideData.getData().get(0).getDestinationLongitude());
                mpost.putExtra("cost", CreatedRideData.getData().get(0).getPoolCost());
                mpost.putExtra("costtype", CreatedRideData.getData().get(0).getPoolCostType());
                mpost.putExtra("keyUpdate", "N");
                mpost.putExtra("seatleft", CreatedRideData.getData().get(0).getSeatLeft());
                mpost.putExtra("capacity", CreatedRideData.getData().get(0).getVehicleCapacity());
                mpost.putExtra("contact", CreatedRideData.getData().get(0).getOwnerMobile());

                mpost.putExtra("joinedMember", CreatedRideData.getData().get(0).getPoolJoinedMember());
                mpost.putExtra("comment", "" + CreatedRideData.getData().get(0).getRideMessage());

                mpost.putExtra("veh_user_id",CreatedRideData.getData().get(0).getVehUserId());
                mpost.putExtra("ridetype",CreatedRideData.getData().get(0).getRideType());
                mpost.putExtra("regno",CreatedRideData.getData().get(0).getVehicleRegno());
        mpost.putExtra("pool_category", CreatedRideData.getData().get(0).getPoolCategory());
        mpost.putExtra("pool_scope", CreatedRideData.getData().get(0).getOwnerPoolScope());
        mpost.putExtra("office_ride_type", CreatedRideData.getData().get(0).getOfficeRideType());
        mpost.putExtra("waypoints",CreatedRideData.getData().get(0).getWayPoints());
        mpost.putExtra("via",CreatedRideData.getData().get(0).getVia());
                mpost.putExtra("creator",CreatedRideData.getData().get(0).getCreatedBy());
                mpost.putExtra("vehicle_kind",CreatedRideData.getData().get(0).getVehicleKind());

                if((CreatedRideData.getData().get(0).getPoolGroups().size())!=0){

                    mpost.putExtra("group_type", CreatedRideData.getData().get(0).getPoolGroups().get(0).getGroupType());

                }
                else{
                    mpost.putExtra("group_type",mGroupType);

                }

                startActivity(mpost);
            }
            else{
                    Intent mpost = new Intent(MethodUtility.this, RideUpdate.class);

                    mpost.putExtra("gender", mGender);
                    mpost.putExtra("fbid", mFbId);
                    mpost.putExtra("email", mEml);
                    mpost.putExtra("poolid", CreatedRideData.getData().get(0).getPoolId());
                    mpost.putExtra("sourceloc", CreatedRideData.getData().get(0).getSourceLocation());
                    mpost.putExtra("destloc", CreatedRideData.getData().get(0).getDestinationLocation());
                    mpost.putExtra("regno", CreatedRideData.getData().get(0).getVehicleRegno());
                    mpost.putExtra("stdate", CreatedRideData.getData().get(0).getPoolStartDate());
                    mpost.putExtra("capacity", CreatedRideData.getData().get(0).getVehicleCapacity());
                    mpost.putExtra("sttime", CreatedRideData.getData().get(0).getPStartTime());
                    mpost.putExtra("pooltype", CreatedRideData.getData().get(0).getPoolType());
                    mpost.putExtra("seatleft", CreatedRideData.getData().get(0).getSeatLeft());
                    mpost.putExtra("vehiclename", CreatedRideData.getData().get(0).getVehicleModel());
                    mpost.putExtra("vehicletype", CreatedRideData.getData().get(0).getVehicleType());
                    mpost.putExtra("sourcelat", CreatedRideData.getData().get(0).getSourceLatitude());
                    mpost.putExtra("sourcelon", CreatedRideData.getData().get(0).getSourceLongitude());
                    mpost.putExtra("destlat", CreatedRideData.getData().get(0).getDestinationLatitude());
                    mpost.putExtra("destlon", CreatedRideData.getData().get(0).getDestinationLongitude());
                    mpost.putExtra("keyUpdate", "O");
                    mpost.putExtra("costtype", CreatedRideData.getData().get(0).getPoolCostType());
                    mpost.putExtra("cost", CreatedRideData.getData().get(0).getPoolCost());
                    mpost.putExtra("ridetype", CreatedRideData.getData().get(0).getRideType());

                    mpost.putExtra("contact", CreatedRideData.getData().get(0).getOwnerMobile());

                    mpost.putExtra("joinedMember", CreatedRideData.getData().get(0).getPoolJoinedMember());
                    mpost.putExtra("comment", "" + CreatedRideData.getData().get(0).getRideMessage());

                    mpost.putExtra("creator", CreatedRideData.getData().get(0).getCreatedBy());
        mpost.putExtra("pool_category", CreatedRideData.getData().get(0).getPoolCategory());
        mpost.putExtra("pool_scope", CreatedRideData.getData().get(0).getOwnerPoolScope());
        mpost.putExtra("office_ride_type", CreatedRideData.getData().get(0).getOfficeRideType());
        mpost.putExtra("insurance_status", mInsuranceStatus);
        mpost.putExtra("waypoints",CreatedRideData.getData().get(0).getWayPoints());
        mpost.putExtra("via",CreatedRideData.getData().get(0).getVia());
                    mpost.putExtra("veh_user_id",CreatedRideData.getData().get(0).getVehUserId());
                    mpost.putExtra("vehicle_kind",CreatedRideData.getData().get(0).getVehicleKind());

                    if((CreatedRideData.getData().get(0).getPoolGroups().size())!=0){

                        mpost.putExtra("group_type", CreatedRideData.getData().get(0).getPoolGroups().get(0).getGroupType());

                    }
                    else{
                        mpost.putExtra("group_type",mGroupType);

                    }

                    startActivity(mpost);

                }


            }
        } catch (Exception e) {
            // Any failure, such as an empty CreatedRideData, is printed and no screen opens.
            e.printStackTrace();
        }

    }
    /**
     * Sends the stored push token with device, OS and version details only when the
     * IS_UPDATE_DEVICE_ID preference is null, empty or "0", and ignores the reply. A null
     * OS_Details throws and the whole call is skipped without a message.
     */
    public void UpdateDeviceID() {
        try {
            String device_id=RAPreferenceManager.getString(Config.IS_UPDATE_DEVICE_ID,this);
            mUserId = RAPreferenceManager.getString("user_id",this);

            if(device_id==null || device_id.equals("") || (device_id!=null && device_id.equals("0")))
            {
                FcmTokenSQLController sqLController = new FcmTokenSQLController(this);
                String Mytoken = sqLController.getTokenData();

                Call call = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class).updateDeviceToken(mUserId,Mytoken,"1",Device_Details,OS_Details.toString(),mVersionName);
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, retrofit2.Response response) {



                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });

            }

        }
        catch (Exception e) {
        }

    }



    /**
     * One message, matched without case, gets an HTML version with bold menu names on Android N
     * and later; below N its text is left as the layout default. Any other non-empty message is
     * shown as given, and a null or empty one shows a generic failure line.
     */
    public void showAlertDialog(String message) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog);
            TextView mContent = (TextView) dialog.findViewById(R.id.text);
            FrameLayout mCancel = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
            TextView mlinearLayout1=(TextView)dialog.findViewById(R.id.mGotIt);
            if (message != null&&!message.equals("") ) {

                if(message.equalsIgnoreCase("you already have a confirmed booking at the same time. please check my rides > upcoming for existing bookings.")){
                    Log.d("formatedtext exec", "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mContent.setText(Html.fromHtml("You already have a confirmed booking at the same time.<br><br>Please check <b>MyRides</b> > <b>Upcoming</b> for existing bookings.", Html.FROM_HTML_MODE_LEGACY));
                        }


                }
                else{
                    mContent.setText(message);


                    }

                }
            else {
                mContent.setText("Something went wrong.");
            }


            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });


            dialog.show();


        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Fetches relaunch details and stores profile fields, group counts, the hideAnywhere flag and
     * domain data in preferences. With mRedirect "1291" or "1301" it then opens MainActivity, with
     * dash_post "0" when hideAnywhere is "1" and "1" otherwise. Each block catches its own
     * failure, so a null body does not stop later blocks.
     */
    public void getUserDetails(String  mRedirect) {
        APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class).getRelaunchDetail(RAPreferenceManager.getString("user_id",getApplicationContext()),"1").enqueue(new Callback<DataArryRelaunchDetails>() {
            @Override
            public void onResponse(Call<DataArryRelaunchDetails> call, retrofit2.Response<DataArryRelaunchDetails> response) {

                DataArryRelaunchDetails details = response.body();

                try {
                    List<Userdata> UserData = details.data.user;

                    if (UserData != null && UserData.size() > 0) {

                        // Every user entry writes the same keys, so with several entries the last
                        // one wins, and the clicked-cross flag is reset to "NO" each time.
                        for (int i = 0; i < UserData.size(); i++) {

                            RAPreferenceManager.putString("profile_id", UserData.get(i).getProfilepicUrl(),getApplicationContext());
                            RAPreferenceManager.putString("address",  UserData.get(i).getHomeAddress(),getApplicationContext());
                            RAPreferenceManager.putString("address_LAT",  UserData.get(i).getLatitude(),getApplicationContext());
                            RAPreferenceManager.putString("address_LNG",  UserData.get(i).getLongitude(),getApplicationContext());
                            RAPreferenceManager.putString("9",  UserData.get(i).getUserActivityStatus(),getApplicationContext());
                            RAPreferenceManager.putString("device_id", UserData.get(i).getDevice_id(), getApplicationContext());
                            RAPreferenceManager.putString("10",  UserData.get(i).getRiderType(),getApplicationContext());
                            RAPreferenceManager.putString("secondary_email",  UserData.get(i).getSecondaryEmail(),getApplicationContext());
                            RAPreferenceManager.putString("secondary_email_status",  UserData.get(i).getSecondaryEmailStatus(),getApplicationContext());
                            RAPreferenceManager.putString("state",  UserData.get(i).getUserState(),getApplicationContext());
                            RAPreferenceManager.putString("email",  UserData.get(i).getEmail(),getApplicationContext());
                            RAPreferenceManager.putString("mobile",  UserData.get(i).getMobileNumber(),getApplicationContext());
                            RAPreferenceManager.putString("country_code",  UserData.get(i).getCountryCode(),getApplicationContext());
                            RAPreferenceManager.putString("f_name",  UserData.get(i).getFirstName(),getApplicationContext());
                            RAPreferenceManager.putString("l_name",  UserData.get(i).getLastName(),getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, UserData.get(i).getTrusted_status(), getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", getApplicationContext());



                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {
                    List<Redirect> GroupData = details.data.redirect;
                    RedirectionData2.clear();
                    RedirectionData_Pending2.clear();

                    if (GroupData != null && GroupData.size() > 0) {

                        for (int i = 0; i < GroupData.size(); i++) {

                            // Both holders are created on every pass, but each is added to its
                            // list only when its condition matches. The lists are cleared before
                            // each response, so the stored counts are this response's.
                            mGroup_Data2 = new Redirect();
                            mGroup_Data_Pending2 = new Redirect();
                           if(GroupData.get(i).getGmship_status()!=null&&GroupData.get(i).getGmship_status().equals("1")){
                            mGroup_Data2.setGroupId(GroupData.get(i).getGroupId());
                            mGroup_Data2.setGmship_status(GroupData.get(i).getGmship_status());
                            mGroup_Data2.setGroupCategory(GroupData.get(i).getGroupCategory());
                            RedirectionData2.add(mGroup_Data2);
                            // The count is written only when a group matches, so a response with
                            // no matching group leaves the count stored by an earlier response.
                            RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, RedirectionData2.size(), getApplicationContext());
                            }
                            if(GroupData.get(i).getGmship_status()!=null&&GroupData.get(i).getGmship_status().equals("0")
                                    &&GroupData.get(i).getGroupScope()!=null&&GroupData.get(i).getGroupScope().equals("3")){

                                mGroup_Data_Pending2.setGroupId(GroupData.get(i).getGroupId());
                                mGroup_Data_Pending2.setGmship_status(GroupData.get(i).getGmship_status());
                                mGroup_Data_Pending2.setGroupCategory(GroupData.get(i).getGroupCategory());
                                RedirectionData_Pending2.add(mGroup_Data_Pending2);
                                RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA,RedirectionData_Pending2.size(),getApplicationContext());
                            }


                        }
                        // Any group with scope "4" hides the anywhere option
                        for (int j = 0; j <GroupData.size() ; j++) {


                            // The loop writes "0" for each non-matching group and stops at the
                            // first scope "4": scopes 3 then 4 write "0" and then "1". An empty or
                            // missing list writes "0".
                            if(GroupData.get(j).getGroupScope()!=null&&GroupData.get(j).getGroupScope().equals("4")){
                                RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());

                                break;
                            }
                            else {
                                RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                            }
                        }
                    }
                    else{
                        RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    }

                try{
                    RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, details.data.is_verified_domain, getApplicationContext());
                    RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME,details.data.domain_name, getApplicationContext());
                    RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, details.data.group_scope, getApplicationContext());
                    // A domain scope of "4" forces "1" after the per-group result, while any other
                    // domain scope leaves that result as it is.
                    if(details.data.group_scope!=null && details.data.group_scope.equals("4")){
                        RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    if(mRedirect!=null&&(mRedirect.equals("1291")||mRedirect.equals("1301"))){
                            mHideAnywhere=RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            if (mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                intent.putExtra("dash_post", "0");
                            }
                            else {

                                intent.putExtra("dash_post", "1");
                            }
                        startActivity(intent);
                    }


                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }




            @Override
            public void onFailure(Call<DataArryRelaunchDetails> call, Throwable t) {

            }
        });

        }



    /**
     * Reports a user action against a receiver. The user id is read when the body is built and
     * device_type is fixed at "1"; the reply and any error are ignored. The policy allows one
     * retry with an unchanged timeout.
     */
    public void setUserClick(String Url, String User_Action,String Receiver_User_Id) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                mUserId = RAPreferenceManager.getString("user_id",getApplicationContext());

                params.put("user_id",mUserId);
                params.put("receiver_user_id",Receiver_User_Id);
                params.put("device_type","1");
                params.put("action",User_Action);

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                (CHTTPAddress.RETRY_POLICY),
                1,
                1.0f));
        stringRequest.setTag(MethodUtility.this);
        // Every call adds to the one shared request queue.
        getSharedRequestQueue().add(stringRequest);


    }


    /**
     * Scales by 10 to the power places and rounds half up, returning the scaled whole number
     * rather than dividing back: RoundOf(3.456, 2) gives 346. Negative places throw
     * IllegalArgumentException, and values beyond int range wrap in the final cast.
     */
    public static int RoundOf(double val, int places) {
        if (places < 0)
            throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        val = val * factor;
        long tmp = Math.round(val);
        return (int) Math.round(val);
    }

    /**
     * Runs after login with mUserData filled. It gathers device and version details, stores the
     * profile and settings in preferences, sends the push token, records group and ride state,
     * then opens at most one next screen and finishes this one. Each step has its own try, so a
     * missing part of mUserData skips only that step.
     */
    public void SetRedirection() {
        //Get Device Id
        try {
            mDeviceId = RAPreferenceManager.getString("device_id", MethodUtility.this);
            // Only an empty stored id falls back to the token database; a null id stays null and
            // is sent that way.
            if (mDeviceId != null && mDeviceId.equals("")) {
                FcmTokenSQLController tokenSQLController = new FcmTokenSQLController(MethodUtility.this);
                mDeviceId = tokenSQLController.getTokenData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Add for device_Details
        try {
            String PhoneDetail = Build.MANUFACTURER + " " + Build.MODEL;
            PhoneDetail = PhoneDetail.substring(0, 1).toUpperCase() + PhoneDetail.substring(1);
            Device_Details = PhoneDetail;

            OS_Details = new StringBuilder();
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    fieldValue = field.getInt(new Object());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    OS_Details.append(fieldName).append("(").append(Build.VERSION.RELEASE);
                    OS_Details.append(")");
                }
            }

            Log.d("", "OS: " + OS_Details.toString() + "  " + Device_Details);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Used for get app version name using package manager
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }


        RAPreferenceManager.putBoolean("false", true, getApplicationContext());
        try {
            new LoginSQLController(getApplicationContext()).insertLoginStatus("true");
        } catch (Exception e) {
        }


        try {
            try {
                // Earlier sign-in screens are closed through their static activity references,
                // each in its own try so one failure does not stop the others.
                if (SignUp_Form.SignUp_FormActivity != null)
                    SignUp_Form.SignUp_FormActivity.finish();
            } catch (Exception e) {

            }

            try {
                if (WelcomeNew1.WelcomNewActivity != null)
                    WelcomeNew1.WelcomNewActivity.finish();
            } catch (Exception e) {

            }

            try {
                if (Login.loginActivity != null)
                    Login.loginActivity.finish();
            } catch (Exception e) {

            }

            // Every value comes from the first user entry; an empty user list throws at get(0),
            // which skips the rest of this block.
            if (mUserData.getData().getUser() != null) {
                RAPreferenceManager.putString("user_id", mUserData.getData().getUser().get(0).getUserId(), getApplicationContext());
                RAPreferenceManager.putString("8847", mUserData.getData().getUser().get(0).getDomain_id(), getApplicationContext());
                RAPreferenceManager.putString("email", mUserData.getData().getUser().get(0).getEmail(), getApplicationContext());
                RAPreferenceManager.putString("mobile", mUserData.getData().getUser().get(0).getMobileNumber(), getApplicationContext());
                RAPreferenceManager.putString("share_mobile", mUserData.getData().getUser().get(0).getShareMobileNumber(), getApplicationContext());
                RAPreferenceManager.putString("9", mUserData.getData().getUser().get(0).getUserActivityStatus(), getApplicationContext());
                RAPreferenceManager.putString("state", mUserData.getData().getUser().get(0).getUserState(), getApplicationContext());
                RAPreferenceManager.putString("10", mUserData.getData().getUser().get(0).getRiderType(), getApplicationContext());
                RAPreferenceManager.putString("device_id", mUserData.getData().getUser().get(0).getDeviceId(), getApplicationContext());
                RAPreferenceManager.putString("f_name", mUserData.getData().getUser().get(0).getFirstName(), getApplicationContext());
                RAPreferenceManager.putString("l_name", mUserData.getData().getUser().get(0).getLastName(), getApplicationContext());
                RAPreferenceManager.putString("gender", mUserData.getData().getUser().get(0).getGender(), getApplicationContext());
                RAPreferenceManager.putString("url", mUserData.getData().getUser().get(0).getProfilepicUrl(), MethodUtility.this);
                RAPreferenceManager.putString("secondary_email", mUserData.getData().getUser().get(0).getSecondaryEmail(), getApplicationContext());
                RAPreferenceManager.putString("secondary_email_status", mUserData.getData().getUser().get(0).getSecondaryEmailStatus(), getApplicationContext());
                RAPreferenceManager.putString("country_code", mUserData.getData().getUser().get(0).getCountryCode(), getApplicationContext());
                RAPreferenceManager.putString("12345", mUserData.getData().getUser().get(0).getWallet_amount_available(), getApplicationContext());
                RAPreferenceManager.putString(Config.KEY_APP_SHARE_MESSAGE, mUserData.getData().getUser().get(0).getApp_share_message(), getApplicationContext());


                RAPreferenceManager.putString("address", mUserData.getData().getUser().get(0).getHomeAddress(), getApplicationContext());
                RAPreferenceManager.putString("address_LAT", mUserData.getData().getUser().get(0).getLatitude(), getApplicationContext());
                RAPreferenceManager.putString("address_LNG", mUserData.getData().getUser().get(0).getLongitude(), getApplicationContext());

                RAPreferenceManager.putString("work_address", mUserData.getData().getUser().get(0).getWpAddress(), getApplicationContext());
                RAPreferenceManager.putString("work_lat", mUserData.getData().getUser().get(0).getWpLatitude(), getApplicationContext());
                RAPreferenceManager.putString("work_lng", mUserData.getData().getUser().get(0).getWpLongitude(), getApplicationContext());


                RAPreferenceManager.putString("airport_address", mUserData.getData().getUser().get(0).getAirportAddress(), getApplicationContext());
                RAPreferenceManager.putString("airport_lat", mUserData.getData().getUser().get(0).getAirportLatitude(), getApplicationContext());
                RAPreferenceManager.putString("airport_lng", mUserData.getData().getUser().get(0).getAirportLongitude(), getApplicationContext());

                RAPreferenceManager.putString("event_address", mUserData.getData().getUser().get(0).getEvt_address(), getApplicationContext());
                RAPreferenceManager.putString("event_lat", mUserData.getData().getUser().get(0).getEvt_latitude(), getApplicationContext());
                RAPreferenceManager.putString("event_lng", mUserData.getData().getUser().get(0).getEvt_longitude(), getApplicationContext());


                // The server's dont_update_device_id value is stored under IS_UPDATE_DEVICE_ID,
                // which UpdateDeviceID checks before sending a token.
                RAPreferenceManager.putString(Config.IS_UPDATE_DEVICE_ID, mUserData.getData().getDont_update_device_id(), getApplicationContext());


                RAPreferenceManager.putString("event_title", mUserData.getData().getUser().get(0).getEvt_title(), getApplicationContext());


                RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, mUserData.getData().getUser().get(0).getTrusted_status(), getApplicationContext());

                RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", getApplicationContext());


                RAPreferenceManager.putString("consumer_id", mUserData.getData().getConsumer_key(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {//send the device token to the server unless it says not to
            if (mUserData.getData().getUser().get(0).getUserId() != null &&
                    !mUserData.getData().getUser().get(0).getUserId().equals("")) {
                String mIS_UPDATE_DEVICE_ID = mUserData.getData().getDont_update_device_id();
                // Here the server's value is tested directly: the token is sent when it is null or
                // "0".
                if (mIS_UPDATE_DEVICE_ID == null ||
                        (mIS_UPDATE_DEVICE_ID != null &&
                                mIS_UPDATE_DEVICE_ID.equals("0"))) {

                    APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
                    Call call1 = apiInterface.
                            updateDeviceToken(mUserData.getData().getUser().get(0).getUserId(), mDeviceId,
                                    "1", Device_Details, OS_Details.toString(), mVersionName);


                    call1.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, retrofit2.Response response) {

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mUserData.getData().getRedirect() != null && mUserData.getData().getRedirect().size() > 0) {
                // Groups with membership status "1" go into RedirectionData, and those with status
                // "0" in scope "3" into RedirectionData_Pending; these two lists choose the screen
                // at the end.
                for (int i = 0; i < mUserData.getData().getRedirect().size(); i++) {
                    mGroup_Data = new UserRedirectionData();
                    mGroup_Data_Pending = new UserRedirectionData();
                    if (mUserData.getData().getRedirect().get(i).getGmshipStatus() != null &&
                            mUserData.getData().getRedirect().get(i).getGmshipStatus().equals("1")) {
                        mGroup_Data.setGroupId(mUserData.getData().getRedirect().get(i).getGroupId());
                        mGroup_Data.setHideAnywhereStatus(mUserData.getData().getRedirect().get(i).getHideAnywhereStatus());
                        mGroup_Data.setGmshipStatus(mUserData.getData().getRedirect().get(i).getGmshipStatus());
                        mGroup_Data.setGroupCategory(mUserData.getData().getRedirect().get(i).getGroupCategory());
                        RedirectionData.add(mGroup_Data);
                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, RedirectionData.size(), getApplicationContext());
                    }

                    if (mUserData.getData().getRedirect().get(i).getGmshipStatus() != null &&
                            mUserData.getData().getRedirect().get(i).getGmshipStatus().equals("0") &&
                            mUserData.getData().getRedirect().get(i).getGroupScope() != null &&
                            mUserData.getData().getRedirect().get(i).getGroupScope().equals("3")) {
                        mGroup_Data_Pending.setGroupId(mUserData.getData().getRedirect().get(i).getGroupId());
                        mGroup_Data_Pending.setHideAnywhereStatus(mUserData.getData().getRedirect().get(i).getHideAnywhereStatus());
                        mGroup_Data_Pending.setGmshipStatus(mUserData.getData().getRedirect().get(i).getGmshipStatus());
                        mGroup_Data_Pending.setGroupCategory(mUserData.getData().getRedirect().get(i).getGroupCategory());
                        RedirectionData_Pending.add(mGroup_Data_Pending);
                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA, RedirectionData_Pending.size(), getApplicationContext());
                    }
                }

                for (int i = 0; i < mUserData.getData().getRedirect().size(); i++) {
                    if (mUserData.getData().getRedirect().get(i).getGroupScope() != null &&
                            mUserData.getData().getRedirect().get(i).getGroupScope().equals("4")) {
                        RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
                        break;
                    } else {
                        RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                    }
                }
            } else {
                RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //Get Onging Pool Id
        try {
            if (mUserData.getData().getOngoingPoolId() != null && mUserData.getData().getOngoingPoolId().size() > 0) {
                // Taken only when the list has entries; the routing block further down reads the
                // same entry again along with its payment flag.
                mOnGoing_PoolId = mUserData.getData().getOngoingPoolId().get(0).getPoolId();
                mOnGoing_RequestId = mUserData.getData().getOngoingPoolId().get(0).getBookingRequestId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Add for driver complete
        try {
            mDriver_complete_pool_id = mUserData.getData().getDriver_complete_pool_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, mUserData.getData().getIs_verified_domain(), getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME, mUserData.getData().getDomain_name(), getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, mUserData.getData().getGroup_scope(), getApplicationContext());
            if (mUserData.getData().getGroup_scope() != null && mUserData.getData().getGroup_scope().equals("4")) {
                RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // KEY_OFFER_OCCURANCE is set to true on every login, and the offer link, frequency and
            // image come from the first offer entry only.
            RAPreferenceManager.putBoolean(Config.KEY_OFFER_OCCURANCE, true, getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_SHOW_OFFER, mUserData.getData().getShowOffer(), getApplicationContext());
            if (mUserData.getData().getRaOffer() != null && mUserData.getData().getRaOffer().size() > 0) {

                RAPreferenceManager.putString(Config.KEY_OFFER_LINK, mUserData.getData().getRaOffer().get(0).getLink(), getApplicationContext());
                RAPreferenceManager.putString(Config.KEY_OFFER_FREQUENCY, mUserData.getData().getRaOffer().get(0).getFrequency(), getApplicationContext());
                RAPreferenceManager.putString(Config.KEY_OFFER_IMG_URL, mUserData.getData().getRaOffer().get(0).getImageUrl(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mUserData.getData().getUser().get(0).getUserState() != null)
                mState = Integer.parseInt(mUserData.getData().getUser().get(0).getUserState());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // User states 1, 2 and 3 go to MobileVerify and stop here. A missing or non-numeric
            // state leaves mState at its earlier value, 0 by default, which skips this step.
            if (mState == 1 || mState == 2 || mState == 3) {
                Intent intent = new Intent(MethodUtility.this, MobileVerify.class);
                intent.putExtra("checknew", "version");
                intent.putExtra("DeepLink_Key", DeepLink_Key);
                intent.putExtra("poolid", mPoolId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("hide_anywhere", mHideAnywhere);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //If ongoing pool present then redirec to ride detail instead of going to Mainactivity
        // Used for deep linking
        try {
            // A non-null but empty ongoing list throws at get(0), and the catch leaves the values
            // from earlier in this method.
            if (mUserData.getData().getOngoingPoolId() != null) {
                mOnGoing_PoolId = mUserData.getData().getOngoingPoolId().get(0).getPoolId();
                mOnGoing_RequestId = mUserData.getData().getOngoingPoolId().get(0).getBookingRequestId();
                mPayment_Rating = mUserData.getData().getOngoingPoolId().get(0).getPayment_rating();
            }
            if (mOnGoing_PoolId != null) {
                mPoolId = mOnGoing_PoolId;
                mBookingRequestId = mOnGoing_RequestId;
                DeepLink_Key = "3";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                mPool_or_Cab = mUserData.getData().getPool_or_cab();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With pool_or_cab "1" the payment flag picks the screen: "0" logs a user click and
            // opens Cab_PaymentDetails, "1" opens Payment_Rating, and anything else opens
            // TaxiRideDetails. Other ongoing rides open RideDetail.
            if (mOnGoing_PoolId != null && !mOnGoing_PoolId.equals("")) {
                if (mPool_or_Cab != null && mPool_or_Cab.equals("1")) {
                    if (mPayment_Rating != null && mPayment_Rating.equals("0")) {
                        try {
                            String UserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                            setUserClick(CHTTPAddress.URL_SET_USER_CLICK, getString(R.string.redirect_methodutility), UserId);
                        } catch (Exception r) {
                        }
                        Intent startDetail = new Intent(MethodUtility.this, Cab_PaymentDetails.class);
                        startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startDetail.putExtra("poolid", mOnGoing_PoolId);
                        startDetail.putExtra("booking_req_id", mOnGoing_RequestId);
                        startDetail.putExtra("from", "notification");
                        startActivity(startDetail);
                    } else if (mPayment_Rating != null && mPayment_Rating.equals("1")) {
                        Intent startDetail = new Intent(MethodUtility.this, Payment_Rating.class);
                        startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startDetail.putExtra("poolid", mOnGoing_PoolId);
                        startDetail.putExtra("booking_req_id", mOnGoing_RequestId);
                        startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                        startActivity(startDetail);
                    } else {
                        Intent startDetail = new Intent(getApplicationContext(), TaxiRideDetails.class);
                        startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startDetail.putExtra("poolid", mOnGoing_PoolId);
                        startDetail.putExtra("booking_req_id", mOnGoing_RequestId);
                        startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                        startActivity(startDetail);
                    }
                } else {
                    Intent startDetail = new Intent(getApplicationContext(), RideDetail.class);
                    startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startDetail.putExtra("poolid", mOnGoing_PoolId);
                    startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                    startActivity(startDetail);
                }
                finish();
                return;
            } else if (mDriver_complete_pool_id != null &&
                    !mDriver_complete_pool_id.equals("")) {

                Intent startDetail = new Intent(getApplicationContext(), TripDetailActivity.class);
                startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startDetail.putExtra("pool_id", mDriver_complete_pool_id);
                startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                startActivity(startDetail);
                finish();
                return;
            } else {
                //Add for single redirection
                String mIsVerified = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN, getApplicationContext());
                mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                // With a verified domain, exactly one joined group opens that group's dashboard
                // with dash_post "23"; otherwise MainActivity opens with "23" when hideAnywhere is
                // "1", else "1". Unverified users get the same single-group route, the same choice
                // with several groups or a pending one, and a plain MainActivity with none.
                if (mIsVerified != null && mIsVerified.equals("1")) {
                    if (RedirectionData.size() == 1) {
                        RAPreferenceManager.putString(Config.KEY_GROUP_ID, RedirectionData.get(0).getGroupId(), getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_GROUP_NAME, RedirectionData.get(0).getGroupCategory(), getApplicationContext());
                        Intent intentDash = new Intent(getApplicationContext(), MainActivity.class);
                        intentDash.putExtra("dash_post", "23");
                        intentDash.putExtra("groupid", RedirectionData.get(0).getGroupId());
                        intentDash.putExtra("group_category", RedirectionData.get(0).getGroupCategory());
                        startActivity(intentDash);
                        finish();
                        return;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("checknew", mVersionCode);
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);

                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                            intent.putExtra("dash_post", "23");
                        } else {
                            intent.putExtra("dash_post", "1");
                        }

                        startActivity(intent);
                        finish();
                        return;
                    }
                } else {
                    if (RedirectionData.size() == 1) {
                        RAPreferenceManager.putString(Config.KEY_GROUP_ID, RedirectionData.get(0).getGroupId(), getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_GROUP_NAME, RedirectionData.get(0).getGroupCategory(), getApplicationContext());
                        Intent intentDash = new Intent(getApplicationContext(), MainActivity.class);
                        intentDash.putExtra("dash_post", "23");
                        intentDash.putExtra("groupid", RedirectionData.get(0).getGroupId());
                        intentDash.putExtra("group_category", RedirectionData.get(0).getGroupCategory());
                        startActivity(intentDash);
                        finish();
                        return;
                    } else if (RedirectionData.size() > 1 || RedirectionData_Pending.size() > 0) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("checknew", mVersionCode);
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);

                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                            intent.putExtra("dash_post", "23");
                        } else {
                            intent.putExtra("dash_post", "1");
                        }

                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("checknew", mVersionCode);
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Draws a drawable at its intrinsic size into an ARGB_8888 bitmap for a map marker. A missing
     * resource throws at setBounds, and a drawable with no intrinsic size, reported as -1, makes
     * createBitmap throw.
     */
    public BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable background = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Parses the vehicle list with Jackson on a background thread, then on the main thread copies
     * the chosen vehicle into the screen fields and requests fares. The first vehicle is used
     * unless one has isDefault "1", in which case the first such vehicle replaces it.
     */
    private class vehicleResponse extends AsyncTask<String, String, String> {
        private VehiclesData vehicleBeans;
        private ArrayList<MultipleRow> mVehData;

        @Override
        protected void onPreExecute()     {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String strResponse = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            JsonParser jp;
            try {
                // JSON arrays map to Java arrays and unknown properties are ignored, so extra
                // server fields do not fail the parse; any failure leaves vehicleBeans null.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = factory.createJsonParser(strResponse);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                vehicleBeans = mapper.readValue(jp, VehiclesData.class);

            }
            catch (Exception e){
                e.printStackTrace();
            }
            return strResponse;
        }

        @Override
        protected void onPostExecute(String strResponse) {

                try {
                    if (strResponse != null) {
                        try {
                            mVehData = vehicleBeans.getData();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed parse looks the same as an empty list: both layouts are hidden,
                        // the registration is cleared, and setVehicles shows the register prompt
                        // for ride type "O".
                        if (mVehData == null || mVehData.size() == 0) {
                            mReg_vehicle.setVisibility(View.GONE);
                            mVehicleLayout.setVisibility(View.GONE);
                            mVehRegNo = null;
                            setVehicles();
                        }
                        else {
                            try {
                                mVehicleType = vehicleBeans.getData().get(0).getVehicleType();
                                mVehRegNo = vehicleBeans.getData().get(0).getRegNo();
                                mVehicleInsurerName = vehicleBeans.getData().get(0).getInsurerName();
                                mVehCapacity = vehicleBeans.getData().get(0).getCapacity();
                                mVehicleInsurerExpiryDate = vehicleBeans.getData().get(0).getInsuranceExpiryDate();
                                mVehicleSeqId = vehicleBeans.getData().get(0).getVehicleSeqId();
                                mVehName = vehicleBeans.getData().get(0).getVehicleModel();
                                mRcUrl = vehicleBeans.getData().get(0).getRcUrl();
                                mInsuranceUrl = vehicleBeans.getData().get(0).getInsuranceUrl();
                                mInsuredCompanyName = vehicleBeans.getData().get(0).getInsuredCompanyName();
                                mInsuranceId = vehicleBeans.getData().get(0).getInsuranceId();
                                mVehicleOwnerName = vehicleBeans.getData().get(0).getVehicleOwnerName();
                                mVehicleKind = vehicleBeans.getData().get(0).getVehicleKind();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                for (int i = 0; i < mVehData.size(); i++) {
                                    // A vehicle with a null isDefault throws here and ends the
                                    // scan, keeping the values taken so far.
                                    if (vehicleBeans.getData().get(i).getIsDefault().equalsIgnoreCase("1")) {
                                        mVehicleType = vehicleBeans.getData().get(i).getVehicleType();
                                        mVehRegNo = vehicleBeans.getData().get(i).getRegNo();
                                        mVehicleInsurerName = vehicleBeans.getData().get(i).getInsurerName();
                                        mVehCapacity = vehicleBeans.getData().get(i).getCapacity();
                                        mVehicleInsurerExpiryDate = vehicleBeans.getData().get(i).getInsuranceExpiryDate();
                                        mVehicleSeqId = vehicleBeans.getData().get(i).getVehicleSeqId();
                                        mVehName = vehicleBeans.getData().get(i).getVehicleModel();
                                        mRcUrl = vehicleBeans.getData().get(i).getRcUrl();
                                        mInsuranceUrl = vehicleBeans.getData().get(i).getInsuranceUrl();
                                        mInsuredCompanyName = vehicleBeans.getData().get(i).getInsuredCompanyName();
                                        mInsuranceId = vehicleBeans.getData().get(i).getInsuranceId();
                                        mVehicleOwnerName = vehicleBeans.getData().get(i).getVehicleOwnerName();
                                        mVehicleKind = vehicleBeans.getData().get(i).getVehicleKind();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The fare lookup receives the chosen vehicle's kind, so a commercial
                            // vehicle gets the commercial fare table.
                            getRideCost(RideCostUrl,mVehicleKind);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            super.onPostExecute(strResponse);
        }

    }

    /**
     * Sets the save-location icons for source and destination. A place equal to the stored airport
     * hides both icons, one equal to the home or work address shows the liked icon, and any other
     * non-empty place shows the like icon. Comparison is on trimmed text with exact case, and a
     * null stored address throws into the catch, leaving the icons unchanged.
     */
    public void ShowImageLike_Liked() {

                String mHomeLoc = RAPreferenceManager.getString("address", getApplicationContext());
                String mWorkLoc = RAPreferenceManager.getString("work_address", getApplicationContext());
                String mAirport = RAPreferenceManager.getString("airport_address", getApplicationContext());

                try {
                    if(msrc_loc.getText().toString().trim().length()!=0) {
                        if(msrc_loc.getText().toString().trim().contentEquals(mAirport)) {
                            mlike_src_loc.setVisibility(View.GONE);
                            mliked_src_loc.setVisibility(View.GONE);
                        }
                        else if(msrc_loc.getText().toString().trim().contentEquals(mHomeLoc) ||
                                msrc_loc.getText().toString().trim().contentEquals(mWorkLoc)  ) {

                            mlike_src_loc.setVisibility(View.GONE);
                            mliked_src_loc.setVisibility(View.VISIBLE);
                        }
                        else {
                            mlike_src_loc.setVisibility(View.VISIBLE);
                            mliked_src_loc.setVisibility(View.GONE);
                        }
                    }
                    else {
                        mlike_src_loc.setVisibility(View.GONE);
                        mliked_src_loc.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The destination icons are updated only when a subclass has assigned
                    // mlike_dest_loc.
                    if(mlike_dest_loc != null) {
                        if (mdest_loc.getText().toString().trim().length() != 0) {
                            if (mdest_loc.getText().toString().trim().contentEquals(mAirport)) {
                                mlike_dest_loc.setVisibility(View.GONE);
                                mliked_dest_loc.setVisibility(View.GONE);
                            } else if (mdest_loc.getText().toString().trim().contentEquals(mHomeLoc) ||
                                    mdest_loc.getText().toString().trim().contentEquals(mWorkLoc)) {

                                mlike_dest_loc.setVisibility(View.GONE);
                                mliked_dest_loc.setVisibility(View.VISIBLE);
                            } else {
                                mlike_dest_loc.setVisibility(View.VISIBLE);
                                mliked_dest_loc.setVisibility(View.GONE);
                            }
                        } else {
                            mlike_dest_loc.setVisibility(View.GONE);
                            mliked_dest_loc.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
    }
    /**
     * Informational dialog that closes only through its OK button.
     */
    public void ShowSavedLocationPopup() {
        final Dialog sDialog = new Dialog(this);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(R.layout.home_work_save_loc);
        sDialog.setCanceledOnTouchOutside(false);
        TextView btn_ok = sDialog
                .findViewById(R.id.ok);
        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    sDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        sDialog.show();

    }
    /**
     * Fills the save panel with the source text when LikePressed is "likesrc" and the destination
     * text otherwise, then wires the home and work radios, cancel and save. Save writes the
     * address to preferences before posting it, so the icon refresh at the end already shows the
     * place as liked.
     */
    public void SaveLocation() {
        try {
            if (LikePressed != null && LikePressed.equalsIgnoreCase("likesrc")) {
                if(msrc_loc.getText().toString().trim()!=null) {
                    SavedLocText.setText(msrc_loc.getText().toString().trim());
                }
            }
            else {
                if(mdest_loc.getText().toString().trim()!=null) {
                    SavedLocText.setText(mdest_loc.getText().toString().trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        RadioHome.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageLoc.setBackgroundResource(R.drawable.save_home);
            }
        });
        RadioWork.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageLoc.setBackgroundResource(R.drawable.save_work);
            }
        });

        BtnCancelLoc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSave_Location_lyt.setVisibility(View.GONE);
                mSetLocation_lyt.setVisibility(View.VISIBLE);
            }
        });
        BtnSaveLoc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Anything other than the home radio, neither being checked included, saves as
                    // the work location.
                    if (RadioHome.isChecked()) {
                        if (SavedLocText.getText().toString().trim() != null && !SavedLocText.getText().toString().equals("")) {
                            mHomeLoc = SavedLocText.getText().toString().trim();
                            RAPreferenceManager.putString("address", SavedLocText.getText().toString().trim(), getApplicationContext());
                            SaveHomeLocation(CHTTPAddress.SURL_SET_HOMELOCATION, mHomeLoc);
                            showToastMessage("Home Location Saved Successfully.", 1000);
                        }
                    }
                    else {
                        if (SavedLocText.getText().toString().trim() != null && !SavedLocText.getText().toString().equals("")) {
                            mWorkLoc = SavedLocText.getText().toString().trim();
                            RAPreferenceManager.putString("work_address", SavedLocText.getText().toString().trim(), getApplicationContext());
                            SaveWorkLocation(urlSaveWorkAddress, mWorkLoc);
                            showToastMessage("Work Location Saved Successfully.", 1000);
                        }
                    }

                    mSave_Location_lyt.setVisibility(View.GONE);
                    mSetLocation_lyt.setVisibility(View.VISIBLE);
                    ShowImageLike_Liked();
                }   catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Posts the home address and its coordinates. Geocoding happens in getParams, which Volley
     * calls on its network thread, so the lookup stays off the main thread. Existing mFromLat and
     * mFromLon values are reused; only a latitude of exactly 0 triggers a lookup, which takes the
     * first of up to five matches.
     */
    public void SaveHomeLocation(String url1, final String Location) {
        StringRequest stringRequest4 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // When the reply contains "8535" the address is written to preferences again.
                    if(s.contains("8535")) {
                        RAPreferenceManager.putString("address",Location,getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                Geocoder coder = new Geocoder(MethodUtility.this);
                List<Address> address;
                try {
                    if (mFromLat == 0) {

                        address = coder.getFromLocationName(Location, 5);
                        if(address.size() > 0) {
                            Address location1 = address.get(0);
                            mFromLat = location1.getLatitude();
                            mFromLon = location1.getLongitude();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                params.put("user_id", mUserId);
                params.put("home_loc",Location);
                params.put("home_loc_lat",mFromLat+"");
                params.put("home_loc_long",mFromLon+"");
                return checkParams(params);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type","application/x-www-form-urlencoded");
                return headers;
            }

        };
        stringRequest4.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest4.setTag(this);
        // This request goes on a queue built for this call, not the shared one, so cancelling by
        // tag on the shared queue does not reach it.
        Volley.newRequestQueue(this.getApplicationContext()).add(stringRequest4);
    }
    /**
     * Same flow as SaveHomeLocation for the work address, on its own queue as well. A failed or
     * empty lookup sends 0.0 for both coordinates.
     */
    public void SaveWorkLocation(String url1, final String Location) {
        StringRequest stringRequest4 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    if(s.contains("8535")) {
                        RAPreferenceManager.putString("work_address",Location,getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                Geocoder coder = new Geocoder(MethodUtility.this);
                List<Address> address;
                double workLat = 0, workLon = 0;
                try {
                    // Geocoding runs on every work save and fills only local values, so the
                    // coordinates of a home save or a chosen pickup are never sent here.
                    address = coder.getFromLocationName(Location, 5);
                    if(address.size() > 0){
                        Address location1 = address.get(0);
                        workLat = location1.getLatitude();
                        workLon = location1.getLongitude();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                params.put("user_id",mUserId);
                params.put("wp_loc",Location);
                params.put("wp_loc_lat",workLat+"");
                params.put("wp_loc_long",workLon+"");
                return checkParams(params);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type","application/x-www-form-urlencoded");
                return headers;
            }

        };
        stringRequest4.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest4.setTag(this);
        Volley.newRequestQueue(this.getApplicationContext()).add(stringRequest4);
    }

    /**
     * Only request code 1 is handled. A first result of PERMISSION_GRANTED logs success, while an
     * empty or denied result logs and shows a long toast; other codes only reach the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", "Storage permission granted");
            } else {
                Log.e("Permission", "Storage permission denied");
                Toast.makeText(this, "Permission denied! Cannot upload files.", Toast.LENGTH_LONG).show();
            }
        }
    }

    protected void onCancel(DialogInterface dialog) {
    }

    /**
     * Draws the window edge to edge, colours the status bar and pads views so content clears the
     * bars. The appearance flags are set in a post so the view is attached when the controller is
     * fetched; both are false, which asks for light icons on the dark bar colour.
     */
    protected void setupSystemBars(View rootView, View topContentView) {
        Window window = getWindow();

        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.green_test_2));
        rootView.post(() -> {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, rootView);
            insetsController.setAppearanceLightStatusBars(false);
            insetsController.setAppearanceLightNavigationBars(false);
        });

        Log.d("SystemBar", "StatusBarColor: " + window.getStatusBarColor());
        Log.d("SystemBar", "NavBarColor: " + window.getNavigationBarColor());

        // Pad the top view below the status bar and the root view above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            // Padding is set to the inset values rather than added, so repeated inset passes do
            // not accumulate. The top view keeps its own side and bottom padding, and the insets
            // are returned unconsumed so child views still receive them.
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

            if (topContentView != null) {
                topContentView.setPadding(topContentView.getPaddingLeft(), statusBarInsets.top, topContentView.getPaddingRight(), topContentView.getPaddingBottom());
            }
            if (v != null) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navBarInsets.bottom);
            }
            return insets;
        });
    }

    /**
     * Draws the drawable scaled to the given width and height. Unlike the two-argument version it
     * returns null when the resource yields no drawable, while a zero or negative size makes
     * createBitmap throw.
     */
    public BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorResId, int width, int height) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        if (vectorDrawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, width, height);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Only the ASCII digits '0' to '9' count; other Unicode digits return false, unlike
     * Character.isDigit.
     */
    public boolean isNumber(char c){
        return c >= '0' && c <= '9';
    }

    /**
     * Public mail providers are matched in the address's domain part, in any case.
     */
    public boolean isPublicMailDomain(String email){
        // The domain starts after the first "@". Without one, indexOf gives -1 and the whole
        // lowercased string is checked, while a null email throws. Matching is by substring, so a
        // subdomain or any domain merely containing one of the four names also counts as public.
        String domain = email.substring(email.indexOf("@") + 1).toLowerCase(Locale.ROOT);
        return domain.contains("gmail") || domain.contains("yahoo") || domain.contains("hotmail") || domain.contains("rediffmail");
    }

}
