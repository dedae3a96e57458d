/*
 * Shows one taxi ride, shared or personal, and lets the current user join, invite, accept, reject,
 * cancel, delete, pay or apply a promo code, depending on their relation to the ride. onResume
 * starts getRideDetail, whose onPostExecute copies the fetched ride from the getTaxiDetail helper
 * into fields, formats the screen and picks which buttons show. Most actions start a background
 * service, and replies broadcast back to the registered receiver go to RequestSendValidation,
 * which maps the reply code to a message and often reloads this screen through RedirectPage.
 * Button handlers read fields such as cal2, mincal and mSeatLeft, so they expect onPostExecute to
 * have run first.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.Model.CouponData;
import com.IxraRen.Model.CouponDatum;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.android.volley.RequestQueue;
import com.facebook.login.widget.ProfilePictureView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Services.RideDetailServices;
import com.IxraRen.Services.SandTaxiJoinRequestService;
import com.IxraRen.Services.TaxiAcceptRequestService;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.toolbox.Volley;
import java.net.UnknownHostException;
import android.view.Menu;
import android.view.MenuItem;
import com.IxraRen.CJsonHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import android.graphics.Point;
import android.graphics.Typeface;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Many fields and helpers used here are not declared in this class and come from MethodUtility or
 * a type above it. Among them are mPoolId, mSeatLeft, mVehRegNo, pooltype, cal, cal2, dialog,
 * session1, cd1, showDialogBox, showToastMessage, alertInternet, postDataSearch, cancelRequest and
 * setPersonalJSONData. Every handler shares those fields, so a value one flow writes, such as
 * mCost or mGender, is what the next flow reads.
 */
public class TaxiDetail extends MethodUtility {

    private LinearLayout mRelativeTravelwith, mViewMember;
    /**
     * Volley queue created once in onCreate. getCoupanDetails adds each coupon request to it,
     * tagged with this activity, so those requests can be cancelled by that tag.
     */
    private RequestQueue mQueue;
    private TextView mTxtCost, mTxtComment,
            distanceTextView;
    private Button mBtnReject, mBtnRiders, mBtnRiders1, mBtnInvite, mBtnAccept,
            mBtnAddVehicle, mBtnCancel, mBtnCancelSent, mBtnDelete, mBtnUnJoin, mBtnUnJoin1, mBtnUpdate, mBtnPayNow;
    private ImageView mBtnShare;
    private Toolbar mToolbar;
    private View mView3, mView5, mView4;
    /**
     * Route end points, parsed from strings in getRideDetail.onPostExecute. They stay 0.0 until
     * that parse succeeds, and the map button and member-list intents send whatever value is held
     * at the time of the tap.
     */
    public double mSrcLat, mSrcLon, mDestLon, mDestLat;
    private EditText droppoint, joiningpoint, editresn;
    /**
     * Parsed coupon reply, written by getPriceDetails.doInBackground. If Jackson fails, the field
     * keeps its previous value (null on the first attempt), and getPriceDetails.onPostExecute then
     * catches the exception it gets from reading it.
     */
    private CouponData mPriceDetails;
    /**
     * Data rows of the coupon reply. Only element 0 is read, for the coupon value and the resp
     * flag.
     */
    private ArrayList<CouponDatum> mPriceData;
    private FrameLayout mPromoCodeLayout;
    private TextView mDiscuntCost_coupon, mPromoCode;
    private RelativeLayout layout_discount_coupon;
    private LinearLayout commenttxt;
    private String key2;
    /**
     * Coupon code already attached to the ride, as returned by detail.CouponCode(). It is
     * forwarded unchanged to the payment screen.
     */
    private String mCouponCode;
    private Button mApplyCoupan;
    private  String mCancelJoined;
    private String mUnjoin;
    /**
     * Text typed into the coupon dialog. getParams sends it trimmed, but only when no promo key
     * came in the intent extras.
     */
    private String mCoupanCode;
    private String mCoupanValue;
    private EditText mCoupan;
    /**
     * Integer reply code of the last coupon attempt, 0 until one completes. The promo layout
     * handler treats 15181 as already applied and does not reopen the dialog; 15181 is the value
     * for which getPriceDetails shows its success toast.
     */
    private int Code;
    /**
     * Code string of the last JSON reply handled by RequestSendValidation. Because it is a field,
     * it keeps that value from one reply to the next.
     */
    private String code;
    private RelativeLayout mRelativeMainLay;
    /**
     * Progress dialog shared by all action flows; each flow replaces it with a new instance before
     * showing it. RequestSendValidation dismisses the current instance for the 1701, 1711 and 1713
     * replies, so it must already exist when such a reply arrives.
     */
    public ProgressDialog pDialog;
    private WindowManager mWindowManager;
    private Display mDisplay;
    /**
     * Endpoint that the accept button sends to TaxiAcceptRequestService as the "url" extra.
     */
    public static final String TaxiAcceptRequest = CHTTPAddress.URL_ACCEPTTAXI;
    /**
     * Endpoint that the reject button sends to the same service. Only the url and taxikey extras
     * differ between accept and reject.
     */
    public static final String TaxirRejectRequest = CHTTPAddress.URL_REJECTTAXI;

    /**
     * Join endpoint that every join form's submit button passes to SandTaxiJoinRequestService.
     */
    static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
    /**
     * Unjoin endpoint used by the cancel button, together with serviceCall "taxiUnjoin".
     */
    static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
    /**
     * Endpoint passed to cancelRequest by the cancel-sent button, for both request kinds, friend
     * ("FR") and join ("JR").
     */
    public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    /**
     * Coupon endpoint used by the apply button in the coupon dialog through getCoupanDetails.
     */
    public String urlApplyCoupon = CHTTPAddress.URL_GET_USER_APPLY_COUPON.toString();
    /**
     * Posts email, a fbid field filled from the rideId argument, and vehregno to urlToCall, then
     * returns the whole reply body. Every line of the body, including the last, is followed by the
     * platform line separator. The body is also written to the static M_PAGE. A failing POST or
     * read is passed to the caller; setJSONDataVeh swallows it.
     */
    public static String executeHttpGetVeh(String urlToCall, String mailId, String rideId, String vehRegNo) throws Exception {
        BufferedReader bufferedReader = null;
        try {
            CHttpHandler httpclient = new CHttpHandler();
            List<NameValuePair> data = new ArrayList<NameValuePair>(3);
            data.add(new BasicNameValuePair("email", mailId));
            data.add(new BasicNameValuePair("fbid", rideId));
            data.add(new BasicNameValuePair("vehregno", vehRegNo));
            HttpResponse response = httpclient.POST(urlToCall, data);
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            // A reply without an entity throws here, and the exception goes to the caller.
            bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + NL);
            }
            // Closes the reader on the normal path. The finally block closes it again for the
            // exceptional path, and a second close of a BufferedReader has no effect.
            bufferedReader.close();
            M_PAGE = sb.toString();
            return M_PAGE;
        } finally {

            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IllegalStateException |ClientProtocolException |NullPointerException|OutOfMemoryError e) {

            } catch (IOException e) {

            }
        }
    }

/**
 * Value of the "TaxiorRidekey" extra. When it is "A" or "R", onBackPressed opens MainActivity on
 * item 3.
 */
private  String keybookride;

    /**
     * Separator view, shown or hidden together with the travel-with row according to whether the
     * ride is shared.
     */
    private View travelview;
    /**
     * Integer seat count. It is assigned only in the accept handler, by parsing mSeatLeft. Until
     * accept is tapped it is 0, and that 0 is what the member-list intent sends as "seatleft".
     */
    private int mseatLeft;
    /**
     * Value of the "key2" extra. The share handler checks it, with offer and joined, to choose a
     * message branch.
     */
    private String needed;


    /**
     * Registers the result receiver and reloads the ride every time the screen comes to the front,
     * so returning from another screen shows fresh data. Both spellings of the action are
     * registered because intent action matching is case-sensitive. On API 33 and later the third
     * argument, 4, is Context.RECEIVER_NOT_EXPORTED, so other apps cannot deliver to this
     * receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), 4);
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"), 4);
                } else {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
                }

                try {

            // The progress bar is looked up and shown here rather than in onCreate; onPostExecute
            // hides it when loading ends.
            mProgressBar = (ProgressBar) findViewById(R.id.progress);
            mProgressBar.setVisibility(View.VISIBLE);
            // mRelativeMainLay must be set before the task starts, because onPreExecute hides it
            // at once.
            mRelativeMainLay = (RelativeLayout) findViewById(R.id.main);
            // A new helper for each load. doInBackground fills it, onPostExecute reads it, and the
            // join forms later call its DesId(), so all of these depend on this assignment.
            detail = new getTaxiDetail();
            // Runs on the thread-pool executor rather than the default serial one, so this load
            // does not wait behind other AsyncTasks such as getPriceDetails. Any exception while
            // starting it is swallowed, which leaves the progress bar spinning.
            new getRideDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});

                }catch (Exception e){


                }

    }
    /**
     * Removes the receiver registered in onResume; this one call drops both of its action filters.
     * Replies broadcast while the screen is paused are therefore not handled here.
     */
    @Override
    public void onPause() {
        super.onPause();

            unregisterReceiver(receiver);


    }

    /**
     * On API 24 and later super is skipped, so the framework stores no view or fragment state. A
     * recreated screen rebuilds itself from its intent extras and a fresh load.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // State is only saved below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(bundle);
        }
    }

    /**
     * Receives service replies for the actions started on this screen. The "output" extra is the
     * reply body and "serviceCall" names the action. onReceive runs on the main thread, and every
     * accepted reply goes to RequestSendValidation.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

            private String mResponseFromService;

                @Override
                public void onReceive(Context context, Intent intent) {

                // A broadcast without extras is ignored entirely.
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                mResponseFromService = bundle.getString("output");
                // Stored in the activity field mServiceCall, so the action name of the last reply
                // stays available after this call.
                mServiceCall = bundle.getString("serviceCall");

                // Compared after trimming and ignoring case, so " TaxiReject " also takes this
                // branch.
                if (mServiceCall != null && mServiceCall.trim().equalsIgnoreCase("taxiReject")) {
                int result = bundle.getInt("result");
                // getInt returns 0 when "result" is missing, and RESULT_OK is -1, so a reply
                // without that extra is dropped without any message.
                if (result == RESULT_OK) {

                    RequestSendValidation(mResponseFromService);
                }

            } else {
                // All three reads use the same key and so hold the same value. The else-if chain
                // below therefore works as a single test that result equals RESULT_OK, the same
                // rule as in the taxiReject branch.
                int result = bundle.getInt("result");
                int result1 = bundle.getInt("result");
                int result2 = bundle.getInt("result");
                if (result2 == RESULT_OK) {

                    RequestSendValidation(mResponseFromService);

                } else if (result1 == RESULT_OK) {
                    RequestSendValidation(mResponseFromService);
                } else if (result == RESULT_OK) {
                    RequestSendValidation(mResponseFromService);

                }

            }

        }
    }
};
    private  String mServiceCall;
    /**
     * Coupon reply code as a string, "0" until getPriceDetails reads one; it is parsed into Code.
     */
    private String mCode = "0";
    /**
     * Coupon value, taken first from detail.CouponValue() and then from any coupon reply. The
     * price dialog shows a coupon row whenever this is neither null nor the text "null", so "0"
     * shows a zero discount row.
     */
    private String mCouponValue = "0", mCouponValue1;
    private String mCouponResp = "0";
    private String mCouponId;
    /**
     * mUUserId comes from the "userId" extra and is the user named when cancelling a friend-type
     * request. mUserIdF is set only when a "reqtypef" extra exists, and it then replaces mUserId
     * in onPostExecute.
     */
    private String mUUserId, mUmUserId, mUserIdF, mFbId1;
    /**
     * Ride values copied from detail in onPostExecute. The join flows also overwrite mCost with
     * "0" and mCostType with "", so after a join attempt they no longer hold the loaded values
     * until the next load.
     */
    private String mCreatorId, mUserId, mCost, mTaxiVehModl, mTaxiOwner, mTaxiModl, mTaxiRegNo, mDuration,
            mDistance, mRequestedStatus, mSeatLeft1, mPastSentRequest, message;
    /**
     * Price dialog views are bound again on each cost tap, because every tap builds a new dialog.
     */
    private TextView mTaxiType, mCostFullpay, mDistance1, mSeatLeftText, mDuration1, mDistance1_unit, mCmpnyName;
    private TextView mDiscountPay, rmNitCostPay, mDiscountPercent, owner_sttime;
    /**
     * mDiscountTotal comes from the "discountrpice" extra and, when present, takes priority over
     * computed costs in both the cost label and the price dialog. mDiscuntCost is the discounted
     * price from detail. mAfterDiscount holds that price minus an applied coupon.
     */
    private String mDiscountTotal, mDiscuntCost, mAfterDiscount;
    private String mUserName1;
    private ProgressBar mProgressBar;
    private String mErrUnjoin;
    String mSpnrData;
    /**
     * mOwnerId1 starts as the "user_id" extra but is replaced by the stored user id whenever
     * extras exist. getRideDetail passes it to detail.call and uses it to find this user's entry
     * in the requested-status map.
     */
    private String mStrData, mOwnerId1, mJoinedMember, mKeyJoinedRequest,
            joined, mKeyUpdate, mKeyOffered, mKeyNeeded, mKeyNeedPool;
    /**
     * Ride type from detail.RideType(). Delete is allowed only when it is null, "N" or "O".
     */
    private String ridetype;
    private RelativeLayout mCodeLayout;
    private String uVehRegNo, uVehtyp, uVehModl;
    private Button mOffer;
    private String cost_updated;
   /**
    * Joined-member count from detail. The price dialog turns it into a discount label.
    */
   private int mPoolJoinedMember;
    private String mPoolCat;
    /**
     * Pool sharing flag from detail. "0" lays the screen out as a personal taxi and "1" as a
     * shared one; any other value leaves the layout defaults.
     */
    private String mPoolShared;
    /**
     * Current time plus two hours, computed at the end of onPostExecute. Handlers block invites,
     * joins, accepts and rejects when the parsed start time cal2 is at or before this instant.
     */
    private Calendar mincal;
    private RelativeLayout trip3;
    private TextView distanceUnits;
    /**
     * mNitCost comes from detail.mNitCost(). Any value other than "0" makes the price dialog show
     * the night-charge row and switches its full-cost line to mCostMain.
     */
    private String mKeySentRequest,mKeyReceivedRequest,mErrCancelRequest,mNoVacantSeats,mNitCost;
    private String mOfferId,typeName,modelName;
    private String mErrDeleteRide, mDeleteRide, mNotInitiatorDelete;
    /**
     * mPromoTaxiKey is the "CouponCode" extra. Unless it is null or the text "null", it replaces
     * the typed code in coupon requests.
     */
    private String mPromoTaxiKey,mCancelOffered,mAcceptRequest,mKeyWithVehicleFromJoined;

