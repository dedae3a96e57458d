package com.IxraRen.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.IxraRen.view.ToolTipPopup;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private int mVehiclesPosition;

    private boolean mVechilesAvailable;
    private RecyclerView mCabPriceList;
    private TextView mCabSelected, noVehTextView;

    private ProgressBar mProgress_Vehicle;
    private CheckBox mRewards_Check;
    private ImageView mSuccessCodeRetryImg;
    private LinearLayout mAirportLyt, mcoupon_lyt;
    private RelativeLayout all_refer_lyt, mRewards_Point_lyt, selectPayment, use_rewards_coins;
    private TextView mRewards_Usable, mImp_info_txt;
    private String mTotal_Rewards, mReward_Percent, mRewards_Code, is_default_roundTrip, settempTime, selectedType;
    private RelativeLayout mImp_info_lyt;
    private ToolTipPopup toolTipPopup;
    private View payview0;
    private View payview1;

    private TextView mEmpty_view;

    //datetime
    private DateAndTimePicker mDateTimePicker;

    public CabPriceListBeans mCabPriceListBeans;
    private String mCoupon_Discount, mApplyCouponCode, PriceAfterCoupon, mCouponCode;
    private String mDistaceString, parking, nTollCheck;
    private String mCurrentDateTime;
    private SimpleDateFormat mDateFormat, mDateFormat2;
    private DateFormat mTimeFormat;
    private String mCouponValueType, mCouponMaxValue;
    private Button mRoundBtnSubmit, mBtm_Submit;
    private String mBookingType = "", mRedirectionType;
    private int lastSelectedCab, mToolTipStep;

    private String vCode, vMsg;
    private String mBookingTime = "2";
    private String nPolyline = "", pPolyline = "", aPolyline = "", is_avoid_toll = "0";
    private String nDistace = "", pDistace = "", aDistace = "";
    private String nPolylines = "", pPolylines = "", aPolylines = "", nDistaces = "", aDistaces = "", pDistaces = "", wDistaces = "";
    private String wDistaceRound = "", wPolylineRound = "", nTollCheckRound = "";
    private String nDistaceRound = "", aDistaceRound = "", pDistaceRound = "";
    private String nPolylineRound = "", aPolylineRound = "", pPolylineRound = "";
    private String wPolyline = "";
    private String mAirportToll = "0", mVehicles_Type = "1";

    private String polylineString = "", defCoupon;
    private boolean locationChange, setLocationOnmap;


    private class getCabPriceDetails extends AsyncTask<String, String, String> {
        boolean checker;
        @Override
        protected void onPostExecute(String result) {
            // Any exception thrown anywhere below, including an empty data list or a null field,
            // is caught by the outer catch and logged, so the rest of the screen update is skipped
            // silently.
            try {
                mProgress_Vehicle.setVisibility(View.GONE);
                vCode = mCabPriceListBeans.getCode();
                vMsg = mCabPriceListBeans.getMessage();
                // Posted to run after the current layout pass, so the tooltip anchor view has been
                // measured; getWidth() below would otherwise return 0.
                new Handler().post(() -> {
                    // The tour only advances from step 6. It points at the one-way date selector
                    // or at the round-trip leave-on time, and its callback presses the matching
                    // submit button.
                    if(is_default_roundTrip.equals("0")){
                        final View view = findViewById(com.IxraRen.R.id.dtSelector);
                        if (mToolTipStep == 6) {
                            mToolTipStep++;
                            toolTipPopup.dismissAll();
                            toolTipPopup.showCustomPositionDialog(view, "Choose Date and Time", "Select a date and time for your trip.",
                                    false, "Next",true, 12, true, "1", () -> {

                                        mBtm_Submit.performClick();
                                        toolTipPopup.dismissAll();

                                    });
                        }
                    }else {
                        final View view =  findViewById(com.IxraRen.R.id.going_time);
                        if (mToolTipStep == 6) {
                            // Half the anchor width, so the tooltip arrow is centred on the
                            // going_time view. The one-way branch uses a fixed 12 instead.
                            int i = view.getWidth() / 2;
                            mToolTipStep++;
                            toolTipPopup.dismissAll();
                            toolTipPopup.showCustomPositionDialog(view, "Choose Leave-on Date and Time", "Select a date and time for your trip.",
                                    false, "Next",true, i, true, "4", () -> {

                                        mRoundBtnSubmit.performClick();
                                        toolTipPopup.dismissAll();

                                    });
                        }
                    }
                });
                // A code of 1515 only clears the availability flag; the list, the empty view and
                // the payment layouts are left as they were.
                if (vCode.equals("1515")) {
                    mVechilesAvailable = false;
                } else if (vCode.equals("1516") && mVehicles_Type.equals("1")) {
                    Log.d("mVehicles_Type", "4071: "+vMsg);
                    Log.d("mVehicles_Type", "4042: "+mVehicles_Type);
                    mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mVechilesAvailable = true;

                }
                else if (vCode.equals("1516") && mVehicles_Type.equals("0")) {
                    Log.d("mVehicles_Type", "3989: "+vMsg);
                    Log.d("mVehicles_Type", "4050: "+mVehicles_Type);
                    mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mVechilesAvailable = true;
                    mRewards_Point_lyt.setVisibility(View.GONE);
                    use_rewards_coins.setVisibility(View.GONE);
                    all_refer_lyt.setVisibility(View.GONE);
                    mRewards_Usable.setVisibility(View.GONE);
                    mcoupon_lyt.setVisibility(View.GONE);
                    selectPayment.setVisibility(View.GONE);
                }

                // The progress dialog is closed a second later rather than at once, so it stays on
                // screen while the list and the map update.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                    }
                }, 1000);

                //Get data
                String polyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                Log.d("overview_polyline1", "from_lat  from_long   polyline" + mFromLat + ":::" + mFromLon + ":::" + mCabPriceListBeans.getData().get(0).getOverview_polyline());
                Log.d("overview_polyline_anu", "" + polyline);
                mDistaceString = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();

                // A missing parking fee is stored as "0" so later arithmetic on it does not fail
                // on null.
                if (mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() == null) {
                    parking = "0";
                } else {
                    parking = mCabPriceListBeans.getData().get(0).getTxvt_parking_fee();
                }

                nTollCheck = mCabPriceListBeans.getData().get(0).getIs_avoid_toll();

                // When checker is true the route type is forced to "22", and mAirportToll keeps
                // its previous value, so the polyline and distance slots chosen below follow the
                // last unforced response.
                if (checker == false) {

                    is_avoid_toll = mCabPriceListBeans.getData().get(0).getIs_avoid_toll();

                    if (is_avoid_toll != null ){
                        // A null avoid-toll value leaves mAirportToll unchanged instead of
                        // resetting it, so the previous route type is kept.
                        mAirportToll = is_avoid_toll;
                    }
                }else {
                    is_avoid_toll = "22";
                }

                Log.d("", "model22 mAirportToll " + mAirportToll);

                // Only point-to-point one-way bookings fill the p slot. The round-trip types are
                // handled in the block below.
                if (mBookingType.equals("cab_p2p")) {
                    pDistace = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    pPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                }

                // mAirportToll selects which slot holds this route: "0" fills the n fields and "1"
                // fills the a fields; any other value stores neither.
                if (mAirportToll.equals("0")) {
                    nPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    nDistace = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();

                } else if (mAirportToll.equals("1")) {
                    aPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    aDistace = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                }

                // For round trips, the w slot is filled only when the outbound route avoids tolls
                // and the return route does not.
                if (mBookingType.equals("cab_airport_roundtrip") || mBookingType.equals("cab_p2p_roundtrip")) {

                    nTollCheckRound = mCabPriceListBeans.getData().get(0).getReturn_is_avoid_toll();
                    // nTollCheck is dereferenced here without a null check, so a round trip whose
                    // response lacks the outbound avoid-toll flag throws and ends this update
                    // through the outer catch.
                    if (nTollCheck.equals("1") && nTollCheckRound.equals("0")){
                        wDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                        wPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                        wDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                        Log.d("distanceRound","wDistaceRound : "+nDistaceRound);
                        wPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                    }

                    // For round trips the n, a and p slots all receive the same outbound and
                    // return route, so switching toll options later reads identical values until a
                    // fresh response arrives.
                    nDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    Log.d("distanceRound","nDistaces : "+nDistaces);
                    nPolylines = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    nDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    Log.d("distanceRound","distanceRound : "+nDistaceRound);
                    nPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();



                    aDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    aPolylines = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    aDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    aPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();

                    pDistaces = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    pPolylines = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    pDistaceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    pPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                }

                //Cab selected
                for (int i = 0; i < mCabPriceListBeans.getData().size(); i++) {
                    // Picks a default cab, stored 1-based so that 0 means nothing chosen. A
                    // non-diesel sedan is taken only when nothing was picked yet, while a diesel
                    // sedan always overwrites it, so the last diesel sedan in the list wins. For
                    // example, with diesel sedans at indexes 1 and 3, lastSelectedCab ends as 4.
                    if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") == false &&
                            mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")) {
                        if (lastSelectedCab <= 0)
                            lastSelectedCab = i + 1;
                    } else if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") &&
                            mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")) {
                        lastSelectedCab = i + 1;
                    }
                }

                // The server value is stored only when present and non-empty, so an empty response
                // keeps the last stored lead time instead of clearing it.
                if (mCabPriceListBeans.getData().get(0).getCab_booking_time_app() != null &&
                        mCabPriceListBeans.getData().get(0).getCab_booking_time_app().equals("") == false) {
                    RAPreferenceManager.putString(Config.KEY_CAB_BOOKING_AFTER_HRS, mCabPriceListBeans.getData().get(0).getCab_booking_time_app(), getApplicationContext());
                }
                mBookingTime = RAPreferenceManager.getString(Config.KEY_CAB_BOOKING_AFTER_HRS, getApplicationContext());

                //DateTime
                Log.d("mcurrent_date_time", "4191: " + mDateFormat2.format(mDateTimePicker.getDate()) +" | " + mTimeFormat.format(mDateTimePicker.getDate()));

                settempTime = mDateFormat2.format(mDateTimePicker.getDate()) + " | " + mTimeFormat.format(mDateTimePicker.getDate());

                try {

                    // parseInt runs before the null and empty checks, so an empty or missing
                    // mBookingTime throws into the catch below, and the 60 and 30 minute fallbacks
                    // can never be reached.
                    if (selectedType.equals("D&T")) {
                        Calendar calendar = Calendar.getInstance();
                        int time = Integer.parseInt(mBookingTime);
                        Log.d("workingtimes", "get time after : " + time);
                        if (mBookingTime != null && mBookingTime.equals("") == false)
                            calendar.add(Calendar.MINUTE, time + 5);
                        else
                            calendar.add(Calendar.MINUTE, 60);
                        Log.d("mStartTime", "4191: " + mDateFormat2.format(mDateTimePicker.getDate()) + " | " + mTimeFormat.format(mDateTimePicker.getDate()));
                        final Calendar getTimeLimits = Calendar.getInstance();
                        if (mBookingTime != null && mBookingTime.equals("") == false)
                            getTimeLimits.add(Calendar.MINUTE, time);
                        else
                            getTimeLimits.add(Calendar.MINUTE, 30);

                        mDateTimePicker.setDefaultDate(calendar.getTime());
                        mDateTimePicker.setMinDate(calendar.getTime());
                        mCurrentDateTime = mDateFormat.format(getTimeLimits.getTime()) + " " + mTimeFormat.format(getTimeLimits.getTime());

                        getTimeFormat(mBookingTime);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                //Map Polyline
                if (polylineString == null || polylineString.equalsIgnoreCase("") || polylineString.equalsIgnoreCase(polyline)) {

                    Log.d("polylineString_before", "String 6: " + polylineString);
                    polylineString = polyline;
                    if (locationChange) {
                        Log.d("polylineString_after", "String 6: " + polylineString);
                        setPolyline();
                    }
                } else {

                    Log.d("polylineString_before", "String 5: " + polylineString);
                    polylineString = polyline;
                    Log.d("polylineString_after", "String 5: " + polylineString);
                    setPolyline();

                }
                // The list layout and the payment section are rebuilt only when this is not a
                // location change whose map position was already set.
                if (!locationChange || !setLocationOnmap){

                    LinearLayoutManager eLinearLayoutManager = new LinearLayoutManager(AllBookCabs.this);
                    eLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Scrolling happens before the layout manager is attached, and only when the saved
                // position is beyond the first four cards.
                if (mVehiclesPosition > 3)
                    mCabPriceList.scrollToPosition(mVehiclesPosition);
                mCabPriceList.setHasFixedSize(true);
                mCabPriceList.setLayoutManager(eLinearLayoutManager);

                try {

                    if (!mBookingType.equals("") && mBookingType.contains("cab_airport")) {

                        String tofferRideMinimumKm = mCabPriceListBeans.getData().get(0).getTofferRideMinimumKm();
                        String is_booking_peak_hr = mCabPriceListBeans.getData().get(0).getIs_booking_peak_hr();
                        String peak_hr_charge = mCabPriceListBeans.getData().get(0).getPeak_hr_charge();

                        // The peak-hour wording appears only for airport bookings with a minimum
                        // distance, a peak flag of "1" and a peak charge of at least 15. A charge
                        // that is not an integer throws, and the catch then skips the whole info
                        // banner update.
                        if (tofferRideMinimumKm != null
                                && !tofferRideMinimumKm.equals("")
                                && is_booking_peak_hr != null
                                && is_booking_peak_hr.equals("1")
                                && peak_hr_charge != null
                                && !peak_hr_charge.trim().equals("")
                                && Integer.parseInt(peak_hr_charge) >= 15) {

                            mImp_info_lyt.setVisibility(View.VISIBLE);
                            mImp_info_txt.setText(
                                    "Below price is for a minimum of " + " " + tofferRideMinimumKm + " kms. " +
                                            "Rates are higher due to peak hours");

                        } else if (tofferRideMinimumKm != null && !tofferRideMinimumKm.equals("")) {

                            mImp_info_lyt.setVisibility(View.VISIBLE);
                            mImp_info_txt.setText(
                                    "Below price is for a minimum of " + " " + tofferRideMinimumKm + " kms.");

                        } else {

                            mImp_info_lyt.setVisibility(View.GONE);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    if (mCabPriceListBeans.getData().size() > 0 && mCabPriceList != null) {

                        // mRedirectionType must be non-null here; a null value throws into the
                        // catch below, which returns before defCoupon is read.
                        if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport")) {
                            mAirportLyt.setVisibility(View.VISIBLE);
                        } else mAirportLyt.setVisibility(View.GONE);

                        mcoupon_lyt.setVisibility(View.VISIBLE);
                        selectPayment.setVisibility(View.VISIBLE);
                        payview0.setVisibility(View.VISIBLE);
                        payview1.setVisibility(View.VISIBLE);


                        // Ride Coins are offered only when both the total and the percentage are
                        // non-empty and non-zero.
                        if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0")
                                && mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {

                            mRewards_Point_lyt.setVisibility(View.VISIBLE);
                            use_rewards_coins.setVisibility(View.VISIBLE);
                            all_refer_lyt.setVisibility(View.GONE);

                            // A visible retry image leaves coins unchecked. Otherwise coins are
                            // auto-applied as a percentage coupon (value type "2") capped at the
                            // total rewards, overwriting any coupon that was already applied.
                            if (mSuccessCodeRetryImg.getVisibility() == View.VISIBLE) {
                                mRewards_Check.setChecked(false);
                            } else {
                                mRewards_Check.setChecked(true);
                                mApplyCouponCode = mRewards_Code;
                                PriceAfterCoupon = "couponapplied";
                                mCouponCode = "Ride Coins";
                                mCouponValueType = "2";
                                mCoupon_Discount = mReward_Percent;
                                mCouponMaxValue = mTotal_Rewards;

                                mRewards_Usable.setVisibility(View.VISIBLE);
                            }
                        }

                        mEmpty_view.setVisibility(View.GONE);
                        mCabPriceList.setAdapter(new CabPriceList_ViewAdapter(mCabPriceListBeans.getData(), AllBookCabs.this));
                        mCabPriceList.setVisibility(View.VISIBLE);
                        CheckRewardsUses(UrlRewardsUses);
                    } else {
                        mAirportLyt.setVisibility(View.INVISIBLE);
                        mcoupon_lyt.setVisibility(View.GONE);
                        selectPayment.setVisibility(View.INVISIBLE);
                        payview0.setVisibility(View.GONE);
                        payview1.setVisibility(View.GONE);
                        all_refer_lyt.setVisibility(View.VISIBLE);
                        use_rewards_coins.setVisibility(View.GONE);
                        mRewards_Check.setChecked(false);
                        mApplyCouponCode = null;
                        PriceAfterCoupon = "";
                        mRewards_Usable.setVisibility(View.GONE);

                        mCabSelected.setText("-");
                        noVehTextView.setVisibility(View.VISIBLE);
                        if (mCabPriceListBeans != null && mCabPriceListBeans.message != null)
                            noVehTextView.setText(mCabPriceListBeans.message);
                        mCabPriceList.setVisibility(View.INVISIBLE);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                }

                try {
                    defCoupon = mCabPriceListBeans.getData().get(0).getDefCoupon();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
               e.printStackTrace();
            }
        }


    }

}
