package com.IxraRen.ui;
import android.util.Log;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener{

    private AppCompatButton mgps_on_btn;
    private RelativeLayout gps_warning_lyt;
    private TextView gps_warningtxt;
    private RelativeLayout Refer_now_lyt;
    private RelativeLayout all_refer_lyt;
    private ImageView mCodeRetryImg;
    private RelativeLayout mCodeSuccessfulLyt;
    private TextView mCodeSuccessfulTxt;
    private TextView mEmpty_view;
    private RelativeLayout mDiscount_Lyt;
    private TextView mEstiprice_price;
    private TextView mEstiprice_cost;
    private TextView mEstiprice_tax;
    private ImageView mBlack_Marker;
    private CheckBox mbutton_airport_toll;
    private FrameLayout mprice_estimation_new_lyt, mcab_time_manage_lyt;
    private RelativeLayout mroundway_trip2, mroundway_trip, moneway_trip;
    private RelativeLayout moutsatation_card_view, mGoing_Return_TimeLayout;
    private ImageView mSuccessCodeRetryImg;
    private RecyclerView mCabPriceList;
    private RelativeLayout mfrom_lyt, mfrom_lyt2;
    private TextView mDiscount_txt;
    private ImageView mOneArrowImg;
    private LinearLayout mOneWayTripLyt;
    private TextView mOneWayTxt;
    private ImageView mRoundArrowImg;
    private LinearLayout mRoundTripLyt;
    private TextView mRoundWayTxt;
    private View mBullet;
    private TextView mcoupon, mExclude_toll_p2p;
    private TextView mcontact_text_Airport, mExtra_km, mExtra_km_cost;
    private TextView mcontact_text;
    private ImageView mCrossIcon;
    private ProgressBar mProgress_Vehicle;
    private RelativeLayout mpay_coupon_all;
    private RadioButton mAC_ON, mAC_OFF;
    private EditText mcoupon_feed;
    private LinearLayout mpayment_lyt;
    private TextView mcurrent_date_time;
    private TextView mapply_code;
    private TextView mPaymentSelected;
    private TextView mDiscount_Value;
    private View monewayview;
    private Button mBtm_Submit;
    private Button mBtm_Continue,mRoundBtnSubmit;
    private RelativeLayout mImp_info_lyt;
    private TextView mImp_info_txt;
    private View mdatetimeview;
    private RelativeLayout mPriceInfo13;
    private RelativeLayout mPriceInfo14;
    private RelativeLayout mPriceInfo15;
    private ImageView mflip;
    private ImageView flip2;
    private Spinner mairportSpinner;
    private Spinner mairportSpinner2;
    private LinearLayout mdate_time_picker_lyt;
    private DateAndTimePicker mDateTimePicker;
    private DateAndTimePicker mGoingTime_Picker;
    private View mpayview;
    private SimpleDateFormat mDateFormat, mDateFormat2;
    private DateFormat mTimeFormat;
    private SimpleDateFormat mDateFormat1;
    private RelativeLayout mdate_time_cab_pay, mother_toll_lyt;
    private RelativeLayout layout_parkingcharges;
    private RelativeLayout layout_permitcharges;
    private TextView mDistasper_number;
    private TextView mCabSelected, mRewards_Txt2;

    private ProgressBar mProgressBar;
    private TextView mAirportToll_charges_txt, mOtherTollCost;
    private boolean mAirportAddress;

    private String mNoSource;
    private String mNoDest;
    private String mSameCity;
    private TextView mpermit_cost;
    private TextView mparking_cost;
    private TextView mPriceafter;
    private TextView mPriceupto;
    private TextView mPriceafter_number;
    private TextView mPriceupto_cost;
    private TextView mDiscountoff_cost;
    private CheckBox mRewards_Check;
    private RelativeLayout mLayout_nightcharges;
    private RadioButton mbutton_online_pay;
    private RadioButton mbutton_cash_pay;
    private LinearLayout mcoupon_lyt;
    private RelativeLayout mcouponcode_lyt;
    private LinearLayout mAirportLyt;

    private RelativeLayout mContactLyt, misc_stuff;
    private TextView mRewards_Txt;
    private TextView mRewards_Usable;
    private LinearLayout mRewards_Check_lyt;
    private RelativeLayout mRewards_Point_lyt;

    private TextView mGoing_time;
    private TextView mReturn_time;
    private LinearLayout mGoing_time_picker;
    private LinearLayout mReturn_time_picker;
    private View mGoing_time_view;
    private View mReturn_time_view;
    private FrameLayout mGoingTime_Layout;
    private FrameLayout mReturnTime_Layout;
    private DateAndTimePicker mReturnTime_Picker;
    private TextView mCodeFailTxt;
    private RelativeLayout mCodeFailLyt;

    /**
     * Looks up every view this screen uses and loads the cached user and booking values from
     * preferences. Every later handler reads these fields, so this must run after the content view
     * is set and before any listener or map callback touches them.
     */
    private void GetWidgetFindviewById() {
        // Only the format setup and the first two lookups are inside this try; a
        // NullPointerException here is printed and the method carries on with the remaining
        // lookups, so mDateTimePicker or the formats may stay null.
        try{
            rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
            mDateTimePicker = (DateAndTimePicker) findViewById(R.id.picker);
            // Locale.ENGLISH keeps month names such as "Jan" and the AM/PM marker the same on
            // every device language, so the text stays in one fixed form.
            mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            mDateFormat2 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            // "hh" is the 12-hour clock (01-12) and "a" adds AM or PM, e.g. 14:05 is shown as
            // "02:05 PM".
            mTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Log.d("mStartTime", "mTimeFormat : " + mTimeFormat);
            mDateFormat1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // This assigns mDateFormat2 a second time with the same pattern; the later instance is
            // the one kept.
            mDateFormat2 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        gps_warning_lyt = (RelativeLayout) findViewById(R.id.gps_warning_lyt);
        gps_warningtxt = (TextView) findViewById(R.id.gps_warningtxt);
        mgps_on_btn = (AppCompatButton) findViewById(R.id.gps_on_btn);
        mNoSource = getString(R.string.noSource);
        mNoDest = getString(R.string.noDest);
        mSameCity = getString(R.string.samecity);
        // Read before the contact-banner check at the end of this method; that check calls equals
        // on this value, so it must not be null by then.
        mClickedCross = RAPreferenceManager.getString(Config.KEY_CLICKED_CROSS, getApplicationContext());
        mEmail = RAPreferenceManager.getString("email", getApplicationContext());
        mMobile = RAPreferenceManager.getString("mobile", getApplicationContext());
        mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
        mLastName = RAPreferenceManager.getString("l_name", getApplicationContext());
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        // The preference key is the literal "8847", not a Config constant; whatever stores this
        // value must use the same literal key.
        mDomainId = RAPreferenceManager.getString("8847", getApplicationContext());
        // Kept as the raw stored string; nothing is parsed here.
        mBookingTime = RAPreferenceManager.getString(Config.KEY_CAB_BOOKING_AFTER_HRS, getApplicationContext());
        // Boolean.parseBoolean gives true only for "true" in any letter case. A missing, empty or
        // other stored value reads as false and does not throw.
        mAirportAddress=Boolean.parseBoolean(RAPreferenceManager.getString("airport_address", getApplicationContext()));
        mProgressBar = (ProgressBar)findViewById(R.id.airport_progress);
        mflip = (ImageView) findViewById(R.id.flip);
        flip2 = (ImageView) findViewById(R.id.flip2);
        mCabPriceList = (RecyclerView) findViewById(R.id.cab_list_lyt);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mairportSpinner = (Spinner) findViewById(R.id.airport_spinner);
        mairportSpinner2 = (Spinner) findViewById(R.id.airport_spinner2);
        moutsatation_card_view = (RelativeLayout) findViewById(R.id.outsatation_card_view);
        mGoing_Return_TimeLayout = (RelativeLayout) findViewById(R.id.return_date_time_cab_pay);
        mOneWayTripLyt = (LinearLayout) findViewById(R.id.oneway_lyt);
        mOneWayTxt = (TextView) findViewById(R.id.one_way_txt);
        mOneArrowImg = (ImageView) findViewById(R.id.one_way_arrow_img);
        mRoundTripLyt = (LinearLayout) findViewById(R.id.roundway_lyt);
        mRoundWayTxt = (TextView) findViewById(R.id.round_way_txt);
        mRoundArrowImg = (ImageView) findViewById(R.id.round_arrow_img);
        monewayview = findViewById(R.id.onewayview);
        mroundwayview = findViewById(R.id.roundwayview);
        mroundway_trip = (RelativeLayout) findViewById(R.id.roundway_trip);
        mroundway_trip2 = (RelativeLayout) findViewById(R.id.roundway_trip2);
        moneway_trip = (RelativeLayout) findViewById(R.id.oneway_trip);
        mfrom_lyt = (RelativeLayout) findViewById(R.id.from_lyt);
        msrc_loc = (TextView) findViewById(R.id.src_loc);
        mfrom_lyt2 = (RelativeLayout) findViewById(R.id.from_lyt2);
        msrc_loc2 = (TextView) findViewById(R.id.src_loc2);
        mto_lyt = (RelativeLayout) findViewById(R.id.to_lyt);
        mSetLocation_lyt = (RelativeLayout) findViewById(R.id.setlocation_lyt);
        misc_stuff = (RelativeLayout)findViewById(R.id.misc_stuff);
        mContactLyt = (RelativeLayout) findViewById(R.id.mContact_lyt);
        mcontact_text_Airport = (TextView) findViewById(R.id.mcontact_text_Airport);
        mcontact_text = (TextView) findViewById(R.id.mcontact_text);
        mCrossIcon = (ImageView) findViewById(R.id.mcontact_icross);
        mdate_time_cab_pay = (RelativeLayout) findViewById(R.id.date_time_cab_pay);
        layout_parkingcharges = (RelativeLayout) findViewById(R.id.layout_parkingcharges);
        layout_permitcharges = (RelativeLayout) findViewById(R.id.layout_permitcharges);
        mprice_estimation_new_lyt = (FrameLayout ) findViewById(R.id.price_estimation_new_lyt);
        mother_toll_lyt = (RelativeLayout) findViewById(R.id.layout_other_toll);
        mDistasper_number = (TextView) findViewById(R.id.distasper_number);
        mparking_cost = (TextView) findViewById(R.id.parking_cost);
        mpermit_cost = (TextView) findViewById(R.id.permit_cost);
        mPriceupto = (TextView) findViewById(R.id.priceupto);
        mPriceupto_cost = (TextView) findViewById(R.id.priceupto_cost);
        mOtherTollCost = (TextView) findViewById(R.id.other_toll_cost);
        mPriceafter = (TextView) findViewById(R.id.priceafter);
        mPriceafter_number = (TextView) findViewById(R.id.priceafter_number);
        mDiscountoff_cost = (TextView) findViewById(R.id.discountoff_cost);
        mEstiprice_cost = (TextView) findViewById(R.id.estiprice_cost);
        mEstiprice_price = (TextView) findViewById(R.id.estimated_price);
        mEstiprice_tax = (TextView) findViewById(R.id.estimated_tax);
        mDiscount_Lyt = (RelativeLayout) findViewById(R.id.discount_lyt);
        mDiscount_txt = (TextView) findViewById(R.id.discount_txt);
        mDiscount_Value = (TextView) findViewById(R.id.discount_val);
        mPriceInfo14 = (RelativeLayout) findViewById(R.id.mPriceInfo14);
        // Of the two price-info rows, 14 starts hidden and 15 starts shown, so the screen opens in
        // a known state before any fare data arrives.
        mPriceInfo14.setVisibility(View.GONE);
        mPriceInfo15 = (RelativeLayout) findViewById(R.id.mPriceInfo15);
        mPriceInfo15.setVisibility(View.VISIBLE);
        mAirportToll_charges_txt = (TextView) findViewById(R.id.mAirportToll_charges);
        mdate_time_picker_lyt = (LinearLayout) findViewById(R.id.date_time_picker);
        mcurrent_date_time = (TextView) findViewById(R.id.current_time);
        mdatetimeview = findViewById(R.id.datetimeview);
        mpayment_lyt = (LinearLayout) findViewById(R.id.payment_lyt);
        mCabSelected = (TextView) findViewById(R.id.cab_type_mode);
        mPaymentSelected = (TextView) findViewById(R.id.cab_pay_mode);
        mpayview = findViewById(R.id.payview);
        mcab_time_manage_lyt = (FrameLayout) findViewById(R.id.cab_time_manage_lyt);
        mpay_coupon_all = (RelativeLayout) findViewById(R.id.pay_coupon_all);
        selectPayment = (RelativeLayout) findViewById(R.id.selectPayment);
        mAC_ON = (RadioButton) findViewById(R.id.ac);
        mAC_OFF = (RadioButton) findViewById(R.id.nonac);
        mProgress_Vehicle = (ProgressBar) findViewById(R.id.mProgress_vehicle);
        noVehTextView = (TextView) findViewById(R.id.noVehTextView);
        mbutton_airport_toll = (CheckBox) findViewById(R.id.airport_toll);
        mbutton_online_pay = (RadioButton) findViewById(R.id.button_online_pay);
        mbutton_cash_pay = (RadioButton) findViewById(R.id.button_cash_pay);
        mcoupon_lyt = (LinearLayout) findViewById(R.id.coupon_lyt);
        payview0 = findViewById(R.id.payview0);
        payview1 = findViewById(R.id.payview1);
        mcouponcode_lyt = (RelativeLayout) findViewById(R.id.couponcode_lyt);
        mcoupon = (TextView) findViewById(R.id.coupon);
        mcoupon_feed = (EditText) findViewById(R.id.coupon_feed);
        mapply_code = (TextView) findViewById(R.id.apply_code);
        mCodeRetryImg = (ImageView) findViewById(R.id.code_retry_img);
        mCodeSuccessfulLyt = (RelativeLayout) findViewById(R.id.code_successful_lyt);
        mCodeSuccessfulTxt = (TextView) findViewById(R.id.code_successful_txt);
        mSuccessCodeRetryImg = (ImageView) findViewById(R.id.success_code_retry_img1);
        mGoing_time_picker = (LinearLayout) findViewById(R.id.mGoing_time_picker);
        mReturn_time_picker = (LinearLayout) findViewById(R.id.mReturn_time_picker);
        mGoing_time_view = (View) findViewById(R.id.going_time_view);
        mReturn_time_view = (View) findViewById(R.id.return_time_view);
        mGoingTime_Layout = (FrameLayout) findViewById(R.id.mGoingTime_Layout);
        mReturnTime_Layout = (FrameLayout) findViewById(R.id.mReturnTime_Layout);
        mGoing_time = (TextView) findViewById(R.id.going_time);
        mReturn_time = (TextView) findViewById(R.id.return_time);
        mGoingTime_Picker = (DateAndTimePicker) findViewById(R.id.picker3);
        mReturnTime_Picker = (DateAndTimePicker) findViewById(R.id.picker2);
        mCodeFailLyt =(RelativeLayout)findViewById(R.id.code_fail_lyt) ;
        mCodeFailTxt =(TextView)findViewById(R.id.code_fail_txt) ;

        mBtm_Continue= (Button)findViewById(R.id.mBtm_Next);
        mBtm_Submit= (Button)findViewById(R.id.mBtm_Submit);
        mRoundBtnSubmit= (Button)findViewById(R.id.mBtm_SaveTime);
        mBlack_Marker = (ImageView) findViewById(R.id.black_marker);
        // The centre marker and its label start hidden; they are only meant to show once location
        // picking is active.
        mBlack_Marker.setVisibility(View.GONE);
        msetLocMarkerText = (TextView) findViewById(R.id.set_loc_marker);
        msetLocMarkerText.setVisibility(View.GONE);
        mPriceInfo13 = (RelativeLayout) findViewById(R.id.mPriceInfo13);
        mExtra_km = (TextView)findViewById(R.id.mExtra_km);
        mExtra_km_cost = (TextView)findViewById(R.id.mExtra_km_cost);
        mLayout_nightcharges = (RelativeLayout)findViewById(R.id.layout_nightcharges);
        mImp_info_lyt =(RelativeLayout)findViewById(R.id.mImp_info_lyt);
        // The important-info block starts hidden until there is something to put in it.
        mImp_info_lyt.setVisibility(View.GONE);
        mImp_info_txt =(TextView)findViewById(R.id.mImp_info_txt);
        mAirportLyt =(LinearLayout)findViewById(R.id.airport_toll_lyt);
        mRewards_Check_lyt =(LinearLayout)findViewById(R.id.mRewards_Check_lyt);
        mRewards_Point_lyt =(RelativeLayout)findViewById(R.id.mRewards_Point_lyt);
        use_rewards_coins =(RelativeLayout)findViewById(R.id.use_rewards_coins);
        Refer_now_lyt =(RelativeLayout)findViewById(R.id.Refer_now_lyt);
        all_refer_lyt =(RelativeLayout)findViewById(R.id.all_refer_lyt);
        mRewards_Txt =(TextView)findViewById(R.id.mRewards_Txt);
        mRewards_Txt2 =(TextView)findViewById(R.id.mRewards_Txt2);
        mRewards_Usable  =(TextView)findViewById(R.id.mRewards_Usable);
        mRewards_Check =(CheckBox)findViewById(R.id.mRewards_Check);
        mSave_Location_lyt =(RelativeLayout)findViewById(R.id.mSave_Location_lyt);
        RadioHome =(RadioButton)findViewById(R.id.rd_home_save);
        RadioWork =(RadioButton)findViewById(R.id.rd_work_save);
        ImageLoc =(ImageView)findViewById(R.id.img_loc);
        SavedLocText=(TextView)findViewById(R.id.save_loc_as);
        BtnSaveLoc=(TextView)findViewById(R.id.btn_save_loc);
        BtnCancelLoc=(TextView)findViewById(R.id.btn_cancel_loc);
        mlike_src_loc=(ImageView)findViewById(R.id.like_src_loc);
        mliked_src_loc =(ImageView)findViewById(R.id.liked_src_loc);
        mlike_dest_loc=(ImageView)findViewById(R.id.like_dest_loc);
        mliked_dest_loc =(ImageView)findViewById(R.id.liked_dest_loc);

        mExclude_toll_p2p = (TextView) findViewById(R.id.stmt2);
        mBullet = (View) findViewById(R.id.bullet2);
        // The toll-exclusion note and its bullet are hidden together so a lone bullet is never
        // left on screen.
        mExclude_toll_p2p.setVisibility(View.GONE);
        mBullet.setVisibility(View.GONE);

        // Hide the contact banner once the user has dismissed it
        if (!mClickedCross.equals("")) {
            if (mClickedCross.equals("YES")) {
                mContactLyt.setVisibility(View.GONE);
            }
        }
    }

}
