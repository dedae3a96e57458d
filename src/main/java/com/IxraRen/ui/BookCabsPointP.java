/*
 * Drives the city point-to-point and airport cab search on top of BookCabsBase. On creation it
 * replaces any pending customer-care notice from the booking screens with its own. onSearch
 * validates the entered trip, derives the booking and price types from the airport flags, and
 * starts either a range check or the booking-type lookup. onBookingTypes confirms the chosen type
 * is offered and then asks for prices. showCabs lists the returned cabs in an
 * AirportCabListAdapter that reports taps back here. A plain tap only records the selected cab; a
 * tap on the price area also opens the fare breakup.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.IxraRen.Adapter.AirportCabListAdapter;
import com.IxraRen.Adapter.OnPriceInfoClickListener;
import com.IxraRen.Adapter.onCabSelectedListener2;
import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.IxraRen.payments.Cab_PaymentDetails;

import java.util.ArrayList;

/**
 * City point-to-point booking, also to or from the airport: started by the home screen's Airport
 * and City tiles (Cabs_clicked "p2p") and by a bookcab_city notification (MainActivity dash 25).
 */
public class BookCabsPointP extends BookCabsBase implements onCabSelectedListener2, OnPriceInfoClickListener {

    /**
     * Null until showCabs runs, so code that can run before prices arrive has to check it first.
     */
    private AirportCabListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_cabs_point_p);
        initScreen("Point to Point");

        // Only one customer-care notice may be pending: the other booking screens' are dropped and
        // this one goes out after a minute unless a booking is made.
        AllBookCabs.timeForNotifyCityCC.removeCallbacks(AllBookCabs.cityRunnable);
        AllPackage.timeForNotifyPkgCC.removeCallbacks(AllPackage.pkgRunnable);
        AllOutstation.timeForNotifyOsCC.removeCallbacks(AllOutstation.osRunnable);
        // The runnable is kept in the static AllBookCabs.cityRunnable so that stopNotifyTimer and
        // the other booking screens can remove this exact instance later.
        AllBookCabs.timeForNotifyCityCC.postDelayed(AllBookCabs.cityRunnable = new Runnable() {
            @Override
            public void run() {
                callNotifyCCTeam();
            }
        }, NOTIFY_DELAY);
    }

    @Override
    String bookingCategory() {
        return "1";
    }

    @Override
    String bookingLabel() {
        return "bookcab_city";
    }

    @Override
    void stopNotifyTimer() {
        // Removes only the city runnable, which is the one this screen posted.
        AllBookCabs.timeForNotifyCityCC.removeCallbacks(AllBookCabs.cityRunnable);
    }

    /** Same checks as AllBookCabs' Continue; an airport at either end makes it an airport trip. */
    @Override
    void onSearch() {
        // The checks run in order and only the first failing one shows a dialog. mSource and
        // mDestination are dereferenced directly, so they must be non-null, with an empty string
        // meaning unset.
        if (mSource.equals("")) {
            showDialogBox(getString(R.string.noSource), 0);
        } else if (mDestination.equals("")) {
            showDialogBox(getString(R.string.noDest), 0);
        } else if (mPickUpCityId == null || mPickUpCityId.trim().equals("")) {
            showDialogBox(getString(R.string.noservc), 0);
        } else if (!mPickUpCityId.equals(mDropCityId)) {
            showDialogBox(getString(R.string.samecity), 0);
        } else if (mSource.equalsIgnoreCase(mDestination)) {
            // The comparison ignores case, so "MG Road" and "mg road" count as the same place.
            showDialogBox(getString(R.string.sameSourceDest), 0);
        } else if ("1".equals(mIsAirportSrc) && "1".equals(mIsAirportDest)) {
            showDialogBox("Sorry, both pickup and drop cannot be Airport locations.", 0);
        } else {
            // For example, a source flag of "1" and a destination flag of "0" give cab_airport
            // with cab_airport_to_city. Two "0" flags give cab_p2p for both types.
            isFromLocAirport = "1".equals(mIsAirportSrc);
            isToLocAirport = "1".equals(mIsAirportDest);
            // AirportCabListAdapter compares the booking type by reference, so only these literals
            // are assigned.
            if (isFromLocAirport) {
                mBookingType = "cab_airport";
                mPriceType = "cab_airport_to_city";
            } else if (isToLocAirport) {
                mBookingType = "cab_airport";
                mPriceType = "cab_airport_from_city";
            } else {
                mBookingType = "cab_p2p";
                mPriceType = "cab_p2p";
            }
            showProgress("Please wait...");
            // The range check runs only when the flag is exactly "1". Any other value, including
            // null, goes straight to the booking-type lookup.
            if ("1".equals(mIs_city_range_check_enableed)) {
                checkLocationRange();
            } else {
                getBookingType();
            }
        }
    }

    @Override
    void onBookingTypes(ArrayList<CabBookingTypeDatum> types) {
        // The loop does not stop early. One case-insensitive key match is enough, and an empty
        // list leaves offered false.
        boolean offered = false;
        for (CabBookingTypeDatum type : types) {
            if (mBookingType.equalsIgnoreCase(type.getTofferKey()))
                offered = true;
        }
        if (!offered) {
            // Both rejecting branches dismiss the "Please wait..." progress opened in onSearch.
            // The success branch leaves it to the price request.
            dismissProgress();
            showToastErrorMessage("Sorry, vehicles are not available for the locations at this time.", 0);
        } else if (mBookingType.equals("cab_p2p") && mDomainId != null && !mDomainId.equals("0") && !mDomainId.equals("")) {
            // point to point is closed to corporate (domain) users, as in AllBookCabs
            dismissProgress();
            showDialogBox("Sorry, this service is not available. Please choose Rentals option to book cabs within city.", 0);
        } else {
            mProgress_Vehicle.setVisibility(View.VISIBLE);
            getPriceDetails();
        }
    }

    @Override
    void showCabs(ArrayList<CabPriceListDatum> cabs) {
        // mPriceType tells the adapter which fare to show. This activity serves as both the
        // selection listener and the price-info listener.
        mAdapter = new AirportCabListAdapter(this, mPriceType, cabs, this, this);
        mCabPriceList.setAdapter(mAdapter);
    }

    @Override
    void updateDiscount(int discount, String isCouponApplied, String valueType, int maxDiscount, String couponCode) {
        // A discount that arrives before any cabs are listed is dropped. It is not replayed when
        // the adapter is created later.
        if (mAdapter != null)
            mAdapter.updateDiscount(discount, isCouponApplied, valueType, maxDiscount, couponCode);
    }

    @Override
    public void onCabSelected(int position, CabPriceListDatum item, int discount, int appliedDiscount, int ridePrice,
                              int returnRidePrice, int tax, int returnTax, int ridePriceWithTax, int returnRidePriceWithTax,
                              String couponCode) {
        // Only the one-way figures are passed on. appliedDiscount, the return prices, return tax
        // and couponCode are not used here.
        setSelectedCab(item, discount, ridePrice, tax, ridePriceWithTax);
    }

    /** The fare breakup of the selected cab, shown by Cab_PaymentDetails as a price estimation. */
    @Override
    public void onPriceLayoutClicked(int position, CabPriceListDatum bean, int discount, int appliedDiscount, int ridePrice,
                                     int returnRidePrice, int tax, int returnTax, int ridePriceWithTax,
                                     int returnRidePriceWithTax, String couponCode) {
        // Recording the selection first means that opening the fare breakup also selects this cab,
        // just as a plain tap does.
        setSelectedCab(bean, discount, ridePrice, tax, ridePriceWithTax);
        Intent intent = new Intent(this, Cab_PaymentDetails.class);
        intent.putExtra("title", "price_estimation");
        intent.putExtra("booking_type", mBookingType);
        intent.putExtra("fixed_price", bean.getTxvtFixedPrice());
        intent.putExtra("base_price", bean.getTxvtBasePrice());
        intent.putExtra("minimum_Km", bean.getTofferRideMinimumKm());
        intent.putExtra("actual_distance", bean.getTxvtActualDistance());
        intent.putExtra("bata_price", bean.getTxvtBataPrice());
        intent.putExtra("extra_Km_travel", bean.getTxvtExtraKm());
        intent.putExtra("extra_Km_price", bean.getTxvtExtraPrice());
        intent.putExtra("waiting_charge", bean.getTxvtWaitingPrice());
        intent.putExtra("txvt_model", bean.getTxvtId());
        intent.putExtra("extra_time", bean.getExtra_Time());
        intent.putExtra("extra_per_min", bean.getExtra_per_min());
        intent.putExtra("extra_hr_waiting", bean.getExtra_hr_waiting());
        intent.putExtra("extra_hr_charges", bean.getRide_minimum_hr());
        intent.putExtra("parking", bean.getTxvt_parking_fee());
        intent.putExtra("permit", bean.getPermit());
        intent.putExtra("final_cost_tax", mFinalCost_WithTax);
        intent.putExtra("final_cost", mFinalCost);
        intent.putExtra("tax", mTax);
        // The check is written so that a null PriceAfterCoupon skips the coupon extras without an
        // exception.
        if (PriceAfterCoupon != null && PriceAfterCoupon.equals("couponapplied")) {
            intent.putExtra("coupon_value", mCouponValue);
            intent.putExtra("coupon_code", mCouponCode);
        }
        startActivity(intent);
        logClick(barTitle + getString(R.string.clicked_price_estimation));
    }
}
