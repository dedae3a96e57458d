package com.IxraRen.ui;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.view.ToolTipPopup;
import com.android.volley.RequestQueue;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.HashMap;

/**
 * Screen state for an airport round-trip booking, covering both the going leg and the return leg;
 * the overridden lifecycle hooks only pass through to MethodUtility.
 */
public class AirportRoundTrip extends MethodUtility {

    private RequestQueue mQueue;
    /**
     * These booking, pool and toll values are static, so they are shared by every instance and
     * outlive a recreated screen; a new booking must overwrite them before reading.
     */
    private static String mBookingRequestId;
    private static String mReturnBookingReqId;
    private static String mPoolId;
    private static String mReturnPoolId;
    /**
     * Airport tolls start as the string "0" rather than null, so code that parses them gets zero
     * when no toll was set.
     */
    private static String mAirportToll = "0";
    private static String mAirportTollRound = "0";

    private TextView noVehTextView;

    Toolbar mToolbar;
    private Toolbar mtoolbar_actionbar;
    private FrameLayout mContainer;
    private FrameLayout mprice_estimation_new_lyt;
    private TextView mDistasper_number, mPriceafter, mPriceafter_number, mPriceupto, mEstiprice_cost, mPriceupto_cost, mEstiprice_price, mEstiprice_tax, mDiscountoff_cost;
    private ScrollView mScrollView;
    private ImageView pCabImage;
    private TextView pFromLocation, pToLocation, pLeaveOn, pReturnFromLocation, pReturnToLocation, pReturnOn;
    private Button mBtmConfirmbooking;
    private Button paynowbtn;
    private TextView mCabSelected, mPaymentSelected;
    private Boolean mBookCab = false;
    /**
     * Field initializers run in declaration order, so mGoing copies mBookCab's value (false) here;
     * changing mBookCab later does not change mGoing.
     */
    private Boolean mGoing = mBookCab;
    /**
     * Likewise mReturn takes mGoing's value at construction, which is false through the chain
     * above.
     */
    private Boolean mReturn = mGoing;
    private View rootView;
    private View mView;
    private String mAC_NONAC, mCouponCode;
    private LinearLayout mAirportLyt, mRewards_Check_lyt;
    private LinearLayout onGoing_lyt, onReturn_lyt;
    private TextView mAirportToll_charges_txt;
    private CheckBox mbutton_airport_toll;
    public CabPriceListBeans mCabPriceListBeans;
    /**
     * 1000 * 60 * 2 is 120000 milliseconds, a two-minute delay.
     */
    final int delay = 1000 * 60 * 2;
    private int mToll_charges, mReturnToll_charges;
    private int mRtnTollCharges;
    private RadioButton mbutton_online_pay, pOneWayTrip, pPayFull;
    private RadioButton mbutton_cash_pay, mAC_ON, mAC_OFF;
    private boolean clickedImg = false, toll_check = false, trueOneWay, isFromLocAirport, isToLocAirport;


