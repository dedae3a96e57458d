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

/**
 * Abstract base activity that holds the request codes, patterns, endpoint strings and working
 * fields shared by the app's screens. Subclasses read and write these inherited fields directly
 * instead of declaring their own.
 */
public abstract class MethodUtility extends AppCompatActivity {

    public final long SECONDS = 6000;

    /**
     * getClass() returns the runtime subclass, so each screen gets its own simple name here, not
     * "MethodUtility".
     */
    public final String CLASS_NAME = getClass().getSimpleName();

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
     * These are static, so one value is shared by every activity instance in the process, and a
     * write from one screen is seen by the next.
     */
    public static String mPage = "", M_PAGE = "";

    public static final int MAX_FILE_SIZE_UPLOAD = 20000;
    /**
     * 20 MiB, which is 20 * 1,048,576 = 20,971,520 bytes.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 20;
    /**
     * 4 MiB, which is 4 * 1,048,576 = 4,194,304 bytes.
     */
    public static final int MAX_FILE_ANDROID = 1024 * 1024 * 4;
    /**
     * Activity request codes must differ from each other so onActivityResult can tell camera,
     * gallery, document and contact results apart.
     */
    public static final int CAMERA_REQUEST = 1888;
    public static final int SELECT_FILE = 1889;
    public static final int REQUEST_CODE_DOC = 1990;
    static final String Notification = CHTTPAddress.URL_NOTIFICATION_NEW;
    public static final int PICK_CONTACT = 111;
    public static TextView currentTextView;
    public static ImageView currentImgView;
    public static String currentView;
    public static final int MEMBER_LIST = 1;

    /**
     * Permission request codes run from 1 to 5 and are matched in onRequestPermissionsResult,
     * which is a separate channel from the activity result codes above.
     */
    public static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 1;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    public static final int MY_PERMISSIONS_REQUEST_CALL = 3;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 4;
    public static final int LOCATION_PERMISSION_REQUEST_CODE_SOS = 5;

