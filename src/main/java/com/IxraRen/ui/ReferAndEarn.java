/*
 * Shows the refer-and-earn screen. It loads the user's reward points, offers and referral message
 * texts through three POST requests, then lets the user copy a referral code or share a message
 * through other apps. onCreateView hides the offer views and, when online, sends the three Volley
 * requests; each is tagged with the fragment so that onDestroyView can cancel it. Each response
 * goes to an AsyncTask that parses the JSON on the thread pool into a shared field, and its
 * onPostExecute fills views on the main thread. Only an offer whose coupon code is RAF shows the
 * offer views and enables the referfriend button, and the share icons check that button before
 * acting. The three parsing tasks can finish in any order, and the share texts stay null until the
 * message response has been parsed.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MyOfferBeans;
import com.IxraRen.Model.MyOfferDatum;
import com.IxraRen.Model.ReferralData;
import com.IxraRen.Model.ReferralDatum;
import com.IxraRen.Model.RewardsBeans;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Overrides the inherited alertInternet and calls the inherited alertServer when the rewards
 * request times out or the server fails.
 */
public class ReferAndEarn extends MethodUtility_AppFragment implements View.OnClickListener{

    /**
     * These three layouts start hidden in onCreateView and become visible only when
     * getOfferDetails finds a RAF offer.
     */
    RelativeLayout  relLayout,copyView,socialLayout;
    TextView sub, refDesc, couponCode;
    Button referfriend;
    private FragmentManager fragmentManager;
    /**
     * The three share texts are filled together by getMessage from the first referral entry;
     * before that they are null, so intents built earlier carry null extras.
     */
    private String mTwitterMsg;
    public String urlCheckMyOffer = CHTTPAddress.URL_CHECK_MY_OFFER;
    public String urlGetReferralMsg = CHTTPAddress.URL_GET_REFERRAL_MSG;
    private String mSubjectMsg;
    private String mMsg;
    /**
     * A new queue is created for each view; onDestroyView cancels this fragment's requests on it
     * and then stops it.
     */
    private RequestQueue mQueue;
    /**
     * Read once in onCreateView and sent as the user_id parameter of all three requests.
     */
    private String mUserId;
    private ProgressBar progress;
    private String urlGetRewards = CHTTPAddress.URL_GET_REWARDS;
    private ConnectionDetector connectionDetector;
    private boolean isInternetPresent1;
    private TextView mRemaining_pts;
    /**
     * These three parsed beans are written on a background thread in doInBackground and read in
     * onPostExecute on the main thread; each stays null until its first successful parse.
     */
    private RewardsBeans mRewardsBeans;
    private ReferralData mMyReferralData;
    private MyOfferBeans MyOfferDataList;

