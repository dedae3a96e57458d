package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.Services.SandTaxiJoinRequestService;
import com.IxraRen.Services.TaxiAcceptRequestService;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.login.widget.ProfilePictureView;
import java.net.UnknownHostException;
import java.util.Calendar;
import org.apache.http.client.ClientProtocolException;

public class TaxiDetail extends MethodUtility {
	private RequestQueue mQueue;
	public static final String TaxiAcceptRequest = CHTTPAddress.URL_ACCEPTTAXI;
	public static final String TaxirRejectRequest = CHTTPAddress.URL_REJECTTAXI;
	static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
	static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
	private RelativeLayout mCodeLayout, layout_discount_coupon;
	private FrameLayout mPromoCodeLayout;
	private LinearLayout mViewMember, commenttxt, linear8, personal,
			mRelativeTravelwith;
	private ImageView mBtnShare;
	Button mjoin;
	private Button mOffer, mBtnInvite, mBtnDelete, mBtnUpdate,
			mBtnAccept, mBtnReject, mBtnCancel, mBtnRiders, mBtnRiders1,
			mBtnUnJoin, mBtnPayNow, mBtnAddVehicle, mBtnCancelSent, mBtnUnJoin1;
	private TextView mTxtCost, owner_sttime,
			mDistance1, mDuration1, mDistance1_unit, mCmpnyName, mTaxiType,
			mPromoCode, mSeatLeftText, mDiscountPercent, mDiscuntCost_coupon, mDiscountPay, mCostFullpay;
	private EditText droppoint, editresn, joiningpoint, mCoupan;
	public ProgressDialog pDialog;
	private Calendar mincal;
	private String mRs,
			mStrData,
			mUserId,
			mTaxiOwner,
			mVehRegType,
			mUUserId, mRequestType, mDuration, mCreatorId, mKeyNeeded,
			mKeyJoin, mKeyOffered, mKeyUpdate, mKeyJoinedRequest, mKeyNeedPool,
			mJoinedMember, mComment, mMsg72, mMsg75, mMsg78, mMsg79, mMsg76,
			mMsg73, mMsg711, mMsg77, ridetype, mOwnerId1, mKeyReceivedRequest,
			mKeySentRequest, mUserName1, offer, needed, joined, join, mDOB,
			mCheckAge, mAudi2, mkeyrecvd, key2, mKeyWithVehicleFromJoined,
			mUserIdF, mNoSignIn, mkeyForNewJoined, keybookride, mPastSentRequest, mDiscuntCost, mDiscountTotal;
	private String distance, mAcceptRequest, mDeleteRide, mDeviceId, mDistance,
			mErrCancelRequest, mErrDeleteRide, mErrUnjoin, mNoPersonalInfoJoin,
			mNoSeatLeftInvite, mNotInitiatorDelete, mOfferId, mPoolTypeMismatch,
			mRideFull, mUnjoin;