    public String urlSearchMember = CHTTPAddress.URL_SEARCH_GROUP_MEMBER;
    public String urlSaveWorkAddress = CHTTPAddress.URL_SAVE_WORKLOCATION;
    public String VERIFY_URL = CHTTPAddress.URL_VERIFY, RESEND_URL = CHTTPAddress.URL_RESEND, SERVER_SURL = CHTTPAddress.SERVER_SURL, CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    public ConnectionDetector cd1;
    // Internet detector
    public ConnectionDetector cd;
    /**
     * Captured once when the activity object is built, so it is a snapshot of that moment and does
     * not advance afterwards.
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
    public String mRcUrl, mProfilepic_status, mGroupID, mGroupTiupStatus, mOnGoing_PoolId, mOnGoing_RequestId;
    public String mMyRides, mRequestedStatus, mResponseCode, mPool_or_Cab;
    ArrayList<HashMap<String, String>> mMyList;

    public String mHome2WorkTime, mWork_Lat, mWork2HomeTime, mWork_Lng, mHomeLoc, mWorkLoc, mHideAnywhere, mFbLink, mEmail, HomeToWork, WorkToHome, mProfilepic_url, Ride_Taker_Or_Giver, mRider_HomeLoc, mRider_HomeLoclat, mRider_HomeLoclon, mRider_UserId;
    public Button mBtnSignIn, mBtnOk, mJoin, btn_facebook;
    public String UserNumber, mSecEmailStatus, mPool_Category, mShare_Msg, mConfigType, mPayment_Rating, mPoints, mDriver_complete_pool_id, mGroupUrl;
    public String mInsuranceId, mShareStatus, mPointsAvalable, mInsuranceUrl, mVehicleSeqId, mVehicleType, mVehCapacity, mVehicleOwnerName, mVehUserId, mVehName, mInsuredCompanyName, mVehicleInsurerName, mVehicleKind, mShareStatus1;
    public String mGmShipStatus, mGmShipStatusType;
    public Cursor cursor_contact;
    public TextView text, title, dialogButtonno, dialogButtonyes;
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
    public double mToLat, mToLon, mFromLat, mFromLon;
    public String lnm, fnm, fb, emlid, gen, dob, pin, smoker, addr, city, mob, mAuthStatus;
    public String gender, mGender, ownergender;
    public String mobile_arr, email_arr, mClickedCross, device, mRideType = "O";
    public String person_first_name = "", sos_number = "", sos_default_person = "", sos_mail = "", person_second_name = "", sos_second_no = "", sos_second_mail = "", Current_Location = "", SOS_first_name = "", SOS_first_number = "";
    public TextView mTxtPoolType, mTxtFrom, mTxtTo, mTxtDate, mTxtOwnerName, mTxtVehName, mTxtVehRegNo, mveh_type, mTxtFromLocation, mTxtToLocation, mEdtTxtCost, pickup_hint, drop_hint, mPrivacyPolicyDisc, mForgetpassword, mOwner_SeatLeft, mTxtSeatLeft, mTerms;
    public String UserName, State;
    public String ret_mobile;
    public String mobile, mMobile, ret_msgmobile;
    public String retPoolId;
    public EditText Date;
    public HashMap<String, String> mMap;
    /**
     * Stays null until a response is stored, so readers must check for null first.
     */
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
    public ProgressDialog pDialog, pDialog2, pDialog_invite, pDialogNew;
    public EditText mUserName, mUserPwd, mTxtEmlNew;
    public Pattern pattern;
    boolean checker;
    public RidesSQLController ridecontroller;
    public SessionManager session1;
    public ImageView mSOSButton;
    public UserBeans mUserData;
    public AnywhereBean CreatedRideData;
    public Marker ButtonMarker;
    public Location mLastLocation;
    /**
     * Six int slots, all 0 until assigned.
     */
    public int[] k = new int[6];
    public String UrlPoolAcceptReject = CHTTPAddress.URL_POOL_ACCEPT_REJECT, UrlPoolAccept = CHTTPAddress.URL_RIDE_ACCEPT, UrlPoolReject = CHTTPAddress.URL_RIDE_DECLINE;
    /**
     * With Matcher.matches() the whole input must fit one branch: either one or two letters, an
     * optional separator and up to 30 letters, or 3 to 30 letters and spaces. With find(), ^
     * anchors only the first branch and $ only the second.
     */
    public Pattern PersonalPattern = Pattern.compile("^([A-Z|a-z]{1,2}[.|@| ]{0,1}[a-z|A-z]{1,30})|([A-Z a-z]{3,30})$");
    /**
     * Inside the brackets, "#-/" is a range from '#' to '/', so it also admits characters such as
     * '$', '%', '&' and '*'. Input length must be 2 to 255 characters.
     */
    public Pattern Address = Pattern.compile("^[a-zA-z 0-9#-/,]{2,255}$");
    /**
     * Same character rules as Address plus '@', '.', '(' and ')', limited to 2 to 30 characters.
     */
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
    /**
     * Indexed by Calendar.MONTH, which starts at 0, so month 0 gives "Jan" and 11 gives "Dec".
     */
    public String[] mMonth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String pEMAIL = "email";
    public HashMap<String, String> ContactElement1 = new HashMap<>(), ContactElement2 = new HashMap<>();
    public ArrayList<HashMap<String, String>> ContactList = new ArrayList<>();
    /**
     * Both counters start at 1 rather than 0.
     */
    public int VEH_ADD = 1, VEH_INS_ADD = 1;
    public String mFirstName, mLastName, mDeviceId, ridetype, mDistance, mDuration;
    /**
     * Commercial vehicle capacities default to "0" while personal ones default to "", so code that
     * parses these must handle the empty string.
     */
    public String mCostMax = "0", bike_cap = "", car_cap_2 = "", suv_cap_2 = "", com_auto_cap_2 = "0", com_cab_cap_2 = "0", com_suv_cap_2 = "0", com_tempo_cap_2 = "0", com_bus_cap_2 = "0";
    public boolean FirstTimeChecked = false;
    public StringBuilder OS_Details;
    Redirect mGroup_Data2 = null;
    ArrayList<Redirect> RedirectionData2 = new ArrayList<>();
    Redirect mGroup_Data_Pending2 = null;
    ArrayList<Redirect> RedirectionData_Pending2 = new ArrayList<>();
    UserRedirectionData mGroup_Data = null;
    UserRedirectionData mGroup_Data_Pending = null;
    ArrayList<UserRedirectionData> RedirectionData = new ArrayList<>();
    ArrayList<UserRedirectionData> RedirectionData_Pending = new ArrayList<>();
    /**
     * Static copy of the month abbreviations, readable without an activity instance and using the
     * same 0-based index as Calendar.MONTH.
     */
    static String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String mVehicleInsurerExpiryDate, mRegMobile;
    public ArrayAdapter<String> mVtypeAdapter;
    public boolean isInternetPresent;

}
