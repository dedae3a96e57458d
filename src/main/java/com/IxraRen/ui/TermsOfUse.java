/*
 * Shows a static page, by default the terms of use, and for some callers asks the user to agree
 * before moving on. onCreate reads the caller's extras, decides whether the agree/disagree bar is
 * shown and, when online, starts getTermsOfUse on the thread pool. That task posts the stored user
 * id and a page key to the static-page URL and reads the whole reply on a background thread. Its
 * onPostExecute parses the reply's JSON data array into the WebView, the toolbar title and rows of
 * ridecontroller. Agreeing calls the inherited SaveStatus, stores a preference flag and opens
 * NewUserActivity2, while disagreeing just finishes.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermsOfUse extends MethodUtility {


    private RelativeLayout rootLayout;
    /**
     * Local store that each loaded page item is written to as a "staticpage" row in onPostExecute.
     */
    public RidesSQLController ridecontroller;

    private String mTerms_of_Use, mWelcomeString;
    private ProgressBar progressBar;

    private Toolbar mToolbar;

    /**
     * Shared with the background task, which uses it as its read-loop variable, so after a full
     * read it holds null.
     */
    public String line="";
    private String User_Activity_Status,Ride_Type,dash_post;
    private String mMyRides;
    /**
     * Address getTermsOfUse posts its form to.
     */
    public String SStaticPageURL = CHTTPAddress.SURL_STATICPAGES;

    /**
     * Form field name under which the requested page is sent.
     */
    private String pPAGEKEY = "page_key";
    /**
     * Reply body set by doInBackground. It stays null until a read completes, which onPostExecute
     * treats as a failed load.
     */
    private String mPage;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.staticpage_terms);
        rootLayout = (RelativeLayout)findViewById(R.id.layout_root);
        mToolbar = (Toolbar)findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSystemBars(rootLayout, mToolbar);

        try {
            getSupportActionBar().setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every extra is optional. With no bundle all five fields stay null, so the bar is hidden
        // and the default "terms" page key is requested.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            User_Activity_Status = extras.getString("User_Activity_Status");
            dash_post = extras.getString("dash_post");
            Ride_Type = extras.getString("Ride_Type");
            mTerms_of_Use = extras.getString("terms_of_use");
            mWelcomeString = extras.getString("welcome");
        }

        ridecontroller = new RidesSQLController(this);
        LinearLayout AgreeOrNot = (LinearLayout) findViewById(R.id.mAgreeOrNot);
        TextView mDisAgree = (TextView) findViewById(R.id.mDisAgree);
        TextView mAgree = (TextView) findViewById(R.id.mAgree);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        try {
            // Status "6" or "12" shows the bar. Otherwise the bar shows only when the welcome
            // extra is exactly "welcome". For example, status "3" with welcome "welcome" shows it,
            // and status "3" with no welcome hides it. Any exception falls back to showing it.
            if ((User_Activity_Status != null && (User_Activity_Status.equals("6") || User_Activity_Status.equals("12")))) {
                AgreeOrNot.setVisibility(View.VISIBLE);

            } else if (!"welcome".equals(mWelcomeString)) {
                AgreeOrNot.setVisibility(View.GONE);

            } else {
                AgreeOrNot.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            AgreeOrNot.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

        mAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // mUserClickKey and UrlStatus are not declared here, so they come from
                // MethodUtility. The status from the extras is assigned before SaveStatus is
                // called.
                mUserClickKey = User_Activity_Status;
                SaveStatus(UrlStatus);
                // Stored as the string "true", not as a boolean.
                RAPreferenceManager.putString("ridetakerorgiver", "true", TermsOfUse.this);
                Intent Aw = new Intent(TermsOfUse.this, NewUserActivity2.class);
                TermsOfUse.this.startActivity(Aw);
                // Finishing removes this screen, so going back from NewUserActivity2 does not
                // return to the terms.
                TermsOfUse.this.finish();


            }
        });

        mDisAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                TermsOfUse.this.finish();

            }
        });


        if (mMyRides != null) {
            WebView wv = (WebView) findViewById(R.id.webView);
            wv.loadData(mMyRides,
                    "text/html; charset=UTF-8", null);

            Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/helvetica Narrow CE Regular_0.ttf");

            wv.getSettings().setFixedFontFamily(face.toString());


        } else {
            // The page is fetched here. When offline, the inherited internet alert is shown and
            // the spinner hidden; when online, the download task starts.
            cd1 = new ConnectionDetector(getApplicationContext());
            isInternetPresent1 = cd1.isConnectingToInternet();
            if (!isInternetPresent1) {
                // Internet Connection is not present
                alertInternet();
                try{
                    progressBar.setVisibility(View.GONE);
                }catch (Exception e){

                }
            } else {
                try {
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
                    // of queuing behind them on the default serial executor.
                    new getTermsOfUse().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {

                }


            }

        }

    }


    /**
     * Fetches the page on a background thread and hands the raw body to onPostExecute on the UI
     * thread.
     */
    private class getTermsOfUse extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... args) {

            try {

                CHttpHandler jsonParser = new CHttpHandler();

                List<NameValuePair> params = new ArrayList<NameValuePair>(2);

                // Writes the stored user id into the inherited mUserId before it is added to the
                // form.
                mUserId = RAPreferenceManager.getString("user_id", TermsOfUse.this);
                params.add(new BasicNameValuePair("user_id", mUserId));



                // The terms_of_use extra is used as the page key when given, otherwise "terms".
                if(mTerms_of_Use!=null && mTerms_of_Use!=null){
                    params.add(new BasicNameValuePair(pPAGEKEY, mTerms_of_Use));
                }else {
                    params.add(new BasicNameValuePair(pPAGEKEY, "terms"));
                }


                HttpResponse mUserResponse = jsonParser.POST(SStaticPageURL, params);

                // Each line read gets the platform line separator appended. A body "a", newline,
                // "b" therefore becomes "a", newline, "b", newline, so a non-empty result always
                // ends with a separator.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        mUserResponse.getEntity().getContent()));

                StringBuilder builder = new StringBuilder("");
                String line1 = System.getProperty("line.separator");

                try {
                while ((line = reader.readLine()) != null) {

                    builder.append(line);
                    builder.append(line1);

                }
                } finally {
                // The reader is closed even when readLine throws.
                reader.close();
                }
                mPage = builder.toString();


            } catch (Exception e) {

            }

            // Any exception above is swallowed, so a failed request or read returns mPage as it
            // was, which is null here because the task runs once per onCreate.
            return mPage;
        }


        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String result) {

            // There are three outcomes. A null result means the load failed and the error dialog
            // is shown. A result under 80 characters is taken as carrying no page and only the
            // spinner is hidden. Anything longer is parsed as JSON.
            if (result != null) {

                // A reply of 79 characters, line separators included, is dropped without a
                // message. One of 80 or more goes to the parser.
                if (result.length() < 80) {

                    try {
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }



                } else


                {


                    try {
                        JSONObject object = new JSONObject(result);
                        // The reply must be an object with a "data" array whose items each hold
                        // "title" and "content". A missing key throws JSONException and leads to
                        // the error dialog, after earlier items were already shown and stored.
                        JSONArray dataObject=object.getJSONArray("data");

                        // Each item replaces the WebView content and the title, so with several
                        // items the last one stays visible. Every item is still inserted into the
                        // local store.
                        for (int i=0;i<dataObject.length();i++){
                            mMap = new HashMap<String, String>();
                            JSONObject array = dataObject.getJSONObject(i);
                            String xaTitle =  array.getString("title");
                            String xaContent = array.getString("content");




                            WebView wv = (WebView) findViewById(R.id.webView);
                            wv.loadDataWithBaseURL(null, xaContent, "text/html", "utf-8", null);

                            Typeface face = Typeface.createFromAsset(getAssets(), "Fonts/helvetica Narrow CE Regular_0.ttf");

                            wv.getSettings().setFixedFontFamily(face.toString());



                            ridecontroller.insertRide("0", "staticpage", xaTitle, xaContent);
                            try {
                                // If setting the loaded title throws, the fixed title "Terms of
                                // Use" is tried instead.
                                getSupportActionBar().setTitle(xaTitle);
                            } catch (Exception e) {
                                getSupportActionBar().setTitle("Terms of Use");
                                e.printStackTrace();
                            }
                            try {
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e1) {
                        }
                        // A malformed reply gets the same message as a null one.
                        showDialogBox("Unable to load the page. Please try again.");
                    }



                    }



            } else {
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                showDialogBox("Unable to load the page. Please try again.");
            }


        }


    }










    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Used here only for load failures. The title is fixed, and the OK button has no action beyond
     * the dialog closing.
     */
    private void showDialogBox(String msg) {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Check Internet Connection");
        builder.setIcon(R.drawable.info1);
        builder.setMessage(msg);
        builder.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }


        });
        builder.show();
    }




}
