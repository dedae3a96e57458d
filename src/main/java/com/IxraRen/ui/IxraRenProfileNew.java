/*
 * Builds the profile and settings screen for the signed-in user and keeps it in step with the
 * server. onCreateView first shows values cached in preferences: name, contact details, trusted
 * badge, addresses, vehicle and schedule. It then posts a profile request. The getUserProfile task
 * parses the reply off the UI thread and writes the fresh values back to preferences and fields,
 * and RowAdapter re-reads them when the list rebinds. Tapping a row opens another screen. Home and
 * work picks come back through onActivityResult and are saved with their own requests.
 * ONACTIVITY_FLAG tells onResume to fetch the profile again after such a screen returns.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.UserDetailsBeans;
import com.IxraRen.Model.UserDetailsData;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.IxraRen.view.GetProfileImg;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Fragment shown inside MainActivity. Several fields it uses (UrlUserProfile, mFirstName,
 * mInternet, mProgress, pDialog, mFromLat, mFromLon) and the helpers alertInternet and
 * showToastMessage are not declared here, so they come from MethodUtility_AppFragment. The
 * request, parse and adapter code below all share this instance's fields.
 */
public class IxraRenProfileNew extends MethodUtility_AppFragment {

    private static final String TAG = IxraRenProfileNew.class.getSimpleName();
    /**
     * Public static handle set to the instance whose onCreateView ran last, so any class can reach
     * the live fragment through it.
     */
    public static IxraRenProfileNew IxraRenProfileNew_Activity;
    private View v;
    private String mMobile, mEmailID;
    private ConnectionDetector cd, cd1;
    /**
     * False right after the view is built and true once a child screen has been opened or has
     * returned a result. While it is true, each onResume fetches the profile again and rebuilds
     * the adapter. Only onCreateView sets it back to false.
     */
    private boolean ONACTIVITY_FLAG;

