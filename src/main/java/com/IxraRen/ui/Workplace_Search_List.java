/*
 * Runs a search screen that looks up either workplaces or events by name, depending on whether an
 * Event_Key extra was passed in. Each text change in the search box posts a form request through a
 * Volley queue owned by the activity. The reply is parsed off the main thread by an AsyncTask and
 * shown through a list adapter. A counter shared by the request, its error handler and the parse
 * task lets only the newest search update the screen. Tapping a workplace returns its details to
 * the caller as an activity result, tapping an event opens an event screen, and the add-group row
 * returns the typed name instead.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.Workplace_List_Beans;
import com.IxraRen.Model.Workplace_List_Datum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * the Workplace_Search_List activity will enable workplace search.
 */

public class Workplace_Search_List extends MethodUtility {

    private AutoCompleteTextView mEditName;
    private ImageView mBackButtom;
    private CardView mWorkList;
    private ProgressBar mProgress;
    private TextView mOpps,mTxt1;
    private RelativeLayout mAddGroup;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    private String mEventUrl = CHTTPAddress.SURL_GET_EVENT_LIST;
    /**
     * A non-null value switches the whole screen into event mode: request parameters, hints, row
     * layout and what a tap does all branch on it.
     */
    private String mEvent_Key;
    /**
     * Only read in event mode, where a non-null value sends a tapped event to the main screen
     * instead of the event user screen.
     */
    private String mMenu_Event_Key;
    private String mGroup_Key;

    /**
     * Created in onCreate and stopped in onDestroy, so onDestroy relies on onCreate having
     * assigned it.
     */
    private RequestQueue mQueue;
    /**
     * Incremented once per search. Each request and parse task keeps its own copy and compares it
     * with this field, so replies to superseded searches are dropped. It is only read and written
     * on the main thread.
     */
    private int mSearchSeq;

    @Override
    protected void onDestroy() {
        // Cancelling by the activity tag keeps Volley from delivering replies or errors to the
        // listeners of a finished activity; stop then halts the queue's dispatcher threads.
        mQueue.cancelAll(this);
        mQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.workplace_search_list);


        // Instantiate the RequestQueue.
        mQueue = Volley.newRequestQueue(getApplicationContext());

        //Get the bundle
        Bundle bundle = getIntent().getExtras();
        //Extract the data next to the given key
        if(bundle != null){
            // A missing key leaves its field null, and so does a missing extras bundle; a null
            // Event_Key selects workplace mode.
            mEvent_Key = bundle.getString("Event_Key");
            mMenu_Event_Key = bundle.getString("Menu_Event_Key");
            mGroup_Key = bundle.getString("Group_Key");
        }

        mBackButtom = (ImageView)findViewById(R.id.mBackButtom);
        mWorkList = (CardView) findViewById(R.id.card3list);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mOpps = (TextView) findViewById(R.id.mOpps);
        mTxt1 = (TextView) findViewById(R.id.mTxt1);
        mAddGroup = (RelativeLayout) findViewById(R.id.mAddGroup);
        // Hidden until the first search result arrives; onPostExecute shows it only in workplace
        // mode.
        mAddGroup.setVisibility(View.GONE);
        mEditName = (AutoCompleteTextView) findViewById(R.id.mAddressSearch);

        mBackButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Connectivity is rechecked on each edit. An edit made while offline sends
                // nothing, shows no alert and leaves the list as it was.
                cd1 = new ConnectionDetector(Workplace_Search_List.this);
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1) {
                    try {
                        mProgress.setVisibility(View.VISIBLE);
                        // A new request is sent on every text change with no debounce. Only the
                        // response to the latest request is rendered.
                        SearchWorkplace(UrlSearch_wp);
                    } catch (Exception e) {
                        SearchWorkplace(UrlSearch_wp);
                        e.printStackTrace();
                    }

                }
            }
        });

        // When online, only event mode searches right away, with whatever the field holds at that
        // point; workplace mode waits for the first edit. When offline, the retry dialog is shown
        // instead.
        try {
            cd1 = new ConnectionDetector(this);
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (!isInternetPresent1) {
                alertInternet();
            } else {
                if(mEvent_Key != null){
                    mProgress.setVisibility(View.VISIBLE);
                    SearchWorkplace(UrlSearch_wp);
                    mEditName.setHint("Enter Event Name");
                    mTxt1.setText("Search Your Event");
                }else {
                    mEditName.setHint("Enter Workplace Name");
                    mTxt1.setText("Search Your Workplace");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the typed text under work_name together with Add_Group_Key 4, so the
                // caller receives free text rather than a row picked from the list.
                Intent intent = new Intent();
                intent.putExtra("Add_Group_Key","4");
                String work_name = mEditName.getText().toString();
                intent.putExtra("work_name",work_name);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void alertInternet() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            // Taps outside do not close the dialog, but the back key can still cancel it because
            // setCancelable is left at its default.
            dialog.setCanceledOnTouchOutside(false);

            TextView try_again = (TextView) dialog.findViewById(R.id.try_again);
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cd1 = new ConnectionDetector(Workplace_Search_List.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        // While still offline, a fresh dialog is opened before this one is
                        // dismissed below, so one dialog stays on screen after each failed retry.
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            // On success this repeats the mode setup from onCreate, with different
                            // hint and title wording.
                            if(mEvent_Key != null){
                                mProgress.setVisibility(View.VISIBLE);
                                SearchWorkplace(UrlSearch_wp);
                                mEditName.setHint("Search Event");
                                mTxt1.setText("Select Event");
                            }else {
                                mEditName.setHint("Search Your Comapny");
                                mTxt1.setText("Select Company");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SearchWorkplace(String url) {
        // The pre-increment gives the first search the number 1. For example, typing two
        // characters quickly sends requests 1 and 2; if reply 1 arrives after reply 2, its task
        // sees mSeq 1 against mSearchSeq 2 and returns.
        final int seq = ++mSearchSeq;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing runs on the thread-pool executor, so several replies may parse
                        // at once and finish in any order. The number stored in mSeq keeps a late,
                        // older result from overwriting a newer one.
                        getworkplaceList status = new getworkplaceList();
                        status.mSeq = seq;
                        status.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed stale request is ignored, which leaves the spinner for the
                        // newer request to hide.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        try {
                            // The spinner is hidden and the error is shown; a null message falls
                            // back to the error's description.
                            mProgress.setVisibility(View.GONE);
                            if (error.getMessage() != null) {
                                Log.d("Error: ", error.getMessage());
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, not when SearchWorkplace
                // runs, so office_name is whatever the search box holds at that moment. user_id
                // comes from the inherited mUserId.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                params.put("office_name", mEditName.getText().toString());
                // The category and group_type values differ by mode. Workplace mode sends an empty
                // group_type rather than leaving the key out.
                if(mEvent_Key != null) {
                    params.put("category", "11");
                    params.put("group_type", "3");
                } else {
                    params.put("category", "7");
                    params.put("group_type", "");
                }
                // Null values are replaced, so every key is still sent, with an empty value.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };


        // Allows one retry after a timeout. Volley's DefaultRetryPolicy adds the current timeout
        // times the multiplier on each retry, so with 1.0 a first attempt of T ms is followed by a
        // retry of 2T ms.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        /*
         * Add the request to the RequestQueue.
         */
        request.setTag(this);
        // The tag lets onDestroy cancel everything this activity has queued.
        mQueue.add(request);

    }
    /**
     * Replaces values in place while iterating. A put on an existing key is not a structural
     * change to a HashMap, so the iteration stays valid. For example, a null user_id becomes an
     * empty string and the other entries are untouched.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        for(Map.Entry<String, String> pairs : map.entrySet()){
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }
    //Parse the workplace list response from the server using Async task

    private class getworkplaceList extends AsyncTask<String, String, String> {
        private ListView listView;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
         * write visible on the main thread; the field stays null when parsing throws.
         */
        private Workplace_List_Beans mBeans;
        /**
         * Set by SearchWorkplace before execute and compared against mSearchSeq in onPostExecute.
         */
        private int mSeq;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            final String response = params[0];

            //the workplaceList response .
            ObjectMapper objectMapper = new ObjectMapper();
            JsonFactory jsonFactory = new JsonFactory();
            try {
                // Both settings are applied before readValue, so JSON arrays map to Java arrays
                // and unknown properties in the reply are skipped instead of failing the parse.
                objectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jsonParser = jsonFactory.createJsonParser(response);
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // The parsed result is stored in this task's field rather than returned, so
                // onPostExecute reads what this call left there. If parsing throws, it stays null.
                mBeans = objectMapper.readValue(jsonParser, Workplace_List_Beans.class);

            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The raw reply is returned unchanged, so onPostExecute can test its length even when
            // parsing failed.
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // A newer search is in flight, so this result is discarded and the spinner is left for
            // that search to hide.
            if (mSeq != mSearchSeq) {
                return;
            }
            try {
                // Replies shorter than 79 characters are treated as having no results, whatever
                // they parsed to. For example, a 60-character reply shows the oops text and hides
                // the list card.
                if (response.length() < 79) {
                    mWorkList.setVisibility(View.GONE);
                    mOpps.setVisibility(View.VISIBLE);
                    if(mEvent_Key != null){
                        mOpps.setText("Oops! No results for this event.");
                    } else {
                        mOpps.setText("Oops! No results for this workplace.");
                    }


                    try {
                        // Hiding the keyboard is best effort: any exception here, such as having
                        // no focused view, is swallowed.
                        InputMethodManager mgr = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (mgr != null) {
                            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {

                    }

                }
                else {
                    // A longer reply that failed to parse, or parsed without data, takes the else
                    // branch. That branch shows the oops view but keeps whatever text the view
                    // last had. A new adapter is built for every result rather than updating the
                    // old one.
                    if (mBeans != null && mBeans.getData() != null) {
                        //Initialise listview
                        listView = (ListView) findViewById(R.id.address_list);

                        //Set Visible to listview
                        listView.setVisibility(View.VISIBLE);

                        List<Workplace_List_Datum> Workplace_List_Beans1 = mBeans.getData();

                        //Create adapter
                        workplaceList adapter = new workplaceList(Workplace_Search_List.this, Workplace_List_Beans1, R.layout.workplace_list_item);

                        //Set adapter
                        listView.setAdapter(adapter);
                        mWorkList.setVisibility(View.VISIBLE);
                        mOpps.setVisibility(View.GONE);

                    } else {
                        mWorkList.setVisibility(View.GONE);
                        mOpps.setVisibility(View.VISIBLE);
                    }
                }
                // Reached by every branch unless an exception is thrown earlier. The add-group row
                // appears only in workplace mode, once a search has completed.
                mProgress.setVisibility(View.GONE);
                if(mEvent_Key != null) {
                    mAddGroup.setVisibility(View.GONE);
                } else {
                    mAddGroup.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * the workplaceList  description : shows the found workplaces or events in a listview
     * using the view holder pattern
     */
    public class workplaceList extends BaseAdapter {

        /**
         * A reference to android.app.Activity's Context
         */
        Activity activity;

        /**
         * a reference to the layout resource
         */
        int resId;

        /**
         * the collection on conatining the data of this list
         */
        List<Workplace_List_Datum> data;
        HashMap<String, String> mCustomData;
        /**
         * Shared across getView calls and the click listeners. Each getView call overwrites it, so
         * the listeners re-read the row from data by position before using it.
         */
        private Workplace_List_Datum mMyOffice;
        private int list;
        /**
         * workplaceList  constructor
         *
         * @param activity the activity this adapter called from.
         * @param data     the list of workplaces or events.
         * @param resId    the the resource id of the list item.
         */
        public workplaceList(Activity activity, List<Workplace_List_Datum> data, int resId) {

            //store the params in the local variables.

            this.activity = activity;
            this.resId = resId;
            this.data = data;
            this.list = list;
        }


        @Override
        public int getCount() {
            // The list comes straight from the parsed reply; onPostExecute builds the adapter only
            // when getData is non-null.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            /**
             * declare a viewholder
             */
            final ViewHolder holder;


            /**
             * inflate the convertview is it is null.
             */

            if (convertView == null) {


            /**
             * get the inflator service (using the activity).
             */
                LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            /**
             * inflate the layout with the inflator.
             */
                convertView = inflator.inflate(resId, null);


            /**
             * create a viewholder and store it as the tag of the inflated convertView.
             */
                holder = new ViewHolder();
                // The lookups run once per inflated row and are cached in the holder stored as the
                // view's tag, so recycled rows skip findViewById.
                holder.firstText = (TextView) convertView.findViewById(R.id.firstText);
                holder.card_view = (CardView)convertView.findViewById(R.id.card_view);
                holder.locationlogo = (ImageView) convertView.findViewById(R.id.locationlogo);
                holder.locationlogo.setVisibility(View.VISIBLE);
                holder.textid = (TextView) convertView.findViewById(R.id.textid);
                holder.mEvent_Date_Layout = (LinearLayout)convertView.findViewById(R.id.mEvent_Date_Layout);
                holder.mEvent_Start_Date = (TextView) convertView.findViewById(R.id.mEvent_Start_Date);
                holder.mEvent_End_Date = (TextView) convertView.findViewById(R.id.mEvent_End_Date);

                convertView.setTag(holder);
            } else {

                // A recycled row is reused as it stands, so every view set below must be set on
                // each call or values from the previous row would remain.
                holder = (ViewHolder) convertView.getTag();

            }

            /**
             * get the workplace object to display.
             */
            mMyOffice = data.get(position);
            /**
             * extract information from the object an set the views delegated by viewholders
             */
            holder.firstText.setText(mMyOffice.getName());
            holder.textid.setText(mMyOffice.getLocation());
            try {
                if(mEvent_Key != null) {
                    holder.mEvent_Date_Layout.setVisibility(View.VISIBLE);
                    holder.mEvent_Start_Date.setText(mMyOffice.getEvent_start_date());
                    // The end date is appended only when both dates exist and differ ignoring
                    // case. For example, start a and end A leave the end text blank, while start a
                    // and end b show " - b".
                    if(mMyOffice.getEvent_start_date() != null && mMyOffice.getEvent_end_date() != null && !mMyOffice.getEvent_start_date().equalsIgnoreCase(mMyOffice.getEvent_end_date())) {
                        holder.mEvent_End_Date.setText(" - " + mMyOffice.getEvent_end_date());
                    } else {
                        holder.mEvent_End_Date.setText("");
                    }
                } else {
                    // In workplace mode the date row is hidden, so dates from a recycled event row
                    // never show.
                    holder.mEvent_Date_Layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if(mEvent_Key != null) {
                    // The row icon also follows the mode and is set on every call, because rows
                    // are recycled.
                    holder.locationlogo.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.event_toolbar));
                } else {
                    holder.locationlogo.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.workplace_summary));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //Odd Even
                if (position % 2 == 1) {
                    holder.card_view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    holder.card_view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            /**
             * attach an onClickListener to the entire Listview item
             */

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    /**
                     * get the data from the layout.
                     */

                    getDataFromLayout(position);

                    // Re-read here because mMyOffice may by now hold whichever row getView
                    // rendered last.
                    mMyOffice = data.get(position);
                    if(mEvent_Key != null) {
                        //check whether the stored user activity status is 9 or 10
                        String user_activity_status = RAPreferenceManager.getString("9",Workplace_Search_List.this);
                        String tieup_status = RAPreferenceManager.getString("10",Workplace_Search_List.this);

                        if (mMenu_Event_Key == null) {
                            // A stored status of 9 or 10 goes straight to the event user screen,
                            // passing the inherited mUserClickKey at its current value.
                            if (user_activity_status != null && (user_activity_status.equals("9") || user_activity_status.equals("10"))){
                                    //move to Event_UserAvtivity.
                                    Intent intent = new Intent(Workplace_Search_List.this, EventUserActivity.class);

                                    intent.putExtra("groupid", mMyOffice.getGroupId());
                                    intent.putExtra("event_name", mMyOffice.getName());
                                    intent.putExtra("event_location", mMyOffice.getLocation());
                                    intent.putExtra("User_Activity_Status", mUserClickKey);
                                    intent.putExtra("group_scope",mMyOffice.getGroupScope());
                                    startActivity(intent);
                            }
                        else {
                                //set key value to 8
                                mUserClickKey = "8";
                                //save the key value to server
                                SaveStatus(UrlStatus);
                                Intent intent = new Intent(Workplace_Search_List.this, EventUserActivity.class);

                                intent.putExtra("groupid", mMyOffice.getGroupId());
                                intent.putExtra("event_name", mMyOffice.getName());
                                intent.putExtra("event_location", mMyOffice.getLocation());
                                intent.putExtra("User_Activity_Status", mUserClickKey);
                                intent.putExtra("group_scope",mMyOffice.getGroupScope());
                                startActivity(intent);
                            }

                        } else {
                            // Redirect into event home page
                            Intent intent = new Intent(Workplace_Search_List.this, MainActivity.class);
                            // When the event list was opened from the menu, the tap goes to the
                            // main screen with the event's group id and scope instead.
                            intent.putExtra("Event_Key", "Event_Key");
                            intent.putExtra("event_clicked", "menu_event_clicked");
                            intent.putExtra("dash_post", "6");
                            intent.putExtra("groupid", mMyOffice.getGroupId());
                            intent.putExtra("group_scope",mMyOffice.getGroupScope());
                            startActivity(intent);
                        }

                    } else {
                        /**
                         * Return the selected workplace to the calling activity.
                         */
                        Intent intent = new Intent();
                        // Only workplace mode sets a result. In event mode finish follows without
                        // setResult, so the caller gets the default RESULT_CANCELED.
                        intent.putExtra("work_name", mMyOffice.getName());
                        intent.putExtra("work_loc", mMyOffice.getLocation());
                        intent.putExtra("Group_ID", mMyOffice.getGroupId());
                        intent.putExtra("group_key", mMyOffice.getGroup_Key());
                        intent.putExtra("tieup_status", mMyOffice.getTieup_Status());
                        intent.putExtra("hide_anywhere", mMyOffice.getHideAnywhere());
                        intent.putExtra("Group_Terms_Key", mMyOffice.getGroup_Terms_Key());
                        intent.putExtra("group_scope",mMyOffice.getGroupScope());
                        intent.putExtra("official_domain",mMyOffice.getOfficialDomain());
                        setResult(Activity.RESULT_OK, intent);
                    }

                    // Every branch closes the search screen after handling the tap.
                    finish();
                }
            });
            /**
             * return the view.
             */

            return convertView;
        }

        public void getDataFromLayout(int position) {
        }

        /**
         * the ViewHolder for this list.
         */

        public class ViewHolder {
            public TextView firstText, textid,mEvent_Start_Date,mEvent_End_Date;
            public ImageView locationlogo;
            public CardView card_view;
            public LinearLayout mEvent_Date_Layout;
        }

    }
}