private String mKeyJoin,mkeyForNewJoined,mkeyrecvd;
    private String serviceCall;
    Button mjoin;
    private LinearLayout personal;
    private ProfilePictureView profilePictureView1;
    private LinearLayout linear8;
    /**
     * Join status letter from detail. Together with mRequestedStatus and the request-key extras,
     * it selects the action buttons in onPostExecute.
     */
    private String mJoinStatus;
    private String mErrCancelReq,mCancelInvitedReq;
    private String mMsg711, mNoSignIn;
    private String mMsg75, mMsg76, mMsg79, mMsg77, mMsg78, mNoSeatLeftInvite, mMsg72, mMsg73, mPoolTypeMismatch, mNoPersonalInfoJoin, mAlreadyJoined, mRs, mMessage;
    private String join;
    private String offer;
    /**
     * Integer "keydetail" extra. A value of 1 selects the branch that rounds the displayed cost to
     * the nearest ten.
     */
    private int mkeyDetail;
    private String mDOB;
    private int mHours;
private  String mAudi2;
    /**
     * mState is the stored profile state; the join button sends users with a value below 2 to
     * complete their profile. mKeyNight is the "keySPrice" extra, and a value of 8 makes the cost
     * label show cost1.
     */
    private int mState, mKeyNight;
    /**
     * Result of CheckAge: "can create", "cannot create", or null when its comparison throws.
     */
    private String mCheckAge;

