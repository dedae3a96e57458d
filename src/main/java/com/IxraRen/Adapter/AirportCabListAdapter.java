/*
 * Shows a list of cab options as rows with model, fuel type, image and fare, and keeps track of
 * one selected row. The constructor picks the starting selection, and updateDiscount stores coupon
 * terms and then rebinds every row. onBindViewHolder works out each fare either from the coupon
 * terms and the raw charge strings or from server-estimated prices. The first time the selected
 * row is bound after a selection or coupon change, it reports the price breakdown through
 * onCabSelected. Tapping a row moves the selection; tapping the selected row's price area sends
 * the same breakdown to the price-info listener.
 */
package com.IxraRen.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;

import java.util.ArrayList;

public class AirportCabListAdapter extends RecyclerView.Adapter<AirportCabListAdapter.ViewHolder> {
    Activity mActivity;
    int mCouponDiscount;
    String isCouponApplied;
    String mCoupanValueType;

    /**
     * Discountable base (fixed price plus extra price) of the last row priced with a coupon; the
     * field is shared by all binds.
     */
    private int originalPrice;

    /**
     * These charges are shared by all binds and are added to the fare after the discount, so a
     * coupon never reduces them. The coupon branch zeroes and refills them for each row it prices.
     */
    private int tollCharges;
    private int parkingCharges;
    private int permitCharges;

    private int extraPrice;
    private int returnTollCharges;

    private int returnParkingCharges;

    private int returnPermitCharges;

    private int returnExtraPrice;

    /**
     * Upper limit on the combined percentage discount for both legs of a round trip.
     */
    int maxDiscountValue;


    private ArrayList<CabPriceListDatum> data;

    private String bookingType;

    private onCabSelectedListener2 cabSelectedListener;

    /**
     * Index of the first "mini" model seen before any sedan; it is used only while the constructor
     * picks the default selection.
     */
    private int miniIndex = -1;

    private OnPriceInfoClickListener mOnPriceInfoClickListener;

    /**
     * Row drawn as selected. It is -1 only when the list is empty, and a row tap changes it.
     */
    private int selectedPosition = -1;
    String mCoupon_code;
    /**
     * Makes onCabSelected fire once per selection or coupon change instead of on every rebind of
     * the selected row.
     */
    private boolean isDefaultSelectionNotified = false;

