package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.HashMap;
import java.util.Map;

public class AirportRoundTrip extends MethodUtility {

    private static String mAirportToll = "0";
    private static String mAirportTollRound = "0";
    BottomSheetDialog bottomSheetDialog;
    private TextView pToLocation, mWalletBalace;
    private TextView pFromLocation,pLeaveOn;
    private TextView pReturnFromLocation,pReturnToLocation, pReturnOn;
    private RadioButton pOneWayTrip, pPayFull;
    private TextView mRoundTripVec, mRoundSeat, pRoundTripAmonut;
    private ImageView pCabImage;
    private EditText orderIdEditText;
    private Button paynowbtn, mBtmConfirmbooking;
    private RelativeLayout mWalletChk_Lyt;
    private String mOneWayBookingID,mRoundTripBookingID;
    public CabPriceListBeans mCabPriceListBeans;
    private String mCouponMaxValue, mCouponValue, mCoupon_Discount, mCouponValueType;
    private Button mAddAmount;
    private String mVehType;
    private CheckBox mWallet_Check;
    private float mTaxCalculation;
    private Boolean mCheckWallet = mReturn;
    private String PriceAfterCoupon;
    private String mDateTime;
    private String return_datetime;
    private RequestQueue mQueue;
    private ProgressDialog pDialog1;
    private String mPickUpCityId = "";
    private int mVehiclesPosition = 0;
    /////Timer to notify the CC team
    static final Handler timeForNotifyCityCC = new Handler();
    static Runnable cityRunnable;
    final int delay;
    private String mVehicles_Type="1";
    private String mPaymentMode="1";
    private String mBookingType = "";
    private int mOtherToll, mReturnOtherToll;
    private String mReturnTollPrice, mToll_Parking = "";
    private String mReturn_toll_parking = "";
    private int mToll_charges, mReturnToll_charges;

