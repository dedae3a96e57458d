/*
 * Shows a list of cab options with fares, keeps one row selected, and hands the chosen cab and its
 * price breakdown to the caller. The constructor picks the starting selection. Binding computes
 * each row's fare, with or without the coupon set by updateDiscount, and calls
 * OnCabSelectedListener once for the selected row, guarded by isDefaultSelectionNotified. Tapping
 * a row moves the selection and rebinds all rows, so the listener gets that row's prices. Tapping
 * the price area of the selected row opens Cab_PaymentDetails with the cab's pricing fields and a
 * final cost worked out the same way.
 */
package com.IxraRen.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.IxraRen.payments.Cab_PaymentDetails;

import java.util.ArrayList;

public class CabListAdapter extends RecyclerView.Adapter<CabListAdapter.ViewHolder> {

    /**
     * Index into data of the highlighted row. After the constructor it is -1 only when the list is
     * empty; row taps change it later.
     */
    private int selectedPosition = -1; // default: nothing selected
    /**
     * Used only during the constructor's scan.
     */
    private int miniIndex = -1; // fallback index for mini if sedan not found
    /**
     * Cleared before each notifyDataSetChanged so the next bind of the selected row reports it
     * again. It is set right after the report so later binds of that row stay silent.
     */
    private boolean isDefaultSelectionNotified = false; // track initial callback
    /**
     * Every bind of every row writes these, so after a pass they hold the last-bound row's
     * numbers. The listener only receives them at the moment the selected row is bound.
     */
    int estimatedPrice, discountValue, ridePriceWithoutTax, ridePriceWithTax, tax;
    /**
     * Coupon state set by updateDiscount. A coupon counts only when isCouponApplied equals
     * "couponapplied", ignoring case. mCoupanValueType "2" means a percent discount capped by
     * maxDiscountValue; any other value, including null, means a flat amount.
     */
    String isCouponApplied;
    int mCouponDiscount;
    String mCoupanValueType;
    int maxDiscountValue;
    String mCoupon_code;
    Activity mActivity;
    private ArrayList<CabPriceListDatum> data;
    private OnCabSelectedListener cabSelectedListener;
    private String bookingType;

    public CabListAdapter(Activity mActivity, String bookingType, ArrayList<CabPriceListDatum> cabList, OnCabSelectedListener cabSelectedListener) {

        this.mActivity = mActivity;

        // A null list becomes an empty one, so getItemCount returns 0 and no row is selected.
        this.data = (cabList != null) ? cabList : new ArrayList<>();
        this.bookingType = bookingType;
        this.cabSelectedListener = cabSelectedListener;

        // Auto-select logic:
        // 1. SEDAN has highest priority.
        // 2. MINI is second.
        for (int i = 0; i < data.size(); i++) {
            CabPriceListDatum item = data.get(i);
            // Matching is case-insensitive here, as is the image choice in onBindViewHolder. A
            // null model or fuel type throws before any selection is made.
            String model = item.getTxvtModel().toLowerCase().trim();
            String fuel = item.getTxvtFuelType().toLowerCase().trim();

            // Examples: models [Mini, SUV, Sedan] stop the loop at index 2. [SUV, Mini] leave
            // miniIndex at 1, which is then selected. [SUV] matches neither, so index 0 is chosen.
            if (model.contains("sedan")) {
                selectedPosition = i; // Sedan found -> best pick
                break;
            } else if (miniIndex == -1 && model.contains("mini")) {
                miniIndex = i; // Store first mini found
            }
        }

        // If sedan not found, fallback to mini
        if (selectedPosition == -1 && miniIndex != -1) {
            selectedPosition = miniIndex;
        }

        // If neither found, select first cab in the list
        if (selectedPosition == -1 && !data.isEmpty()) {
            selectedPosition = 0;
        }
    }


