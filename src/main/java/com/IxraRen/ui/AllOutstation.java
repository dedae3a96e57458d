/*
 * Runs the outstation booking screen on top of BookCabsBase. When the pickup address resolves to a
 * served city, the base fetches category "3" booking types, and this class shows them as a
 * horizontal strip. Choosing one sets both mPriceType and mBookingType and shows or hides the
 * return-date picker for round trips. Search checks both addresses, the city and the trip type
 * before the base asks for prices. The priced cabs go to a CabListAdapter whose selection callback
 * stores the fare. A static main-thread Handler posts a one-minute customer-care notice that the
 * other booking screens can cancel by class name.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Adapter.CabListAdapter;
import com.IxraRen.Adapter.OnCabSelectedListener;
import com.IxraRen.Adapter.OnPackageClickListener;
import com.IxraRen.Adapter.OutStationPackageAdapter;
import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Outstation booking (one way or round trip), started by the home screen's Outstation tile
 * (Cabs_clicked "outstation") and by a bookcab_outstation notification. The trip types come as
 * packages (OutStationPackageAdapter, all of them in OutstationPackageActivity), the cabs in a
 * CabListAdapter (all cab types in OutstationCabList), the fare in PriceEstimationOutstation.
 */
public class AllOutstation extends BookCabsBase implements OnPackageClickListener, OnCabSelectedListener {

    /**
     * Static so AllPackage and AllBookCabs can reach it by class name and remove its pending
     * notice; it is bound to the main Looper, so the notice runs on the UI thread.
     */
    static final Handler timeForNotifyOsCC = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently posted notice; dropOtherNotices removes it before onCreate assigns a
     * new runnable, so a previous instance's notice never stays queued alongside the new one.
     */
    static Runnable osRunnable;

