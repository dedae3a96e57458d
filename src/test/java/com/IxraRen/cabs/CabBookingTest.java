/*
 * Books city and airport cabs end to end on BookCabsPointP, checking what the screen shows and the
 * rows the server stores for the ride. seed signs a user in with home, work and airport addresses
 * and makes sure one city exists, seeded with its places, offers and tariffs. A booking test then
 * picks source and destination on AirportAddressMap (by card or from the recent list) and searches
 * tomorrow at 10:00. It may add RideCoins or a coupon before submitting and reading the ride back
 * with bookings. The prices asserted come from the tariffs seeded in city.
 */
package com.IxraRen.cabs;

import static com.IxraRen.Steps.main;
import static com.IxraRen.Steps.SERVER;
import static com.IxraRen.Steps.app;
import static com.IxraRen.Steps.nextStarted;
import static com.IxraRen.Steps.open;
import static com.IxraRen.Steps.rows;
import static com.IxraRen.Steps.signedIn;
import static com.IxraRen.Steps.toast;
import static com.IxraRen.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.controller.RecentBookcabsLocSQLControllor;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.server.CabBookingArea;
import com.IxraRen.server.WalletArea;
import com.IxraRen.ui.AirportAddressMap;
import com.IxraRen.ui.AllBookCabs;
import com.IxraRen.ui.ApplyCoupon;
import com.IxraRen.ui.BookCabsPointP;
import com.IxraRen.ui.DateAndTimePicker;
import com.IxraRen.ui.MainActivity;
import com.IxraRen.ui.TaxiRideDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** City and airport one-way booking (BookCabsPointP, AllBookCabs, AirportAddressMap) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CabBookingTest {
    /**
     * The place names shared by the preferences, the seeded places and the assertions. HOME, WORK
     * and MYSORE are stored with coordinates in city, and AIRPORT is the city's airport.
     */
    public static final String HOME = "12 Lake Road, Indiranagar", WORK = "MG Road Metro", MYSORE = "Mysore Palace", AIRPORT = "Kempegowda International Airport";

    /** A logged-in user as SetRedirection stores one, with a home and the city's airport; a city (id returned) with its offers and tariffs. */
    public static String[] seed(String mobile) throws Exception {
        // The three addresses are stored on the server user through signedIn.
        String userId = signedIn(mobile, "home_address", HOME, "airport_address", AIRPORT, "work_address", WORK);
        // The same addresses go into preferences: AirportAddressMap's card1Address hands back
        // home, card2Address work and card3Address the airport, as the booking tests show.
        RAPreferenceManager.putString("address", HOME, app());
        RAPreferenceManager.putString("airport_address", AIRPORT, app());
        RAPreferenceManager.putString("work_address", WORK, app());
        // Index 0 is the user id and index 1 the city id; tests read seeded[0].
        return new String[]{userId, city()};
    }

    /** The city that serves HOME: seeded once with its places, offers and tariffs (the stand-in outlives a test). */
    public static String city() throws Exception {
        // The server is first asked which business serves HOME, so a city seeded by an earlier
        // test is reused rather than added again.
        Map<String, Object> known = SERVER.call("/services/taxiride/getbizdetails", "address", HOME);
        // Only a reply with code "15193" is read as a match, and the city id is taken from the
        // first row of its data.
        if ("15193".equals(known.get("code"))) return (String) ((Map<?, ?>) ((List<?>) known.get("data")).get(0)).get("city_id");
        String city = (String) CabBookingArea.add(SERVER, "cabcity", "city_unqename", "BLR", "city_name", "Bengaluru",
                "lat", "12.9716", "lon", "77.5946", "service_km", "150", "range_km", "45", "city_airport", AIRPORT, "city_airport_lat", "13.1986",
                "city_airport_long", "77.7066", "city_airport_range", "3000", "cc_number", "08040000000", "biz_id", "7",
                "fran_comm_per", "10", "city_toll_enabled", "0", "is_city_range_check_enableed", "1", "cab_booking_time_app", "60").get("city_id");
        CabBookingArea.add(SERVER, "cabplace", "address", HOME, "lat", "12.9784", "lon", "77.6408");
        CabBookingArea.add(SERVER, "cabplace", "address", WORK, "lat", "12.9755", "lon", "77.6068");
        CabBookingArea.add(SERVER, "cabplace", "address", MYSORE, "lat", "12.3052", "lon", "76.6552");
        String[][] offers = {{"5", "cab_airport", "Airport", "1"}, {"6", "cab_p2p", "Point to Point", "1"},
                {"11", "cab_airport_roundtrip", "Airport Round Trip", "1"}, {"7", "cab_pkg_4hr_40km", "4 Hrs 40 Km", "2"},
                {"8", "cab_pkg_8hr_80km", "8 Hrs 80 Km", "2"}, {"12", "cab_outstation_oneway", "One Way", "3"},
                {"13", "cab_outstation_roundtrip", "Round Trip", "3"}};
        for (String[] o : offers) {
            // Package keys carry their hours and kilometres: "cab_pkg_4hr_40km" becomes " 4 40 ",
            // then ["4", "40"]. Other keys get two empty strings.
            String[] km = o[1].startsWith("cab_pkg") ? o[1].replaceAll("\\D+", " ").trim().split(" ") : new String[]{"", ""};
            CabBookingArea.add(SERVER, "caboffer", "toffer_id", o[0], "toffer_key", o[1], "toffer_name", o[2], "booking_category", o[3], "biz_city_id", city,
                    "package_hr", km[0], "package_km", km.length > 1 ? km[1] : "");
        }
        // Each of the four booking types gets the same two cars. Outstation uses lower base
        // prices, a 250 km minimum and a daily bata; the rest have a 30 km minimum and no bata.
        for (String type : new String[]{"cab_airport", "cab_p2p", "cab_pkg", "cab_outstation"}) {
            boolean out = type.equals("cab_outstation");
            // The Sedan's fixed price of 700 is the base of the fares asserted below, e.g. 700
            // less 100 off, plus 5 % tax, gives 630.
            CabBookingArea.add(SERVER, "cabtariff", "biz_city_id", city, "booking_type", type, "txvt_model", "Sedan AC", "txvt_fuel_type", "Diesel",
                    "txvt_ac_vehicle", "1", "txvt_seats", "4", "base_price", out ? "12" : "14", "fixed_price", "700", "minimum_km", out ? "250" : "30",
                    "bata_per_day", out ? "300" : "0", "waiting_price", "2");
            CabBookingArea.add(SERVER, "cabtariff", "biz_city_id", city, "booking_type", type, "txvt_model", "Mini AC", "txvt_fuel_type", "CNG",
                    "txvt_ac_vehicle", "1", "txvt_seats", "4", "base_price", out ? "10" : "12", "fixed_price", "600", "minimum_km", out ? "250" : "30",
                    "bata_per_day", out ? "250" : "0", "waiting_price", "2");
        }
        return city;
    }

    /** Opens AirportAddressMap as the booking screen starts it, taps a card and hands the result back. */
    public static void pickAddress(Activity booking, int field, int card) throws Exception {
        // The field's click starts AirportAddressMap; the started intent is checked and the map is
        // built from it directly with Robolectric.
        booking.findViewById(field).performClick();
        Intent toMap = nextStarted(booking);
        assertEquals(AirportAddressMap.class.getName(), toMap.getComponent().getClassName());
        AirportAddressMap map = Robolectric.buildActivity(AirportAddressMap.class, toMap).setup().get();
        map.findViewById(card).performClick();
        // A card tap must finish the map, or there would be no result to hand back.
        assertTrue(map.isFinishing());
        // Delivers the map's result to the booking screen as the reply to its request.
        shadowOf(booking).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The booking screen looks up the address's city while progress_vehicle is showing; the
        // next step must wait for it to hide.
        waitFor("the address's city", () -> booking.findViewById(R.id.progress_vehicle).getVisibility() != View.VISIBLE);
    }

    /** Picks a place from AirportAddressMap's recent list (an earlier pick, kept by the app). */
    public static void pickRecent(Activity booking, int field, String place) throws Exception {
        // The place is written to the app's recent-places table first; row 0 of the map's list is
        // then clicked, expecting this place there.
        new RecentBookcabsLocSQLControllor(booking).insertData(place);
        booking.findViewById(field).performClick();
        Intent toMap = nextStarted(booking);
        AirportAddressMap map = Robolectric.buildActivity(AirportAddressMap.class, toMap).setup().get();
        ListView recent = map.findViewById(R.id.address_list);
        shadowOf(recent).performItemClick(0);
        shadowOf(booking).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        waitFor("the address's city", () -> booking.findViewById(R.id.progress_vehicle).getVisibility() != View.VISIBLE);
    }

    /** The user's cab bookings as the stand-in stores them. */
    public static List<Map<String, Object>> bookings(String userId) {
        // Rows of the server's cab_rides table with this user's id.
        return rows("cab_rides", "user_id", userId);
    }

    /** Tomorrow at the hour (a later hour may fall on the day after). */
    public static Date tomorrowAt(int hour) {
        // Starts from now, moves a day ahead, then sets hour and minute to zero.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        // Hours are added rather than set, so tomorrowAt(10) is tomorrow at 10:00 and
        // tomorrowAt(26) is the day after at 02:00.
        c.add(Calendar.HOUR_OF_DAY, hour);
        return c.getTime();
    }

    /** Search Cabs for tomorrow at 10:00: waits for the priced list and its selected cab. */
    public static void searchCabs(Activity booking) throws Exception {
        ((DateAndTimePicker) booking.findViewById(R.id.start_picker)).setDefaultDate(tomorrowAt(10));
        // The same submit button first searches and, once a cab is priced, books.
        booking.findViewById(R.id.btm_submit).performClick();
        RecyclerView list = booking.findViewById(R.id.cab_list);
        // The search counts as done only when the list has rows and the selected cab's text is
        // filled in.
        waitFor("the priced cabs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((TextView) booking.findViewById(R.id.selected_cab_txt)).getText().length() > 0);
    }

    @Test
    public void bookAnAirportCabFromHome() throws Exception {
        String[] seeded = seed("9000000701");
        // The screen is opened with "Cabs_clicked" set to "p2p", yet the ride is stored as an
        // airport trip because the drop is the airport card.
        BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
        pickAddress(booking, R.id.src_loc, R.id.card1Address);
        pickAddress(booking, R.id.dest_loc, R.id.card3Address);
        searchCabs(booking);
        String selected = ((TextView) booking.findViewById(R.id.selected_cab_txt)).getText().toString();
        // The selected cab must be the Sedan, whose text ends with its final fare.
        assertTrue(selected, selected.startsWith("Sedan AC"));

        booking.findViewById(R.id.pay_cash).performClick();
        booking.findViewById(R.id.btm_submit).performClick();
        Intent next = nextStarted(booking);
        assertEquals(TaxiRideDetails.class.getName(), next.getComponent().getClassName());
        List<Map<String, Object>> rides = bookings(seeded[0]);
        assertEquals(1, rides.size());
        Map<String, Object> ride = rides.get(0);
        assertEquals(ride.get("tx_bk_request_id"), next.getStringExtra("booking_req_id"));
        // A home-to-airport trip is stored as cab_airport_from_city.
        assertEquals("cab_airport_from_city", ride.get("booking_type"));
        assertEquals(AIRPORT, ride.get("to_location"));
        assertEquals("cash", ride.get("payment_mode"));
        // The fare the screen showed must match the server's final_cost_withtax.
        assertTrue(selected.endsWith((String) ride.get("final_cost_withtax")));
    }

    @Test
    public void clearingTheSearchShowsOnlyTheStoredAddressCards() throws Exception {
        signedIn("9000000707", "home_address", HOME);
        RAPreferenceManager.putString("address", HOME, app());
        BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
        booking.findViewById(R.id.src_loc).performClick();
        AirportAddressMap map = Robolectric.buildActivity(AirportAddressMap.class, nextStarted(booking)).setup().get();
        EditText search = map.findViewById(R.id.choose_loc_txt);
        // Text typed and then cleared must bring back the stored address cards.
        search.setText("Lake");
        search.setText("");
        // The text watchers' updates are posted to the main looper, so it is drained before the
        // cards are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.card1Address).getVisibility());
        // no work address is stored, so its card stays hidden and cannot hand back a blank pickup
        assertEquals(View.GONE, map.findViewById(R.id.card2Address).getVisibility());
    }

    @Test
    public void bookACityCabFromTheHomeCityTile() throws Exception {
        String[] seeded = seed("9000000702");
        // A dash_post of "22" opens MainActivity on the dashboard that has the city2city tile.
        MainActivity main = main("dash_post", "22");
        // Idles the looper so the dashboard has finished setting up before the tile is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.city2city_lyt).performClick();
        Intent toBooking = nextStarted(main);
        assertEquals(BookCabsPointP.class.getName(), toBooking.getComponent().getClassName());
        BookCabsPointP booking = Robolectric.buildActivity(BookCabsPointP.class, toBooking).setup().get();
        pickAddress(booking, R.id.src_loc, R.id.card1Address);
        // card2Address is the work address, so a home-to-work trip is stored as cab_p2p.
        pickAddress(booking, R.id.dest_loc, R.id.card2Address);
        searchCabs(booking);
        booking.findViewById(R.id.pay_online).performClick();
        booking.findViewById(R.id.btm_submit).performClick();
        Intent next = nextStarted(booking);
        assertEquals(TaxiRideDetails.class.getName(), next.getComponent().getClassName());
        Map<String, Object> ride = bookings(seeded[0]).get(0);
        assertEquals("cab_p2p", ride.get("booking_type"));
        assertEquals(WORK, ride.get("to_location"));
        // The payment mode is stored as "pay online" for pay_online and "cash" for pay_cash.
        assertEquals("pay online", ride.get("payment_mode"));
    }

    @Test
    public void theAirportScreenListsTheServersAirports() throws Exception {
        seed("9000000703");
        // A book_cab_button of "bookcab_airport" makes MainActivity start AllBookCabs right away.
        MainActivity main = main("dash_post", "25", "book_cab_button", "bookcab_airport");
        Intent toAirport = nextStarted(main);
        assertEquals(AllBookCabs.class.getName(), toAirport.getComponent().getClassName());
        AllBookCabs airport = Robolectric.buildActivity(AllBookCabs.class, toAirport).setup().get();
        Spinner airports = airport.findViewById(R.id.airport_spinner);
        // The spinner fills once the server answers; item 1 is expected to be the seeded airport,
        // after the spinner's first entry.
        waitFor("the airports", () -> airports.getAdapter().getCount() > 1);
        assertEquals(AIRPORT, airports.getAdapter().getItem(1).toString());

        // the rest of this screen's flow needs Google's geocoding and map (its camera gives the pickup's city)
    }

    /** Opens ApplyCoupon from the booking screen, types a code and hands it back. */
    public static void typeCoupon(Activity booking, String code) throws Exception {
        booking.findViewById(R.id.apply_coupon).performClick();
        Intent toCoupons = nextStarted(booking);
        // ApplyCoupon is built with Robolectric from the intent the booking screen started, so it
        // sees the same extras.
        ApplyCoupon coupons = Robolectric.buildActivity(ApplyCoupon.class, toCoupons).setup().get();
        ((EditText) coupons.findViewById(R.id.coupon_feed)).setText(code);
        coupons.findViewById(R.id.apply_code).performClick();
        // The coupon screen's result is delivered by hand, just as pickAddress does for the map.
        shadowOf(booking).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void rideCoinsPayUpToTheirBalanceAndAreSpentByTheBooking() throws Exception {
        String userId = seed("9000000704")[0];
        // The user gets a balance of 50 RideCoins, which is less than the 10 % the fare would
        // allow.
        WalletArea.seed(SERVER, "rewards", "user_id", userId, "user_points", "50", "txn_type", "4");
        BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
        pickAddress(booking, R.id.src_loc, R.id.card1Address);
        pickAddress(booking, R.id.dest_loc, R.id.card3Address);
        searchCabs(booking);
        CheckBox coins = booking.findViewById(R.id.rewards_check);
        TextView selected = booking.findViewById(R.id.selected_cab_txt);
        // Sedan: 700 for up to 30 km; 10 % is 70, capped at the 50 RideCoins; 5 % tax on 650
        waitFor("the RideCoins", () -> coins.isChecked() && selected.getText().toString().endsWith("683"));

        booking.findViewById(R.id.pay_online).performClick();
        booking.findViewById(R.id.btm_submit).performClick();
        assertEquals(TaxiRideDetails.class.getName(), nextStarted(booking).getComponent().getClassName());
        Map<String, Object> ride = bookings(userId).get(0);
        // The booking stores the 50 coins spent.
        assertEquals("50", ride.get("reward_points"));
        assertEquals("683", ride.get("final_cost_withtax"));
        // After the booking, the server's reward query for the user answers with code "252".
        assertEquals("252", SERVER.call("/services/user/getrewardpercent", "user_id", userId).get("code"));
    }

    @Test
    public void theServerChecksCouponsAndAValidOneReplacesTheRideCoins() throws Exception {
        String userId = seed("9000000705")[0];
        WalletArea.seed(SERVER, "rewards", "user_id", userId, "user_points", "50", "txn_type", "4");
        // A flat 100 coupon, valid for city and airport rides only, is stored with a far expiry
        // date.
        CabBookingArea.add(SERVER, "cabcoupon", "coupon_id", "31", "coupon_code", "FLAT100", "coupon_value", "100", "coupon_value_type", "1",
                "coupon_max_value", "100", "expire_date", "2099-12-31", "description", "Rs 100 off a city or airport ride",
                "applicable_for_booking_type", "cab_airport,cab_p2p");
        BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
        pickAddress(booking, R.id.src_loc, R.id.card1Address);
        pickAddress(booking, R.id.dest_loc, R.id.card3Address);
        searchCabs(booking);
        CheckBox coins = booking.findViewById(R.id.rewards_check);
        TextView status = booking.findViewById(R.id.coupon_status), selected = booking.findViewById(R.id.selected_cab_txt);
        // RideCoins are applied first, so the coupon is checked against a screen that already uses
        // them.
        waitFor("the RideCoins", coins::isChecked);

        typeCoupon(booking, "NOSUCH");
        waitFor("the coupon's refusal", () -> "NOSUCH is not a valid coupon.".equals(toast()));
        // A refused code leaves the RideCoins applied.
        assertTrue(coins.isChecked());

        typeCoupon(booking, "FLAT100");
        waitFor("the coupon", () -> status.getText().toString().equals("FLAT100 Applied"));
        // A valid coupon unchecks the RideCoins, so the two are not combined.
        assertFalse(coins.isChecked());
        // 700 - 100, 5 % tax
        waitFor("the discounted fare", () -> selected.getText().toString().endsWith("630"));
        booking.findViewById(R.id.pay_cash).performClick();
        booking.findViewById(R.id.btm_submit).performClick();
        nextStarted(booking);
        Map<String, Object> ride = bookings(userId).get(0);
        assertEquals("FLAT100", ride.get("coupon_code"));
        assertEquals("100", ride.get("coupon_discount"));
        // The same coupon checked again after the booking answers with code "16182".
        assertEquals("16182", SERVER.call("/services/taxiride/checkcouponavailable", "coupon_code", "FLAT100",
                "booking_type", "cab_airport", "user_id", userId).get("code"));
    }

    @Test
    public void aSearchStopsWhereTheServerSaysTheTripIsOutOfRange() throws Exception {
        seed("9000000706");
        BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
        // The source is in the city; the drop is picked from the recent list because no card holds
        // MYSORE.
        pickAddress(booking, R.id.src_loc, R.id.card1Address);
        // Mysore is served by the city but lies outside its limits
        pickRecent(booking, R.id.dest_loc, MYSORE);
        // Submitting searches; the server's range check stops it with a toast before any cab list
        // is set.
        booking.findViewById(R.id.btm_submit).performClick();
        waitFor("the range check", () -> "Sorry, the drop location is outside the city limits.".equals(toast()));
        // No adapter means the cab list was never filled.
        assertNull(((RecyclerView) booking.findViewById(R.id.cab_list)).getAdapter());
    }

    @Test
    public void aSecondBookingAtTheSameTimeIsRefused() throws Exception {
        String userId = seed("9000000707")[0];
        // The same home-to-work trip is booked twice in a row for the same pickup time, tomorrow
        // at 10:00.
        for (int i = 0; i < 2; i++) {
            BookCabsPointP booking = open(BookCabsPointP.class, "Cabs_clicked", "p2p");
            pickAddress(booking, R.id.src_loc, R.id.card1Address);
            pickAddress(booking, R.id.dest_loc, R.id.card2Address);
            searchCabs(booking);
            booking.findViewById(R.id.pay_cash).performClick();
            booking.findViewById(R.id.btm_submit).performClick();
            if (i == 0) {
                nextStarted(booking);
            } else {
                // The refusal re-enables the submit button and shows a dialog, so both are awaited
                // before the dialog's text is read.
                waitFor("the refusal", () -> booking.findViewById(R.id.btm_submit).isEnabled() && ShadowDialog.getLatestDialog() != null);
                TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
                assertTrue(text.getText().toString().startsWith("You already have a confirmed booking at the same time."));
            }
        }
        // Only the first booking is stored.
        assertEquals(1, bookings(userId).size());
    }
}
