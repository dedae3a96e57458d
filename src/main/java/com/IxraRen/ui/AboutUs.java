/*
 * Shows the About Us page in a WebView, preferring a copy cached through RidesSQLController under
 * the keys "0", "staticpage", "About Us". With no cached copy and a connection, onCreate starts
 * getContactInfo on the thread pool. Its doInBackground posts page_key=aboutus to the static-page
 * URL and returns the raw body. onPostExecute runs that body through setData, caches the extracted
 * HTML and loads it. Offline starts and failed loads end in the dialog built from mInternet.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends MethodUtility implements
        View.OnClickListener {
    private ProgressBar progressDialog;
    /**
     * Passed to getContactInfo as arg[0], where it is both the POST target and the value returned
     * when the request fails.
     */
    public String SStaticPageURL = CHTTPAddress.SURL_STATICPAGES.toString();
    private ImageView Home;
    private RelativeLayout rootLayout;
    /**
     * Reads the "data" array; each item overwrites content, so the last item's "content" wins and
     * an empty array yields null. A missing "data" key or non-JSON input throws JSONException to
     * the caller rather than returning null.
     */
    String setData(String srl) throws JSONException {
        String content = null;
        try {
            JSONObject jobj = new JSONObject(srl);
            JSONArray jsonArray = jobj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // An item without "content" makes getString throw, which ends the whole parse.
                content = jsonObject.getString("content");
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return content;
    }

    private String pPAGEKEY = "page_key";
    private RidesSQLController ridecontroller;
    private String mAboutUsData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        progressDialog = (ProgressBar) findViewById(R.id.progressBar);
        progressDialog .setVisibility(View.VISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        rootLayout = findViewById(R.id.layout_root);
        setupSystemBars( rootLayout, toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">About Us</font>"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must be read before any load starts, because both the offline branch and onPostExecute
        // show it.
        mInternet = getString(R.string.internet);
        ridecontroller = new RidesSQLController(AboutUs.this);
        // Any non-null cached copy skips the network, so once insertRide has stored the page this
        // screen keeps showing that copy.
        mAboutUsData = ridecontroller.getAllData("0","staticpage","About Us");
        if(mAboutUsData != null){
            progressDialog .setVisibility(View.GONE);
            WebView w = (WebView) findViewById(R.id.webView);
            w.loadData(mAboutUsData, "text/html; charset=UTF-8", null);
        }else {

            try {
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    progressDialog.setVisibility(View.GONE);
                    showDialogBox(mInternet, 0);
                } else {
                    // Only arg[0] is read; the two empty strings are unused.
                    new getContactInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SStaticPageURL, "", "");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    class getContactInfo extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg) {
            // Holds the URL; if the request throws IllegalStateException or IOException the method
            // falls through and returns this URL, which setData cannot parse, so onPostExecute
            // shows the internet dialog.
            String mAboutUsResponse = arg[0];
            BufferedReader bufferedReader = null;
            try {

                CHttpHandler imagehttppost = new CHttpHandler();
                List<NameValuePair> postParameters = new ArrayList<NameValuePair>(
                        1);


                postParameters.add(new BasicNameValuePair(pPAGEKEY,
                        "aboutus"));

                HttpResponse mresponse = imagehttppost.POST(mAboutUsResponse,
                        postParameters);
                bufferedReader = new BufferedReader(new InputStreamReader(
                        mresponse.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String line = "";
                // Every line is re-terminated with the platform separator, leaving one trailing
                // separator that JSON parsing treats as whitespace.
                String LineSeparator = System.getProperty("line.separator");
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line + LineSeparator);
                }
                bufferedReader.close();
                // The body is also kept in mPage before being returned.
                mPage = stringBuffer.toString();
                return mPage;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A second close is harmless after the one above and still releases the reader
                // when reading stopped early on an exception.
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException | NullPointerException | OutOfMemoryError e) {

                }
            }
            return mAboutUsResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before parsing so the spinner also goes away on the failure path.
            progressDialog .setVisibility(View.GONE);
            String page = null;
            try {
                page = setData(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Null covers a parse error, an empty "data" array and the failed-request fallback;
            // nothing is cached then, so the next open tries the network again.
            if (page == null) {
                showDialogBox(mInternet, 0);
                return;
            }
            // Stored under the same three keys onCreate looks up.
            ridecontroller.insertRide("0","staticpage","About Us", page);

            WebView w = (WebView) findViewById(R.id.webView);
            w.loadData(page, "text/html; charset=UTF-8", null);
            w.getSettings();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                onBackPressed();
                return true;
            // Starts MainActivity, then falls into default and returns the superclass result.
            case R.id.home1:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }
}