    boolean doubleBackToExitPressedOnce = false;
    private int lastSelectedCab = 0;
    private CheckBox mWallet_Check, mRewards_Check;
    private RelativeLayout selectPayment, mSelectPayment, rootLayout, mPaynow, mBtmComfirmbookings;
    private RelativeLayout ac_nonac;
    private RelativeLayout mWalletChk_Lyt;
    /**
     * The runnable and its Handler are static, so they are shared across instances; a Handler
     * created with no Looper binds to the thread that first loads this class.
     */
    static Runnable cityRunnable;
    static final Handler timeForNotifyCityCC = new Handler();
    BottomSheetDialog bottomSheetDialog;
    private String mRoundFinalCost;
    private String mRoundFinalCost_WithTax;
    private String mRoundTripEstimatedWithTax;
    private String mRoundTripEstimated;
    private String mWallet_money;
    private String mReward_Percent;
    private String mRewards_Code;
    private String mTotal_Rewards;
    private String mLeaveOnRewardsValue;
    private View payview0, payview1;
    private TextView mRoundTripVec;
    private TextView mRoundSeat;
    private TextView mExclude_toll_p2p;
    private TextView mEmptyView;
    private int mToolTipStep;
    private String mFromLat, mFromLon, mToLat, mToLon;
    private String mNoSource, mNoDest, mSameCity;
    private String mRedirectionType;
    private String wAirportToll = "0";
    private String wAirportTollRound = "0";
    private String polylineString = "";
    /**
     * Distance and polyline strings start empty rather than null, so comparisons and concatenation
     * on them do not throw before a route is loaded.
     */
    private String wDistance = "", wPolyline = "", wDistanceRound = "", wPolylineRound = "";
    private String nDistance = "", aDistance = "", pDistance = "";
    private String nDistanceRound = "", aDistanceRound = "", pDistanceRound = "";
    private String nPolyline = "", aPolyline = "", pPolyline = "";
    private String nPolylineRound = "", aPolylineRound = "", pPolylineRound = "";

    /**
     * The avoid-toll flags are kept as the strings "0" and "1", not booleans, with one flag for
     * each leg.
     */
    private String is_avoid_toll = "0";
    private String is_return_avoid_toll = "0";

    private String barTitle = "";

    private boolean locationChange = false;

    /**
     * These maps look up views by a string key; putting an existing key again replaces the earlier
     * view.
     */
    HashMap<String, ImageView> PriceInfo = new HashMap<String, ImageView>();
    HashMap<String, ImageView> ChangeVehicle = new HashMap<String, ImageView>();
    HashMap<String, TextView> FareColor = new HashMap<String, TextView>();
    HashMap<String, RelativeLayout> FareColors = new HashMap<String, RelativeLayout>();

    private String mPickUpCityId = "";
    private String mDropCityId = "";
    private int mVehiclesPosition = 0;

    private RelativeLayout mLayout;

    private ProgressBar mProgress_Vehicle;

    private TextView msg;

    private RelativeLayout mPriceInfo13;
    private RelativeLayout mPriceInfo14;
    private RelativeLayout mPriceInfo15;

    private String cityLoc = "";

    private boolean internetSpeed;

    /*Round trip details*/
    private TextView pRoundTripAmonut;
    private String mReturnOverviewPolyline;
    private String mReturnActulDistace;
    private String mReturnTax;
    private String mReturnEstimatedPrice;
    private String mReturnEstdPriceWithTax;
    private String mReturnFixedPrice;
    private String mReturnAvoidToll;
    private String mReturnTollPrice;
    private String mReturnExtraKm;
    private String mReturnBasePrice;
    private String mReturnTaxableAmount;
    private String mReturnPeakhrCharges;
    private String mReturnBookingPeakHr;
    private String mReturnTime;
    private String mReturnDate;
    private String mReturnExtraPrice;
    private String mWalletCalcucation1;
    private String defCoupon;

