package com.IxraRen.ui;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.Adapter.SpinAdapter;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.AllAirportDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllBookCabs extends MethodUtility
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener
{

    private TextView mcurrent_date_time;

    private boolean isSpinnerValueEntered = false;
    List<AllAirportDatum> dropupCities;
    List<AllAirportDatum> pickupCities;
    private String mPaymentMode = "";
    private String mBookingType = "";
    private int atInitial = 1;
    private String mBookingTime = "2";
    private String mBookingDays = "60";
    private String mDateTime;
    private String nPolyline = "";
    private String nDistace = "";
    private String pDistace = "";
    private String aDistace = "";
    private GoogleMap googleMap;
    private SpinnerAdapter spinnerAdapter;

    private String mdest_loc_airport;
    private Spinner mairportSpinner;
    private Spinner mairportSpinner2;
    private boolean isPickupAirport;
    private int mAirportSelectedIndex;
    private boolean isFliped;
    private String mSource;
    private String mDestination;
    private RequestQueue mQueue;
    private String mCurrentDateTime;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mDateFormat2;
    private String mPickUpCityId = "";
    private String mDropCityId = "";
    private String settempTime;
    private DateAndTimePicker mDateTimePicker;
    private DateFormat mTimeFormat;
    private DateAndTimePicker mGoingTime_Picker;
    Marker A1Marker;
    Marker B1Marker;
    Marker B2Marker;
    Marker AMarker;
    Marker BMarker;

    /*This function is Reverse Call for Pickup Airport*/
    private void callReverseFlip() {

        if (pickupCities != null && !pickupCities.isEmpty()) {
            spinnerAdapter = new SpinAdapter(this, pickupCities);
            mairportSpinner2.setAdapter((SpinAdapter) spinnerAdapter);
        }

        isPickupAirport = true;

        // The stored index is restored only when it is above 0. The new adapter therefore starts
        // on its first row otherwise.
        if (mAirportSelectedIndex > 0) {
            mairportSpinner2.setSelection(mAirportSelectedIndex);
        }
        mairportSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("mSignupApiCall","onNothingSelected");
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is treated as "nothing chosen". It clears the chosen airport and
                // index instead of moving markers.
                if (position > 0) {
                    // Cached route data is cleared on every real selection, so a polyline or
                    // distance from the previous pair is not reused.
                    nPolyline = "";
                    aDistace = "";
                    nDistace = "";
                    pDistace = "";
                    // Reselecting the current index skips the rebuild. mAirportSelectedIndex is
                    // shared with the drop spinner, so the same position in the other list is also
                    // skipped.
                    if (mAirportSelectedIndex != position) {
                        isSpinnerValueEntered = true;
                        mAirportSelectedIndex = position;
                        mFromLat = Double.parseDouble(pickupCities.get(position).getLat());
                        mFromLon = Double.parseDouble(pickupCities.get(position).getLongitude());
                        mdest_loc_airport = pickupCities.get(position).getValue();
                        mSource = mdest_loc_airport;
                        String str_source;

                        // Names over 20 characters are shortened for the info window. For example,
                        // a 25-character name becomes its first 20 characters plus "...", which is
                        // 23 in total.
                        if (mSource.length() > 20) {
                            str_source = mSource.substring(0, 20);
                            str_source = str_source + "...";
                        } else {
                            str_source = mSource;
                        }

                        mPickUpCityId = pickupCities.get(position).getCity_id();
                        // All five markers are removed before A1Marker and B1Marker are re-added.
                        // Afterwards only those two exist on the map.
                        Marker[] markers = {AMarker, A1Marker,BMarker,B1Marker,B2Marker};



                        for (Marker marker :markers) {
                            if(null != marker){
                                marker.remove();
                            }}



                        // A zero latitude or longitude counts as "not yet set", so the drop marker
                        // is drawn only once both drop coordinates are non-zero.
                        if (mToLat != 0 && mToLon != 0) {

                            googleMap.setInfoWindowAdapter(null);
                            String str_dest = msrc_loc.getText().toString();
                            if (mDestination.length() > 20) {
                                str_dest = mDestination.substring(0, 20);
                                str_dest = str_dest + "...";
                            } else {
                                str_dest = mDestination;
                            }

                            LatLng latLng = new LatLng(mToLat, mToLon);
                            B1Marker = googleMap.addMarker(new MarkerOptions().position(latLng).title("Drop").snippet(str_source)
                                    .icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.end_loc_marker)));



                        }

                        googleMap.setInfoWindowAdapter(null);


                        LatLng srcLocation = new LatLng(mFromLat, mFromLon);


                        Log.d("mDestination","selected airport : SRC "+mSource);
                        A1Marker=googleMap.addMarker(new MarkerOptions().position(srcLocation).title("Pick_up").snippet(str_source)
                                .icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.location_end)));
                        // The pickup marker's info window is opened and the camera zooms to level
                        // 17 on it, since pickup is the field just changed.
                        A1Marker.showInfoWindow();

                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(srcLocation, 17.0f));

                        isFliped = false;

                    }

                } else {
                    mdest_loc_airport = "";
                    mAirportSelectedIndex = 0;
                }

                Log.d("mFlip","mSource: callReverseFlip "+mSource);
                Log.d("mFlip","mDestination:callReverseFlip "+mDestination);
                Log.d("mFlip","mIsAirportSrc: callReverseFlip latlon "+mFromLat+","+mFromLon+"||"+mToLat+","+mToLon);


            }
        });

    }

    /**
     * This mirrors callReverseFlip for the drop side. It fills mairportSpinner from dropupCities
     * and sets mToLat/mToLon, mDestination and mDropCityId.
     */
    private void callReverseFlip2() {
        if (dropupCities != null&& !dropupCities.isEmpty()) {
            spinnerAdapter = new SpinAdapter(this, dropupCities);
            mairportSpinner.setAdapter((SpinAdapter) spinnerAdapter);
        }

        isPickupAirport = false;

        if (mAirportSelectedIndex > 0) {
            mairportSpinner.setSelection(mAirportSelectedIndex);
        }
        mairportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("mSignupApiCall","onNothingSelected");

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Log.d("airportSpinner2","2569");


                if (position > 0) {
                    if (mAirportSelectedIndex != position) {
                        isSpinnerValueEntered = true;
                        mAirportSelectedIndex = position;
                        mToLat = Double.parseDouble(dropupCities.get(position).getLat());
                        mToLon = Double.parseDouble(dropupCities.get(position).getLongitude());
                        mdest_loc_airport = dropupCities.get(position).getValue();
                        mDestination = mdest_loc_airport;
                        String str_dest;
                        if (mDestination.length() > 20) {
                            str_dest = mDestination.substring(0, 20);
                            str_dest = str_dest + "...";
                        } else {
                            str_dest = mDestination;
                        }

                        mDropCityId = dropupCities.get(position).getCity_id();
                        Log.d("mDestination","selected airport : 2 "+mDestination);
                        // All five markers are removed here as well, before the pickup and drop
                        // markers are redrawn.
                        Marker[] markers = {BMarker, B1Marker,B2Marker,AMarker,A1Marker};




                        for (Marker marker :markers) {
                            if(null != marker){
                                marker.remove();
                            }}



                        // The pickup marker is redrawn only when both pickup coordinates are
                        // non-zero.
                        if (mFromLat != 0 && mFromLon != 0) {

                            googleMap.setInfoWindowAdapter(null);
                            LatLng location = new LatLng(mFromLat, mFromLon);
                            String str_source = msrc_loc.getText().toString();
                            if (str_source.length() > 20) {
                                str_source = str_source.substring(0, 20);
                                str_source = str_source + "...";
                            } else {
                                str_source = mDestination;
                            }
                            A1Marker=googleMap.addMarker(new MarkerOptions().position(location).title("Pick").snippet(str_source).
                                    icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.location_end)));

                        }


                        if (mToLat != 0 && mToLon != 0) {

                            googleMap.setInfoWindowAdapter(null);
                            Log.d("MapDebug", "Marker Title: 'Drop'");
                            Log.d("MapDebug", "Marker Snippet: '" + mDestination + "'");
                            LatLng latLng = new LatLng(mToLat, mToLon);
                            B1Marker = googleMap.addMarker(new MarkerOptions().position(latLng).title("Drop").snippet(str_dest)
                                    .icon(bitmapDescriptorFromVector(AllBookCabs.this, R.drawable.end_loc_marker)));
                            // The drop marker's info window is opened and the camera centers on
                            // the drop point, since drop is the field just changed.
                            B1Marker.showInfoWindow();

                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f));
                        }


                        // atInitial is set to 0 once a drop airport has been chosen.
                        atInitial = 0;

                        isFliped = false;


                    }

                    // Unlike the pickup listener, route data here is cleared even when the same
                    // index is reselected.
                    nPolyline = "";
                    aDistace = "";
                    nDistace = "";
                    pDistace = "";

                } else {
                    mdest_loc_airport = "";
                    mAirportSelectedIndex = 0;
                }

                Log.d("mFlip","mSource: callReverseFlip2 "+mSource);
                Log.d("mFlip","mDestination:callReverseFlip2 "+mDestination);
                Log.d("mFlip","mIsAirportSrc: callReverseFlip2 latlon "+mFromLat+","+mFromLon+"||"+mToLat+","+mToLon);


            }
        });
    }
    // Notifies the CC team about a new booking
    private void callNotifyCCTeam() {
        Log.d("bookingSteps", "step: callNotifyCCTeam()");
        StringRequest req = new StringRequest(Request.Method.POST, CHTTPAddress.URL_NOTIFY_CC, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // A message is logged when present. Otherwise a toast is shown, and any
                    // exception from that is caught so the error callback cannot throw.
                    if (error.getMessage() != null)
                        Log.d("Error: ", error.getMessage());
                    else
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("biz_city_id", mPickUpCityId);
                params.put("first_name", RAPreferenceManager
                        .getString("f_name", getApplicationContext()));
                params.put("mobile_number", RAPreferenceManager
                        .getString("mobile", getApplicationContext()));


                Log.d("booking_type", "2133: " + mBookingType);

                // An empty or null booking type is sent as "City".
                if (mBookingType == null || mBookingType.equalsIgnoreCase("")) {
                    params.put("booking_type", "City");
                } else {
                    params.put("booking_type", mBookingType);
                }

                // date_time joins start date and start time with one space. If only the time is
                // set, only the time is sent, and if neither is set, the value is empty.
                String date = "";
                if (mStartDate != null && !mStartDate.equalsIgnoreCase("")) {
                    date = date + mStartDate + " ";
                }

                if (mStartTime != null && !mStartTime.equalsIgnoreCase("")) {
                    date = date + mStartTime;
                }


                params.put("date_time", date);
                if (mSource != null && mSource != null && !mSource.equalsIgnoreCase("")) {
                    params.put("pickup_location", mSource);

                } else {
                    params.put("pickup_location", "");
                }

                // Coordinates are sent as Java double text. Unset points go out as "0.0".
                params.put("pickup_lat", "" + mFromLat);
                params.put("pickup_lon", "" + mFromLon);
                // to_location is sent only when an airport is currently chosen, that is, when
                // mdest_loc_airport is non-empty.
                if (mdest_loc_airport != null && mdest_loc_airport != null && !mdest_loc_airport.equalsIgnoreCase("")) {
                    params.put("to_location", mDestination);
                } else {
                    params.put("to_location", "");
                }
                params.put("to_lat", "" + mToLat);
                params.put("to_lon", "" + mToLon);

                params.put("user_id", mUserId);
                params.put("payment_mode", mPaymentMode);
                // requested_from is always "1" for this screen.
                params.put("requested_from", "1");

                // The params map passes through checkParams before it is sent.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The Content-Type header matches the form-encoded body that Volley builds from
                // getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // The timeout is CHTTPAddress.RETRY_POLICY milliseconds. With a retry count of -1, Volley
        // makes no further attempt after the first failure.
        req.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity lets all of its pending requests be cancelled together through
        // the queue.
        req.setTag(this);
        mQueue.add(req);
    }
    /**
     * Computes the pickup window from the lead time in minutes (mBookingTime) and the day limit
     * (mBookingDays). With the defaults "2" and "60", the earliest and default pickup is now + 7
     * minutes, the current time reference is now + 2 minutes, and the latest date is 60 days
     * ahead.
     */
    public void resetTimer() {
        // Sets the picker range and the shown date/time from the booking lead time
        try {
            Calendar calendar = Calendar.getInstance();
            int toatalTime = Integer.parseInt(mBookingTime);

            if (mBookingTime != null && !mBookingTime.equals("")) {
                // Adds 5 minutes on top of the lead time, so the earliest selectable time sits a
                // little after mCurrentDateTime. For example, a lead of 2 gives now + 7 minutes.
                calendar.add(Calendar.MINUTE, 5 + toatalTime);
            } else {
                calendar.add(Calendar.MINUTE, 60);
            }
            Calendar currentTime1 = Calendar.getInstance();

            if (mBookingTime != null && !mBookingTime.equals("")) {
                Log.d("cabpop", "1931: " + mBookingTime);
                // mCurrentDateTime uses the lead time without the 5-minute margin, so it is always
                // 5 minutes before the picker minimum when a lead is set.
                currentTime1.add(Calendar.MINUTE, toatalTime);
            } else {
                Log.d("cabpop", "1935: " + mBookingTime);
                currentTime1.add(Calendar.MINUTE, 30);
            }

            Calendar maxTime = Calendar.getInstance();
            if (mBookingDays != null && !mBookingDays.equals("")) {
                // mBookingDays is a count of days from today. For example, "60" allows booking up
                // to 60 days ahead.
                maxTime.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mBookingDays));
            } else {
                maxTime.add(Calendar.DAY_OF_YEAR, 60);
            }

            mDateTimePicker.setMaxDate(maxTime.getTime());
            // The default and the minimum are the same instant, so the picker opens on the
            // earliest allowed time.
            mDateTimePicker.setDefaultDate(calendar.getTime());
            mDateTimePicker.setMinDate(calendar.getTime());
            mCurrentDateTime = mDateFormat.format(currentTime1.getTime()) + " " + mTimeFormat.format(currentTime1.getTime());
            // Date and time are read back from the picker after its range is set, so mDateTime
            // reflects what the picker holds. It is stored as "date,time".
            String date1 = mDateFormat.format(mDateTimePicker.getDate());
            String time = mTimeFormat.format(mDateTimePicker.getDate());
            Log.d("cabpop", "1943: " + mCurrentDateTime);
            // The label and settempTime use mDateFormat2 with " | " between date and time.
            // mDateTime instead uses mDateFormat with a comma.
            mcurrent_date_time.setText(mDateFormat2.format(calendar.getTime()) + " | " + time);
            settempTime = mDateFormat2.format(calendar.getTime()) + " | " + time;
            mDateTime = date1 + "," + time;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
    /**
     * This is the return-trip variant of resetTimer and drives mGoingTime_Picker. When no lead
     * time is set, both the minimum and the current time reference fall back to now + 60 minutes.
     */
    public void resetTimerRound() {
        // Sets the return picker range and the shown date/time from the booking lead time
        try {
            Calendar calendar = Calendar.getInstance();

            // Here the lead time is trimmed before the empty check, so a value of spaces only
            // takes the 60-minute fallback.
            if (mBookingTime != null && !mBookingTime.trim().equals("")) {
                calendar.add(Calendar.MINUTE, 5 + (Integer.parseInt(mBookingTime)));
            } else {
                calendar.add(Calendar.MINUTE, 60);
            }
            Calendar currentTime1 = Calendar.getInstance();

            if (mBookingTime != null && !mBookingTime.equals("")) {
                currentTime1.add(Calendar.MINUTE, Integer.parseInt(mBookingTime));
            } else {
                currentTime1.add(Calendar.MINUTE, 60);
            }

            Calendar maxTime = Calendar.getInstance();
            if (mBookingDays != null && !mBookingDays.equals("")) {
                maxTime.add(Calendar.DAY_OF_YEAR, Integer.parseInt(mBookingDays));
            } else {
                maxTime.add(Calendar.DAY_OF_YEAR, 60);
            }

            mGoingTime_Picker.setMaxDate(maxTime.getTime());
            mGoingTime_Picker.setDefaultDate(calendar.getTime());
            mGoingTime_Picker.setMinDate(calendar.getTime());
            mCurrentDateTime = mDateFormat.format(currentTime1.getTime()) + " " + mTimeFormat.format(currentTime1.getTime());
            String date1 = mDateFormat.format(mGoingTime_Picker.getDate());
            String time = mTimeFormat.format(mGoingTime_Picker.getDate());
            Log.d("cabpop", "1965: " + mDateFormat2.format((calendar.getTime())) + " | " + time);
            mcurrent_date_time.setText(mDateFormat2.format(calendar.getTime()) + " | " + time);
            settempTime = mDateFormat2.format(calendar.getTime()) + " | " + time;
            mDateTime = date1 + "," + time;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

}
