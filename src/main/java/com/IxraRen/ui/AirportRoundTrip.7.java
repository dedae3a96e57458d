package com.IxraRen.ui;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fare screen for an airport round trip. It lists the cab options with their round-trip prices,
 * tracks the selected cab in fields, and opens a price breakdown for the selected cab. Money
 * values arrive as strings and are parsed just before use, so an empty or non-numeric value throws
 * inside the surrounding try blocks.
 */
public class AirportRoundTrip extends MethodUtility {

    /**
     * Static, so it is shared by every instance of this screen. While it is "0", toll prices are
     * read from the cab data. For any other value the toll fields stay "0" and no toll is added.
     */
    private static String mAirportToll = "0";
    private Toolbar mtoolbar_actionbar;
    private TextView mPriceupto, mPriceupto_cost;
    private TextView mPriceafter, mPriceafter_number, mDistasper_number;
    private TextView mEstiprice_price, mEstiprice_cost, mEstiprice_tax;
    private TextView mExtra_km, mExtra_km_cost;
    private TextView mDiscount_txt, mDiscount_Value;
    private TextView mparking_cost;
    private TextView mpermit_cost;
    private CheckBox mRewards_Check;
    private TextView mRewards_Usable;
    private String offeredMinKm, returnOfferedMinKm;
    private String returnPeakhrCharges;

    private TextView mOtherTollCost, mDiscountoff_cost;
    private String mRoundFinalCost, mRoundFinalCost_WithTax;
    private int lastSelectedCab = 0;
    private String barTitle = "";
    /**
     * These four maps store each row's views under the key model + fuel type, for example "Sedan"
     * + "Diesel" gives "SedanDiesel". A click walks every entry and highlights the one whose key
     * matches, so two rows with the same model and fuel share one key and only the last bound row
     * is kept.
     */
    HashMap<String, ImageView> PriceInfo = new HashMap<>();
    HashMap<String, ImageView> ChangeVehicle = new HashMap<>();
    HashMap<String, TextView> FareColor = new HashMap<>();
    HashMap<String, RelativeLayout> FareColors = new HashMap<>();
    /**
     * Index of the selected row in the adapter's list. The coupon recalculation in
     * onBindViewHolder resolves tolls only for this row.
     */
    private int mVehiclesPosition = 0;
    private LinearLayout Oneway_twoway;
    private String mBookingType = "";
    private String mPermit = "";
    private String mReturnPermit = "";
    private String mToll_Parking = "", mReturn_toll_parking = "";
    private String mBata = "";
    private String mExtra_KM = "";
    private String mExtra_KM_Distance;
    private String mSelectedVehiles = "";
    private String mFixedPrice = "";
    private String mSelectedVehilesForDiscount;
    private String mTax = "";
    private String mWaitingCharge = "";
    private String mFinalCost = "";
    private RelativeLayout mPriceInfo13, mPriceInfo15, mDiscount_Lyt, mOther_toll_lyt;
    private FrameLayout mprice_estimation_new_lyt;
    private View return_on_view, leave_on_view;
    private ProgressBar mProgress_Vehicle;
    private RelativeLayout layout_permitcharges, layout_parkingcharges, mLayout_nightcharges, mBtmComfirmbookings;
    private String mCouponCode;
    private String mCouponValue;
    private String mCouponValueType, mCoupon_Discount;
    private String mFinalCost_WithTax;
    private float mTaxCalculation;
    private String mCouponMaxValue;
    private String PriceAfterCoupon;
    private String mLeaveOnRewardsValue;
    private TextView mAirportToll_charges_txt;
    /**
     * Whole-rupee tolls, rounded from the string fields. Binding and clicks both overwrite these
     * shared fields, so their values reflect the last row bound or clicked.
     */
    private int mToll_charges, mOtherToll, mReturnToll_charges, mReturnOtherToll;
    private String mReturnTollPrice;

    /**
     * Adapter for the round-trip cab list. Binding a row sets its image and price, and when the
     * row matches the current selection it also copies that row's fares into the screen fields.
     * Clicks update the selection and restyle every cached row.
     */
    private class CabRoundPriceList_ViewAdapter extends RecyclerView.Adapter<cab_round_viewHolder> {

        private ArrayList<CabPriceListDatum> mData;

        /**
         * The list is held by reference, not copied. The coupon branch writes a total back into
         * each item with setTotalAmount.
         */
        CabRoundPriceList_ViewAdapter(ArrayList<CabPriceListDatum> data) {
            mData = data;
        }

