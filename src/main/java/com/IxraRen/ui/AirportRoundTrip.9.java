package com.IxraRen.ui;
import android.os.AsyncTask;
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

public class AirportRoundTrip extends MethodUtility {
    private ProgressBar mProgress_Vehicle;
    private TextView mEmptyView,noVehTextView;
    private RecyclerView mCarList;
    private static String mAirportToll = "0";
    private static String mAirportTollRound = "0";
    private Button mBtmConfirmbooking;
    private boolean toll_check = false;
    private String mReturnActulDistace, mReturnTollPrice, mReturnExtraPrice,mReturnExtraKm,mReturnBasePrice,mReturnBookingPeakHr,mReturnPeakhrCharges,mReturnEstimatedPrice,mGoingFixedPrice,mReturnFixedPrice,mReturnTaxableAmount,mReturnTax,mReturnEstdPriceWithTax,mReturnAvoidToll,mReturnOverviewPolyline,mReturnPaymentPercentage;
    private String mRoundTripEstimated, mRoundTripEstimatedWithTax;
    private int lastSelectedCab=0;

    private String mCouponMaxValue, mCoupon_Discount,mRewards_Code,mReward_Percent,mTotal_Rewards,PriceAfterCoupon,mCouponCode,mCouponValueType,mApplyCouponCode;

    public CabPriceListBeans mCabPriceListBeans;
    private LinearLayout mcoupon_lyt;
    private RelativeLayout all_refer_lyt,mRewards_Point_lyt,use_rewards_coins;
    private TextView mRewards_Usable,mCabSelected;
    private CheckBox mRewards_Check,mbutton_airport_toll;
    private ImageView mSuccessCodeRetryImg;
    private String nDistance="",aDistance="",pDistance="", defCoupon,mVehType;
    private String nDistanceRound="",aDistanceRound="",pDistanceRound="";
    private String nPolyline="",aPolyline="",pPolyline="";
    private String nPolylineRound="",aPolylineRound="",pPolylineRound="";
    private  String is_avoid_toll ="0", is_return_avoid_toll="0";
    private Boolean checkToll =mReturn;
    private LinearLayout mAirportLyt;
    private TextView mImp_info_txt;
    private RelativeLayout mImp_info_lyt;
    private boolean locationChange = false;
    private int mVehiclesPosition = 0;
    private String mBookingType = "", mRedirectionType;
    private String parking;

//-----------------------------AsyncTask-CabPriceDetails-Start-----------------------//
    private class getCabPriceDetails extends AsyncTask<String, String, String> {
        /**
         * The checker field is never assigned here, so it stays false and the toll flags are
         * always copied from the response when checkToll is set.
         */
        boolean checker;
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Only code "1515" enables booking. Any other code hides the list and shows the
                // empty view, but processing still continues below with the same data.
                if (mCabPriceListBeans.getCode().equals("1515")) {
                mCarList.setVisibility(View.VISIBLE);
                if (mBtmConfirmbooking != null) {
                    mBtmConfirmbooking.setEnabled(true);
                }
                mEmptyView.setVisibility(View.GONE);
            } else {
                mCarList.setVisibility(View.GONE);
                if (mBtmConfirmbooking != null) {
                    mBtmConfirmbooking.setEnabled(false);
                }
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mProgress_Vehicle.setVisibility(View.GONE);
            pDialog.dismiss();
            // Any failure in this block, including an empty data list at this index, jumps to the
            // outer catch and returns before defCoupon is read, so the list, coupon and rewards
            // views stay as they were.
            mCabPriceListBeans.getData().get(0).getOverview_polyline();
                // Distance and polyline are cached per toll mode. Both flags "0" fills the n*
                // fields, and both "1" fills the a* fields. A point-to-point round trip fills p*
                // only when the flags are mixed, because the toll checks are tested first.
                if (mAirportToll.equals("0") && mAirportTollRound.equals("0")) {
                    nDistance = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    nPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    nDistanceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    nPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                } else if (mAirportToll.equals("1") && mAirportTollRound.equals("1")) {
                    aDistance = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    aPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    aDistanceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    aPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                } else if (mBookingType.equals("cab_p2p_roundtrip")) {
                    pDistance = mCabPriceListBeans.getData().get(0).getTxvtActualDistance();
                    pDistanceRound = mCabPriceListBeans.getData().get(0).getReturn_txvt_actual_distance();
                    pPolyline = mCabPriceListBeans.getData().get(0).getOverview_polyline();
                    pPolylineRound = mCabPriceListBeans.getData().get(0).getReturn_overview_polyline();
                }

                for (int i = 0; i < mCabPriceListBeans.getData().size(); i++) {
                    // A missing parking fee becomes "0". Like the return fields, only the last
                    // cab's fee survives the loop.
                    if (mCabPriceListBeans.getData().get(i).getTxvt_parking_fee() == null){
                        parking = "0";
                    }else {
                        parking = mCabPriceListBeans.getData().get(i).getTxvt_parking_fee();
                    }
                    // Preselect a sedan: diesel ones win on airport trips, CNG ones otherwise
                    if (mBookingType.toLowerCase().contains("airport")){
                        // Only the first non-diesel sedan is taken, and only while nothing is
                        // picked. Any later diesel sedan replaces it, so the last diesel sedan in
                        // the list ends up selected.
                        if (!mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan") && lastSelectedCab<=0){
                            // lastSelectedCab is one-based, with 0 meaning nothing is chosen yet.
                            // For example, a sedan at index 2 stores 3.
                            lastSelectedCab = i+1;
                        }else if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("diesel") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")){
                            lastSelectedCab = i+1;
                        }
                    }else {
                        // This is the same rule with CNG as the winning fuel. The first non-CNG
                        // sedan is a fallback, and the last CNG sedan wins.
                        if (!mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("cng") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan") && lastSelectedCab<=0){
                            lastSelectedCab = i+1;
                        }else if (mCabPriceListBeans.getData().get(i).getTxvtFuelType().equalsIgnoreCase("cng") && mCabPriceListBeans.getData().get(i).getTxvtModel().toLowerCase().contains("sedan")){
                            lastSelectedCab = i+1;
                        }
                    }
                    // These return-leg fields are overwritten on every pass, so after the loop
                    // they hold the values of the last cab in the list, not the preselected one.
                    mReturnActulDistace = mCabPriceListBeans.getData().get(i).getReturn_txvt_actual_distance();
                    mReturnTollPrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_toll_price();
                    mReturnExtraPrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_extra_price();
                    mReturnExtraKm = mCabPriceListBeans.getData().get(i).getReturn_txvt_extra_km();
                    mReturnBasePrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_base_price();
                    mReturnBookingPeakHr = mCabPriceListBeans.getData().get(i).getReturn_is_booking_peak_hr();
                    mReturnPeakhrCharges = mCabPriceListBeans.getData().get(i).getReturn_peak_hr_charge();
                    mGoingFixedPrice = mCabPriceListBeans.getData().get(i).getGoing_txvt_fixed_price();
                    mReturnFixedPrice = mCabPriceListBeans.getData().get(i).getReturn_txvt_fixed_price();
                    mReturnEstimatedPrice = mCabPriceListBeans.getData().get(i).getReturn_estimated_price();
                    mReturnTaxableAmount = mCabPriceListBeans.getData().get(i).getReturn_taxable_amount();
                    mReturnTax = mCabPriceListBeans.getData().get(i).getReturn_tax();
                    mReturnEstdPriceWithTax = mCabPriceListBeans.getData().get(i).getReturn_estimated_price_with_tax();
                    mReturnAvoidToll = mCabPriceListBeans.getData().get(i).getReturn_is_avoid_toll();
                    mReturnOverviewPolyline = mCabPriceListBeans.getData().get(i).getReturn_overview_polyline();
                    mReturnPaymentPercentage = mCabPriceListBeans.getData().get(i).getPayment_percentage();

                    // This reads index 0 on every pass, so the stored wallet amount, vehicle type
                    // and round-trip estimates always come from the first cab, whatever the loop
                    // index is.
                    RAPreferenceManager.putString("12345", mCabPriceListBeans.getData().get(0).getWallet_amount_available(), AirportRoundTrip.this);
                    mVehType = mCabPriceListBeans.getData().get(0).getTxvtModel();
                    mRoundTripEstimated = mCabPriceListBeans.getData().get(0).getRoundtrip_estimated_price();
                    mRoundTripEstimatedWithTax = mCabPriceListBeans.getData().get(0).getRoundtrip_estimated_price_with_tax();
                }

