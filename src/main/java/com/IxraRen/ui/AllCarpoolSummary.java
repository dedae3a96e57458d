/*
 * Shows either a group's carpool page or an open ride-creation page, chosen by the summary_key
 * argument. onCreateView reads the arguments and wires the views. When online, it requests the
 * group details (in group mode with an id only) and the list of current rides, which ParseRides
 * reads off the main thread and draws as rows. The route button runs pickRoute, which checks the
 * entries in order, may first fetch the user's vehicles and then return to itself, and finally
 * starts PathGoogleMapActivity with the ride's extras. All requests go through one Volley queue,
 * which onDestroy stops.
 */
package com.IxraRen.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.OfficeDetailBean;
import com.IxraRen.Model.OfficeDetailDatum;
import com.IxraRen.Model.Pool_Beans;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.Model.VehiclesData;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.quickview.PathGoogleMapActivity;
import com.IxraRen.view.Config;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * A group's carpool dashboard (summary_key "group": the group, its members and its rides) or the
 * "Create Pool" page (summary_key "create_ride": rides open to anyone). Both create a ride by
 * picking its route in PathGoogleMapActivity.
 */
public class AllCarpoolSummary extends MethodUtility_AppFragment {
    private View rootView;
    private RequestQueue mQueue;
    /**
     * mWorkLat and mWorkLng are set only by the group details reply; until then they are null.
     */
    private String mSummaryKey, mGroupName, mGroupUrl, mOfficeLoc, mRouteKey, mRideTypeArg, mWorkLat, mWorkLng;
    /**
     * Whether a vehicles reply has come; pickRoute asks for vehicles only while it is false.
     */
    private boolean mVehiclesKnown;
    private LinearLayout mForm, mRides;
    private ProgressBar mProgress;
    private TextView mNoRides, mTxtDate;
    private EditText mFrom, mTo, mCost, mComment;
    private RadioButton mOffer;
    /**
     * Null until a future date and time is picked; pickRoute refuses to go on without it.
     */
    private Calendar mRideTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carpool_summary, container, false);
        // One queue per fragment instance, kept when the view is recreated and stopped in
        // onDestroy.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity());
        }
        // "" when no user id is stored, since RAPreferenceManager never returns null.
        mUserId = RAPreferenceManager.getString("user_id", getActivity());

        Bundle args = getArguments();
        if (args != null) {
            mSummaryKey = args.getString("summary_key");
            mGroupId = args.getString("groupid");
            mGroupName = args.getString("groupname");
            mGroupUrl = args.getString("GroupUrl");
            mGroupCategory = args.getString("group_category");
            mOfficeLoc = args.getString("officeloc");
            mRouteKey = args.getString("Route_Key");
            mRideTypeArg = args.getString("ride_type");
        }
        // The default landing passes no group: it is the one stored at launch.
        if ("group".equals(mSummaryKey) && (mGroupId == null || mGroupId.equals(""))) {
            // Only in group mode; a stored value of "" leaves the group id empty, so no group
            // details are requested.
            mGroupId = RAPreferenceManager.getString(Config.KEY_GROUP_ID, getActivity());
        }
        boolean group = "group".equals(mSummaryKey);

        mForm = (LinearLayout) rootView.findViewById(R.id.cs_form);
        mRides = (LinearLayout) rootView.findViewById(R.id.cs_rides);
        mProgress = (ProgressBar) rootView.findViewById(R.id.cs_progress);
        mNoRides = (TextView) rootView.findViewById(R.id.cs_no_rides);
        mTxtDate = (TextView) rootView.findViewById(R.id.cs_date);
        mFrom = (EditText) rootView.findViewById(R.id.cs_from);
        mTo = (EditText) rootView.findViewById(R.id.cs_to);
        mCost = (EditText) rootView.findViewById(R.id.cs_cost);
        mComment = (EditText) rootView.findViewById(R.id.cs_comment);
        mOffer = (RadioButton) rootView.findViewById(R.id.cs_offer);

        // From defaults to the stored address, or to "" if there is none; To is filled only when
        // officeloc was passed, or later from the group details.
        mFrom.setText(RAPreferenceManager.getString(Config.KEY_ADDRESS, getActivity()));
        if (mOfficeLoc != null) {
            mTo.setText(mOfficeLoc);
        }
        // Any other ride_type, including none, leaves the radio state from the layout.
        if ("N".equalsIgnoreCase(mRideTypeArg)) {
            ((RadioButton) rootView.findViewById(R.id.cs_need)).setChecked(true);
        }
        // In group mode the form starts hidden, and cs_create toggles it.
        mForm.setVisibility(group ? View.GONE : View.VISIBLE);

        if (group) {
            rootView.findViewById(R.id.cs_group_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.cs_group_name)).setText(mGroupName);
            if (mGroupUrl != null && !mGroupUrl.equals("")) {
                Glide.with(this).load(mGroupUrl).into((ImageView) rootView.findViewById(R.id.cs_group_logo));
            }
            rootView.findViewById(R.id.cs_members).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GroupMemberList.class);
                    intent.putExtra("groupid", mGroupId);
                    startActivity(intent);
                }
            });
            rootView.findViewById(R.id.cs_group_rides).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group's rides list, as WorkplaceDetail's "show rides" opens it.
                    Intent i = new Intent(getActivity(), AllAnywhere_ListView.class);
                    i.putExtra("groupname", mGroupName);
                    i.putExtra("officeloc", mOfficeLoc);
                    // Null if clicked before the group details reply has arrived.
                    i.putExtra("mWork_Lat", mWorkLat);
                    i.putExtra("mWork_Lng", mWorkLng);
                    i.putExtra("insurance_status", mInsuranceStatus);
                    i.putExtra("Group_ID", mGroupId);
                    i.putExtra("group_category", mGroupCategory);
                    i.putExtra("Workplace_Key", "details");
                    startActivity(i);
                }
            });
        }
        rootView.findViewById(R.id.cs_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mForm.setVisibility(mForm.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mOffer.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                mCost.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        // Needed once here, because the listener fires only on later changes.
        mCost.setVisibility(mOffer.isChecked() ? View.VISIBLE : View.GONE);
        mTxtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDateTime();
            }
        });
        rootView.findViewById(R.id.cs_pick_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRoute();
            }
        });

        cd1 = new ConnectionDetector(getActivity());
        // Without a connection nothing is requested, and the rides list keeps its layout state.
        if (!cd1.isConnectingToInternet()) {
            alertInternet();
        } else {
            // Group details need a non-empty id; the rides search runs in both modes.
            if (group && mGroupId != null && !mGroupId.equals("")) {
                getGroupDetail();
            }
            getRides();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    private void pickDateTime() {
        // One Calendar is shared by both dialogs: the date dialog sets the day, month and year,
        // and the time dialog then sets the hour and minute, while the seconds stay those of this
        // moment.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                // The false argument shows a 12-hour clock, matching the hh:mm a format used for
                // the display and for the ride.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // A rejected time leaves mRideTime and the date text as they were. Picking
                        // the current minute is usually rejected too: the seconds kept from when
                        // the picker opened are then earlier than now.
                        if (calendar.before(Calendar.getInstance())) {
                            showToastErrorMessage("Sorry, you cannot create a ride in the past", 0);
                            return;
                        }
                        // Keeps this Calendar itself; each pickDateTime makes a fresh one, so
                        // later dialogs do not change it.
                        mRideTime = calendar;
                        mTxtDate.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today can't be picked, and today stays selectable.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePicker.show();
    }

    /**
     * Hands the ride to PathGoogleMapActivity, which creates it on the route the user picks:
     * anywhere (mRideKey, URL_CREATERIDE_NEW), on a route group (mRouteKey, URL_ROUTE_RIDE_CREATE)
     * or in a group (URL_CREATE_OFFICE_RIDE_NEW).
     */
    private void pickRoute() {
        String from = mFrom.getText().toString().trim();
        String to = mTo.getText().toString().trim();
        boolean offer = mOffer.isChecked();
        // The checks run in this order, and the first one that fails shows its message and stops:
        // both places, a date and time, the vehicle lookup, a vehicle, then the connection.
        if (from.equals("") || to.equals("")) {
            showToastErrorMessage(getString(R.string.noSource), 0);
            return;
        }
        if (mRideTime == null) {
            showToastErrorMessage("Please select the date and time of the ride", 0);
            return;
        }
        // On the first offer this asks for the vehicles and returns. getVehicles calls pickRoute
        // again after the reply, when mVehiclesKnown is true, so this branch is not taken twice
        // for one reply.
        if (offer && !mVehiclesKnown) {
            getVehicles();
            return;
        }
        // Reached after a reply with no readable vehicle.
        if (offer && mVehRegNo == null) {
            showToastErrorMessage(getString(R.string.novehicle), 0);
            return;
        }
        cd1 = new ConnectionDetector(getActivity());
        if (!cd1.isConnectingToInternet()) {
            alertInternet();
            return;
        }
        // Locale.ENGLISH keeps the month names and AM/PM in English whatever the device language;
        // the same mRideTime gives both date extras.
        String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(mRideTime.getTime());
        String time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(mRideTime.getTime());
        Intent intent = new Intent(getActivity(), PathGoogleMapActivity.class);
        intent.putExtra("SLoc", from);
        intent.putExtra("DLoc", to);
        intent.putExtra("StartFinalDate", date);
        intent.putExtra("SelectedFinalDate", date);
        intent.putExtra("StartFinalTime", time);
        intent.putExtra("ReturnFinalTime", "");
        intent.putExtra("mReturnOn", "0");
        intent.putExtra("pooltype", "A");
        intent.putExtra("ridetype", offer ? "O" : "N");
        intent.putExtra("Comment", mComment.getText().toString().trim());
        if (offer) {
            // Example: a capacity of "5" is sent as "4" seats. A capacity that is not a number is
            // sent unchanged.
            String seats = mVehCapacity;
            try {
                // One seat of the vehicle is the driver's.
                seats = String.valueOf(Integer.parseInt(seats) - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("vehregno", mVehRegNo);
            intent.putExtra("veh_capacity", seats);
            intent.putExtra("CostFinalValue", mCost.getText().toString().trim());
            intent.putExtra("cost", "PK");
        }
        if (!"group".equals(mSummaryKey)) {
            // Outside group mode only this marker extra is added, and the group extras below are
            // left out.
            intent.putExtra("mRideKey", "mRideKey");
        } else {
            if (mRouteKey != null && !mRouteKey.equals("")) {
                intent.putExtra("mRouteKey", mRouteKey);
            }
            intent.putExtra("pool_scope", mGroupId);
            intent.putExtra("mGroupCategory", mGroupCategory);
            // Makes PathGoogleMapActivity send the ends as entered (it flips them the other way
            // for category 6).
            intent.putExtra("mFlipKey", "6".equals(mGroupCategory) ? 0 : 3);
        }
        startActivity(intent);
    }

    private void post(String url, Response.Listener<String> listener, final Map<String, String> params) {
        // Every request here ends in the same error handling: the progress bar is hidden, even for
        // requests that never showed it, and the server alert appears.
        Utils.postForm(mQueue, this, url, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.setVisibility(View.GONE);
                alertServer();
            }
        });
    }

    /**
     * As JoinMap: the user's vehicles (URL_ALL_VEHICLE), the first or the default one; no data
     * when there is none. The route is then picked.
     */
    private void getVehicles() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        post(urlUserVehicle, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Set before parsing, so an unreadable reply still counts as known, and the next
                // pickRoute goes on to the no-vehicle check.
                mVehiclesKnown = true;
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    for (MultipleRow vehicle : mapper.readValue(response, VehiclesData.class).getData()) {
                        // The first vehicle is taken, then each one with is-default "1" replaces
                        // it: for A, B (default), C the choice is B, and with two defaults the
                        // last one wins.
                        if (mVehRegNo == null || "1".equalsIgnoreCase(vehicle.getIsDefault())) {
                            mVehRegNo = vehicle.getRegNo();
                            mVehCapacity = vehicle.getCapacity();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Continues the flow the route button started, whether or not parsing succeeded.
                pickRoute();
            }
        }, params);
    }

    /**
     * As WorkplaceDetail: user_id, group_id and group_key to SURL_GROUPRIDEDETAILS.
     */
    private void getGroupDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        params.put("group_id", mGroupId);
        params.put("group_key", mGroupId);
        post(mSUrlGROUPDetails, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // A failure in reading the reply happens before any field is changed, and it
                    // is only printed.
                    OfficeDetailDatum group = mapper.readValue(response, OfficeDetailBean.class).getData().getGroup();
                    mGroupName = group.getGroupName();
                    mWorkLat = group.getSrcLat();
                    mWorkLng = group.getSrcLng();
                    // Values passed as arguments win: the reply fills the category only when it is
                    // null, and the office location only when it is null or "".
                    if (mGroupCategory == null) {
                        mGroupCategory = group.getGroupCategory();
                    }
                    if (mOfficeLoc == null || mOfficeLoc.equals("")) {
                        mOfficeLoc = group.getSrcLocation();
                        // Also replaces whatever the user has already typed in To.
                        mTo.setText(mOfficeLoc);
                    }
                    ((TextView) rootView.findViewById(R.id.cs_group_name)).setText(mGroupName);
                    ((TextView) rootView.findViewById(R.id.cs_group_info)).setText(group.getGroupTotalMembers() + " member(s)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * The search AllAnywhere_ListView makes: rides from now on, in the group when there is one.
     */
    private void getRides() {
        mProgress.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        String gender = RAPreferenceManager.getString("gender", getActivity());
        params.put("user_id", mUserId);
        params.put("search_type", "A");
        // Gender "F" gives "AF" and "M" gives "AM" (in either case); anything else, including no
        // stored gender, gives "A".
        params.put("pool_type", "F".equalsIgnoreCase(gender) ? "AF" : "M".equalsIgnoreCase(gender) ? "AM" : "A");
        params.put("ride_type", "");
        // The date and time are taken now, so the search starts from this moment.
        params.put("pool_start_date", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        params.put("pool_start_time", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        params.put("source", "");
        // No place filter is sent: the place names are empty and the coordinates are "0".
        params.put("from_lat", "0");
        params.put("from_lon", "0");
        params.put("destination", "");
        params.put("to_lat", "0");
        params.put("to_lon", "0");
        params.put("time_range", "");
        if ("group".equals(mSummaryKey) && mGroupId != null && !mGroupId.equals("")) {
            // Only group mode with a non-empty group id adds pool_scope.
            params.put("pool_scope", mGroupId);
        }
        post(SearchPool, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing runs on the thread pool, off the main thread, and onPostExecute draws
                // the rows.
                new ParseRides().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
            }
        }, params);
    }

    /**
     * A Jackson parse of the search reply into Pool_Beans, with JSON arrays read as Java arrays
     * and unknown fields ignored.
     */
    private class ParseRides extends AsyncTask<String, String, Pool_Beans> {
        @Override
        protected Pool_Beans doInBackground(String... params) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                return mapper.readValue(params[0], Pool_Beans.class);
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable reply becomes null and is shown as the no-rides message.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Pool_Beans rides) {
            // The fragment may be detached by the time parsing ends, and the views are then left
            // alone.
            if (getActivity() == null) {
                return;
            }
            mProgress.setVisibility(View.GONE);
            // Cleared first, so each result replaces the earlier rows instead of adding to them.
            mRides.removeAllViews();
            if (rides == null || rides.getData() == null || rides.getData().size() == 0) {
                mNoRides.setVisibility(View.VISIBLE);
                return;
            }
            mNoRides.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (final Pool_Datum ride : rides.getData()) {
                View row = inflater.inflate(R.layout.carpool_summary_item, mRides, false);
                ((TextView) row.findViewById(R.id.cs_item_route)).setText(ride.getFromLocation() + "  \u2192  " + ride.getToLocation());
                ((TextView) row.findViewById(R.id.cs_item_time)).setText(ride.getPoolStartDate() + ", " + ride.getPoolStartTime());
                // Example: an offer with 3 seats left and no vehicle model reads "Offers 3
                // seat(s)"; when there is a model, it is added after a comma.
                String info = "N".equalsIgnoreCase(ride.getRideType()) ? "Needs a ride"
                        : "Offers " + ride.getSeatLeft() + " seat(s)" + (ride.getVehicleModel() != null ? ", " + ride.getVehicleModel() : "");
                ((TextView) row.findViewById(R.id.cs_item_info)).setText(info);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), RideDetail.class);
                        intent.putExtra("poolid", ride.getPoolId());
                        // The group id goes with the ride only in group mode; otherwise the extra
                        // is null.
                        intent.putExtra("groupid", "group".equals(mSummaryKey) ? mGroupId : null);
                        startActivity(intent);
                    }
                });
                mRides.addView(row);
            }
        }
    }
}