private String mNPrice;
    private String mCostMain,payment_mode;
    private int mMins;
    private String mCostFull;
    /**
     * mPayCost starts as detail.mCost(), may be replaced by the rounded cost, and is sent as
     * "pcost" with join requests.
     */
    private String mCostType, mPayCost, mComment, mDate, mDeviceId;
    private String mDistance_unit, distance, units;
    /**
     * mRequestType is the "reqtype" extra. "F", in any case, makes cancel-sent withdraw a friend
     * request instead of a join request.
     */
    private String mRequestType, mRideFull, mVehRegType, transaction_status;
    /**
     * Set from the "DeepLink_Key" extra. When it is present and the ride key is neither "A" nor
     * "R", back navigation clears the stack back to MainActivity.
     */
    private String DeepLink_Key;
    /**
     * Coupon dialog, kept in a field so getPriceDetails can close it after a successful code.
     */
    private Dialog cDialog;
    private RelativeLayout rootLayout;
    /**
     * Screen width in pixels, used to choose the width of the ride-scope label.
     */
    private int width;
    /**
     * getTaxiDetail instance created in onResume; every ride value on this screen comes from it.
     */
    getTaxiDetail detail;
    HashMap<String, String> user;

	/**
	 * Sets up the toolbar, loads message strings and stored user values, reads the launching
	 * extras, binds views and installs every click handler. No ride data is fetched here; onResume
	 * starts that. The handlers installed here therefore run against fields that onPostExecute
	 * fills later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxidetail);

		rootLayout = findViewById(R.id.layout_toolbar);
		mQueue = Volley.newRequestQueue(this);
		// session1 must exist before CheckAge runs further down, because CheckAge stores its
		// verdict through it.
		session1 = new SessionManager(this);

		// Set Toolbar
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		//Show BACK button
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Applies system-bar handling to the toolbar container. The toolbar must already be set as
		// the action bar.
		setupSystemBars(rootLayout,mToolbar);

		//Set Toolbar text
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + "Taxi Details" + "</font>"));

		// The toolbar back arrow goes through onBackPressed, so it follows the same ride-key and
		// deep-link rules as the hardware back button.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Turns off StrictMode thread checks for the main thread. Blocking network or disk work
		// started directly from the click handlers below is then neither reported nor penalised.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Messages are read once here; RequestSendValidation and the handlers use these cached
		// strings.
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

		// Locks the screen to portrait. The width buckets in onPostExecute still check the display
		// rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Stored values for the signed-in user. Several are overwritten again below, from extras
		// or in onPostExecute.
		mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
		mEml = RAPreferenceManager.getString("email", getApplicationContext());
		String mStrState = RAPreferenceManager.getString("state", getApplicationContext());
		RAPreferenceManager.getString("veh_count",
				getApplicationContext());
		mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
		mGender = RAPreferenceManager.getString("gender", getApplicationContext());
		mShareStatus = RAPreferenceManager.getString("share_mobile", getApplicationContext());
		mNoSignIn  = getString(R.string.noSignIn);

		// The device id is read with the activity as context. It is sent later in coupon requests
		// and MainActivity intents.
		mDeviceId = RAPreferenceManager.getString("device_id", this);

		// Fall back to the stored FCM token when no device id is saved
		if (mDeviceId != null && mDeviceId.equals("")) {
			// Only an empty stored id triggers the token lookup; a null id stays null.
			FcmTokenSQLController controllert = new FcmTokenSQLController(this);
			mDeviceId = controllert.getTokenData();
		}

		// A missing or non-numeric state leaves mState at 0, which the join handler treats as an
		// incomplete profile.
		if (mStrState != null) {
			try {
				mState = Integer.parseInt(mStrState);
			} catch (Exception e) {
			}
		}

		// Every value below is read only when the launching intent has extras. Without them the
		// fields keep their declared defaults, and mOwnerId1 stays null, so loading has no user id
		// to pass.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			mDiscountTotal= extras.getString("discountrpice");
			mNPrice = extras.getString("price");
			mKeyNight = extras.getInt("keySPrice");
			// Overwrites the stored email with the extra. A launch without "email" leaves mEml
			// null, which the join button checks together with mFbId.
			mEml = extras.getString("email");
			mStrData = extras.getString("keyData");
			// The pool id is the key for every request on this screen, and it is one of only two
			// values RedirectPage carries when reloading.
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
			// key1 to key4 serve only as presence markers; the share handler picks a branch from
			// which of them are non-null.
			offer = extras.getString("key1");
			needed = extras.getString("key2");
			joined = extras.getString("key3");
			join = extras.getString("key4");
			mkeyForNewJoined = extras.getString("keyForNewJoined");
			keybookride = extras.getString("TaxiorRidekey");
			mkeyDetail = extras.getInt("keydetail");
			// A "reqtypef" extra marks a friend request. The stored user id saved here later
			// replaces mUserId in onPostExecute.
			if (FriendReqType != null) {
				mUserIdF = RAPreferenceManager.getString("user_id", getApplicationContext());
			}
			mDOB = RAPreferenceManager.getString("dob", getApplicationContext());
			// Replaces the owner id extra read earlier with the signed-in user id, so from here on
			// mOwnerId1 means the current user.
			mOwnerId1 = RAPreferenceManager.getString("user_id", getApplicationContext());
			mFbId = RAPreferenceManager.getString("fb_id", getApplicationContext());
			// CheckAge needs both session1 and mDOB, which is why the stored date of birth is read
			// just before this call.
			mCheckAge = CheckAge(mDOB);
			mAudi2 = extras.getString("audi2");
			// A promo code passed in by the caller takes priority over anything typed in the
			// coupon dialog.
			mPromoTaxiKey = extras.getString("CouponCode");
			/**** DEEP LINKING *****/
			DeepLink_Key = extras.getString("DeepLink_Key");
		}
		// These separators are forced visible at start; onPostExecute hides some of them again
		// depending on the ride.
		View premiumview1 = (View) findViewById(R.id.view1);
		View premiumview2 = (View) findViewById(R.id.view2);
		mView3 = (View) findViewById(R.id.view3);
		mView4 = (View) findViewById(R.id.view4);
		mView5 = (View) findViewById(R.id.view5);
		mView5.setVisibility(View.VISIBLE);
		mView4.setVisibility(View.VISIBLE);
		mView3.setVisibility(View.VISIBLE);
		premiumview2.setVisibility(View.VISIBLE);
		premiumview1.setVisibility(View.VISIBLE);
		mTxtComment = (TextView) findViewById(R.id.ride_cmnt);
		commenttxt = (LinearLayout) findViewById(R.id.comment);
		profilePictureView1 = (ProfilePictureView) findViewById(R.id.imageowner1);
		// Both avatar views start hidden and unclickable; onPostExecute shows at most one of them.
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

		// A tap on the promo area shows "applied" when a coupon value is already held or the last
		// reply code was the success code. Otherwise it resets the label and opens the coupon
		// dialog. The layout is hidden just above, so this runs only if something shows it again.
		mPromoCodeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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
					// 15181 is the reply code for which getPriceDetails shows its success toast,
					// so a repeated tap after success only refreshes the label.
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

		// Runs the same applied-label check as the click handler, once at creation. Coupon values
		// from the server are applied later, in onPostExecute.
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

		// Opens the payment screen with the route, pool id, distance, coupon fields and payment
		// state as loaded by the last onPostExecute.
		mBtnPayNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					String mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
					// Records the click before navigating. Any failure is ignored, so the payment
					// screen still opens.
					setUserClick(CHTTPAddress.URL_SET_USER_CLICK,
							getString(R.string.redirect_texidetail), mUserId);

				} catch (Exception e) {
				}

				Intent i = new Intent(TaxiDetail.this, Cab_PaymentDetails.class);
				i.putExtra("froml", mSourceLoc);
				i.putExtra("tol", mDestLoc);
				i.putExtra("poolid", mPoolId);
				i.putExtra("distance", mDistance);
				// Units are always sent as "KM", whatever unit text the screen shows.
				i.putExtra("units", "KM");

				i.putExtra("coupon_id", mCouponId);
				i.putExtra("coupon_code", mCouponCode);
				i.putExtra("coupon_value", mCouponValue);
				i.putExtra("payment_mode", payment_mode);
				i.putExtra("cost_updated", cost_updated);
				i.putExtra("transaction_status", transaction_status);

				// The amount is the current text of the cost label, which onPostExecute prefixes
				// with a space, for example " 350". mDiscuntCost is used only if the label view is
				// missing.
				if (mTxtCost != null) {
					i.putExtra("amt", mTxtCost.getText().toString());
				} else {

					i.putExtra("amt", mDiscuntCost);
				}

				startActivity(i);

			}
		});
		
		// Map button: after a connectivity check, opens a map view of the route.
		btnMap.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					Intent intent1 = new Intent(TaxiDetail.this, ShowMap.class);
					// Builds a directions query from the parsed coordinates, for example
					// "saddr=12.9,77.6&daddr=13.0,77.7". Before the ride loads, all four values
					// are 0.0.
					Uri uri = Uri.parse("http://maps.google.com/maps?" + "saddr="
							+ mSrcLat + "," + mSrcLon + "&daddr=" + mDestLat
							+ "," + mDestLon);

					intent1.setAction(Intent.ACTION_VIEW);
					intent1.setData(uri);
					// setClassName replaces the ShowMap component given to the constructor, so the
					// maps activity named here is what gets launched. The coordinate extras still
					// travel on that intent.
					intent1.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					intent1.putExtra("email", mEml);
					intent1.putExtra("fb_id", mFbId);
					intent1.putExtra("sourcelat", mSrcLat);
					intent1.putExtra("sourcelon", mSrcLon);
					intent1.putExtra("destlat", mDestLat);
					intent1.putExtra("destlon", mDestLon);
					// Request code 0. onActivityResult only calls super, so nothing is read back.
					startActivityForResult(intent1, 0); 
				}

			}
		});

		// Invite button. After the connectivity check, it refuses when the ride start is at or
		// before the load time (already started), then when it is at or before load time plus two
		// hours, and only then checks seats. Example: loaded at 10:00, so mincal is 12:00; a ride
		// at 11:30 gets the two-hour message, while one at 13:00 reaches the seat check.
		mBtnInvite.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					String.valueOf(mseatLeft);

					// cal was set to the current time when onPostExecute parsed the start date, so
					// "now" here means the moment the ride loaded, not the moment of the tap.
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
						// Seats are compared as text, so only the exact string "0" counts as full.
						if (mSeatLeft.equals("0")) {
							showDialogBox(mNoSeatLeftInvite, 0);
						} else {

							// Shows the confirmation dialog whose OK starts the invite flow.
							showInviteDialog();

							Intent intent = new Intent().setClass(TaxiDetail.this, Invite.class);
							intent.putExtra("poolid", mPoolId);
							intent.putExtra("keyTaxi", "1");
						}
					}
					
				}

			}

		});

		// Join button. It checks connectivity, refuses starts at or before mincal, refuses a full
		// ride, then chooses one of two join paths according to whether the "keyNeedPool" extra
		// was present. Each path skips the mobile-number consent dialog when share_mobile is "1"
		// and rejects a gender mismatch with the pool type. Otherwise it shows a form whose submit
		// starts SandTaxiJoinRequestService; a reply broadcast to the receiver is handled in
		// RequestSendValidation.
		mjoin.setOnClickListener(new OnClickListener() {
			private String reqcapacity;
			private String mKey;

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {

					// Only mincal is checked here. Because mincal is later than cal, a start
					// already in the past is also caught by this test.
					if (cal2.before(mincal)) {
						final String mMessage = "SORRY! You cannot join shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox(mMessage, 0);
					} else if (cal2.equals(mincal)) {
						final String mMessage = "SORRY! You cannot join shared taxi within 4 hrs of scheduled start time. Please contact our Customer Care at (000) 5550 0100.";
						showDialogBox(mMessage, 0);
					} else {
						// mSeatLeft must hold a number here; a value of 0 refuses the join.
						if (Integer.parseInt(mSeatLeft) == 0)
							showDialogBox(mNoVacantSeats, 0);
						else {

							// With "keyNeedPool", the sign-in and profile-state checks further
							// down are skipped.
							if (mKeyNeedPool != null) {

								if (mShareStatus != null && mShareStatus.trim().equals("1")) {

									cd1 = new ConnectionDetector(getApplicationContext());
									isInternetPresent1 = cd1
											.isConnectingToInternet();
									if (!isInternetPresent1) {
										alertInternet();
									} else {

										// Here mGender holds whatever onPostExecute last stored,
										// which is the value from detail.Gendr(), and only the
										// one-letter codes are compared. A mismatch shows a toast
										// and opens MainActivity, clearing the screens above it.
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
											// These resets write shared fields: mCost becomes "0"
											// and mCostType "" until the next load. The null
											// mVehRegType is sent as the vehregtype extra.
											mKey = "yes";
											reqcapacity = "1";
											mVehRegType = null;
											mCost = "0";
											mCostType = "";
											
											// The progress dialog covers a constant one-second
											// pause on a worker thread; after it, the form is
											// built back on the main thread.
											pDialog = new ProgressDialog(TaxiDetail.this);
											pDialog.setMessage("Sending...");
											pDialog.setIndeterminate(false);
											pDialog.setCancelable(true);
											pDialog.show();
											/** For Progressbar **/
											Thread thread = new Thread(
													new Runnable() {

														public void run() {

															// isFinishing is checked once, before the pause; the
															// form is built afterwards without checking again.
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
																		// This copy builds the dialog with the activity
																		// and leaves the progress dialog open until
																		// Submit or Cancel. The copies in the
																		// non-keyNeedPool branch dismiss the progress
																		// dialog before showing the form.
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
																		
																		// When detail.DesId() returns "1281" the form asks
																		// only for a joining point; otherwise it asks only
																		// for a drop point. The hidden field is still read
																		// and sent, empty.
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
																						// Submit closes the progress dialog, reads the three
																						// form fields and starts the join service. The form
																						// itself is closed just before the service starts.
																						pDialog.dismiss();

																						String mJoiningPt = joiningpoint
																								.getText()
																								.toString();
																						String mDropPt = droppoint
																								.getText()
																								.toString();
																						String mJoinResn = editresn
																								.getText()
																								.toString();

																						Intent intent = new Intent(
																								TaxiDetail.this, 
																								SandTaxiJoinRequestService.class);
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
																								"email",
																								mEml);
																						intent.putExtra(
																								"fbid",
																								mFbId);
																						// Every join form sends this same endpoint and the
																						// same keys; the copies differ only in the order of
																						// their putExtra calls.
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
																						// The cost type is always sent as "PR"; the service
																						// never receives the mCostType reset made above.
																						intent.putExtra(
																								"costtype",
																								"PR");
																						intent.putExtra(
																								"user_id",
																								mUserId);
																						// The offer id read from detail is sent under the
																						// name poolcatgry.
																						intent.putExtra(
																								"poolcatgry",
																								mOfferId);
																						alert6.dismiss();
																						// The service is started through the application
																						// context, so starting it does not depend on this
																						// activity staying alive.
																						getApplicationContext()
																								.startService(
																										intent);

																					}
																				});

																		// Cancel closes both dialogs without sending
																		// anything.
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

														// Constant one-second delay; an interrupt just ends
														// the wait early.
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

									// Consent dialog, shown when mobile sharing is not already
									// "1". Yes shares the user's details and continues to the
									// join; no declines.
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
													// flow, if there was one.
													if (pDialog != null) {
														pDialog.dismiss();
													}

													cd1 = new ConnectionDetector(
															TaxiDetail.this);
													isInternetPresent1 = cd1
															.isConnectingToInternet();
													if (!isInternetPresent1) {

														alertInternet();
													} else {
														dialog.dismiss();
														try {
															// Runs synchronously on the main thread. The listed
															// exceptions are printed and the join continues.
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

														// This path accepts both the letter and the full
														// word for the user's gender, in any case, unlike
														// the direct path above.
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
															// Same field resets and delayed form as the direct
															// path. This copy also leaves the progress dialog
															// open until submit or cancel.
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
																						else  {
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
															TaxiDetail.this);
													isInternetPresent1 = cd1
															.isConnectingToInternet();
													if (!isInternetPresent1) {
														alertInternet();
													} else {
														// Any progress dialog from an earlier flow is
														// dismissed before the decline is posted.
														if (pDialog != null) {
															pDialog.dismiss();
														}

														dialog.dismiss();
														mVehRegType = null;
														mCost = "0";
														mCostType = "";
														
														// Declining posts a "no" answer for the pool through
														// postDataSearch and then opens MainActivity.
														postDataSearch(
																"PendRequest",
																mPoolId, "no",
																mEml, mFbId,
																mVehRegType,
																mCost, mCostType);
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
								// Without any sign-in id, the message is shown and the screen
								// closes at once.
								showDialogBox(mNoSignIn, 0);
								finish();
							}
							else if (mState < 2) {
								// A profile state below 2 opens MainActivity with the full ride
								// description and a keyNeedPool marker, then closes this screen.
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

										// Reads the user's own gender from storage again, because
										// onPostExecute replaced mGender with the value from
										// detail.Gendr().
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
																		// In this path the progress dialog closes as soon as
																		// the form appears. Submit and cancel dismiss it
																		// again, which has no effect on a closed dialog.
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
								} else {
									// Same consent dialog as in the keyNeedPool path.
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
														// Gender is reloaded from storage for the same
														// reason as in the direct branch above.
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
														// Declining here closes the dialog and posts the
														// "no" answer, but unlike the keyNeedPool path it
														// stays on this screen.
														dialog.dismiss();
														mVehRegType = null;
														mCost = "0";
														mCostType = "";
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

		// Delete button. It is allowed only for ride types null, "N" or "O"; any other type shows
		// the not-initiator message. Confirming starts RideDetailServices after the one-second
		// pause, and RequestSendValidation maps the plain replies 51 and 52 to the delete
		// messages.
		mBtnDelete.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					if (ridetype == null || ridetype.equals("N") || ridetype.equals("O")) {
						// Stored in the shared dialog field rather than a local, because
						// RequestSendValidation closes this field on the 51 and 32 replies.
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
									// The progress dialog stays up; nothing in this flow closes it
									// before a reply arrives.
									Thread thread = new Thread(

											new Runnable() {

												public void run() {

													if (!TaxiDetail.this.isFinishing()) {

														loadFeed();
														runOnUiThread(new Runnable() {

															@Override
															public void run() {

																// DeletePool and the deletekey marker are what this
																// intent gives RideDetailServices for the delete.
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
						// No closes the dialog only after a connectivity check; with no
						// connection, the dialog stays open behind the alert.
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

		// Accept button. It runs the same already-started and two-hour checks as invite, then a
		// seat check, then a confirmation. Confirming starts TaxiAcceptRequestService with taxikey
		// "taxiAccept"; replies that reach the receiver are handled in RequestSendValidation.
		mBtnAccept.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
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
						// This is the only place mseatLeft is set; the member list later sends it.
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
										// pcost is sent empty; cost_main carries the main cost.
										intent.putExtra("pcost", "");
										intent.putExtra("taxikey", "taxiAccept");
										startService(intent);
										// The progress dialog closes right after the service is
										// started, so it does not wait for the reply.
										pDialog.dismiss();

									}
								}
							});

							// Like every cancel button here, it closes the dialog only when a
							// connection is present.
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

		// Reject button. It runs the same checks and confirmation as accept, without the seat
		// check. The service gets the reject endpoint and taxikey "taxiReject", and
		// RequestSendValidation maps the plain replies 61 to 64 to the reject messages.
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

		// Share button: builds a plain-text share with the route and the start date and time. All
		// branches send the same text and differ only in the name in the subject: the first two
		// use the ride owner's name, the rest use the signed-in user's full name.
		mBtnShare.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {

					// The sender name comes from the stored full name and replaces the "username"
					// extra.
					mUserName1 = RAPreferenceManager.getString("full_name",getApplicationContext());
					try {

						// offer, needed and joined are the key1 to key3 extras; only whether they
						// are present matters.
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
						// A failure is printed and nothing is shared.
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

			// This is the listener in effect. It skips the connectivity check, opens the member
			// list with the whole ride context, then closes this screen.
			public void onClick(View v) {
				Intent intent = new Intent(TaxiDetail.this, JoinedMembers.class);
				intent.putExtra("poolid", mPoolId);
				intent.putExtra("keyName", mEml);
				intent.putExtra("keyOwner", mOwnerId);
				intent.putExtra("fbid", mFbId);
				intent.putExtra("gender", mGender);
				intent.putExtra("keyRider", "key");
				// seatleft is built from mseatLeft, which is still 0 unless the accept button has
				// parsed it.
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

		// Cost tap: builds the price breakdown dialog from the values of the last load. It shows
		// the full and discounted prices first, then the amount to pay, night charges, the coupon
		// discount, and a discount label chosen by role and member count.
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

				// These two rows are filled before the night-charge check, which may replace the
				// full-cost text.
				mCostFullpay.setText(getString(R.string.Rs) + mCostFull);
				mDiscountPay.setText(getString(R.string.Rs) + mDiscuntCost);

				ImageButton close = (ImageButton) dialog.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss(); 
					}
				});

				
				// A "discountrpice" extra takes priority over the loaded pay cost.
				if (mDiscountTotal!=null) 
				{
				mPay.setText(getString(R.string.Rs) + mDiscountTotal);
				}
				else{
				mPay.setText(getString(R.string.Rs) + mPayCost);}
				rmNitLayout.setVisibility(View.GONE);
				// mNitCost must have been set by a completed load. "0" keeps the night row hidden;
				// any other value shows it and uses mCostMain as the full cost.
				if (!mNitCost.equals("0") && !mNitCost.equals(null)) {

					mCostFullpay.setText(getString(R.string.Rs) + mCostMain);
					rmNitLayout.setVisibility(View.VISIBLE);
					rmNitCostPay.setText(getString(R.string.Rs) + mNitCost);
				}

				mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
				try {
					// The coupon row shows for any value other than null and "null"; for example
					// "50" shows the currency sign followed by 50.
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
					// The owner or the taxi's creator sees one discount scale and everyone else
					// sees another. Personal pools ("0") hide all discount rows.
					if ((mOwnerId != null && mOwnerId.equals(mUserId))
							|| (mCreatorId != null && mCreatorId.equals(mUserId))) {
						if (mPoolShared != null
								&& mPoolShared.trim().equals("0")) {
							mDiscountPercent1.setVisibility(View.GONE);
							mDiscountPercent2.setVisibility(View.GONE);
							mDiscountPercent.setVisibility(View.GONE);

							layout_discountprice.setVisibility(View.GONE);

						} else if (mPoolShared != null && mPoolShared.trim().equals("1")) {
							// Owner labels for 1, 2, 3 and 4 members are 5, 45, 55 and 65 percent;
							// any other count keeps the layout's own text.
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

						if (mPoolShared != null && mPoolShared.trim().equals("0")) {
							mDiscountPercent1.setVisibility(View.GONE);
							mDiscountPercent2.setVisibility(View.GONE);
							mDiscountPercent.setVisibility(View.GONE);
							layout_discountprice.setVisibility(View.GONE);

						} else if (mPoolShared != null && mPoolShared.trim().equals("1")) {
							// For riders the same labels are shifted by one member: 1, 2 and 3
							// members give 45, 55 and 65 percent.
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

       // Cancel button. Confirming starts TaxiUnjoinService with serviceCall "taxiUnjoin", the
       // main cost and offer id "2". The progress dialog stays open; RequestSendValidation closes
       // it only for the 1701, 1711 and 1713 replies.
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
								// Stored in the field as well; the service receives it as an
								// extra.
								serviceCall="taxiUnjoin";
								Intent intent = new Intent().setClass(TaxiDetail.this,TaxiUnjoinService.class);
								intent.putExtra("url",URL_UNJOINTAXI);
								intent.putExtra("poolid", mPoolId);
								intent.putExtra("mUserid", mUserId);
								intent.putExtra("cost", mCostMain);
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

       // Cancel-sent button. After confirmation, it withdraws the user's own request through
       // cancelRequest, called synchronously on the main thread, and reports the returned code.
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
   							
   							// A friend-type request is withdrawn as "FR" on behalf of the "userId"
   							// extra user; any other request is withdrawn as "JR" with the current
   							// user.
   							if (mRequestType != null && mRequestType.equalsIgnoreCase("F")) {

   								// CodeError must be non-null. Codes 91, 94, 95 and 96 show their
   								// messages; any other code shows nothing.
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

   								Intent intent = new Intent(TaxiDetail.this,
   										MainActivity.class);
   								// MainActivity opens whatever the code, and this screen is not
   								// finished.
   								startActivity(intent);

   							}

   							else {
   								String CodeError = cancelRequest(
   										CancelSentRequest, mUserId, mPoolId, "JR");

   								// 94 reports the failure and stays on this screen.
   								if (CodeError.equals("94")) {
   									/********** Toast Message Start **************/
   									final String mMessage = mErrCancelRequest;
   									showToastMessage(mMessage, 4000);
   									/********** Toast Message End ****************/

   								}

   								else {
   									// When the screen was reached from a joined-request listing,
   									// the success message is shown and the screen stays open.
   									// Otherwise it returns to MainActivity with the pool id and
   									// closes.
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

   										Intent intent = new Intent(TaxiDetail.this,
   												MainActivity.class);
   										intent.putExtra("poolid", mPoolId);
   										intent.putExtra("gender", mGender);
   										intent.putExtra("keyMoreInfoOwn", "moreinfoownpool");
   										startActivity(intent);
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
    /**
     * Shows the accept confirmation, opens the member list for this pool with CLEAR_TOP, then
     * closes this screen. With no connection it only shows the connectivity alert.
     */
    public void RefreshPending() {
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            showToastMessage(mAcceptRequest,0);
            startActivity(new Intent().setClass(this, JoinedMembers.class).putExtra("keyName", mEml)
                    .putExtra("fbid", mFbId).putExtra("keyOwner", mOwnerId).putExtra("keyRider", "key")
                    .putExtra("poolid", mPoolId).putExtra("deviceid", mDeviceId)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
    /**
     * Posts email and fb id to the params URL and maps each row of "multipleRow" from reg_no to
     * capacity. The two identity arguments are not used; the mEml and mFbId fields are sent
     * instead. A "Select" entry of "0" is added once any row exists, so an empty array returns an
     * empty map.
     */
    public HashMap<String, String> executeHttpGet1(String params, String paramsEml, String paramsFbid)
            throws Exception {
        BufferedReader in = null;
        HashMap<String, String> list = new HashMap<String, String>();

        try {
            CHttpHandler client = new CHttpHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", mEml));
            nameValuePairs.add(new BasicNameValuePair("fb_id", mFbId));
            HttpResponse response = client.POST(params, nameValuePairs);
            in = new BufferedReader(new InputStreamReader(response.getEntity()
                    .getContent()));
            StringBuffer sb = new StringBuffer("");
            String l = "";
            String nl = System.getProperty("line.separator");
            while ((l = in.readLine()) != null) {
                sb.append(l + nl);
            }
            in.close();
            // The body is also kept in the shared mPage field.
            mPage = sb.toString();
            JSONObject jObject = new JSONObject(mPage);
            JSONArray jArray = jObject.getJSONArray("multipleRow");


            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                String regno = json_data.getString("reg_no");
                String capacity = json_data.getString("capacity");
                // When registration numbers repeat, the map keeps the capacity of the last such
                // row.
                list.put(regno, capacity);
                list.put("Select", "0");

            }

            return list;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IllegalStateException |IOException | NullPointerException | OutOfMemoryError ignored) {}
            }
        }
    }
    /**
     * Same request and map as executeHttpGet1, but it sends its own identity arguments. It also
     * writes the shared line, json, jArray and json_data fields. Every row must contain
     * vehicle_type and vehicle_model, because getString throws for a missing key and that ends the
     * call.
     */
    public HashMap<String, String> executeHttpGet(String params, String paramsEml, String paramsFbid)
            throws Exception {
        BufferedReader in = null;
        HashMap<String, String> list = new HashMap<String, String>();

        try {
            CHttpHandler client = new CHttpHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", paramsEml));
            nameValuePairs.add(new BasicNameValuePair("fb_id", paramsFbid));
            HttpResponse response = client.POST(params, nameValuePairs);
            in = new BufferedReader(new InputStreamReader(response.getEntity()
                    .getContent()));
            StringBuffer sb = new StringBuffer("");
            String nl = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + nl);
            }
            in.close();
            mPage = sb.toString();
            json = new JSONObject(mPage);
            jArray = json.getJSONArray("multipleRow");


            for (int i = 0; i < jArray.length(); i++) {
                json_data = jArray.getJSONObject(i);
                String regno = json_data.getString("reg_no");
                String capacity = json_data.getString("capacity");
                json_data.getString("vehicle_type");
                json_data.getString("vehicle_model");
                list.put(regno, capacity);
                list.put("Select", "0");

            }

            return list;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IllegalStateException |IOException | NullPointerException | OutOfMemoryError ignored) {}
            }
        }
    }

    /**
     * Posts the vehicle fields to the relative path "VehicleJson" and returns the reply's last
     * line. It returns null when the reply is empty or cannot be read.
     */
    public String postData(String uEml, String uFbid, String vehicleType, String vehicleModel, String regNo, String capacity) {
        String page1 = null;
        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        nameValuePairs.add(new BasicNameValuePair("email", uEml));
        nameValuePairs.add(new BasicNameValuePair("fb_id", uFbid));
        nameValuePairs.add(new BasicNameValuePair("type", vehicleType));
        nameValuePairs.add(new BasicNameValuePair("name", vehicleModel));
        nameValuePairs.add(new BasicNameValuePair("regno", regNo));
        nameValuePairs.add(new BasicNameValuePair("capacity", capacity));
        HttpResponse response = client.POST("VehicleJson", nameValuePairs);

        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            // The last line of the response is kept as the result
            while ((line = reader.readLine()) != null) {
                page1 = line;
            }
        } catch (IllegalStateException |IOException | NullPointerException | OutOfMemoryError ignored){}
        return page1;
    }
    /**
     * Fetches vehicle details for the registration number in mSpnrData and keeps the model and
     * type with double quotes removed. Any failure leaves modelName and typeName unchanged.
     */
    void setJSONDataVeh()
    {
        try {

            String params = "RetrieveVehDetails";
            // mFbId is passed as the method's rideId argument, which is posted as fbid.
            M_PAGE = executeHttpGetVeh(params, mEml, mFbId, mSpnrData);
            CJsonHandler jsonparser = new CJsonHandler();
            jsonparser.setArray(M_PAGE);
            jsonparser.parseJString();
            modelName = jsonparser.getValue("vehiclemodel");
            modelName = modelName.replace("\"", "");
            typeName = jsonparser.getValue("vehicletype");
            typeName = typeName.replace("\"", "");



        } catch (Exception | OutOfMemoryError ignored){}
    }
    /**
     * The up arrow behaves like back. The home1 item opens MainActivity and finishes, then falls
     * through to the super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;
            case R.id.home1:
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Back navigation. For ride keys "A" or "R" it opens MainActivity on item 3; for a deep-link
     * launch it clears the stack to MainActivity with constant markers. In every case the finally
     * block still calls super, which by default closes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (keybookride != null && (keybookride.trim().equals("A") || keybookride.trim().equals("R"))) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("keyitemselection", 3);
                startActivity(intent);
            } else if (DeepLink_Key != null) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("checknew", "version");
                intent.putExtra("dash_post", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            super.onBackPressed();
        }
    }

    /**
     * Turns a service reply into user feedback. A JSON reply with a code uses the table at the
     * end. A plain-text reply is matched as a bare number inside the code == null block. Most
     * success codes reload the screen through RedirectPage.
     */
    public void RequestSendValidation(String page) {
        try{
            // code and message are fields. When page is not JSON, or lacks those keys, the values
            // from an earlier reply remain and decide the branch below.
            json = new JSONObject(page);
            code = json.getString("code");
            message = json.getString("message");
        }catch (JSONException e) {
            e.printStackTrace();
        }

        // Plain-text codes are looked up only while no JSON code has been seen; an unknown plain
        // code does nothing.
        if (code == null){
        // 91 to 96 are the cancel outcomes, each mapped to its cached message.
        if (page.trim().equals("94")) {//Code 94
            showDialogBox(mErrCancelRequest, 0);

        }
            else if (page.trim().equals("95")) {//Code 95
                showDialogBox(mAlreadyJoined, 0);

            }
            else if (page.trim().equals("96")){//Code 96
                showDialogBox(mPastSentRequest, 0);
            }
            else if (page.trim().equals("91")){//Code 91
                showDialogBox(mCancelOffered, 0);
            }
        else if (page.trim().equals("78")){//Code 78
            // The 7x codes and 711 map to the msg7x strings; only 73 also reloads.
            showDialogBox(mMsg78, 0);
        }
        else if (page.trim().equals("77")){//Code 77
            showDialogBox(mMsg77, 0);
        }
        else if (page.trim().equals("76")){//Code 76
            showDialogBox(mMsg76, 0);
        }
        else if (page.trim().equals("79")){//Code 79
            showDialogBox(mMsg79, 0);
        }
        else if (page.trim().equals("75")){//Code 75
            showDialogBox(mMsg75, 0);
        }
        else if (page.trim().equals("711")){//Code 711
            showDialogBox(mMsg711, 0);
        }
        else if (page.trim().equals("72")){//Code 72
            showDialogBox(mMsg72, 0);
        }
        else if (page.trim().equals("73")){//Code 73
            showDialogBox(mMsg73, 0);
            RedirectPage();

        }
        else if (page.trim().equals("52")) {//Code 52
            // 52 and 51 answer the delete flow. Failure stays on the screen; success dismisses the
            // dialog field set by the delete handler and reloads.
            showDialogBox(mErrDeleteRide, 0);

        }
        else if (page.trim().equals("51")){//Code 51
            dialog.dismiss();
            showToastMessage(mDeleteRide, 0);
            RedirectPage();
        }
        else if (page.trim().equals("32")) {//Code 32
            // 32 is the unjoin error. It also dismisses the shared dialog field, which an earlier
            // flow must have set.
            dialog.dismiss();
            showToastMessage(mErrUnjoin, 0);

        }

        else if (page.trim().equals("33")){//Code 33
            // 33, 34 and 31 are unjoin or cancel successes, and each reloads the ride.
            showToastMessage("You Successfully unjoin the Ride & Notification Send to members", 0);
            RedirectPage();
        }


        else if (page.trim().equals("34")){//Code 34
            showToastMessage("You Successfully cancel the Ride ", 0);
            RedirectPage();
        }


        else if (page.trim().equals("31")){//Code 31
            showToastMessage(mUnjoin, 0);
            RedirectPage();
        }

        else if (page.trim().equals("21")){//Code 21
            // 21 to 28 answer accept requests. The successes 21, 23 and 24 reload; the failures
            // stay and show a dialog or toast.
            showToastMessage("Request is successfully Accepted by you", 0);
            RedirectPage();
        }
        else if (page.trim().equals("22")){//Code 22
            showToastMessage("Error in accepting request", 0);
        }
        else if (page.trim().equals("23")){//Code 23
            showToastMessage("Request is successfully Accepted by you & Notification Send to user", 0);
            RedirectPage();
        }
        else if (page.trim().equals("24")){//Code 24
            showToastMessage("Request is successfully Accepted by you but Error in notification sending", 0);
            RedirectPage();
        }
        else if (page.trim().equals("25")){//Code 25
            showDialogBox("User is already joined in this ride.", 0);
        }
        else if (page.trim().equals("26")){//Code 26
            showDialogBox("Ride is already full", 0);
        }
        else if (page.trim().equals("27")){//Code 27
            showDialogBox("Ride is already expired", 0);
        }
        else if (page.trim().equals("28")){//Code 28
            showDialogBox("if cancelled already ", 0);
        }
        else if (page.trim().equals("61")){//Code 61
            // 61 to 64 answer rejects and follow the same pattern as accept.
            showToastMessage("Request is successfully Rejected by you", 0);
            RedirectPage();
        }
        else if (page.trim().equals("62")){//Code 62
            showDialogBox("Error in rejecting request", 0);
        }
        else if (page.trim().equals("63")){//Code 63
            showToastMessage("Request is successfully Rejected by you & Notification Send to user", 0);
            RedirectPage();
        }
        else if (page.trim().equals("64")){//Code 64
            showToastMessage("Request is successfully Rejected by you but Error in notification sending", 0);
            RedirectPage();
        }

        else if (page.trim().equals("121")){//Code 121
            // 121 to 132 report accepting or rejecting a new user, and all of them reload.
            showToastMessage("New User Successfully accept in the Ride & Notification Send to owner", 0);
            RedirectPage();
        }
        else if (page.trim().equals("122")){//Code 122
            showToastMessage("New User Successfully accept in the Ride but Error in notification sending", 0);
            RedirectPage();
        }
        else if (page.trim().equals("131")){//Code 131
            showToastMessage("New User Successfully reject from the Ride & Notification Send to owner", 0);
            RedirectPage();
        }
        else if (page.trim().equals("132")){//Code 132
            showToastMessage("New User Successfully reject from the Ride but Error in notification sending", 0);
            RedirectPage();
        }



    }

    else if (code.trim().equals("1701")){
        // JSON code 1701 is a join success. It closes the join flow's progress dialog and reloads.
        pDialog.dismiss();
        showDialogBox("Taxi Ride joined successfully",0);
        RedirectPage();
    }

        else if (code.trim().equals("1711")){
            // 1711 shows the server message and opens MainActivity with "keyUnjoin" as the item
            // selection; 1713 shows the message and stays.
            pDialog.dismiss();
            showToastMessage(message,40000);
            RedirectMyRides("keyUnjoin");
        }
        else if (code.trim().equals("1713")) {
        pDialog.dismiss();
        showDialogBox(message,40000);

        }

        else if (code.trim().equals("1721")){
        // 1721 and 1731 show the message as a toast and reload; 1723 shows it in a dialog and
        // stays.
        showToastMessage(message,40000);
        RedirectPage();
        }
        else if (code.trim().equals("1723")){
        showDialogBox(message,40000);
        }
        else if (code.trim().equals("1731")){
        showToastMessage(message,40000);
        RedirectPage();
        }
        else {
        // Any other JSON code shows the server message and reloads.
        showDialogBox(message, 0);
        RedirectPage();
        }


    }

    /**
     * OK opens MainActivity without closing this screen, and the second argument is not used.
     * onPostExecute calls this when the ride cannot be found.
     */
    void showDialogBox4(String msg, int checkList) {
        AlertDialog alertDialog = new AlertDialog.Builder(TaxiDetail.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(TaxiDetail.this, MainActivity.class);
                startActivity(intent);
            }
        });

        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Information dialog whose OK only closes it. A failure to show, for example after the window
     * is gone, is ignored.
     */
    void showDialogBox1(String msg, int Checker) {
        AlertDialog alertDialog = new AlertDialog.Builder(TaxiDetail.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    // Returns "cannot create" when the given birth date is less than 18 years ago
    private String CheckAge(String msg) {
        // Birth dates longer than 10 characters are read as dd-MMM-yyyy (11 characters); shorter
        // ones are read as yyyy-MM-dd. The threshold is now minus 18 years. Both branches test the
        // mDOB field, not the argument, for emptiness, so an empty mDOB keeps "can create".
        String CheckMsg = "can create";
        if (msg.length() > 10) {
            DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Calendar mService = Calendar.getInstance();
            mService.add(Calendar.YEAR, -18);
            Date todDate = mService.getTime();
            dateFormat.format(todDate);

            SimpleDateFormat df;

            df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            Date mAgevalue = null;
            try {
                mAgevalue = df.parse(msg);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar mAge = Calendar.getInstance();
            if (mDOB.length() > 0)
                mAge.setTime(mAgevalue);

            if (mDOB.length() > 0) {
                if (mAge.after(mService)) {
                    CheckMsg = "cannot create";
                }
            }

            // The result computed here is what gets stored through this call.
            session1.checkAgeEligibility(CheckMsg);

        } else {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Calendar mService = Calendar.getInstance();
            mService.add(Calendar.YEAR, -18);
            Date todDate = mService.getTime();
            dateFormat.format(todDate);

            SimpleDateFormat df;

            df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date mAgevalue = null;
            try {
                mAgevalue = df.parse(msg);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar mAge = Calendar.getInstance();

            if (mDOB.length() > 0)
                mAge.setTime(mAgevalue);


            try {
                if (mDOB.length() > 0) {
                    if (mAge.after(mService)) {
                        CheckMsg = "cannot create";
                    }
                }
            } catch (NullPointerException e) {
                // If the comparison throws, null is returned and nothing is stored.
                return null;
            }


            try {
                session1.checkAgeEligibility(CheckMsg);
            } catch (NullPointerException e) {
            }
        }
        return CheckMsg;
    }

    /**
     * Reloads this screen for the same pool. It starts a new TaxiDetail with only user_id and
     * poolid, clears the screens above, and finishes this one. All other launch extras, such as
     * the request keys, are dropped, so the reloaded screen picks its buttons from the fetched
     * statuses alone.
     */
    @Override
    public void RedirectPage() {

        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        Intent intent = new Intent(this, TaxiDetail.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("user_id", mUserId);
        intent.putExtra("poolid", mPoolId);

        startActivity(intent);
        finish();
    }

    /**
     * Returns to MainActivity with key as the keyitemselection string extra and closes this
     * screen.
     */
    public void RedirectMyRides(String key) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("keyitemselection", key);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new coupon dialog on each call and points mCoupan at its text field. An empty code
     * only shows a toast; otherwise getCoupanDetails sends the code.
     */
    public void showCouponDialog() {
        cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(true);
        cDialog.setContentView(R.layout.custom_applycoupon);
        mCoupan = (EditText) cDialog.findViewById(R.id.mCoupan);
        mApplyCoupan = (Button) cDialog.findViewById(R.id.mApplyCoupan);

        mApplyCoupan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCoupanCode = mCoupan.getText().toString();

                if (mCoupan.getText().length() == 0) {
                    showToastMessage(" Please enter promo code ", 0);
                } else {

                    getCoupanDetails(urlApplyCoupon);
                }

            }
        });

        try {
            cDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the coupon, user, device and pool ids as a form and hands the raw reply to
     * getPriceDetails, which parses it off the main thread. On error, a non-null message is only
     * logged.
     */
    public void getCoupanDetails(String mUrl) {


        Log.d("JSON", mUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        new getPriceDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {

                            if (error.getMessage() != null) {
                                Log.d("Error: ", error.getMessage());
                            } else {
                                Toast.makeText(TaxiDetail.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {


            // Built when Volley sends the request, so the user and device ids are read fresh at
            // that time, with the same token fallback as onCreate.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                try {

                    mUserId = RAPreferenceManager.getString("user_id", TaxiDetail.this);
                    mDeviceId = RAPreferenceManager.getString("device_id", TaxiDetail.this);

                    if (mDeviceId != null && mDeviceId.equals("")) {
                        FcmTokenSQLController db = new FcmTokenSQLController(TaxiDetail.this);
                        mDeviceId = db.getTokenData();


                    }
                } catch (Exception e) {

                    e.printStackTrace();


                }


                // The promo key from the extras takes priority. mCoupanCode was set from the
                // dialog just before this request.
                if (mPromoTaxiKey != null && !mPromoTaxiKey.equals("null")) {
                    params.put("coupon_code", mPromoTaxiKey);
                } else {
                    params.put("coupon_code", mCoupanCode.trim());
                }

                params.put("user_id", RAPreferenceManager.getString("user_id", TaxiDetail.this));
                params.put("device_id", mDeviceId);
                params.put("pool_id", mPoolId);


                // Volley's form encoder cannot encode null values, so checkParams replaces them
                // with empty strings.
                return checkParams(params);
            }

            /* Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // With a retry count of -1, DefaultRetryPolicy allows no retry. The first timeout, after
        // CHTTPAddress.RETRY_POLICY milliseconds, fails the request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagging with this activity lets the queue cancel this screen's requests by tag.
        stringRequest.setTag(this);
        mQueue.add(stringRequest);


    }


    /**
     * Replaces each null value with "". Changing the value of an existing key is not a structural
     * change, so the iteration continues without a ConcurrentModificationException.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Map.Entry pair = (Map.Entry) pairs.next();
            if (pair.getValue() == null) {
                map.put(pair.getKey().toString(), "");
            }
        }
        return map;
    }

    /**
     * Invite confirmation. OK calls WhatsApp_Invite with "taxirides" and closes the dialog; cancel
     * only closes it.
     */
    public void showInviteDialog() {
        final Dialog gDialog = new Dialog(this);
        gDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gDialog.setContentView(R.layout.custom_invite);

        TextView txtInfo = (TextView) gDialog.findViewById(R.id.text);
        FrameLayout mcustomok = (FrameLayout) gDialog.findViewById(R.id.tableLayout1);
        FrameLayout mcustomcancel = (FrameLayout) gDialog.findViewById(R.id.tableLayout2);

        txtInfo.setText(" Would you really like to Invite for this ride?    ");

        mcustomok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the WhatsApp invite with the "taxirides" key and closes this
                // dialog.
                WhatsApp_Invite("taxirides");
                try {
                    gDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mcustomcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    gDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            gDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the ride. The main layout is hidden, detail.call runs in the background, and
     * onPostExecute copies the results into fields and lays out the screen.
     */
    private class getRideDetail extends AsyncTask<String, String, String> {
        private String mDropLoc;
        private String mPickuploc;
        private String mRequested, mRiderCost, mPoolTaxiBooking, mJoinedMemId, mRideId, mRideMsg;
        /**
         * Map from user id to request status for this ride; the entry for the current user becomes
         * mRequested.
         */
        private HashMap<String, String> mRequested_status;

        @Override
        protected void onPreExecute() {
            mRelativeMainLay.setVisibility(View.GONE);

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                Log.d("pool id isssssssssssssssss::::::::::::::::::::::::::::", mPoolId);
                Log.d("pool id isssssssssssssssss::::::::::::::::::::::::::::", mOwnerId1);

                // Passes mPoolId and the current user id to detail.call. Failures are only
                // printed, so onPostExecute then reads whatever detail holds.
                detail.call(mPoolId, mOwnerId1);


            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        /**
         * Runs on the main thread after loading. It checks that the ride exists, copies values
         * from detail, and normalises costs, duration and avatar. It then picks the buttons for
         * the user's relation to the ride and parses the start time into cal2 and mincal. Last it
         * applies the payment state, which can hide every other button.
         */
        @Override
        protected void onPostExecute(String result) {
            mProgressBar.setVisibility(View.GONE);
            try {

                // An id that is null or the text "null", unless it is "1", means the ride was not
                // found. The main layout stays hidden and the method stops.
                String mTaxiid = detail.PoolUserId();
                // && binds tighter than ||, so this reads (id present and not the text "null") or
                // id equals "1"; a null id takes the "does not exist" branch.
                if ((mTaxiid != null && !mTaxiid.equals("null"))
                        && !mTaxiid.equalsIgnoreCase(null)
                        || "1".equals(mTaxiid)) {
                    mRelativeMainLay.setVisibility(View.VISIBLE);
                } else {
                    showDialogBox4(
                            "Sorry! This Ride does not exist.", 0);
                    return;
                }

            } catch (Exception e) {
                // If the check itself throws, the layout is shown and loading continues.
                mRelativeMainLay.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            try {// EXTRACT POOL DETAILS
                try {
                    mCouponId = detail.CouponId();
                    mCouponCode = detail.CouponCode();
                    mCouponValue = detail.CouponValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A stored coupon other than null, empty, "null" or "0" marks the promo as
                    // applied.
                    if ((mCouponValue != null && !mCouponValue.equals("null")
                            && !mCouponValue.equals("") && !mCouponValue
                            .equals("0"))) {
                        mPromoCode.setText("  PROMOCODE\n     APPLIED");

                        mCodeLayout.setEnabled(false);
                        mCodeLayout.setClickable(false);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The values below are read in order inside one try. A NullPointerException or
                // NumberFormatException stops the copy at that point, and every later field keeps
                // its previous value.
                mRideId = detail.PoolUserId();
                mJoinedMemId = detail.mUserId3();
                mPoolJoinedMember = detail.mPoolJoinedMember();
                mRequested_status = detail.mRequested_status();
                mPoolShared = detail.poolshared();
                mCreatorId = detail.mTaxiOwner();
                mUmUserId = detail.mUmUserId();
                detail.getActualCost();

                // Finds the current user's entry in the status map. Example: {"12":"A","40":"P"}
                // with mOwnerId1 "40" sets mRequested to "P"; with no matching entry it stays
                // null.
                String statusKeys[] = new String[mRequested_status.size()];
                String statusValues[] = new String[mRequested_status.size()];
                int i = 0;
                for (Map.Entry<String, String> m : mRequested_status.entrySet()) {
                    statusKeys[i] = m.getKey();
                    statusValues[i] = m.getValue();
                    if (mOwnerId1.equals(statusKeys[i])) {
                        mRequested = statusValues[i].toString();
                    }
                    i = i + 1;
                }

                mSourceLoc = detail.StrtLocatn();
                mDestLoc = detail.DestLocatn();
                mStartDate = detail.poolStrtDate();
                mStartTime = detail.poolStrtTime();
                mDistance = detail.distnc();
                mDuration = detail.duratn();
                mFbId1 = detail.FbId();
                mPoolType = detail.poolType();
                mOwnerName = detail.fullName();
                mVehRegNo = detail.VehRegNo();
                mVehName = detail.VehModl();
                mSeatLeft = detail.seatLeft();
                ridetype = detail.RideType();
                // From here mGender holds the ride's gender value, not the user's; the join paths
                // reload the user's own value where they need it.
                mGender = detail.Gendr();
                mContactNo = detail.OwnrMob();
                mCostType = detail.PoolCostType();
                mCost = detail.poolCost();
                mPoolTaxiBooking = detail.poolTaxiBooking();
                mTaxiVehModl = detail.taximodl();
                mJoinStatus = detail.PoolJoinStatus();
                mRequestedStatus = detail.PoolRequestedStatus();
                mComment = detail.RideMsg();

                detail.mCost();
                detail.myouPay();

                // Coordinates are parsed from strings. A non-numeric value ends the copy here
                // through the catch below.
                mSrcLat = Double.parseDouble(detail.SrcLat());
                mSrcLon = Double.parseDouble(detail.SrcLon());
                mDestLat = Double.parseDouble(detail.DesLat());
                mDestLon = Double.parseDouble(detail.DesLon());
                mCapacity = detail.VehCapacity();
                detail.groupscope2();
                mPoolShared = detail.poolshared();

                uVehModl = detail.mVehmodl();
                uVehRegNo = detail.mVehRegNo();
                uVehtyp = detail.mVehtype();

                mPickuploc = detail.pickuploc();
                mDropLoc = detail.droploc();

                mOfferId = detail.mIdOffer();
                mCostMain = detail.mMainCost();
                // mPayCost is the base for cost1 and may later be replaced by the rounded cost.
                mPayCost = detail.mCost();

                mPoolCat = detail.mIdOfr();

                mCostFull = detail.mFullCost();

                mDiscuntCost = detail.mDiscuntPrice();
                mNitCost = detail.mNitCost();

                detail.getActualCost();
                String actualCost = detail.getActualCost();

                // The actual cost, with its dot removed, must parse as an int: "350.00" becomes
                // 35000, and 35000 / 100 gives 350. If it does not parse, the taxi registration,
                // model, owner, vehicle type and ride message below stay unset.
                String replace = actualCost.replace(".", "");
                int poolCostMain = Integer.parseInt(replace);
                int poolCostPackage = poolCostMain / 100;

                mTaxiRegNo = detail.mTaxiRegNo();
                mTaxiModl = detail.taximodl();
                mTaxiOwner = detail.mTaxiOwner();
                mVehType = detail.VehType();

                mRiderCost = detail.RiderCost();
                mRideMsg = detail.RideMsg();

            } catch (NullPointerException e) {
            } catch (NumberFormatException e) {
            }
            // cost1 is mPayCost as a whole number: "349.60" truncates to 349, "350" gives 350, and
            // a null or non-numeric value leaves 0.
            int cost1 = 0;
            try {
                if ((mPayCost != null) && (mPayCost.contains("."))) {
                    float payCostValue = Float.parseFloat(mPayCost);
                    cost1 = (int)payCostValue;
                } else {
                    cost1 = Integer.parseInt(mPayCost);
                }

            } catch (NumberFormatException e) {
            }
            try {
                // Without key2, any taxi vehicle field that is the text "null" falls back to the
                // user's own vehicle value.
                if(key2==null){
                    if (mVehType.equals("null") && !uVehtyp.equals("null")) {
                        mVehType = uVehtyp;
                    }
                    if (mVehName.equals("null") && !uVehModl.equals("uVehModl")) {
                        mVehName = uVehModl;
                    }
                    if (mVehRegNo.equals("null") && !uVehRegNo.equals("null")) {
                        mVehRegNo = uVehRegNo;
                    }
                }

            } catch (NullPointerException e) {

            }
            // A friend-request launch replaces mUserId with the stored user id; it is reloaded
            // from storage again before the button logic.
            if (mUserIdF != null) {
                mUserId = mUserIdF;
            }

            // With no "keyOwner" extra, the current user is taken as the owner.
            if (mOwnerId != null) {
                mOwnerId = mOwnerId;

            } else {
                mOwnerId = mOwnerId1;
            }

            // The owner name falls back to the "username" extra only when detail gave none.
            if (mOwnerName != null) {
                mOwnerName = mOwnerName;
            } else if (mUserName1 != null) {
                mOwnerName = mUserName1;
            }

            // Spaces are removed and written back into mDuration, which is then parsed as minutes:
            // "95" gives 1 hour 35 minutes. Text such as "1 hour 35 mins" becomes "1hour35mins",
            // fails to parse, and leaves hours and minutes at their previous values, 0 on a first
            // load.
            if (mDuration != null) {
                try {
                    mDuration = mDuration.replaceAll(" ", "");
                    int durationMins = Integer.parseInt(mDuration);
                    mHours = durationMins / 60;
                    mMins = durationMins % 60;

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Defaults the joined-member count to "0" for the member-list and profile intents.
            if(mJoinedMember==null){
                mJoinedMember="0";
            }

            // Only the placeholder text "email" is replaced, with the value from user.
            if (mEml != null && mEml != null && mEml.equals("email")) {
                mEml = user.get("email");

            }

            // Maps pool type codes to labels: A or Any gives "Any", F gives "Only Female", M gives
            // "Only Male". Any other value keeps the previous pooltype.
            if (mPoolType != null) {
                if (mPoolType.equals("A") || mPoolType.equals("Any")) {
                    pooltype = "Any";
                } else if (mPoolType.equals("F")
                        || mPoolType.equals("Only Female")) {
                    pooltype = "Only Female";
                } else {
                    if (mPoolType.equals("M") || mPoolType.equals("Only Male")) {
                        pooltype = "Only Male";
                    }
                }

            }

            // Avatar: both views are hidden first. With an owner gender of M or F, an empty fb id
            // shows the matching placeholder image, and any other id shows the profile-picture
            // view. Without an owner gender, the ride gender is used with a neutral placeholder,
            // and the picture view is hidden again afterwards, so only mImgOwner can remain
            // visible.
            mImgOwner.setVisibility(View.GONE);
            profilePictureView1.setVisibility(View.GONE);
            // Gender Information
            if (mOwnerGender != null) {
                if (mOwnerGender.equalsIgnoreCase("M")) {
                    try {
                        if (mFbId1.equals("")) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(R.drawable.profile_male);

                        } else {
                            profilePictureView1
                                    .setVisibility(View.VISIBLE);
                            profilePictureView.setProfileId(mFbId1);
                        }
                    } catch (NullPointerException e) {
                        mImgOwner.setVisibility(View.VISIBLE);
                        mImgOwner
                                .setImageResource(R.drawable.profile_male);
                    }
                } else if (mOwnerGender.equalsIgnoreCase("F")) {
                    try {
                        if (mFbId1.equals("")) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(R.drawable.profile_female);
                        } else {
                            profilePictureView1
                                    .setVisibility(View.VISIBLE);
                            profilePictureView.setProfileId(mFbId1);
                        }
                    } catch (NullPointerException e) {
                        mImgOwner.setVisibility(View.VISIBLE);
                        mImgOwner
                                .setImageResource(R.drawable.profile_female);
                    }
                }
            } else {
                try {

                    if (mGender.equalsIgnoreCase("Male")
                            || mGender.equalsIgnoreCase("M")) {
                        try {
                            if (mFbId1.equals("")) {
                                mImgOwner.setVisibility(View.VISIBLE);
                                mImgOwner
                                        .setImageResource(
                                                R.drawable.backgroundimage);
                            } else {
                                profilePictureView1
                                        .setVisibility(View.VISIBLE);
                                profilePictureView.setProfileId(mFbId1);
                            }
                        } catch (NullPointerException e) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(
                                            R.drawable.backgroundimage);
                        }
                    } else if (mGender.equalsIgnoreCase("Female")
                            || mGender.equalsIgnoreCase("F")) {
                        try {
                            if (mFbId1.equals("")) {
                                mImgOwner.setVisibility(View.VISIBLE);
                                mImgOwner
                                        .setImageResource(
                                                R.drawable.backgroundimage);
                            } else {
                                profilePictureView1
                                        .setVisibility(View.VISIBLE);
                                profilePictureView.setProfileId(mFbId1);
                            }
                        } catch (NullPointerException e) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(
                                            R.drawable.backgroundimage);
                        }
                    }

                    profilePictureView1.setVisibility(View.GONE);

                } catch (NullPointerException e) {
                    mImgOwner.setVisibility(View.VISIBLE);
                    profilePictureView1.setVisibility(View.GONE);
                    mImgOwner
                            .setImageResource(R.drawable.backgroundimage);
                }

            }

            // A shared flag of "0" shows the personal taxi labels and hides the travel-with row;
            // "1" shows that row and labels the ride public.
            try {
                if (mPoolShared != null && mPoolShared.trim().equals("0")) {
                    mRelativeTravelwith.setVisibility(View.GONE);
                    travelview.setVisibility(View.GONE);
                    mView3.setVisibility(View.VISIBLE);
                    mTaxiType.setVisibility(View.VISIBLE);
                    mTaxiType.setText("PERSONAL TAXI");
                    mCmpnyName.setText("Personal");
                } else if (mPoolShared != null
                        && mPoolShared.trim().equals("1")) {

                    mRelativeTravelwith.setVisibility(View.VISIBLE);
                    travelview.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                    mCmpnyName.setText("Public");
                    mTaxiType.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each createFromAsset call loads the font asset again; here the result is used only
            // for this label.
            Typeface fontLight = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mCmpnyName.setTypeface(fontLight);
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mDisplay = mWindowManager.getDefaultDisplay();
            int rotation = mDisplay.getRotation();
            Display display = getWindowManager().getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);

            width = size.x;

            // Sets the label width from screen width and rotation. In rotation 0: 200-320 gives
            // 100, 321-480 gives 200, 481-600 gives 240 and 601-1300 gives 260, so a width of 720
            // gives 260. Rotations 1 and 3 use their own buckets. Widths between buckets, such as
            // 400 in rotation 1, and rotation 2 leave the layout width unchanged.
            if (mDisplay.getRotation() == 0) {
                if (width >= 200 && width <= 320) {
                    mCmpnyName.getLayoutParams().width = 100;
                }
                if (width >= 321 && width <= 480) {
                    mCmpnyName.getLayoutParams().width = 200;
                }
                if (width >= 481 && width <= 600) {
                    mCmpnyName.getLayoutParams().width = 240;
                }
                if (width >= 601 && width <= 1300) {
                    mCmpnyName.getLayoutParams().width = 260;
                }
            }
            if (mDisplay.getRotation() == 1) {
                if (width >= 240 && width <= 340) {
                    mCmpnyName.getLayoutParams().width = 140;
                }
                if (width >= 450 && width <= 800) {
                    mCmpnyName.getLayoutParams().width = 180;
                }
                if (width >= 801 && width <= 1000) {
                    mCmpnyName.getLayoutParams().width = 220;
                }
                if (width >= 1001 && width <= 1400) {
                    mCmpnyName.getLayoutParams().width = 250;
                }
            }
            if (mDisplay.getRotation() == 3) {
                if (width >= 240 && width <= 340) {
                    mCmpnyName.getLayoutParams().width = 140;
                }
                if (width >= 450 && width <= 800) {
                    mCmpnyName.getLayoutParams().width = 180;
                }
                if (width >= 801 && width <= 1000) {
                    mCmpnyName.getLayoutParams().width = 220;
                }
                if (width >= 1001 && width <= 1400) {
                    mCmpnyName.getLayoutParams().width = 250;
                }
            }

            try {

                // A distance of exactly "0.00" is replaced by a notice and the unit is hidden. A
                // null distance throws, the exception is ignored, and the view stays as it was.
                if (mDistance.equalsIgnoreCase("0.00")) {
                    mDistance1
                            .setText("Distance is coming as Zero");
                    mDistance1_unit.setVisibility(View.GONE);
                } else {
                    mDistance1.setText(mDistance);
                }

            } catch (Exception e) {
            }

            try {
                // The unit shows " KM" while mDistance_unit is null.
                if (mDistance_unit == null) {
                    mDistance1_unit.setText(" KM");
                } else {
                    mDistance1_unit.setText(mDistance_unit);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // First pass: under one hour shows minutes only, so 35 gives "35 min ". Exactly one
            // hour gives "1 hr " or "1 hr  35 min ". Larger values are handled after the next
            // block.
            try {
                if (mHours < 1) {

                    mDuration1.setText(mMins+ " min ");
                }
                if (mHours == 1) {

                    if (mMins == 0) {
                        mDuration1.setText(mHours + " hr ");
                    } else {

                        mDuration1.setText(mHours + " hr " + " "+mMins+" min ");

                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // When parsing gave 0 hours and 0 minutes, the stored text is shown with its words
                // shortened, so "1hour35mins" becomes "1hr35min". "NaN" shows "N/A".
                if (mHours == 0 && mMins == 0) {

                    String duration = mDuration.trim();

                    duration=duration.replaceAll("hour", "hr");
                    duration=duration.replaceAll("mins", "min");
                    duration=duration.replaceAll(",", "");

                    mDuration1.setText(duration);
                }

                else if (mHours == 0 && mMins == 0) {
                    mDuration1.setText("N/A");
                }

                if (mDuration.equals("NaN")) {
                    mDuration1.setText("N/A");
                }

            } catch (Exception e) {
            }

            // Two or more hours show both parts, so 150 minutes gives "2 hrs  30 mins ".
            if (mHours > 1) {
                if (mMins == 0) {
                    mDuration1.setText(mHours + " hrs "+" "+ mMins+" mins ");
                } else {

                    mDuration1.setText(mHours + " hrs " +" "+ mMins+" mins ");

                }


            }

            // && binds tighter than ||. The count is reread when the user is the ride's user id,
            // or when the user is the joined member of a type "N" ride with status "A".
            if (mOwnerId1.equals(mRideId) || mOwnerId1.equals(mJoinedMemId)
                    && ridetype.equals("N")&&mRequested.equals("A")) {
                mPoolJoinedMember = detail.mPoolJoinedMember();
            }

            // Every action button starts hidden and is shown again below as needed. payment_mode
            // here still holds the value from the previous load (null on the first load), because
            // it is reassigned near the end of this method.
            mBtnUpdate.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBtnRiders.setVisibility(View.GONE);
            mBtnRiders1.setVisibility(View.GONE);
            mBtnInvite.setVisibility(View.GONE);
            mBtnAccept.setVisibility(View.GONE);
            mBtnReject.setVisibility(View.GONE);
            mBtnUnJoin.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);
            try {
                if (payment_mode != null && !payment_mode.equals("null") && payment_mode.equals("2")) {
                    mBtnPayNow.setVisibility(View.VISIBLE);

                } else {
                    mBtnPayNow.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            mBtnCancelSent.setVisibility(View.GONE);
            mTxtVehRegNo.setVisibility(View.GONE);
            mTxtSeatLeft.setVisibility(View.GONE);
            mSeatLeftText.setVisibility(View.GONE);
            mBtnUnJoin1.setVisibility(View.GONE);
            mBtnAddVehicle.setVisibility(View.GONE);
            mViewMember.setVisibility(View.GONE);
            mView4.setVisibility(View.GONE);
            mjoin.setVisibility(View.GONE);


            // The owner comparison below uses the stored user id, so this replaces the
            // friend-request override made above.
            mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
            // With a vehicle registration, the vehicle rows and seat count are shown and a vehicle
            // icon is chosen from the taxi model. Keywords are tried in order, so "sedan car"
            // matches "car" before "sedan".
            if (mVehRegNo != null) {
                mTxtVehName.setVisibility(View.VISIBLE);
                mTxtVehRegNo.setVisibility(View.VISIBLE);
                mTxtSeatLeft.setVisibility(View.VISIBLE);
                mSeatLeftText.setVisibility(View.VISIBLE);
                mBtnAddVehicle.setVisibility(View.GONE);
                mTxtSeatLeft.setText(mSeatLeft);
                mOffer.setVisibility(View.VISIBLE);


                if (mTaxiModl.toLowerCase().contains("cab")) {
                    picture = R.drawable.cab_grn;
                } else if (mTaxiModl.toLowerCase().contains("car")) {
                    picture = R.drawable.car_grn;
                } else if (mTaxiModl.toLowerCase().contains("bike")) {
                    picture = R.drawable.bike_grn;
                } else if (mTaxiModl.toLowerCase().contains("auto")) {
                    picture = R.drawable.auto_grn;
                } else if (mTaxiModl.toLowerCase().contains("tempo")) {
                    picture = R.drawable.van_grn;
                } else if (mTaxiModl.toLowerCase().contains("sedan")) {
                    picture = R.drawable.suv_grn;
                } else if (mTaxiModl.toLowerCase().contains("suv")) {
                    picture = R.drawable.suv_grn;
                } else if (mTaxiModl.toLowerCase().contains("bus")) {
                    picture = R.drawable.bus_grn;
                }
            }
            // An "audi2" extra shows the add-vehicle button; later steps may hide it again.
            if (mAudi2 != null) {
                mBtnAddVehicle.setVisibility(View.VISIBLE);
            }

            // The comment section appears when either the passed comment or the ride message is
            // non-empty.
            if (mComment != null && !mComment.equals("")) {
                mView5.setVisibility(View.VISIBLE);
                commenttxt.setVisibility(View.VISIBLE);
            } else {
                if (mRideMsg != null && !mRideMsg.equals("")) {
                    mView5.setVisibility(View.VISIBLE);
                    commenttxt.setVisibility(View.VISIBLE);
                } else {
                    mView5.setVisibility(View.GONE);
                    commenttxt.setVisibility(View.GONE);
                }
            }

            if (mKeyNeeded != null) {

                if (mKeyWithVehicleFromJoined == null) {

                    if ((mDOB.equals("0000-00-00"))
                            || (mDOB
                            .trim()
                            .equals("0000-00-00"))) {

                    } else {
                        if (mCheckAge.trim().equals("can create")) {

                        } else if (mCheckAge.trim().equals(
                                "cannot create")) {

                        }
                    }

                }

            }

            if (mKeyOffered != null) {

                if (mKeyNeeded != null) {
                    if (mKeyWithVehicleFromJoined == null) {

                        if ((mDOB.equals("0000-00-00"))
                                || (mDOB
                                .trim()
                                .equals("0000-00-00"))) {

                        } else {
                            if (mCheckAge.trim().equals("can create")) {


                            } else if (mCheckAge.trim()
                                    .equals("cannot create")) {

                            }

                        }

                    }
                }
            }

            if (mKeyReceivedRequest != null || mkeyrecvd != null) {

                if (mKeyNeeded != null) {
                    if (mKeyWithVehicleFromJoined == null) {

                        if ((mDOB.equals("0000-00-00"))
                                || (mDOB
                                .trim()
                                .equals("0000-00-00"))) {

                        } else {

                            if (mCheckAge.trim().equals("can create")) {


                            } else if (mCheckAge.trim()
                                    .equals("cannot create")) {

                            }

                        }

                    }

                }
            }

            if (mKeySentRequest != null) {

                if (mKeyNeeded != null) {
                    if (mKeyWithVehicleFromJoined == null) {

                        if ((mDOB.equals("0000-00-00"))
                                || (mDOB
                                .trim()
                                .equals("0000-00-00"))) {

                        } else {

                            if (mCheckAge.trim().equals("can create")) {


                            } else if (mCheckAge.trim()
                                    .equals("cannot create")) {

                            }

                        }

                    }

                }
            }

            // Owner view, when no request key was passed. Personal taxis show the personal block
            // and cancel but hide sharing and the trip row. Shared taxis show invite, cancel and
            // the member list.
            if (mOwnerId.equalsIgnoreCase(mUserId)
                    && mKeyReceivedRequest == null
                    && mKeySentRequest == null) {

                if (mPoolShared != null && mPoolShared.equals("0")) {

                    linear8.setVisibility(View.GONE);
                    personal.setVisibility(View.VISIBLE);
                    mBtnShare.setVisibility(View.GONE);
                    trip3.setVisibility(View.GONE);


                    mView4.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.VISIBLE);

                } else {

                    mBtnInvite.setVisibility(View.VISIBLE);

                    mBtnCancel.setVisibility(View.VISIBLE);
                    personal.setVisibility(View.GONE);
                    mViewMember.setVisibility(View.VISIBLE);
                    mView4.setVisibility(View.VISIBLE);
                }

            } else {


                // Other users, tested in this order. Joined and accepted with booking "1" gets
                // invite, members and cancel; joined and accepted without that booking gets only
                // cancel. Pending status or a sent-request key gets cancel-sent, status F or a
                // received-request key gets accept and reject, and anything else gets join.
                // Because of this order, a user with both request keys gets cancel-sent.
                if (mJoinStatus != null && mJoinStatus.trim().equals("J")
                        && mRequestedStatus != null
                        && mRequestedStatus.trim().equals("A")
                        && (mPoolTaxiBooking != null && mPoolTaxiBooking
                        .equals("1"))
                        && mKeyReceivedRequest == null
                        && mKeySentRequest == null) {

                    mBtnInvite.setVisibility(View.VISIBLE);
                    mViewMember.setVisibility(View.VISIBLE);

                    mView4.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);

                }
                else if (mJoinStatus != null
                        && mJoinStatus.trim().equals("J")
                        && mRequestedStatus != null
                        && mRequestedStatus.trim().equals("A")
                        && (mPoolTaxiBooking != null && !mPoolTaxiBooking
                        .equals("1")
                        )  && mKeyReceivedRequest == null
                        && mKeySentRequest == null) {
                    mBtnCancel.setVisibility(View.VISIBLE);
                }
             else if ((mJoinStatus != null
                        && mJoinStatus.trim().equals("P")
                        && mRequestedStatus != null && mRequestedStatus
                        .trim().equals("P")) || (mKeySentRequest != null)) {
                    mBtnCancelSent.setVisibility(View.VISIBLE);

                } else if ((mJoinStatus != null
                        && mJoinStatus.trim().equals("F")
                        && mRequestedStatus != null && mRequestedStatus
                        .trim().equals("F")) || (mKeyReceivedRequest != null)) {

                    mBtnAccept.setVisibility(View.VISIBLE);
                    mBtnReject.setVisibility(View.VISIBLE);


                } else {

                    mjoin.setVisibility(View.VISIBLE);

                    trip3.setVisibility(View.GONE);

                    mView4.setVisibility(View.GONE);
                }

            }

            // Applied after the role choice, even for the owner. Status S with F replaces the
            // buttons with accept and reject; R with R offers join again.
            if (mJoinStatus != null && mJoinStatus.trim().equals("S")
                    && mRequestedStatus != null
                    && mRequestedStatus.trim().equals("F")) {

                mBtnAccept.setVisibility(View.VISIBLE);
                mBtnReject.setVisibility(View.VISIBLE);
                mViewMember.setVisibility(View.GONE);

                mView4.setVisibility(View.GONE);
                mBtnInvite.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
            } else if (mJoinStatus != null && mJoinStatus.trim().equals("R")
                    && mRequestedStatus != null
                    && mRequestedStatus.trim().equals("R")) {

                mjoin.setVisibility(View.VISIBLE);
                mBtnInvite.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mViewMember.setVisibility(View.GONE);

                mView4.setVisibility(View.GONE);
            }

            // An update launch shows the vehicle rows and hides delete and add-vehicle.
            if (mKeyUpdate != null) {

                mTxtVehRegNo.setVisibility(View.VISIBLE);
                mTxtSeatLeft.setVisibility(View.VISIBLE);
                mSeatLeftText.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.GONE);
                mBtnAddVehicle.setVisibility(View.GONE);

            }


            Typeface fontLight1 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            Typeface fontLight2 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            Typeface fontLight3 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtFrom.setTypeface(fontLight3);
            // Passing null with NORMAL switches the view to the default typeface, replacing the
            // font set just before.
            mTxtFrom.setTypeface(null, Typeface.NORMAL);
            mTxtFrom.setText(mSourceLoc);
            Typeface fontLight4 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtTo.setTypeface(fontLight4);
            mTxtTo.setTypeface(null, Typeface.NORMAL);
            mTxtTo.setText(mDestLoc);

            Typeface fontLight5 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            Typeface fontLight6 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtVehRegNo.setTypeface(fontLight6);

            // Any registration other than the text "null" shows the row and hides add-vehicle. A
            // null registration throws, and the exception is ignored.
            try {
                if (!mTaxiRegNo.equals("null")) {

                    mTxtVehRegNo.setVisibility(View.VISIBLE);
                    mBtnAddVehicle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // Two of the model branches below overwrite the text set here with mSeatLeft.
            mTxtVehRegNo.setText(mTaxiRegNo);

            mTxtDate.setText(mStartDate);
            owner_sttime.setText(mStartTime);
            Typeface fontLight7 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtSeatLeft.setTypeface(fontLight7);
            mTxtSeatLeft.setText(mSeatLeft);
            mSeatLeftText.setVisibility(View.VISIBLE);
            Typeface fontLight8 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtComment.setTypeface(fontLight8);
            // The passed comment takes priority over the loaded ride message.
            if (mComment != null) {
                mTxtComment.setText(mComment);
            } else if (mRideMsg != null && !mRideMsg.equals("")) {
                mTxtComment.setText(mRideMsg);
            }
            Typeface fontLight9 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtPoolType.setTypeface(fontLight9);
            mTxtPoolType.setText(pooltype);
            Typeface fontLight10 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtVehName.setTypeface(fontLight10);
            // A model of "null" hides the vehicle name. For shared pools the registration row
            // shows the seat count; otherwise the model is shown and the registration row is
            // hidden.
            try {
                if (mTaxiModl.trim().equals("null")) {
                    mTxtVehName.setText(mTaxiVehModl);
                    mTxtVehName.setVisibility(View.GONE);
                    mTxtVehName.setVisibility(View.GONE);
                    mTxtVehRegNo.setText(mSeatLeft);
                } else if (mPoolShared.trim().equals("1")) {
                    mTxtVehName.setText(mTaxiModl);
                    mTxtVehRegNo.setVisibility(View.VISIBLE);
                    mTxtVehRegNo.setText(mSeatLeft);

                } else {
                    mTxtVehName.setText(mTaxiModl);
                    mTxtVehRegNo.setVisibility(View.GONE);

                }
            } catch (NullPointerException e) {
            }

            try {
                // A missing owner name shows a constant service label.
                if (mOwnerName == null || mOwnerName.equals("null")) {
                    mTxtOwnerName.setText("IxraRen Taxi Services");
                } else {
                    mTxtOwnerName.setText(mOwnerName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Typeface fontLight11 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtCost.setTypeface(fontLight11);
            Typeface fontLight12 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");

            // A "keySPrice" extra of 8 shows cost1, although the block below can replace it.
            if (mKeyNight == 8) {
                mTxtCost.setText(cost1 + "");
            }

            // The price label is set only for a real cost: not null, empty, "null" or "0", and
            // with a cost type. A "keydetail" of 1 is checked first, then a sent-request key, then
            // a received-request key, then the default.
            if (mCost != null && !mCost.equals("null")
                    && !mCost.equals("") && !mCost.equals(null)
                    && !mCostType.equals("null")
                    && !mCostType.equals("")
                    && !mCostType.equals(null)
                    && !mCost.equals("0")) {

                if (mkeyDetail == 1) {

                    if (mDiscountTotal != null) {


                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);
                        mTxtCost.setText(" " + mDiscountTotal);

                    } else {


                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);

                        // round the cost to the nearest ten
                        if (!mNitCost.equals("0") && !mNitCost.equals(null)) {
                            // Rounds half up to tens: 347 has last digit 7, so 340 becomes 350,
                            // while 344 stays 340. The rounded value also replaces mPayCost, which
                            // the price dialog and join requests then use.
                            int wholeCost = cost1;
                            int lastDigit = (wholeCost % 10);
                            int roundedCost = (wholeCost / 10) * 10;
                            if (lastDigit >= 5) {
                                roundedCost = roundedCost + 10;
                            }
                            mPayCost = roundedCost + "";
                            mTxtCost.setText(" " + mPayCost);
                        } else {
                            int wholeCost = cost1;
                            int lastDigit = (wholeCost % 10);
                            int roundedCost = (wholeCost / 10) * 10;
                            if (lastDigit >= 5) {
                                roundedCost = roundedCost + 10;
                            }
                            mPayCost = roundedCost + "";


                            mTxtCost.setText(" " + mPayCost);
                        }

                    }

                } else if (mKeySentRequest != null) {
                    // A sent request shows the raw mCost.
                    Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                            "Fonts/Rupee_Foradian.ttf");
                    mTxtCost.setTypeface(fontLight13);
                    mTxtCost.setText(" " + mCost);

                } else if (mKeyReceivedRequest != null) {
                    // A received request shows the passed discount total if there is one,
                    // otherwise mPayCost.
                    if (mDiscountTotal != null) {


                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);
                        mTxtCost.setText(" " + mDiscountTotal);

                    } else {
                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);

                        mTxtCost.setText(" " + mPayCost);
                    }

                } else {
                    Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                            "Fonts/Rupee_Foradian.ttf");
                    mTxtCost.setTypeface(fontLight13);
                    // Default case: the passed total first; with a non-zero cost1 and night
                    // charges, mPayCost; otherwise the discounted price.
                    if (mDiscountTotal != null) {

                        mTxtCost.setText(" " + mDiscountTotal);
                    } else if (cost1 != 0 && !mNitCost.equals("0") && !mNitCost.equals(null)) {
                        mTxtCost.setText(" " + mPayCost);
                    } else if (cost1 != 0) {

                        mTxtCost.setText(" " + mDiscuntCost);
                    } else {

                        mTxtCost.setText(" " + mDiscuntCost);
                    }
                }

            }

            // Dates longer than 7 characters include the year and are parsed together with the
            // time as "yyyy MMM dd hh:mm"; cal is the current time. If parsing fails, cal2 is also
            // left at the current time, so the handlers treat the ride as starting now and show
            // their two-hour message.
            if (mStartDate != null && mStartDate.length() > 7) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                        "dd MMM yyyy hh:mm", Locale.ENGLISH);
                cal = Calendar.getInstance();
                String datetime2 = mStartDate + mStartTime;
                SimpleDateFormat sdf2;
                Date date2 = null;
                mDate = mStartDate.trim().replaceAll(" ", "-");
                sdf2 = new SimpleDateFormat("yyyy MMM dd hh:mm",
                        Locale.ENGLISH);
                try {
                    date2 = sdf2.parse(datetime2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal2 = Calendar.getInstance();
                if (date2 != null) {
                    cal2.setTime(date2);
                }

            } else {

                // Shorter dates such as "dd MMM" have no year. The month is parsed out and
                // compared with the current month to choose the year.
                SimpleDateFormat simpleMonthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
                Date date = new Date();
                SimpleDateFormat simpleYearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                Date date1 = new Date();
                Locale locale = new Locale("EN", "gb");
                SimpleDateFormat inputFormat1 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
                try {
                    Date monthFormat = inputFormat1.parse(mStartDate);
                    SimpleDateFormat simpleDateForamt = new SimpleDateFormat("MM", Locale.ENGLISH);
                    dateOutput = simpleDateForamt.format(monthFormat);


                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    int month;
                    int startmonth;
                    int year;

                    month = Integer.parseInt(simpleMonthFormat.format(date));
                    startmonth = Integer.parseInt(dateOutput);
                    year = Integer.parseInt(simpleYearFormat.format(date1));

                    // a start month before the current one belongs to next year
                    if (startmonth < month) {
                        // Example: a current month of 11 and a start month of 2 give next year.
                        year += 1;

                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm", Locale.ENGLISH);
                    cal = Calendar.getInstance();
                    // The time must carry an AM/PM marker to match "dd MMM yyyyhh:mm a". A failed
                    // parse leaves date2 null, setTime then throws, and cal2 keeps whatever value
                    // it had.
                    String datetime =

                            mStartDate + " " + year + mStartTime;

                    mDate = mStartDate.replace(" ", "-");
                    mDate = mDate + "-" + year;
                    SimpleDateFormat sdf1;
                    Date date2 = null;
                    sdf1 = new SimpleDateFormat("dd MMM yyyyhh:mm a", Locale.ENGLISH);

                    try {
                        date2 = sdf1.parse(datetime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal2 = Calendar.getInstance();
                    cal2.setTime(date2);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Taken after cal2 is parsed, so the two-hour window is measured from the end of
            // loading.
            mincal = Calendar.getInstance();
            mincal.add(Calendar.HOUR_OF_DAY, 2);
            Date date = mincal.getTime();

            // Payment state from detail, stored in fields for the Pay Now handler.
            payment_mode = detail.payTo();
            cost_updated = detail.costUpdated();
            transaction_status = detail.transactionStatus();
            String paidUserIds = detail.paidUserId();
            int paidUserId2 = 0;

            // Marks the user as paid when the stored user id appears exactly in the
            // comma-separated list. "12,40" with user "40" matches; "12, 40" does not, because of
            // the space.
            if (paidUserIds != null && !paidUserIds.equals("")) {
                String[] strg = paidUserIds.split(",");
                for (int s = 0; s < strg.length; s++) {
                    if (strg[s].equals(RAPreferenceManager.getString(
                            "user_id", TaxiDetail.this))) {
                        paidUserId2 = 1;
                    }
                }
            }

            // Enabled again on every load; only the payment-successful case below disables it.
            mBtnPayNow.setEnabled(true);


            try {
                // Payment modes 1 and 2 with cost_updated "1" hide every action; only mode 2 keeps
                // a Pay Now button.
                if (payment_mode!=null &&
                        (payment_mode.equals("2") || payment_mode.equals("1")) && cost_updated!=null && cost_updated.equals("1")) {


                    try {
                        if (payment_mode != null && !payment_mode.equals("null") && payment_mode.equals("2")) {
                            mBtnPayNow.setVisibility(View.VISIBLE);
                            mBtnPayNow.setText("Pay Now");
                        } else {
                            mBtnPayNow.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mBtnUpdate.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnRiders.setVisibility(View.GONE);
                    mBtnRiders1.setVisibility(View.GONE);
                    mBtnInvite.setVisibility(View.GONE);
                    mBtnAccept.setVisibility(View.GONE);
                    mBtnReject.setVisibility(View.GONE);
                    mBtnUnJoin.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);

                    mBtnCancelSent.setVisibility(View.GONE);
                    mTxtVehRegNo.setVisibility(View.GONE);
                    mTxtSeatLeft.setVisibility(View.GONE);
                    mSeatLeftText.setVisibility(View.GONE);
                    mBtnUnJoin1.setVisibility(View.GONE);
                    mBtnAddVehicle.setVisibility(View.GONE);
                    mViewMember.setVisibility(View.GONE);
                    mView4.setVisibility(View.GONE);
                    mjoin.setVisibility(View.GONE);
                } else {

                    // Mode 3 always shows the payment button and hides all other actions. The
                    // button reads "Payment Successful" and is disabled when the transaction
                    // status is "1" and the user is in the paid list.
                    if (payment_mode != null && payment_mode.equals("3")) {

                        try {
                            if (transaction_status != null && transaction_status.equals("1") && paidUserId2 == 1) {

                                mBtnPayNow.setVisibility(View.VISIBLE);
                                mBtnPayNow.setText("Payment Successful");
                                mBtnPayNow.setEnabled(false);
                            } else {
                                mBtnPayNow.setVisibility(View.VISIBLE);
                                mBtnPayNow.setText("Pay Now");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        mBtnUpdate.setVisibility(View.GONE);
                        mBtnDelete.setVisibility(View.GONE);
                        mBtnRiders.setVisibility(View.GONE);
                        mBtnRiders1.setVisibility(View.GONE);
                        mBtnInvite.setVisibility(View.GONE);
                        mBtnAccept.setVisibility(View.GONE);
                        mBtnReject.setVisibility(View.GONE);
                        mBtnUnJoin.setVisibility(View.GONE);
                        mBtnCancel.setVisibility(View.GONE);

                        mBtnCancelSent.setVisibility(View.GONE);
                        mTxtVehRegNo.setVisibility(View.GONE);
                        mTxtSeatLeft.setVisibility(View.GONE);
                        mSeatLeftText.setVisibility(View.GONE);
                        mBtnUnJoin1.setVisibility(View.GONE);
                        mBtnAddVehicle.setVisibility(View.GONE);
                        mViewMember.setVisibility(View.GONE);
                        mView4.setVisibility(View.GONE);
                        mjoin.setVisibility(View.GONE);
                    } else {
                        // In all other cases the buttons chosen earlier stay, and Pay Now appears
                        // only for mode 2.
                        try {
                            if(payment_mode!=null && !payment_mode.equals("null") && payment_mode.equals("2")){
                                mBtnPayNow.setVisibility(View.VISIBLE);
                            }else{
                                mBtnPayNow.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
       	
    	@Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
        }

    }
	
	/**
	 * Parses a coupon reply and applies it. doInBackground maps the JSON to CouponData, and
	 * onPostExecute reads the code and value and reports the outcome.
	 */
	private class getPriceDetails extends AsyncTask<String, String, String> {
		private int mAmount;
		/**
		 * Coupon value as an int; 0 when the reply has none.
		 */
		private int Discount = 0;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
	         
		}

		/**
		 * Jackson is set to use Java arrays for JSON arrays and to ignore unknown properties. A
		 * parse failure is only printed and leaves mPriceDetails as it was. The raw reply is
		 * returned unchanged.
		 */
		protected String doInBackground(String... args) {
			String jRequest = "";
			jRequest = args[0];

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();

			try {
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = f.createJsonParser(jRequest.toString());
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mPriceDetails = mapper.readValue(jp, CouponData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.d("Response from login url: ", "" + jRequest);

			return jRequest;

		}

		@Override
		protected void onPostExecute(String result) {
			// The base amount is the discounted price with spaces removed. A failure leaves
			// mAmount as before, 0 at first.
			try {
				mAmount = Integer.parseInt(mDiscuntCost.replaceAll(" ", ""));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				mCode = mPriceDetails.getCode();
				mMessage = mPriceDetails.getMessage();
				mPriceData = mPriceDetails.getData();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			try {
				// Only the first data row is read; an empty list leaves the coupon value as
				// before.
				mCouponValue = mPriceData.get(0).getCouponValue();
				mCouponResp = String.valueOf(mPriceData.get(0).getResp());
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				// mCode must be numeric, otherwise no message is shown. 15181 shows success,
				// subtracts the coupon from the amount (350 - 50 gives 300 in mAfterDiscount),
				// marks the promo applied and closes the coupon dialog. 15183, 15184 and 15185
				// show their own messages, and any other code shows the server message.
				Code = Integer.parseInt(mCode);
				
				if (mCouponValue != null)
					Discount = Integer.parseInt(mCouponValue);

				if (Code == 15181) {

					
					showToastMessage(
							" Congratulations! Promocode has been applied successfully ",
							0);
					mAfterDiscount = String.valueOf(mAmount - Discount);
					
					mPromoCode.setText("  PROMOCODE\n     APPLIED");
					mCodeLayout.setEnabled(false);
					mCodeLayout.setClickable(false);
					try {
						cDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				else if (Code == 15183) {
				  
					showToastMessage(
							" This is an invalid promocode. Please confirm your promocode and try again ",
							0);

				}

				else if (Code == 15184) {
					
					showToastMessage(
							" Promocode has been already used by you ", 0);
				}

				else if (Code == 15185) {
					
					showToastMessage(
							" Promocode has been already used in this device",
							0);

				} else {
				
					showToastMessage(mMessage, 0);

				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);

		}

		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);

		}

	}

}
