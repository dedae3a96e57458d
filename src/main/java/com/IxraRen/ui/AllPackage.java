/*
 * Runs the rentals booking screen on top of BookCabsBase. Each address lookup resets the package
 * strip and, when a city is found, fetches category "2" booking types shown by a PackageAdapter.
 * Choosing a package sets only mPriceType, while mBookingType keeps the intent's booking_type or
 * "cab_pkg" for coupons, RideCoins and the notice. Search needs just a pickup and a package;
 * prices appear in a CabListAdapter in "rental" mode, and its selection callback stores the fare.
 * As on the other booking screens, onCreate cancels their pending customer-care notices and posts
 * its own after one minute.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Adapter.CabListAdapter;
import com.IxraRen.Adapter.OnCabSelectedListener;
import com.IxraRen.Adapter.OnPackageClickListener;
import com.IxraRen.Adapter.PackageAdapter;
import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;

import java.util.ArrayList;

/**
 * Rentals (hour / km packages from a pickup point), started by the home screen's Rentals tile
 * (Cabs_clicked rentals, booking_type "cab_pkg") and by a bookcab_rentals notification. Packages
 * come in a PackageAdapter (all of them in OutstationPackageActivity), the cabs in a CabListAdapter
 * (all cab types in OutstationCabList), the fare in PriceEstimationPackage.
 */
public class AllPackage extends BookCabsBase implements OnPackageClickListener, OnCabSelectedListener {

    /**
     * Static so AllBookCabs and AllOutstation can remove this screen's pending notice by class
     * name; bound to the main Looper so the notice runs on the UI thread.
     */
    static final Handler timeForNotifyPkgCC = new Handler(Looper.getMainLooper());
    /**
     * The last posted notice; onCreate removes it before assigning a new runnable.
     */
    static Runnable pkgRunnable;

