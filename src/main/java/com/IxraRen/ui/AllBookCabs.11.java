package com.IxraRen.ui;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    public CabPriceListBeans mCabPriceListBeans;
    private ArrayList<CabPriceListDatum> mData;
    private TextView noVehTextView;
    private String mSelectedVehiles = "", mFixedPrice = "", mBata = "", mPermit = "", mTax = "", mToll_Parking = "", mExtra_KM = "", mWaitingCharge = "",
            mFinalCost = "", mBookingType = "", mExtra_KM_Distance, mCouponCode, mCouponValue, mCoupon_Discount, mCouponValueType, mCouponMaxValue, PriceAfterCoupon, mFinalCost_WithTax, mSelectedVehilesForDiscount;
    private FrameLayout mprice_estimation_new_lyt;
    private RelativeLayout mPriceInfo13, mPriceInfo15, mLayout_nightcharges, layout_parkingcharges, layout_permitcharges, mDiscount_Lyt, mother_toll_lyt, misc_stuff;
    private ProgressBar mProgressBar;
    private TextView mEstiprice_price, mEstiprice_tax, mEstiprice_cost, mDiscount_txt, mExtra_km, mExtra_km_cost,
            mAirportToll_charges_txt, mPriceupto, mPriceupto_cost, mPriceafter, mPriceafter_number, mDiscountoff_cost, mDistasper_number,
            mDiscount_Value, mCabSelected, mRewards_Usable, mOtherTollCost, mparking_cost, mpermit_cost;
    private CheckBox mRewards_Check;
    private float mTaxCalculation; // This float value only carry tax calculation for reduced price after promo code applied.
    private int mVehiclesPosition;
    private int lastSelectedCab;
    private int mToll_charges;
    private int mOtherToll = 0;
    private String mAirportToll = "0";
    private ProgressBar mProgress_Vehicle;
    HashMap<String, ImageView> PriceInfo = new HashMap<>();
    HashMap<String, ImageView> ChangeVehicle = new HashMap<>();
    HashMap<String, TextView> FareColor = new HashMap<>();
    private String barTitle;
    String offeredMinKm;
    private float reducedPriceAfterTax;

    /**
     * Parses the cab price response on a background thread into mCabPriceListBeans. If parsing
     * fails, the old value stays, and the raw string is still returned.
     */
    private class getCabPriceDetails extends AsyncTask<String, String, String> {


        boolean checker;

        getCabPriceDetails(boolean cardetail) {
            Log.d("cabpricedetail_", "called");

            this.checker = cardetail;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            noVehTextView.setVisibility(View.GONE);
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e) {

            }

        }

        @Override
        protected String doInBackground(String... strings) {

            String response = strings[0];
            ObjectMapper map = new ObjectMapper();
            JsonFactory jsonfactory = new JsonFactory();

            try {
                // JSON arrays become Java arrays instead of lists.
                map.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = jsonfactory.createJsonParser(response);
                // Fields that CabPriceListBeans does not declare are ignored, so they do not fail
                // the parse.
                map.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCabPriceListBeans = map.readValue(jp, CabPriceListBeans.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }

    /**
     * Binds one row per entry in mData. Binding also decides which row is selected and fills the
     * selection fields.
     */
    private class CabPriceList_ViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // mData must be set before the adapter is attached, or this call throws.
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof CabPriceList_ViewHolder) {
                final CabPriceList_ViewHolder CabPriceListHolder = (CabPriceList_ViewHolder) holder;
                final String mVehModel = mData.get(position).getTxvtModel();
                final String mFuelType = mData.get(position).getTxvtFuelType();
                Log.d("mData", "mData: " + mData.get(position).getTxvtModel());
                // The info icon is hidden first, so a recycled holder does not keep an old
                // selection. Only the selected branches show it again.
                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.GONE);
                // The key is model plus fuel type. Rows with the same model and fuel share one
                // key, so the view bound last replaces the earlier one.
                PriceInfo.put(mVehModel + mFuelType, CabPriceListHolder.mVeh_Fare_Info);
                ChangeVehicle.put(mVehModel + mFuelType, CabPriceListHolder.mVeh_Img);
                FareColor.put(mVehModel + mFuelType, CabPriceListHolder.mVeh_Fare);


                try {

                    // Strips "AC" and "Non" for the row label. Example: "Non AC Mini" becomes "
                    // Mini", and the spaces are kept.
                    CabPriceListHolder.mVeh_Model.setText(mVehModel.replace("AC", "").replace("Non", ""));

                    CabPriceListHolder.mFuelText.setText(mFuelType);

                    if (mData.get(position).getOther_toll() != null && !mData.get(position).getOther_toll().isEmpty()) {
                        // mOtherToll is one field shared by all rows and is overwritten on every
                        // bind. The click handlers read the value from whichever row was bound
                        // last.
                        mOtherToll = Integer.parseInt(mData.get(position).getOther_toll());
                    } else {
                        mOtherToll = 0;
                    }
                    // The fare is recomputed on the device only while a coupon is applied.
                    // Otherwise the server's total with tax is shown.
                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) { // if applying coupon and amount after coupon applied is set up into textview

                        try {
                            final String mToll_Price;
                            // When an airport toll is set, the per-vehicle toll counts as 0 in
                            // every price here.
                            if (mAirportToll.equals("0"))
                                mToll_Price = mData.get(position).getTxvtTollPrice();
                            else
                                mToll_Price = "0";

                            // Empty, "0" and "0.00" all mean no toll. Any other value is rounded
                            // to a whole number.
                            if (mToll_Price != null && !mToll_Price.equals("") && !mToll_Price.equals("0") && !mToll_Price.equals("0.00")) {
                                mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Price), 0);
                            } else
                                mToll_charges = 0;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            float mTxvt_parking_fees;
                            int mPermit_price;

                            // Price without toll charges
                            int  mPrice = Integer.parseInt(mData.get(position).getEstimated_price()) - mToll_charges - mOtherToll;

                            if (mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().isEmpty()) {
                                mTxvt_parking_fees = Float.parseFloat(mData.get(position).getTxvt_parking_fee());

                            } else {

                                mTxvt_parking_fees = 0;
                            }
                            if(!mData.get(position).getPermit().isEmpty())

                                mPermit_price = Integer.parseInt(mData.get(position).getPermit());
                            else

                                mPermit_price = 0;
                            // The percentage base also leaves out parking and permit. Example:
                            // 1200 - 150 parking - 50 permit = 1000.
                            int temp_mPrice = (int) (mPrice - mTxvt_parking_fees - mPermit_price);

                            Log.d("mprice", position + " : " + mPrice + " : " + mTxvt_parking_fees + " " + mPermit_price + " totoalOrignalPrice: " + temp_mPrice);
                            // Integer.parseInt throws when a coupon field is null or not a whole
                            // number. The catch below then skips the rest, and no fare text is
                            // written for this row.
                            int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                            int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);
                            // if promo code type is 2(percentage) otherwise amount
                            if (mCouponValueType != null && mCouponValueType.equals("2")) {

                                // Percentage coupon: the discount is taken from the price without
                                // tolls, parking and permit, then capped at the coupon's maximum.
                                // Example: temp_mPrice 1000 at 10% gives 100; with a maximum of 80
                                // it becomes 80.
                                int temp_mCouponValue = Math.round((temp_mPrice / 100f) * mCoupon_Discount_int);
                                if (temp_mCouponValue <= mCouponMaxValue_int)
                                    temp_mCouponValue = temp_mCouponValue;
                                else
                                    temp_mCouponValue = mCouponMaxValue_int;

                                mCouponValue = String.valueOf(Math.round(temp_mCouponValue));
                                Log.d("mCouponValue3", "mCouponValue" + mCouponValue);

                                mPrice = mPrice - temp_mCouponValue;
                                // This 5% value is overwritten three lines below, so only
                                // reducedPriceAfterTax decides the tax shown.
                                mTaxCalculation = (mPrice - mTxvt_parking_fees) / 100 * 5;
                                String mReducedPrice = String.valueOf(mPrice + mToll_charges);
                                // Tax is 5% of the discounted price plus the per-vehicle toll.
                                // Example: mPrice 900 after discount, toll 50 gives 950 * 0.05 =
                                // 47.5, and the fare shows round(47.5 + 900 + 50 + other toll).
                                reducedPriceAfterTax = (float) (Float.parseFloat(mReducedPrice) * 0.05);
                                mTaxCalculation = reducedPriceAfterTax;

                                CabPriceListHolder.mVeh_Fare.setText("\u20b9" + Math.round(mTaxCalculation + mPrice + mToll_charges + mOtherToll));
                                Log.d("checkCar", "fare0" + Math.round(mPrice + mTaxCalculation + mToll_charges));


                            } else {
                                // Flat-amount coupon: the whole discount value comes off the price
                                // with no cap, and tax is 5% of the reduced price without parking.
                                mCouponValue = mCoupon_Discount;
                                mPrice = mPrice - mCoupon_Discount_int;

                                mTaxCalculation = (mPrice - mTxvt_parking_fees) / 100 * 5;
                                CabPriceListHolder.mVeh_Fare.setText("\u20b9" + Math.round(mTaxCalculation + mPrice + mToll_charges + mOtherToll));
                                Log.d("checkCar", "fare1" + Math.round(mPrice + mTaxCalculation + mToll_charges));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Set value for each vehicle type
                        CabPriceListHolder.mVeh_Fare.setText("\u20b9" + mData.get(position).getEstimated_price_with_tax());
                        Log.d("checkCar", "fare2" + mData.get(position).getEstimated_price_with_tax());
                    }

                    // Any bound row hides the list's loading bar.
                    mProgress_Vehicle.setVisibility(View.GONE);

                    Log.d("mCities_available", "fare2" + mData.get(position).getTxvtFixedPrice());
                    if (mSelectedVehilesForDiscount != null) {
                        if (mData.get(position).getTxvtModel() != null) {

                            // A row shows as selected only when its model matches the remembered
                            // model exactly, ignoring case. The "Mini"/"Sedan"/... check only
                            // picks the image.
                            if (mData.get(position).getTxvtModel().contains("Mini") && mSelectedVehilesForDiscount.contains("Mini") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    // Copies this row's fare parts into the fields that booking
                                    // and the price screen read. Every selected branch below
                                    // repeats the same copy.
                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    // Setting up data into on select vehicle type variables
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);
                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    // A tax with a decimal point is shown with two decimals, for
                                    // example "12.5" becomes "12.50". A whole number such as "12"
                                    // is left as it is. The format uses the default locale.
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue2", "mCouponValue" + mCouponValue);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("Sedan") && mSelectedVehilesForDiscount.contains("Sedan") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount) && mData.get(position).getTxvtId().equalsIgnoreCase(mSelectedVehiles)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                Log.d("checkCar", "4468" + mData.get(position).getTxvtModel());
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);
                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue1", "mCouponValue" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("SUV") && mSelectedVehilesForDiscount.contains("SUV") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue", "mCouponValue" + mCouponValue);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if ((mData.get(position).getTxvtModel().toLowerCase().contains("innova")) && (mSelectedVehilesForDiscount.toLowerCase().contains("innova")) && (mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount))) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_suv);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        Log.d("mCouponValue", "mCouponValue" + mCouponValue);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("TT") && mSelectedVehilesForDiscount.contains("TT") && mData.get(position).getTxvtModel().equalsIgnoreCase(mSelectedVehilesForDiscount)) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_tt);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mData.get(position).getTxvtModel().contains("bus") && mSelectedVehilesForDiscount.contains("bus")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_bus);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected


                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (mData.get(position).getTxvtModel().contains("Mini")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                                } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan")) {
                                    Log.d("mData", "4587: mData.get(position).getTxvtModel()");
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                                } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                                } else if (mData.get(position).getTxvtModel().contains("TT")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                                } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_bus);
                                }
                                else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova")) {
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                                }
                                else {
                                    // Set vehicle image
                                    CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                                }
                            }
                        }

                    } else {
                        // The literal text "null" from the server is treated like a missing model.
                        if (mData.get(position).getTxvtModel() != null && !mData.get(position).getTxvtModel().equalsIgnoreCase("null")) {

                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                                Log.d("gettxvtmodel", "model" + mData.get(position).getTxvtModel());
                            } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position != lastSelectedCab - 1) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);

                            } else if (mData.get(position).getTxvtModel().toLowerCase().contains("sedan") && position == lastSelectedCab - 1) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_sedan);
                                CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected

                                CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                                try {

                                    mSelectedVehiles = mData.get(position).getTxvtId();
                                    mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                    mBata = mData.get(position).getTxvtBataPrice();
                                    mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                    mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                    offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                    Log.d("offered MinKm", "" + offeredMinKm);

                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0"))
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                    mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                    mPermit = mData.get(position).getPermit();
                                    mTax = mData.get(position).getTax();
                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                    if (mRewards_Check.isChecked()) {
                                        mRewards_Usable.setText("\u20b9" + mCouponValue);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                            }
                            else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova"))
                            {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_suv);
                            }
                            else if (mData.get(position).getTxvtModel().contains("TT")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_tt);
                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_bus);
                            } else if (mData.get(position).getTxvtModel().contains("Sedan Prime")) {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_sedan);
                            } else {
                                CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.deselected_mini);
                            }
                        }
                        if ((mSelectedVehiles == null || mSelectedVehiles.isEmpty()) && (position - 1 == mData.size())) {
                            CabPriceListHolder.mVeh_Img.setImageResource(R.drawable.selected_mini);
                            Log.d("checkCar", "model" + mData.get(position).getTxvtModel());
                            CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4")); // Change text color when selected
                            CabPriceListHolder.mVeh_Fare_Info.setVisibility(View.VISIBLE);
                            try {
                                mSelectedVehiles = mData.get(position).getTxvtId();
                                mFixedPrice = mData.get(position).getTxvtFixedPrice();
                                mBata = mData.get(position).getTxvtBataPrice();
                                mExtra_KM = mData.get(position).getTxvtExtraPrice();
                                mExtra_KM_Distance = mData.get(position).getTxvtExtraKm();
                                offeredMinKm=mData.get(position).getTofferRideMinimumKm();
                                mToll_Parking = "0";
                                if (mAirportToll.equals("0"))
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mTax = mData.get(position).getTax();
                                if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                    mTax = String.format("%.02f", Double.parseDouble(mTax));
                                }
                                mFinalCost = mData.get(position).getEstimated_price();
                                Log.d("mprice", position + " : " + mFinalCost);
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                if (mRewards_Check.isChecked())
                                    mRewards_Usable.setText("\u20b9" + mCouponValue);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }


                    // Click listener for price detail_lyt textview clicked

                    CabPriceListHolder.mPrice_Detail_lyt.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View view) {
                            // Only the row whose info icon is visible, that is the selected row,
                            // opens the price breakdown.
                            if (CabPriceListHolder.mVeh_Fare_Info.getVisibility() == View.VISIBLE) {
                                mprice_estimation_new_lyt.setVisibility(View.VISIBLE);
                                getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Price Estimation</font>"));
                                misc_stuff.setVisibility(View.GONE);
                                misc_stuff.setVisibility(View.GONE);

                                try {

                                    // A single space from the server means no distance.
                                    if (mData.get(position).getTxvtActualDistance() != null && !mData.get(position).getTxvtActualDistance().equals(" "))
                                        mDistasper_number.setText(mData.get(position).getTxvtActualDistance() + " KM");
                                    else
                                        mDistasper_number.setText("Not available");

                                    if (mOtherToll > 0) {
                                        mother_toll_lyt.setVisibility(View.VISIBLE);
                                        mOtherTollCost.setText("\u20b9" + mOtherToll);
                                    } else {
                                        mother_toll_lyt.setVisibility(View.GONE);
                                    }
                                    // The per-KM rate shown here and in the extra-KM line is the
                                    // base price, not the bata price.
                                    String mBata_Price = mData.get(position).getTxvtBasePrice();

                                    if (mBata_Price != null && mBata_Price.contains(".") && !mBata_Price.equals("")) {
                                        mBata_Price = String.format("%.02f", Double.parseDouble(mBata_Price));
                                    }
                                    String mFixed_Price = mData.get(position).getTxvtFixedPrice();


                                    if (mFixed_Price != null && mFixed_Price.contains(".") && !mFixed_Price.equals("")) {
                                        mFixed_Price = String.format("%.02f", Double.parseDouble(mFixed_Price));
                                    }
                                    mTax = mData.get(position).getTax();

                                    if (mTax != null && mTax.contains(".") && !mTax.equals("")) {
                                        mTax = String.format("%.02f", Double.parseDouble(mTax));
                                    }

                                    mPriceupto.setText("Price upto " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                    mPriceupto_cost.setText("\u20b9" + mFixed_Price);

                                    mPriceafter.setText("Price after " + mData.get(position).getTofferRideMinimumKm() + " KM");
                                    mPriceafter_number.setText("\u20b9" + mBata_Price + " per KM");


                                    // If waiting charges are "0" hide the night charges view, show it otherwise
                                    int actual_mNightCharges = MethodUtility.RoundOf(Double.parseDouble(mData.get(position).getTxvtWaitingPrice()), 0);
                                    if (actual_mNightCharges > 0) {
                                        mDiscountoff_cost.setText("\u20b9" + actual_mNightCharges);
                                        mLayout_nightcharges.setVisibility(View.VISIBLE);
                                    } else {
                                        mLayout_nightcharges.setVisibility(View.GONE);
                                    }
                                    mFinalCost = mData.get(position).getEstimated_price();
                                    Log.d("mprice", position + " : " + mFinalCost);
                                    mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();


                                    try {
                                        String extraKm = mData.get(position).getTxvtExtraKm();
                                        // A null or "0" extra distance hides the extra-KM row. An
                                        // empty extra price hides it as well.
                                        if ((extraKm == null) || (extraKm.equalsIgnoreCase("0"))) {
                                            mPriceInfo13.setVisibility(View.GONE);

                                        } else {
                                            mPriceInfo13.setVisibility(View.VISIBLE);
                                            mExtra_km.setText("(" + extraKm + " KM  X  \u20b9 " + mBata_Price + ")");

                                            if (mData.get(position).getTxvtExtraPrice() != null && !mData.get(position).getTxvtExtraPrice().equals("")) {
                                                mExtra_km_cost.setText("\u20b9" + String.format("%.02f", Double.parseDouble(mData.get(position).getTxvtExtraPrice())));
                                                mPriceInfo13.setVisibility(View.VISIBLE);
                                            } else {
                                                mPriceInfo13.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mToll_Parking = "0";
                                    if (mAirportToll.equals("0")) {
                                        mToll_Parking = mData.get(position).getTxvtTollPrice();
                                        Log.d("mToll_Parking", "mToll_Parking" + mToll_Parking);
                                    }
                                    // For "cab_p2p" bookings the toll row is hidden.
                                    if (mBookingType.equals("cab_p2p")) {
                                        mPriceInfo15.setVisibility(View.GONE);
                                    } else {
                                        mPriceInfo15.setVisibility(View.VISIBLE);
                                        mAirportToll_charges_txt.setText("\u20b9" + MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0));

                                    }


                                    // Airport charges
                                    mAirportToll_charges_txt.setText("\u20b9" + MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0));
                                    if(mData.get(position).getTxvt_parking_fee() != null && !mData.get(position).getTxvt_parking_fee().equals("") && !mData.get(position).getTxvt_parking_fee().equals("0") && !mData.get(position).getTxvt_parking_fee().equals("0.00")){
                                        layout_parkingcharges.setVisibility(View.VISIBLE);
                                        mparking_cost.setText("\u20b9" + mData.get(position).getTxvt_parking_fee());
                                    }else{
                                        layout_parkingcharges.setVisibility(View.GONE);
                                    }

                                    int temp_mPermit_price = 0;
                                    if(mData.get(position).getPermit() != null && !mData.get(position).getPermit().equals("") && !mData.get(position).getPermit().equals("0") && !mData.get(position).getPermit().equals("0.00")){
                                        layout_permitcharges.setVisibility(View.VISIBLE);
                                        mpermit_cost.setText("\u20b9" + mData.get(position).getPermit());
                                         // The permit is rounded to whole rupees before it is
                                         // subtracted. Example: "49.6" becomes 50.
                                         temp_mPermit_price = Math.round(Float.parseFloat(mData.get(position).getPermit()));
                                         mPermit = mData.get(position).getPermit();
                                    }else{

                                        layout_permitcharges.setVisibility(View.GONE);
                                    }


                                    if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                        mDiscount_Lyt.setVisibility(View.VISIBLE);
                                        // Discount

                                        // Try catch to handle exception if something unusual happen
                                        try {
                                            if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00"))
                                                mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                            else
                                                mToll_charges = 0;



                                            // Same breakdown as the row fare: take the tolls out
                                            // of the estimated price, then parking and permit, to
                                            // get the percentage base.
                                            int  mPrice = Integer.parseInt(mFinalCost)-mToll_charges - mOtherToll;
                                            float mTxvt_parking_fees;
                                            if (mCabPriceListBeans.getData().get(0).getTxvt_parking_fee() != null) {
                                                mTxvt_parking_fees= Float.parseFloat(mCabPriceListBeans.getData().get(0).getTxvt_parking_fee());

                                            } else {
                                                mTxvt_parking_fees = 0;
                                            }
                                            mPrice =(int)  (mPrice - mTxvt_parking_fees - temp_mPermit_price);

                                            int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                                            int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);

                                            if (mCouponValueType != null && mCouponValueType.equals("2")) {

                                                int temp_mCouponValue = Math.round((mPrice / 100f) * mCoupon_Discount_int);
                                                if (temp_mCouponValue <= mCouponMaxValue_int)
                                                    temp_mCouponValue = temp_mCouponValue;
                                                else
                                                    temp_mCouponValue = mCouponMaxValue_int;

                                                // The discount is taken from the full estimated
                                                // price again. Parking and permit stay in the price
                                                // that is shown, and were only left out of the base.
                                                mPrice =  Integer.parseInt(mFinalCost) - temp_mCouponValue - mToll_charges - mOtherToll;


                                                // Example: estimated 1200, toll 50, other toll 30,
                                                // discount 100 gives mPrice 1020 and a shown price
                                                // of 1100.
                                                String mReducedTotalPrice = String.valueOf(mToll_charges + mPrice + mOtherToll);

                                                mCouponValue = String.valueOf(Math.round(temp_mCouponValue));

                                                mTaxCalculation = (mPrice - mTxvt_parking_fees) / 100 * 5;

                                                reducedPriceAfterTax = (float) (Float.parseFloat(mReducedTotalPrice) * 0.05);
                                                mTaxCalculation = reducedPriceAfterTax;


                                                mEstiprice_price.setText("\u20b9" + mReducedTotalPrice);
                                                // Total = shown price + 5% tax. Example: 1100 + 55 =
                                                // 1155.
                                                mEstiprice_cost.setText("\u20b9" + Math.round(Float.parseFloat(mReducedTotalPrice) + reducedPriceAfterTax )); // Total price to display
                                                mEstiprice_tax.setText("\u20b9" + String.format("%.02f", reducedPriceAfterTax)); // Tax calculation
                                                mDiscount_txt.setText("Discount" + " (" + mCouponCode + ")");

                                                mDiscount_Value.setText("\u20b9" + mCouponValue);
                                                mDiscount_Lyt.setVisibility(View.VISIBLE);

                                            }
                                            else {

                                                // Flat coupon: the fixed amount comes off the
                                                // estimated price, again with no cap.
                                                mPrice = Integer.parseInt(mFinalCost) - mCoupon_Discount_int - mToll_charges - mOtherToll;

                                                String mReducedTotalPrice = String.valueOf(mToll_charges + mPrice);

                                                mCouponValue = mCoupon_Discount;

                                                mTaxCalculation = (mPrice - mTxvt_parking_fees + mOtherToll) / 100 * 5;


                                                mEstiprice_price.setText("\u20b9" + mReducedTotalPrice);
                                                mEstiprice_cost.setText("\u20b9" + Math.round(mPrice + mTaxCalculation + mToll_charges + mOtherToll)); // Total price to display

                                                mEstiprice_tax.setText("\u20b9" + String.format("%.02f", mTaxCalculation)); // Tax calculation
                                                mDiscount_txt.setText("Discount" + " (" + mCouponCode + ")");
                                                mDiscount_Value.setText("\u20b9" + mCouponValue);
                                                mDiscount_Lyt.setVisibility(View.VISIBLE);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Log.d("ReducedPrice", "3: reducedPrice2");

                                        mDiscount_Lyt.setVisibility(View.GONE);

                                        // Without a coupon the server's own price, tax and total
                                        // are shown unchanged.
                                        mEstiprice_price.setText("\u20b9" + mFinalCost);
                                        mEstiprice_tax.setText("\u20b9" + mTax);
                                        mEstiprice_cost.setText("\u20b9" + mFinalCost_WithTax);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Log view
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_price_estimation), mUserId);

                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();

                            }
                        }
                    });

                    CabPriceListHolder.mVeh_Img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Tapping the vehicle image makes this row the selection.
                            // mSelectedVehilesForDiscount is what later binds compare against to
                            // redraw it as selected.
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
                                mToll_Parking = "0";
                                if (mAirportToll.equals("0"))
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mFinalCost = mData.get(position).getEstimated_price();
                                Log.d("mprice", position + " : " + mFinalCost);
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                mSelectedVehilesForDiscount = mData.get(position).getTxvtModel();
                                mVehiclesPosition = position;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Coupon value for the selected vehicle
                            try {
                                if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00"))
                                        mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                    else
                                        mToll_charges = 0;
                                    float mTxvt_parking_fee;
                                    if (mData.get(position).getTxvt_parking_fee() != null) {
                                        mTxvt_parking_fee = Float.parseFloat(mData.get(position).getTxvt_parking_fee());

                                    } else {
                                        mTxvt_parking_fee = 0;
                                    }
                                    // Here parking is taken out before the percentage is applied.
                                    // Example: 1200 - 50 toll - 0 other - 150 parking = 1000.
                                    int mPrice = (int) (Integer.parseInt(mFinalCost) -mToll_charges - mOtherToll - mTxvt_parking_fee);
                                    int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                                    int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        int temp_mCouponValue = Math.round((mPrice / 100f) * mCoupon_Discount_int);
                                        Log.d("promo", "promo3" + mCoupon_Discount_int);
                                        if (temp_mCouponValue <= mCouponMaxValue_int)
                                            temp_mCouponValue = temp_mCouponValue;
                                        else
                                            temp_mCouponValue = mCouponMaxValue_int;
                                        // Only the percentage coupon updates the reward amount
                                        // here. A flat coupon keeps the value set during binding.
                                        mCouponValue = String.valueOf(Math.round(temp_mCouponValue));
                                        if (mRewards_Check.isChecked()) {
                                            mRewards_Usable.setText("\u20b9" + mCouponValue);
                                            Log.d("mCouponValue13", "promo3" + mCouponValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (PriceInfo != null && PriceInfo.size() > 0) {


                                // Shows the info icon only on the entry whose key is this row's
                                // model plus fuel, and hides it on every other row that is bound.
                                for (Map.Entry<String, ImageView> entry : PriceInfo.entrySet()) {

                                    ImageView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {
                                        temp_PriceInfo.setVisibility(View.VISIBLE);

                                        // Change text color when selected
                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        temp_PriceInfo.setVisibility(View.GONE);

                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#636162"));

                                    }
                                }
                            }

                            if (FareColor != null && FareColor.size() > 0) {

                                // Colours every bound fare: blue for this row, grey for the rest.
                                for (Map.Entry<String, TextView> entry : FareColor.entrySet()) {

                                    TextView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Change text color when selected
                                        temp_PriceInfo.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {

                                        temp_PriceInfo.setTextColor(Color.parseColor("#636162"));

                                    }
                                }
                            }

                            if (ChangeVehicle != null && ChangeVehicle.size() > 0) {

                                for (Map.Entry<String, ImageView> entry : ChangeVehicle.entrySet()) {

                                    ImageView temp_ChangeVehicle = entry.getValue();

                                    // The key matches, so this row gets its selected image and its
                                    // name goes into the summary.
                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Set vehicle image
                                        if (mData.get(position).getTxvtModel() != null) {

                                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_mini);
                                            } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                                                Log.d("mData", "4934: " + mData.get(position).getTxvtModel());
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_sedan);
                                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);
                                            }
                                            else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova"))
                                            {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);
                                            }
                                            else if (mData.get(position).getTxvtModel().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_tt);
                                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_bus);
                                            }
                                            // "AC", "Non" and spaces are removed. Example: "Non AC
                                            // Sedan" becomes "Sedan".
                                            mCabSelected.setText(mData.get(position).getTxvtModel().replace("AC", "").replace("Non", "").replace(" ", ""));
                                        }

                                    } else {

                                        // Set vehicle image
                                        if (entry.getKey() != null) {
                                            // Other entries are checked by their key, which is
                                            // model plus fuel, to pick the grey image. Keys of an
                                            // unknown class keep their current image.
                                            if (entry.getKey().toString().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_mini);
                                            } else if (entry.getKey().toString().contains("Sedan")) {
                                                Log.d("mData", "4954: " + mData.get(position).getTxvtModel());
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_sedan);
                                            } else if (entry.getKey().toString().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if ((entry.getKey().toString().toLowerCase().contains("innova"))) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if (entry.getKey().toString().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_tt);
                                            } else if (entry.getKey().toString().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_bus);
                                            }
                                        }
                                    }
                                }
                            }


                            // Logs the chosen model in the background. Errors are ignored.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {

                                        setUserClick(UrlUserClick, barTitle + getString(R.string.selected_cab_city) + mSelectedVehilesForDiscount, mUserId);

                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                        }
                    });

                    // The price-info icon selects the row just like the image does. The only
                    // difference is that parking is not taken out of the coupon base here.
                    CabPriceListHolder.mPriceInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                                mToll_Parking = "0";
                                if (mAirportToll.equals("0"))
                                    mToll_Parking = mData.get(position).getTxvtTollPrice();
                                mWaitingCharge = mData.get(position).getTxvtWaitingPrice();
                                mPermit = mData.get(position).getPermit();
                                mFinalCost = mData.get(position).getEstimated_price();
                                Log.d("mprice", position + " : " + mFinalCost);
                                mFinalCost_WithTax = mData.get(position).getEstimated_price_with_tax();
                                mSelectedVehilesForDiscount = mData.get(position).getTxvtModel();
                                mVehiclesPosition = position;
                                Log.d("mVehiclesPosition", "mVehiclesPosition" + mVehiclesPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // coupon

                            try {
                                if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
                                    if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals("0") && !mToll_Parking.equals("0.00"))
                                        mToll_charges = MethodUtility.RoundOf(Double.parseDouble(mToll_Parking), 0);
                                    else
                                        mToll_charges = 0;
                                    // Example: 1200 - 50 toll - 30 other = 1120. At 10% this gives
                                    // 112, capped at the coupon's maximum.
                                    int mPrice = (int) (Integer.parseInt(mFinalCost) - mToll_charges - mOtherToll);
                                    int mCoupon_Discount_int = Integer.parseInt(mCoupon_Discount);
                                    int mCouponMaxValue_int = Integer.parseInt(mCouponMaxValue);
                                    if (mCouponValueType != null && mCouponValueType.equals("2")) {
                                        int temp_mCouponValue = Math.round((mPrice / 100f) * mCoupon_Discount_int);
                                        if (temp_mCouponValue <= mCouponMaxValue_int)
                                            temp_mCouponValue = temp_mCouponValue;
                                        else
                                            temp_mCouponValue = mCouponMaxValue_int;
                                        mCouponValue = String.valueOf(Math.round(temp_mCouponValue));
                                        if (mRewards_Check.isChecked()) {
                                            mRewards_Usable.setText("\u20b9" + mCouponValue);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (PriceInfo != null && PriceInfo.size() > 0) {


                                for (Map.Entry<String, ImageView> entry : PriceInfo.entrySet()) {

                                    ImageView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {
                                        temp_PriceInfo.setVisibility(View.VISIBLE);
                                        // Change text color when selected
                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {
                                        temp_PriceInfo.setVisibility(View.GONE);
                                        CabPriceListHolder.mVeh_Fare.setTextColor(Color.parseColor("#636162"));
                                    }
                                }
                            }
                            if (FareColor != null && FareColor.size() > 0) {

                                for (Map.Entry<String, TextView> entry : FareColor.entrySet()) {

                                    TextView temp_PriceInfo = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Change text color when selected
                                        temp_PriceInfo.setTextColor(Color.parseColor("#6a9be4"));
                                    } else {

                                        temp_PriceInfo.setTextColor(Color.parseColor("#636162"));

                                    }
                                }
                            }

                            if (ChangeVehicle != null && ChangeVehicle.size() > 0) {

                                for (Map.Entry<String, ImageView> entry : ChangeVehicle.entrySet()) {

                                    ImageView temp_ChangeVehicle = entry.getValue();

                                    if (entry.getKey().equals(mVehModel + mFuelType)) {

                                        // Set vehicle image
                                        if (mData.get(position).getTxvtModel() != null) {
                                            if (mData.get(position).getTxvtModel().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_mini);
                                            } else if (mData.get(position).getTxvtModel().contains("Sedan")) {
                                                Log.d("mData", "5076: mData.get(position).getTxvtModel()");
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_sedan);
                                            } else if (mData.get(position).getTxvtModel().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);
                                            }
                                            else if (mData.get(position).getTxvtModel().toLowerCase().contains("innova"))
                                            {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_suv);

                                            }
                                            else if (mData.get(position).getTxvtModel().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_tt);
                                            } else if (mData.get(position).getTxvtModel().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.selected_bus);
                                            }
                                            mCabSelected.setText(mData.get(position).getTxvtModel().replace("AC", "").replace("Non", "").replace(" ", ""));
                                        }

                                    } else {

                                        // Set vehicle image
                                        if (entry.getKey() != null) {
                                            if (entry.getKey().toString().contains("Mini")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_mini);
                                            } else if (entry.getKey().toString().contains("Sedan")) {
                                                Log.d("mData", "5098: mData.get(position).getTxvtModel()");
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_sedan);
                                            } else if (entry.getKey().toString().contains("SUV")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if (entry.getKey().toString().toLowerCase().contains("innova")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_suv);
                                            }
                                            else if (entry.getKey().toString().contains("TT")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_tt);
                                            } else if (entry.getKey().toString().contains("bus")) {
                                                temp_ChangeVehicle.setImageResource(R.drawable.deselected_bus);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }
}