    void getBottomSheetView() {

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        // The layout is inflated against the bottom-sheet container only to get layout params. The
        // sheet's content is set later with setContentView.
        View bottomsheetLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.all_roundtrip_payment,
                (LinearLayout) findViewById(R.id.bottomSheetContainer));
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // The confirm button is re-enabled on every dismissal, so the user can reopen the sheet
        // after backing out. Touching outside does not dismiss it.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mBtmConfirmbooking != null) {
                    mBtmConfirmbooking.setEnabled(true);
                }
            }
        });

        paynowbtn = bottomsheetLayout.findViewById(R.id.mBtm_paynow);
        mWalletBalace = bottomsheetLayout.findViewById(R.id.total_wallet_balance);
        pLeaveOn = bottomsheetLayout.findViewById(R.id.leave_on);
        pReturnOn = bottomsheetLayout.findViewById(R.id.return_on);
        pRoundTripAmonut = bottomsheetLayout.findViewById(R.id.cab_roundtrip_pay_txt);
        pFromLocation = bottomsheetLayout.findViewById(R.id.p_from_location);
        pToLocation = bottomsheetLayout.findViewById(R.id.p_to_location);
        pReturnFromLocation = bottomsheetLayout.findViewById(R.id.return_p_from_location);
        pReturnToLocation = bottomsheetLayout.findViewById(R.id.return_p_to_location);
        mWallet_Check = bottomsheetLayout.findViewById(R.id.mWallet_Check);
        mWalletChk_Lyt = bottomsheetLayout.findViewById(R.id.wallet_check_lyt);
        pOneWayTrip = bottomsheetLayout.findViewById(R.id.button_one_way);
        pPayFull = bottomsheetLayout.findViewById(R.id.button_full_pay);
        mRoundTripVec = bottomsheetLayout.findViewById(R.id.cab_mini_txt);
        mRoundSeat = bottomsheetLayout.findViewById(R.id.cab_roundtrip_seat);
        pCabImage = bottomsheetLayout.findViewById(R.id.cab_img);
        orderIdEditText = bottomsheetLayout.findViewById(R.id.order_id);
        mProgressBar = bottomsheetLayout.findViewById(R.id.progress);
        // This is the same view id as paynowbtn, so both fields refer to one button.
        mAddAmount = bottomsheetLayout.findViewById(R.id.mBtm_paynow);

        pLeaveOn.setText(mDateTime);
        pFromLocation.setText(mFromLocation);
        pToLocation.setText(mToLocation);

        pReturnOn.setText(return_datetime);
        // The return leg is the outbound leg reversed, so from and to are swapped here.
        pReturnFromLocation.setText(mToLocation);
        pReturnToLocation.setText(mFromLocation);

        ////////////////Time to notify CC team///////////////
        timeForNotifyCityCC.removeCallbacks(cityRunnable);
        AllPackage.timeForNotifyPkgCC.removeCallbacks(AllPackage.pkgRunnable);
        AllOutstation.timeForNotifyOsCC.removeCallbacks(AllOutstation.osRunnable);

        // cityRunnable is stored so that the next sheet, or another screen, can cancel this exact
        // runnable by reference.
        timeForNotifyCityCC.postDelayed(cityRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("myHandler: here!");
                callNotifyCCTeam();
            }
        }, delay);

        // Only a coupon that has been applied triggers the local recalculation. Otherwise the
        // server's tax-inclusive round-trip price is shown as it is.
        if (PriceAfterCoupon != null && PriceAfterCoupon.equalsIgnoreCase("couponapplied")) {
            try {
                // The outbound toll is reset before the lookup, so a stale value from an earlier
                // sheet is not reused. The return toll string is not reset here and keeps its
                // previous value.
                mToll_Parking = "0";
                if (mAirportToll.equals("0")) {
                   mToll_Parking = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtTollPrice();
                } else if (mAirportTollRound.equals("0")) {
                   mReturn_toll_parking = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_toll_price();
                }

                if (mToll_Parking != null && !mToll_Parking.equals("") && !mToll_Parking.equals('0') && !mToll_Parking.equals("0.00")) {
                    if (mReturnTollPrice != null && !mReturnTollPrice.equals("") && !mReturnTollPrice.equals('0') && !mReturnTollPrice.equals("0.00")) {
                        // Toll strings may carry decimals such as "0.00", so they are parsed as
                        // double and rounded to a whole amount before being subtracted.
                        mToll_charges = RoundOf(Double.parseDouble(mToll_Parking), 0);
                        mReturnToll_charges = RoundOf(Double.parseDouble(mReturn_toll_parking), 0);
                    } else {
                        mToll_charges = 0;
                        mReturnToll_charges = 0;
                    }
                } else {
                    mToll_charges = 0;
                    mReturnToll_charges = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Tolls are taken out of the round-trip estimate so the coupon and the 5% tax
                // apply only to the fare. They are added back in full when the flat-coupon total
                // is shown.
                int amt = Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getRoundtrip_estimated_price())
                        - mToll_charges
                        - mOtherToll
                        - mReturnToll_charges
                        - mReturnOtherToll;
                float driverAllowance, driverAllowanceRound;
                String parkingFee = mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee();
                if (parkingFee != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee().isEmpty()) {
                    driverAllowance = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvt_parking_fee());
                } else {
                    driverAllowance = 0;
                }
                String parkingFeeRound = mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee();
                if (parkingFeeRound != null && !mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee().isEmpty()) {
                    driverAllowanceRound = Float.parseFloat(mCabPriceListBeans.getData().get(mVehiclesPosition).getReturn_txvt_parking_fee());
                } else {
                    driverAllowanceRound = 0;
                }

                // This is the pre-tax base used for a percentage coupon: the fare minus both
                // parking fees and the permit. Any of these strings failing to parse ends in the
                // catch below, and the amount text is then left unset.
                final int reducedPriceAfterTax = (int) (amt - driverAllowance - driverAllowanceRound - Integer.parseInt(mCabPriceListBeans.getData().get(mVehiclesPosition).getPermit()));
                int mCoupon_Discount1 = Integer.parseInt(mCoupon_Discount);
                int mCouponMaxValue1 = Integer.parseInt(mCouponMaxValue);
                if (mCouponValueType != null && mCouponValueType.equals("2")) {
                    Log.d("reducedPriceAfterTax", "1202");
                    // Percentage coupon: the discount is the percentage of the pre-tax base,
                    // capped at mCouponMaxValue1. For example, a base of 1000 at 10% gives 100;
                    // with a cap of 150 the coupon is 100, and with a cap of 80 it stays 80.
                    int amt1 = Math.round((reducedPriceAfterTax / 100.0f) * mCoupon_Discount1);

                    if (amt1 <= mCouponMaxValue1) {
                        mCouponMaxValue1 = amt1;
                    }
                    mCouponValue = String.valueOf(Math.round(mCouponMaxValue1));
                    // GST-style 5% is charged on the fare after the coupon and both parking fees,
                    // and before tolls. For example, amt 1200, coupon 100 and fees of 60 and 40
                    // give (1200 - 100 - 100) * 0.05 = 50.
                    mTaxCalculation = ((amt - mCouponMaxValue1 - driverAllowance - driverAllowanceRound) / 100.0f) * 5;
                    Log.d("reducedPriceAfterTax", "mTaxCalculation" + mTaxCalculation + " mCouponValue : " + mCouponValue);
                    // In the percentage branch the displayed amount comes straight from the server
                    // total, not from the values computed above. mCouponValue and mTaxCalculation
                    // are still updated for later use.
                    pRoundTripAmonut.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getTotalAmount());
                } else {
                    Log.d("reducedPriceAfterTax", "1211");
                    mCouponValue = mCoupon_Discount;
                    mTaxCalculation = ((amt - mCoupon_Discount1 - driverAllowance - driverAllowanceRound) / 100.0f) * 5;
                    // Flat coupon total is fare minus coupon, plus tax, plus all four toll
                    // amounts. For example, 1000 - 100 + 40 + 120 = 1060.
                    float finalAmt = amt - mCoupon_Discount1 + mTaxCalculation + mToll_charges + mOtherToll + mReturnToll_charges + mReturnOtherToll;
                    pRoundTripAmonut.setText("\u20B9" + Math.round(finalAmt));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                pRoundTripAmonut.setText("\u20B9" + mCabPriceListBeans.getData().get(mVehiclesPosition).getRoundtrip_estimated_price_with_tax());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ///////////////////Vehicle Type///////////////
        try {
            // mVehicles_Type "1" selects the AC labels and "0" the non-AC labels. Any other value
            // leaves the vehicle views unchanged. Every branch fills the model and seat text the
            // same way, and only the image differs.
            if (mVehicles_Type.equals("1")) {
                if (mVehType.equalsIgnoreCase("MINI")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_mini);
                } else if (mVehType.equalsIgnoreCase("Sedan AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_sedan);
                } else if (mVehType.equalsIgnoreCase("TT")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_tt);
                } else if (mVehType.equalsIgnoreCase("SUV 6+1 AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else if (mVehType.equalsIgnoreCase("SUV 7+1 AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else if (mVehType.equalsIgnoreCase("SUV Prime")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                }
            } else if (mVehicles_Type.equals("0")) {
                if (mVehType.equalsIgnoreCase("MINI")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_mini);
                } else if (mVehType.equalsIgnoreCase("Sedan Non AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                    pCabImage.setImageResource(R.drawable.selected_sedan);
                } else if (mVehType.equalsIgnoreCase(" SUV 7+1 Non AC")) {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                } else {
                    mRoundTripVec.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtModel());
                    pCabImage.setImageResource(R.drawable.selected_suv);
                    mRoundSeat.setText(mCabPriceListBeans.getData().get(mVehiclesPosition).getTxvtSeats() + " Seater");
                }
            }
        } catch (Exception e) {

        }
        Log.d("mPaymentMode", "mPaymentMode" + mPaymentMode);
        mAddAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This marks that payment started from this sheet before the connectivity check,
                // so the flag is set even when there is no internet.
                mCheckWallet = true;
                    cd1 = new ConnectionDetector(AirportRoundTrip.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {
                        Log.d("mpool_id", "mpool_id" + mOneWayBookingID);
                        // The booking ids are read from preferences at click time, not when the
                        // sheet is built, so the latest stored values are used.
                        mOneWayBookingID = RAPreferenceManager.getString("12345", AirportRoundTrip.this);
                        mRoundTripBookingID = RAPreferenceManager.getString("TBLR20012", AirportRoundTrip.this);
                        try {
                            pDialog1 = new ProgressDialog(AirportRoundTrip.this);
                            pDialog1.setMessage("Please wait...");
                            pDialog1.setIndeterminate(false);
                            pDialog1.setCancelable(false);
                            pDialog1.show();
                            // The pay button is disabled together with the non-cancellable
                            // progress dialog, which keeps a second tap from sending a duplicate
                            // booking.
                            mAddAmount.setEnabled(false);
                            BookingCabs(UrlBookCabs);
                        } catch (Exception e) {
                        }
                    }
                }

        });
        bottomSheetDialog.setContentView(bottomsheetLayout);
        bottomSheetDialog.show();
    }

    /**
     * This posts a lead to the customer-care endpoint with the pickup city, the user's name and
     * mobile from preferences, the booking type, the start date and time, and the pickup location.
     * It runs once from the delayed handler.
     */
    private void callNotifyCCTeam() {
        StringRequest request = new StringRequest(Request.Method.POST,
                CHTTPAddress.URL_NOTIFY_CC,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Log.e("ccMesg", "notified to cc successfully" + s
                        );
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        try {
                            if (volleyError.getMessage() != null) {
                                Log.d("Error: ", volleyError.getMessage());
                            } else {
                                // This toast runs only when the error message is null, so it shows
                                // no text.
                                Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("biz_city_id", mPickUpCityId);
                params.put("first_name", RAPreferenceManager.getString("f_name", getApplicationContext()));
                params.put("mobile_number", RAPreferenceManager.getString("mobile",
                        getApplicationContext()));
                // An empty or null booking type is sent as "City".
                if (mBookingType != null && !mBookingType.equalsIgnoreCase("")) {
                    params.put("booking_type", mBookingType);
                } else {
                    params.put("booking_type", "City");
                }
                // Date and time are joined with a single space only when both are present. With
                // only one of them the value has no separator, and with neither it is an empty
                // string.
                String dateTime = "";
                if (mStartDate != null && !mStartDate.equalsIgnoreCase(""))
                    dateTime = dateTime + mStartDate + " ";
                if (mStartTime != null && !mStartTime.equalsIgnoreCase(""))
                    dateTime = dateTime + mStartTime;
                params.put("date_time", dateTime);
                if (mFromLocation != null && !mFromLocation.equalsIgnoreCase("")) {
                    params.put("pickup_location", mFromLocation);
                } else {
                    params.put("pickup_location", "");
                }

                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        // Passing -1 as the retry count means Volley makes the single attempt with no retries, so
        // a timed-out notify is not sent twice.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // Tagging with the activity lets the queue cancel this request by tag.
        request.setTag(this);
        mQueue.add(request);
    }

}
