/*
 * Shows the user's cab rides in a one-page "My Rides" pager whose tab strip is squeezed to 5
 * pixels. onCreateView reads "selectTab" and "from", creates a Volley queue, reads the stored user
 * id and builds the pager. When "from" is "navigation" it also shows a progress dialog and, if the
 * device is online, posts the user id to the ride-count endpoint through getMyTaxiRides. The
 * response may set "from" to "ongoing" and attach the adapter again, which rebuilds the page with
 * the new value as its argument. Each request is tagged with this fragment, so onDestroyView can
 * cancel pending requests, stop the queue and close the progress dialog.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRidesTab extends Fragment {


    /**
     * Indicator colour; this file only writes it into the saved state.
     */
    private int currentColor = Color.WHITE;
    private MyPagerAdapter adapter;
    private ViewPager pager;
    /**
     * Passed into MyTaxiRides' arguments by getItem; the count response may overwrite it with
     * "ongoing".
     */
    private String from;
    /**
     * Created for each view and stopped in onDestroyView; it stays null if creation fails.
     */
    private RequestQueue mQueue;
    /**
     * Read from preferences under "user_id" and sent as the only POST parameter; checkParams turns
     * a null value into an empty string.
     */
    private String mUserId;

    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void onTabReselected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
        // Because getItemPosition returns POSITION_NONE, this refresh recreates the MyTaxiRides
        // page with the current "from".
        if (tab.getPosition() == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentColor", currentColor);
    }

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_my_account, container, false);
        Bundle bundle = getArguments();
        int tabSelected;
        if (bundle != null) {
            // A missing key reads as 0, which leaves the pager on its only page.
            tabSelected = bundle.getInt("selectTab");
            this.from = bundle.getString("from");
        } else {
            tabSelected = 0;
        }
        // Any throwable is swallowed here, leaving mQueue null.
        try {
            mQueue = Volley.newRequestQueue(getActivity());
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }

        mUserId = RAPreferenceManager.getString("user_id",getActivity());
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("My Rides");
        } catch (Error | Exception ignore) {
            ignore.printStackTrace();
        }


        try {
            Toolbar toolBar = MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Error | Exception ignore) {
            ignore.printStackTrace();
        }
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        // Only one page, so the tab strip is shrunk almost out of sight
        try {
            // The height is in pixels, so 5 keeps the strip present but nearly invisible.
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.height = 5;
            tabLayout.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        pager = rootView.findViewById(R.id.pager);
        pager.setOffscreenPageLimit(2);
        // The tab count of 0 is stored but never decides the page count; TITLES does, with one
        // entry.
        adapter = new MyPagerAdapter(getChildFragmentManager(), 0);
        pager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, so with one page any nonzero
        // value lands on page 0.
        if (tabSelected != 0) {
            pager.setCurrentItem(tabSelected);
        }

        try {
            // Only the "navigation" entry fetches the counts; the null check comes first, and
            // equalsIgnoreCase also accepts other letter cases.
            if (from != null && from.equalsIgnoreCase("navigation")) {
                pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Loading your ride(s)...");
                pDialog.setIndeterminate(false);
                // The response listener, the error listener or onDestroyView closes this dialog,
                // whichever runs first.
                pDialog.show();
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    getMyTaxiRides(UrlTaxiRidesCount);
                } else {
                    pDialog.dismiss();
                    alertInternet();
                }
            }
        }catch (Exception ignore){}


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog here keeps it from outliving the view that opened it.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        if (mQueue != null) {
            // Matches the tag set in getMyTaxiRides, so Volley delivers no response or error
            // callback for those requests once the view is gone.
            mQueue.cancelAll(this);
            mQueue.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] TITLES = {"Cab Rides"};
        int tabCount;

        MyPagerAdapter(FragmentManager fm, int tabCount) {
            // Only the visible page's fragment reaches the resumed state; the others go no further
            // than started.
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as changed makes the pager destroy and recreate the page on
            // each data change or setAdapter, so getItem runs again and picks up the latest
            // "from".
            return POSITION_NONE;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frg = null;
            switch (position) {
                case 0: {
                    // Each recreated page gets a new Bundle, so a "from" changed by the count
                    // response reaches the new MyTaxiRides.
                    frg = new MyTaxiRides();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    frg.setArguments(bundle);
                    break;
                }
            }
            return frg;
        }
    }


    private String UrlTaxiRidesCount = CHTTPAddress.URL_GET_MY_CAB_RIDES_COUNT;

    /**
     * Posts the user id and reads the "data" array of the JSON object, parsing each element's
     * "upcoming" and "on_going" strings as ints. For example,
     * {"data":[{"upcoming":"0","on_going":"2"}]} sets from to "ongoing" and rebuilds the page.
     * {"upcoming":"3","on_going":"0"} rebuilds it with "from" unchanged. Both counts at "0" change
     * nothing.
     */
    public void getMyTaxiRides(String Url) {

        Log.d("JSON", Url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("getCompleted","getData : "+response);
                try {
                    // A body that is not JSON, or one with no "data" array, goes to the outer
                    // catch, skips the loop and still reaches the dismiss below.
                    JSONArray dataArray = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        int upCount;
                        int onGoingCount;
                        try {
                            JSONObject dataObj = dataArray.getJSONObject(i);
                            upCount = Integer.parseInt(dataObj.getString("upcoming"));
                            onGoingCount = Integer.parseInt(dataObj.getString("on_going"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing or non-numeric count stops the loop early.
                            break;
                        }

                        try {
                            if (upCount > 0 || onGoingCount > 0) {
                                if (onGoingCount > 0){
                                    from = "ongoing";
                                }
                                // Setting the same adapter again tears the page down and creates
                                // it anew through getItem, with the updated "from".
                                pager.setAdapter(adapter);
                                pager.setCurrentItem(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try{
                            if (pDialog != null){
                                // The dialog is also dismissed after the loop, which covers an
                                // empty "data" array.
                                pDialog.dismiss();
                            }
                        }catch (Exception e){e.printStackTrace();}
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{
                    if (pDialog != null){
                        pDialog.dismiss();
                    }
                }catch (Exception e){e.printStackTrace();}

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is closed before any alert so that two dialogs do not stack.
                try {
                    try{
                        if (pDialog != null){
                            pDialog.dismiss();
                        }
                    }catch (Exception ignore){}
                    // Throwable.toString appends ": " plus the message when one exists. The
                    // equality checks therefore match only timeouts and server errors that carry
                    // no message, while the contains check also matches a NoConnectionError that
                    // has one.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }
                    // This dialog's ok button sends the same count request again and then
                    // dismisses the dialog.
                    final Dialog alert = new Dialog(getActivity());
                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alert.setContentView(R.layout.alert_server);
                    alert.setCanceledOnTouchOutside(false);
                    TextView title = alert.findViewById(R.id.ok);
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMyTaxiRides(UrlTaxiRidesCount);
                            alert.dismiss();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                params = checkParams(params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY. With -1 retries, the first retry()
        // call counts 1 against a limit of -1 and gives up, so a timeout goes straight to the
        // error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The fragment itself is the tag, which lets onDestroyView cancel exactly these requests.
        stringRequest.setTag(this);
        mQueue.add(stringRequest);
    }

    // Replaces null values with empty strings so the request can be encoded
    private Map<String, String> checkParams(Map<String, String> params) {
        // Replacing the value of an existing key is not a structural change to a HashMap, so put
        // inside this loop does not break the iteration. For example, {"user_id": null} becomes
        // {"user_id": ""}.
        for (Map.Entry<String, String> pairs : params.entrySet()) {
            if (pairs.getValue() == null) {
                params.put(pairs.getKey(), "");
            }
        }
        return params;
    }


    /**
     * Set again on every connectivity check, both in onCreateView and by the try-again button.
     */
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    /**
     * Shared by onCreateView, both request listeners and onDestroyView; it stays null unless the
     * view was opened with "from" set to "navigation".
     */
    private ProgressDialog pDialog;

    /**
     * The same no-internet dialog as on the payments tab: touches outside cannot close it, and
     * "try again" checks the connection again, opening a fresh copy if still offline before this
     * one is dismissed.
     */
    public void alertInternet() {
        try {
            final Dialog alert = new Dialog(getActivity());
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.alert_internet);
            alert.setCanceledOnTouchOutside(false);
            ImageView shake = alert.findViewById(R.id.retry_internet);
            TextView noInternetMsg = alert.findViewById(R.id.nointernetmsg);
            TextView noInternetMsg2 = alert.findViewById(R.id.nointernetmsg2);
            TextView title = alert.findViewById(R.id.try_again);
            RelativeLayout linearLayout = alert.findViewById(R.id.internetissue);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        cd1 = new ConnectionDetector(getActivity());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {

                            alert.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    alert.dismiss();

                }
            });

            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The same server-error dialog as on the payments tab; its ok button dismisses it once the
     * slide-out animation ends, or at once if the animation fails.
     */
    public void alertServer() {
        try {
            final Dialog alert = new Dialog(getActivity());
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.alert_server);
            alert.setCanceledOnTouchOutside(false);
            ImageView shake = alert.findViewById(R.id.retry_server);
            TextView noInternetMsg = alert.findViewById(R.id.noservermsg);
            TextView noInternetMsg2 = alert.findViewById(R.id.noservermsg2);
            TextView title = alert.findViewById(R.id.ok);
            RelativeLayout mServerIssue = alert.findViewById(R.id.serverissue);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Animation Animation = android.view.animation.AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_out);
                        Animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(android.view.animation.Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(android.view.animation.Animation animation) {
                                mServerIssue.setVisibility(View.GONE);
                                alert.dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(android.view.animation.Animation animation) {
                            }
                        });
                        mServerIssue.startAnimation(Animation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        alert.dismiss();
                    }

                }
            });

            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