    /**
     * Stores the coupon terms used by every later bind and by the payment intent, then rebinds all
     * rows. Fares then show the new prices, and the selected row reports its breakdown once more.
     * Any isCouponApplied other than "couponapplied" turns the discount off.
     */
    public void updateDiscount(int mCouponDiscount, String isCouponApplied, String mCoupanValueType, int maxDiscountValue, String mCoupon_code) {
        this.mCouponDiscount = mCouponDiscount;
        Log.d("couponDiscount", "" + mCouponDiscount);
        this.isCouponApplied = isCouponApplied;
        Log.d("isCouponAppliedValue", "Value = " + isCouponApplied);
        this.mCoupanValueType = mCoupanValueType;
        Log.d("CouponValueType", "" + mCoupanValueType);
        this.maxDiscountValue = maxDiscountValue;
        Log.d("CouponMaxValue", "" + maxDiscountValue);
        this.mCoupon_code = mCoupon_code;
        Log.d("CouponCode", "" + mCoupon_code);
        isDefaultSelectionNotified = false; // Reset to recheck selection
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to RecyclerView.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.cab_layout, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CabPriceListDatum bean = data.get(position);
        Log.d("extraKM",""+bean.getExtra_km_distance());
        // "Non AC" is stripped before "AC". In the other order "Sedan Non AC" would become "Sedan
        // Non"; here it becomes "Sedan".
        holder.mCabModel.setText(bean.getTxvtModel().replace("Non AC", "").replace("AC", "").trim());
        holder.mFuelType.setText(bean.getTxvtFuelType());
        // Show the fare, discounted when a coupon is applied
        try {
            // A non-numeric price string throws NumberFormatException, caught below. This row's
            // fare text is then not set, and the selection callback is skipped for it.
            if (isCouponApplied != null && isCouponApplied.equalsIgnoreCase("couponapplied")) {
                // Coupon applied case -> calculate discounted price
                Log.d("if coupanAppliedExec", "");
                estimatedPrice = Integer.parseInt(bean.getEstimated_price());
                Log.d("estimatedPrice", "" + bean.getEstimated_price());

                if (mCoupanValueType != null && mCoupanValueType.equals("2")) {
                    // Percentage-based discount
                    discountValue = Math.round((estimatedPrice / 100.0f) * mCouponDiscount);
                    Log.d("discountValue", "" + discountValue);
                    if (discountValue > maxDiscountValue) {
                        discountValue = maxDiscountValue;
                    }
                } else {
                    // Flat discount
                    discountValue = mCouponDiscount;
                    Log.d("elseDiscountValue", "" + discountValue);
                }

                // Continuing the capped example: 850 - 50 = 800, tax is 800 / 100 * 5 = 40, and
                // the shown fare is 840. A flat coupon of 100 on 850 gives 750, tax 37.5 rounded
                // to 38, and a fare of 788.
                ridePriceWithoutTax = estimatedPrice - discountValue;
                Log.d("RidePriceWithout", "Tax" + ridePriceWithoutTax);

                // 5% tax calculation after discount
                tax = Math.round((ridePriceWithoutTax / 100.0f) * 5);
                Log.d("Tax", "" + tax);
                ridePriceWithTax = ridePriceWithoutTax + tax;
                Log.d("ridePriceWith", "Tax" + ridePriceWithTax);

                holder.mFare.setText("\u20B9" + ridePriceWithTax); // Show discounted fare
            } else {
                // Default fare (no coupon applied)
                Log.d("CouponnotAppliedExe", "");
                // Without a coupon, both prices come straight from the server strings, there is
                // no discount, and tax is their difference.
                ridePriceWithoutTax = Integer.parseInt(bean.getEstimated_price());
                ridePriceWithTax = Integer.parseInt(bean.getEstimated_price_with_tax());
                discountValue = 0;
                tax = ridePriceWithTax - ridePriceWithoutTax;
                holder.mFare.setText("\u20B9" + ridePriceWithTax);
            }

            // Fires only for the selected row, at most once per rebind cycle, and only with a
            // listener set. It runs after the fare math, so the values passed are this row's; a
            // parse failure above skips it.
            if (position == selectedPosition && cabSelectedListener != null && !isDefaultSelectionNotified) {
                cabSelectedListener.onCabSelected(
                        position,
                        bean,
                        discountValue,
                        ridePriceWithoutTax,
                        ridePriceWithTax,
                        tax
                );
                isDefaultSelectionNotified = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Matching ignores case except for "TT". A model that matches none of these shows no
        // image.
        if (bean.getTxvtModel().toLowerCase().contains("bus")){
            holder.mCabImage.setImageResource(R.drawable.book_bus);
        } else if (bean.getTxvtModel().toLowerCase().contains("sedan")){
            holder.mCabImage.setImageResource(R.drawable.book_sedan);
        }else if (bean.getTxvtModel().toLowerCase().contains("suv")){
            holder.mCabImage.setImageResource(R.drawable.suv_outstn);
        }else if (bean.getTxvtModel().toLowerCase().contains("innova")){
            holder.mCabImage.setImageResource(R.drawable.suv_outstn);
        }else if (bean.getTxvtModel().contains("TT")){
            holder.mCabImage.setImageResource(R.drawable.book_tempo);
        }else if (bean.getTxvtModel().toLowerCase().contains("mini")){
            holder.mCabImage.setImageResource(R.drawable.book_mini);
        } else {
            // Holders are reused, so without this an unmatched row would keep a previous row's
            // picture.
            holder.mCabImage.setImageDrawable(null);
        }
        // Both branches set every style property so a recycled holder never carries the selected
        // look to another row.
        if (position == selectedPosition) {
            holder.mCardView.setBackgroundResource(R.drawable.selected_cab_bg);
            holder.mPriceInfoImg.setVisibility(View.VISIBLE);
            holder.mFare.setTextColor(Color.WHITE);
              holder.mCabModel.setTextSize(20);
              holder.mFuelType.setTextSize(12);
              holder.mFare.setTextSize(20);
            holder.mCardView.setCardElevation(20);
            Typeface typeface = ResourcesCompat.getFont(mActivity, R.font.inter_semibold);
            holder.mCabModel.setTypeface(typeface);
            holder.mFare.setTypeface(typeface);

        } else {
            holder.mCardView.setBackgroundResource(R.drawable.bg_rounded_corner_10dp);
            holder.mFare.setTextColor(Color.BLACK);
            holder.mCabModel.setTextSize(17);
            holder.mFuelType.setTextSize(10);
            holder.mFare.setTextSize(17);
            Typeface typeface = ResourcesCompat.getFont(mActivity, R.font.inter_regular_400);
            holder.mCabModel.setTypeface(typeface);
            holder.mFare.setTypeface(typeface);
            holder.mCardView.setCardElevation(0);
            holder.mPriceInfoImg.setVisibility(View.GONE);

        }
        // Cleared first so a holder that last showed the selected row loses its price click when
        // rebound to an unselected one. Only the selected row gets a new listener below.
        holder.mPriceLyt.setOnClickListener(null);

        if (position == selectedPosition) {
            holder.mPriceLyt.setOnClickListener(v -> {
                Log.d("CabListAdapter", "Price layout clicked for position: " + position);
                Intent intent = new Intent(mActivity, Cab_PaymentDetails.class);
                Log.d("Called33", "Cab_PaymentDetails");

                intent.putExtra("fixed_price", bean.getTxvtFixedPrice());
                intent.putExtra("base_price", bean.getTxvtBasePrice());
                intent.putExtra("minimum_Km", bean.getTofferRideMinimumKm());
                intent.putExtra("actual_distance", bean.getTxvtActualDistance());
                intent.putExtra("bata_price", bean.getTxvtBataPrice());
                intent.putExtra("extra_Km_travel", bean.getTxvtExtraKm());
                intent.putExtra("bata_per_night", bean.getBata_per_night());
                intent.putExtra("bata_per_day", bean.getBata_per_day());
                intent.putExtra("extra_Km_price", bean.getTxvtExtraPrice());
                intent.putExtra("noof_days", bean.getNo_of_bata_day());
                intent.putExtra("noof_night", bean.getNo_of_bata_night());
                intent.putExtra("waiting_charge", bean.getTxvtWaitingPrice());
                intent.putExtra("txvt_model", bean.getTxvtId());
                intent.putExtra("extra_time", bean.getExtra_Time());
                Log.d("cablistadapter", bean.getBata_per_day() + "," + bean.getNo_of_bata_day());
                intent.putExtra("extra_per_min", bean.getExtra_per_min());
                intent.putExtra("extra_hr_waiting", bean.getExtra_hr_waiting());
                intent.putExtra("extra_hr_charges", bean.getRide_minimum_hr());
                // Any bookingType other than outstation or rental adds no booking_type extra.
                if (bookingType.equalsIgnoreCase("outstation")){
                    intent.putExtra("booking_type", "outstation");
                } else if (bookingType.equalsIgnoreCase("rental")){
                    intent.putExtra("booking_type", "pkg");
                }

                intent.putExtra("title", "price_estimation");
                intent.putExtra("parking", bean.getTxvt_parking_fee());
                // Coupon / Pricing logic
                if (isCouponApplied != null && isCouponApplied.equalsIgnoreCase("couponapplied")) {
                    // Repeats the bind's coupon math on the selected row's estimate. The local
                    // discountValue and tax shadow the fields, so this click leaves the fields
                    // untouched. Amounts are put as strings.
                    int basePrice = Integer.parseInt(data.get(selectedPosition).getEstimated_price());
                    int discountValue;

                    if (mCoupanValueType != null && mCoupanValueType.equals("2")) {
                        Log.d("coupon_discount", "" + mCouponDiscount);
                        discountValue = Math.round((basePrice / 100.0f) * mCouponDiscount);
                        Log.d("discountValue", "" + discountValue);
                        if (discountValue > maxDiscountValue) {

                            discountValue = maxDiscountValue;
                        }
                    } else {
                        discountValue = mCouponDiscount;
                        Log.d("elseDiscountValue", "" + discountValue);
                    }

                    int finalOnlyDiscount;

                    finalOnlyDiscount = basePrice - discountValue;
                    int tax = Math.round((finalOnlyDiscount / 100.0f) * 5);
                    Log.d("Tax", "" + tax);

                    // The discounted price plus 5% tax, e.g. 800 + 40 is sent as "840".
                    intent.putExtra("final_cost_tax", "" + (finalOnlyDiscount + tax));
                    intent.putExtra("final_cost", "" + finalOnlyDiscount);
                    intent.putExtra("tax", String.valueOf(tax));

                    intent.putExtra("coupon_value", String.valueOf(discountValue));
                    intent.putExtra("coupon_code", mCoupon_code);
                } else {
                    // Without a coupon, the server's price and tax strings are passed on
                    // unchanged.
                    intent.putExtra("final_cost_tax", bean.getEstimated_price_with_tax());
                    intent.putExtra("final_cost", bean.getEstimated_price());
                    intent.putExtra("tax", bean.getTax());
                }

                // Debug: print all extras in intent
                for (String key : intent.getExtras().keySet()) {
                    Log.d("IntentExtras", key + " = " + intent.getExtras().get(key));
                }
               mActivity.startActivity(intent);
            });
        }
        // A tap anywhere on the row moves the selection and rebinds all rows, which calls the
        // listener again for the new row. With no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (cabSelectedListener != null) {
                selectedPosition = position;
                isDefaultSelectionNotified = false; // Reset to allow default callback after manual selection
                notifyDataSetChanged(); // refresh highlight
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView mCardView;
        LinearLayout mPriceLyt;
        ImageFilterButton mPriceInfoImg;
        ImageView mCabImage;
        TextView mCabModel, mFuelType, mFare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPriceInfoImg = itemView.findViewById(R.id.price_info_img);
            mPriceLyt = itemView.findViewById(R.id.price_lyt);
            mCardView = itemView.findViewById(R.id.cab_list_card_view);
            mCabImage = itemView.findViewById(R.id.cab_img);
            mCabModel = itemView.findViewById(R.id.cab_model_text_view);
            mFuelType = itemView.findViewById(R.id.fuel_type_text_view);
            mFare = itemView.findViewById(R.id.price_text_view);
        }
    }
}