                // The toll checkbox is unchecked and locked only when both legs report avoid-toll
                // "1" and the user has not touched the toll option, which toll_check tracks.
                if (mCabPriceListBeans.getData().get(0).getReturn_is_avoid_toll().equalsIgnoreCase("1") && mCabPriceListBeans.getData().get(0).getIs_avoid_toll().equalsIgnoreCase("1") && !toll_check) {
                    mbutton_airport_toll.setChecked(false);
                    mbutton_airport_toll.setEnabled(false);
                }
                // checkToll is initialized from mReturn when this object is constructed, so later
                // changes to mReturn do not affect it.
                if (checkToll) {
                    if (!checker) {
                        is_avoid_toll = mCabPriceListBeans.getData().get(0).getReturn_is_avoid_toll();
                        is_return_avoid_toll = mCabPriceListBeans.getData().get(0).getIs_avoid_toll();
                        // Only one of the two static toll flags is updated per response. The
                        // round-trip flag changes only when the first value is null. Both fields
                        // are static, so they carry across instances of this screen.
                        if (is_avoid_toll != null) {
                            mAirportToll = is_avoid_toll;
                        } else if (is_return_avoid_toll != null) {
                            mAirportTollRound = is_return_avoid_toll;
                        }
                    } else {
                        is_avoid_toll = "22";
                    }
                }

