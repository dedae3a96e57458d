/*
 * Loads testimonials from the server and shows them as a list of author and plain-text detail.
 * onCreate sets up the toolbar, may start MainActivity for users in states 1 to 3, and when online
 * calls getTestimonials, which posts the user id through the activity's Volley queue. The reply
 * string goes to the getResponse task, which maps it with Jackson into testimonialsBeans on a
 * background thread. Its onPostExecute then binds the bean's list to TestimonialAdapter. Requests
 * are tagged with the activity so that onDestroy can cancel them before stopping the queue.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.TestimonialBean;
import com.IxraRen.Model.TestimonialList;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class Testimonials extends MethodUtility {
    private Toolbar mToolbar;
    private RelativeLayout rootLayout;
    private ProgressBar progressDialog;
    private View rootView;
    private String mData, mUserId;
    /**
     * Parsed reply, written by getResponse.doInBackground and read in its onPostExecute. It stays
     * null if parsing fails before any success.
     */
    private TestimonialBean testimonialsBeans;
    private WebView webView;

    private static Level logLevel;
    /**
     * Address the testimonials form is posted to.
     */
    public String TestimonialsURL = CHTTPAddress.SURL_GETTESTIMONIALS
            .toString();
    /**
     * Numeric state read from preferences. Values 1, 2 and 3 start MainActivity.
     */
    private int mMobStatus;
    private Activity activity;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    private String mInternet;
    /**
     * Per-activity Volley queue created in onCreate. onDestroy cancels its tagged requests and
     * stops it.
     */
    private RequestQueue mQueue;
    private RidesSQLController ridecontroller;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.testimonial);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        mInternet = getString(R.string.internet);
        mQueue = Volley.newRequestQueue(this); // Request Queue

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSystemBars(rootLayout, mToolbar);
        // The title is set as HTML so that the font tag renders it white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Testimonials</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        mUserId = RAPreferenceManager.getString("user_id", Testimonials.this);
        // parseInt throws NumberFormatException when the stored state is not an integer string,
        // which aborts onCreate.
        mMobStatus = Integer.parseInt(RAPreferenceManager.getString("state", Testimonials.this));
        // For states 1 to 3, MainActivity is started with CLEAR_TOP and a flag preference is
        // stored. This method neither finishes nor returns here, so the testimonials still load
        // afterwards.
        if (mMobStatus == 1 || mMobStatus == 2 || mMobStatus == 3) {
            Intent intent = new Intent(Testimonials.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Testimonials.this.startActivity(intent);
            RAPreferenceManager.putString("mobcheckvrfy", "mobverifycheckinvalid", Testimonials.this);

        }

        cd1 = new ConnectionDetector(this);

        // Check if Internet present
        isInternetPresent1 = cd1.isConnectingToInternet();

        if (!isInternetPresent1) {
            // Internet Connection is not present

            alertInternet();

        } else {

            getTestimonials(TestimonialsURL);
        }

    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this activity (see setTag in getTestimonials) so that
        // no listener runs after destruction, then stops the queue's dispatcher threads.
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    private void getTestimonials(String url) {

        // Shown for the request's lifetime. The success and error listeners each dismiss it.
        final ProgressDialog mProgress = new ProgressDialog(Testimonials.this);
        mProgress.setMessage("Loading...");
        mProgress.show();
        StringRequest getTestimonials = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    mProgress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("response is::::::::::::::", response);
                try {
                    // Parsing moves off the UI thread into getResponse, with the raw string as its
                    // only argument.
                    new getResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                // The 0 passed as result is ignored by this class's showDialogBox.
                showDialogBox("Unable to load testimonials. Please try again.", 0);

                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id",
                        mUserId);


                params = checkParams(params);
                return params;

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type",
                        "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // CHTTPAddress.RETRY_POLICY serves as the initial timeout in milliseconds. With a maximum
        // retry count of -1, Volley's retry check fails on the first timeout, so the request is
        // never resent.
        getTestimonials.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets onDestroy cancel this request through cancelAll(this).
        getTestimonials.setTag(this);
        // Adding request to request queue
        mQueue.add(getTestimonials);
    }


    /**
     * Replaces each null value with an empty string in place and returns the same map, so
     * {user_id=null} becomes {user_id=}. Putting a value for a key that already exists changes no
     * structure, so the open iterator stays valid.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Entry<String, String>> pairs = map.entrySet().iterator();
        while (pairs.hasNext()) {
            Entry<String, String> pair = pairs.next();
            if (pair.getValue() == null) {
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }

    @Override
    public void showDialogBox(String msg, int result) {

        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setIcon(R.drawable.info1);
        builder.setTitle("Message");

        builder.setMessage(msg);
        builder.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.show();
    }

    /**
     * Maps the Volley reply into testimonialsBeans on a background thread, then binds the list on
     * the UI thread.
     */
    private class getResponse extends AsyncTask<String, String, String> {
        private String page = "testimonials";
        private String title;
        private String content1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            String response = args[0];
            ObjectMapper mapper = new ObjectMapper();

            JsonFactory f = new JsonFactory();
            JsonParser jp;

            try {
                // JSON arrays map to Java arrays and unknown fields are ignored. Both settings are
                // applied before readValue, where they take effect.
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);

                jp = f.createJsonParser(response.toString());
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // On a mapping or I/O error the exception is printed and testimonialsBeans keeps
                // its previous value.
                testimonialsBeans = mapper.readValue(jp,
                        TestimonialBean.class);

            } catch (JsonMappingException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
            Log.d("Response from testimonial url: ", "" + response);

            // The raw response is returned whether or not parsing worked, so a non-null result
            // does not mean the bean is usable.
            return response;
        }

        protected void onPostExecute(String result) {


            if (result != null) {
                try {
                    // The list is made visible before the bean is read. If testimonialsBeans or
                    // its data is null, the dereference throws, the catch prints it, and no new
                    // adapter is set.
                    ListView lview = (ListView) findViewById(android.R.id.list);
                    lview.setVisibility(View.VISIBLE);
                    ArrayList<TestimonialList> data = testimonialsBeans.getData().getList();
                    TestimonialAdapter testimonialAdapter = new TestimonialAdapter(Testimonials.this, data, R.layout.testimoniallist);
                    lview.setTextFilterEnabled(true);
                    lview.setAdapter(testimonialAdapter);

                }catch (Exception | Error e) {
                    e.printStackTrace();
                }

            }


        }

    }

    /**
     * Adapts the bean's list to rows of the resId layout. getView binds the author and the
     * plain-text detail and keeps each row's views in a ViewHolder.
     */
    public class TestimonialAdapter extends BaseAdapter {

        Activity activity;
        /**
         * Item most recently bound by getView, shared with getDataFromLayout.
         */
        private TestimonialList mTestimonialList;
        int resId;
        private String mTestimonialDetails;
        private int list;

        ArrayList<TestimonialList> data;

        HashMap<String, String> mCustomData;

        public TestimonialAdapter(Activity activity,
                                  ArrayList<TestimonialList> data,
                                  int resId) {

            this.activity = activity;
            this.resId = resId;
            this.data = data;
            this.list = list;



        }

        /**
         * Copies the detail of mTestimonialList, the item last bound by getView, into
         * mTestimonialDetails.
         */
        public void getDataFromLayout(int position) {


            try{

                mTestimonialDetails=mTestimonialList.getra_tm_detail();

            }catch (IndexOutOfBoundsException e){

            }
        }



        public int getCount() {

            return data.size();

        }


        public Object getItem(int arg0) {
            return data.get(arg0);

        }


        public long getItemId(int position) {
            return position;

        }
        /**
         * keep the View Componet holder every time call the getView Method to
         * improve the performance
         *
         */
        public class ViewHolder {

            public TextView name;
            public TextView content;

            public RelativeLayout mTestimonials;

        }


        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A null convertView means a fresh row: the layout is inflated without a parent, its
            // three views are looked up once and the holder is kept in the tag. Recycled rows
            // reuse the holder from the tag instead.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.mTestimonials=(RelativeLayout)convertView.findViewById(R.id.testimonials);
                holder.content = ((TextView) convertView.findViewById(R.id.content));
                holder.name = ((TextView) convertView.findViewById(R.id.name));

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row's item is stored in the adapter field that getDataFromLayout reads.
            mTestimonialList = data.get(position);
            try {

                // Odd and even rows both get R.color.white.
                if (position % 2 == 1) {

                    holder.mTestimonials.setBackgroundColor(ContextCompat.getColor(Testimonials.this,
                            R.color.white));
                } else {

                    holder.mTestimonials.setBackgroundColor(ContextCompat.getColor(Testimonials.this,
                            R.color.white));
                }

            } catch (Exception | Error e) {
                e.printStackTrace();
            }




            try{

               holder.name.setText(mTestimonialList.getra_tm_by());
                // The HTML detail is rendered to plain text and trimmed. If that throws, the catch
                // shows the raw detail text instead, or nothing when there is none.
                holder.content.setText(Html.fromHtml(mTestimonialList.getra_tm_detail()).toString().trim());

                Log.d("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", mTestimonialList.getra_tm_detail());
                Log.d("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", Html.fromHtml(mTestimonialList.getra_tm_detail()).toString().trim());
                Log.d("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", Html.fromHtml(mTestimonialList.getra_tm_detail()).toString());



            }catch (Exception | Error e){
                holder.content.setText(mTestimonialList.getra_tm_detail() == null ? "" : mTestimonialList.getra_tm_detail().trim());
                e.printStackTrace();


            }

            // Each of the three conversions sits in its own try, so one throwing does not stop the
            // next or keep the row from being returned.
            try{
                html2String(mTestimonialList.getra_tm_detail());
            }catch (Exception | Error e){

                e.printStackTrace();


            }

            try{
                html2String(Html.fromHtml(mTestimonialList.getra_tm_detail()).toString());
            }catch (Exception | Error e){

                e.printStackTrace();


            }

            try{
                html2String1(mTestimonialList.getra_tm_detail());
            }catch (Exception | Error e){

                e.printStackTrace();


            }




            return convertView;

        }


    }

    /**
     * Parses the string as a java.util.logging.Level name or integer and returns that level's
     * name. "800" gives "INFO" and "SEVERE" gives "SEVERE", while any other text throws
     * IllegalArgumentException.
     */
    public static String html2String(String htmlString) {
        return String.valueOf(Level.parse(htmlString));
    }

    /**
     * Renders HTML to plain text, so "<b>Hi</b>" becomes "Hi".
     */
    public String html2String1(String htmlString) {
        return Html.fromHtml(htmlString).toString();
    }

}
