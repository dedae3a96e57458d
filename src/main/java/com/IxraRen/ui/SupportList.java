/*
 * Builds a support screen fragment with buttons for help, guidelines, testimonials, feedback and
 * messaging, each opened only after a fresh connectivity check, plus a call section. When the view
 * is created it checks connectivity and posts a form request for city contact entries. The
 * response string is parsed on a background thread into a bean held in a field, and back on the UI
 * thread the contact list gets its adapter only when the response's code field equals "1506". The
 * call button toggles a card whose height is animated between zero and its measured height,
 * swapping the expand and collapse icons. A failed request shows a dialog whose OK button sends
 * the same request again, and the queue created with the view is stopped when the view is
 * destroyed.
 */
package com.IxraRen.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CityContactBean;
import com.IxraRen.Model.CityContactDatum;
import com.IxraRen.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SupportList extends MethodUtility_AppFragment implements View.OnClickListener{

    Fragment fragment;
    /**
     * Read from the "OnlyTwoTabs" argument and forwarded unchanged to GuidelinesList; stays false
     * when the fragment has no arguments bundle.
     */
    private boolean OnlyTwoTabs;

    private String URL_GET_CITY_CONTACT_DETAILS = CHTTPAddress.URL_CITY_CONTACT;
    private RequestQueue mQueue;
    /**
     * Written by getCityContact on a background thread and read in its onPostExecute on the UI
     * thread; if parsing fails it keeps its earlier value, which is null on the first load.
     */
    private CityContactBean mCityContactBean;
    /**
     * Receives a Call_Adapter only after a successful contact response, so it stays empty while
     * offline or after a failed request.
     */
    private RecyclerView mCall_lyt;
    /**
     * Card whose height the expand and collapse animations drive; it also doubles as the single
     * fixed-number call entry.
     */
    private CardView mSingleCityContact;
    private TextView mSingleCall,mSingleCityNumber;
    private ImageView mExpand,mCollapse;

    Button mSupport_message;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_list, container, false);

        final Button faq = (Button) view.findViewById(R.id.faq);
        final Button guidelines = (Button) view.findViewById(R.id.guidlines);
        final Button testimonials = (Button) view.findViewById(R.id.testmonials);
        final Button call = (Button) view.findViewById(R.id.mSupport_call);
        mExpand = (ImageView) view.findViewById(R.id.mExpand);
        mCollapse = (ImageView) view.findViewById(R.id.mCollapse);
        mCall_lyt = (RecyclerView) view.findViewById(R.id.mCall_lyt);
        final Button mSupport_rate = (Button) view.findViewById(R.id.mSupport_rate);
        mSupport_message = (Button) view.findViewById(R.id.mSupport_message);
        mSingleCityContact = (CardView) view.findViewById(R.id.mSingle_Call_lyt);
        mSingleCall = (TextView) view.findViewById(R.id.Support_number_call);
        mSingleCityNumber = (TextView) view.findViewById(R.id.support_city_number);

        // Errors are swallowed here; if creation fails mQueue stays null, and the add in
        // getContactCitys then throws inside the try around that call below, where it is printed.
        try{
            mQueue = Volley.newRequestQueue(getActivity());
        }catch (Exception e){

        }catch (Error e){

        }
        // The contact request is sent only when online; offline, an alert is shown and the list is
        // never filled for this view.
        try{
            cd1 = new ConnectionDetector(getActivity());
            isInternetPresent = cd1.isConnectingToInternet();
            if(!isInternetPresent){
                alertInternet();
            }
            else {
                try {
                    getContactCitys(URL_GET_CITY_CONTACT_DETAILS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Arguments are read after the request is queued; the flag only affects the guidelines
        // screen opened from onClick.
        Bundle bundle = getArguments();

        if (bundle != null) {
            OnlyTwoTabs = bundle.getBoolean("OnlyTwoTabs");
        }

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Support");
        }catch (Error | Exception e){
            e.printStackTrace();
        }

        // Reaches the toolbar through MainActivity's static activity reference and gives it an
        // empty click handler, replacing any click listener set on it before.
        try {
            Toolbar toolbar = (Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }catch (Error | Exception e){
            e.printStackTrace();
        }
        faq.setOnClickListener(this);

        guidelines.setOnClickListener(this);

        testimonials.setOnClickListener(this);

        mSupport_rate.setOnClickListener(this);

        mSupport_message.setOnClickListener(this);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A visible expand icon marks the collapsed state, so the first tap expands and
                // the next one collapses.
                if(mExpand.getVisibility() == View.VISIBLE){
                    expand();
                    mExpand.setVisibility(View.GONE);
                    mCollapse.setVisibility(View.VISIBLE);
                }
                else{
                    // collapse() only starts the animator; frames run later, so the card made
                    // visible just below stays on screen while it shrinks, and the animation's end
                    // listener hides it again.
                    collapse();
                    mExpand.setVisibility(View.VISIBLE);
                    mCollapse.setVisibility(View.GONE);
                    mSingleCityContact.setVisibility(View.VISIBLE);
                }
            }

        });

        mSingleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call
                    // itself, so no call permission is needed; a missing dialer throws, and that
                    // is only printed.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:05550100000"));
                    startActivity(callIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers so no further queued requests are processed
        // once the view is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    /**
     * Gets the card's natural height by measuring it with the parent's width as EXACTLY and an
     * UNSPECIFIED height, then animates from 0 to that height. For example, a 1080 px wide parent
     * whose card content measures 240 px tall grows the card from 0 to 240 px.
     */
    private void expand(){
        try {
            mSingleCityContact.setVisibility(View.VISIBLE);
            mExpand.setVisibility(View.GONE);
            mCollapse.setVisibility(View.VISIBLE);
            final int widthCompat = View.MeasureSpec.makeMeasureSpec((((View) mSingleCityContact.getParent()).getWidth()), View.MeasureSpec.EXACTLY);
            final int heightCompat = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mSingleCityContact.measure(widthCompat,
                    heightCompat);

            // No duration is set, so ValueAnimator's default duration applies.
            final ValueAnimator animator = slideAnimator(0, mSingleCityContact.getMeasuredHeight());
            animator.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns an int animator that writes each frame's value into the card's layout height and
     * re-applies the params so a new layout pass uses it. It returns null only if setup throws,
     * and a caller's start() then fails inside its own try.
     */
    private ValueAnimator slideAnimator(int start, int end) {
        try {
            ValueAnimator animator = ValueAnimator.ofInt(start, end);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (Integer) valueAnimator.getAnimatedValue();

                    ViewGroup.LayoutParams layoutParams = mSingleCityContact.getLayoutParams();
                    layoutParams.height = value;
                    mSingleCityContact.setLayoutParams(layoutParams);
                }
            });
            return animator;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }




   private void collapse(){
        try {
            // The start height is taken from the card that is resized, and when the animation
            // ends the card is hidden and the expand and collapse icons are swapped back.
            ValueAnimator valueAnimator = slideAnimator(mSingleCityContact.getHeight(), 0);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mSingleCityContact.setVisibility(View.GONE);
                    mExpand.setVisibility(View.VISIBLE);
                    mCollapse.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            valueAnimator.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every button repeats the connectivity check and stores the result in isInternetPresent1;
     * offline it shows the alert instead of opening the screen. Intents use the application
     * context from FacebookSdk but are started through the fragment's startActivity, which
     * launches from the host activity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.faq:
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if(!isInternetPresent1){
                    alertInternet();
                }
                else {

                        Intent intent = new Intent(FacebookSdk.getApplicationContext(),
                                Help.class);
                        startActivity(intent);
                }
                break;
            case R.id.guidlines:
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if(!isInternetPresent1){
                    alertInternet();
                }
                else {

                        Intent intent = new Intent(FacebookSdk.getApplicationContext(),
                                GuidelinesList.class);
                        // Carries the flag received in this fragment's arguments on to the
                        // guidelines screen.
                        intent.putExtra("OnlyTwoTabs", OnlyTwoTabs);
                        startActivity(intent);

                }
                break;
            case R.id.testmonials:
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if(!isInternetPresent1){
                    alertInternet();
                }
                else {

                        Intent intent = new Intent(FacebookSdk.getApplicationContext(),
                                Testimonials.class);
                        startActivity(intent);

                }
                break;
            case R.id.mSupport_rate:
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if(!isInternetPresent1){
                    alertInternet();
                }
                else {


                        Intent intent = new Intent(FacebookSdk.getApplicationContext(),
                                Feedback.class);
                        startActivity(intent);

                }
                break;
            case R.id.mSupport_message:
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if(!isInternetPresent1){
                    alertInternet();
                }
                else {


                         Intent intent = new Intent(FacebookSdk.getApplicationContext(),
                                Contact_Support_Message.class);
                        startActivity(intent);


                }
                break;

        }
    }

    /**
     * Declared as an inner, non-static class so its click handler can call the fragment's
     * startActivity.
     */
    public class Call_Adapter extends RecyclerView.Adapter<Call_Adapter.Call_Adapter_ViewHolder> {
        int resId;
        public int count;
        private ArrayList<CityContactDatum> mData;
        private Context context;
        /**
         * Holds the entry most recently clicked; it is set just before its contact string is used
         * to build the dial intent.
         */
        private CityContactDatum mDataList;
        public class Call_Adapter_ViewHolder extends RecyclerView.ViewHolder {

            public TextView support_city,support_contact,Support_number_call;
            public Call_Adapter_ViewHolder(View view) {
                super(view);
                this.support_city = (TextView) view.findViewById(R.id.support_city);
                this.support_contact = (TextView) view.findViewById(R.id.support_contact);
                this.Support_number_call = (TextView) view.findViewById(R.id.Support_number_call);

                // Placeholder handler; onBindViewHolder replaces it with a real one on every bind.
                Support_number_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
        public Call_Adapter(Context context, ArrayList<CityContactDatum> mData) {
            this.context = context;
            this.mData = mData;
        }
        @Override
        public Call_Adapter.Call_Adapter_ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.support_contact_list, parent, false);


            return new Call_Adapter.Call_Adapter_ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final Call_Adapter.Call_Adapter_ViewHolder holder,final int position) {

            // Blank values clear the row's text, so a recycled holder shows no stale data.
            if(!TextUtils.isEmpty(mData.get(position).getSupport_call_contact())) {
                holder.support_contact.setText(mData.get(position).getSupport_call_contact());
            } else {
                holder.support_contact.setText("");
            }
            if(!TextUtils.isEmpty(mData.get(position).getSupport_call_city())) {
                holder.support_city.setText(mData.get(position).getSupport_call_city());
            } else {
                holder.support_city.setText("");
            }
            // The handler captures the bind-time position and reads that entry when tapped; e.g. a
            // contact of 12345 becomes the URI tel:12345 for the dialer.
            holder.Support_number_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataList = mData.get(position);
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:"+mDataList.getSupport_call_contact()));
                        startActivity(callIntent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

    }

    /**
     * Posts a form request to the given URL. On success the raw body goes to getCityContact for
     * parsing and pDialog, inherited from the base class, is dismissed. On failure the dialog is
     * dismissed, an alert is chosen from the error's text, and then a retry dialog is shown.
     */
    public void getContactCitys(String url){

        Log.d("JSON", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                Log.d("newres", "response" + response);

                try {
                    new getCityContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    if (pDialog != null)
                        pDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("responsess", "response" + error);
                try {
                    if (pDialog != null)
                        pDialog.dismiss();
                }catch (Exception e){

                }

                try{
                    // Exact equals matches only when the error has no message, because
                    // Throwable.toString then yields just the class name; the NoConnectionError
                    // check uses contains, so a message may follow the class name.
                    if(error != null && (error.toString().equals("com.android.volley.TimeoutError")||error.toString().equals("com.android.volley.ServerError"))){
                        alertServer();
                    }
                    else if (error.toString().contains("com.android.volley.NoConnectionError")){
                        alertInternet();
                    }
                    // Shown for every error, after any alert above; OK dismisses it and calls
                    // getContactCitys again, so each failure can lead to another attempt.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView ok = (TextView) dialog.findViewById(R.id.ok);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            getContactCitys(URL_GET_CITY_CONTACT_DETAILS);
                        }
                    });
                    dialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }){




            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params = checkParams(params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Sets the form content type declared for the body.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // The timeout comes from CHTTPAddress.RETRY_POLICY; with a negative retry count Volley's
        // retry check fails after the first attempt, so there are no retries and the backoff
        // multiplier of 1.0 never comes into play.
        request.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY,
                -1,
                1.0F));
        // Tags the request with this fragment so pending requests can be matched to it by tag.
        request.setTag(this);
        mQueue.add(request);
    }
    // Replaces null parameter values with empty strings
    private Map<String, String>  checkParams(Map<String, String> map){
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> pairs = it.next();
            if(pairs.getValue()==null){
                // Putting a new value under a key that already exists is not a structural change
                // to a HashMap, so the open entry-set iterator stays valid.
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Parses the response off the UI thread and passes the raw string on, so onPostExecute can
     * check the code field itself.
     */
    private  class getCityContact extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            String response = params[0];
            JsonParser parser = null;
            try {
                // Untyped JSON arrays become Java arrays instead of lists, and unknown fields are
                // ignored rather than failing the mapping; both settings are applied before
                // readValue.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                parser = factory.createJsonParser(response);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCityContactBean = mapper.readValue(parser, CityContactBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The raw string is returned even when mapping failed, leaving mCityContactBean
            // unchanged.
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            String code,message;

            try {
                // Reparses the same body with org.json; getString throws when either "code" or
                // "message" is missing, and that ends the method before the list is touched.
                JSONObject object = new JSONObject(response);
                code = object.getString("code");
                message = object.getString("message");

                if (code == null) {
                    return;
                }
                // Any code other than the exact string "1506" leaves the list without an adapter.
                if (!code.equals("1506")) {
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                return;
            }

            try {


                // If mapping failed on the first load the bean is null, and the resulting
                // exception is swallowed by the empty catch below, so the list stays empty.
                Log.d("newworking", "getting" + mCityContactBean.getMessage());
                // Both the layout manager and the adapter get the application context from
                // FacebookSdk, so rows are inflated with that context.
                LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mCall_lyt.setHasFixedSize(true);
                mCall_lyt.setLayoutManager(layoutManager);
                // A null data list throws here and is caught silently; for a non-empty list the
                // check below then attaches a second, fresh adapter over the same data.
                mCall_lyt.setAdapter(new Call_Adapter(FacebookSdk.getApplicationContext(), mCityContactBean.getData()));
                if(!mCityContactBean.getData().isEmpty()){
                    if(mCall_lyt != null) {
                        mCall_lyt.setAdapter(new Call_Adapter(FacebookSdk.getApplicationContext(), mCityContactBean.getData()));
                    }
                }


            }catch (Exception e){
            }

        }
    }



}