    /**
     * Coupon pricing is used only while isCouponApplied equals "couponapplied", ignoring case.
     * Clearing the flag here and rebinding every row makes the selected row report its recomputed
     * prices again.
     */
    public void updateDiscount(int discountPercentage, String isCouponApplied, String valueType, int mMaxDiscountLmt, String couponCode) {
        this.mCouponDiscount = discountPercentage;
        Log.d("couponDiscount", "" + mCouponDiscount);
        this.isCouponApplied = isCouponApplied;
        Log.d("isCouponAppliedValue", "Value = " + isCouponApplied);
        this.mCoupanValueType = valueType;
        Log.d("CouponValueType", "" + mCoupanValueType);
        this.maxDiscountValue = mMaxDiscountLmt;
        Log.d("CouponMaxValue", "" + maxDiscountValue);
        this.mCoupon_code = couponCode;
        Log.d("CouponCode", "" + couponCode);
        isDefaultSelectionNotified = false;

        notifyDataSetChanged();
    }


    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
     */
    public AirportCabListAdapter(Activity activity, String bookingType, ArrayList<CabPriceListDatum> data, onCabSelectedListener2 cabSelectedListener, OnPriceInfoClickListener priceInfoClickListener) {
        this.mActivity = activity;
        this.data = data != null ? data : new ArrayList<>();
        this.bookingType = bookingType;
        this.cabSelectedListener = cabSelectedListener;
        this.mOnPriceInfoClickListener = priceInfoClickListener;

        // Find Sedan mapping after data is set
        for (int i = 0; i < this.data.size(); i++) {
            CabPriceListDatum cab = this.data.get(i);
            String typeModel = cab.getTxvtModel().toLowerCase().trim();
            cab.getTxvtFuelType().toLowerCase().trim();

            // The first sedan wins and ends the scan, so miniIndex only records minis that come
            // before it. Examples: [Mini, SUV, Sedan] gives 2, [SUV, Mini] gives 1, and [SUV, Bus]
            // falls through to 0.
            if (typeModel.contains("sedan")) {
                selectedPosition = i;
                break;
            }


            if (miniIndex == -1 && typeModel.contains("mini")) {
                miniIndex = i;
            }
        }

        if (selectedPosition == -1 && miniIndex != -1) {
            selectedPosition = miniIndex;
        }
        if (selectedPosition == -1 && !this.data.isEmpty()) {
            selectedPosition = 0;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mActivity).inflate(R.layout.cab_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int discount = 0;
        int appliedDiscount = 0;
        int ridePrice = 0;
        int returnRidePrice = 0;

        int tax = 0;
        int returnTax = 0;
        CabPriceListDatum currentCabData = data.get(position);
        Log.d("extraKM", "" + currentCabData.getExtra_km_distance());
        int returnPrice = 0;
        int ridePriceWithTax = 0;
        int returnRidePriceWithTax = 0;

        // "Non AC" is removed before "AC"; in the other order "Sedan Non AC" would become "Sedan
        // Non" instead of "Sedan".
        holder.mCabModel.setText(currentCabData.getTxvtModel().replace("Non AC", "").replace("AC", "").trim());
        holder.mFuelType.setText(currentCabData.getTxvtFuelType());

        // Any parse failure in this block goes to the catch. The fare text then stays as it was,
        // and the default-selection callback is skipped for this bind.
        try {
            if (isCouponApplied != null && isCouponApplied.equalsIgnoreCase("couponapplied")) {
                Log.d("if coupanAppliedExec", "");
                int fixedPrice = (int) Math.round(Double.parseDouble(currentCabData.getTxvtFixedPrice()));
                int returnFixedPrice = 0;
                // The charge fields are shared by all rows, so they are zeroed here to stop a
                // blank charge string from reusing the previous row's value.
                tollCharges = parkingCharges = permitCharges = extraPrice = 0;
                returnTollCharges = returnParkingCharges = returnPermitCharges = returnExtraPrice = 0;

                if (bookingType == "cab_airport_roundtrip" || bookingType == "cab_p2p_roundtrip") {
                    // For the round-trip branch, the outbound leg's fixed price replaces the plain
                    // fixed price read above.
                    fixedPrice = (int) Math.round(Double.parseDouble(currentCabData.getGoing_txvt_fixed_price()));
                }

                if (currentCabData.getTxvtTollPrice() != null && !currentCabData.getTxvtTollPrice().isEmpty()) {
                    tollCharges = (int) Math.round(Double.parseDouble(currentCabData.getTxvtTollPrice()));
                }
                if (currentCabData.getTxvt_parking_fee() != null && !currentCabData.getTxvt_parking_fee().isEmpty()) {
                    parkingCharges = (int) Math.round(Double.parseDouble(currentCabData.getTxvt_parking_fee()));
                }

                if (currentCabData.getPermit() != null && !currentCabData.getPermit().isEmpty()) {
                    permitCharges = (int) Math.round(Double.parseDouble(currentCabData.getPermit()));
                }

                if (currentCabData.getTxvtExtraPrice() != null && !currentCabData.getTxvtExtraPrice().isEmpty()) {
                    extraPrice = (int) Math.round(Double.parseDouble(currentCabData.getTxvtExtraPrice()));
                }

                // Only the fixed and extra prices can be discounted; toll, parking and permit are
                // added after the discount.
                originalPrice = fixedPrice + extraPrice;

                if (bookingType == "cab_airport_roundtrip" || bookingType == "cab_p2p_roundtrip") {
                    returnFixedPrice = (int) Math.round(Double.parseDouble(currentCabData.getReturn_txvt_fixed_price()));
                    if (currentCabData.getReturn_txvt_toll_price() != null && !currentCabData.getReturn_txvt_toll_price().isEmpty()) {
                        returnTollCharges = (int) Math.round(Double.parseDouble(currentCabData.getReturn_txvt_toll_price()));
                    }

                    if (currentCabData.getReturn_txvt_parking_fee() != null && !currentCabData.getReturn_txvt_parking_fee().isEmpty()) {
                        returnParkingCharges = (int) Math.round(Double.parseDouble(currentCabData.getReturn_txvt_parking_fee()));
                    }

                    if (currentCabData.getReturn_permit() != null && !currentCabData.getReturn_permit().isEmpty()) {
                        returnPermitCharges = (int) Math.round(Double.parseDouble(currentCabData.getReturn_permit()));
                    }

                    if (currentCabData.getReturn_txvt_extra_price() != null && !currentCabData.getReturn_txvt_extra_price().isEmpty()) {
                        returnExtraPrice = (int) Math.round(Double.parseDouble(currentCabData.getReturn_txvt_extra_price()));
                    }

                    returnPrice = returnFixedPrice + returnExtraPrice;
                }

                Log.d("estimatedPrice", currentCabData.getEstimated_price() + "");
                // Value type "2" is a percentage of originalPrice, limited by maxDiscountValue.
                // Example: 1000 at 10% gives 100, and with a limit of 150 it stays 100.
                if (mCoupanValueType != null && mCoupanValueType.equals("2")) {
                    discount = Math.round((originalPrice / 100f) * mCouponDiscount);
                    Log.d("discountValue", discount + "");
                    if (discount > maxDiscountValue)
                        discount = maxDiscountValue;
                    if (bookingType == "cab_airport_roundtrip" || bookingType == "cab_p2p_roundtrip") {
                        // The return leg can use only what is left of the limit. Continuing the
                        // example, 150 minus 100 leaves 50; a return price of 800 at 10% gives 80,
                        // which is above 50, so the return discount is 50 and both legs together
                        // reach the 150 limit.
                        appliedDiscount = maxDiscountValue - discount;
                        int discountReturn = Math.round(((float) returnPrice / 100f) * mCouponDiscount);

                        if (discountReturn <= appliedDiscount) {
                            appliedDiscount = discountReturn;
                        }
                    }
                } else {
                    // Any other value type is a flat amount taken off each leg, with no limit
                    // applied.
                    discount = mCouponDiscount;
                    Log.d("elseDiscountValue", discount + "");
                    appliedDiscount = discount;
                }

                // Example: 1000 minus a discount of 100, plus toll 20, parking 10 and permit 0,
                // gives a ridePrice of 930.
                ridePrice = Math.round(originalPrice - discount + tollCharges + parkingCharges + permitCharges);
                returnRidePrice = Math.round(returnPrice - appliedDiscount + returnTollCharges + returnParkingCharges + returnPermitCharges);

                Log.d("RidePriceWithout", "Tax" + ridePrice);

                // Tax is 5% of the discounted price, rounded to the nearest rupee. For 930 that is
                // 46.5, rounded to 47, so the fare with tax is 977.
                tax = Math.round((ridePrice / 100f) * 5);

                returnTax = Math.round((returnRidePrice / 100f) * 5);

                returnRidePriceWithTax = Math.round(returnRidePrice + returnTax);

                Log.d("Tax", tax + "");
                ridePriceWithTax = Math.round(ridePrice + tax);
                Log.d("ridePriceWith", "Tax" + ridePriceWithTax);
                if (bookingType == "cab_airport_from_city" || bookingType == "cab_airport_to_city" || bookingType == "cab_p2p") {
                    holder.mFare.setText("\u20B9" + ridePriceWithTax);

                } else if (bookingType == "cab_airport_roundtrip" || bookingType == "cab_p2p_roundtrip") {
                    // A round trip shows both legs together, each including its own tax.
                    int rideTotal = Math.round(ridePriceWithTax + returnRidePriceWithTax);
                    holder.mFare.setText("\u20B9" + rideTotal);

                }

            } else {
                Log.d("CouponnotAppliedExe", "");
                if (bookingType == "cab_airport_from_city" || bookingType == "cab_airport_to_city" || bookingType == "cab_p2p") {
                    // Without a coupon the fare comes from the server's estimates. Tax is still
                    // worked out here as 5% of the pre-tax estimate, and only for the breakdown;
                    // it is not read from the with-tax estimate.
                    ridePrice = Integer.parseInt(currentCabData.getEstimated_price());
                    ridePriceWithTax = Integer.parseInt(currentCabData.getEstimated_price_with_tax());
                    tax = Math.round((ridePrice / 100f) * 5);
                    holder.mFare.setText("\u20B9" + ridePriceWithTax);
                } else if (bookingType == "cab_airport_roundtrip" || bookingType == "cab_p2p_roundtrip") {
                    ridePrice = Integer.parseInt(currentCabData.getEstimated_price());
                    ridePriceWithTax = Integer.parseInt(currentCabData.getEstimated_price_with_tax());
                    returnRidePrice = Integer.parseInt(currentCabData.getReturn_estimated_price());
                    returnRidePriceWithTax = Integer.parseInt(currentCabData.getReturn_estimated_price_with_tax());

                    int oneWay = ridePriceWithTax;
                    int RoundTrip = returnRidePriceWithTax;
                    int totalRidePrice = oneWay + RoundTrip;

                    tax = Math.round((ridePrice / 100f) * 5);
                    returnTax = Math.round((returnRidePrice / 100f) * 5);

                    holder.mFare.setText("\u20B9" + totalRidePrice);
                }
            }

            // Apply selected cab if it's the current default selection
            if (position == selectedPosition && cabSelectedListener != null && !isDefaultSelectionNotified) {
                // Without a coupon, discount and appliedDiscount stay 0 in this report.
                cabSelectedListener.onCabSelected(position, currentCabData,discount,appliedDiscount, ridePrice,returnRidePrice, tax,returnTax,ridePriceWithTax,returnRidePriceWithTax,  mCoupon_code);
                isDefaultSelectionNotified = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The image checks ignore case, except for "TT". A model that matches none of them shows
        // no image.
        if (currentCabData.getTxvtModel().toLowerCase().contains("bus")) {
            holder.mCabImage.setImageResource(R.drawable.book_bus);
        } else if (currentCabData.getTxvtModel().toLowerCase().contains("sedan")) {
            holder.mCabImage.setImageResource(R.drawable.book_sedan);
        } else if (currentCabData.getTxvtModel().toLowerCase().contains("suv")) {
            // SUV and Innova models use the same image.
            holder.mCabImage.setImageResource(R.drawable.suv_outstn);
        } else if (currentCabData.getTxvtModel().toLowerCase().contains("innova")) {
            holder.mCabImage.setImageResource(R.drawable.suv_outstn);
        } else if (currentCabData.getTxvtModel().contains("TT")) {
            holder.mCabImage.setImageResource(R.drawable.book_tempo);
        } else if (currentCabData.getTxvtModel().toLowerCase().contains("mini")) {
            holder.mCabImage.setImageResource(R.drawable.book_mini);
        } else {
            // Clearing the image stops a recycled holder from keeping the previous row's picture.
            holder.mCabImage.setImageDrawable(null);
        }

        // Each branch sets the same set of properties, so a recycled holder never keeps the
        // styling of a row it showed before.
        if (position == selectedPosition) {
            holder.mCardView.setBackgroundResource(R.drawable.selected_cab_bg);
            holder.mPriceInfoImg.setVisibility(View.VISIBLE);
            holder.mFare.setTextColor(Color.WHITE);
            // For selected (e.g., featured) item
            holder.mCabModel.setTextSize(20);
            holder.mFuelType.setTextSize(12);
            holder.mFare.setTextSize(20);
            holder.mCardView.setCardElevation(20f);

            Typeface typeface = ResourcesCompat.getFont(mActivity, R.font.inter_semibold);

            holder.mCabModel.setTypeface(typeface);
            holder.mFare.setTypeface(typeface);

        } else {
            holder.mCardView.setBackgroundResource(R.drawable.bg_rounded_corner_10dp);
            holder.mFare.setTextColor(Color.BLACK);


            // For unselected items
            holder.mCabModel.setTextSize(17);
            holder.mFuelType.setTextSize(10);
            holder.mFare.setTextSize(17);


            Typeface typeface = ResourcesCompat.getFont(mActivity, R.font.inter_regular_400);

            holder.mCabModel.setTypeface(typeface);
            holder.mFare.setTypeface(typeface);

            holder.mCardView.setCardElevation(0f);
            holder.mPriceInfoImg.setVisibility(View.GONE);
        }

        // Show full price info only for selected item


        String couponCode = mCoupon_code;
        holder.mPriceLyt.setOnClickListener(null); // Clear previous listeners

        // Only the selected row gets a price listener; the clear above stops a recycled row that
        // was once selected from still responding.
        if (position == selectedPosition) {

            // The lambda can capture only effectively final locals, and the price variables are
            // reassigned above, so they are copied into these.
            int finalDiscount = discount;
            int finalAppliedDiscount = appliedDiscount;
            int finalRidePriceWithoutTax = ridePrice;
            int finalReturnRidePriceWithOutTax = returnRidePrice;
            int finalTax = tax;
            int finalReturnTax = returnTax;
            int finalRidePriceWithTax = ridePriceWithTax;
            int finalReturnRidePriceWithTax = returnRidePriceWithTax;


            holder.mPriceLyt.setOnClickListener(v -> {


                if (mOnPriceInfoClickListener != null) {
                    mOnPriceInfoClickListener.onPriceLayoutClicked(position, currentCabData, finalDiscount, finalAppliedDiscount, finalRidePriceWithoutTax,finalReturnRidePriceWithOutTax,finalTax,finalReturnTax,finalRidePriceWithTax,finalReturnRidePriceWithTax,couponCode);
                }
            });
        }

        // Item click to select
        holder.itemView.setOnClickListener(v -> {
            if (cabSelectedListener != null) {
                selectedPosition = position;
                isDefaultSelectionNotified = false; // Allow rebind for new selection
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the current selection, which reflects the user's latest tap rather than only the
     * constructor's choice, or -1 for an empty list.
     */
    public int getDefaultSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Looks up the row's views once when the row is created, so binding does not search for them
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mCabImage;
        TextView mCabModel;
        TextView mFuelType;
        TextView mFare;
        CardView mCardView;
        LinearLayout mPriceLyt;
        ImageFilterButton mPriceInfoImg;

        public ViewHolder(View convertView) {
            super(convertView);
            mPriceInfoImg = convertView.findViewById(R.id.price_info_img);
            mPriceLyt = convertView.findViewById(R.id.price_lyt);
            mCardView = convertView.findViewById(R.id.cab_list_card_view);
            mCabImage = convertView.findViewById(R.id.cab_img);
            mCabModel = convertView.findViewById(R.id.cab_model_text_view);
            mFuelType = convertView.findViewById(R.id.fuel_type_text_view);
            mFare = convertView.findViewById(R.id.price_text_view);
        }
    }
}