                // After a location change the list, adapter and coupon views are left untouched,
                // and only the cached distance, toll and price fields above are refreshed.
                if (!locationChange) {
                    LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(AirportRoundTrip.this);
                    verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // This scrolls only when the saved position is past the first few rows. It
                    // happens before the layout manager is set, so the scroll request goes to the
                    // list before it has its new layout manager.
                    if (mVehiclesPosition > 3)
                        mCarList.scrollToPosition(mVehiclesPosition);
                    mCarList.setHasFixedSize(true);
                    mCarList.setLayoutManager(verticalLayoutManager);
                    if (!mBookingType.equals("")) {
                        if (mBookingType.equals("cab_p2p_roundtrip")) {
                            try {
                                String tofferRideMinimumKm = mCabPriceListBeans.getData().get(0).getTofferRideMinimumKm();
                                String is_booking_peak_hr = mCabPriceListBeans.getData().get(0).getIs_booking_peak_hr();
                                // The peak-hour wording is added only when a minimum distance
                                // exists and the peak flag is exactly "1". An empty minimum hides
                                // the info panel, and any exception here is swallowed so the rest
                                // of the list still loads.
                                if (tofferRideMinimumKm != null && !tofferRideMinimumKm.equals("") && is_booking_peak_hr != null && is_booking_peak_hr.equals("1")) {
                                    mImp_info_lyt.setVisibility(View.VISIBLE);
                                    mImp_info_txt.setText("We charge for a minimum of " + tofferRideMinimumKm + " kms." + " Rates are higher due to peak hours");
                                } else if (tofferRideMinimumKm != null && !tofferRideMinimumKm.equals("")) {
                                    mImp_info_lyt.setVisibility(View.VISIBLE);
                                    mImp_info_txt.setText("We charge for a minimum of " + tofferRideMinimumKm + " kms.");
                                } else {
                                    mImp_info_lyt.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (mCabPriceListBeans.getData().size() > 0 && mCarList != null) {
                        // The equals("") test adds nothing beyond the equality check, but
                        // mRedirectionType must be non-null, otherwise this throws into the outer
                        // catch.
                        if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport_roundtrip")) {
                            mAirportLyt.setVisibility(View.VISIBLE);
                        } else {
                            mAirportLyt.setVisibility(View.GONE);
                        }
                        mcoupon_lyt.setVisibility(View.VISIBLE);
                        // Rewards are applied only when both the total and the percent are present
                        // and non-zero. A visible retry image means the reward code was not
                        // confirmed, so the box is left unchecked and the coupon fields keep their
                        // previous values.
                        if (mTotal_Rewards != null && !mTotal_Rewards.equals("") && !mTotal_Rewards.equals("0") &&
                                mReward_Percent != null && !mReward_Percent.equals("") && !mReward_Percent.equals("0")) {
                            mRewards_Point_lyt.setVisibility(View.VISIBLE);
                            use_rewards_coins.setVisibility(View.VISIBLE);
                            all_refer_lyt.setVisibility(View.GONE);
                            if (mSuccessCodeRetryImg.getVisibility() == View.VISIBLE) {
                                mRewards_Check.setChecked(false);
                            } else {
                                mRewards_Check.setChecked(true);
                                mApplyCouponCode = mRewards_Code;
                                PriceAfterCoupon = "couponapplied";
                                mCouponCode = "Ride Coins";
                                // Reward coins are recorded as a coupon of value type "2". The
                                // percent becomes the discount, and the total rewards becomes the
                                // cap.
                                mCouponValueType = "2";
                                mCoupon_Discount = mReward_Percent;
                                mCouponMaxValue = mTotal_Rewards;
                            }
                        }
                        mCarList.setAdapter((new CabRoundPriceList_ViewAdapter(mCabPriceListBeans.getData(), AirportRoundTrip.this)));
                        mCarList.setVisibility(View.VISIBLE);
                        // The rewards usage check runs only after the adapter is attached, and
                        // only when at least one cab exists.
                        CheckRewardsUses(UrlRewardsUses);
                    } else {
                        // With no cabs, the coupon state is cleared so no previously applied
                        // coupon or reward remains attached.
                        mAirportLyt.setVisibility(View.INVISIBLE);
                        mcoupon_lyt.setVisibility(View.GONE);
                        all_refer_lyt.setVisibility(View.VISIBLE);
                        use_rewards_coins.setVisibility(View.GONE);
                        mApplyCouponCode = null;
                        PriceAfterCoupon = "";
                        mRewards_Usable.setVisibility(View.GONE);
                        mCabSelected.setText("-");
                        mRewards_Check.setChecked(false);
                        noVehTextView.setVisibility(View.VISIBLE);
                        // The server message replaces the no-vehicle text only when one is
                        // provided. Otherwise the layout's default text remains.
                        if (mCabPriceListBeans != null && mCabPriceListBeans.message != null) {
                            noVehTextView.setText(mCabPriceListBeans.message);
                        }
                        mCarList.setVisibility(View.INVISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
            try {
                // This is guarded separately so that a missing default coupon does not undo the
                // view updates made above.
                defCoupon = mCabPriceListBeans.getData().get(0).getDefCoupon();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
