/*
 * Base fragment that holds shared state and helper routines for the screens that extend it. It
 * provides custom toasts and dialogs, connectivity checks, an app-version check, device-token
 * upload, ride invitations, sent-request cancellation, user-action logging and a profile refresh.
 * checkVersionCode either shows the update dialog or collects device details and then calls
 * UpdateDeviceID. Invitations go through postData1 to checkValidation, which sets inviteSent for
 * the caller to read afterwards. Most methods read public fields such as mPoolId, mUserId,
 * mMobile, mEdtMobile and CreatedRideData, so these must be assigned before the method is called.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.RideCreate_Bean;
import com.IxraRen.Model.RideDetailBean;
import com.IxraRen.Model.UserDetailsBeans;
import com.IxraRen.R;
import com.IxraRen.ServerUtilities;
import com.IxraRen.Services.RequestCancelService;
import com.IxraRen.SessionManager;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retroModel.Redirect;
import com.IxraRen.retroModel.Userdata;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MethodUtility_AppFragment extends Fragment {
	/**
	 * Request codes are not unique within this class: LOCATION_PERMISSION_REQUEST_CODE,
	 * MY_PERMISSIONS_REQUEST_SEND_SMS and MEMBER_LIST all equal 1. A result handler therefore
	 * cannot tell these requests apart by the code alone.
	 */
	public static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
	public static final int LOCATION_PERMISSION_REQUEST_CODE_SOS = 5;
	public static final int MY_PERMISSIONS_REQUEST_CALL = 3;
	public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2;
	public static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 1;
	/**
	 * M_PAGE and mPage are static, so a value written by one fragment instance is seen by every
	 * other instance and survives fragment recreation while the process lives.
	 */
	public static String M_PAGE = "";
	public static final int PICK_CONTACT = 111;
	public static String mPage = "";
	/**
	 * Month abbreviations in Calendar.MONTH order, so index 0 is "Jan" and index 11 is "Dec". The
	 * instance array mMonth further down holds the same values.
	 */
	static String[] MONTH = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	public RelativeLayout mFareDetail;
	public LinearLayout mVehicleLayout;
	public TextView mTxtPoolType, mEdtTxtCost, mTxtFrom, mTxtTo, mTxtSeatLeft,
			pickup_hint, drop_hint, mduration, mdistance, mveh_type, mTerms;
	public EditText Date, mTxtSeat, mEdtMobile;
	public LinearLayout mTab_btm_layout, Layout, Group_toggle, Book_Cabs,
			mBtnSearch, mVehi_lay;
	public RelativeLayout reg_vehicle, mReg_vehicle, mVehicle, snacks;
	public ImageView VehImg, mSOSButton;
	public FloatingActionButton MultipleActions;
	public ProfilePictureView profilePictureView;
	public String city1;
	public String mVehicleKind;
	public String mGroupCategory;
	public String mVehCapacity;
	public String HomeToWork;
	public String WorkToHome;
	public String mPointsAvalable;
	public int mMobStatus;
	public String mInsuranceStatus;
	public String mEmissionStatus;
	public String mUserStatus;
	public String mGmShipStatus;
	public String mGmShipStatusType;
	public String mSecEmailStatus;
	public int mSecEStatus;
	public int mAvailablePoints;
	public String mRider_HomeLoc, mRider_HomeLoclat, mCorporateEmail,
			mCompanyEmail, mPoints;
	public int mBackKey_OAV;
	public int mBackKey_NAR;
	public String mSkippedKey_NAR;
	public String mSkippedKey_OAV;
	public String mRider_HomeLoclon;
	public String mRequestedStatus;
	public String mMyRides;
	public int picture;
	public String DeepLink_Key;
	public String NewShowCaseKey;
	public String mPoolRequestedStatus;
	public String mGroupType, mGroupKey, mRider_UserId, Gender;
	public String mGroupId;
	public String mGroupID;
	public String mGroupTiupStatus;
	public SessionManager session1;
	public RidesSQLController ridecontroller;
	public String mGroupUrl;
	public JSONArray jArray;
	public JSONArray jArrayData;
	public JSONObject json, json_data;
	public Cursor cursor_contact;
	public TextView text, title;
	public String mVehUserId;
	public Button mJoin, mBtnAddpool;
	public ConnectionDetector cd;
	public static final int MEMBER_LIST = 1;
	// flag for Internet connection status
	public boolean isInternetPresent;
	/**
	 * cd1 and isInternetPresent1 are replaced on every connectivity check in this class, so they
	 * only reflect the most recent check. isInternetPresent1 is a boxed Boolean and is assigned
	 * just before each unboxing read.
	 */
	public ConnectionDetector cd1;
	// flag for Internet connection status
	public Boolean isInternetPresent1;
	public AsyncTask<Void, Void, Void> mRegisterTask;
	public ProgressDialog pDialog2;
	public String SENDER_ID = "YOUR_SENDER_ID";
	public String EXTRA_MESSAGE = "message";
	public String TAG = "GCMDemo";
	public String NotificationId;
	public int notificationcount, AcceptKey;
	public TextView dialogButtonno, dialogButtonyes;
	public String mGroupNameS;
	public String line = "";
	/**
	 * Static and final, so it is resolved once per class load, unlike the per-instance URL fields
	 * around it.
	 */
	static final String Notification = CHTTPAddress.URL_NOTIFICATION_NEW;
	public String UrlBookingTypes = CHTTPAddress.URL_GET_BOOKING_TYPES;
	public String UrlUserClick = CHTTPAddress.URL_SET_USER_CLICK;
	public String UrlPoolAcceptReject = CHTTPAddress.URL_POOL_ACCEPT_REJECT;
	public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;
	public static final String UpdateNotificationStatus = CHTTPAddress.URL_UPDATE_NOTIFICATIONS_STATUS;
	/**
	 * Only Address is compiled here; pattern stays null. Address accepts 2 to 255 characters drawn
	 * from letters, digits, space, '#', '-', '/' and ','. For example "12/B, Main Road" matches,
	 * while "A" is too short.
	 */
	public Pattern pattern, Address = Pattern
			.compile("^[a-zA-Z 0-9#\\-/,]{2,255}$");
	public String UrlUserProfile = CHTTPAddress.URL_GET_USER_PROFILE;
	/**
	 * Company allows 2 to 30 characters. Besides the Address set it also allows '@', '.', '(' and
	 * ')', so "Acme (India) Pvt. Ltd" matches but a 31-character name does not.
	 */
	public Pattern Company = Pattern
			.compile("^[a-zA-Z 0-9#\\-/,@ #.()]{2,30}$");
	/**
	 * There are two alternatives. The first is 1 or 2 letters, an optional single character from
	 * the bracket class, then 1 to 30 letters. The second is 3 to 30 letters or spaces. Inside
	 * brackets '|' is a literal character, so "A|B" also satisfies the first alternative.
	 */
	public Pattern PersonalPattern = Pattern
			.compile("^([A-Z|a-z]{1,2}[.|@| ]{0,1}[a-z|A-Z]{1,30})|([A-Z a-z]{3,30})$");
	public String UrlInviteRide = CHTTPAddress.URL_INVITE_RIDE;
	public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
	public String State, Address1, Address2, country, address;
	/**
	 * mInternet is the text shown by showDialogBox whenever a connectivity check here fails before
	 * a request.
	 */
	public String mEml = null,mFbId = null, mInternet = "Your device is not connected with internet, please connect.";
	public double mFromLat, mFromLon, mToLat, mToLon;
	public String mSourceLoc = null, mDestLoc = null, mStartDate = null,
			mStartTime = null, mPoolType = null, mName = null,
			mSeatLeft = null,  val_ph = null, mCapacity = null, mVehType = null, mVehName = null,
			mSrcLat = null, mSrcLon = null, mDestLat = null, mDestLon = null,
			pooltype = null, mOwnerId = null, mOwnerGender = null;
	public String mPoolId = null;
	public String mVehRegNo = null;
	public String mGender = null;
	public String mMobile = null;
	public String mobile = null;
	public String mEmail = null;
	public String m_page = null;
	public String device = null;
	public String email_arr = null;
	public String mobile_arr = null;
	public String mOwnerName = null;
	public String mUserId = null;
	public String source = null;
	public String dest = null;
	public String date = null;
	public String time = null;
	public String sourcelat = null;
	public String sourcelon = null;
	public String destlat = null;
	public String destlon = null;
	public String poolid = null;
	public String name = null;
	public String deviceid = null;
	public String vehregno = null;
	public String vehicletype = null;
	public String vehiclename = null;
	public String capacity = null;
	public String seatleft = null;
	public String ownerid = null;
	public String Status = null;
	public String data = null;
	public String mPosition = null;
	public String mFirstName = null;
	public String mDeviceId = null;
	public String ownergender = null;
	public String mTo = null;
	public String gender = null;
	public String mFromLocation = "";
	public String mToLocation = "";
	public String retPoolId;
	public HashMap<String, String> mMap, retval = null;
	/**
	 * dialog is written by showDialogBox2 and dismissed by WhatsApp_Invite. Other methods declare
	 * a local dialog that shadows this field, so they never touch it.
	 */
	public Dialog dialog = null;
	public int[] k = new int[6];
	public int count = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0,
			count5 = 0, count6 = 0, count7 = 0, total = 0, index;
	public CValidation validate = new CValidation();
	public String mData, mDate, mCostMax, mCost = "", mHomeLocation;
	public String[] mMonth = new String[] { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	public String fb = null;
	public String status = null;
	public String city = null;
	public String dob = null;
	public String pin = null;
	public String smoker = null;
	public String mBookingRequestId = null;
	public final long SECONDS = 6000;
	public TextView mTxtToLocation, mTxtFromLocation;
	public String sDate, sTime, Device_Details;
	public String UserNumber;
	public String UserName;
	public ProgressDialog pDialog;
	public String mWork_Lat, mWork_Lng;
	public int mState;
	public StringBuilder OS_Details;
	public Calendar cal, cal2;
	/**
	 * c is captured once when the fragment object is constructed, so mHour and mMinute hold that
	 * moment, not the current time. mDay actually holds Calendar.AM_PM, which is 0 for AM and 1
	 * for PM.
	 */
	public final Calendar c = Calendar.getInstance();
	public int mHour = c.get(Calendar.HOUR_OF_DAY), mMinute = c.get(Calendar.MINUTE), mDay = c.get(Calendar.AM_PM);

	public String bike_cap_max, car_cap_max, suv_cap_max, com_auto_cap_max, com_cab_cap_max,
			com_suv_cap_max, com_tempo_cap_max, com_bus_cap_max;
	/**
	 * The per-vehicle capacity strings start as "0", so code that parses them gets 0 rather than
	 * an exception before real values arrive.
	 */
	public String bike_cap = "0", car_cap_2 = "0", suv_cap_2 = "0", com_auto_cap_2 = "0",
			com_cab_cap_2 = "0", com_suv_cap_2 = "0", com_tempo_cap_2 = "0", com_bus_cap_2 = "0";
	boolean checker;
	public int content;
	public RideDetailBean detailBeans;
	public long length;
	public String mConfigType;
	protected Location mLastLocation;
	ArrayList<HashMap<String, String>> mMyList;
	public String mPool_Category;
	private UserDetailsBeans mProfileBeans;
	public ProgressBar mProgress, mProgressBar;
	public String mShareStatus, mShare_Msg;
	public String mUser_Activity_Status;
	public String mVehicleInsurerExpiryDate, mVehicleInsurerName, mVehicleSeqId, mVehicleType;
	public Drawable res;
	public String ridetype;

	public HashMap<String, String> ContactElement1 = new HashMap<>();
	public HashMap<String, String> ContactElement2 = new HashMap<>();
	public ArrayList<HashMap<String, String>> ContactList = new ArrayList<>();
	public String person_first_name = "", sos_number = "", sos_default_person = "", sos_mail = "",
			person_second_name = "", sos_second_no = "", sos_second_mail = "", Current_Location = "",
			SOS_first_name = "", SOS_first_number = "";

	/**
	 * getClass() gives the runtime class, so in a subclass CLASS_NAME is the subclass's simple
	 * name, not MethodUtility_AppFragment.
	 */
	public final String CLASS_NAME = this.getClass().getSimpleName();


	/**
	 * Method to display toast message
	 */
	public void showToastMessage(final String msg, final int error) {
		// Inflate the Layout
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// The fragment must be attached: getActivity() returns null when it is detached, and this
		// chain then throws NullPointerException, which this method does not catch.
		View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) getActivity()
				.findViewById(R.id.toast_layout));

		TextView text = (TextView) layout.findViewById(R.id.toast_text_1);

		// Set the text
		text.setText(msg);

		// The Toast is built by hand so it can carry the inflated custom view. The duration is
		// always LENGTH_LONG whatever the caller passes as error.
		Toast toast = new Toast(getActivity().getBaseContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		toast.setGravity(0x37, 0, 0);
	}

	public void showToastErrorMessage(final String msg, final int error) {
		// Inflate the Layout
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Same steps as showToastMessage, but it inflates custom_error_toast, so only the layout's
		// styling differs. It needs an attached fragment in the same way.
		View layout = inflater.inflate(R.layout.custom_error_toast, (ViewGroup) getActivity()
				.findViewById(R.id.toast_layout));
		// Set the text
		TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
		text.setText(msg); // Set the text

		Toast toast = new Toast(getActivity().getBaseContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		toast.setGravity(0x37, 0, 0);
	}

	// ALERT DIALOG IF NO INTERNET CONNECTION AVAILABLE
	public void alertInternet() {
		try {

			// The dialog is local and final so the click listener below can dismiss it. Touches
			// outside are disabled, so the user has to tap the retry text to leave.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_internet);
			dialog.setCanceledOnTouchOutside(false);

			ImageView mImgMobileTrans = (ImageView) dialog.findViewById(R.id.retry_internet);
			TextView no_internet = (TextView) dialog.findViewById(R.id.nointernetmsg);
			TextView no_internet2 = (TextView) dialog.findViewById(R.id.nointernetmsg2);
			TextView retry_again = (TextView) dialog.findViewById(R.id.try_again);
			RelativeLayout internetissue = (RelativeLayout) dialog
					.findViewById(R.id.internetissue);

			retry_again.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						// Connectivity is checked again at tap time. If the device is still
						// offline, alertInternet opens a fresh dialog, and the current one is
						// dismissed at the end of onClick either way, so only one dialog stays on
						// screen.
						cd1 = new ConnectionDetector(getActivity());
						isInternetPresent1 = cd1
								.isConnectingToInternet();
						if (!isInternetPresent1) {
							alertInternet();
						} else {
							dialog.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ALERT DIALOG IF SERVER NOT AVAILABLE
	public void alertServer() {
		try {

			// Built the same way as alertInternet, but from the alert_server layout with a single
			// confirming control.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_server);
			dialog.setCanceledOnTouchOutside(false);

			ImageView mImgMobileTrans = (ImageView) dialog.findViewById(R.id.retry_server);
			TextView no_internet = (TextView) dialog.findViewById(R.id.noservermsg);
			TextView no_internet2 = (TextView) dialog.findViewById(R.id.noservermsg2);
			TextView retry_again = (TextView) dialog.findViewById(R.id.ok);
			RelativeLayout serverissue = (RelativeLayout) dialog
					.findViewById(R.id.serverissue);

			retry_again.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						// The serverissue panel slides out and is hidden before the dialog closes.
						// If the animation resource fails to load, the catch still lets dismiss
						// run.
						Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
								R.anim.trans_right_out);
						serverissue.startAnimation(bottomUp);
						serverissue.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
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
	 * Asks the server for the published version through Retrofit, asynchronously. If the installed
	 * versionCode is lower, it shows the update dialog. Otherwise it collects device and OS
	 * details and uploads the device token through UpdateDeviceID. A failed call does nothing.
	 */
	void checkVersionCode() {
		APIInterface apiService = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
		Call<DataArryResponseModel> call = apiService.getPlayStoreVersion();
		call.enqueue(new Callback<DataArryResponseModel>() {
			@Override
			public void onResponse(Call call, Response response) {
				String[] val = new String[4];
				val[3] = "";
				DataArryResponseModel datasModel = (DataArryResponseModel) response.body();
				if (datasModel != null) {
					if (datasModel.data.size() > 0) {
						// Each pass overwrites val, so when the response holds several entries
						// only the last one is used. With two entries, val ends up holding the
						// second entry's code, name, mandatory flag and message.
						for (int i = 0; i < datasModel.data.size(); i++) {

							val[0] = datasModel.data.get(i).versionCode;
							val[1] = datasModel.data.get(i).versionName;
							val[2] = datasModel.data.get(i).isUpdateMandatory;
							val[3] = datasModel.data.get(i).versionMessage;

						}
						try {
							// Both version numbers default to 0, and a parse failure keeps that 0.
							// For example, installed "41" and server "42" give cur_ver 41 and
							// latest_ver 42, so the update dialog opens.
							int cur_ver = 0;
							int latest_ver = 0;
							String[] ver = getVersion();
							try {
								if (ver[0] != null) cur_ver = Integer.parseInt(ver[0]);
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								if (val[0] != null) latest_ver = Integer.parseInt(val[0]);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The && short-circuits, so val[0].equals is only reached when cur_ver
							// < latest_ver. That requires a parsed, and therefore non-null,
							// val[0]. A server code of "0" never triggers the dialog.
							if (cur_ver < latest_ver && !val[0].equals("0"))
								showDialogBox2(val[2], val[3]);
							else {
								try {
									// Only the first character is upper-cased, so "samsung
									// SM-A515F" becomes "Samsung SM-A515F". An empty manufacturer
									// and model string would still be " ", which has a first
									// character.
									Device_Details = Build.MANUFACTURER
											+ " " + Build.MODEL;
									Device_Details = Device_Details
											.substring(0, 1).toUpperCase()
											+ Device_Details.substring(1);
									OS_Details = new StringBuilder();
									// Scans every public constant of Build.VERSION_CODES and
									// appends each name whose value equals the running SDK_INT,
									// together with the release string, in the form NAME(release).
									// If several constants share that value, each one is appended
									// in sequence.
									Field[] fields = Build.VERSION_CODES.class
											.getFields();
									for (Field field : fields) {
										String fieldName = field.getName();
										int fieldValue = -1;
										try {
											// The fields are static, so getInt ignores the object
											// argument. A field that cannot be read as an int
											// keeps the -1 default and never matches SDK_INT.
											fieldValue = field.getInt(new Object());
										} catch (IllegalArgumentException e) {
											e.printStackTrace();
										} catch (IllegalAccessException e) {
											e.printStackTrace();
										} catch (NullPointerException e) {
											e.printStackTrace();
										}
										if (fieldValue == Build.VERSION.SDK_INT) {
											OS_Details.append(fieldName)
													.append("(");
											OS_Details.append(
													Build.VERSION.RELEASE)
													.append(")");
										}
									}
									// mVersionName is read later by UpdateDeviceID. If this lookup
									// fails, mVersionName keeps its earlier value, which may be
									// null.
									mVersionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
								} catch (Exception e) {
									e.printStackTrace();
								}
								// UpdateDeviceID reads Device_Details, OS_Details and
								// mVersionName, so it has to run after the block above. If
								// OS_Details were still null, its toString would throw inside
								// UpdateDeviceID's silent catch and no request would be sent.
								UpdateDeviceID();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {

			}
		});
	}

	/**
	 * Returns {versionCode, versionName} of the installed package. On any failure, including a
	 * detached fragment, it returns the defaults "0" and "0.0". checkVersionCode only reads index
	 * 0.
	 */
	private String[] getVersion() {
		String[] ver = new String[2];
		ver[0] = "0";
		ver[1] = "0.0";
		try {
			ver[0] = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode + "";
			ver[1] = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (Exception n) {
		}
		return ver;
	}

	/**
	 * Shows the update prompt in the shared dialog field. isMandatory equal to "1" hides the
	 * decline button. An empty or null message falls back to a fixed text.
	 */
	void showDialogBox2(String isMandatory, String message) {
		try {
			// The return keeps repeated version checks from stacking several update dialogs while
			// one is still visible.
			if (dialog != null && dialog.isShowing()) {
				return;
			}
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.custom_update_dialog);

			TextView title = (TextView) dialog.findViewById(R.id.mDialog_Title);
			title.setText("Update");

			TextView mUpdateMsg = (TextView) dialog.findViewById(R.id.mUpdate_Message);
			mUpdateMsg.setSingleLine(false);
			try {
				// Two-character backslash-n sequences in the server text become real line breaks,
				// so "Line one\nLine two" sent with a literal backslash shows on two lines.
				if (message != null && !message.equals(""))
					mUpdateMsg.setText(message.replace("\\n", "\n"));
				else
					mUpdateMsg.setText("Updated version is available at playstore");
			} catch (Exception e) {
				mUpdateMsg.setText("Updated version is available at playstore");
				e.printStackTrace();
			}
			TextView btnYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
			btnYes.setText("Update");
			TextView btnNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

			// Only outside touches are disabled and the cancel listener is empty, so the back key
			// can still close the dialog without any further action.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog1) {
				}
			});

			// Hide the "No" button when the update is mandatory
			try {
				// Only the exact string "1" hides the button. "0", "null", null or any other value
				// leaves it visible and clickable.
				if (isMandatory != null && !isMandatory.equals("null") && isMandatory.equals("1")) {
					btnNo.setVisibility(View.GONE);
					btnNo.setClickable(false);
					btnNo.setEnabled(false);
				} else {
					btnNo.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			btnYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the store listing for this package through ACTION_VIEW. If no app can
					// handle the intent, the outer catch does not cover it, because the exception
					// is thrown later inside the click handler.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.IxraRen")));
					dialog.dismiss();
				}
			});

			btnNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Declining clears mVersionCode before closing. Nothing else in this class
						// reads that field.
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
	 * mVersionName is filled in by checkVersionCode and sent by UpdateDeviceID.
	 */
	public String mVersionName, mVersionCode = null;

	/**
	 * Uploads the stored FCM token with the device and OS strings, but only while the
	 * IS_UPDATE_DEVICE_ID preference is unset, empty or "0". It also refreshes mUserId from
	 * preferences as a side effect. The response and any failure are ignored, and any exception is
	 * swallowed.
	 */
	public void UpdateDeviceID() {
		try {
			String IsUpdated = RAPreferenceManager.getString(Config.IS_UPDATE_DEVICE_ID, getActivity());
			mUserId = RAPreferenceManager.getString("user_id", getActivity());
			// Once the preference holds any value other than "" or "0", no request is sent. Null
			// and "" are both treated as "not yet updated".
			if ((IsUpdated == null) || (IsUpdated.equals("")) || ((IsUpdated != null) && (IsUpdated.equals("0")))) {
				// The token is read from the local SQLite controller, not requested from the
				// messaging SDK, so it is whatever was last stored there.
				String mTk = new FcmTokenSQLController(getActivity()).getTokenData();

				APIInterface apiService = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
				apiService.updateDeviceToken(mUserId, mTk, "1"
						, Device_Details, OS_Details.toString(), mVersionName)
						.enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response) {

					}

					@Override
					public void onFailure(Call call, Throwable t) {

					}
				});
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Renders a drawable resource, such as a vector, into an ARGB_8888 bitmap at its intrinsic
	 * size for use as a map marker icon. Drawables with no intrinsic size report -1, and
	 * createBitmap rejects that.
	 */
	public BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
		Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
		vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		vectorDrawable.draw(canvas);
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	/**
	 * Standard AlertDialog whose OK button only closes it. Outside touches are disabled. The error
	 * argument is not used in building it.
	 */
	public void showDialogBox(final String message, int error) {
		try {
			AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle("Message");
			alertDialog.setIcon(R.drawable.info1);
			// Setting Dialog Message
			alertDialog.setMessage(message);

			alertDialog.setCanceledOnTouchOutside(false);
			// Setting OK Button
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			// Showing Alert Message
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * returnFlag is set to true by markReturned once the SMS invitation path in checkValidation
	 * completes.
	 */
	boolean returnFlag;

	/**
	 * Sends an invitation for the current mPoolId to the given number. The post is synchronous and
	 * blocks until postData1 returns. Each entry of the "data" array in the reply goes to
	 * checkValidation with an empty email code. If the device is offline it only shows the
	 * no-internet message.
	 */
	public void InviteRide(final String mMobile) {
		try {
			mUserId = RAPreferenceManager.getString("user_id", getActivity());
			cd1 = new ConnectionDetector(getActivity());
			isInternetPresent1 = cd1.isConnectingToInternet();
			if (!isInternetPresent1) {
				showDialogBox(mInternet, 0);
			} else {
				inviteSent = 0;
				// The mMobile parameter shadows the field of the same name. The request sends this
				// parameter, but checkValidation later edits the field.
				String response = postData1(UrlInviteRide, mPoolId, mUserId, "", mMobile);
				try {
					JSONObject object = new JSONObject(response);
					JSONArray array = object.getJSONArray("data");

					// A reply that is not JSON, or has no "data" array, throws here. The catch
					// then skips the remaining entries, and inviteSent stays 0.
					for (int j = 0; j < array.length(); j++) {
						JSONObject object1 = array.getJSONObject(j);
						ret_msgmobile = object1.getString("msg");
						ret_mobile = object1.getString("mobile");
						checkValidation("", ret_msgmobile, ret_mobile, "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// inviteSent is reset before the request, so only this call's results trigger
				// this toast.
				if (inviteSent == 1) {
					showToastMessage("Your Invitation has been sent successfully.", 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] val_mob, val_email;

	/**
	 * Builds an invite_friend_info JSON payload from comma-separated mobiles and emails and
	 * returns it. It then posts the raw Email and Mobile strings, together with the mPoolId and
	 * mUserId fields, through postData1 and reports each mobile result through checkValidation.
	 * Mobile and Email must not be null, because split is called on them directly.
	 */
	public String jsonData(String Email, String Mobile, String PoolId, String OwnerId) {
		String jsonString = null;
		// A limit of -1 keeps trailing empty items, so "111,222," splits into ["111", "222", ""].
		// The empty item is dropped later by the equals("") test.
		val_mob = Mobile.split(",", -1);

		// With more than one number, a TreeSet removes duplicates and sorts them, so "333,111,333"
		// becomes ["111", "333"]. A single number skips this step.
		if ((val_mob != null) && (val_mob.length > 1)) {
			Set<String> uniqueMobiles = new TreeSet<String>();
			for (String str_mob : val_mob)
				uniqueMobiles.add(str_mob);
			val_mob = new String[uniqueMobiles.size()];
			int i = 0;
			for (String k : uniqueMobiles)
				val_mob[i++] = k;
		}

		val_email = Email.split(",", -1);
		try {
			JSONObject jsonObjSend = new JSONObject();
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			JSONArray COM_jsonArray = new JSONArray();
			// Empty items are skipped. After the loop, mobile_arr holds the last non-empty number,
			// and email_arr does the same for emails.
			for (int i = 0; i < val_mob.length; i++) {
				if (!val_mob[i].equals("")) {
					mobile_arr = val_mob[i];
					JSONObject ja = new JSONObject();
					ja.put("mobile", val_mob[i]);
					jsonArray.put(ja);
				}
			}
			for (int i = 0; i < val_email.length; i++) {
				if (!val_email[i].equals("")) {
					email_arr = val_email[i];
					JSONObject COM_ja = new JSONObject();
					COM_ja.put("email", val_email[i]);
					COM_jsonArray.put(COM_ja);
				}
			}
			// Produces
			// {"invite_friend_info":[{"mobiles":[{"mobile":..}],"emails":[{"email":..}],"pool_id":..,"owner_id":..}]}.
			JSONArray data = new JSONArray();
			jsonObject.put("mobiles", jsonArray);
			jsonObject.put("emails", COM_jsonArray);
			jsonObject.put("pool_id", PoolId);
			jsonObject.put("owner_id", OwnerId);
			data.put(jsonObject);
			jsonObjSend.put("invite_friend_info", data);
			jsonString = jsonObjSend.toString();
		} catch (Exception e) {
			Log.d("InputStream", e.getLocalizedMessage());
		}
		try {
			inviteSent = 0;
			// The reply is expected as invite_friend_info, then mobiles, then objects with msg and
			// mobile. That differs from the "data" array read by InviteRide.
			String response = postData1(UrlInviteRide, mPoolId, mUserId, Email, Mobile);
			try {
				JSONObject object2 = new JSONObject(response);
				JSONArray array2 = object2
						.getJSONArray("invite_friend_info");
				for (int j = 0; j < array2.length(); j++) {
					JSONObject object1 = array2.getJSONObject(j);
					JSONArray array1 = object1.getJSONArray("mobiles");
					for (int i = 0; i < array1.length(); i++) {
						JSONObject object = array1.getJSONObject(i);
						ret_msgmobile = object.getString("msg");
						ret_mobile = object.getString("mobile");
						// A non-numeric msg throws NumberFormatException. The inner JSONException
						// catch does not take it, so the outer catch ends processing and the
						// success toast is skipped.
						Integer msg = Integer.parseInt(ret_msgmobile);
						checkValidation("", ret_msgmobile, ret_mobile, "");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (inviteSent == 1) {
				showToastMessage("Your Invitation has been sent successfully.", 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * inviteSent is 1 only after checkValidation reaches its 158 branch or its fallback branch.
	 * Callers reset it to 0 before posting.
	 */
	private int inviteSent;



	/**
	 * Posts the four form fields through CHttpHandler and returns the last line of the response
	 * body. It returns null when the response, its entity or its content is missing, or when
	 * reading fails, because each of those errors is swallowed.
	 */
	public String postData1(String SetUrl, String mPoolId, String mUserId,
							String mail, String mobile) {
		String line = null;
		CHttpHandler jsonParser = new CHttpHandler();
		// Null arguments are passed through as null values. How the handler encodes them is up to
		// CHttpHandler.
		List<NameValuePair> param = new ArrayList<NameValuePair>(4);
		param.add(new BasicNameValuePair("pool_id", mPoolId));
		param.add(new BasicNameValuePair("owner_id", mUserId));
		param.add(new BasicNameValuePair("email_string", mail));
		param.add(new BasicNameValuePair("mobile_string", mobile));
		HttpResponse Response = jsonParser.POST(SetUrl, param);
		BufferedReader reader = null;
		try {
			// A null HttpResponse makes getEntity throw NullPointerException, which the catch
			// below absorbs, so the method returns null.
			reader = new BufferedReader(new InputStreamReader(Response.getEntity().getContent()));
			// keep the last line of the response
			String read;
			while ((read = reader.readLine()) != null) {
				line = read;
			}
		} catch (IllegalStateException e) {
		}
		catch (IOException e) {
		}
		catch (NullPointerException e) {
		}
        catch(OutOfMemoryError e){}
		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
        // For a body of "first\nsecond" the result is "second". A body with no lines gives null,
        // so the caller's new JSONObject(null) throws.
        return line;
	}

	/**
	 * The last msg code and number parsed from an invite reply. The 160 mobile message reads
	 * ret_mobile rather than the mob argument.
	 */
	private String ret_mobile, ret_msgmobile;

	/**
	 * Maps a server result code to UI feedback. mobileCode is the mobile result code, emailCode the email result
	 * code, mob and email1 the address being reported. Codes 151-156 match on either argument, 150
	 * and the first 160 branch only on mobileCode. Anything unmatched, including 158, sets inviteSent so
	 * the caller shows the success toast.
	 */
	public void checkValidation(String emailCode, String mobileCode, String mob, String email1) {
		// The strings are resolved before any branch, so the fragment must be attached.
		// Fragment.getString throws IllegalStateException when it has no context.
		String onlyFemaleRide = getString(R.string.onlyFemaleRide);
		String onlyMaleRide = getString(R.string.onlyMaleRide);
		String initiator = getString(R.string.initiator);
		String alreadyJoined = getString(R.string.alreadyJoined);
		String alreadySent = getString(R.string.alreadySent);
		String userSentJoinReq = getString(R.string.userSentJoinReq);

		// For code 150 the number is removed from the comma-separated mMobile and the edit box is
		// updated. Then a dialog asks whether to send an SMS invitation instead. This branch does
		// not set inviteSent, so no success toast follows.
		if ((mobileCode != null && mobileCode.trim().equals("150"))) {
			// Example: mMobile "111,222,333" with mob "222" gives "111,,333", and the ",,"
			// replacement turns it into "111,333". The longer comma runs are replaced after ",,",
			// so some runs may already be reduced by then.
			mMobile = mMobile.replace(mob, "");
			mMobile = mMobile.replace(",,", ",");
			mMobile = mMobile.replace(",,,", ",");
			mMobile = mMobile.replace(",,,,", ",");
			mMobile = mMobile.replace(",,,,,", ",");
			mEdtMobile.setText(mMobile);
			try {
				// A leading comma remains when the first number was removed: "111,222" minus "111"
				// is ",222", which becomes "222". An empty mMobile makes charAt throw, and the
				// catch keeps the text set above.
				if (mMobile.charAt(0) == ',')
					mMobile = mMobile.substring(1);
				mMobile = mMobile.trim();
				mEdtMobile.setText(mMobile);
				mEdtMobile.requestFocus();
			}
            catch(Exception e){}
            catch(OutOfMemoryError e){
            }
			// This local dialog shadows the dialog field, so the shared update dialog is not
			// affected.
			Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setText("This "
					+ mob
					+ " is not Registered with Ixraren, Would you like to send your Invitation SMS, which will be charge from your mobile?");
			TextView dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
			TextView dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);

			dialogButtonyes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Sends the SMS invitation using the ride fields mFirstName, mSourceLoc,
						// mDestLoc, mVehRegNo, mStartDate and mStartTime, which must already be
						// filled. Network and protocol exceptions are printed, and the dialog
						// still closes.
						ServerUtilities.InviteFriendMobile(getActivity(), mob, mFirstName, mSourceLoc, mDestLoc, mVehRegNo, mStartDate, mStartTime);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
                    catch(OutOfMemoryError e){
                    }
					dialog.dismiss();
					markReturned();
				}

			});

			dialogButtonno.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();// Dismisses the displayed dialog.
				}

			});
			dialog.show();
		} else if (mobileCode != null
				&& ((mobileCode.trim().equals("151") || emailCode.trim().equals("151")))) {
			// Each code is trimmed before comparing, so " 151" matches. These branches show only
			// an error toast and leave inviteSent at 0.
			showToastErrorMessage(onlyFemaleRide, 0);
		} else if (mobileCode != null
				&& ((mobileCode.trim().equals("152") || emailCode.trim().equals("152")))) {
			showToastErrorMessage(onlyMaleRide, 0);
		} else if (mobileCode != null
				&& ((mobileCode.trim().equals("153") || emailCode.trim().equals("153")))) {
			showToastErrorMessage(initiator, 0);
		} else if (mobileCode != null
				&& ((mobileCode.trim().equals("154") || emailCode.trim().equals("154")))) {
			showToastErrorMessage(alreadyJoined, 0);
		} else if (mobileCode != null
				&& ((mobileCode.trim().equals("155") || emailCode.trim().equals("155")))) {
			// Only the already-sent case passes 4000. The toast duration is still LENGTH_LONG,
			// because showToastErrorMessage ignores this value.
			showToastErrorMessage(alreadySent, 4000);
		} else if (mobileCode != null
				&& ((mobileCode.trim().equals("156") || emailCode.trim().equals("156")))) {
			showToastErrorMessage(userSentJoinReq, 0);
		} else if (mobileCode != null && mobileCode.trim().equals("160")) {
			showToastMessage(
					"This "
							+ ret_mobile
							+ " is not Registered with Ixraren, however invitation send Successfully.",
					0);
		} else if (emailCode != null && emailCode.trim().equals("160")) {
			showToastMessage(
					"This "
							+ email1
							+ " is not Registered with Ixraren, however invitation send Successfully.",
					0);
		} else if (emailCode != null && emailCode.trim().equals("141")) {
			// 141 shows the success toast directly, without setting inviteSent, so callers do not
			// show a second toast.
			showToastMessage("Your Invitation has been sent successfully.", 1000);

		} else if (emailCode != null && emailCode.trim().equals("158")) {
			// 158 and the fallback below both set inviteSent, so the caller shows a single success
			// toast after its loop, however many numbers succeeded.
			inviteSent = 1;
		} else {
			inviteSent = 1;
		}
	}

	/**
	 * Stores true in returnFlag and returns it. The SMS path calls it after a confirmed send
	 * attempt.
	 */
	private boolean markReturned() {
		return this.returnFlag = true;
	}

	// WHATSAPP INVITE
	public void WhatsApp_Invite(String from) {
		// Shares an invitation text that carries a link built from OFFICE_SURL and mPoolId. The
		// path depends on from: "ride", "workplace" or "taxirides". Any other value, or null,
		// leaves shareBody null, and the intent is sent with no text.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// Setting the package restricts the share to that one app. If it is not installed,
		// startActivity throws ActivityNotFoundException, and an error toast is shown.
		sendIntent.setPackage("com.whatsapp");
		String url = CHTTPAddress.OFFICE_SURL;
		mFirstName = RAPreferenceManager.getString("f_name", getActivity());
		String shareBody = null;
		if (from != null && from.equals("ride")) {
			shareBody = mFirstName + " has invited you to join the ride on IxraRen. Please join ride at " + url + "/ride/ridedetail?pool_id=" + mPoolId;
		} else if (from != null && from.equals("workplace")) {
			shareBody = mFirstName + " has invited you to join the workplace on IxraRen. Please join workplace at " + url + "/workplace/wpdetails?wp_id=" + mPoolId;
		} else if (from != null && from.equals("taxirides")) {
			shareBody = mFirstName + " has invited you to join the ride on IxraRen. Please join ride at " + url + "/taxirides/taxiridedetail?poolid=" + mPoolId;
		}

		sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		try {
			startActivity(sendIntent);
		} catch (ActivityNotFoundException e) {
			showToastErrorMessage("Whatsapp have not been installed.", 4000);
		}

		try {
			// This dismisses the dialog field, not the invite dialog from showInviteDialog. When
			// the field is null, the NullPointerException is caught and printed.
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// DIALOG FOR INVITE RIDE
	public void showInviteDialog(String from) {

		 // The local dialog shadows the field, which is why each button handler below dismisses
		 // this dialog itself after acting.
		 final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_invite);

		TextView text = (TextView) dialog.findViewById(R.id.text);
		FrameLayout whatsapp_container = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
		FrameLayout whatsapp_cross = (FrameLayout) dialog.findViewById(R.id.tableLayout2);
		FrameLayout whatsapp_memberList = (FrameLayout) dialog.findViewById(R.id.tableLayout3);
		FrameLayout mGroup_list = (FrameLayout) dialog.findViewById(R.id.mGroupMemberLayout);

		try{
		// The group-member option is shown only when mGroupId is set and is not "PUBLIC", compared
		// case-insensitively. If the view lookup fails, the catch hides it.
		if (mGroupId != null && !mGroupId.equalsIgnoreCase("PUBLIC")) {
			mGroup_list.setVisibility(View.VISIBLE);
		} else {
			mGroup_list.setVisibility(View.GONE);
		}
	} catch (Exception e) {
			mGroup_list.setVisibility(View.GONE);
			e.printStackTrace();
		}

		whatsapp_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WhatsApp_Invite(from);
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		whatsapp_cross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		whatsapp_memberList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens GroupMemberList with the group id for a result under MEMBER_LIST. The
				// result arrives in onActivityResult of the hosting fragment.
				Intent i = new Intent(getActivity(), GroupMemberList.class);
				i.putExtra("groupid", mGroupId);
				startActivityForResult(i, MEMBER_LIST);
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

	// DIALOG FOR Cancel Sent Request
	public void DialogCancelRequest() {
		// Confirms and then cancels the current user's sent request for mPoolId through
		// RequestCancelService. Connectivity is checked when the dialog opens and again on each
		// button, and mUserId is refreshed from preferences first.
		cd1 = new ConnectionDetector(getActivity());
		isInternetPresent1 = cd1.isConnectingToInternet();
		mUserId = RAPreferenceManager.getString("user_id", getActivity());
		if (!isInternetPresent1) {
			showDialogBox(mInternet, 0);
		} else {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setText(getString(R.string.cancel_request));
			TextView dialogButtonyes = (TextView) dialog
					.findViewById(R.id.dialogButtonYes);
			TextView dialogButtonno = (TextView) dialog
					.findViewById(R.id.dialogButtonNo);
			dialogButtonyes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						showDialogBox(mInternet, 0);
					} else {
						// mPoolRequestedStatus equal to "F", in any case, sends reqtype "FR".
						// Every other value sends "JR". The other extras are the same in both
						// branches.
						if (mPoolRequestedStatus.equalsIgnoreCase("F")) {
							Intent searchintent = new Intent(getActivity(), RequestCancelService.class);
							searchintent.putExtra("url", CancelSentRequest);
							searchintent.putExtra("poolid", mPoolId);
							searchintent.putExtra("userid", mUserId);
							searchintent.putExtra("reqtype", "FR");
							getActivity().startService(searchintent);
							dialog.dismiss();
						} else {
							Intent searchintent = new Intent(getActivity(),RequestCancelService.class);
							searchintent.putExtra("url", CancelSentRequest);
							searchintent.putExtra("poolid", mPoolId);
							searchintent.putExtra("userid", mUserId);
							searchintent.putExtra("reqtype", "JR");
							getActivity().startService(searchintent);
							dialog.dismiss();
						}

					}

				}
			});
			dialogButtonno.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					// The "No" button also requires connectivity. While offline it shows the
					// no-internet message and leaves this dialog open.
					if (!isInternetPresent1) {
						showDialogBox(mInternet, 0);
					} else {
						dialog.dismiss();
					}
				}
			});
			dialog.show();
		}
	}

	/**
	 * Replaces every null value with "". Volley's form encoding would otherwise fail on a null
	 * value. Overwriting an existing key's value during iteration is not a structural change, so
	 * the iterator stays valid.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	// CHECK INTERNET AVAILABILITY
	public boolean checkInternetConnection() {

		// Returns true only when an active network exists and reports itself both available and
		// connected. The active network is queried again for each test, so the three answers may
		// come from different moments.
		ConnectivityManager conMgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Single-button message dialog that ignores outside touches, so only OK closes it.
	 */
	public void CustomDialogBox(String msg) {

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_default_dialog);
		dialog.setCanceledOnTouchOutside(false);

		TextView mTxtMsg = (TextView) dialog.findViewById(R.id.mTxtMsg);
		TextView btnOK = (TextView) dialog.findViewById(R.id.OK);
		mTxtMsg.setText(msg);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Left-pads to two digits: "7" gives "07", "12" gives "12" and "05" gives "05". A non-numeric
	 * string throws NumberFormatException, and a negative number such as "-3" gives "0-3".
	 */
	public String pad(String c) {
		int value = Integer.parseInt(c);
		if (value >= 10)
			return String.valueOf(value);
		else
			return "0" + String.valueOf(value);
	}

	/**
	 * Receiving push messages
	 * */
	public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The EXTRA_MESSAGE string is read into a local variable and goes no further. If the
			// broadcast carries no extras, getExtras() returns null and this line throws.
			String newMessage = intent.getExtras().getString(EXTRA_MESSAGE);
		}
	};

	/**
	 * Records a user action against another user. user_id is read from preferences when Volley
	 * builds the body, not when this method is called. One RequestQueue is shared by all
	 * calls.
	 */
	public void setUserClick(final String postUrl,final String Action,final String USER_ID)
	{
		// The success and error listeners are empty, so the result of the click log is never
		// checked.
		StringRequest postRequest = new StringRequest(Request.Method.POST,postUrl, new com.android.volley.Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

			}
		},

				new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();

				mUserId = RAPreferenceManager.getString("user_id",getActivity());

				params.put("user_id", mUserId);
				params.put("receiver_user_id", USER_ID);
				params.put("device_type", "1");
				params.put("action", Action);

				// The preference lookup can return null, and checkParams turns that, or a null
				// USER_ID or Action, into "" before encoding.
				return checkParams(params);
			}

			@Override
			public java.util.Map<String, String> getHeaders()
					throws AuthFailureError {
				// The header matches Volley's default form body encoding of getParams().
				java.util.Map<String, String> params = new java.util.HashMap<String, String>();
				params.put("Content-Type",
						"application/x-www-form-urlencoded");
				return params;
			}

		};
		// The timeout comes from CHTTPAddress.RETRY_POLICY, with Volley's default retry count and
		// backoff multiplier.
		postRequest
				.setRetryPolicy(new DefaultRetryPolicy(
						CHTTPAddress.RETRY_POLICY,
						DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagging with this fragment lets a caller drop every pending click request from this
		// instance with cancelAll(this) on the queue.
		postRequest.setTag(this);
		// The queue is created lazily from the application context, so it is not tied to the
		// activity that first called this method and can be reused by later fragments.
		if (sUserClickQueue == null)
			sUserClickQueue = Volley
					.newRequestQueue(getActivity().getApplicationContext());
		sUserClickQueue.add(postRequest);
	}

	/**
	 * Static, so one queue and its worker threads serve every instance of this class and its
	 * subclasses.
	 */
	private static RequestQueue sUserClickQueue;



	/**
	 * Endpoint URLs copied from CHTTPAddress for use by subclasses. mValidEmailPass is a message
	 * string declared in the same statement.
	 */
	public String mSUrlRideDetail = CHTTPAddress.SURL_SURL_GETGROUPDETAIL, PendRequestnew = CHTTPAddress.URL_PENDREQUESTNEW,
			SendSOS = CHTTPAddress.URL_SEND_SOS, getSOSUrl = CHTTPAddress.URL_GET_SOS,saveSOSUrl = CHTTPAddress.URL_ADD_SOS,
	responsiveSOSUrl =	CHTTPAddress.URL_RESPONSIVE_SOS,
	UpdatePool = CHTTPAddress.URL_UPDATEPOOL,DeletePool = CHTTPAddress.URL_POOL_DELETE,
	RideCostUrl = CHTTPAddress.URL_GET_RIDESCOST,urlUserVehicle = CHTTPAddress.URL_ALL_VEHICLE,mValidEmailPass = "Please provide valid Email ID";

	public CValidation mValidate = new CValidation();

	public String val = "", dateOutput = null;

	public String mDistance, mDuration;


	public int VEH_ADD = 1;

	public Marker ButtonMarker;
	public GoogleMap googleMap;
	/**
	 * mRideType starts as "O", and mSUrlGROUPDetails comes from CHTTPAddress.
	 */
	public String mRideType = "O", mSUrlGROUPDetails = CHTTPAddress.SURL_GROUPRIDEDETAILS;

	public GoogleApiClient googleApiClient;

	/**
	 * CreatedRideData must be set before UpdateRide runs. When it is null, the first getData()
	 * throws, and UpdateRide's catch swallows it.
	 */
	public RideCreate_Bean CreatedRideData;


	/**
	 * Opens RideUpdate with the ride's details. keyUpdate is "N" for type-N rides or rides whose
	 * vehicle belongs to someone else, and "O" otherwise. If the device is offline it shows
	 * alertInternet instead.
	 */
	public void UpdateRide() {
		try {

			cd1 = new ConnectionDetector(getActivity());
			isInternetPresent1 = cd1.isConnectingToInternet();
			if (!isInternetPresent1) {
				alertInternet();
			} else {

				// && binds tighter than ||, so this reads as (type not null and equal to "N") or
				// (vehicle user not null and not equal to mUserId). mUserId is not refreshed here,
				// so it holds whatever value was last assigned.
				if (CreatedRideData.getData().getPoolData().getRideType() != null && CreatedRideData.getData().getPoolData().getRideType().equals("N")
						|| CreatedRideData.getData().getPoolData().getVehUserId() != null
						&& !CreatedRideData.getData().getPoolData().getVehUserId().equalsIgnoreCase(mUserId)) {
					Intent timeintent = new Intent(getActivity(),
							RideUpdate.class);
					timeintent.putExtra("gender", mGender);
					timeintent.putExtra("fbid", mFbId);
					timeintent.putExtra("email", mEml);
					timeintent.putExtra("poolid", CreatedRideData.getData().getPoolData().getPoolId());
					timeintent.putExtra("sourceloc",  CreatedRideData.getData().getPoolData().getSourceLocation());
					timeintent.putExtra("destloc", CreatedRideData.getData().getPoolData().getDestinationLocation());
					timeintent.putExtra("stdate",CreatedRideData.getData().getPoolData().getPoolStartDate());
					timeintent.putExtra("sttime", CreatedRideData.getData().getPoolData().getPStartTime());
					timeintent.putExtra("pooltype",CreatedRideData.getData().getPoolData().getPoolType());

					timeintent.putExtra("sourcelat", CreatedRideData.getData().getPoolData().getSourceLatitude());
					timeintent.putExtra("sourcelon", CreatedRideData.getData().getPoolData().getSourceLongitude());
					timeintent.putExtra("destlat", CreatedRideData.getData().getPoolData().getDestinationLatitude());
					timeintent.putExtra("destlon", CreatedRideData.getData().getPoolData().getDestinationLongitude());
					timeintent.putExtra("cost",CreatedRideData.getData().getPoolData().getPoolCost());
					timeintent.putExtra("costtype",CreatedRideData.getData().getPoolData().getPoolCostType());

					// This branch sends no vehiclename or vehicletype extras. RideUpdate receives
					// null for them.
					timeintent.putExtra("keyUpdate", "N");
					timeintent.putExtra("seatleft",CreatedRideData.getData().getPoolData().getSeatLeft());
					timeintent.putExtra("capacity",CreatedRideData.getData().getPoolData().getVehicleCapacity());
					timeintent.putExtra("joinedMember",CreatedRideData.getData().getPoolData().getJoinedMemberCount());
					timeintent.putExtra("veh_user_id",CreatedRideData.getData().getPoolData().getVehUserId());
					timeintent.putExtra("ridetype",CreatedRideData.getData().getPoolData().getRideType());
					timeintent.putExtra("regno",CreatedRideData.getData().getPoolData().getVehicleRegno());
					timeintent.putExtra("pool_category",CreatedRideData.getData().getPoolData().getPoolCategory());
					timeintent.putExtra("pool_scope",CreatedRideData.getData().getPoolData().getOwnerPoolScope());
                    timeintent.putExtra("office_ride_type",CreatedRideData.getData().getPoolData().getOfficeRideType());
					timeintent.putExtra("waypoints",CreatedRideData.getData().getPoolData().getWaypoints());
					timeintent.putExtra("via",CreatedRideData.getData().getPoolData().getVia());
					timeintent.putExtra("creator",CreatedRideData.getData().getPoolData().getCreatedBy());
					timeintent.putExtra("vehicle_kind",CreatedRideData.getData().getPoolData().getVehicleKind());



					startActivity(timeintent);
				} else {
					Intent timeintent = new Intent(getActivity(),
							RideUpdate.class);
					timeintent.putExtra("gender", mGender);
					timeintent.putExtra("fbid", mFbId);
					timeintent.putExtra("email", mEml);
					timeintent.putExtra("poolid", CreatedRideData.getData().getPoolData().getPoolId());
					timeintent.putExtra("sourceloc", CreatedRideData.getData().getPoolData().getSourceLocation());
					timeintent.putExtra("destloc",CreatedRideData.getData().getPoolData().getDestinationLocation());
					timeintent.putExtra("regno",CreatedRideData.getData().getPoolData().getVehicleRegno());
					timeintent.putExtra("stdate", CreatedRideData.getData().getPoolData().getPoolStartDate());
					timeintent.putExtra("capacity", CreatedRideData.getData().getPoolData().getVehicleCapacity());
					timeintent.putExtra("sttime", CreatedRideData.getData().getPoolData().getPStartTime());
					timeintent.putExtra("pooltype", CreatedRideData.getData().getPoolData().getPoolType());
					timeintent.putExtra("seatleft", CreatedRideData.getData().getPoolData().getSeatLeft());
					// Only this owner branch sends the vehicle model and type.
					timeintent.putExtra("vehiclename", CreatedRideData.getData().getPoolData().getVehicleModel());
					timeintent.putExtra("vehicletype", CreatedRideData.getData().getPoolData().getVehicleType());
					timeintent.putExtra("sourcelat", CreatedRideData.getData().getPoolData().getSourceLatitude());
					timeintent.putExtra("sourcelon", CreatedRideData.getData().getPoolData().getSourceLongitude());
					timeintent.putExtra("destlat", CreatedRideData.getData().getPoolData().getDestinationLatitude());
					timeintent.putExtra("destlon", CreatedRideData.getData().getPoolData().getDestinationLongitude());
					timeintent.putExtra("keyUpdate", "O");
					timeintent.putExtra("costtype",CreatedRideData.getData().getPoolData().getPoolCostType());
					timeintent.putExtra("cost", CreatedRideData.getData().getPoolData().getPoolCost());
					timeintent.putExtra("ridetype", CreatedRideData.getData().getPoolData().getRideType());
					timeintent.putExtra("joinedMember", CreatedRideData.getData().getPoolData().getJoinedMemberCount());
					timeintent.putExtra("creator", CreatedRideData.getData().getPoolData().getCreatedBy());
					timeintent.putExtra("pool_category",CreatedRideData.getData().getPoolData().getPoolCategory());
					timeintent.putExtra("pool_scope",CreatedRideData.getData().getPoolData().getOwnerPoolScope());
                    timeintent.putExtra("office_ride_type",CreatedRideData.getData().getPoolData().getOfficeRideType());
					timeintent.putExtra("waypoints",CreatedRideData.getData().getPoolData().getWaypoints());
					timeintent.putExtra("via",CreatedRideData.getData().getPoolData().getVia());
					timeintent.putExtra("veh_user_id",CreatedRideData.getData().getPoolData().getVehUserId());
					timeintent.putExtra("vehicle_kind",CreatedRideData.getData().getPoolData().getVehicleKind());



					startActivity(timeintent);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the user's relaunch details, caches the profile fields in preferences, rebuilds the
	 * redirection lists and decides the hideAnywhere flag. Each stage has its own try, so a null
	 * body or a missing section only skips that stage. Only gmShip equal to "1291" opens
	 * MainActivity.
	 */
	public void getUserDetails(final String gmShip) {

		APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class)
				.getRelaunchDetail(RAPreferenceManager.getString("user_id",getActivity()), "1" )

				.enqueue(new Callback<DataArryRelaunchDetails>() {

					@Override
					public void onResponse(Call<DataArryRelaunchDetails> call, Response<DataArryRelaunchDetails> response) {
						// body() is null for non-2xx replies, so dataRes.data throws in every try
						// block below, and nothing is stored or started.
						DataArryRelaunchDetails dataRes = response.body();

						try {
							List<Userdata> data = dataRes.data.user;
							if (data != null && data.size() > 0) {
								// Each entry overwrites the same keys, so with several users the
								// last entry's values remain.
								for (int i = 0; i < data.size(); i++) {

									RAPreferenceManager.putString("profile_id", data.get(i).getProfilepicUrl(), getActivity());
									RAPreferenceManager.putString("address", data.get(i).getHomeAddress(), getActivity());
									RAPreferenceManager.putString("address_LAT", data.get(i).getLatitude(), getActivity());
									RAPreferenceManager.putString("address_LNG", data.get(i).getLongitude(), getActivity());
									RAPreferenceManager.putString("9", data.get(i).getUserActivityStatus(), getActivity());
									RAPreferenceManager.putString("device_id", data.get(i).getDevice_id(), getActivity());
									RAPreferenceManager.putString("10", data.get(i).getRiderType(), getActivity());
									RAPreferenceManager.putString("secondary_email", data.get(i).getSecondaryEmail(), getActivity());
									RAPreferenceManager.putString("secondary_email_status", data.get(i).getSecondaryEmailStatus(), getActivity());
									RAPreferenceManager.putString("state", data.get(i).getUserState(), getActivity());

									RAPreferenceManager.putString("email", data.get(i).getEmail(), getActivity());
									RAPreferenceManager.putString("mobile",  data.get(i).getMobileNumber(), getActivity());
									RAPreferenceManager.putString("country_code", data.get(i).getCountryCode(), getActivity());
									RAPreferenceManager.putString("f_name", data.get(i).getFirstName(), getActivity());

									// The clicked-cross preference is reset to "NO" on every
									// refresh that returns a user.
									RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", getActivity());
								}
							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}

						try {

							List<Redirect> redirect = dataRes.data.redirect;
							// Both lists are cleared even when redirect turns out to be null, so a
							// reply without redirects empties them.
							RedirectionData.clear();
							RedirectionData_Pending.clear();

							if (redirect != null && redirect.size() > 0) {
								for (int i = 0; i < redirect.size(); i++) {

									// New objects are created per entry so each list holds
									// distinct items. Both lists are cleared before each
									// response, so repeated calls don't append to them.
									mGroup_Data = new Redirect();
									mGroup_Data_Pending = new Redirect();

									// Entries with gmship_status "1" go to RedirectionData.
									// Entries with status "0" and group scope "3" go to the
									// pending list. Any other entry is left out of both.
									if (redirect.get(i).getGmship_status() != null && redirect.get(i).getGmship_status().equals("1")) {
										mGroup_Data.setGroupId(redirect.get(i).getGroupId());
										mGroup_Data.setGmship_status(redirect.get(i).getGmship_status());
										mGroup_Data.setGroupCategory(redirect.get(i).getGroupCategory());
										RedirectionData.add(mGroup_Data);

									}

									if (redirect.get(i).getGmship_status() != null &&
											redirect.get(i).getGmship_status().equals("0") &&
											redirect.get(i).getGroupScope() != null &&
											redirect.get(i).getGroupScope().equals("3")
											) {
										mGroup_Data_Pending.setGroupId(redirect.get(i).getGroupId());
										mGroup_Data_Pending.setGmship_status(redirect.get(i).getGmship_status());
										mGroup_Data_Pending.setGroupCategory(redirect.get(i).getGroupCategory());
										RedirectionData_Pending.add(mGroup_Data_Pending);

										// Store in shared preferences

										RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA, RedirectionData_Pending.size(), getActivity());

									}

								}

								// The loop stops at the first scope "4". Example: scopes ["2",
								// "4"] write "0" and then "1". With no "4", the flag ends as "0".
								for (int i = 0; i < redirect.size(); i++) {
									if (redirect.get(i).getGroupScope() != null && redirect.get(i).getGroupScope().equals("4")) {

										RAPreferenceManager.putString("hideAnywhere", "1", getActivity());
										break;
									} else {
										RAPreferenceManager.putString("hideAnywhere", "0", getActivity());
									}
								}

							} else {

								RAPreferenceManager.putString("hideAnywhere", "0", getActivity());
							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}

						try {
							// Domain fields are stored as received, null included. A domain
							// group_scope of "4" then forces hideAnywhere to "1" whatever the
							// redirect loop decided.
							RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, dataRes.data.is_verified_domain, getActivity());
							RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME, dataRes.data.domain_name, getActivity());
							RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, dataRes.data.group_scope, getActivity());

							if (dataRes.data.group_scope != null && dataRes.data.
									group_scope.equals("4")) {
								RAPreferenceManager.putString("hideAnywhere", "1", getActivity());

							}
						} catch (Exception editData) {
							editData.printStackTrace();
						}

						try {
							// gmShip is compared as the exact string given. Any other value,
							// including null, ends the refresh without navigation.
							if (gmShip != null && gmShip.equals("1291")) {
								mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getActivity());
								Intent dashboard_Intent = new Intent(getActivity(), MainActivity.class);
								// dash_post is "0" when hideAnywhere is "1", and "1" in every
								// other case, including when the preference is missing.
								if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
									dashboard_Intent.putExtra("dash_post", "0");

								} else {
									dashboard_Intent.putExtra("dash_post", "1");
								}
								startActivity(dashboard_Intent);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}

					// A network failure leaves every preference and both lists unchanged.
					@Override
					public void onFailure(Call<DataArryRelaunchDetails> call, Throwable t) {

					}
				});


	}

	/**
	 * Accepts only the ASCII digits '0' to '9'. Other Unicode digits return false.
	 */
	private boolean isNumber(char charAt) {
		return (charAt >= '0' && charAt <= '9');
	}

	/**
	 * mGroup_Data and mGroup_Data_Pending hold the Redirect most recently built in getUserDetails.
	 * The list entries are separate objects.
	 */
	Redirect mGroup_Data = null;
	/**
	 * RedirectionData holds the groups with gmship_status "1" from the latest successful refresh.
	 */
	ArrayList<Redirect> RedirectionData = new ArrayList<Redirect>();
	Redirect mGroup_Data_Pending = null;
	/**
	 * RedirectionData_Pending holds the scope-3, status-0 groups. Its size is what gets stored
	 * under KEY_REDIRECTION_PENDING_DATA.
	 */
	ArrayList<Redirect> RedirectionData_Pending = new ArrayList<Redirect>();
	/**
	 * mHideAnywhere is read from preferences just before deciding the dashboard extra in
	 * getUserDetails.
	 */
	public String mHideAnywhere;



}
