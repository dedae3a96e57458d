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

public class TaxiDetail extends MethodUtility {

    private LinearLayout mRelativeTravelwith, mViewMember;
    private RequestQueue mQueue;
    private TextView mTxtCost, mTxtComment,
            distanceTextView;
    private Button mBtnReject, mBtnRiders, mBtnRiders1, mBtnInvite, mBtnAccept,
            mBtnAddVehicle, mBtnCancel, mBtnCancelSent, mBtnDelete, mBtnUnJoin, mBtnUnJoin1, mBtnUpdate, mBtnPayNow;
    private ImageView mBtnShare;
    private Toolbar mToolbar;
    private View mView3, mView5, mView4;
    public double mSrcLat, mSrcLon, mDestLon, mDestLat;
    private EditText droppoint, joiningpoint, editresn;
    private CouponData mPriceDetails;
    private ArrayList<CouponDatum> mPriceData;
    private FrameLayout mPromoCodeLayout;
    private TextView mDiscuntCost_coupon, mPromoCode;
    private RelativeLayout layout_discount_coupon;
    private LinearLayout commenttxt;
    private String key2;
    private String mCouponCode;
    private Button mApplyCoupan;
    private  String mCancelJoined;
    private String mUnjoin;
    private String mCoupanCode;
    private String mCoupanValue;
    private EditText mCoupan;
    private int Code;
    private String code;
    private RelativeLayout mRelativeMainLay;
    public ProgressDialog pDialog;
    private WindowManager mWindowManager;
    private Display mDisplay;
    public static final String TaxiAcceptRequest = CHTTPAddress.URL_ACCEPTTAXI;
    public static final String TaxirRejectRequest = CHTTPAddress.URL_REJECTTAXI;

    static final String TaxiJoinRequest = CHTTPAddress.URL_TAXIJOIN;
    static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;
    public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    public String urlApplyCoupon = CHTTPAddress.URL_GET_USER_APPLY_COUPON.toString();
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
            bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + NL);
            }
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

private  String keybookride;

    private View travelview;
    private int mseatLeft;
    private String needed;


    @Override
    public void onResume() {
        super.onResume();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), 4);
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"), 4);
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), 4);
                } else {
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
            registerReceiver(receiver, new IntentFilter("com.ixraren.services"));
            registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
                }

                try {

            mProgressBar = (ProgressBar) findViewById(R.id.progress);
            mProgressBar.setVisibility(View.VISIBLE);
            mRelativeMainLay = (RelativeLayout) findViewById(R.id.main);
            detail = new getTaxiDetail();
            new getRideDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});

                }catch (Exception e){


                }

    }
    @Override
    public void onPause() {
        super.onPause();

            unregisterReceiver(receiver);


    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // State is only saved below API 24
        if (Build.VERSION.SDK_INT < 24) {
            super.onSaveInstanceState(bundle);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

            private String mResponseFromService;

                @Override
                public void onReceive(Context context, Intent intent) {

                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                mResponseFromService = bundle.getString("output");
                mServiceCall = bundle.getString("serviceCall");

                if (mServiceCall != null && mServiceCall.trim().equalsIgnoreCase("taxiReject")) {
                int result = bundle.getInt("result");
                if (result == -1) {

                    RequestSendValidation(mResponseFromService);
                }

            } else {
                int result = bundle.getInt("result");
                int result1 = bundle.getInt("result");
                int result2 = bundle.getInt("result");
                if (result2 == -1) {

                    RequestSendValidation(mResponseFromService);

                } else if (result1 == -1) {
                    RequestSendValidation(mResponseFromService);
                } else if (result == -1) {
                    RequestSendValidation(mResponseFromService);

                }

            }

        }
    }
};
    private  String mServiceCall;
    private String mCode = "0";
    private String mCouponValue = "0", mCouponValue1;
    private String mCouponResp = "0";
    private String mCouponId;
    private String mUUserId, mUmUserId, mUserIdF, mFbId1;
    private String mCreatorId, mUserId, mCost, mTaxiVehModl, mTaxiOwner, mTaxiModl, mTaxiRegNo, mDuration,
            mDistance, mRequestedStatus, mSeatLeft1, mPastSentRequest, message;
    private TextView mTaxiType, mCostFullpay, mDistance1, mSeatLeftText, mDuration1, mDistance1_unit, mCmpnyName;
    private TextView mDiscountPay, rmNitCostPay, mDiscountPercent, owner_sttime;
    private String mDiscountTotal, mDiscuntCost, mAfterDiscount;
    private String mUserName1;
    private ProgressBar mProgressBar;
    private String mErrUnjoin;
    String mSpnrData;
    private String mStrData, mOwnerId1, mJoinedMember, mKeyJoinedRequest,
            joined, mKeyUpdate, mKeyOffered, mKeyNeeded, mKeyNeedPool;
    private String ridetype;
    private RelativeLayout mCodeLayout;
    private String uVehRegNo, uVehtyp, uVehModl;
    private Button mOffer;
    private String cost_updated;
   private int mPoolJoinedMember;
    private String mPoolCat;
    private String mPoolShared;
    private Calendar mincal;
    private RelativeLayout trip3;
    private TextView distanceUnits;
    private String mKeySentRequest,mKeyReceivedRequest,mErrCancelRequest,mNoVacantSeats,mNitCost;
    private String mOfferId,typeName,modelName;
    private String mErrDeleteRide, mDeleteRide, mNotInitiatorDelete;
    private String mPromoTaxiKey,mCancelOffered,mAcceptRequest,mKeyWithVehicleFromJoined;

private String mKeyJoin,mkeyForNewJoined,mkeyrecvd;
    private String serviceCall;
    Button mjoin;
    private LinearLayout personal;
    private ProfilePictureView profilePictureView1;
    private LinearLayout linear8;
    private String mJoinStatus;
    private String mErrCancelReq,mCancelInvitedReq;
    private String mMsg711, mNoSignIn;
    private String mMsg75, mMsg76, mMsg79, mMsg77, mMsg78, mNoSeatLeftInvite, mMsg72, mMsg73, mPoolTypeMismatch, mNoPersonalInfoJoin, mAlreadyJoined, mRs, mMessage;
    private String join;
    private String offer;
    private int mkeyDetail;
    private String mDOB;
    private int mHours;
private  String mAudi2;
    private int mState, mKeyNight;
    private String mCheckAge;

private String mNPrice;
    private String mCostMain,payment_mode;
    private int mMins;
    private String mCostFull;
    private String mCostType, mPayCost, mComment, mDate, mDeviceId;
    private String mDistance_unit, distance, units;
    private String mRequestType, mRideFull, mVehRegType, transaction_status;
    private String DeepLink_Key;
    private Dialog cDialog;
    private RelativeLayout rootLayout;
    private int width;
    getTaxiDetail detail;
    HashMap<String, String> user;

}
