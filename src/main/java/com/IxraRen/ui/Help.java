/*
 * Fetches the FAQ page from the server, stores each response in a local table and shows it in a
 * WebView. onCreate inflates the layout, reads any stored copy and may redirect to MainActivity
 * depending on a saved state value. After setting up the toolbar it calls helpResponse if a
 * connection is present. That method posts a Volley request whose success callback hands the body
 * to the helpResponse AsyncTask; the task maps it into HelpBeans off the main thread, then saves
 * and renders the raw text on the UI thread. onDestroy cancels requests tagged with this activity.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.HelpBeans;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class Help extends MethodUtility {

    private RequestQueue mQueue;
    private RelativeLayout rootLayout;
    /**
     * Used both as the POST target and as the base URL when the returned page is loaded, so
     * relative links in it resolve against this address.
     */
    public String SStaticPageURL = CHTTPAddress.SURL_GETFAQ;
    private int content;
    private View rootView;
    private RidesSQLController ridecontroller;
    private WebView webView;
    private Activity activity;
    private String pPAGEKEY = "page_key";
    private String mData;
    private ConnectionDetector connectionDetector;
    private boolean isInternetPresent;
    private String mInternet;
    private ProgressBar progressDialog;
    private int mMobStatus;
    private Toolbar mToolbar;
    private HelpBeans helpBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInternet = getString(R.string.internet);
        content = R.layout.staticpage;
        setContentView(content);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        webView = (WebView) findViewById(R.id.webView);
        progressDialog = (ProgressBar) findViewById(R.id.progressBar);

        ridecontroller = new RidesSQLController(this);
        mQueue = Volley.newRequestQueue(this);

        // Reads the stored row with id "0", type "staticpage" and key "faq", the same keys
        // onPostExecute writes with insertRide.
        mData = ridecontroller.getAllData("0", "staticpage", "faq");

        // The saved "state" string is parsed as an int. Values 1, 2 or 3 start MainActivity with
        // CLEAR_TOP and store "mobverifycheckinvalid" under "mobcheckvrfy", but onCreate still
        // goes on to set up this page.
        String statusCode = RAPreferenceManager.getString("state", Help.this);
        int statusCode1 = Integer.parseInt(statusCode);
        mMobStatus = statusCode1;
        if (mMobStatus == 1 || mMobStatus == 2 || mMobStatus == 3) {
            Intent reLoad = new Intent(this, MainActivity.class);
            reLoad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(reLoad);
            RAPreferenceManager.putString("mobcheckvrfy", "mobverifycheckinvalid", Help.this);
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSystemBars(rootLayout, mToolbar);

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Help</font>"));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without a connection the spinner is hidden and alertInternet is shown, and no request is
        // sent; with one, the FAQ request starts.
        try {
            connectionDetector = new ConnectionDetector(Help.this);
            isInternetPresent = connectionDetector.isConnectingToInternet();
            if (!isInternetPresent) {
                progressDialog.setVisibility(View.GONE);
                alertInternet();
            } else if (isInternetPresent) {
                helpResponse(SStaticPageURL);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void helpResponse(String staticpageURL) {
        // The spinner stays visible until either Volley listener runs; both hide it.
        progressDialog.setVisibility(View.VISIBLE);
        StringRequest sr = new StringRequest(Request.Method.POST, staticpageURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.setVisibility(View.GONE);
                        Log.d("helpRespo", response);

                        // Volley delivers responses on the main thread, so the JSON mapping is
                        // moved onto the thread-pool executor.
                        new helpResponse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.setVisibility(View.GONE);
                Toast.makeText(Help.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map starts empty, so the POST body carries no form fields; checkParams would
                // turn any null value into "".
                Map<String, String> params = new HashMap<String, String>();
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        // The timeout comes from CHTTPAddress.RETRY_POLICY; with -1 as the retry count, Volley
        // makes no retry after the first attempt.
        sr.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets onDestroy cancel just this activity's requests through
        // cancelAll(Help.this).
        sr.setTag(Help.this);
        mQueue.add(sr);
    }

    /**
     * Null values are replaced in place. put on a key that is already present is not a structural
     * change to a HashMap, so the live iterator is not invalidated.
     */
    private Map<String, String> checkParams(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                params.put(pairs.getKey(), "");
            }
        }
        return params;
    }

    /**
     * Takes the raw response as its only parameter and returns it unchanged to onPostExecute,
     * whatever the JSON mapping produced.
     */
    class helpResponse extends AsyncTask<String, String, String> {
        private String html;
        private String page = "faq";

        @Override
        protected void onPreExecute() {
            try {
                // onPreExecute runs on the UI thread before doInBackground; a missing progress bar
                // is ignored here instead of stopping the task.
                progressDialog.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paramses) {
            String response = paramses[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            JsonParser jp;

            try {
                // Untyped JSON arrays become Object[] instead of List, and turning off
                // FAIL_ON_UNKNOWN_PROPERTIES lets fields that HelpBeans lacks be skipped. Mapping
                // errors are only logged, so the raw response still reaches onPostExecute.
                mapper.configure(
                        DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
                        true);

                jp = f.createJsonParser(response.toString());
                mapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                helpBeans = mapper.readValue(jp, HelpBeans.class);
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("Response from help url: ", "" + response);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {

//InsertHelp
            ridecontroller.insertRide("0", "staticpage", "faq", s);

            webView.loadDataWithBaseURL(SStaticPageURL, s, "text/html", "UTF-8",
                    null);
            webView.getSettings().setJavaScriptEnabled(true);

            progressDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag means Volley delivers no response for these requests once the activity
        // is gone; stop then halts the queue's dispatchers.
        if (mQueue != null) {
            mQueue.cancelAll(Help.this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    //Show Reponse Dialog
    @Override
    public void showDialogBox(String res, int code) {
        // code is not used; the dialog shows res with an OK button that only dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(Help.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(res);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