	public double mSrcLat, mSrcLon, mDestLat, mDestLon;
	private int mseatLeft, Code, mKeyNight, mPoolJoinedMember;
	private int mkeyDetail, mState;
	private ProfilePictureView profilePictureView1;
	private View mView3, mView4, mView5, travelview;
	private TextView mTxtComment, rmNitCostPay;
	private RelativeLayout trip3, rootLayout;
	private String mCouponCode, mCouponValue = "0", mCouponId;
	private String mCost, mCostType, mNPrice, mPoolShared;
	private String mCouponValue1, serviceCall;
	private String payment_mode, cost_updated, transaction_status, DeepLink_Key;
	private String mPayCost,
			mAlreadyJoined, mCancelOffered, mCancelJoined, mErrCancelReq,
			mNoVacantSeats, mCancelInvitedReq, mNitCost, mCostMain,
			mCostFull, mPromoTaxiKey;
	private Toolbar mToolbar;
	getTaxiDetail detail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxidetail);

		rootLayout = findViewById(R.id.layout_toolbar);
		mQueue = Volley.newRequestQueue(this);

		// Set Toolbar
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		//Show BACK button
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setupSystemBars(rootLayout,mToolbar);

		//Set Toolbar text
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + "Taxi Details" + "</font>"));

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// This thread policy permits network and disk work on the main thread.
		// setPersonalJSONData, postDataSearch and cancelRequest are called straight from click
		// handlers on the UI thread and rely on it. Do not remove it unless those calls are moved
		// off the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		mInternet = getString(R.string.internet);
		mErrUnjoin = getString(R.string.errUnjoin);
		mUnjoin = getString(R.string.unjoin);
		mNoSeatLeftInvite = getString(R.string.noSeatLeftInvite);
		mNotInitiatorDelete = getString(R.string.notInitiatorDelete);
		mErrDeleteRide = getString(R.string.errDeleteRide);
		mDeleteRide = getString(R.string.deleteRide);
		mRideFull = getString(R.string.rideFull);
		mRs = getString(R.string.Rs);
		mAcceptRequest = getString(R.string.acceptRequest);
		mErrCancelRequest = getString(R.string.errCancelRequest);
		mAlreadyJoined = getString(R.string.msg78);
		mCancelJoined = getString(R.string.cancelJoined);
		mCancelOffered = getString(R.string.cancelOffered);
		mCancelInvitedReq = getString(R.string.cancelInvitedRequest);
		mErrCancelReq = getString(R.string.errCancelRequest);
		mPastSentRequest = getString(R.string.errPastSentRequest);
		mNoVacantSeats = getString(R.string.noVacantSeats);
		mPoolTypeMismatch = getString(R.string.pooltypeMismatch);
		mNoPersonalInfoJoin = getString(R.string.noPersonalInfoJoin);
		mMsg72 = getString(R.string.msg72);
		mMsg73 = getString(R.string.msg73);
		mMsg75 = getString(R.string.msg75);
		mMsg76 = getString(R.string.msg76);
		mMsg77 = getString(R.string.msg77);
		mMsg78 = getString(R.string.msg78);
		mMsg79 = getString(R.string.msg79);
		mMsg711 = getString(R.string.msg711);

		// The screen is locked to portrait, so rotation never recreates this activity along with
		// its open dialogs.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
		mEml = RAPreferenceManager.getString("email", getApplicationContext());
		String mStrState = RAPreferenceManager.getString("state", getApplicationContext());
		RAPreferenceManager.getString("veh_count",
				getApplicationContext());
		mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
		mGender = RAPreferenceManager.getString("gender", getApplicationContext());
		mShareStatus = RAPreferenceManager.getString("share_mobile", getApplicationContext());
		mNoSignIn  = getString(R.string.noSignIn);

		mDeviceId = RAPreferenceManager.getString("device_id", this);

		// Fall back to the stored FCM token when no device id is saved
		if (mDeviceId != null && mDeviceId.equals("")) {
			FcmTokenSQLController controllert = new FcmTokenSQLController(this);
			mDeviceId = controllert.getTokenData();
		}

		// If the stored state is not a number, the parse error is swallowed and mState keeps its
		// default of 0. In the join flow, 0 counts as below 2, so the user is sent back to
		// MainActivity to fill in personal info.
		if (mStrState != null) {
			try {
				mState = Integer.parseInt(mStrState);
			} catch (Exception e) {
			}
		}

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			mDiscountTotal= extras.getString("discountrpice");
			mNPrice = extras.getString("price");
			// getInt returns 0 when "keySPrice" or "keydetail" is absent.
			mKeyNight = extras.getInt("keySPrice");
			mEml = extras.getString("email");
			mStrData = extras.getString("keyData");
			mPoolId = extras.getString("poolid");
			mOwnerId1 = extras.getString("user_id");
			mKeyOffered = extras.getString("keyoffered");
			key2 = extras.getString("key2");
			mStartDate = extras.getString("stdate");
			mStartTime = extras.getString("sttime");
			mOwnerId = extras.getString("keyOwner");
			mUUserId = extras.getString("userId");
			mKeyNeeded = extras.getString("keyneeded");
			mKeyJoin = extras.getString("keyjoin");
			mKeyUpdate = extras.getString("keyUpdate");
			mKeyJoinedRequest = extras.getString("keyJoinedRequest");
			mKeyNeedPool = extras.getString("keyNeedPool");
			mJoinedMember = extras.getString("joinedMember");
			mComment = extras.getString("comment");
			mRequestType = extras.getString("reqtype");
			String FriendReqType = extras.getString("reqtypef");
			mKeyReceivedRequest = extras.getString("keyReceivedRequest");
			mKeySentRequest = extras.getString("keySentRequest");
			mUserName1 = extras.getString("username");
			mkeyrecvd = extras.getString("keyrecvd");
			mKeyWithVehicleFromJoined = extras.getString("keyWithVehicle");
			offer = extras.getString("key1");
			// needed and key2 both read the same "key2" extra, so they always hold the same value.
			needed = extras.getString("key2");
			joined = extras.getString("key3");
			join = extras.getString("key4");
			mkeyForNewJoined = extras.getString("keyForNewJoined");
			keybookride = extras.getString("TaxiorRidekey");
			mkeyDetail = extras.getInt("keydetail");
			if (FriendReqType != null) {
				// mUserIdF is set only when a "reqtypef" extra is present, and then always to the
				// stored user id, never to an extra.
				mUserIdF = RAPreferenceManager.getString("user_id", getApplicationContext());
			}
			mDOB = RAPreferenceManager.getString("dob", getApplicationContext());
			// This overwrites the owner id read from the "user_id" extra just above. From here on,
			// mOwnerId1 always holds the signed-in user's id.
			mOwnerId1 = RAPreferenceManager.getString("user_id", getApplicationContext());
			mFbId = RAPreferenceManager.getString("fb_id", getApplicationContext());
			mCheckAge = CheckAge(mDOB);
			mAudi2 = extras.getString("audi2");
			// The "CouponCode" extra is stored separately from mCouponCode. The payment intent
			// sends mCouponCode, not this value.
			mPromoTaxiKey = extras.getString("CouponCode");
			/**** DEEP LINKING *****/
			DeepLink_Key = extras.getString("DeepLink_Key");
		}
		View premiumview1 = (View) findViewById(R.id.view1);
		View premiumview2 = (View) findViewById(R.id.view2);
		mView3 = (View) findViewById(R.id.view3);
		mView4 = (View) findViewById(R.id.view4);
		mView5 = (View) findViewById(R.id.view5);
		// All divider views are forced visible here, whatever visibility the layout sets.
		mView5.setVisibility(View.VISIBLE);
		mView4.setVisibility(View.VISIBLE);
		mView3.setVisibility(View.VISIBLE);
		premiumview2.setVisibility(View.VISIBLE);
		premiumview1.setVisibility(View.VISIBLE);
		mTxtComment = (TextView) findViewById(R.id.ride_cmnt);
		commenttxt = (LinearLayout) findViewById(R.id.comment);
		profilePictureView1 = (ProfilePictureView) findViewById(R.id.imageowner1);
		// Both owner images are made non-clickable, and the Facebook picture starts hidden.
		profilePictureView1.setClickable(false);
		profilePictureView1.setVisibility(View.GONE);
		mImgOwner = (ImageView) findViewById(R.id.imageowner);
		mImgOwner.setClickable(false);
		mRelativeTravelwith = (LinearLayout) findViewById(R.id.travelwith);
		travelview = (View) findViewById(R.id.travelview);
		mTxtPoolType = (TextView) findViewById(R.id.owner_pooltype);
		btnMap = (ImageView) findViewById(R.id.owner_poolshowmap);
		mTxtCost = (TextView) findViewById(R.id.cost);
		mTxtOwnerName = (TextView) findViewById(R.id.owner_poolownername);
		mTxtDate = (TextView) findViewById(R.id.owner_stdate);
		owner_sttime = (TextView) findViewById(R.id.owner_sttime);
		mTxtTo = (TextView) findViewById(R.id.owner_destloc);
		mTxtFrom = (TextView) findViewById(R.id.owner_sourceloc);
		mjoin = (Button) findViewById(R.id.btnjoin);
		trip3 = (RelativeLayout) findViewById(R.id.trip3);
		mOffer = (Button) findViewById(R.id.btnoffer);
		mDistance1 = (TextView) findViewById(R.id.distance);
		mDuration1 = (TextView) findViewById(R.id.duration);
		mDistance1_unit = (TextView) findViewById(R.id.distance_unit);
		mCmpnyName = (TextView) findViewById(R.id.ride_scope);
		mViewMember = (LinearLayout) findViewById(R.id.linear10);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		personal = (LinearLayout) findViewById(R.id.personal);
		mBtnShare = (ImageView) findViewById(R.id.sharerides);
		mBtnRiders = (Button) findViewById(R.id.riders);
		mBtnRiders1 = (Button) findViewById(R.id.riders1);
		mBtnInvite = (Button) findViewById(R.id.invite);
		mBtnUpdate = (Button) findViewById(R.id.update);
		mBtnDelete = (Button) findViewById(R.id.delete);
		mBtnAccept = (Button) findViewById(R.id.accept);
		mBtnReject = (Button) findViewById(R.id.reject);
		mBtnUnJoin = (Button) findViewById(R.id.unjoin);
		mBtnCancel = (Button) findViewById(R.id.cancel);
		mBtnPayNow = (Button) findViewById(R.id.btn_payment);
		mBtnCancelSent = (Button) findViewById(R.id.cancelsent);
		mBtnUnJoin1 = (Button) findViewById(R.id.unjoin1);
		mBtnAddVehicle = (Button) findViewById(R.id.btnaddvehicle);

		mTxtVehRegNo = (TextView) findViewById(R.id.owner_vregno);
		mTxtVehName = (TextView) findViewById(R.id.owner_poolvehname);
		mTxtSeatLeft = (TextView) findViewById(R.id.owner_seatleft);
		mSeatLeftText = (TextView) findViewById(R.id.seatLeftText);
		mTaxiType = (TextView) findViewById(R.id.taxi_type);

		mCoupan = (EditText) findViewById(R.id.mCoupan);
		mPromoCode = (TextView) findViewById(R.id.mPromoCode);
		mPromoCodeLayout = (FrameLayout) findViewById(R.id.mFrameLayout2);

		mCodeLayout = (RelativeLayout) findViewById(R.id.mCodeLayout);

		/**** DISABLE PROMOCODE FOR SHARE TAXI ******/
		mPromoCodeLayout.setVisibility(View.GONE);

		// The promo layout is hidden above, so this listener only fires if something makes the
		// layout visible again.
		mPromoCodeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A coupon value other than "0", "null" or empty marks the promo as applied and
				// disables the code layout. Without one, only a matching Code value does the same.
				// Otherwise the coupon dialog opens.
				if (mCouponValue1 != null && !mCouponValue1.equals("null")
						&& !mCouponValue1.equals("")) {
					if (mCouponValue1.equals("0")) {

					} else {
						mPromoCode.setText("  PROMOCODE\n     APPLIED");
						mCodeLayout.setEnabled(false);
						mCodeLayout.setClickable(false);
					}
				}

				else {
					if (Code == 15181) {

						mPromoCode.setText("  PROMOCODE\n     APPLIED");
						mCodeLayout.setEnabled(false);
						mCodeLayout.setClickable(false);

					} else {
						
						mPromoCode.setText("   PROMO CODE");
						showCouponDialog();
					}

				}

			}
		});

		// This repeats the applied-coupon display once at startup, using whatever mCouponValue1
		// holds at this point.
		try {
			if (mCouponValue1 != null && !mCouponValue1.equals("null")
					&& !mCouponValue1.equals("")) {
				if (mCouponValue1.equals("0")) {

				} else {
					mPromoCode.setText("  PROMOCODE\n     APPLIED");
					mCodeLayout.setEnabled(false);
					mCodeLayout.setClickable(false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		mBtnPayNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// The user id is re-read for click tracking. Any failure is swallowed so it
					// never stops the payment screen from opening.
					String mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
					setUserClick(CHTTPAddress.URL_SET_USER_CLICK,
							getString(R.string.redirect_texidetail), mUserId);

				} catch (Exception e) {
				}

				Intent i = new Intent(TaxiDetail.this, Cab_PaymentDetails.class);
				i.putExtra("froml", mSourceLoc);
				i.putExtra("tol", mDestLoc);
				i.putExtra("poolid", mPoolId);
				i.putExtra("distance", mDistance);
				// The distance is always labelled in kilometres, whatever mDistance contains.
				i.putExtra("units", "KM");

				i.putExtra("coupon_id", mCouponId);
				i.putExtra("coupon_code", mCouponCode);
				i.putExtra("coupon_value", mCouponValue);
				i.putExtra("payment_mode", payment_mode);
				i.putExtra("cost_updated", cost_updated);
				i.putExtra("transaction_status", transaction_status);

				// mTxtCost is assigned in onCreate before this listener exists, so the amount
				// normally comes from the displayed cost text, not mDiscuntCost.
				if (mTxtCost != null) {
					i.putExtra("amt", mTxtCost.getText().toString());
				} else {

					i.putExtra("amt", mDiscuntCost);
				}

				startActivity(i);

			}
		});
		
		btnMap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					Intent intent1 = new Intent(TaxiDetail.this, ShowMap.class);
					// The map Uri uses the raw coordinate doubles, so their default string form
					// goes into saddr and daddr.
					Uri uri = Uri.parse("http://maps.google.com/maps?" + "saddr="
							+ mSrcLat + "," + mSrcLon + "&daddr=" + mDestLat
							+ "," + mDestLon);

					intent1.setAction(Intent.ACTION_VIEW);
					intent1.setData(uri);
					// setClassName replaces the ShowMap component given in the constructor, so
					// this intent targets the Maps activity. The extras below travel to that
					// activity.
					intent1.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					intent1.putExtra("email", mEml);
					intent1.putExtra("fb_id", mFbId);
					intent1.putExtra("sourcelat", mSrcLat);
					intent1.putExtra("sourcelon", mSrcLon);
					intent1.putExtra("destlat", mDestLat);
					intent1.putExtra("destlon", mDestLon);
					// Request code 0 is passed, and any result for it arrives in onActivityResult.
					startActivityForResult(intent1, 0); 
				}

			}
		});

		mBtnInvite.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					String.valueOf(mseatLeft);

					// Invite is refused when the start is at or before cal, or at or before
					// mincal. The message texts for the two cutoffs differ only in wording.
					if (cal2.before(cal)) {
						final String mMessage = "SORRY! You can't invite,as ride has already started";
						showDialogBox1(mMessage, 0);
					}

					else if (cal2.equals(cal)) {
						final String mMessage = "SORRY! You can't invite,as ride has already started";
						showDialogBox1(mMessage, 0);
					}

					else if (cal2.equals(mincal)) {
						final String mMessage = "SORRY! You cannot invite anyone for shared taxi within 2 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox1(mMessage, 0);
					} else if (cal2.before(mincal)) {
						final String mMessage = "SORRY! You cannot invite anyone for shared taxi within 2 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox1(mMessage, 0);
					} else {
						// This is a string comparison against "0", so a value like "00" passes to
						// the invite dialog.
						if (mSeatLeft.equals("0")) {
							showDialogBox(mNoSeatLeftInvite, 0);
						} else {

							showInviteDialog();

							Intent intent = new Intent().setClass(TaxiDetail.this, Invite.class);
							intent.putExtra("poolid", mPoolId);
							intent.putExtra("keyTaxi", "1");
						}
					}
					
				}

			}

		});

		mjoin.setOnClickListener(new OnClickListener() {
			private String reqcapacity;
			private String mKey;

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {

					// The join cutoff treats a start time exactly equal to mincal as blocked. Only
					// a start strictly after mincal reaches the seat check.
					if (cal2.before(mincal)) {
						final String mMessage = "SORRY! You cannot join shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox(mMessage, 0);
					} else if (cal2.equals(mincal)) {
						final String mMessage = "SORRY! You cannot join shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox(mMessage, 0);
					} else {
						// mSeatLeft must be a numeric string here. A null or non-numeric value
						// throws NumberFormatException before any dialog is shown.
						if (Integer.parseInt(mSeatLeft) == 0)
							showDialogBox(mNoVacantSeats, 0);
						else {

							// A non-null keyNeedPool extra takes this path before the sign-in and
							// personal-info checks below, so those checks never apply to it.
							if (mKeyNeedPool != null) {

								if (mShareStatus != null && mShareStatus.trim().equals("1")) {

									cd1 = new ConnectionDetector(getApplicationContext());
									isInternetPresent1 = cd1
											.isConnectingToInternet();
									if (!isInternetPresent1) {
										alertInternet();
									} else {

										// This pool-type check is case-sensitive and only matches
										// "M" or "F". The check after the phone-sharing consent
										// also accepts "Male"/"Female" in any case. Keep both in
										// mind if gender values change. A null mGender throws
										// here.
										if ((mGender.equals("M") && mPoolType
												.equals("F"))
												|| (mGender.equals("F") && mPoolType
														.equals("M"))) {

											/********** Toast Message Start **************/
											final String mMessage = mPoolTypeMismatch
													+ " "
													+ pooltype
													+ " Travel with.";
											showToastMessage(mMessage, 0);
											/********** Toast Message End ****************/

											Intent intent = new Intent(
													TaxiDetail.this,
													MainActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent.putExtra("keyName", mEml);
											intent.putExtra("fbid", mFbId);
											intent.putExtra("deviceId",
													mDeviceId);
											startActivity(intent);
											finish();

										} else {
											mKey = "yes";
											reqcapacity = "1";
											mVehRegType = null;
											mCost = "0";
											mCostType = "";
											
											pDialog = new ProgressDialog(TaxiDetail.this);
											pDialog.setMessage("Sending...");
											pDialog.setIndeterminate(false);
											pDialog.setCancelable(true);
											pDialog.show();
											/** For Progressbar **/
											Thread thread = new Thread(
													new Runnable() {

														public void run() {

															// isFinishing is checked once before the one-second
															// sleep. The activity can still finish during the
															// sleep, and the dialog is then built on a finishing
															// activity.
															if (!TaxiDetail.this.isFinishing()) {
																loadFeed();
																runOnUiThread(new Runnable() {

																	@Override
																	public void run() {
																		LayoutInflater factory = LayoutInflater
																				.from(getApplicationContext());
																		final View textEntryView = factory
																				.inflate(
																						R.layout.custom_join,
																						null);
																		// This copy builds the dialog with the application
																		// context and leaves the progress dialog open until
																		// Submit or Cancel. The copies in the
																		// non-keyNeedPool branch use TaxiDetail.this and
																		// dismiss the progress dialog before showing the
																		// form.
																		final AlertDialog alert6 = new AlertDialog.Builder(
																				getApplicationContext())
																				.create();
																		alert6.setView(textEntryView);
																		alert6.setTitle("Please Provide Additional info.");

																		TextView btnSubmit = (TextView) textEntryView
																				.findViewById(R.id.dialogButtonYes);
																		TextView btnCancel = (TextView) textEntryView
																				.findViewById(R.id.dialogButtonNo);
																		LinearLayout uLayout = (LinearLayout) textEntryView
																				.findViewById(R.id.title);
																		uLayout.setVisibility(View.GONE);
																		joiningpoint = (EditText) textEntryView
																				.findViewById(R.id.joiningpoint);
																		droppoint = (EditText) textEntryView
																				.findViewById(R.id.droppoint);
																		editresn = (EditText) textEntryView
																				.findViewById(R.id.edtreason);
																		
																		// Which field is shown depends on detail.DesId()
																		// matching a fixed value. Only one of joining point
																		// or drop point is visible at a time.
																		if (detail.DesId().equals("1281")) {
																			joiningpoint.setVisibility(View.VISIBLE);
																			droppoint.setVisibility(View.GONE);
																		}
																		else {
																			joiningpoint.setVisibility(View.GONE);
																			droppoint.setVisibility(View.VISIBLE);
																		}

																		btnSubmit
																				.setOnClickListener(new OnClickListener() {
																					public void onClick(
																							View v) {
																						// The progress dialog created before the worker
																						// thread is closed here, when the user submits the
																						// extra-info form.
																						pDialog.dismiss();

																						// This submit sends no joinpt, droppt or resn
																						// extras, unlike the other three copies of the form.
																						// The service receives whatever it defaults to for
																						// those keys.
																						Intent intent = new Intent(
																								TaxiDetail.this, 
																								SandTaxiJoinRequestService.class);
																						intent.putExtra(
																								"email",
																								mEml);
																						intent.putExtra(
																								"fbid",
																								mFbId);
																						intent.putExtra(
																								"url",
																								TaxiJoinRequest);
																						intent.putExtra(
																								"poolid",
																								mPoolId);
																						intent.putExtra(
																								"key",
																								mKey);
																						intent.putExtra(
																								"vehregtype",
																								mVehRegType);
																						intent.putExtra(
																								"pcost",
																								mPayCost);
																						intent.putExtra(
																								"cost_main",
																								mCostMain);
																						// costtype is always sent as "PR", regardless of the
																						// mCostType set to "" above.
																						intent.putExtra(
																								"costtype",
																								"PR");
																						intent.putExtra(
																								"user_id",
																								mUserId);
																						intent.putExtra(
																								"poolcatgry",
																								mOfferId);
																						// The join request goes through
																						// SandTaxiJoinRequestService. The service, not this
																						// activity, reports the outcome.
																						alert6.dismiss();
																						getApplicationContext()
																								.startService(
																										intent);

																					}
																				});

																		btnCancel
																				.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(
																							View v) {
																						pDialog.dismiss();
																						alert6.dismiss();
																					}
																				});

																		alert6.show();

																	}
																});
															}
														}

														// Pauses the worker for one second before the form
														// dialog is posted to the UI thread. Interruption
														// and OutOfMemoryError are ignored, and the wait
														// simply ends early.
														private void loadFeed() {
															try {
																Thread.currentThread();
																Thread.sleep(1000);
															} catch (InterruptedException e) {
															} catch (OutOfMemoryError e) {
															}
														}
													});

											thread.start();

										}
									}
								} else {

									final Dialog dialog = new Dialog(
											TaxiDetail.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.custom);
									TextView text = (TextView) dialog
											.findViewById(R.id.text);
									text.setText("Your Mobile Number will be shared with other potential members. Would you like to join in this ride?");

									TextView dialogButtonYes = (TextView) dialog
											.findViewById(R.id.dialogButtonYes);
									TextView dialogButtonno = (TextView) dialog
											.findViewById(R.id.dialogButtonNo);
									dialogButtonYes
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													// This dismisses the progress dialog from an earlier
													// flow, if there was one. pDialog has to be non-null
													// here or the click throws.
													pDialog.dismiss();

													cd1 = new ConnectionDetector(
															TaxiDetail.this);
													isInternetPresent1 = cd1
															.isConnectingToInternet();
													if (!isInternetPresent1) {

														alertInternet();
													} else {
														dialog.dismiss();
														try {
															// Stores the user's consent to share their mobile
															// number before the join proceeds. The network and
															// state exceptions are logged, and the flow
															// continues either way.
															setPersonalJSONData(
																	mEml,
																	mFbId,
																	mUserId);

														} catch (NullPointerException e) {
															e.printStackTrace();
														} catch (UnknownHostException e) {
															e.printStackTrace();
														} catch (IllegalStateException e) {
															e.printStackTrace();
														} catch (ClientProtocolException e) {
															e.printStackTrace();
														} catch (OutOfMemoryError o) {
														}

														// The pool-type test is repeated after consent
														// because the user's gender may be stored as a full
														// word. Both "M"/"Male" and "F"/"Female" are matched
														// case-insensitively here.
														if (((mGender.equalsIgnoreCase("M") || mGender
																.equalsIgnoreCase("Male")) && mPoolType
																.equals("F"))
																|| ((mGender
																		.equalsIgnoreCase("F") || mGender
																		.equalsIgnoreCase("Female")) && mPoolType
																		.equals("M"))) {

															/********** Toast Message Start **************/
															final String mMessage = mPoolTypeMismatch
																	+ " "
																	+ pooltype
																	+ " Travel with.";
															showToastMessage(
																	mMessage, 0);
															/********** Toast Message End ****************/
															dialog.dismiss();
															Intent intent = new Intent(
																	TaxiDetail.this,
																	MainActivity.class);
															intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
															intent.putExtra(
																	"keyName",
																	mEml);
															intent.putExtra(
																	"fbid",
																	mFbId);
															intent.putExtra(
																	"deviceId",
																	mDeviceId);
															startActivity(intent);
															finish();

														} else {
															dialog.dismiss();
															mKey = "yes";
															reqcapacity = "1";
															mVehRegType = null;
															mCost = "0";
															mCostType = "";

															// A fresh progress dialog replaces any earlier one.
															// Later dismiss calls act only on this newest
															// instance.
															pDialog = new ProgressDialog(TaxiDetail.this);
															pDialog.setMessage("Sending...");
															pDialog.setIndeterminate(false);
															pDialog.setCancelable(true);
															pDialog.show();
															/** For Progressbar **/
															Thread thread = new Thread(
																	new Runnable() {

																		public void run() {

																			if (!TaxiDetail.this.isFinishing()) {
																				loadFeed();
																				runOnUiThread(new Runnable() {

																					@Override
																					public void run() {
																						LayoutInflater factory = LayoutInflater
																								.from(getApplicationContext());
																						final View textEntryView = factory
																								.inflate(
																										R.layout.custom_join,
																										null);
																						final AlertDialog alert6 = new AlertDialog.Builder(
																								getApplicationContext())
																								.create();
																						alert6.setView(textEntryView);
																						alert6.setTitle("Please Provide Additional info.");

																						TextView btnSubmit = (TextView) textEntryView
																								.findViewById(R.id.dialogButtonYes);
																						TextView btnCancel = (TextView) textEntryView
																								.findViewById(R.id.dialogButtonNo);
																						LinearLayout uLayout = (LinearLayout) textEntryView
																								.findViewById(R.id.title);
																						uLayout.setVisibility(View.GONE);
																						joiningpoint = (EditText) textEntryView
																								.findViewById(R.id.joiningpoint);
																						droppoint = (EditText) textEntryView
																								.findViewById(R.id.droppoint);
																						editresn = (EditText) textEntryView
																								.findViewById(R.id.edtreason);
																						
																						if (detail.DesId().equals("1281")) {
																							joiningpoint.setVisibility(View.VISIBLE);
																							droppoint.setVisibility(View.GONE);
																						}
																						else  {
																							joiningpoint.setVisibility(View.GONE);
																							droppoint.setVisibility(View.VISIBLE);
																						}
																						btnSubmit
																								.setOnClickListener(new OnClickListener() {
																									// The form values are read at the moment of submit,
																									// so empty fields are sent as empty strings, not
																									// null.
																									String mJoiningPt,
																											mDropPt,
																											mJoinResn;

																									public void onClick(
																											View v) {
																										pDialog.dismiss();

																										mJoiningPt = joiningpoint
																												.getText()
																												.toString();
																										mDropPt = droppoint
																												.getText()
																												.toString();
																										mJoinResn = editresn
																												.getText()
																												.toString();

																										Intent intent = new Intent(
																												getApplicationContext(),
																												SandTaxiJoinRequestService.class);
																										intent.putExtra(
																												"email",
																												mEml);
																										intent.putExtra(
																												"fbid",
																												mFbId);
																										intent.putExtra(
																												"url",
																												TaxiJoinRequest);
																										intent.putExtra(
																												"poolid",
																												mPoolId);
																										intent.putExtra(
																												"key",
																												mKey);
																										intent.putExtra(
																												"vehregtype",
																												mVehRegType);
																										intent.putExtra(
																												"pcost",
																												mPayCost);
																										intent.putExtra(
																												"cost_main",
																												mCostMain);
																										intent.putExtra(
																												"costtype",
																												"PR");
																										intent.putExtra(
																												"joinpt",
																												mJoiningPt);
																										intent.putExtra(
																												"droppt",
																												mDropPt);
																										intent.putExtra(
																												"resn",
																												mJoinResn);

																										intent.putExtra(
																												"user_id",
																												mUserId);
																										intent.putExtra(
																												"poolcatgry",
																												mOfferId);
																										alert6.dismiss();
																										getApplicationContext()
																												.startService(
																														intent);

																									}
																								});

																						btnCancel
																								.setOnClickListener(new OnClickListener() {
																									@Override
																									public void onClick(
																											View v) {
																										pDialog.dismiss();
																										alert6.dismiss();
																									}
																								});

																						alert6.show();

																					}
																				});
																			}
																		}

																		private void loadFeed() {
																			try {
																				Thread.currentThread();
																				Thread.sleep(1000);
																			} catch (InterruptedException e) {
																			} catch (OutOfMemoryError e) {
																			}
																		}
																	});

															thread.start();

														}
													}
												}
											});

									dialogButtonno
											.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													cd1 = new ConnectionDetector(
															TaxiDetail.this);
													isInternetPresent1 = cd1
															.isConnectingToInternet();
													if (!isInternetPresent1) {
														alertInternet();
													} else {
														// pDialog must already exist here, because dismiss
														// is called on it before the decline is posted.
														pDialog.dismiss();

														dialog.dismiss();
														mVehRegType = null;
														mCost = "0";
														mCostType = "";
														
														// Declining to share the number still posts a
														// pending request, with key "no", a null vehicle
														// type and zero cost.
														postDataSearch(
																"PendRequest",
																mPoolId, "no",
																mEml, mFbId,
																mVehRegType,
																mCost, mCostType);
														// finish is called both before and after
														// startActivity. The second call has no further
														// effect on an activity that is already finishing.
														dialog.dismiss();
														finish();
														Intent intent = new Intent(
																TaxiDetail.this,
																MainActivity.class);
														intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
														intent.putExtra(
																"keyName", mEml);
														intent.putExtra("fbid",
																mFbId);
														intent.putExtra(
																"deviceId",
																mDeviceId);
														startActivity(intent);

														finish();
													}
												}
											});

									dialog.show();
								}

							}
							else if (mEml == null && mFbId == null) {
								showDialogBox(mNoSignIn, 0);
								finish();
							}
							else if (mState < 2) {
								showToastMessage(mNoPersonalInfoJoin, 0);
								Intent intent = new Intent(TaxiDetail.this,
										MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("keyName", mEml);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("keyData", mStrData);
								intent.putExtra("deviceId", mDeviceId);
								intent.putExtra("poolid", mPoolId);
								intent.putExtra("Name", mName);
								intent.putExtra("keySourceLoc", mSourceLoc);
								intent.putExtra("keyDestLoc", mDestLoc);
								intent.putExtra("keyDate", mStartDate);
								intent.putExtra("keyTime", mStartTime);
								intent.putExtra("keyPoolType", mPoolType);
								intent.putExtra("keySourceLat", mSrcLat);
								intent.putExtra("keySourceLon", mSrcLon);
								intent.putExtra("keyDestLat", mDestLat);
								intent.putExtra("keyDestLon", mDestLon);
								intent.putExtra("ownerid", mOwnerId);
								intent.putExtra("keyGender", mOwnerGender);
								intent.putExtra("keyNeedPool", "keyNeedPool");
								intent.putExtra("cost", mCost);
								intent.putExtra("costType", mCostType);
								intent.putExtra("joinedMember", mJoinedMember);
								startActivity(intent);
								finish();
							}
							else {
								if (mShareStatus != null
										&& mShareStatus.trim().equals("1")) { 

									cd1 = new ConnectionDetector(
											getApplicationContext());
									isInternetPresent1 = cd1
											.isConnectingToInternet();
									if (!isInternetPresent1) {
										alertInternet();
									} else {

										// Gender is re-read from preferences so that a profile
										// change made since onCreate is used for the pool-type
										// check.
										mGender = RAPreferenceManager.getString("gender", getApplicationContext());
										if ((mGender.equals("M") && mPoolType
												.equals("F"))
												|| (mGender.equals("F") && mPoolType
														.equals("M"))) {

											/********** Toast Message Start **************/
											final String mMessage = mPoolTypeMismatch
													+ " "
													+ pooltype
													+ " Travel with.";
											showToastMessage(mMessage, 0);
											/********** Toast Message End ****************/

											Intent intent = new Intent(
													TaxiDetail.this,
													MainActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent.putExtra("keyName", mEml);
											intent.putExtra("fbid", mFbId);
											intent.putExtra("deviceId",
													mDeviceId);
											startActivity(intent);
											finish();

										} else {
											mKey = "yes";
											mVehRegType = null;
											mCost = "0";
											reqcapacity = "1";
											mCostType = "";
											pDialog = new ProgressDialog(
													TaxiDetail.this);
											pDialog.setMessage("Sending...");
											pDialog.setIndeterminate(false);
											pDialog.setCancelable(true);
											pDialog.show();
											/** For Progressbar **/
											Thread thread = new Thread(
													new Runnable() {

														public void run() {

															if (!TaxiDetail.this.isFinishing()) {
																loadFeed();
																runOnUiThread(new Runnable() {

																	@Override
																	public void run() {
																		// Here the progress dialog closes as soon as the
																		// form appears. The later dismiss calls in Submit
																		// and Cancel act on an already closed dialog.
																		pDialog.dismiss();
																		LayoutInflater factory = LayoutInflater
																				.from(TaxiDetail.this);
																		final View textEntryView = factory
																				.inflate(
																						R.layout.custom_join,
																						null);
																		// The form dialog is tied to the activity window,
																		// not the application context.
																		final AlertDialog alert6 = new AlertDialog.Builder(
																				TaxiDetail.this)
																				.create();
																		alert6.setView(textEntryView);
																		alert6.setTitle("Please Provide Additional info.");

																		TextView btnSubmit = (TextView) textEntryView
																				.findViewById(R.id.dialogButtonYes);
																		TextView btnCancel = (TextView) textEntryView
																				.findViewById(R.id.dialogButtonNo);
																		LinearLayout uLayout = (LinearLayout) textEntryView
																				.findViewById(R.id.title);
																		uLayout.setVisibility(View.GONE);
																		joiningpoint = (EditText) textEntryView
																				.findViewById(R.id.joiningpoint);
																		droppoint = (EditText) textEntryView
																				.findViewById(R.id.droppoint);
																		editresn = (EditText) textEntryView
																				.findViewById(R.id.edtreason);
																		if (detail.DesId().equals("1281")) {
																			joiningpoint.setVisibility(View.VISIBLE);
																			droppoint.setVisibility(View.GONE);
																		}
																		else {
																			joiningpoint.setVisibility(View.GONE);
																			droppoint.setVisibility(View.VISIBLE);
																		}

																		btnSubmit
																				.setOnClickListener(new OnClickListener() {
																					String mJoiningPt,
																							mDropPt,
																							mJoinResn;

																					public void onClick(
																							View v) {
																						pDialog.dismiss();

																						mJoiningPt = joiningpoint
																								.getText()
																								.toString();
																						mDropPt = droppoint
																								.getText()
																								.toString();
																						mJoinResn = editresn
																								.getText()
																								.toString();

																						Intent intent = new Intent(
																								getApplicationContext(),
																								SandTaxiJoinRequestService.class);
																						intent.putExtra(
																								"email",
																								mEml);
																						intent.putExtra(
																								"fbid",
																								mFbId);
																						intent.putExtra(
																								"url",
																								TaxiJoinRequest);
																						intent.putExtra(
																								"poolid",
																								mPoolId);
																						intent.putExtra(
																								"key",
																								mKey);
																						intent.putExtra(
																								"vehregtype",
																								mVehRegType);
																						intent.putExtra(
																								"pcost",
																								mPayCost);
																						intent.putExtra(
																								"cost_main",
																								mCostMain);
																						intent.putExtra(
																								"costtype",
																								"PR");
																						intent.putExtra(
																								"joinpt",
																								mJoiningPt);
																						intent.putExtra(
																								"droppt",
																								mDropPt);
																						intent.putExtra(
																								"resn",
																								mJoinResn);

																						intent.putExtra(
																								"user_id",
																								mUserId);
																						intent.putExtra(
																								"poolcatgry",
																								mOfferId);
																						alert6.dismiss();
																						getApplicationContext()
																								.startService(
																										intent);

																					}
																				});

																		btnCancel
																				.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(
																							View v) {
																						pDialog.dismiss();
																						alert6.dismiss();
																					}
																				});

																		alert6.show();

																	}
																});
															}
														}

														private void loadFeed() {
															try {
																Thread.currentThread();
																Thread.sleep(1000);
															} catch (InterruptedException e) {
															} catch (OutOfMemoryError e) {
															}
														}
													});

											thread.start();

										}
									}
								} else {
									final Dialog dialog = new Dialog(
											TaxiDetail.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.custom);
									TextView text = (TextView) dialog
											.findViewById(R.id.text);
									text.setText("Your Mobile Number will be shared with other potential members. Would you like to join in this ride?");

									TextView dialogButtonYes = (TextView) dialog
											.findViewById(R.id.dialogButtonYes);
									TextView dialogButtonno = (TextView) dialog
											.findViewById(R.id.dialogButtonNo);
									dialogButtonYes
											.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													cd1 = new ConnectionDetector(
															getApplicationContext());
													isInternetPresent1 = cd1
															.isConnectingToInternet();
													if (!isInternetPresent1) {
														alertInternet();
													} else {
														dialog.dismiss();
														try {
															setPersonalJSONData(
																	mEml,
																	mFbId,
																	mUserId);

														} catch (NullPointerException e) {
															e.printStackTrace();
														} catch (UnknownHostException e) {
															e.printStackTrace();
														} catch (IllegalStateException e) {
															e.printStackTrace();
														} catch (ClientProtocolException e) {
															e.printStackTrace();
														} catch (OutOfMemoryError o) {
														}
														// Gender is re-read after setPersonalJSONData, so
														// the check uses the stored value as it is at that
														// moment.
														mGender = RAPreferenceManager.getString("gender", getApplicationContext());
														if (((mGender.equalsIgnoreCase("M") || mGender
																.equalsIgnoreCase("Male")) && mPoolType
																.equals("F"))
																|| ((mGender
																		.equalsIgnoreCase("F") || mGender
																		.equalsIgnoreCase("Female")) && mPoolType
																		.equals("M"))) {

															/********** Toast Message Start **************/
															final String mMessage = mPoolTypeMismatch
																	+ " "
																	+ pooltype
																	+ " Travel with.";
															showToastMessage(
																	mMessage, 0);
															/********** Toast Message End ****************/
															dialog.dismiss();
															Intent intent = new Intent(
																	TaxiDetail.this,
																	MainActivity.class);
															intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
															intent.putExtra(
																	"keyName",
																	mEml);
															intent.putExtra(
																	"fbid",
																	mFbId);
															intent.putExtra(
																	"deviceId",
																	mDeviceId);
															startActivity(intent);
															finish();

														} else {
															dialog.dismiss();
															mKey = "yes";
															reqcapacity = "1";
															mVehRegType = null;
															mCost = "0";
															mCostType = "";

															pDialog = new ProgressDialog(
																	TaxiDetail.this);
															pDialog.setMessage("Sending...");
															pDialog.setIndeterminate(false);
															pDialog.setCancelable(true);
															pDialog.show();
															/** For Progressbar **/
															Thread thread = new Thread(
																	new Runnable() {

																		public void run() {

																			if (!TaxiDetail.this.isFinishing()) {
																				loadFeed();
																				runOnUiThread(new Runnable() {

																					@Override
																					public void run() {
																						pDialog.dismiss();
																						LayoutInflater factory = LayoutInflater
																								.from(TaxiDetail.this);
																						final View textEntryView = factory
																								.inflate(
																										R.layout.custom_join,
																										null);
																						final AlertDialog alert6 = new AlertDialog.Builder(
																								TaxiDetail.this)
																								.create();
																						alert6.setView(textEntryView);
																						alert6.setTitle("Please Provide Additional info.");

																						TextView btnSubmit = (TextView) textEntryView
																								.findViewById(R.id.dialogButtonYes);
																						TextView btnCancel = (TextView) textEntryView
																								.findViewById(R.id.dialogButtonNo);
																						LinearLayout uLayout = (LinearLayout) textEntryView
																								.findViewById(R.id.title);
																						uLayout.setVisibility(View.GONE);
																						joiningpoint = (EditText) textEntryView
																								.findViewById(R.id.joiningpoint);
																						droppoint = (EditText) textEntryView
																								.findViewById(R.id.droppoint);
																						editresn = (EditText) textEntryView
																								.findViewById(R.id.edtreason);
																						if (detail.DesId().equals("1281")) {
																							joiningpoint.setVisibility(View.VISIBLE);
																							droppoint.setVisibility(View.GONE);
																						}
																						else {
																							joiningpoint.setVisibility(View.GONE);
																							droppoint.setVisibility(View.VISIBLE);
																						}

																						btnSubmit
																								.setOnClickListener(new OnClickListener() {
																									String mJoiningPt,
																											mDropPt,
																											mJoinResn;

																									public void onClick(
																											View v) {
																										pDialog.dismiss();
																										mJoiningPt = joiningpoint
																												.getText()
																												.toString();
																										mDropPt = droppoint
																												.getText()
																												.toString();
																										mJoinResn = editresn
																												.getText()
																												.toString();
																										Intent intent = new Intent(
																												getApplicationContext(),
																												SandTaxiJoinRequestService.class);
																										intent.putExtra(
																												"email",
																												mEml);
																										intent.putExtra(
																												"fbid",
																												mFbId);
																										intent.putExtra(
																												"url",
																												TaxiJoinRequest);
																										intent.putExtra(
																												"poolid",
																												mPoolId);
																										intent.putExtra(
																												"key",
																												mKey);
																										intent.putExtra(
																												"vehregtype",
																												mVehRegType);

																										intent.putExtra(
																												"pcost",
																												mPayCost);
																										intent.putExtra(
																												"cost_main",
																												mCostMain);
																										intent.putExtra(
																												"costtype",
																												"PR");
																										intent.putExtra(
																												"joinpt",
																												mJoiningPt);
																										intent.putExtra(
																												"droppt",
																												mDropPt);
																										intent.putExtra(
																												"resn",
																												mJoinResn);

																										intent.putExtra(
																												"user_id",
																												mUserId);

																										intent.putExtra(
																												"poolcatgry",
																												mOfferId);
																										alert6.dismiss();
																										getApplicationContext()
																												.startService(
																														intent);

																									}
																								});
																						btnCancel
																								.setOnClickListener(new OnClickListener() {
																									@Override
																									public void onClick(
																											View v) {
																										pDialog.dismiss();
																										alert6.dismiss();
																									}
																								});

																						alert6.show();

																					}
																				});
																			}
																		}

																		private void loadFeed() {
																			try {
																				Thread.currentThread();
																				Thread.sleep(1000);
																			} catch (InterruptedException e) {
																			} catch (OutOfMemoryError e) {
																			}
																		}
																	});

															thread.start();

														}
													}
												}
											});

									dialogButtonno
											.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													cd1 = new ConnectionDetector(
															getApplicationContext());
													isInternetPresent1 = cd1
															.isConnectingToInternet();
													if (!isInternetPresent1) {

														alertInternet();
													} else {
														dialog.dismiss();
														mVehRegType = null;
														mCost = "0";
														mCostType = "";
														// In this branch, declining still posts the pending
														// request but stays on this screen, unlike the
														// keyNeedPool branch, which finishes.
														postDataSearch(
																"PendRequest",
																mPoolId, "no",
																mEml, mFbId,
																mVehRegType,
																mCost, mCostType);
													}
												}
											});

									dialog.show();

								}

							}
						}
					}
					
				}
			}
		});

		mBtnDelete.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					// Delete is offered only when ridetype is null, "N" or "O". Any other ride
					// type gets the not-initiator message.
					if (ridetype == null || ridetype.equals("N") || ridetype.equals("O")) {
						dialog = new Dialog(TaxiDetail.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to delete this ride?");
						dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(
										getApplicationContext());
								isInternetPresent1 = cd1
										.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
									pDialog = new ProgressDialog(TaxiDetail.this);
									pDialog.setMessage("Sending...");
									pDialog.setIndeterminate(false);
									pDialog.setCancelable(true);
									pDialog.show();
									Thread thread = new Thread(

											new Runnable() {

												public void run() {

													if (!TaxiDetail.this.isFinishing()) {

														loadFeed();
														runOnUiThread(new Runnable() {

															@Override
															public void run() {

																// The delete itself runs in RideDetailServices. The
																// "deletekey" extra marks this as a delete call for
																// that service.
																Intent intent = new Intent(TaxiDetail.this,
																		RideDetailServices.class);
																intent.putExtra(
																		"poolid",
																		mPoolId);
																intent.putExtra(
																		"url",
																		DeletePool);
																intent.putExtra(
																		"deletekey",
																		"key");
																startService(intent);
															}
														});
													}
												}
												private void loadFeed() {

													try {
														Thread.currentThread();
														Thread.sleep(1000);

													} catch (InterruptedException e) {

													} catch (OutOfMemoryError e) {

													}
												}
											});
									thread.start();
								}
							}
						});
						dialogButtonno.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}
							}
						});
						dialog.show();
					} else {
						final String mMessage = mNotInitiatorDelete;
						showDialogBox(mMessage, 0);
					}

				}

			}
		});

		mBtnAccept.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					// Accept is refused when the start time is at or before cal. It is also
					// refused when the start time is at or before mincal. Only a start after both
					// reaches the seat check.
					if (cal2.before(cal)) {
						final String mMessage = "SORRY! You can't accept,as ride has already started";
						showDialogBox1(mMessage, 0);
					}

					else if (cal2.equals(cal)) {
						final String mMessage = "SORRY! You can't accept,as ride has already started";
						showDialogBox1(mMessage, 0);
					}

					else if (cal2.equals(mincal)) {
						final String mMessage = "SORRY! You cannot accept anyone for shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox1(mMessage, 0);
					} else if (cal2.before(mincal)) {
						final String mMessage = "SORRY! You cannot accept anyone for shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox1(mMessage, 0);
					} else {
						// The seat count is parsed again on each tap, so it reflects the current
						// mSeatLeft, not an earlier parse.
						mseatLeft = Integer.parseInt(mSeatLeft);
						if (mseatLeft == 0) {
							showDialogBox(mRideFull, 0);
						} else {
							final Dialog dialog = new Dialog(TaxiDetail.this);

							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

							dialog.setContentView(R.layout.custom);

							TextView text = (TextView) dialog.findViewById(R.id.text);

							text.setText("Would you like to accept your received request?");
							TextView btnSubmit = (TextView) dialog.findViewById(R.id.dialogButtonYes);
							TextView btnCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);
							btnSubmit.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									cd1 = new ConnectionDetector(
											getApplicationContext());
									isInternetPresent1 = cd1
											.isConnectingToInternet();
									if (!isInternetPresent1) {
										alertInternet();
									} else {
										dialog.dismiss();
										pDialog = new ProgressDialog(
												TaxiDetail.this);
										pDialog.setMessage("Sending...");
										pDialog.setIndeterminate(false);
										pDialog.setCancelable(true);
										pDialog.show();

										Intent intent = new Intent(
												TaxiDetail.this,
												TaxiAcceptRequestService.class);
										intent.putExtra("url",
												TaxiAcceptRequest);
										intent.putExtra("poolid", mPoolId);
										intent.putExtra("userid", mUserId);
										intent.putExtra("cost_main", mCostMain);
										intent.putExtra("pcost", "");
										// The same TaxiAcceptRequestService handles both accept
										// and reject. The url and the taxikey value decide which
										// one is performed.
										intent.putExtra("taxikey", "taxiAccept");
										startService(intent);
										// The progress dialog is dismissed right after the service
										// starts, not when the service finishes. Any result comes
										// from the service.
										pDialog.dismiss();

									}
								}
							});

							btnCancel.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									cd1 = new ConnectionDetector(
											getApplicationContext());
									isInternetPresent1 = cd1
											.isConnectingToInternet();
									if (!isInternetPresent1) {
										alertInternet();
									} else {
										dialog.dismiss();
									}
								}
							});

							dialog.show();
						}
					}
				}
			}
		});

		mBtnReject.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {

					if (cal2.before(cal)) {
						final String mMessage = "SORRY! You can't reject,as ride has already started";
						showDialogBox1(mMessage, 0);
					}

					else if (cal2.equals(cal)) {
						final String mMessage = "SORRY! You can't reject,as ride has already started";
						showDialogBox1(mMessage, 0);
					}

					else if (cal2.equals(mincal)) {
						final String mMessage = "SORRY! You cannot reject anyone for shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox1(mMessage, 0);
					} else if (cal2.before(mincal)) {
						final String mMessage = "SORRY! You cannot reject anyone for shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox1(mMessage, 0);
					} else {
						final Dialog dialog = new Dialog(TaxiDetail.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						TextView text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to reject this request?");
						TextView btnSubmit = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						TextView btnCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						btnSubmit.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								cd1 = new ConnectionDetector(
										getApplicationContext());
								isInternetPresent1 = cd1
										.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
									pDialog = new ProgressDialog(TaxiDetail.this);
									pDialog.setMessage("Sending...");
									pDialog.setIndeterminate(false);
									pDialog.setCancelable(true);
									pDialog.show();
									// Reject shares the accept service and extras. Only the url
									// and taxikey differ from the accept call.
									Intent intent = new Intent(TaxiDetail.this,TaxiAcceptRequestService.class);
									intent.putExtra("url",TaxirRejectRequest);
									intent.putExtra("poolid", mPoolId);
									intent.putExtra("userid", mUserId);
									intent.putExtra("cost_main", mCostMain);
									intent.putExtra("pcost", "");
									intent.putExtra("taxikey", "taxiReject");
									startService(intent);
									pDialog.dismiss();

								}
							}
						});
						btnCancel.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(
										getApplicationContext());
								isInternetPresent1 = cd1
										.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}
							}
						});

						dialog.show();
					}

				}
			}
		});

		mBtnShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {

					// The sharer's name is read fresh from preferences on each tap, overwriting
					// the "username" extra read in onCreate.
					mUserName1 = RAPreferenceManager.getString("full_name",getApplicationContext());
					try {

						// The branches are chosen by which key extras are present. The first two
						// put mOwnerName in the subject, and the others put the sharer's own name
						// there.
						if (offer != null && needed == null && joined == null) {
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_SEND);
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,"CarPool: " + mOwnerName+ " Sharing Taxi Ride.\n");
							intent.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"Hi, \n"
											+ mUserName1
											+ " sharing you to join the taxi ride"
											+ "\nFrom:" + mSourceLoc
											+ "\nTo: " + mDestLoc + "\n"
											+ mStartDate + "/" + mStartTime
											+ ".\nJoin Ride on carpool.example or Android App https://play.google.com/store/apps/details?id=com.example.carpool");

							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.txt_share11)));
						}

						else if (offer == null && needed != null
								&& joined == null) {
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_SEND);
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"CarPool: "+ mOwnerName+ " Sharing Taxi Ride.\n");

							intent.putExtra(android.content.Intent.EXTRA_TEXT,
									"Hi, \n" + mUserName1
											+ " sharing you to join the taxi ride"
											+ "\nFrom:" + mSourceLoc
											+ "\nTo: " + mDestLoc + "\n"
											+ mStartDate + "/" + mStartTime
											+ ".\nJoin Ride on carpool.example or Android App https://play.google.com/store/apps/details?id=com.example.carpool");
							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.txt_share11)));
						} else if (mVehRegNo != null && join != null) {
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_SEND);
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"CarPool: "+ mUserName1+ " Sharing Taxi Ride.\n");

							intent.putExtra(android.content.Intent.EXTRA_TEXT,
									"Hi, \n" + mUserName1
											+ " sharing you to join the taxi ride"
											+ "\nFrom:" + mSourceLoc
											+ "\nTo: " + mDestLoc + "\n"
											+ mStartDate + "/" + mStartTime
											+ ".\nJoin Ride on carpool.example or Android App https://play.google.com/store/apps/details?id=com.example.carpool");
							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.txt_share11)));
						}

						else if (mVehRegNo == null && join != null) {

							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_SEND);
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"CarPool: "+ mUserName1 + " Sharing Taxi Ride.\n");

							intent.putExtra(android.content.Intent.EXTRA_TEXT,
									"Hi, \n" + mUserName1
											+ " sharing you to join the taxi ride"
											+ "\nFrom:" + mSourceLoc
											+ "\nTo: " + mDestLoc + "\n"
											+ mStartDate + "/" + mStartTime
											+ ".\nJoin Ride on carpool.example or Android App https://play.google.com/store/apps/details?id=com.example.carpool");
							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.txt_share11)));
						}

						else if (mVehRegNo != null) {

							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_SEND);
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"CarPool: "+ mUserName1+ " Sharing Taxi Ride.\n");

							intent.putExtra(android.content.Intent.EXTRA_TEXT,
									"Hi, \n" + mUserName1
											+ " sharing you to join the taxi ride"
											+ "\nFrom:" + mSourceLoc
											+ "\nTo: "+ mDestLoc + "\n"
											+ mStartDate + "/" + mStartTime
											+ ".\nJoin Ride on carpool.example or Android App https://play.google.com/store/apps/details?id=com.example.carpool");
							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.txt_share11)));
						} else {

							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_SEND);
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
									"CarPool: " + mUserName1	+ " Sharing Taxi Ride.\n");

							intent.putExtra(android.content.Intent.EXTRA_TEXT,
									"Hi, \n" + mUserName1
											+ " sharing you to join the taxi ride"
											+ "\nFrom:"	+ mSourceLoc+ "\nTo: "
											+ mDestLoc + "\n"
											+ mStartDate + "/" + mStartTime
											+ ".\nJoin Ride on carpool.example or Android App https://play.google.com/store/apps/details?id=com.example.carpool");
							intent.setType("text/plain");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.txt_share11)));
						}
					} catch (NullPointerException e) {
						e.printStackTrace();

					} catch (OutOfMemoryError o) {
						o.printStackTrace();
					} 

					catch (IllegalStateException e) {

					}

				}
			}
		});

		mViewMember.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					// A non-null keyneeded extra takes precedence over ridetype when choosing
					// which extras to send.
					if (mKeyNeeded != null) {
						Intent intent = new Intent(TaxiDetail.this,JoinedMembers.class);
						intent.putExtra("poolid", mPoolId);
						intent.putExtra("keyOwner", mOwnerId);
						intent.putExtra("keyName", mEml);
						intent.putExtra("fbid", mFbId);
						intent.putExtra("gender", mGender);
						intent.putExtra("keyRider", "key");
						intent.putExtra("seatleft", "" + mseatLeft);
						intent.putExtra("stdate", mStartDate);
						intent.putExtra("sttime", mStartTime);
						intent.putExtra("source", mSourceLoc);
						intent.putExtra("dest", mDestLoc);
						intent.putExtra("deviceId", mDeviceId);
						intent.putExtra("poolType", mPoolType);
						intent.putExtra("ownername", mOwnerName);
						intent.putExtra("contact", mContactNo);
						intent.putExtra("keyOwner", mOwnerId);
						intent.putExtra("joinedMember", mJoinedMember);
						intent.putExtra("distance", mDistance);
						intent.putExtra("duration", mDuration); 
						intent.putExtra("sourcelat", "" + mSrcLat);
						intent.putExtra("sourcelon", "" + mSrcLon);
						intent.putExtra("destlat", "" + mDestLat);
						intent.putExtra("destlon", "" + mDestLon);
						intent.putExtra("cost", mCost);
						intent.putExtra("costType", mCostType);
						intent.putExtra("ridetype", ridetype);
						intent.putExtra("comment", mComment);
						intent.putExtra("keyNeedRide", "keyNeedRide");
						intent.putExtra("moreinfo", "moreinfo");
						intent.putExtra("taxiowner", mTaxiOwner);
						intent.putExtra("taxiKey", "mTaxiKey");
						startActivity(intent);
						finish();

					} else if (ridetype != null && ridetype.equals("N") && !ridetype.equals("O")) {
						Intent intent = new Intent(TaxiDetail.this,
								JoinedMembers.class);
						intent.putExtra("poolid", mPoolId);
						intent.putExtra("keyOwner", mOwnerId);
						intent.putExtra("keyName", mEml);
						intent.putExtra("fbid", mFbId);
						intent.putExtra("keyRider", "key");
						intent.putExtra("gender", mGender);
						intent.putExtra("seatleft", "" + mseatLeft);
						intent.putExtra("stdate", mStartDate);
						intent.putExtra("sttime", mStartTime);
						intent.putExtra("source", mSourceLoc);
						intent.putExtra("dest", mDestLoc);
						intent.putExtra("vehregno", mVehRegNo);
						intent.putExtra("deviceId", mDeviceId);
						intent.putExtra("poolType", mPoolType);
						intent.putExtra("vehiclename", mVehName);
						intent.putExtra("vehicletype", mVehType);
						intent.putExtra("capacity", mCapacity);
						intent.putExtra("ownername", mOwnerName);
						intent.putExtra("contact", mContactNo);
						intent.putExtra("keyOwner", mOwnerId);
						intent.putExtra("joinedMember", mJoinedMember);
						intent.putExtra("distance", mDistance);
						intent.putExtra("duration", mDuration);
						intent.putExtra("sourcelat", "" + mSrcLat);
						intent.putExtra("sourcelon", "" + mSrcLon);
						intent.putExtra("destlat", "" + mDestLat);
						intent.putExtra("destlon", "" + mDestLon);
						intent.putExtra("cost", mCost);
						intent.putExtra("costType", mCostType);
						intent.putExtra("ridetype", ridetype);
						intent.putExtra("comment", mComment);
						intent.putExtra("keyMoreInfoJoined", mKeyJoin);
						intent.putExtra("moreinfo", "moreinfo");
						intent.putExtra("taxiowner", mTaxiOwner);
						intent.putExtra("taxiKey", "mTaxiKey");
						startActivity(intent);
						finish();

					} else {
						Intent intent = new Intent(TaxiDetail.this,
								JoinedMembers.class);
						intent.putExtra("poolid", mPoolId);
						intent.putExtra("keyOwner", mOwnerId);
						intent.putExtra("keyName", mEml);
						intent.putExtra("fbid", mFbId);
						intent.putExtra("gender", mGender);
						intent.putExtra("seatleft", "" + mseatLeft);
						intent.putExtra("stdate", mStartDate);
						intent.putExtra("keyRider", "key");
						intent.putExtra("sttime", mStartTime);
						intent.putExtra("source", mSourceLoc);
						intent.putExtra("dest", mDestLoc);
						intent.putExtra("vehregno", mVehRegNo);
						intent.putExtra("deviceId", mDeviceId);
						intent.putExtra("poolType", mPoolType);
						intent.putExtra("vehiclename", mVehName);
						intent.putExtra("vehicletype", mVehType);
						intent.putExtra("capacity", mCapacity);
						intent.putExtra("ownername", mOwnerName);
						intent.putExtra("contact", mContactNo);
						intent.putExtra("keyOwner", mOwnerId);
						intent.putExtra("joinedMember", mJoinedMember);
						intent.putExtra("distance", mDistance);
						intent.putExtra("duration", mDuration);
						intent.putExtra("sourcelat", "" + mSrcLat);
						intent.putExtra("sourcelon", "" + mSrcLon);
						intent.putExtra("destlat", "" + mDestLat);
						intent.putExtra("destlon", "" + mDestLon);
						intent.putExtra("cost", mCost);
						intent.putExtra("costType", mCostType);
						intent.putExtra("ridetype", ridetype);
						intent.putExtra("comment", mComment);
						intent.putExtra("moreinfo", "moreinfo");
						intent.putExtra("taxiowner", mTaxiOwner);
						intent.putExtra("taxiKey", "mTaxiKey");
						startActivity(intent);
						finish();
					}
				}
			}
		});

		// Replaces the listener set just above
		mViewMember.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(TaxiDetail.this, JoinedMembers.class);
				intent.putExtra("poolid", mPoolId);
				intent.putExtra("keyName", mEml);
				intent.putExtra("keyOwner", mOwnerId);
				intent.putExtra("fbid", mFbId);
				intent.putExtra("gender", mGender);
				intent.putExtra("keyRider", "key");
				intent.putExtra("seatleft", "" + mseatLeft);
				intent.putExtra("stdate", mStartDate);
				intent.putExtra("sttime", mStartTime);
				intent.putExtra("source", mSourceLoc);
				intent.putExtra("dest", mDestLoc);
				intent.putExtra("vehregno", mVehRegNo);
				intent.putExtra("deviceId", mDeviceId);
				intent.putExtra("poolType", mPoolType);
				intent.putExtra("vehiclename", mVehName);
				intent.putExtra("vehicletype", mVehType);
				intent.putExtra("capacity", mCapacity);
				intent.putExtra("ownername", mOwnerName);
				intent.putExtra("contact", mContactNo);
				intent.putExtra("keyOwner", mOwnerId);
				intent.putExtra("joinedMember", mJoinedMember);
				intent.putExtra("distance", mDistance);
				intent.putExtra("duration", mDuration);
				intent.putExtra("sourcelat", "" + mSrcLat);
				intent.putExtra("sourcelon", "" + mSrcLon);
				intent.putExtra("destlat", "" + mDestLat);
				intent.putExtra("destlon", "" + mDestLon);
				intent.putExtra("cost", mCost);
				intent.putExtra("costType", mCostType);
				intent.putExtra("ridetype", ridetype);
				intent.putExtra("comment", mComment);
				intent.putExtra("keyMoreInfoJoined", mKeyJoin);
				intent.putExtra("moreinfo", "moreinfo");
				intent.putExtra("taxiowner", mTaxiOwner);
				intent.putExtra("taxiKey", "mTaxiKey");
				startActivity(intent);
				finish();

			}
		});

		mTxtCost.setOnClickListener(new OnClickListener() {
			public RelativeLayout rmNitLayout;
			private TextView mPay;

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(TaxiDetail.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.pricedetail);
				mCostFullpay = (TextView) dialog.findViewById(R.id.CostFull);
				mDiscountPay = (TextView) dialog.findViewById(R.id.DiscuntCost);
				mDiscuntCost_coupon = (TextView) dialog
						.findViewById(R.id.DiscuntCost_coupon);
				rmNitLayout = (RelativeLayout) dialog.findViewById(R.id.layout_nightcharges);
				rmNitCostPay = (TextView) dialog.findViewById(R.id.mNitCost);
				mPay = (TextView) dialog.findViewById(R.id.cost1);

				mDiscountPercent = (TextView) dialog.findViewById(R.id.DiscPercent);
				TextView mDiscountPercent1 = (TextView) dialog.findViewById(R.id.TextPercent);
				TextView mDiscountPercent2 = (TextView) dialog.findViewById(R.id.TextPercent1);

				RelativeLayout layout_discountprice = (RelativeLayout) dialog.findViewById(R.id.layout_discountprice);
				layout_discount_coupon = (RelativeLayout) dialog.findViewById(R.id.layout_discount_coupon);

				layout_discountprice.setVisibility(View.VISIBLE);

				// The full cost line starts with mCostFull. When a night charge applies, it is
				// replaced by mCostMain below.
				mCostFullpay.setText(getString(R.string.Rs) + mCostFull);
				mDiscountPay.setText(getString(R.string.Rs) + mDiscuntCost);

				ImageButton close = (ImageButton) dialog.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss(); 
					}
				});

				
				// The "discountrpice" extra, when given, is shown as the amount to pay instead of
				// mPayCost.
				if (mDiscountTotal!=null) 
				{
				mPay.setText(getString(R.string.Rs) + mDiscountTotal);
				}
				else{
				mPay.setText(getString(R.string.Rs) + mPayCost);}
				rmNitLayout.setVisibility(View.GONE);
				// A night charge other than "0" shows the night-charge row, and the full cost is
				// switched to mCostMain. mNitCost must be non-null by the time the cost is tapped.
				if (!mNitCost.equals("0") && !mNitCost.equals(null)) {

					mCostFullpay.setText(getString(R.string.Rs) + mCostMain);
					rmNitLayout.setVisibility(View.VISIBLE);
					rmNitCostPay.setText(getString(R.string.Rs) + mNitCost);
				}

				// The user id is refreshed here so the owner and creator comparison below uses the
				// currently stored id.
				mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
				try {
					// mCouponValue starts as "0", so the coupon row is shown with a zero amount
					// unless the value is null or the literal text "null".
					if (mCouponValue != null && !mCouponValue.equals("null")) {

						mDiscuntCost_coupon.setText(getString(R.string.Rs)
								+ mCouponValue);
						layout_discount_coupon.setVisibility(View.VISIBLE);
					} else {
						layout_discount_coupon.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// The owner or creator sees the discount by joined-member count: 1 gives 5%, 2
					// gives 45%, 3 gives 55% and 4 gives 65%. For other counts the label keeps its
					// layout text.
					if ((mOwnerId != null && mOwnerId.equals(mUserId))
							|| (mCreatorId != null && mCreatorId.equals(mUserId))) {
						// A pool-shared value of "0" hides the whole discount section. Only "1"
						// selects a percentage label, and any other value leaves it as laid out.
						if (mPoolShared != null
								&& mPoolShared.trim().equals("0")) {
							mDiscountPercent1.setVisibility(View.GONE);
							mDiscountPercent2.setVisibility(View.GONE);
							mDiscountPercent.setVisibility(View.GONE);

							layout_discountprice.setVisibility(View.GONE);

						} else if (mPoolShared != null && mPoolShared.trim().equals("1")) {
							if (mPoolJoinedMember == 1) {

								mDiscountPercent.setText("5% Off");
							} else if (mPoolJoinedMember == 2) {
								mDiscountPercent.setText("45% Off");
							} else if (mPoolJoinedMember == 3) {
								mDiscountPercent.setText("55% Off");
							} else if (mPoolJoinedMember == 4) {
								mDiscountPercent.setText("65% Off");
							}

						}
					}

					else {

						// Other users see a scale shifted by one member: 1 gives 45%, 2 gives 55%
						// and 3 gives 65%. A count of 4 shows no new label.
						if (mPoolShared != null && mPoolShared.trim().equals("0")) {
							mDiscountPercent1.setVisibility(View.GONE);
							mDiscountPercent2.setVisibility(View.GONE);
							mDiscountPercent.setVisibility(View.GONE);
							layout_discountprice.setVisibility(View.GONE);

						} else if (mPoolShared != null && mPoolShared.trim().equals("1")) {
							if (mPoolJoinedMember == 1) {

								mDiscountPercent.setText("45% Off");
							} else if (mPoolJoinedMember == 2) {
								mDiscountPercent.setText("55% Off");
							} else if (mPoolJoinedMember == 3) {
								mDiscountPercent.setText("65% Off");
							}

						}
					}
				} catch (NullPointerException e) {

				}

				dialog.show();
			}
		});

       mBtnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					final Dialog dialog = new Dialog(TaxiDetail.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom);
					TextView text = (TextView) dialog.findViewById(R.id.text);
					text.setText("Would you really like to cancel the taxi request?");

					TextView yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
					TextView no = (TextView) dialog.findViewById(R.id.dialogButtonNo);
					yes.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							cd1 = new ConnectionDetector(
									getApplicationContext());
							isInternetPresent1 = cd1
									.isConnectingToInternet();
							if (!isInternetPresent1) {
								alertInternet();
							} else {
								dialog.dismiss();
								pDialog = new ProgressDialog(TaxiDetail.this);
								pDialog.setMessage("Sending...");
								pDialog.setIndeterminate(false);
								pDialog.setCancelable(true);
								pDialog.show();
								// serviceCall is stored on the activity, so the value "taxiUnjoin"
								// stays set after the service is started.
								serviceCall="taxiUnjoin";
								Intent intent = new Intent().setClass(TaxiDetail.this,TaxiUnjoinService.class);
								intent.putExtra("url",URL_UNJOINTAXI);
								intent.putExtra("poolid", mPoolId);
								intent.putExtra("mUserid", mUserId);
								intent.putExtra("cost", mCostMain);
								// Cancelling a taxi request always sends offer_id "2" and the cost
								// from mCostMain.
								intent.putExtra("offer_id", "2");
								intent.putExtra("serviceCall", serviceCall);
								startService(intent);
							}

						}
					});
					no.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							cd1 = new ConnectionDetector(
									getApplicationContext());
							isInternetPresent1 = cd1
									.isConnectingToInternet();
							if (!isInternetPresent1) {
								alertInternet();
							} else {
								dialog.dismiss();
							}
						}
					});
					dialog.show();
				}
			}
		});

       mBtnCancelSent.setOnClickListener(new OnClickListener() {

   		public void onClick(View v) {
   			cd1 = new ConnectionDetector(getApplicationContext());
   			isInternetPresent1 = cd1.isConnectingToInternet();
   			if (!isInternetPresent1) {
   				alertInternet();
   			} else {
   				final Dialog dialog = new Dialog(TaxiDetail.this);
   				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   				dialog.setContentView(R.layout.custom);
   				TextView text = (TextView) dialog.findViewById(R.id.text);
   				text.setText("Would you really like to cancel the taxi request?");

   				TextView yes = (TextView) dialog
   						.findViewById(R.id.dialogButtonYes);
   				TextView no = (TextView) dialog
   						.findViewById(R.id.dialogButtonNo);
   				yes.setOnClickListener(new OnClickListener() {

   					@Override
   					public void onClick(View v) {
   						cd1 = new ConnectionDetector(
   								getApplicationContext());
   						isInternetPresent1 = cd1
   								.isConnectingToInternet();
   						if (!isInternetPresent1) {
   							alertInternet();
   						} else {
   							dialog.dismiss();
   							
   							// A friend-type request ("F") is cancelled for the other user's id
   							// with the "FR" type. Every other request cancels the signed-in user's
   							// own request with "JR".
   							if (mRequestType != null && mRequestType.equalsIgnoreCase("F")) {

   								// cancelRequest runs on the UI thread and blocks it until the
   								// server answers. The returned code must be non-null, because
   								// equals is called on it directly.
   								String CodeError = cancelRequest(
   										CancelSentRequest, mUUserId, mPoolId, "FR");

   								/********** Toast Message Start **************/
   								if (CodeError.equals("91")) {
   									final String mMessage = mCancelInvitedReq;
   									showToastMessage(mMessage, 4000);
   								} else if (CodeError.equals("94")) {
   									final String mMessage = mErrCancelReq;
   									showToastMessage(mMessage, 4000);
   								} else if (CodeError.equals("95")) {
   									final String mMessage = mAlreadyJoined;
   									showToastMessage(mMessage, 4000);
   								} else if (CodeError.equals("96")) {
   									final String mMessage = mPastSentRequest;
   									showToastMessage(mMessage, 4000);
   								}

   								/********** Toast Message End ****************/

   								Intent R = new Intent(TaxiDetail.this,
   										MainActivity.class);
   								startActivity(R);

   							}

   							else {
   								String CodeError = cancelRequest(
   										CancelSentRequest, mUserId, mPoolId, "JR");

   								// Only code "94" counts as a failure for join requests. Every
   								// other code is shown as a successful cancel.
   								if (CodeError.equals("94")) {
   									/********** Toast Message Start **************/
   									final String mMessage = mErrCancelRequest;
   									showToastMessage(mMessage, 4000);
   									/********** Toast Message End ****************/

   								}

   								else {
   									// A cancelled joined request shows its message and stays on
   									// this screen. Only a plain request returns to MainActivity
   									// and finishes.
   									if (mKeyJoinedRequest != null) {
   										/********** Toast Message Start **************/
   										final String mMessage = mCancelJoined;
   										showToastMessage(mMessage, 4000);
   										/********** Toast Message End ****************/

   									} else {

   										/********** Toast Message Start **************/
   										final String mMessage = "You have successfully cancelled this ride";
   										showToastMessage(mMessage, 4000);
   										/********** Toast Message End ****************/

   										Intent I = new Intent(TaxiDetail.this,
   												MainActivity.class);
   										// The cancelled pool id and the keyMoreInfoOwn marker are
   										// passed so MainActivity can tell it was reached from a
   										// cancel.
   										I.putExtra("poolid", mPoolId);
   										I.putExtra("gender", mGender);
   										I.putExtra("keyMoreInfoOwn", "moreinfoownpool");
   										startActivity(I);
   										finish();

   									}
   								}
   							}
   							
   						}

   					}
   				});
   				no.setOnClickListener(new OnClickListener() {

   					@Override
   					public void onClick(View v) {
   						cd1 = new ConnectionDetector(
   								getApplicationContext());
   						isInternetPresent1 = cd1
   								.isConnectingToInternet();
   						if (!isInternetPresent1) {
   							alertInternet();
   						} else {
   							dialog.dismiss();
   						}
   					}
   				});
   				dialog.show();
   			}
   		}
   	});

	}

}
