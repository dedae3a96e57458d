/*
 * Drives the cab booking screens under Robolectric against the in-process SERVER: an airport round
 * trip, outstation and rental bookings, the all-cab-types list, the outstation fare breakup and
 * coupon selection. Each test seeds a user through seed, which yields a user id and a city id,
 * then opens a screen with the Steps helpers and waits for server data. Screens started by a click
 * are captured with nextStarted and built by hand, and their results are passed back through
 * receiveResult. Outcomes are checked in shown text and in the rows that bookings returns for the
 * user.
 */
package com.IxraRen.cabs;

import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.text;
import static com.IxraRen.Steps.waitFor;
import static com.IxraRen.cabs.CabBookingTest.AIRPORT;
import static com.IxraRen.cabs.CabBookingTest.HOME;
import static com.IxraRen.cabs.CabBookingTest.MYSORE;
import static com.IxraRen.cabs.CabBookingTest.pickAddress;
import static com.IxraRen.cabs.CabBookingTest.pickRecent;
import static com.IxraRen.cabs.CabBookingTest.searchCabs;
import static com.IxraRen.cabs.CabBookingTest.tomorrowAt;
import static com.IxraRen.cabs.CabBookingTest.seed;
import static com.IxraRen.cabs.CabBookingTest.bookings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;
import com.IxraRen.server.CabBookingArea;
import com.IxraRen.server.WalletArea;
import com.IxraRen.ui.AirportRoundTrip;
import com.IxraRen.ui.AllOutstation;
import com.IxraRen.ui.AllPackage;
import com.IxraRen.ui.ApplyCoupon;
import com.IxraRen.ui.BookCabsPointP;
import com.IxraRen.ui.DateAndTimePicker;
import com.IxraRen.ui.OutstationCabList;
import com.IxraRen.ui.OutstationPackageActivity;
import com.IxraRen.ui.PriceEstimationPackage;
import com.IxraRen.ui.PriceEstimationOutstation;
import com.IxraRen.ui.TaxiRideDetails;
import com.IxraRen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Airport round trip, outstation, rentals, their fare breakup and the coupon list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoundTripOutstationRentalsTest {

    /** dd MMM yyyy, hh:mm a of a day from now at 10:00 (+ hours). */
    static String[] when(int days, int hours) {
        // Calendar.getInstance is lenient, so the day offset and an hour past 23 roll into the
        // next day instead of failing.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        // The hour is 10 plus the offset: when(1, 8) gives tomorrow at 18:00, formatted as "06:00
        // PM", and an offset of 18 would give 04:00 AM of the day after.
        c.set(Calendar.HOUR_OF_DAY, 10 + hours);
        c.set(Calendar.MINUTE, 0);
        // Locale.ENGLISH keeps month names and AM/PM the same whatever the device locale, so these
        // strings can be compared with what the screens store; index 0 is the date and index 1 the
        // time.
        return new String[]{new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(c.getTime()),
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime())};
    }

    @Test
    public void bookAnAirportRoundTrip() throws Exception {
        String[] seeded = seed("9000000801");
        // The return leg is the same day as the trip out, eight hours later, so the two legs carry
        // different booking times.
        String[] going = when(1, 0), back = when(1, 8);
        // the extras AllBookCabs' round-trip step puts (the pickup's coordinates come from its map)
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AirportRoundTrip.class)
                .putExtra("booking_type", "cab_airport_roundtrip").putExtra("ac_nonac", "1")
                .putExtra("from_location", HOME).putExtra("from_lat", "12.9784").putExtra("from_lon", "77.6408")
                .putExtra("to_location", AIRPORT).putExtra("to_lat", "13.1986").putExtra("to_lon", "77.7066")
                .putExtra("start_date", going[0]).putExtra("start_time", going[1]).putExtra("return_date", back[0]).putExtra("return_time", back[1])
                .putExtra("is_avoid_toll", "0").putExtra("return_is_avoid_toll", "0").putExtra("biz_city_id", seeded[1])
                .putExtra("mRedirectionType", "cab_airport_roundtrip").putExtra("mBizUnqeName", "BLR").putExtra("mDropCityId", seeded[1])
                .putExtra("isFromLocAirport", false).putExtra("isToLocAirport", true)
                .putExtra("booking_datetime", going[0] + "," + going[1]).putExtra("return_datetime", back[0] + "," + back[1]);
        // setup runs the activity through create, start and resume, so it fetches prices as soon
        // as it is built.
        AirportRoundTrip roundTrip = Robolectric.buildActivity(AirportRoundTrip.class, start).setup().get();
        RecyclerView cabs = roundTrip.findViewById(R.id.cab_list);
        // The booking button must be enabled and a cab row laid out, or the click on child 0 below
        // would hit a null view.
        waitFor("the priced cabs", () -> roundTrip.findViewById(R.id.mBtmbooking).isEnabled() && cabs.getChildCount() > 0);
        cabs.getChildAt(0).findViewById(R.id.clickableLayout).performClick();
        roundTrip.findViewById(R.id.mBtmbooking).performClick();
        // The click on the booking button shows a dialog, and getLatestDialog returns the most
        // recently shown one, where pay now is pressed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mBtm_paynow).performClick();
        Intent next = nextStarted(roundTrip);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra must read "4" for MainActivity, the screen started after paying.
        assertEquals("4", next.getStringExtra("dash_post"));
        List<Map<String, Object>> rides = bookings(seeded[0]);
        // One round trip is stored as two rides: the first goes to the airport, the second comes
        // back from it with the return date and time.
        assertEquals(2, rides.size());
        assertEquals(AIRPORT, rides.get(0).get("to_location"));
        assertEquals(AIRPORT, rides.get(1).get("from_location"));
        assertEquals(back[0] + "," + back[1], rides.get(1).get("booking_datetime"));
    }

    /** From home to Mysore: the trip types come with the pickup's city. */
    static AllOutstation outstationToMysore() throws Exception {
        // Opened with the "Cabs_clicked" extra set to "outstation".
        AllOutstation outstation = open(AllOutstation.class, "Cabs_clicked", "outstation");
        pickAddress(outstation, R.id.src_loc, R.id.card1Address);
        RecyclerView types = outstation.findViewById(R.id.package_list);
        // Two trip types must be loaded for the pickup's city before the destination is chosen.
        waitFor("the trip types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        pickRecent(outstation, R.id.dest_loc, MYSORE);
        return outstation;
    }

    @Test
    public void bookAnOutstationRoundTrip() throws Exception {
        String userId = seed("9000000802")[0];
        AllOutstation outstation = outstationToMysore();
        outstation.findViewById(R.id.all_packages).performClick();
        Intent toTypes = nextStarted(outstation);
        // The trip-type screen is built from the captured intent, since Robolectric does not start
        // activities on its own.
        OutstationPackageActivity all = Robolectric.buildActivity(OutstationPackageActivity.class, toTypes).setup().get();
        ListView list = all.findViewById(R.id.package_list);
        waitFor("the trip types", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicking row 1 picks the round trip type and sets it as this screen's result.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("cab_outstation_roundtrip", shadowOf(all).getResultIntent().getStringExtra("Selected_Package"));
        // receiveResult hands that result to the outstation screen as if the trip-type screen had
        // finished, which shows the return picker.
        shadowOf(outstation).receiveResult(toTypes, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        DateAndTimePicker returnPicker = outstation.findViewById(R.id.return_picker);
        assertEquals(View.VISIBLE, returnPicker.getVisibility());
        // The later check expects the stored return time to end in 06:00 PM.
        returnPicker.setDefaultDate(tomorrowAt(24 + 18));
        searchCabs(outstation);
        // about 131 km each way: 2 days of 250 km at 12, bata 2 x 300, 5 % tax
        assertTrue(text(outstation, R.id.selected_cab_txt), text(outstation, R.id.selected_cab_txt).endsWith("6930"));
        outstation.findViewById(R.id.pay_cash).performClick();
        outstation.findViewById(R.id.btm_submit).performClick();
        assertEquals(TaxiRideDetails.class.getName(), nextStarted(outstation).getComponent().getClassName());
        Map<String, Object> ride = bookings(userId).get(0);
        assertEquals("cab_outstation_roundtrip", ride.get("booking_type"));
        assertEquals(MYSORE, ride.get("to_location"));
        // The round trip stores its return date and time alongside the ride.
        assertTrue(((String) ride.get("return_datetime")).endsWith("06:00 PM"));
    }

    @Test
    public void bookARentalPackage() throws Exception {
        String userId = seed("9000000803")[0];
        // Opened with the rentals label from resources and booking type "cab_pkg".
        AllPackage rentals = open(AllPackage.class, "Cabs_clicked", RuntimeEnvironment.getApplication().getString(R.string.rentals), "booking_type", "cab_pkg");
        pickAddress(rentals, R.id.src_loc, R.id.card1Address);
        RecyclerView packages = rentals.findViewById(R.id.package_list);
        waitFor("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 2);
        searchCabs(rentals);
        // the first package, 40 km at 14, 5 % tax
        assertTrue(text(rentals, R.id.selected_cab_txt), text(rentals, R.id.selected_cab_txt).endsWith("588"));
        // another cab from all cab types: the list then holds it alone
        rentals.findViewById(R.id.all_cabs).performClick();
        // all_cabs starts the list of all cab types, captured here and built below.
        Intent toCabs = nextStarted(rentals);
        OutstationCabList all = Robolectric.buildActivity(OutstationCabList.class, toCabs).setup().get();
        ListView cabs = all.findViewById(R.id.cab_list);
        waitFor("all cab types", () -> cabs.getAdapter() != null && cabs.getAdapter().getCount() == 2);
        // The adapter order is not assumed, so each of the two rows is checked and only the Mini
        // row is clicked.
        for (int i = 0; i < 2; i++) {
            if (((CabPriceListDatum) cabs.getAdapter().getItem(i)).getTxvtModel().startsWith("Mini")) cabs.getAdapter().getView(i, null, cabs).performClick();
        }
        shadowOf(rentals).receiveResult(toCabs, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        // The label keeps two spaces between model and price; 504 is 480 plus 5 % tax.
        waitFor("the chosen cab", () -> text(rentals, R.id.selected_cab_txt).equals("Mini AC  \u20B9504"));
        // After the choice the rental screen's cab list holds only the returned cab.
        assertEquals(1, ((RecyclerView) rentals.findViewById(R.id.cab_list)).getAdapter().getItemCount());
        rentals.findViewById(R.id.fare_details).performClick();
        // The fare screen must show the same taxed total as the chosen cab.
        PriceEstimationPackage fare = Robolectric.buildActivity(PriceEstimationPackage.class, nextStarted(rentals)).setup().get();
        assertEquals("\u20B9504", text(fare, R.id.estiprice_cost));
        rentals.findViewById(R.id.pay_online).performClick();
        rentals.findViewById(R.id.btm_submit).performClick();
        Intent next = nextStarted(rentals);
        assertEquals(TaxiRideDetails.class.getName(), next.getComponent().getClassName());
        // The next screen gets "bookcab_rentals", while the stored ride keeps the package's own
        // booking type.
        assertEquals("bookcab_rentals", next.getStringExtra("booking_type"));
        Map<String, Object> ride = bookings(userId).get(0);
        assertEquals("cab_pkg_4hr_40km", ride.get("booking_type"));
        assertEquals("Mini AC", ride.get("txvt_model"));
    }

    @Test
    public void allCabTypesSayNoVehicleWhenNoNonAcCabIsPriced() throws Exception {
        // No tariffs are added here, so only the tariffs that seed sets up are priced.
        seed("9000000806");
        AllPackage rentals = open(AllPackage.class, "Cabs_clicked", RuntimeEnvironment.getApplication().getString(R.string.rentals), "booking_type", "cab_pkg");
        pickAddress(rentals, R.id.src_loc, R.id.card1Address);
        RecyclerView packages = rentals.findViewById(R.id.package_list);
        waitFor("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 2);
        searchCabs(rentals);
        rentals.findViewById(R.id.all_cabs).performClick();
        OutstationCabList all = Robolectric.buildActivity(OutstationCabList.class, nextStarted(rentals)).setup().get();
        ListView cabs = all.findViewById(R.id.cab_list);
        // The AC list loads first, with two cabs.
        waitFor("all cab types", () -> cabs.getAdapter() != null && cabs.getAdapter().getCount() == 2);
        // the stand-in's rental tariffs are all AC
        all.findViewById(R.id.nonac).performClick();
        // With no non-AC cab priced the empty view shows the message and the list is hidden.
        waitFor("the no-vehicle message", () -> all.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("Sorry, no vehicles are available for this trip.", text(all, android.R.id.empty));
        assertEquals(View.GONE, cabs.getVisibility());
    }

    @Test
    public void allCabTypesHighlightTheNonAcSedanWhenTheChosenCabIsOnlyAc() throws Exception {
        String city = seed("9000000807")[1];
        // plain ends up holding the txvt_id returned for the last tariff added, the Sedan.
        String plain = null;
        for (String model : new String[]{"Mini", "Sedan"}) {
            // Each tariff is non-AC with the same prices, so the models differ only by name.
            plain = (String) CabBookingArea.add(SERVER, "cabtariff", "biz_city_id", city, "booking_type", "cab_outstation", "txvt_model", model,
                    "txvt_fuel_type", "Petrol", "txvt_ac_vehicle", "0", "txvt_seats", "4", "base_price", "10", "fixed_price", "600", "minimum_km", "250",
                    "bata_per_day", "300", "waiting_price", "2").get("txvt_id");
        }
        AllOutstation outstation = outstationToMysore();
        searchCabs(outstation);
        outstation.findViewById(R.id.all_cabs).performClick();
        OutstationCabList all = Robolectric.buildActivity(OutstationCabList.class, nextStarted(outstation)).setup().get();
        ListView cabs = all.findViewById(R.id.cab_list);
        waitFor("the AC cabs", () -> cabs.getAdapter() != null && cabs.getAdapter().getCount() == 2);
        // The adapter reference is kept so the wait below can tell when the non-AC list replaces
        // it.
        Object acCabs = cabs.getAdapter();
        // Row 0 is bound by calling getView on the adapter; the cab it highlights is what the back
        // press returns.
        cabs.getAdapter().getView(0, null, cabs);
        all.findViewById(R.id.nonac).performClick();
        // Switching to non-AC installs a new adapter, and waiting for it avoids reading the old
        // rows.
        waitFor("the non-AC cabs", () -> cabs.getAdapter() != acCabs);
        cabs.getAdapter().getView(0, null, cabs);
        // Both non-AC rows are bound so the highlight can land on the second one.
        cabs.getAdapter().getView(1, null, cabs);
        // Going back sets the result intent that the checks read.
        all.onBackPressed();
        // the chosen Sedan AC is not among the non-AC cabs, so the non-AC sedan, second where the AC one was first, is highlighted and returned
        assertEquals(plain, shadowOf(all).getResultIntent().getStringExtra("txvt_model"));
        // The returned cab is non-AC.
        assertEquals("0", shadowOf(all).getResultIntent().getStringExtra("ac_nonac"));
    }

    @Test
    public void backFromAllCabTypesReturnsTheHighlightedCabsTaxableAmountAndFees() throws Exception {
        seed("9000000808");
        AllOutstation outstation = outstationToMysore();
        searchCabs(outstation);
        outstation.findViewById(R.id.all_cabs).performClick();
        OutstationCabList all = Robolectric.buildActivity(OutstationCabList.class, nextStarted(outstation)).setup().get();
        ListView cabs = all.findViewById(R.id.cab_list);
        // Two cab types are priced for the trip.
        waitFor("all cab types", () -> cabs.getAdapter() != null && cabs.getAdapter().getCount() == 2);
        cabs.getAdapter().getView(0, null, cabs);
        all.onBackPressed();
        Intent result = shadowOf(all).getResultIntent();
        // the highlighted Sedan AC, one way: 250 km at 12 and bata 300
        assertEquals(3300, result.getDoubleExtra("mTaxable_amt", -1), 0);
        // Parking and permit fees come back as the string "0".
        assertEquals("0", result.getStringExtra("mParking"));
        assertEquals("0", result.getStringExtra("mPermit"));
    }

    @Test
    public void theFareBreakupShowsTheServersPriceParts() throws Exception {
        seed("9000000804");
        AllOutstation outstation = outstationToMysore();
        searchCabs(outstation);
        outstation.findViewById(R.id.fare_details).performClick();
        // fare_details starts PriceEstimationOutstation with the trip's figures.
        Intent toFare = nextStarted(outstation);
        assertEquals(PriceEstimationOutstation.class.getName(), toFare.getComponent().getClassName());
        PriceEstimationOutstation fare = Robolectric.buildActivity(PriceEstimationOutstation.class, toFare).setup().get();
        // one way, about 131 km: 250 km at 12 for a day, bata 300, 5 % tax
        assertEquals("1 day", text(fare, R.id.days_count));
        // The distance is shown as the text "131 KM".
        assertEquals("131 KM", text(fare, R.id.distasper_number));
        assertEquals("(250 KM  X  1 day  X  \u20B9 12)", text(fare, R.id.priceupto));
        // 250 x 1 x 12 = 3000, then 3000 + 300 = 3300 before tax and 3300 x 1.05 = 3465 after it.
        assertEquals("\u20B9 3000", text(fare, R.id.priceupto_cost));
        assertEquals("\u20B9 300", text(fare, R.id.driverbata_cost));
        assertEquals("\u20B9 3300", text(fare, R.id.estimated_price));
        assertEquals("\u20B9 3465", text(fare, R.id.estiprice_cost));
    }

    @Test
    public void chooseACouponFromTheServersList() throws Exception {
        seed("9000000805");
        // An offer of Offers & Discounts, whose code booking takes.
        WalletArea.seed(SERVER, "promotions", "coupon_id", "41", "coupon_code", "AIRPORT10", "coupon_value", "10", "coupon_value_type", "2",
                "coupon_max_value", "150", "expire_date", "2099-12-31", "description", "10 % off airport rides", "applicable_for_booking_type", "cab_airport");
        // HILLS500 applies only to "cab_outstation_oneway", so the airport coupon list must leave
        // it out.
        CabBookingArea.add(SERVER, "cabcoupon", "coupon_id", "42", "coupon_code", "HILLS500", "coupon_value", "500", "coupon_value_type", "1",
                "coupon_max_value", "500", "expire_date", "2099-12-31", "description", "Rs 500 off outstation", "applicable_for_booking_type", "cab_outstation_oneway");
        // OLD50's expiry has passed, so it must not be listed.
        CabBookingArea.add(SERVER, "cabcoupon", "coupon_id", "43", "coupon_code", "OLD50", "coupon_value", "50", "coupon_value_type", "1",
                "coupon_max_value", "50", "expire_date", "2020-01-31", "description", "expired");
        // The main screen is opened with "dash_post" set to "21" to reach the offers list.
        ListView offers = main("dash_post", "21").findViewById(R.id.offer_list);
        waitFor("the offers", () -> offers.getAdapter() != null && offers.getAdapter().getCount() > 0);
        List<String> listed = new ArrayList<>();
        // The loop reads every row but the last.
        for (int i = 0; i < offers.getAdapter().getCount() - 1; i++) {
            listed.add(((TextView) offers.getAdapter().getView(i, null, offers).findViewById(R.id.coupon_code)).getText().toString());
        }
        assertTrue(listed.toString(), listed.contains("AIRPORT10"));
        BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
        pickAddress(booking, R.id.src_loc, R.id.card1Address);
        pickAddress(booking, R.id.dest_loc, R.id.card3Address);
        searchCabs(booking);
        booking.findViewById(R.id.apply_coupon).performClick();
        Intent toCoupons = nextStarted(booking);
        // The trip between the first and third saved addresses reaches the coupon screen as
        // "cab_airport".
        assertEquals("cab_airport", toCoupons.getStringExtra("booking_type"));
        ApplyCoupon coupons = Robolectric.buildActivity(ApplyCoupon.class, toCoupons).setup().get();
        ListView list = coupons.findViewById(R.id.offer_list);
        waitFor("the coupons", () -> list.getAdapter() != null);
        List<String> codes = new ArrayList<>();
        View chosen = null;
        // Every row but the last is read, and the row whose code is AIRPORT10 is kept so its apply
        // button can be clicked.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            View row = list.getAdapter().getView(i, null, list);
            codes.add(((TextView) row.findViewById(R.id.coupon_code)).getText().toString());
            if (codes.get(i).equals("AIRPORT10")) chosen = row;
        }
        // Only the matching coupon is listed, which also ensures chosen is not null before the
        // click.
        assertTrue(codes.toString(), codes.contains("AIRPORT10") && !codes.contains("HILLS500") && !codes.contains("OLD50"));
        // Applying sets the coupon screen's result, which receiveResult passes back to the
        // booking.
        chosen.findViewById(R.id.mApplyCoupan).performClick();
        shadowOf(booking).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 10 % of 700, 5 % tax on 630
        waitFor("the coupon", () -> text(booking, R.id.coupon_status).equals("AIRPORT10 Applied")
                && text(booking, R.id.selected_cab_txt).endsWith("662"));
    }
}