    /**
     * Starts empty, so the all-packages button refuses until a pickup city has answered;
     * onBookingTypes replaces it with the list it receives.
     */
    private ArrayList<CabBookingTypeDatum> mPackages = new ArrayList<>();
    private OutStationPackageAdapter mPackageAdapter;
    private CabListAdapter mAdapter;
    private RecyclerView mPackageList;
    private TextView mReturn_txt;
    /**
     * Name of the chosen trip type, used as the prefix of logged click labels; empty until a
     * package is chosen.
     */
    private String type_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_outstation);
        // Must follow setContentView because initScreen looks up the shared views such as
        // mReturnPicker, which onPackageClick later shows or hides.
        initScreen("Outstation");

        mReturn_txt = findViewById(R.id.return_txt);
        mPackageList = findViewById(R.id.package_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPackageList.setLayoutManager(mLayoutManager);

        findViewById(R.id.all_packages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty when no pickup has been looked up yet or the pickup city offered no
                // outstation trip, so the user is asked for a pickup instead of seeing an empty
                // list.
                if (mPackages.isEmpty()) {
                    showDialogBox(getString(R.string.noSource), 0);
                } else if (checkInternet()) {
                    Intent intent = new Intent(AllOutstation.this, OutstationPackageActivity.class);
                    intent.putExtra("Cabs_clicked", "outstation");
                    // The current trip key is sent so the list can mark it; the chosen key comes
                    // back under the same extra name with request code 31.
                    intent.putExtra("Selected_Package", mPriceType);
                    intent.putExtra("biz_city_id", mPickUpCityId);
                    intent.putExtra("type_selected", barTitle);
                    startActivityForResult(intent, 31);
                }
            }
        });
        findViewById(R.id.all_cabs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the screen title, so OutstationCabList gets type_selected "Outstation".
                openAllCabs(barTitle);
            }
        });
        findViewById(R.id.fare_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSelectedCab is set only through onCabSelected and is cleared by clearPrices and
                // onPrices, so the fare screen opens only after a search has produced a selected
                // cab.
                if (mSelectedCab == null) {
                    showToastErrorMessage("Please search cabs first.", 0);
                    return;
                }
                Intent intent = new Intent(AllOutstation.this, PriceEstimationOutstation.class);
                intent.putExtra("fixed_price", mSelectedCab.getTxvtFixedPrice());
                // The totals come from the fields setSelectedCab filled, which include the coupon
                // when one is applied; the breakdown comes from the cab's own price fields.
                intent.putExtra("final_cost_tax", mFinalCost_WithTax);
                intent.putExtra("final_cost", mFinalCost);
                intent.putExtra("tax", mTax);
                intent.putExtra("bata_price", mSelectedCab.getTxvtBataPrice());
                intent.putExtra("extra_Km_travel", mSelectedCab.getTxvtExtraKm());
                intent.putExtra("bata_per_night", mSelectedCab.getBata_per_night());
                intent.putExtra("bata_per_day", mSelectedCab.getBata_per_day());
                intent.putExtra("noof_days", mSelectedCab.getNo_of_bata_day());
                intent.putExtra("noof_night", mSelectedCab.getNo_of_bata_night());
                intent.putExtra("waiting_charge", mSelectedCab.getTxvtWaitingPrice());
                intent.putExtra("txvt_model", mSelectedCab.getTxvtId());
                intent.putExtra("actual_distance", mSelectedCab.getTxvtActualDistance());
                intent.putExtra("minimum_Km", mSelectedCab.getTofferRideMinimumKm());
                intent.putExtra("base_price", mSelectedCab.getTxvtBasePrice());
                intent.putExtra("coupon_value", mCouponValue);
                intent.putExtra("coupon_code", mCouponCode);
                startActivity(intent);
                logClick(type_selected + getString(R.string.clicked_price_estimation));
            }
        });

        // Runs before the new runnable is posted, so the cancellation of this screen's own earlier
        // notice cannot hit the one about to be posted.
        dropOtherNotices();
        // The assignment inside the call stores the runnable in the static field so
        // stopNotifyTimer and the other screens can cancel it; after NOTIFY_DELAY (60000 ms)
        // callNotifyCCTeam reports the unfinished booking unless a booking succeeded first.
        timeForNotifyOsCC.postDelayed(osRunnable = new Runnable() {
            @Override
            public void run() {
                callNotifyCCTeam();
            }
        }, NOTIFY_DELAY);
    }

    /** Only one customer-care notice may be pending, so the other screens' are dropped. */
    private void dropOtherNotices() {
        AllBookCabs.timeForNotifyCityCC.removeCallbacks(AllBookCabs.cityRunnable);
        AllPackage.timeForNotifyPkgCC.removeCallbacks(AllPackage.pkgRunnable);
        timeForNotifyOsCC.removeCallbacks(osRunnable);
    }

    @Override
    String bookingCategory() {
        return "3";
    }

    @Override
    String bookingLabel() {
        return "bookcab_outstation";
    }

    @Override
    void stopNotifyTimer() {
        // BookingCabs calls this on code 171, so no customer-care notice follows a completed
        // booking.
        timeForNotifyOsCC.removeCallbacks(osRunnable);
    }

    /** The pickup city decides which outstation trips can be booked. */
    @Override
    void onBizDetail(boolean source, boolean found) {
        // A drop lookup leaves the strip alone; only a pickup lookup decides which trips are
        // offered.
        if (!source)
            return;
        mPackages.clear();
        // Clearing the strip and the trip key keeps a search from using a trip type of the
        // previous city, because onSearch rejects an empty mPriceType.
        mPackageList.setAdapter(null);
        mPriceType = "";
        if (found) {
            // getBookingType sends mPickUpCityId, which getBizDetail has just set for this pickup.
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
        // the adapter reports the first trip type at once
        mPackageAdapter = new OutStationPackageAdapter(this, getResources().getDisplayMetrics().widthPixels / 2, mPackages, barTitle, this);
        mPackageList.setAdapter(mPackageAdapter);
    }

    @Override
    public void onPackageClick(CabBookingTypeDatum item) {
        // The same key serves as mPriceType for the price list and booking and as mBookingType for
        // coupons, RideCoins and the notice; AllPackage instead keeps mBookingType at its
        // booking_type extra.
        mPriceType = item.getTofferKey();
        mBookingType = mPriceType;
        type_selected = item.getTofferName();
        // Matches "round" in the key or the name, ignoring case; a name "Round Trip" shows the
        // return picker and "One Way" hides it. The null checks let items with a missing key or
        // name through.
        boolean roundTrip = (mPriceType != null && mPriceType.toLowerCase().contains("round"))
                || (type_selected != null && type_selected.toLowerCase().contains("round"));
        mReturn_txt.setVisibility(roundTrip ? View.VISIBLE : View.GONE);
        // readDateTime reads the return date only while this picker is visible, so hiding it also
        // drops return_datetime from the booking.
        mReturnPicker.setVisibility(roundTrip ? View.VISIBLE : View.GONE);
        // Prices of the previous trip type no longer apply, so the list is emptied and the button
        // reverts to Search Cabs.
        clearPrices();
    }

    @Override
    void onSearch() {
        // mSource and mDestination start as "" and are only replaced by non-empty results, so they
        // are never null here.
        if (mSource.equals("")) {
            showDialogBox(getString(R.string.noSource), 0);
        } else if (mDestination.equals("")) {
            showDialogBox(getString(R.string.noDest), 0);
        } else if (mPickUpCityId == null || mPickUpCityId.trim().equals("") || mPriceType == null || mPriceType.equals("")) {
            showDialogBox(getString(R.string.noservc), 0);
        } else if (mSource.equalsIgnoreCase(mDestination)) {
            showDialogBox(getString(R.string.sameSourceDest), 0);
        } else {
            showProgress("Loading cabs info...");
            // The reply reaches onPrices, which calls showCabs below.
            getPriceDetails();
        }
    }

    @Override
    void showCabs(ArrayList<CabPriceListDatum> cabs) {
        // preferredCabs narrows the list to the cab picked in OutstationCabList, if there is one,
        // and then forgets that pick.
        mAdapter = new CabListAdapter(this, "outstation", preferredCabs(cabs), this);
        mCabPriceList.setAdapter(mAdapter);
    }

    @Override
    void updateDiscount(int discount, String isCouponApplied, String valueType, int maxDiscount, String couponCode) {
        // mAdapter is null until the first price list arrives, so a coupon result before that
        // changes nothing here.
        if (mAdapter != null)
            mAdapter.updateDiscount(discount, isCouponApplied, valueType, maxDiscount, couponCode);
    }

    @Override
    public void onCabSelected(int position, CabPriceListDatum cab, int discount, int priceWithoutTax, int priceWithTax, int tax) {
        // The listener delivers priceWithTax before tax while setSelectedCab takes tax before
        // priceWithTax, so the arguments are reordered here.
        setSelectedCab(cab, discount, priceWithoutTax, tax, priceWithTax);
    }

    @Override
    void addBookingParams(Map<String, String> params) {
        // mReturnDateTime is "" when the return picker was hidden at readDateTime, so a one-way
        // booking sends no return field.
        if (!mReturnDateTime.equals(""))
            params.put("return_datetime", mReturnDateTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super has already handled codes 18, 19, 30 and 32; this adds only 31.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null)
            return;
        if (requestCode == 31) {
            // If no key came back, equalsIgnoreCase(null) is false and nothing is selected.
            String key = data.getExtras().getString("Selected_Package");
            for (int i = 0; i < mPackages.size(); i++) {
                // Every matching index is passed, so with repeated keys the last one wins.
                // mPackageAdapter is set here because request 31 starts only with a non-empty
                // mPackages, which onBookingTypes fills in the same call that builds the adapter.
                if (mPackages.get(i).getTofferKey() != null && mPackages.get(i).getTofferKey().equalsIgnoreCase(key))
                    mPackageAdapter.setSelectedPosition(i);
            }
        }
    }
}