    /**
     * Builds the view, hides the offer content, wires the click handlers and, when online, starts
     * the three loads. The loads are not awaited; their tasks fill the views later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refer_and_earn, container, false);

        relLayout = view.findViewById(R.id.relLayout);
        copyView = view.findViewById(R.id.copyView);
        referfriend = view.findViewById(R.id.referfriend);
        sub = view.findViewById(R.id.sub);
        refDesc = view.findViewById(R.id.refDesc);
        couponCode = view.findViewById(R.id.couponCode);
        Button copyCode = view.findViewById(R.id.copyCode);
        Button referMe = view.findViewById(R.id.referfriend);
        TextView mPoints_value = view.findViewById(R.id.mPoints_value);
        // This rate text is fixed here and does not come from any response.
        mPoints_value.setText("1 Coin= \u20b91");
        mRemaining_pts = view.findViewById(R.id.remaining_pts);
        socialLayout = view.findViewById(R.id.socialLayout);
        ImageView whatsApp = view.findViewById(R.id.whatsApp);
        ImageView twitter = view.findViewById(R.id.twitter);
        ImageView message = view.findViewById(R.id.message);
        ImageView more = view.findViewById(R.id.more);
        progress = view.findViewById(R.id.progress_bar);

        mQueue = Volley.newRequestQueue(getActivity());

        mUserId = RAPreferenceManager.getString("user_id",getActivity());

        // Catching Error as well as Exception means a missing or differently typed action bar
        // cannot stop the view from being built.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Earn Ride Coins");
        } catch (Error | Exception e){
            e.printStackTrace();
        }
        try {
            // Installs an empty click listener on the activity's toolbar through a static
            // reference, which replaces any listener that was set on it earlier.
            Toolbar mToolbar = ((Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar));
            mToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } catch (Error | Exception e){
            e.printStackTrace();
        }

        // Everything stays hidden until a RAF offer is parsed, so a failed or empty offer response
        // leaves only the points area on screen.
        relLayout.setVisibility(View.INVISIBLE);
        copyView.setVisibility(View.INVISIBLE);
        sub.setVisibility(View.INVISIBLE);
        refDesc.setVisibility(View.INVISIBLE);
        socialLayout.setVisibility(View.INVISIBLE);

        try {
            copyCode.setOnClickListener(this);
            referMe.setOnClickListener(this);
            // referMe has the same id as referfriend, so this hides the button whose enabled state
            // gates the share icons in onClick.
            referMe.setVisibility(View.GONE);
            whatsApp.setOnClickListener(this);
            twitter.setOnClickListener(this);
            message.setOnClickListener(this);
            more.setOnClickListener(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        connectionDetector = new ConnectionDetector(getActivity());
        isInternetPresent1 = connectionDetector.isConnectingToInternet();
        // When offline only the dialog is shown; none of the requests are sent and the progress
        // bar stays hidden.
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            // Hidden again by the offer task's onPostExecute or by the error listeners of the
            // offer and rewards requests.
            progress.setVisibility(View.VISIBLE);
            // The three requests are independent and run concurrently; none waits for another.
            getRewardsDetails(urlGetRewards);
            getMyOffer(urlCheckMyOffer);
            getReferralMsg(urlGetReferralMsg);
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tag matches the one set on all three requests, so any that are still pending are
        // dropped. Parsing tasks already handed to the executor are not cancelled here.
        mQueue.cancelAll(ReferAndEarn.this);
        mQueue.stop();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.referfriend:
                    if (referfriend.isEnabled()) {
                        referit();
                    }
                    break;

                case R.id.whatsApp:
                    if (referfriend.isEnabled()) {
                        sendWhatsApp();
                    }
                    break;

                case R.id.twitter:
                    if (referfriend.isEnabled()) {
                        sendTwitterApp();
                    }
                    break;

                case R.id.message:
                    if (referfriend.isEnabled()) {
                        sendMessage();
                    }
                    break;

                case R.id.more:
                    if (referfriend.isEnabled()) {
                        sendIntent();
                    }
                    break;

                case R.id.copyCode:
                    CopyLink();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the user's offers. Parsing runs off the main thread in getOfferDetails. Errors are
     * logged and hide the progress bar; the screen stays hidden and sharing stays disabled.
     */
    private void getMyOffer(final String url) {
        // preparing post params
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("response is:::::::", response);
                // Passes the raw body to a task so that the JSON is parsed off the main thread.
                new getOfferDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    progress.setVisibility(View.GONE);
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    }
                } catch (Exception e){
                    e.printStackTrace();;
                }
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                // A null user id becomes an empty parameter rather than being put into the request
                // as null.
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The arguments are timeout, retry count and backoff; with a negative retry count Volley
        // gives up after the first failure without retrying.
        strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1, 1.0f));
        // Tagged with the fragment so that onDestroyView can cancel it.
        strReq.setTag(ReferAndEarn.this);
        // Adding request to request queue
        mQueue.add(strReq);
    }

    /**
     * Replaces each null value with an empty string, in place, and returns the same map. Replacing
     * the value of an existing key is not a structural change to a HashMap, so the iteration
     * continues. Example: {user_id=null} becomes {user_id=""}.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        Iterator<Map.Entry<String, String>> pairs = map.entrySet().iterator();
        while(pairs.hasNext()){
            Map.Entry<String, String> pair = pairs.next();
            if(pair.getValue()==null){
                map.put(pair.getKey(), "");
            }
        }
        return map;
    }
    /**
     * Fetches the subject, main and short share texts that getMessage stores. Errors are only
     * logged and the progress bar is left alone, so the share texts stay null and the share
     * actions send null text.
     */
    private void getReferralMsg(final String url) {
        // preparing post params
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("response is:::::::", response);
                new getMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());
                    }
                } catch (Exception e){
                    e.printStackTrace();;
                }
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                -1, 1.0f));
        strReq.setTag(ReferAndEarn.this);
        // Adding request to request queue
        mQueue.add(strReq);
    }

    /**
     * Copies "RAF" followed by the stored user id, so user id "42" gives "RAF42". The check passes
     * for any non-empty offer list, not only one containing a RAF offer. Before the offer response
     * is parsed MyOfferDataList is null and this throws, which onClick's catch absorbs.
     */
    public void CopyLink() {
        if (MyOfferDataList.getData() != null && MyOfferDataList.getData().size() > 0) {
            String CouponCode = "RAF"+ RAPreferenceManager.getString("user_id",getActivity());
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("label", CouponCode);
            clipboard.setPrimaryClip(clip);
            Toast toast = Toast.makeText(getActivity(), "Copied to clipboard", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not present, and that
     * exception is the only path to false.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
    /**
     * Tries the first package name, then the second; the empty string means neither was found and
     * a toast is shown instead. The send intent is pinned to the chosen package and carries mMsg.
     */
    private void sendWhatsApp(){
        String packageNameString = "";
        if(isAppInstalled(getActivity(),"com.whatsapp.w4b")){
            packageNameString =  "com.whatsapp.w4b";
        }else if(isAppInstalled(getActivity(),"com.whatsapp")){
            packageNameString =  "com.whatsapp";
        }else {
            showToastErrorMessage("Your device is not having WhatsApp to refer.", Toast.LENGTH_SHORT);
        }

        if(!packageNameString.equalsIgnoreCase("")) {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.setPackage(packageNameString);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mMsg);
            startActivity(sendIntent);
        }
    }

    /**
     * Same pattern as sendWhatsApp with a single package name, sending the shorter mTwitterMsg
     * text instead of mMsg.
     */
    private void sendTwitterApp(){
        String packageNameString = "";
        if(isAppInstalled(getActivity(),"com.twitter.android")){
            packageNameString = "com.twitter.android";
        }
        else {
            showToastErrorMessage("Your device is not having Twitter to refer.", Toast.LENGTH_SHORT);
        }

        if(!packageNameString.equalsIgnoreCase("")) {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.twitter.android");
            sendIntent.putExtra(Intent.EXTRA_TEXT, mTwitterMsg);
            startActivity(sendIntent);
        }
    }

    /**
     * Opens an SMS composer through the smsto: scheme with no recipient, so the user picks one,
     * and passes mMsg as sms_body. Any failure, such as no app handling the intent, is swallowed
     * with no message to the user.
     */
    private void sendMessage(){
        try {
            Intent sendMsgIntent = new Intent(Intent.ACTION_VIEW);
            sendMsgIntent.setType("text/plain");
            sendMsgIntent.setData(Uri.parse("smsto:"));
            sendMsgIntent.putExtra("sms_body", mMsg);
            startActivity(sendMsgIntent);
        }catch ( Exception | Error ignored){
        }
    }

    /**
     * Opens the system share sheet with the subject and main message.
     */
    private void sendIntent() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mMsg);

            PackageManager pm = getActivity().getPackageManager();
            if (pm != null) {
                // Lists the ACTION_VIEW handlers only to see whether any package name contains
                // "twitter". If one does, the text becomes mTwitterMsg for every target in the
                // sheet, not just that app.
                Intent sendIntentForTwitter = new Intent(Intent.ACTION_VIEW);
                List<ResolveInfo> appList = pm.queryIntentActivities(sendIntentForTwitter, 0);
                if (!appList.isEmpty()) {
                    for (ResolveInfo resolveInfo : appList) {
                        String appName = resolveInfo.activityInfo.packageName;
                        if (appName.contains("twitter")) {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, mTwitterMsg);
                            break;
                        }
                    }

                }
            }
            // A null title lets the platform use its default chooser title.
            startActivity(Intent.createChooser(sendIntent, null));
        } catch (Exception e) {
            Log.e("sendIntent", e.getMessage());
        }
    }

    /**
     * Builds a chooser with one labelled SEND intent for each app that handles a bare ACTION_VIEW
     * intent. Apps whose package name matches the checks below get a pinned component and adjusted
     * extras; all others get a plain SEND intent with the subject and main message.
     */
    private void referit() {
        try {
            List<LabeledIntent> intents = new ArrayList<>();
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            PackageManager mPm = getActivity().getPackageManager();
            List<ResolveInfo> resInfo = mPm.queryIntentActivities(emailIntent, 0);
            // With no handlers at all, nothing is shown and the method returns silently.
            if (resInfo.isEmpty()) {
                return;
            }
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Log.i("Package Name", packageName);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg);
                intent.putExtra(Intent.EXTRA_TEXT, mMsg);
                // Only package names containing one of these three substrings get an explicit
                // component; the rest resolve by action and type alone.
                if (packageName.contains("twitter") || packageName.contains("android.gm") || packageName.contains("whatsapp")) {

                    intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);

                    if (packageName.contains("com.whatsapp")) {
                        intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage(packageName);

                    } else if (packageName.contains("twitter")) {
                        intent.setPackage("com.twitter.android");
                        intent.putExtra(Intent.EXTRA_TEXT, mTwitterMsg);
                    } else if (packageName.contains("facebook")) {
                        intent.setPackage("com.facebook.katana");
                    } else if (packageName.contains("com.google.android.gm")) {
                        Log.d("referand", "check: " + mSubjectMsg);
                        try {
                            intent.setPackage("com.google.android.gm");
                            intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg);
                            // Package names matching this branch are switched to the email MIME
                            // type, so the mail app treats the intent as a message with subject
                            // and body.
                            intent.setType("message/rfc822");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // The app's own label and icon make each entry recognisable in the chooser.
                    intents.add(new LabeledIntent(intent, packageName, info.loadLabel(mPm), info.icon));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (!intents.isEmpty()) {
          // The first intent seeds the chooser, and the full list is added as initial intents so
          // that every collected app is offered.
          Intent openInChooser = Intent.createChooser(intents.get(0), "Refer using");
                openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
                startActivity(openInChooser);
            } else {
                System.out.println("Do not Have Intent");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void alertInternet() {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);

            ImageView mServerError = dialog.findViewById(R.id.retry_internet);
            TextView mHeaderValue = dialog.findViewById(R.id.nointernetmsg);
            TextView mMessageValue = dialog.findViewById(R.id.nointernetmsg2);
            TextView mButtonValue = dialog.findViewById(R.id.try_again);
            RelativeLayout mInternetLayout = dialog.findViewById(R.id.internetissue);
            mButtonValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Rechecks connectivity on each tap; if still offline a fresh dialog is
                        // opened before this one closes.
                        connectionDetector = new ConnectionDetector(getActivity());
                        isInternetPresent1 = connectionDetector.isConnectingToInternet();
                        if(!isInternetPresent1){
                            alertInternet();
                        }else {
                            dialog.dismiss();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // This dismiss runs in both branches. Regaining connectivity only closes the
                    // dialog; the three requests are not sent again from here.
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the points summary parsed by getPointsDetails. Unlike the other two requests, its
     * errors also show a server or connection dialog.
     */
    private void getRewardsDetails(final String url) {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    new getPointsDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    progress.setVisibility(View.GONE);
                    // equals matches only when the error has no message, because
                    // Throwable.toString appends ": message" when one exists; the no-connection
                    // check uses contains and matches either way.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError")
                            || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                return checkParams(params);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Allows one retry, unlike the offer and message requests.
        strReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
                1, 1.0f));
        strReq.setTag(ReferAndEarn.this);
        // Adding request to request queue
        mQueue.add(strReq);
    }

    /**
     * Parses the rewards body into mRewardsBeans and shows the available points.
     */
    public class getPointsDetails extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... uri) {
            // The single argument is the raw response body, not a URI.
            String response = uri[0];

            ObjectMapper mObjectMapper = new ObjectMapper();
            JsonFactory JF = new JsonFactory();

            try {
                // Arrays in untyped targets map to Java arrays, and unknown fields are ignored;
                // both settings are applied before readValue parses.
                mObjectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser JP = JF.createJsonParser(response);

                mObjectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // On a parse failure the field keeps its previous value, which is null on the
                // first load.
                mRewardsBeans = mObjectMapper.readValue(JP, RewardsBeans.class);

            } catch (JsonMappingException e) {

                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Returns the raw body unchanged, so onPostExecute cannot tell from it whether parsing
            // worked.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                mProgressBar.setVisibility(View.GONE);
            } catch (Exception e){
                e.printStackTrace();
            }
            try{
                // Walks the parsed bean down to its points object; a missing level throws, the
                // catch prints it, and the points text keeps its previous value.
                mRewardsBeans.getData().getPoints().getTotalPoints();
                mRewardsBeans.getData().getPoints().getUsedPoints();
                mRewardsBeans.getData().getPoints().getExpire_points();
                String remaining_pts = mRewardsBeans.getData().getPoints().getAvailablePoints();
                // A null available-points value also leaves the text as it was.
                if(remaining_pts!=null){
                    mRemaining_pts.setText(remaining_pts);
                }

            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Parses the message body into mMyReferralData and copies the three share texts from its first
     * entry.
     */
    private class getMessage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = strings[0];
            ObjectMapper mObjectMapper = new ObjectMapper();
            JsonFactory JF = new JsonFactory();
            try {
                mObjectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser JP = JF.createJsonParser(response);
                mObjectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mMyReferralData = mObjectMapper.readValue(JP, ReferralData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Response from;;;;;;; ",""+response);
            return response;
        }

        @Override
        protected void onPostExecute(String data) {

            // data is the raw body, so this does not show that parsing worked; a failed parse
            // surfaces as the exception caught below.
            if (data != null) {

                try {
                    // Only the first referral entry is used; an empty or missing list throws, and
                    // all three texts keep their previous values.
                    mSubjectMsg = ((ReferralDatum) mMyReferralData.getData().get(0)).getReferral().getSubject();
                    mTwitterMsg = ((ReferralDatum) mMyReferralData.getData().get(0)).getReferral().getTwitter();
                    mMsg = ((ReferralDatum) mMyReferralData.getData().get(0)).getReferral().getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Parses the offer body into MyOfferDataList and shows the first offer whose coupon code is
     * RAF.
     */
    private class getOfferDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = strings[0];
            ObjectMapper mObjectMapper = new ObjectMapper();
            JsonFactory JF = new JsonFactory();
            try {
                mObjectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser JP = JF.createJsonParser(response);
                mObjectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                MyOfferDataList = mObjectMapper.readValue(JP, MyOfferBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Response from;;;;;;; ",""+response);
            return response;
        }

        @Override
        protected void onPostExecute(String data) {

            try {
                if (data != null) {
                    // Stops at the first matching offer; a null coupon code throws, ends the loop
                    // and leaves the offer views hidden.
                    if (MyOfferDataList.getData() != null && MyOfferDataList.getData().size()>0) {
                        for(int m=0; m<MyOfferDataList.getData().size(); m++){
                            if(((MyOfferDatum) MyOfferDataList.getData().get(m)).getCouponCode().equalsIgnoreCase("RAF")){
                                // Replaces " Rs " with a space and the Rs string resource, so
                                // "Earn Rs 50" becomes "Earn " followed by that resource and then
                                // "50".
                                sub.setText(((MyOfferDatum) MyOfferDataList.getData().get(m)).getSubject().replace(" Rs ", " "+getString(R.string.Rs)));
                                refDesc.setText(((MyOfferDatum) MyOfferDataList.getData().get(m)).getShort_Description().replace(" Rs ",  " "+ getString(R.string.Rs)));
                                // Shows the offer's own coupon_code followed by the user id, for
                                // example "RAF" and "42" give "RAF42"; CopyLink instead copies the
                                // literal prefix "RAF".
                                couponCode.setText(((MyOfferDatum) MyOfferDataList.getData().get(m)).coupon_code+ RAPreferenceManager.getString("user_id",getActivity()));

                                relLayout.setVisibility(View.VISIBLE);
                                copyView.setVisibility(View.VISIBLE);
                                sub.setVisibility(View.VISIBLE);
                                refDesc.setVisibility(View.VISIBLE);
                                socialLayout.setVisibility(View.VISIBLE);
                                // Enabling referfriend is what lets the share icons act in
                                // onClick.
                                referfriend.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
                                referfriend.setEnabled(true);
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e){
                e.printStackTrace();
            }

            try {
                // Runs in its own try so the progress bar hides even when parsing or view updates
                // failed above.
                progress.setVisibility(View.GONE);
            } catch (Exception e){
            }

        }
    }
}