        @Override
        public cab_round_viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View view = mInflater.inflate(R.layout.airport_zoom_cab_view, parent, false);
            return new cab_round_viewHolder(view);
        }


        /**
         * The position is captured as final by both click listeners. A click therefore reads the
         * item that was at this index when the row was bound.
         */
        @Override
        public void onBindViewHolder(final cab_round_viewHolder holder, int position) {
            final String mVehModel = mData.get(position).getTxvtModel();
            final String mFuelType = mData.get(position).getTxvtFuelType();

            holder.mVeh_Fare_Info.setVisibility(View.GONE);
            // Registers this row's views so a later click on any row can restyle all rows. The
            // fare-info icon starts hidden and is shown only for the selected cab.
            PriceInfo.put(mVehModel + mFuelType, holder.mVeh_Fare_Info);
            ChangeVehicle.put(mVehModel + mFuelType, holder.mVeh_Img);
            FareColor.put(mVehModel + mFuelType, holder.mVeh_Fare);
            FareColors.put(mVehModel + mFuelType, holder.mVeh_detail_Layout);


            try {
                // Display name drops every "AC" and "Non" substring, so "Sedan Non AC" is shown as
                // "Sedan  " with the leftover spaces.
                holder.mVeh_Model.setText(mVehModel.replace("AC", "").replace("Non", ""));
                holder.mFuelText.setText(mFuelType);

                // A missing or empty other-toll value counts as 0. A non-numeric value throws and
                // skips the rest of this row's binding.
                if (mData.get(position).getOther_toll() != null && !mData.get(position).getOther_toll().isEmpty()) {
                    mOtherToll = Integer.parseInt(mData.get(position).getOther_toll());
                } else {
                    mOtherToll = 0;
                }

                if (mData.get(position).getReturnTollParking() != null && !mData.get(position).getReturnTollParking().isEmpty()) {
                    mReturnOtherToll = Integer.parseInt(mData.get(position).getOther_toll());
                } else {
                    mReturnOtherToll = 0;
                }

                // A coupon is in effect only while this exact flag text is set. Otherwise the row
                // shows the server's round-trip price with tax as it is.
                if ((PriceAfterCoupon != null) && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {

                    try {
                        // Tolls are recomputed only for the selected row, and the rounded values
                        // are kept in shared fields. Other rows' coupon prices use whatever toll
                        // values are currently stored.
                        if (position == mVehiclesPosition) {
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            // Both toll strings are reset to "0" first, so an airport-toll
                            // override leaves no toll from an earlier row.
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && (!mToll_Parking.equals("0.00") || mReturnTollPrice == null || mReturnTollPrice.equals("") || mReturnTollPrice.equals("0") || mReturnTollPrice.equals("0.00"))) {
                                // RoundOf with 0 decimals followed by an int cast gives whole
                                // rupees. For example, "123.6" becomes 124.
                                mToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                mReturnToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                            } else {
                                mToll_charges = 0;
                                mReturnToll_charges = 0;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Coupon amount: a percentage when the type is "2", otherwise a flat rupee
                        // value. It must be an integer string; a decimal such as "10.5" throws and
                        // leaves the row price from the plain branch unset.
                        int discount = Integer.parseInt(mCoupon_Discount);

                        Log.d("", "position : " + position + " discount percentage : " + discount);

                        float parkingFee = 0f;
                        float returnTollParking = 0f;
                        float going_permit = 0f;
                        float return_permit = 0f;

                        // Parking fees are optional and default to 0 when null or empty.
                        if (mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().isEmpty()) {
                            parkingFee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());
                        }

                        if (mData.get(position).getReturn_txvt_parking_fee() != null && !mData.get(position).getReturn_txvt_parking_fee().isEmpty()) {
                            returnTollParking = Float.parseFloat(mData.get(position).getReturn_txvt_parking_fee());
                        }

                        // Permit strings must be non-null and integer-formatted. A null permit
                        // throws here and abandons this row's coupon pricing.
                        if (!mData.get(position).getPermit().isEmpty()) {
                            going_permit = Integer.parseInt(mData.get(position).getPermit());
                        }

                        if (!mData.get(position).getReturn_permit().isEmpty()) {
                            return_permit = Integer.parseInt(mData.get(position).getReturn_permit());
                        }


                        // Percentage coupon: each leg's discount is taken from its fixed plus
                        // extra-km fare, and both legs together draw on one cap.
                        if (mCouponValueType != null && mCouponValueType.equals("2")) {

                            float couponDiscount = 0f;

                            // going
                            int remainingCoupon = Integer.parseInt(mCouponMaxValue);
                            Log.d("", "position : " + position + " remaining coupon : " + remainingCoupon);

                            // The going fixed price is rounded to whole rupees before the
                            // percentage is applied. For example, "999.6" becomes 1000.
                            float fixedPrice = Math.round(Float.parseFloat(mData.get(position).getGoing_txvt_fixed_price()));
                            Log.d("", "position : " + position + " going fixed price : " + fixedPrice);

                            float extraPrice = Float.parseFloat(mData.get(position).getTxvtExtraPrice());
                            Log.d("", "position : " + position + " going extra km price : " + extraPrice);

                            float baseFare = fixedPrice + extraPrice;

                            // Example: fixed 1000 + extra 200 = 1200. At 10 percent, 1200 / 100 *
                            // 10 = 120, which is then limited to the remaining cap.
                            couponDiscount = Math.round((baseFare / 100 * discount));

                            if (couponDiscount > remainingCoupon) {
                                couponDiscount = remainingCoupon;
                            }

                            // Example: a cap of 150 and a going discount of 120 leave 30 for the
                            // return leg.
                            remainingCoupon = remainingCoupon - Math.round(couponDiscount);

                            Log.d("", "position : " + position + " going toll charges : " + mToll_charges);
                            Log.d("", "position : " + position + " going parking : " + parkingFee);
                            Log.d("", "position : " + position + " going discount : " + couponDiscount);

                            // The going amount carries both permits, going and return. The return
                            // amount below adds no permit, so each permit is counted once in the
                            // total.
                            float goingAmount = fixedPrice + mToll_charges + mOtherToll + parkingFee + extraPrice + going_permit + return_permit - couponDiscount;

                            Log.d("", "position : " + position + " going amount : " + goingAmount);

                            // Tax is 5 percent of the discounted going amount, tolls and parking
                            // included. For example, an amount of 1500 gives 75 tax and a final
                            // cost of 1575.
                            float goingTax = (float) (goingAmount * 0.05);

                            Log.d("", "position : " + position + " going tax : " + goingTax);

                            // Rounded per leg, so the total can differ by a rupee from rounding
                            // the sum once.
                            int goingFinalCost = Math.round(goingTax + goingAmount);

                            Log.d("", "position : " + position + " going final cost : " + goingFinalCost);


                            // return

                            float returnFixedPrice = Math.round(Float.parseFloat(mData.get(position).getReturn_txvt_fixed_price()));
                            Log.d("", "position : " + position + " return fixed price : " + returnFixedPrice);

                            float returnExtraKmPrice = Float.parseFloat(mData.get(position).getReturn_txvt_extra_price());
                            Log.d("", "position : " + position + " return extra km price : " + returnExtraKmPrice);

                            float returnBaseFare = returnFixedPrice + returnExtraKmPrice;

                            float returnCouponDiscount = Math.round((returnBaseFare / 100 * discount));

                            // Example: with 30 left, a return discount of 120 is cut to 30. Once
                            // the going leg has used the whole cap, the return leg gets no
                            // discount.
                            if (returnCouponDiscount > remainingCoupon) {
                                returnCouponDiscount = remainingCoupon;
                            }

                            Log.d("", "position : " + position + " return toll charges : " + mToll_charges);
                            Log.d("", "position : " + position + " return parking : " + returnTollParking);
                            Log.d("", "position : " + position + " return discount : " + returnCouponDiscount);

                            // The return leg uses the return tolls and return parking. It adds no
                            // permit, because the going amount already carries both.
                            float returnAmount = returnFixedPrice + mReturnToll_charges + mReturnOtherToll + returnTollParking + returnExtraKmPrice - returnCouponDiscount;

                            Log.d("", "position : " + position + " return amount : " + returnAmount);

                            float returnTax = (float) (returnAmount * 0.05);

                            Log.d("", "position : " + position + " return tax : " + returnTax);

                            // Example: a return amount of 1000 plus 50 tax gives 1050. Added to a
                            // going cost of 1575, the total is 2625.
                            int returnFinalCost = Math.round(returnAmount + returnTax);

                            Log.d("", "position : " + position + " return final cost : " + returnFinalCost);

                            int totalCost = goingFinalCost + returnFinalCost;

                            Log.d("", "position : " + position + " total ride cost : " + totalCost);

                            // The computed total is stored on the list item, so later reads of
                            // getTotalAmount see the coupon price.
                            mData.get(position).setTotalAmount(totalCost);
                            holder.mVeh_Fare.setText("₹" + mData.get(position).getTotalAmount());

                            // The coupon value is the sum of both legs' discounts, for example 120
                            // + 30 gives "150". This is the figure shown as usable rewards.
                            mCouponValue = String.valueOf(Math.round(couponDiscount + returnCouponDiscount));
                        } else {
                            // Flat coupon: all tolls are removed from the estimated price, the
                            // flat amount is subtracted, and 5 percent tax is charged on the rest
                            // after also leaving out parking. The tolls are then added back
                            // untaxed.
                            int dividedVal = Integer.parseInt(mData.get(position).getRoundtrip_estimated_price()) - mToll_charges - mOtherToll - mReturnOtherToll - mReturnToll_charges;
                            mCouponValue = mCoupon_Discount;
                            Log.d("reducedPriceAfterTax", "2476");
                            float reducedPrice = dividedVal - discount;
                            // Example: price 2000, tolls 200, coupon 100 gives 1700. Minus 100
                            // parking that is 1600, taxed at 5 percent = 80. Shown: 1700 + 80 +
                            // 200 = 1980.
                            mTaxCalculation = (reducedPrice - parkingFee - returnTollParking) / 100 * 5;
                            holder.mVeh_Fare.setText("₹" + Math.round(reducedPrice + mTaxCalculation + mToll_charges + mOtherToll + mReturnOtherToll + mReturnToll_charges));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    final String mPrice = mData.get(position).getRoundtrip_estimated_price_with_tax();
                    holder.mVeh_Fare.setText("₹" + mPrice);
                }


                mProgress_Vehicle.setVisibility(View.GONE);



                // Restores the highlight after a rebind. A row counts as selected when its model
                // matches the remembered model name ignoring case, and the category word appears
                // in both names.
                if (mSelectedVehilesForDiscount != null && mData.get(position).getTxvtModel() != null && !mSelectedVehilesForDiscount.isEmpty()) {
                    if (mData.get(position).getTxvtModel().toLowerCase().contains("mini") && mSelectedVehilesForDiscount.toLowerCase().contains("mini") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        try {
                            // Copies the selected row's fares into the screen fields that the
                            // booking flow reads. They are overwritten by whichever matching row
                            // is bound last.
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            // A tax with a decimal point is shown with two decimals, for example
                            // "45.5" becomes "45.50". An integer string is left unchanged.
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();

                            // Refreshes the rewards label with the current coupon value only while
                            // the rewards box is ticked.
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && mSelectedVehilesForDiscount.toLowerCase().contains("sedan") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount) && mSelectedVehiles.equalsIgnoreCase(mData.get(position).getTxvtId())) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                        holder.mPriceInfo.setBackgroundColor(Color.parseColor("#6a9be4"));
                        holder.mPriceInfo.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        try {
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("suv") && mSelectedVehilesForDiscount.toLowerCase().contains("suv") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova") && mSelectedVehilesForDiscount.toLowerCase().contains("innova") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toUpperCase().contains("TT") && mSelectedVehilesForDiscount.toUpperCase().contains("TT") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_tt);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("bus") && mSelectedVehilesForDiscount.toLowerCase().contains("bus")) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_bus);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));
                        try {
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().contains("Mini")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                    } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                    } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                    } else if (mData.get(position).getTxvtModel().contains("TT")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                    } else if (mData.get(position).getTxvtModel().contains("bus")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_bus);
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                    }
                } else if (mData.get(position).getTxvtModel() != null && !mData.get(position).getTxvtModel().equalsIgnoreCase("null")) {
                    if (mData.get(position).getTxvtModel().contains("Mini")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position != lastSelectedCab - 1) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                    } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position == lastSelectedCab - 1) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                        try {
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                    } else if (mData.get(position).getTxvtModel().contains("TT")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                    } else if (!mData.get(position).getTxvtModel().contains("bus")) {
                        holder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                    }
                    // select mini car as default
                    if ((mSelectedVehiles == null || mSelectedVehiles.isEmpty()) && position - 1 == mData.size()) {
                        holder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                        holder.mVeh_detail_Layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.semi_green));

                        holder.mVeh_Fare_Info.setVisibility(View.VISIBLE);

                        try {
                            mVehiclesPosition = position;
                            mSelectedVehiles = mData.get(position).getTxvtId();
                            mFixedPrice = mData.get(position).getTxvtFixedPrice();
                            mBata = mData.get(position).getTxvtBataPrice();
                            mExtra_KM = mData.get(position).getTxvtExtraPrice();
                            offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                            returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                            returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                            mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                            mToll_Parking = "0";
                            mReturn_toll_parking = "0";
                            if (mAirportToll.equals("0")) {
                                mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                            }
                            mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                            mPermit = mData.get(position).getPermit();
                            mReturnPermit = mData.get(position).getReturn_permit();
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            mFinalCost = mData.get(position).getRoundtrip_estimated_price();
                            mFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                            if (mRewards_Check.isChecked()) {
                                mRewards_Usable.setText("₹" + mCouponValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onClick Action in Car Layout
                holder.mClickableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A click makes this row the selected cab. It copies the row's fares,
                            // remembers the model for later rebinds, and stores the position for
                            // the toll recalculation.
                            mTax = mData.get(position).getTax();
                            if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                mTax = String.format("%.02f", Double.parseDouble(mTax));
                            }
                            try {
                                mSelectedVehiles = mData.get(position).getTxvtId();
                                mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                mBata = mData.get(position).getTxvtBataPrice();
                                mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                offeredMinKm = mData.get(position).getTofferRideMinimumKm();
                                returnOfferedMinKm = mData.get(position).getReturn_toffer_ride_minimum_km();
                                returnPeakhrCharges = mData.get(position).getReturn_peak_hr_charge();
                                mToll_Parking = "0";
                                mReturn_toll_parking = "0";
                                if (mAirportToll.equals("0")) {
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                                }
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mReturnPermit = mData.get(position).getReturn_permit();
                                mRoundFinalCost = mData.get(position).getRoundtrip_estimated_price();
                                mRoundFinalCost_WithTax = mData.get(position).getRoundtrip_estimated_price_with_tax();
                                // Saved so that onBindViewHolder can restore this highlight when
                                // rows are recycled.
                                mSelectedVehilesForDiscount = mData.get(position).getTxvtModel();
                                mVehiclesPosition = position;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // With a percentage coupon, the usable rewards figure is
                                // recomputed from this cab's price after removing parking, tolls
                                // and permits.
                                if ((PriceAfterCoupon != null) && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00")) {
                                        mToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                        mReturnToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                                    } else {
                                        mToll_charges = 0;
                                        mReturnToll_charges = 0;
                                    }

                                    float parkingFee = 0f;
                                    float returnTollParking = 0f;

                                    // Unlike the bind path, only null is checked here. An empty
                                    // parking string throws and skips the recalculation.
                                    if (mData.get(position).getTxvt_parking_fee() != null) {
                                        parkingFee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());
                                    }

                                    if (mData.get(position).getReturn_txvt_parking_fee() != null) {
                                        returnTollParking = Float.parseFloat(mData.get(position).getReturn_txvt_parking_fee());
                                    }
                                    int goingPermit = Integer.parseInt(mData.get(position).getPermit());
                                    int returnPermit = Integer.parseInt(mData.get(position).getReturn_permit());
                                    // Example: price 3000 - parking 100 - tolls 300 - permits 200
                                    // leaves 2400.
                                    int dividedVal = (int) (Integer.parseInt(mData.get(position).getRoundtrip_estimated_price()) - parkingFee - returnTollParking) - mToll_charges - mOtherToll - mReturnOtherToll - mReturnToll_charges - goingPermit - returnPermit;
                                    int couponValue = Integer.parseInt(mCoupon_Discount);
                                    int maxCouponVal = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        // Example: 2400 / 100 * 10 = 240. The result is kept only
                                        // if it does not exceed the cap, so a cap of 200 gives a
                                        // coupon of 200.
                                        int www = Math.round((dividedVal / 100f) * (couponValue));
                                        if (www <= maxCouponVal)
                                            maxCouponVal = www;
                                        int finalPrice = (int) Math.round(maxCouponVal);
                                        mCouponValue = String.valueOf(finalPrice);
                                        if (mRewards_Check.isChecked()) {
                                            mRewards_Usable.setText("₹" + mCouponValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The click is reported off the UI thread, and any failure is ignored,
                            // so reporting never blocks or breaks selection.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, (barTitle + getString(R.string.selected_cab_city) + mSelectedVehilesForDiscount), mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                            // Walks every cached row and shows the info icon only for this key.
                            // The fare color set inside the loop ends as whatever the last
                            // iterated entry decided; the FareColor loop below then sets each
                            // row's fare color directly.
                            if (PriceInfo != null && PriceInfo.size() > 0) {
                                Iterator it = PriceInfo.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    ImageView mVeh_Info = (ImageView) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        mVeh_Info.setVisibility(View.VISIBLE);
                                        holder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        mVeh_Info.setVisibility(View.GONE);
                                        holder.mVeh_Fare.setTextColor(Color.parseColor("#636162"));
                                    }
                                }
                            }

                            if (FareColor != null && FareColor.size() > 0) {
                                Iterator it = FareColor.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    TextView mFareColor = (TextView) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        mFareColor.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        mFareColor.setTextColor(Color.parseColor("#636162"));
                                    }
                                }
                            }
                            if (FareColors != null && FareColors.size() > 0) {
                                Iterator it = FareColors.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    RelativeLayout mFareColor = (RelativeLayout) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        mFareColor.setBackgroundColor(ContextCompat.getColor(AirportRoundTrip.this.getApplicationContext(), R.color.semi_green));
                                    } else {
                                        mFareColor.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    }
                                }
                            }

                            // Swaps images by category, chosen from the model name for the clicked
                            // row and from the map key for the other rows. The checks are
                            // case-sensitive except for "innova".
                            if (ChangeVehicle != null && ChangeVehicle.size() > 0) {
                                Iterator pass = ChangeVehicle.entrySet().iterator();
                                while (pass.hasNext()) {
                                    Map.Entry pair = (Map.Entry) pass.next();
                                    ImageView mVeh_Pass = (ImageView) pair.getValue();
                                    if (pair.getKey().equals(mVehModel + mFuelType)) {
                                        if (mData.get(position).getTxvtModel() != null) {
                                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_mini);
                                            } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_sedan);
                                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_suv);
                                            } else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_suv);
                                            } else if (mData.get(position).getTxvtModel().contains("TT")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_tt);
                                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                                mVeh_Pass.setImageResource(R.drawable.selected_bus);
                                            }
                                        }
                                    } else {
                                        if (pair.getKey() != null) {
                                            if (pair.getKey().toString().contains("Mini")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_mini);
                                            } else if (pair.getKey().toString().contains("Sedan")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_sedan);
                                            } else if (pair.getKey().toString().contains("SUV")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_suv);
                                            } else if (pair.getKey().toString().toLowerCase().contains("innova")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_suv);
                                            } else if (pair.getKey().toString().contains("TT")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_tt);
                                            } else if (pair.getKey().toString().contains("bus")) {
                                                mVeh_Pass.setImageResource(R.drawable.deselected_bus);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                });

                // Price_Detail layout Click listener
                holder.mPrice_Detail_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The breakdown opens only for the row whose info icon is visible, meaning
                        // the selected cab.
                        if (holder.mVeh_Fare_Info.getVisibility() == View.VISIBLE) {
                            //Sub Layouts
                            mprice_estimation_new_lyt.setVisibility(View.VISIBLE);

                            return_on_view.setVisibility(View.GONE);
                            leave_on_view.setVisibility(View.VISIBLE);

                            //Toolbar
                            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Price Estimation</font>"));
                            mtoolbar_actionbar.setVisibility(View.VISIBLE);
                            mtoolbar_actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\">Price Estimation</font>"));

                            //Bottom Layout
                            mBtmComfirmbookings.setVisibility(View.INVISIBLE);

                            Oneway_twoway.setVisibility(View.VISIBLE);

                            try {
                                // A single space counts as no distance. An empty string would
                                // still be shown as " KM".
                                if (mData.get(position).getTxvtActualDistance() != null && !mData.get(position).getTxvtActualDistance().equals(" ")) {
                                    mDistasper_number.setText(mData.get(position).getTxvtActualDistance() + " KM");
                                } else {
                                    mDistasper_number.setText("Not available");
                                }
                                // The other-toll line shows the value from the most recent bind or
                                // click, not necessarily this row's value.
                                if (mOtherToll > 0) {
                                    mOther_toll_lyt.setVisibility(View.VISIBLE);
                                    mOtherTollCost.setText("₹" + mOtherToll);
                                } else {
                                    mOther_toll_lyt.setVisibility(View.GONE);
                                }
                                String mPriceat = mData.get(position).getTxvtBasePrice();
                                if (mPriceat != null && mPriceat.contains(".") && !mPriceat.equals("")) {
                                    mPriceat = String.format("%.02f", Double.parseDouble(mPriceat));
                                }

                                String fixedPrice = mData.get(position).getGoing_txvt_fixed_price();

                                // Prices with a decimal point are formatted to two places.
                                // Whole-number strings are shown as they are.
                                if (fixedPrice != null && fixedPrice.contains(".") && !fixedPrice.equals("")) {
                                    fixedPrice = String.format("%.02f", Double.parseDouble(fixedPrice));
                                }

                                mTax = mData.get(position).getTax();
                                if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                    mTax = String.format("%.02f", Double.parseDouble(mTax));
                                }
                                mPriceupto.setText("Price upto " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                mPriceupto_cost.setText("₹" + fixedPrice);
                                Log.d("mPriceupto_cost", fixedPrice);
                                mPriceafter.setText("Price after " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                mPriceafter_number.setText("₹" + mPriceat + " per KM");


                                // The waiting price is rounded to whole rupees and shown on the
                                // night-charges line only when it is above 0.
                                int finalWaiting = (int) MethodUtility.RoundOf(Double.parseDouble(mData.get(position).getTxvtWaitingPrice()), 0);
                                if (finalWaiting > 0) {
                                    mDiscountoff_cost.setText("₹" + finalWaiting);
                                    mLayout_nightcharges.setVisibility(View.VISIBLE);
                                } else {
                                    mLayout_nightcharges.setVisibility(View.GONE);
                                }
                                // The breakdown uses the one-way estimated prices, not the
                                // round-trip ones used in the list.
                                mFinalCost = mData.get(position).getEstimated_price();
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();


                                try {
                                    String mExtraDistance = mData.get(position).getTxvtExtraKm();
                                    // The extra-km line is hidden when the extra distance is "0",
                                    // or when the extra price is empty.
                                    if (mExtraDistance != null && !mExtraDistance.equalsIgnoreCase("0")) {
                                        mPriceInfo13.setVisibility(View.VISIBLE);
                                        mExtra_km.setText("(" + mExtraDistance + " KM  X  ₹ " + mPriceat + ")");
                                        if (mData.get(position).getTxvtExtraPrice() != null && !mData.get(position).getTxvtExtraPrice().equals("")) {
                                            mExtra_km_cost.setText("₹" + String.format("%.02f", Double.parseDouble(mData.get(position).getTxvtExtraPrice())));
                                            mPriceInfo13.setVisibility(View.VISIBLE);
                                        } else {
                                            mPriceInfo13.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mPriceInfo13.setVisibility(View.GONE);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }


                                mToll_Parking = "0";
                                mReturn_toll_parking = "0";
                                if (mAirportToll.equals("0")) {
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mReturn_toll_parking = mData.get(position).getReturn_txvt_toll_price();
                                    Log.d("mToll_Parking", "mToll_Parking" + mToll_Parking);
                                }


                                // Point-to-point round trips hide the toll section. Other booking
                                // types show the going toll rounded to whole rupees.
                                if (mBookingType.equals("cab_p2p_roundtrip")) {
                                    mPriceInfo15.setVisibility(View.GONE);
                                } else {
                                    mAirportToll_charges_txt.setText("₹" + MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0));
                                    Log.d("mToll_Parking", "mToll_Parking" + mReturnTollPrice);
                                }


                                if (mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().equals("") && !mData.get(position).getTxvt_parking_fee().equals("0") && !mData.get(position).getTxvt_parking_fee().equals("0.00")) {
                                    layout_parkingcharges.setVisibility(View.VISIBLE);
                                    mparking_cost.setText("₹" + mData.get(position).getTxvt_parking_fee());

                                } else {
                                    layout_parkingcharges.setVisibility(View.GONE);
                                }

                                int permit = 0;

                                // A permit counts only when it is not empty and not "0" or "0.00".
                                // Its rounded value is then also taken out of the coupon base
                                // below.
                                if (mData.get(position).getPermit() != null && !mData.get(position).getPermit().equals("") && !mData.get(position).getPermit().equals("0") && !mData.get(position).getPermit().equals("0.00")) {
                                    layout_permitcharges.setVisibility(View.VISIBLE);
                                    mpermit_cost.setText("₹" + mData.get(position).getPermit());
                                    permit = Math.round(Float.parseFloat(mData.get(position).getPermit()));
                                    mPermit = mData.get(position).getPermit();


                                } else {
                                    layout_permitcharges.setVisibility(View.GONE);
                                }


                                if (mData.get(position).getReturn_permit() != null && !mData.get(position).getReturn_permit().equals("") && !mData.get(position).getReturn_permit().equals("0") && !mData.get(position).getReturn_permit().equals("0.00")) {
                                    mReturnPermit = mData.get(position).getReturn_permit();

                                }



                                // Coupon breakdown for the going leg only: tolls and other toll
                                // are removed from the one-way estimate before the discount.
                                if ((PriceAfterCoupon != null) && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    mDiscount_Lyt.setVisibility(View.VISIBLE);

                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00")) {
                                        mToll_charges = (int) MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                    } else {
                                        mToll_charges = 0;
                                    }

                                    float parkingFee = 0f;
                                   // Example: estimate 1500 - toll 200 - other toll 50 gives 1250.
                                   int dividedVal = Integer.parseInt(mData.get(position).getEstimated_price()) - mToll_charges - mOtherToll;

                                    if ( mData.get(position).getTxvt_parking_fee() !=null) {
                                        parkingFee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());
                                    }
                                    // The percentage base also leaves out parking and permit.
                                    // Example: 1250 - 100 - 50 gives 1100.
                                    int finalVal = (int) (dividedVal - parkingFee-permit );

                                    int couponValue = Integer.parseInt(mCoupon_Discount);
                                    int maxCouponVal = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        // Example: 1100 / 100 * 10 = 110, used as the coupon when
                                        // it does not exceed the cap.
                                        int www = Math.round((finalVal / 100f) * (couponValue));
                                        if (www <= maxCouponVal)
                                            maxCouponVal = www;


                                        Log.d("reducedPriceAfterTax", "3009");
                                        // Example: 1250 - 110 = 1140. Adding the tolls back gives
                                        // 1390, which is shown as the price and taxed at 5 percent
                                        // = 69.50.
                                        int reducedPriceAfterTax = dividedVal - maxCouponVal;
                                        int Res = reducedPriceAfterTax + mToll_charges+mOtherToll;
                                        String reducedPriceAfterTax1 = String.valueOf(Res);
                                        int finalPrice = Math.round(maxCouponVal);
                                        mCouponValue = String.valueOf(finalPrice);
                                        // The coupon value is stored in preferences under
                                        // "Leave_on_rewards" and read back right away, so the
                                        // field matches what was saved.
                                        RAPreferenceManager.putString("Leave_on_rewards", mCouponValue, AirportRoundTrip.this);
                                        mLeaveOnRewardsValue = RAPreferenceManager.getString("Leave_on_rewards", AirportRoundTrip.this);
                                        mTaxCalculation = (float) (Float.parseFloat(reducedPriceAfterTax1) * 0.05);
                                        Log.d("reducedPriceAfterTax", "1mLeaveOnRewardsValue:  " + mTaxCalculation);
                                        Log.d("getdata", "2: " + mTaxCalculation);

                                        mEstiprice_price.setText("₹" + reducedPriceAfterTax1);
                                        // The shown total adds the tolls again on top of the
                                        // figure that already includes them.
                                        mEstiprice_cost.setText("₹" + Math.round(reducedPriceAfterTax + mTaxCalculation+mToll_charges+mOtherToll));
                                        mEstiprice_tax.setText("₹" + String.format("%.02f", mTaxCalculation));
                                        Log.d("getdata", "3: " + mTaxCalculation);
                                        mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                                        mDiscount_Value.setText("₹" + mCouponValue);
                                        Log.d("getdata", "4 :" + mCouponValue);
                                        mDiscount_Lyt.setVisibility(View.VISIBLE);


                                    } else {
                                        Log.d("reducedPriceAfterTax", "3026");
                                        // Flat coupon: the fixed amount is subtracted, and tax is
                                        // 5 percent of the result after parking is removed. For
                                        // example, (1250 - 100 - 100) / 100 * 5 = 52.50.
                                        int reducedPriceAfterTax = dividedVal - couponValue;
                                        int Res = reducedPriceAfterTax + mToll_charges + mOtherToll;
                                        String reducedPriceAfterTax1 = String.valueOf(Res);
                                        mCouponValue = mCoupon_Discount;
                                        mTaxCalculation = (((reducedPriceAfterTax) - (float) parkingFee) / 100) * 5;

                                        mEstiprice_price.setText("₹" + reducedPriceAfterTax1);
                                        mEstiprice_cost.setText("₹" + Math.round(reducedPriceAfterTax + mTaxCalculation+mToll_charges+mOtherToll));
                                        mEstiprice_tax.setText("₹" + String.format("%.02f", mTaxCalculation));
                                        mDiscount_txt.setText("Discount (" + mCouponCode + ")");
                                        mDiscount_Value.setText("₹" + mCouponValue);
                                        mDiscount_Lyt.setVisibility(View.VISIBLE);

                                    }

                                } else {
                                    // Without a coupon, the server's one-way price, tax and total
                                    // are shown as they come.
                                    mDiscount_Lyt.setVisibility(View.GONE);
                                    mEstiprice_price.setText("₹" + mFinalCost);
                                    mEstiprice_tax.setText("₹" + mTax);
                                    mEstiprice_cost.setText("₹" + mFinalCost_WithTax);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, (barTitle + getString(R.string.clicked_price_estimation)), mUserId);
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();

                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return !( mData == null) ? mData.size() : 0;
        }

    }
}