    /**
     * Starts empty, so the all-packages button refuses until a pickup city has answered; reordered
     * in place by onActivityResult.
     */
    private ArrayList<CabBookingTypeDatum> mPackages = new ArrayList<>();
    private CabListAdapter mAdapter;
    private RecyclerView mPackageList;
    /**
     * The localized rentals title, used as toolbar title, as Cabs_clicked and type_selected for
     * the package and cab lists, and as click-log prefix.
     */
    private String mRentals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_package);
        mRentals = getString(R.string.rentals);
        initScreen(mRentals);

        Bundle extras = getIntent().getExtras();
        // Falls back to "cab_pkg" when the extra is absent; no later step here changes it, so
        // coupons, RideCoins and the notice all use this value.
        mBookingType = extras != null && extras.getString("booking_type") != null ? extras.getString("booking_type") : "cab_pkg";

        mPackageList = findViewById(R.id.package_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPackageList.setLayoutManager(mLayoutManager);

        findViewById(R.id.all_packages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPackages.isEmpty()) {
                    showDialogBox(getString(R.string.noSource), 0);
                } else if (checkInternet()) {
                    Intent intent = new Intent(AllPackage.this, OutstationPackageActivity.class);
                    // The rentals title goes out as Cabs_clicked, where AllOutstation sends the
                    // fixed "outstation".
                    intent.putExtra("Cabs_clicked", mRentals);
                    intent.putExtra("Selected_Package", mPriceType);
                    intent.putExtra("biz_city_id", mPickUpCityId);
                    intent.putExtra("type_selected", mRentals);
                    startActivityForResult(intent, 31);
                }
            }
        });
        findViewById(R.id.all_cabs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAllCabs(mRentals);
            }
        });
        findViewById(R.id.fare_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSelectedCab exists only after a search produced a list and the adapter reported
                // a cab.
                if (mSelectedCab == null) {
                    showToastErrorMessage("Please search cabs first.", 0);
                    return;
                }
                Intent intent = new Intent(AllPackage.this, PriceEstimationPackage.class);
                intent.putExtra("fixed_price", mSelectedCab.getTxvtFixedPrice());
                intent.putExtra("final_cost_tax", mFinalCost_WithTax);
                intent.putExtra("final_cost", mFinalCost);
                intent.putExtra("tax", mTax);
                intent.putExtra("waiting_charge", mSelectedCab.getTxvtWaitingPrice());
                intent.putExtra("actual_distance", mSelectedCab.getTxvtActualDistance());
                intent.putExtra("minimum_Km", mSelectedCab.getTofferRideMinimumKm());
                intent.putExtra("base_price", mSelectedCab.getTxvtBasePrice());
                intent.putExtra("coupon_value", mCouponValue);
                intent.putExtra("coupon_code", mCouponCode);
                // The rental breakdown carries the time-based extras (extra time, per-minute
                // charge, minimum hours) instead of the outstation bata and extra-km fields.
                intent.putExtra("extra_time", mSelectedCab.getExtra_Time());
                intent.putExtra("extra_per_min", mSelectedCab.getExtra_per_min());
                intent.putExtra("extra_hr_charges", mSelectedCab.getRide_minimum_hr());
                startActivity(intent);
                logClick(mRentals + getString(R.string.clicked_price_estimation));
            }
        });

        // Only one customer-care notice may be pending, so the other screens' are dropped.
        AllBookCabs.timeForNotifyCityCC.removeCallbacks(AllBookCabs.cityRunnable);
        AllOutstation.timeForNotifyOsCC.removeCallbacks(AllOutstation.osRunnable);
        // Removes this screen's own earlier notice before the new one is posted.
        timeForNotifyPkgCC.removeCallbacks(pkgRunnable);
        // Storing the runnable in the static field lets stopNotifyTimer and the other screens
        // cancel it before NOTIFY_DELAY (60000 ms) runs out.
        timeForNotifyPkgCC.postDelayed(pkgRunnable = new Runnable() {
            @Override
            public void run() {
                callNotifyCCTeam();
            }
        }, NOTIFY_DELAY);
    }

    @Override
    String bookingCategory() {
        return "2";
    }

    @Override
    String bookingLabel() {
        return "bookcab_rentals";
    }

    @Override
    void stopNotifyTimer() {
        // BookingCabs calls this on code 171, so no notice follows a completed booking.
        timeForNotifyPkgCC.removeCallbacks(pkgRunnable);
    }

    /** The pickup city decides which packages can be booked. */
    @Override
    void onBizDetail(boolean source, boolean found) {
        // Runs after pickup and drop lookups alike, and found refers to the address just looked
        // up; the strip is cleared in both cases.
        mPackages.clear();
        mPackageList.setAdapter(null);
        mPriceType = "";
        if (found) {
            // getBookingType sends mPickUpCityId, so after a drop lookup it fetches the packages
            // of the unchanged pickup city again.
            getBookingType();
        } else {
            showDialogBox(getString(R.string.noservc), 0);
        }
    }

    @Override
    void onBookingTypes(ArrayList<CabBookingTypeDatum> types) {
        // Stored even when empty, so the all-packages button then shows the no-source dialog.
        mPackages = types;
        if (types.isEmpty()) {
            showToastErrorMessage("Sorry, vehicles are not available for the locations at this time.", 0);
            return;
        }
        // the adapter reports the first package at once
        mPackageList.setAdapter(new PackageAdapter(this, mPackages, mRentals, this));
    }

    @Override
    public void onPackageClick(CabBookingTypeDatum item) {
        // Only the price type changes; mBookingType keeps the value set in onCreate.
        mPriceType = item.getTofferKey();
        clearPrices();
    }

    @Override
    void onSearch() {
        // There is no destination check: a rental needs only a pickup, and mDestination may go out
        // as "" in the price and booking requests.
        if (mSource.equals("")) {
            showDialogBox(getString(R.string.noSource), 0);
        } else if (mPickUpCityId == null || mPickUpCityId.trim().equals("") || mPriceType == null || mPriceType.equals("")) {
            showDialogBox(getString(R.string.noservc), 0);
        } else {
            showProgress("Loading cabs info...");
            getPriceDetails();
        }
    }

    @Override
    void showCabs(ArrayList<CabPriceListDatum> cabs) {
        // preferredCabs narrows the list to the cab picked in OutstationCabList, if any.
        mAdapter = new CabListAdapter(this, "rental", preferredCabs(cabs), this);
        mCabPriceList.setAdapter(mAdapter);
    }

    @Override
    void updateDiscount(int discount, String isCouponApplied, String valueType, int maxDiscount, String couponCode) {
        // mAdapter is null until the first price list, so an early coupon result changes nothing
        // here.
        if (mAdapter != null)
            mAdapter.updateDiscount(discount, isCouponApplied, valueType, maxDiscount, couponCode);
    }

    @Override
    public void onCabSelected(int position, CabPriceListDatum cab, int discount, int priceWithoutTax, int priceWithTax, int tax) {
        // Arguments are reordered: the listener delivers priceWithTax before tax, setSelectedCab
        // takes tax first.
        setSelectedCab(cab, discount, priceWithoutTax, tax, priceWithTax);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super has already handled codes 18, 19, 30 and 32; this adds only 31.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null)
            return;
        if (requestCode == 31) {
            // PackageAdapter selects its first item, so the chosen package is moved to the front
            String key = data.getExtras().getString("Selected_Package");
            for (int i = 0; i < mPackages.size(); i++) {
                if (mPackages.get(i).getTofferKey() != null && mPackages.get(i).getTofferKey().equalsIgnoreCase(key)) {
                    // remove returns the element and add puts it first; with packages [A, B, C]
                    // and the key of C the list becomes [C, A, B]. The loop stops because the
                    // indices have shifted.
                    mPackages.add(0, mPackages.remove(i));
                    // A fresh adapter is built rather than notifying the old one, so it reports
                    // the new first package through onPackageClick and mPriceType follows the
                    // choice.
                    mPackageList.setAdapter(new PackageAdapter(this, mPackages, mRentals, this));
                    break;
                }
            }
        }
    }
}
