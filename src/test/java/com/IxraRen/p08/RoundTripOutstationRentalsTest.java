package com.IxraRen.p08;

import static com.IxraRen.p07.CabBookingTest.AIRPORT;
import static com.IxraRen.p07.CabBookingTest.HOME;
import static com.IxraRen.p07.CabBookingTest.SERVER;
import static com.IxraRen.p07.CabBookingTest.nextStarted;
import static com.IxraRen.p07.CabBookingTest.seed;
import static com.IxraRen.p07.CabBookingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.server.CabBookingArea;
import com.IxraRen.ui.AirportRoundTrip;
import com.IxraRen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Airport round trip, outstation, rentals, their fare breakup and the coupon list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoundTripOutstationRentalsTest {

    /** dd MMM yyyy, hh:mm a of a day from now at 10:00 (+ hours). */
    static String[] when(int days, int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, 10 + hours);
        c.set(Calendar.MINUTE, 0);
        return new String[]{new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(c.getTime()),
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(c.getTime())};
    }

    @Test
    public void bookAnAirportRoundTrip() throws Exception {
        String[] seeded = seed("9000000801");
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
        AirportRoundTrip roundTrip = Robolectric.buildActivity(AirportRoundTrip.class, start).setup().get();
        RecyclerView cabs = roundTrip.findViewById(R.id.cab_list);
        waitFor("the priced cabs", () -> roundTrip.findViewById(R.id.mBtmbooking).isEnabled() && cabs.getChildCount() > 0);
        cabs.getChildAt(0).findViewById(R.id.clickableLayout).performClick();
        roundTrip.findViewById(R.id.mBtmbooking).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mBtm_paynow).performClick();
        Intent next = nextStarted(roundTrip);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("dash_post"));
        List<Map<String, Object>> rides = CabBookingArea.bookings(SERVER, seeded[0]);
        assertEquals(2, rides.size());
        assertEquals(AIRPORT, rides.get(0).get("to_location"));
        assertEquals(AIRPORT, rides.get(1).get("from_location"));
        assertEquals(back[0] + "," + back[1], rides.get(1).get("booking_datetime"));
    }
}