    private String mUserId;
    private String mProfilepicStatus, mProfilepicUrl, profile_fb;
    private TextView mRating, mTrusted, mUserName, mUserMobile, mUserEmail;
    private ImageView profileimage, mTrusted_Icon, mRating_Icon;
    private View mTrusted_View;
    private String mTrustedStatus, mAvgRatings;
    private RequestQueue mQueue;
    private String mAddr;
    private UserDetailsBeans mProfileBeans;
    /**
     * Profile records from the last parsed reply; null until the first reply is parsed. Every
     * reader takes element 0 inside a try block, so a null or empty list falls through to the
     * catch and the fallback text.
     */
    private ArrayList<UserDetailsData> mUserDataList;
    private String mHomeAddress;
    private String mSavedWorkAddres;
    private String mDefaultVehRegNo, mDefaultVehType, mDefaultVehModel, mDefaultVehCapacity, mDefaultVehSeqId;
    private boolean isInternetPresent, isInternetPresent1;
    /**
     * Twelve entries whose positions, not their texts, decide how getView draws each row. Only the
     * texts at positions 1 and 2 are displayed, as the home and work fallbacks.
     */
    private ArrayList<String> mMyList;
    private String mWorkAddress;
    /**
     * Endpoint for saving the work location, passed to SaveWorkLocation from onActivityResult.
     */
    public String urlSaveWorkAddress = CHTTPAddress.URL_SAVE_WORKLOCATION;
    private RowAdapter adapter;
    /**
     * Work location text returned by the address picker (request 14). When it is non-blank it
     * outranks every saved work address in row 2.
     */
    private String mLocation;
    private RelativeLayout mUser_Info;
    private ListView mListView;
    /**
     * Home location text returned by the address picker (request 17). When it is non-empty it
     * outranks the saved home address in row 1.
     */
    private String mHomeLoc;
    /**
     * Stays an empty string in this class and is sent as the group_id extra when the work picker
     * is opened.
     */
    private String mGroupId = "";
    /**
     * Both come from the profile reply. getView overwrites validTill with its display form the
     * first time it binds row 7.
     */
    private String validTill, drivinglicnumber;
    /**
     * getView's row 4 refills these from preferences on every bind, and onActivityResult sets them
     * from the schedule screen's result.
     */
    private String mHomeTime, mWorkTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared so that the onResume that follows view creation does not start a second fetch;
        // the request started further down is the first one.
        ONACTIVITY_FLAG = false;
        v = inflater.inflate(R.layout.profilepage_new, container, false);
        // A failure here is swallowed, and mQueue then stays unset for the later add calls.
        try {
            mQueue = Volley.newRequestQueue(getActivity());
        } catch (Exception e) {
        } catch (Error e) {
        }
        IxraRenProfileNew_Activity = this;
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Settings");
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Replaces any earlier click listener on the host activity's toolbar with one that
            // does nothing.
            Toolbar toolbar = (Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cached values from earlier sessions, shown until the server reply is parsed. They are
        // also the starting inputs for the row texts in getView.
        mEmailID = RAPreferenceManager.getString("email", getActivity());
        mUserId = RAPreferenceManager.getString("user_id", getActivity());
        mMobile = RAPreferenceManager.getString("mobile", getActivity());
        mTrustedStatus = RAPreferenceManager.getString(Config.KEY_TRUSTED_STATUS, getActivity());
        mAvgRatings = RAPreferenceManager.getString(Config.KEY_AVG_RATINGS, getActivity());
        mFirstName = RAPreferenceManager.getString("f_name", getActivity());
        mHomeAddress = RAPreferenceManager.getString("address", getActivity());
        mSavedWorkAddres = RAPreferenceManager.getString("work_address", getActivity());
        profile_fb = RAPreferenceManager.getString("fb_id", getActivity());
        mDefaultVehRegNo = RAPreferenceManager.getString("default_vehregno", getActivity());
        mDefaultVehType = RAPreferenceManager.getString("default_vehicle_type", getActivity());
        mDefaultVehModel = RAPreferenceManager.getString("default_vehicle_model", getActivity());
        mDefaultVehCapacity = RAPreferenceManager.getString("default_vehicle_capacity", getActivity());
        mDefaultVehSeqId = RAPreferenceManager.getString("default_vehicle_seq_id", getActivity());
        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked once here. The click handlers check again on every tap with cd1,
        // because the state can change while the screen is open.
        isInternetPresent = cd.isConnectingToInternet();
        this.mInternet = getString(R.string.internet);

        mUser_Info = (RelativeLayout) v.findViewById(R.id.user_info);
        mListView = (ListView) v.findViewById(R.id.listview);
        mUserName = (TextView) v.findViewById(R.id.username);
        mUserMobile = (TextView) v.findViewById(R.id.usermobile);
        mUserEmail = (TextView) v.findViewById(R.id.useremail);
        profileimage = (ImageView) v.findViewById(R.id.header_image);

        mTrusted = (TextView) v.findViewById(R.id.mTrusted);
        mTrusted_Icon = (ImageView) v.findViewById(R.id.mTrusted_Icon);
        mTrusted_View = (View) v.findViewById(R.id.mTrusted_View);
        mRating = (TextView) v.findViewById(R.id.mRating);
        mRating_Icon = (ImageView) v.findViewById(R.id.mRating_Icon);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        // The dialog is only created when the device is online. Any exception from showing it is
        // caught, so the rest of the setup still runs.
        try {
            if (isInternetPresent) {
                pDialog = new ProgressDialog(getActivity());
            }
            pDialog.setCanceledOnTouchOutside(true);
            pDialog.setMessage("Fetching data...");
            pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Positions 0, 3, 5, 8 and 10 become section headings, and 1, 2, 4, 6, 7, 9 and 11 become
        // tappable rows. Inserting or removing an entry shifts every position, so the switch
        // statements in getView and in its click listener would have to change with it.
        mMyList = new ArrayList<String>();
        mMyList.add("Address seperator");
        mMyList.add("Home Address");
        mMyList.add("Select Work Location");
        mMyList.add("Schedule seperator");
        mMyList.add("");
        mMyList.add("Vehicle seperator");
        mMyList.add("");
        mMyList.add("dl");
        mMyList.add("Personal information seperator");
        mMyList.add("");
        mMyList.add("Emergency seperator");
        mMyList.add("");
        // Without a connection no request is sent, and the list shows only cached values.
        if (!isInternetPresent) {
            this.alertInternet();
        } else {
            getPersonalDetail(UrlUserProfile);
        }

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the image task run in parallel, instead
        // of queueing behind other tasks on AsyncTask's default serial executor.
        try {
            new GetProfileImg(getActivity(), profileimage,
                    null, null, "profile").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mUserName.setText(mFirstName);
            mUserMobile.setText(mMobile);
            mUserEmail.setText(mEmailID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact string "1" shows the badge, its icon and its divider. Null, "0" or any
        // other value hides all three with GONE, which also removes the space they take up.
        try {
            if (mTrustedStatus != null && mTrustedStatus.equals("1")) {
                mTrusted.setVisibility(View.VISIBLE);
                mTrusted_Icon.setVisibility(View.VISIBLE);
                mTrusted_View.setVisibility(View.VISIBLE);
            } else {
                mTrusted.setVisibility(View.GONE);
                mTrusted_Icon.setVisibility(View.GONE);
                mTrusted_View.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new RowAdapter(getActivity(), R.layout.simple_list_arrow, mMyList);
        mListView.setAdapter(adapter);

        // Taps on the header re-check connectivity. If an IxraRenPersonal screen is already
        // recorded, it is finished before a new one starts; an exception from finishing is
        // ignored.
        mUser_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    try {
                        if (IxraRenPersonal.IXRAREN_PERSONAL_ACTIVITY != null)
                            IxraRenPersonal.IXRAREN_PERSONAL_ACTIVITY.finish();
                    } catch (Exception e) {
                    }
                    Intent i = new Intent(getActivity(), IxraRenPersonal.class);
                    startActivity(i);
                }
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Releases the portrait lock that onResume sets, so other screens can rotate freely while this
     * fragment is paused.
     */
    @Override
    public void onPause() {
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onPause();
    }

    /**
     * Runs after child screens close. With the flag set, it shows the inline progress bar, not the
     * dialog, and fetches again. It then binds a new adapter, so every row re-reads preferences
     * that the child screen may have changed.
     */
    @Override
    public void onResume() {
        try {
            if (ONACTIVITY_FLAG == true) {
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    this.alertInternet();
                } else {

                    try {
                        mProgress.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getPersonalDetail(UrlUserProfile);
                }

                // New adapter over the same mMyList, so row positions stay the same.
                adapter = new RowAdapter(getActivity(), R.layout.simple_list_arrow, mMyList);
                mListView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The orientation is locked to portrait while this fragment is resumed; onPause reverses
        // this.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }

    @Override
    public void showDialogBox(String message, int screen) {
        try {
            AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle("Message");
            alertDialog.setIcon(R.drawable.info1);
            alertDialog.setMessage(message);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * List adapter that maps each fixed position in mMyList to a heading or a setting row. It
     * reads its state from the outer fragment's fields and from preferences each time a row binds.
     */
    private class RowAdapter extends BaseAdapter {
        private final ArrayList<String> data;
        private final Activity activity;
        private final int ResId;

        RowAdapter(Activity activity, int viewResourceId, ArrayList<String> CatData_list) {
            this.activity = activity;
            ResId = viewResourceId;
            data = CatData_list;
        }

        @Override
        public int getCount() {
            // Always 12 for the list built in onCreateView.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the rows have no other stable identity.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Recycled rows keep their holder in the view tag, so findViewById only runs when a
            // row is first inflated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(ResId, null);
                viewHolder = new ViewHolder();
                viewHolder.RowId = (TextView) convertView.findViewById(R.id.id_row_new);
                viewHolder.Text = (TextView) convertView.findViewById(R.id.text_row);
                viewHolder.Textemail = (TextView) convertView.findViewById(R.id.emlverify);
                viewHolder.Arrow = (ImageView) convertView.findViewById(R.id.row_arrow);
                viewHolder.VehIcon = (ImageView) convertView.findViewById(R.id.row_add_img);
                viewHolder.IconLayout = (RelativeLayout) convertView.findViewById(R.id.row_images);
                viewHolder.main = (RelativeLayout) convertView.findViewById(R.id.main);
                viewHolder.sub_main = (RelativeLayout) convertView.findViewById(R.id.sub_main);
                viewHolder.heading = (TextView) convertView.findViewById(R.id.heading);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String text_row = mMyList.get(position);
            // With the list built in onCreateView, mHomeValue is "Home Address" and mWorkValue is
            // "Select Work Location". These are the last-resort texts for rows 1 and 2.
            String mHomeValue = mMyList.get(1);
            String mWorkValue = mMyList.get(2);

            try {
                // Read on every bind so that rows show values other screens saved while this one
                // was away.
                mWorkAddress = RAPreferenceManager.getString("key_work", getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mHomeAddress = RAPreferenceManager.getString("address",
                        getActivity());
                mSavedWorkAddres = RAPreferenceManager.getString("work_address",
                        getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A recycled view may last have shown any other position, so each case sets the
            // visibility of both the heading block and the row block itself.
            switch (position) {
                case 0:
                    viewHolder.main.setVisibility(View.GONE);
                    viewHolder.sub_main.setVisibility(View.VISIBLE);
                    viewHolder.heading.setText("Address");
                    break;
                case 1:
                    viewHolder.main.setVisibility(View.VISIBLE);
                    viewHolder.sub_main.setVisibility(View.GONE);
                    viewHolder.Arrow.setVisibility(View.VISIBLE);
                    viewHolder.Textemail.setVisibility(View.GONE);
                    viewHolder.VehIcon.setVisibility(View.VISIBLE);

                    viewHolder.VehIcon.setImageResource(R.drawable.home_loc_saved);
                    viewHolder.IconLayout.setVisibility(View.VISIBLE);
                    try {
                        // Home text precedence: a freshly picked mHomeLoc, then the "address"
                        // preference, then the list entry. For example, just after a pick returns,
                        // mHomeLoc is shown even before saveHome gets its reply.
                        if (mHomeValue == null || mHomeValue.equalsIgnoreCase("")) {
                            viewHolder.RowId.setText(getString(R.string.only_home));
                            viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            viewHolder.RowId.setTextSize(12);
                            viewHolder.Text.setText(getString(R.string.select_home_loc));
                            viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                            viewHolder.Text.setTextSize(12);

                        } else {
                            viewHolder.RowId.setText(getString(R.string.only_home));
                            viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            viewHolder.RowId.setTextSize(12);
                            if (mHomeLoc == null || mHomeLoc.equals("")) {
                                if (mHomeAddress == null || mHomeAddress.equals("")) {
                                    viewHolder.Text.setText(mHomeValue);
                                } else {
                                    viewHolder.Text.setText(mHomeAddress);
                                }
                            } else {
                                viewHolder.Text.setText(mHomeLoc);
                            }

                            viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                            viewHolder.Text.setTextSize(12);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {


                        viewHolder.main.setVisibility(View.VISIBLE);
                        viewHolder.sub_main.setVisibility(View.GONE);
                        viewHolder.Arrow.setVisibility(View.VISIBLE);
                        viewHolder.Textemail.setVisibility(View.GONE);
                        viewHolder.VehIcon.setVisibility(View.VISIBLE);
                        viewHolder.VehIcon.setImageResource(R.drawable.work_loc_saved);

                        viewHolder.IconLayout.setVisibility(View.VISIBLE);

                        // Work text precedence: a non-blank mLocation; then the "work_address"
                        // preference unless it is null or the literal "null"; then "key_work";
                        // then the list entry.
                        if (mWorkValue == null || mWorkValue.equalsIgnoreCase("")) {
                            viewHolder.RowId.setText(getString(R.string.only_work));
                            viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            viewHolder.RowId.setTextSize(12);
                            viewHolder.Text.setText(getString(R.string.select_work_loc));
                            viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                            viewHolder.Text.setTextSize(12);
                        } else {

                            viewHolder.RowId.setText(getString(R.string.only_work));
                            viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            viewHolder.RowId.setTextSize(12);

                            try {
                                if (mLocation == null || mLocation.trim().equals("")) {

                                    // The literal "null" appears because onPostExecute stores
                                    // String.valueOf of the reply's work address, which yields
                                    // "null" when that address is missing.
                                    if (mSavedWorkAddres == null || mSavedWorkAddres.equals("null")) {
                                        if (mWorkAddress == null || mWorkAddress.equals("")) {
                                            viewHolder.Text.setText(mWorkValue);
                                        } else {
                                            viewHolder.Text.setText(mWorkAddress);
                                        }
                                    } else {
                                        // When the saved work address is blank and "key_work" is
                                        // also empty, the placeholder is shown.
                                        if (mSavedWorkAddres.trim().equals("")) {
                                            if (mWorkAddress != null && !mWorkAddress.equals("")) {
                                                viewHolder.Text.setText(mWorkAddress);
                                            } else {
                                                viewHolder.Text.setText(mWorkValue);
                                            }
                                        } else {
                                            viewHolder.Text.setText(mSavedWorkAddres);
                                        }
                                    }


                                } else {
                                    viewHolder.Text.setText(mLocation);
                                }
                                viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                                viewHolder.Text.setTextSize(12);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    viewHolder.main.setVisibility(View.GONE);
                    viewHolder.sub_main.setVisibility(View.VISIBLE);
                    viewHolder.heading.setText("Schedule");
                    break;
                case 4:
                    viewHolder.main.setVisibility(View.VISIBLE);
                    viewHolder.sub_main.setVisibility(View.GONE);
                    viewHolder.Arrow.setVisibility(View.VISIBLE);
                    viewHolder.Textemail.setVisibility(View.GONE);
                    viewHolder.VehIcon.setVisibility(View.VISIBLE);
                    viewHolder.VehIcon.setImageResource(R.drawable.time);
                    viewHolder.IconLayout.setVisibility(View.VISIBLE);
                    viewHolder.RowId.setText(getString(R.string.home_to_work_time));
                    viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                    viewHolder.RowId.setTextSize(12);

                    // Read on each bind. If either time is missing, a fixed sample text is shown
                    // instead of half a pair.
                    mHomeTime = RAPreferenceManager.getString("hometime",
                            getActivity());
                    mWorkTime = RAPreferenceManager.getString("worktime",
                            getActivity());

                    if (mHomeTime == null || mWorkTime == null) {

                        viewHolder.Text.setText("Home 00:00am, Work 00:00pm");
                    } else {
                        viewHolder.Text.setText("Home " + mHomeTime + ", Work " + mWorkTime);
                    }
                    viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                    viewHolder.Text.setTextSize(12);

                    break;
                case 5:
                    viewHolder.main.setVisibility(View.GONE);
                    viewHolder.sub_main.setVisibility(View.VISIBLE);
                    viewHolder.heading.setText("Vehicle");
                    break;
                case 6:
                    try {
                        viewHolder.main.setVisibility(View.VISIBLE);
                        viewHolder.sub_main.setVisibility(View.GONE);
                        viewHolder.Arrow.setVisibility(View.VISIBLE);
                        viewHolder.Textemail.setVisibility(View.GONE);
                        viewHolder.VehIcon.setVisibility(View.VISIBLE);
                        viewHolder.IconLayout.setVisibility(View.VISIBLE);
                        viewHolder.RowId.setText(getString(R.string.my_vehicle));
                        viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                        viewHolder.RowId.setTextSize(12);

                        // The first check uses the field as it stood before this bind. Preferences
                        // are re-read only after that check passes.
                        if (mDefaultVehType == null) {

                            viewHolder.Text.setText(getString(R.string.register_your_vehicle));
                            viewHolder.VehIcon.setImageResource(R.drawable.car_grn);
                            viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                            viewHolder.Text.setTextSize(12);
                        } else {

                            try {
                                mDefaultVehRegNo = RAPreferenceManager.getString("default_vehregno",
                                        getActivity());
                                mDefaultVehType = RAPreferenceManager.getString("default_vehicle_type",
                                        getActivity());
                                mDefaultVehModel = RAPreferenceManager.getString("default_vehicle_model",
                                        getActivity());
                                mDefaultVehCapacity = RAPreferenceManager.getString("default_vehicle_capacity",
                                        getActivity());
                                mDefaultVehSeqId = RAPreferenceManager.getString("default_vehicle_seq_id",
                                        getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // String.valueOf in onPostExecute can store the literal "null", so it
                            // is treated the same as a missing type.
                            if (mDefaultVehType == null || mDefaultVehType.equals("null")) {
                                viewHolder.Text.setText(getString(R.string.register_your_vehicle));
                                viewHolder.VehIcon.setImageResource(R.drawable.car_grn);
                            } else {
                                // A missing registration number shows as an empty second line
                                // rather than the word "null".
                                String regNo = (mDefaultVehRegNo == null || mDefaultVehRegNo.equals("null")) ? "" : mDefaultVehRegNo;
                                // The model is added only when it is present. For example, type
                                // "Car", model "M" and number "R" give "Car : M" on the first line
                                // and "R" on the second, while a model of "null" gives just "Car"
                                // and "R".
                                if (mDefaultVehModel == null) {
                                    viewHolder.Text.setText(mDefaultVehType + "\n" + regNo);
                                } else if (mDefaultVehModel.equals("") || mDefaultVehModel.equals("null")) {
                                    viewHolder.Text.setText(mDefaultVehType + "\n" + regNo);
                                } else {
                                    viewHolder.Text.setText(mDefaultVehType + " : " + mDefaultVehModel + "\n"
                                            + regNo);
                                }
                            }
                            try {
                                if (mDefaultVehType != null && !mDefaultVehType.equalsIgnoreCase("null")) {
                                    // Matching uses lowercase substrings in this order, so the
                                    // first match wins. For example, "Cab/Car" gets the cab icon.
                                    // A type matching none of these gets the car icon.
                                    if (mDefaultVehType.toLowerCase().contains("cab")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.cab_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else if (mDefaultVehType.toLowerCase().contains("car")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.car_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else if (mDefaultVehType.toLowerCase().contains("bike")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.bike_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else if (mDefaultVehType.toLowerCase().contains("auto")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.auto_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else if (mDefaultVehType.toLowerCase().contains("tempo")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.van_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else if (mDefaultVehType.toLowerCase().contains("suv")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.suv_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else if (mDefaultVehType.toLowerCase().contains("bus")) {
                                        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                                                R.drawable.bus_grn);
                                        viewHolder.VehIcon.setImageBitmap(bMap);
                                    } else {
                                        viewHolder.VehIcon.setImageResource(R.drawable.car_grn);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                            viewHolder.Text.setTextSize(12);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 7:

                    viewHolder.main.setVisibility(View.VISIBLE);
                    viewHolder.sub_main.setVisibility(View.GONE);
                    viewHolder.Arrow.setVisibility(View.VISIBLE);
                    viewHolder.Textemail.setVisibility(View.GONE);
                    viewHolder.VehIcon.setVisibility(View.VISIBLE);

                    viewHolder.VehIcon.setImageResource(R.drawable.document_svg);
                    viewHolder.IconLayout.setVisibility(View.VISIBLE);


                    viewHolder.RowId.setText("Your driving license information");
                    viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                    viewHolder.RowId.setTextSize(12);

                    // A number that is null, empty or the literal "null" counts as unregistered.
                    // The click handler in case 7 uses the same test to choose the "A" or "U" key.
                    if (drivinglicnumber == null || drivinglicnumber.equals("") || drivinglicnumber.equals("null")) {
                        viewHolder.Text.setText("Register your driving license");
                        viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                        viewHolder.Text.setTextSize(12);
                    } else {
                        // The date is reformatted from yyyy-MM-dd to dd-MMM-yyyy, and the month
                        // abbreviation follows the device's default locale. The result replaces
                        // validTill itself, so a later bind fails to parse it, catches the
                        // ParseException and shows the stored text as it is.
                        if (validTill != null && !validTill.equals("") && !validTill.equals("null") && !validTill.equals("0000-00-00")) {
                            SimpleDateFormat oldformate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            try {
                                Date date = oldformate.parse(validTill);
                                SimpleDateFormat newformate = new SimpleDateFormat("dd-MMM-yyyy");
                                Date d = new Date(date.getTime());
                                String updateddate = newformate.format(d);
                                validTill = updateddate;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        viewHolder.Text.setText("Driving license no : " + drivinglicnumber + "\n" + "valid till : " + validTill);
                        viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                        viewHolder.Text.setTextSize(12);
                    }
                    break;
                case 8:
                    viewHolder.main.setVisibility(View.GONE);
                    viewHolder.sub_main.setVisibility(View.VISIBLE);
                    viewHolder.heading.setText("Personal Information");
                    break;
                case 9:
                    try {
                        viewHolder.main.setVisibility(View.VISIBLE);
                        viewHolder.sub_main.setVisibility(View.GONE);
                        try {
                            // Status "2" on either the front or back of the government ID hides the
                            // arrow, matching the rule the click handler for case 9 uses.
                            String govt_fid_status = mUserDataList.get(0).getGovt_fid_status();
                            String govt_bid_status = mUserDataList.get(0).getGovt_bid_status();
                            if ((govt_fid_status != null && govt_fid_status.equals("2"))
                                    || (govt_bid_status != null && govt_bid_status.equals("2"))) {
                                viewHolder.Arrow.setVisibility(View.GONE);
                            } else {
                                viewHolder.Arrow.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            viewHolder.Arrow.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                        viewHolder.Textemail.setVisibility(View.GONE);
                        viewHolder.VehIcon.setVisibility(View.VISIBLE);
                        viewHolder.VehIcon.setImageResource(R.drawable.document_svg);
                        viewHolder.IconLayout.setVisibility(View.VISIBLE);
                        viewHolder.RowId.setText(getString(R.string.gov_id_info));
                        viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                        viewHolder.RowId.setTextSize(12);
                        viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                        viewHolder.Text.setTextSize(12);
                        try {
                            // The codes "1" to "5" map to five named identity documents. Anything
                            // else, or no data at all, shows the edit prompt.
                            String govtId = mUserDataList.get(0).getGovtId();
                            if (govtId == null || govtId.equals("")) {
                                viewHolder.Text.setText(getString(R.string.gov_id_edit));
                            } else {
                                if (govtId.equals("1")) {
                                    viewHolder.Text.setText("Passport");
                                } else if (govtId.equals("2")) {
                                    viewHolder.Text.setText("Aadhar");
                                } else if (govtId.equals("3")) {
                                    viewHolder.Text.setText("Driving License");
                                } else if (govtId.equals("4")) {
                                    viewHolder.Text.setText("Voter Id");
                                } else if (govtId.equals("5")) {
                                    viewHolder.Text.setText("Pancard");
                                } else {
                                    viewHolder.Text.setText(getString(R.string.gov_id_edit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.Text.setText(getString(R.string.gov_id_edit));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    viewHolder.main.setVisibility(View.GONE);
                    viewHolder.sub_main.setVisibility(View.VISIBLE);
                    viewHolder.heading.setText("Emergency");
                    break;
                case 11:
                    try {
                        viewHolder.main.setVisibility(View.VISIBLE);
                        viewHolder.sub_main.setVisibility(View.GONE);
                        viewHolder.Arrow.setVisibility(View.VISIBLE);
                        viewHolder.Textemail.setVisibility(View.GONE);
                        viewHolder.VehIcon.setVisibility(View.VISIBLE);
                        viewHolder.VehIcon.setImageResource(R.drawable.emergency_info);
                        viewHolder.IconLayout.setVisibility(View.VISIBLE);
                        viewHolder.RowId.setText(getString(R.string.emergency_contact_details));
                        viewHolder.RowId.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                        viewHolder.RowId.setTextSize(12);
                        viewHolder.Text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                        viewHolder.Text.setTextSize(12);
                        try {
                            // Only a null number triggers the prompt. If the number is set but the
                            // name is null, the text starts with the word "null".
                            String sos_name = mUserDataList.get(0).getSosName();
                            String sos_number = mUserDataList.get(0).getSosNumber();
                            if (sos_number == null) {
                                viewHolder.Text.setText(getString(R.string.add_or_update_emergency));
                            } else {
                                viewHolder.Text.setText(sos_name + "\n" + sos_number);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.Text.setText(getString(R.string.add_or_update_emergency));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The listener uses the position captured for this bind. Heading positions have no
            // case here, so tapping them does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (position) {
                        // Opens the address picker with request code 17, which onActivityResult
                        // treats as the home result.
                        case 1:
                            cd1 = new ConnectionDetector(getActivity());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                Intent intent = new Intent(getActivity(),
                                        AddressMap.class);
                                intent.putExtra("keyTo", "keyTo");
                                intent.putExtra("type", "from_address");
                                intent.putExtra("keyhome", "keyhome");
                                try {
                                    startActivityForResult(intent, 17);
                                } catch (Exception e) {
                                    startActivityForResult(intent, 17);

                                }
                            }
                            break;
                        // Opens the address picker with request code 14, which onActivityResult
                        // treats as the work result.
                        case 2:
                            cd1 = new ConnectionDetector(getActivity());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                Intent intent = new Intent(getActivity(),
                                        AddressMap.class);
                                intent.putExtra("keyFrom", "keyFrom");
                                intent.putExtra("type", "from_address");
                                intent.putExtra("group_id", mGroupId);
                                intent.putExtra("keywork", "keywork");
                                startActivityForResult(intent, 14);
                            }
                            break;
                        // Request code 26 brings the chosen times back through onActivityResult.
                        // The flag is set there rather than here.
                        case 4:
                            cd1 = new ConnectionDetector(getActivity());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                Intent i = new Intent(getActivity(),
                                        ScheduleHomeWorkTime.class);
                                startActivityForResult(i, 26);
                            }
                            break;
                        // Started without a result, so the refresh comes from the flag, which
                        // makes onResume fetch the profile again on return.
                        case 6:
                            cd1 = new ConnectionDetector(getActivity());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                alertInternet();
                            } else {
                                ONACTIVITY_FLAG = true;
                                Intent intent = new Intent(getActivity(), Activity_To_Fragment.class);
                                intent.putExtra("Redirect_to", "Redirect_to");
                                intent.putExtra("Redirection", "Vehicles");
                                startActivity(intent);
                            }
                            break;
                        case 7:
                            try {
                                cd1 = new ConnectionDetector(getActivity());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    alertInternet();
                                } else {
                                    ONACTIVITY_FLAG = true;
                                    Intent intent = new Intent(getActivity(), DrivingLicense.class);
                                    // "A" is sent when no licence number is known and "U" when one
                                    // is.
                                    intent.putExtra("key", drivinglicnumber == null || drivinglicnumber.equals("") || drivinglicnumber.equals("null") ? "A" : "U");
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Nothing happens on tap while either side of the ID has status "2", which
                        // matches the row drawn without an arrow.
                        case 9:
                            try {
                                String govt_fid_status = mUserDataList.get(0).getGovt_fid_status();
                                String govt_bid_status = mUserDataList.get(0).getGovt_bid_status();
                                // Government id can be changed only while neither side is verified
                                if ((govt_fid_status == null || !govt_fid_status.equals("2"))
                                        && (govt_bid_status == null || !govt_bid_status.equals("2"))) {
                                    cd1 = new ConnectionDetector(getActivity());
                                    isInternetPresent1 = cd1.isConnectingToInternet();
                                    if (!isInternetPresent1) {
                                        alertInternet();
                                    } else {
                                        ONACTIVITY_FLAG = true;
                                        Intent intent = new Intent(getActivity(), Trusted_ByGovt_ID.class);
                                        // Any non-empty trusted status, not only "1", marks the
                                        // screen as an update.
                                        if (mTrustedStatus != null && !mTrustedStatus.equals("")) {
                                            intent.putExtra("govt_id", "update");
                                        }
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 11:
                            try {
                                cd1 = new ConnectionDetector(getActivity());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                if (!isInternetPresent1) {
                                    alertInternet();
                                } else {
                                    ONACTIVITY_FLAG = true;
                                    Intent intent = new Intent(getActivity(), Activity_To_Fragment.class);
                                    intent.putExtra("Redirection", "EmergencyContacts");
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Row subviews looked up once per inflated view and kept in the view tag for reuse.
         */
        class ViewHolder {

            public RelativeLayout mPoints;
            TextView RowId, Text, Textemail,heading;
            RelativeLayout IconLayout;
            private ImageView Arrow, VehIcon;
            public  RelativeLayout main, sub_main;

        }
    }



    /*
     * getting user profile
     */
    public void getPersonalDetail(String getUserProfile) {
        // Posts the user id to the profile URL passed in. On success the raw body goes to the
        // getUserProfile task for parsing. On failure the inline progress bar and the dialog are
        // hidden and the error message is shown as a toast. The URL itself is logged.
        Log.d("JSON", getUserProfile);
        StringRequest stringR = new StringRequest(Request.Method.POST,
                getUserProfile, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    new getUserProfile().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    pDialog.dismiss();
                } catch (Exception e) {

                }
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                mUserId = RAPreferenceManager.getString("user_id",
                        getActivity());

                params.put("user_id", mUserId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // A max retry count of -1 leaves DefaultRetryPolicy no attempts to spare, so the first
        // timeout or failure goes straight to the error listener. The timeout value comes from
        // CHTTPAddress.RETRY_POLICY.
        stringR.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The fragment is the tag, which is what RequestQueue.cancelAll(Object) matches on.
        stringR.setTag(this);
        mQueue.add(stringR);

    }


    /**
     * Routes picker results by request code: 14 for work, 17 for home, 26 for times. Each of these
     * codes sets ONACTIVITY_FLAG even when the result is not OK, so the next onResume refetches
     * anyway. A missing extras bundle throws, and the outer catch ends handling.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        Log.d("Vehicle", "on activity result...need a ride..." + requestcode + ";;;" + resultcode + ";;;" + data);
        try {
            if (requestcode == 14) {
                ONACTIVITY_FLAG = true;
                if (resultcode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    mLocation = bundle.getString("location");
                    try {
                        // If the coordinates are missing or unparsable, mFromLat and mFromLon keep
                        // their earlier values, and the save request may then geocode the text
                        // instead.
                        mFromLat = Double.parseDouble(bundle.get(
                                "mLoc_Lat").toString());
                        mFromLon = Double.parseDouble(bundle.get(
                                "mLoc_Lng").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The result message is shown once the server replies.
                    SaveWorkLocation(urlSaveWorkAddress, mLocation);
                }
            } else if (requestcode == 17) {
                ONACTIVITY_FLAG = true;
                if (resultcode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    mHomeLoc = bundle.getString("location");
                    try {
                        mFromLat = Double.parseDouble(bundle.get(
                                "mLoc_Lat").toString());
                        mFromLon = Double.parseDouble(bundle.get(
                                "mLoc_Lng").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The chosen text is stored under "address" only once the server accepts it.
                    // Until then, row 1 shows mHomeLoc.
                    saveHome(CHTTPAddress.SURL_SET_HOMELOCATION, mHomeLoc);
                }
            } else if (requestcode == 26) {
                ONACTIVITY_FLAG = true;
                if (resultcode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // The schedule row reads the "hometime" and "worktime" preferences, not these
                    // fields, when it binds.
                    mHomeTime = bundle.getString("hometime");
                    mWorkTime = bundle.getString("worktime");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the chosen home location with its coordinates. A body containing the substring 8535
     * counts as success: the location is saved under the "address" preference and a success toast
     * is shown. Any other body, or a network error, shows the failure toast and leaves the
     * preference as it was.
     */
    public void saveHome(String url, final String location) {

        StringRequest stringR = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("8535")) {
                        RAPreferenceManager.putString("address", location,
                                getActivity());
                        showToastMessage("Home Location saved successfully", 1000);
                    } else {
                        showToastMessage("Home Location could not be saved", 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    showToastMessage("Home Location could not be saved", 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // Volley calls getParams on its network thread, so the blocking Geocoder lookup
                // does not run on the UI thread. The lookup only runs when mFromLat is exactly
                // 0.0, and it takes the first of up to five matches. If nothing matches, 0.0 is
                // sent.
                Geocoder fwdGeocoder = new Geocoder(getActivity());
                try {
                    // mFromLat is shared with SaveWorkLocation, so coordinates set by either flow
                    // stop the other from geocoding its own text.
                    if (mFromLat == 0.0) {
                        List<Address> addresses = fwdGeocoder.getFromLocationName(
                                location, 5);
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            mFromLat = address.getLatitude();
                            mFromLon = address.getLongitude();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                params.put("user_id", mUserId);
                params.put("home_loc", location);
                // The doubles are turned into text by concatenation; for example, 12.5 becomes
                // "12.5".
                params.put("home_loc_lat", "" + mFromLat);
                params.put("home_loc_long", "" + mFromLon);


                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Unlike the profile fetch, the save requests use Volley's default retry count, so a
        // timed-out save may be sent again.
        stringR.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringR.setTag(this);
        // The shared mQueue is reused for each save.
        mQueue.add(stringR);
    }


    /**
     * Same flow as saveHome for the work location. It sends the wp_loc fields, and on a body
     * containing 8535 it stores the text under "work_address", which row 2 reads.
     */
    public void SaveWorkLocation(String url, final String location) {

        StringRequest stringR = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("8535")) {
                        RAPreferenceManager.putString("work_address", location,
                                getActivity());
                        showToastMessage("Work Location saved successfully", 1000);
                    } else {
                        showToastMessage("Work Location could not be saved", 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    showToastMessage("Work Location could not be saved", 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                Geocoder fwdGeocoder = new Geocoder(getActivity());
                try {
                    // The same shared-coordinate rule as the home save applies: a non-zero
                    // mFromLat from any earlier pick skips geocoding.
                    if (mFromLat == 0.0) {
                        List<Address> addresses = fwdGeocoder.getFromLocationName(
                                location, 5);
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            mFromLat = address.getLatitude();
                            mFromLon = address.getLongitude();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                params.put("user_id", mUserId);
                params.put("wp_loc", location);
                params.put("wp_loc_lat", "" + mFromLat);
                params.put("wp_loc_long", "" + mFromLon);


                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }
        };
        stringR.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringR.setTag(this);
        mQueue.add(stringR);
    }


    /**
     * Replaces each null value with an empty string, so every parameter is sent with a value.
     * Setting a new value on a key that already exists is not a structural change to a HashMap, so
     * calling put during this iteration does not throw ConcurrentModificationException. The same
     * map is changed in place and returned.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    /**
     * Parses the profile reply off the UI thread, then applies it to the fields, preferences and
     * views back on the UI thread. Each run handles one reply.
     */
    private class getUserProfile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... value) {

            super.onProgressUpdate(value);
        }

        @Override
        protected String doInBackground(String... args) {
            // The raw body is the only argument and is passed through unchanged to onPostExecute.
            String results = args[0];
            ObjectMapper map = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            JsonParser parser;
            try {
                // JSON arrays become Java arrays and unknown properties are skipped, so new fields
                // in the reply do not break parsing. If parsing fails, mProfileBeans keeps its
                // earlier value, which is null on the first run.
                map.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);
                parser = factory.createJsonParser(results);
                map.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mProfileBeans = map
                        .readValue(parser,
                                UserDetailsBeans.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            try {
                mUserDataList = mProfileBeans.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mProgress.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pDialog.dismiss();
            } catch (Exception e) {

            }
            try {
                // The badge is redrawn with the same "1" rule used in onCreateView, and the status
                // is cached for the next launch.
                mTrustedStatus = mUserDataList.get(0).getTrusted_status();
                RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, mUserDataList.get(0).getTrusted_status(), getActivity());
                int trustedVisibility = (mTrustedStatus != null && mTrustedStatus.equals("1")) ? View.VISIBLE : View.GONE;
                mTrusted.setVisibility(trustedVisibility);
                mTrusted_Icon.setVisibility(trustedVisibility);
                mTrusted_View.setVisibility(trustedVisibility);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mAvgRatings = mUserDataList.get(0).getAvg_rating();
                RAPreferenceManager.putString(Config.KEY_AVG_RATINGS, mUserDataList.get(0).getAvg_rating(), getActivity());

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // INVISIBLE keeps the rating's space in the layout, unlike GONE, so the header
                // does not shift when there is no rating.
                if (mAvgRatings == null || mAvgRatings.equals("")) {
                    mRating.setVisibility(View.INVISIBLE);
                    mRating_Icon.setVisibility(View.INVISIBLE);
                } else {
                    mRating.setVisibility(View.VISIBLE);
                    mRating_Icon.setVisibility(View.VISIBLE);
                    mRating.setText(mAvgRatings);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mProfilepicUrl = mUserDataList.get(0).getProfilepicUrl();
                if (mProfilepicUrl != null) {
                    // Embedded double quotes are stripped before the URL is cached under "url".
                    mProfilepicUrl = mProfilepicUrl.replace("\"", "");
                    RAPreferenceManager.putString("url", mProfilepicUrl,
                            getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mProfilepicStatus = mUserDataList.get(0).getProfilepicStatus();
                mProfilepicStatus = mProfilepicStatus.replace("\"", "");
                // The status has its own key; "0" holds the available points.
                RAPreferenceManager.putString("profilepic_status", mProfilepicStatus,
                        getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                drivinglicnumber = mUserDataList.get(0).getDlId();
                validTill = mUserDataList.get(0).getDlValidTill();
                // The licence-related preferences are written only when the reply has a licence
                // number. Without one, older cached values stay in place.
                if (drivinglicnumber != null) {
                    RAPreferenceManager.putString("dlnumber", drivinglicnumber,
                            getActivity());
                    RAPreferenceManager.putString("validtill", validTill,
                            getActivity());
                    RAPreferenceManager.putString("fronturl", mUserDataList.get(0).getDlFrontUrl(),
                            getActivity());
                    RAPreferenceManager.putString("backurl", mUserDataList.get(0).getDlBackUrl(),
                            getActivity());
                    RAPreferenceManager.putString("bloodgrp", mUserDataList.get(0).getBloodGroup(),
                            getActivity());
                }
            } catch (Exception e) {
            }

            try {
                RAPreferenceManager.putString("hometime", mUserDataList.get(0).getGoingTime(),
                        getActivity());
                RAPreferenceManager.putString("worktime", mUserDataList.get(0).getReturnTime(),
                        getActivity());

            } catch (Exception e) {
            }
            try {

                // A null address throws on replace, and the cached "address" is then left
                // untouched.
                mAddr = mUserDataList.get(0).getAddress();
                mAddr = mAddr.replace("\"", "");
                RAPreferenceManager.putString("address", mAddr,
                        getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // String.valueOf turns a missing work address into the literal "null". Row 2
                // checks for that text.
                mSavedWorkAddres = String.valueOf(mUserDataList.get(0).getWpAddress());

                mSavedWorkAddres = mSavedWorkAddres.replace("\"", "");
                RAPreferenceManager.putString("work_address", mSavedWorkAddres,
                        getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Missing values become "null" through String.valueOf. Row 6 treats a "null" type
                // as no vehicle and a "null" model as no model.
                mDefaultVehType = String.valueOf(mUserDataList.get(0).getDefaultVehicleType());
                mDefaultVehModel = String.valueOf(mUserDataList.get(0).getDefaultVehicleModel());
                mDefaultVehRegNo = String.valueOf(mUserDataList.get(0).getDefaultVehregno());
                mDefaultVehCapacity = String.valueOf(mUserDataList.get(0).getDefaultVehicleCapacity());
                mDefaultVehSeqId = String.valueOf(mUserDataList.get(0).getDefaultVehicleSeqId());

                // These preferences are filled straight from the record's public fields rather
                // than through its getters.
                RAPreferenceManager.putString("default_vehregno",
                        String.valueOf(mUserDataList.get(0).default_vehregno),
                        getActivity());
                RAPreferenceManager.putString(
                        "default_vehicle_type",
                        String.valueOf(mUserDataList.get(0).default_vehicle_type),
                        getActivity());
                RAPreferenceManager.putString(
                        "default_vehicle_model",
                        String.valueOf(mUserDataList.get(0).default_vehicle_model),
                        getActivity());
                RAPreferenceManager.putString(
                        "default_vehicle_capacity",
                        String.valueOf(mUserDataList.get(0).default_vehicle_capacity),
                        getActivity());
                RAPreferenceManager.putString(
                        "default_vehicle_seq_id",
                        String.valueOf(mUserDataList.get(0).default_vehicle_seq_id),
                        getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }



            // An image is fetched only when a URL is present and GetProfileImg.lastProfileBitmap
            // is null. With status "1", backslashes are removed and the path is prefixed with
            // CHTTPAddress.S3BUCKET_URL. With status "0", the URL is used as it is. Any other
            // status only keeps the image view visible.
            if (mProfilepicUrl == null || mProfilepicUrl
                    .equals("null") || mProfilepicUrl.equals("")) {
                profileimage.setVisibility(View.VISIBLE);
            } else if (mProfilepicUrl != null && !mProfilepicUrl
                    .equals("null") && !mProfilepicUrl.equals("") && mProfilepicStatus != null && !mProfilepicStatus.equals("") && mProfilepicStatus
                        .equals("1")) {
                try {
                    if (GetProfileImg.lastProfileBitmap == null) {
                        profileimage.setVisibility(View.VISIBLE);
                        String picPath = mProfilepicUrl.replace("\\", "");
                        String picUrl = CHTTPAddress.S3BUCKET_URL + picPath;

                        new GetProfileImg(getActivity(), profileimage,
                                null, picUrl, "profile").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception e) {
                    profileimage.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            } else if (mProfilepicUrl != null && !mProfilepicUrl
                    .equals("null") && !mProfilepicUrl.equals("") && mProfilepicStatus != null && !mProfilepicStatus.equals("") && mProfilepicStatus
                        .equals("0")) {
                try {
                    if (GetProfileImg.lastProfileBitmap == null) {
                        profileimage.setVisibility(View.VISIBLE);
                        new GetProfileImg(getActivity(), profileimage,
                                null, mProfilepicUrl, "profile").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    profileimage.setVisibility(View.VISIBLE);
                }

            } else {
                profileimage.setVisibility(View.VISIBLE);
            }

            // Rebinds every visible row, so getView picks up the fields and preferences this
            // method just refreshed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            super.onPostExecute(results);
        }


    }
}