    private String mOneWayBookingID, mRoundTripBookingID;
    private String mpool_id, mreturn_pool_id;
    /**
     * The vehicle type defaults to "1" until a cab is chosen.
     */
    private String mVehicles_Type = "1";
    private String driver_info_time;
    private boolean mAC_OFFS = false, mAC_ONSs = false, mAC_ONS = false;
    private String amountOneWay;
    private Button mAddAmount;
    private String amounts;
    private String amount;
    private String cost_updated;
    private boolean fullPay;
    /**
     * The payment mode defaults to "1".
     */
    private String mPaymentMode = "1";
    private String type_selected;
    private RelativeLayout Refer_now_lyt, use_rewards_coins, all_refer_lyt;
    private View return_on_view, leave_on_view;
    private String AndroidUniqueId;
    private LinearLayout Oneway_twoway;
    private RelativeLayout misc_stuff, mcouponcode_lyt;
    private TextView mparking_cost, mpermit_cost, mcoupon, mapply_code;
    private String PriceAfterCoupon;
    private EditText mcoupon_feed, orderIdEditText;
    private String wallet_amount_available;
    private int mWalletCalcucation;
    private String cc_number;
    private String offeredMinKm;
    private String returnOfferedMinKm;
    private String returnPeakhrCharges;
    private TextView mRewards_Txt;
    private String mApplyCouponCode;
    private String mCouponReturnValue;
    private String mAfterDiscount;
    private String mAfterDiscounts;
    private RelativeLayout mDiscount_Lyt;
    private TextView mDiscount_Value;
    private LinearLayout mcoupon_lyt;
    private TextView mOtherTollCost;
    private RelativeLayout mOther_toll_lyt;
    private int mOtherToll = 0;
    private int mReturnOtherToll = 0;
    private String mReturnPaymentPercentage;
    private String parking;
    private RelativeLayout layout_parkingcharges;
    private RelativeLayout layout_permitcharges;
    private String mCabs_clicked;
    private RecyclerView mCarList;
    private RelativeLayout mRewards_Point_lyt;
    private TextView mRewards_Txt2;
    private TextView mExtra_km;
    private TextView mExtra_km_cost;
    private TextView mDiscount_txt;
    private TextView mImp_info_txt;
    private RelativeLayout mImp_info_lyt;
    private TextView mRewards_Usable;
    private String mCoupon_Discount;
    private ToolTipPopup toolTipPopup;
    private String return_datetime;
    private ProgressDialog pDialog1;
    private TextView mpayment;
    private String mVehicleModel, mVehType;
    private ImageView mCodeRetryImg, mSuccessCodeRetryImg;
    private RelativeLayout mCodeSuccessfulLyt, mCodeFailLyt;
    private TextView mCodeSuccessfulTxt, mCodeFailTxt;
    private RelativeLayout mLayout_nightcharges;
    private float mTaxCalculation;
    /**
     * Starts at 0 so the after-tax reduction is zero until a discount is worked out.
     */
    private float reducedPriceAfterTax = 0;
    private String mBookingType = "";
    private String mToll_Parking = "", mToll_ParkingR = "", mReturn_toll_parking = "", mGoing_Toll_Parking = "",
            mBata = "", mExtra_KM = "", mPermit = "", mReturnPermit = "", mDiscount = "", mOthers = "",
            mSelectedVehiles = "", mFixedPrice = "", mBataPrice = "", mTax = "", mWaitingCharge = "", mFinalCost = "",
            mFinalCostReturn = "", mExtraPrice = "", mActualDistance = "", mNoOfDaysTravel = "",
            mNoOfNightTravel = "", mDriverBataPerDay = "", mDriverBataPerNight = "", mExtraKmRun = "",
            mMinimumKm = "", mBasePrice = "";

    private boolean mSelectedVehiclesModelKey = false;
    private String mSelectedVehiclesModel;
    private String mSelectedVehilesForDiscount;

    private LinearLayout mPayment_coupon;
    private TextView mWalletBalace;

    private String mGoingFixedPrice;

    private String paytm_transaction_id = "";
    private String wallet_transaction_id = "";

    private String mRs;

    /**
     * checkToll takes mReturn's value when the object is built, which is false because of the
     * chain of initializers above.
     */
    private Boolean checkToll = mReturn;

    /**
     * mCheckWallet is also false at construction, for the same reason.
     */
    private Boolean mCheckWallet = mReturn;
    private boolean mLeaveOn = false;
    private boolean mReturnOn = false;
    private String mBizPartnerId, mBizCityRange, mBizCommPer, mBizUnqeName, mBizTollEnabled;
    private String mFinalCost_WithTax;
    private String mFinalCost_WithTaxReturn;
    private String mDateTime;
    private String mExtra_KM_Distance;
    AllBookCabs allBookCab;

    private String mCouponMaxValue;
    private String mCouponValue;
    private String mCouponValueType;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public AirportRoundTrip() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
