/*
 * Shows the user's coin balance and transaction history, or a referral prompt when there is no
 * history. onCreate reads the user id from preferences, binds the views and, when online, sends
 * two form POSTs on a Volley queue: one for rewards data and one for referral text.
 * Pull-to-refresh sends both again. Each response is parsed by an AsyncTask on the thread pool
 * into a shared field, and that task's onPostExecute then updates views on the main thread.
 * Requests are tagged with the activity so that onDestroy can cancel any still pending.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.ReferralData;
import com.IxraRen.Model.RewardsBeans;
import com.IxraRen.Model.RewardsTransactionDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class RewardsActivity extends MethodUtility {
	private ListView listView;
    private SwipeRefreshLayout mRefresh_lyt;
    private RelativeLayout rootLayout;
    private Toolbar mToolbar;
    private RequestQueue mQueue;
    private String mUserId = "", mMsg, mSubjectMsg, mTwitterMsg;
    /**
     * mRewardsBeans and mMyReferralData are written on a background thread by the parsing tasks
     * and read on the main thread in onPostExecute, which AsyncTask runs only after doInBackground
     * has finished.
     */
    private RewardsBeans mRewardsBeans;
    private ReferralData mMyReferralData;
    private RewardsTransactionDatum mPointsData;
    private TextView mTotal_pts, mExpired_pts, mUsed_pts, mRemaining_pts;
    private LinearLayout mRewards_lyt;
    private ProgressBar mProgressBar;
    private RelativeLayout mRewards_list_layout;
    private RelativeLayout mRefer_Friends_lyt;
    private TextView mRefer_msg1, mRefer_msg2, mRefer_Friends2;
    private Button mRefer_Friends;
    private String urlGetRewards = CHTTPAddress.URL_GET_REWARDS;
    public String urlGetReferralMsg = CHTTPAddress.URL_GET_REFERRAL_MSG;
    Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_activity);
        rootLayout = findViewById(R.id.layout_root);

        mQueue = Volley.newRequestQueue(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The id is the only form parameter of both requests, and checkParams turns a null value
        // into an empty string before sending.
        mUserId = RAPreferenceManager.getString("user_id", RewardsActivity.this);

        mRefresh_lyt = findViewById(R.id.mRefresh_lyt);
        mRewards_lyt = findViewById(R.id.mRewards_lyt);
        // Until the first rewards response arrives, only the progress bar is shown;
        // getPointsDetails or the rewards error listener hides it again.
        mRewards_lyt.setVisibility(View.GONE);
        mTotal_pts = findViewById(R.id.total_pts);
        mUsed_pts = findViewById(R.id.used_pts);
        mRemaining_pts = findViewById(R.id.remaining_pts);
        TextView mPoints_value = findViewById(R.id.mPoints_value);
        mPoints_value.setText("1 Coin= ₹1");
        listView = findViewById(R.id.rewards_list);
        mProgressBar = findViewById(R.id.progress);
        mProgressBar.setVisibility(View.VISIBLE);
        mRewards_list_layout = findViewById(R.id.rewards_list_layout);
        mRefer_Friends_lyt = findViewById(R.id.mRefer_Friends_lyt);
        mRefer_Friends_lyt.setVisibility(View.GONE);
        mRefer_msg1 = findViewById(R.id.mRefer_msg1);
        mRefer_msg2 = findViewById(R.id.mRefer_msg2);
        mRefer_Friends = findViewById(R.id.mRefer_Friends);
    	mRefer_Friends2 = findViewById(R.id.mRefer_Friends2);

        try {
            //Toolbar will now take on activity the properties
            mToolbar = findViewById(R.id.toolbar_actionbar);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("RideCoins");
            setupSystemBars(rootLayout, mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Error | Exception e) {
            e.printStackTrace();
        }

        ConnectionDetector cd = new ConnectionDetector(RewardsActivity.this);
        // When offline at start no request is sent; the refresh gesture below repeats the same
        // check and both requests.
        if (!cd.isConnectingToInternet()) {
            alertInternet();
        } else {
            getRewardsDetails(urlGetRewards);
            getReferralMsg(urlGetReferralMsg);
        }

        // SwipeRefreshLayout
        mRefresh_lyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is cleared only by the rewards task or the rewards error
                // listener, never by the referral request.
                ConnectionDetector cd = new ConnectionDetector(RewardsActivity.this);
                if (!cd.isConnectingToInternet()) {
                    alertInternet();
                } else {
                    getRewardsDetails(urlGetRewards);
                    getReferralMsg(urlGetReferralMsg);
                }
            }
        });
        
        // Both referral buttons run the same Referit navigation.
        mRefer_Friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Referit();

            }
        });

        mRefer_Friends2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Referit();
            }
        });
    }



    /**
     * Sends the user id and hands the raw body to getPointsDetails. The retry policy set below
     * allows one retry at the same timeout, because the backoff multiplier is 1.0, and the tag
     * lets onDestroy cancel the request.
     */
    private void getRewardsDetails(String urlGetRewards) {
    	
    	StringRequest stringRequest = new StringRequest(Request.Method.POST, urlGetRewards,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
						try {
							// THREAD_POOL_EXECUTOR lets this parse run in parallel with the
							// referral parse instead of waiting behind it on the default serial
							// executor.
							new getPointsDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
						} catch (Exception e) {
							e.printStackTrace();
						}
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on the main thread, so views can be reset directly. The
                // spinner and pull indicator are cleared for every error, but an alert appears
                // only for the kinds matched below.
                try {
                    mProgressBar.setVisibility(View.GONE);
                    mRefresh_lyt.setRefreshing(false);
                    if (error != null) {
                        // Throwable.toString gives the bare class name only when the error has no
                        // message, so these exact matches apply to message-less timeout and server
                        // errors; the no-connection case uses contains and matches with or without
                        // a message.
                        if (error.toString().equals("com.android.volley.TimeoutError")
                                || error.toString().equals("com.android.volley.ServerError")) {
                            alertServer();
                        } else if(error.toString().contains("com.android.volley.NoConnectionError")){
                            alertInternet();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                Map<String, String> checkedParams = checkParams(params);
                return checkedParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        //Set a retry policy
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, 1, 1.0f));

        //Set the tag on the request
        stringRequest.setTag(this);

        //Add the request to volley request que
        mQueue.add(stringRequest);
    }

    // Replaces null parameter values with empty strings
    private Map<String, String> checkParams(Map<String, String> map) {
        // Replacing the value of an existing key is not a structural change to a HashMap, so the
        // put inside the loop does not throw ConcurrentModificationException. For example,
        // {user_id=null} comes back as {user_id=""} in the same map instance.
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
     * Fetches the referral texts. Failures are only logged, so no alert appears and the message
     * fields keep their earlier values. The retry count of -1 below leaves no retry, since Volley
     * retries only while the attempt count stays at or under that number.
     */
    private void getReferralMsg(String urlGetReferralMsg) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlGetReferralMsg,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response is:::::::", response);
                        new getMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error != null) {
                        if (error.getMessage() != null) {
                            Log.d("Error: ", error.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", mUserId);
                Map<String, String> checkedParams = checkParams(params);
                return checkedParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        //Set a retry policy
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1.0f));

        //Set the tag on the request
        stringRequest.setTag(this);

        //Add the request to volley request que
        mQueue.add(stringRequest);
    }
    
    /**
     * CLEAR_TOP means that if MainActivity is already in the task, it is brought forward with the
     * dash_post extra and the activities above it are finished.
     */
    private void Referit() {
    	Intent intent = new Intent(RewardsActivity.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("dash_post", "24");
    	startActivity(intent);
	}

    private void Referit1() {
        // Getting Intent list
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent shareIntent=new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()){
            for (ResolveInfo info : resInfo) {
                String packageName=info.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("twitter") || packageName.contains("android.gm") || packageName.contains("whatsapp")){
                    Intent targetedShareIntent = new Intent();
                    targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    targetedShareIntent.setAction(Intent.ACTION_SEND);
                    targetedShareIntent.setType("text/plain");
                    if(packageName.contains("com.whatsapp")){
                        targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                        targetedShareIntent.setAction(Intent.ACTION_SEND);
                        targetedShareIntent.setType("text/plain");
                        targetedShareIntent.setPackage(packageName);
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, mMsg);
                    }else if (packageName.contains("twitter")) {
                        targetedShareIntent.setPackage("com.twitter.android");
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, mTwitterMsg);
                    }else if (packageName.contains("facebook")) {
                        targetedShareIntent.setPackage("com.facebook.katana");
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, mMsg);
                        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg);
                    } else if (packageName.contains("com.google.android.gm")) {
                        targetedShareIntent.setPackage("com.google.android.gm");
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, mMsg);
                        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg+"\n");
                        targetedShareIntent.setType("message/rfc822");
                    }

                    targetedShareIntents.add( new LabeledIntent(targetedShareIntent, packageName, info.loadLabel(pm), info.icon));
                }
            }
            if (!targetedShareIntents.isEmpty()) {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Refer using");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            }else{
                System.out.println("Do not Have Intent");
            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // cancelAll(this) drops every request tagged with this activity, so no listener touches
        // views after destruction; stop then halts the queue's dispatcher threads.
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }
    /**
     * Parses the referral response into mMyReferralData, then on the main thread copies the
     * subject, Twitter text and message of the first entry into fields.
     */
    private class getMessage extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... param) {
            // The raw string is returned whether or not parsing worked, so onPostExecute runs its
            // reads even after a failed parse and relies on its own catch.
            String mResponse = param[0];
            ObjectMapper mApper = new ObjectMapper();
            JsonFactory mJsonFactory = new JsonFactory();
            JsonParser mJsonParser;
            try {
                // USE_JAVA_ARRAY_FOR_JSON_ARRAY binds untyped JSON arrays as Object[] rather than
                // List. Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the response carry fields the
                // model does not declare.
                mApper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                mJsonParser = mJsonFactory.createJsonParser(mResponse);
                mApper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mMyReferralData = mApper.readValue(mJsonParser, ReferralData.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Response from;;;;;;; ", "" + mResponse);
            return mResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null anywhere along the chain, an empty data list, or a parse that left
            // mMyReferralData null ends in the catch, and the earlier messages stay in place.
            if (result != null) {
            	try {
                    mSubjectMsg = mMyReferralData.getData().get(0).getReferral().getSubject();
                    mTwitterMsg = mMyReferralData.getData().get(0).getReferral().getTwitter();
                    mMsg = mMyReferralData.getData().get(0).getReferral().getMessage();
                    mMyReferralData.getData().get(0).getReferral().getPoints();
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        }

    }

    /**
     * Parses the rewards response into mRewardsBeans, then shows either the transaction list with
     * totals or the referral prompt.
     */
    public class getPointsDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... param) {
            String result = param[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory mJsonFactory = new JsonFactory();
            JsonParser mJsonParser;
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                mJsonParser = mJsonFactory.createJsonParser(result);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // On a mapping or I/O failure, mRewardsBeans keeps whatever an earlier response
                // set, possibly null, and onPostExecute still runs with the raw text.
                mRewardsBeans = mapper.readValue(mJsonParser, RewardsBeans.class);

            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
            	// This runs first and in its own try, so the loading indicators are cleared even
            	// when the data below cannot be read.
            	mProgressBar.setVisibility(View.GONE);
            	mRewards_lyt.setVisibility(View.VISIBLE);
            	mRefresh_lyt.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

            try {
                // Zero transactions switches to the referral prompt and hides the summary block
                // that was just made visible. A null bean or transaction list throws into the
                // empty catch and leaves the layouts as they are.
                if(mRewardsBeans.getData().getTransaction().size() == 0){
                	//Refer and Earn code 
                	mRewards_list_layout.setVisibility(View.GONE);
                	mRefer_Friends_lyt.setVisibility(View.VISIBLE);
                	mRefer_Friends.setVisibility(View.GONE);
                	mRewards_lyt.setVisibility(View.GONE);
                	
                }else {
                	mRewards_list_layout.setVisibility(View.VISIBLE);
                	mRefer_Friends_lyt.setVisibility(View.GONE);
                	mRefer_Friends.setVisibility(View.VISIBLE);
                	mRewards_lyt.setVisibility(View.VISIBLE);
                	
                	ArrayList<RewardsTransactionDatum> data_earned = mRewardsBeans.getData().getTransaction();
                	// A new adapter is built for each response, so a refresh replaces the list
                	// contents wholesale.
                	RewardsList_Adapter adapter = new RewardsList_Adapter(RewardsActivity.this, data_earned, R.layout.rewards_transaction_list_item);
                	listView.setAdapter(adapter);
                }
            } catch (Exception e) {}

            try {
            	String mTotalPoints = mRewardsBeans.getData().getPoints().getTotalPoints();
            	String mUsedPoints = mRewardsBeans.getData().getPoints().getUsedPoints();
            	String mExpiredPoints = mRewardsBeans.getData().getPoints().getExpire_points();
            	String mAvailablePoints = mRewardsBeans.getData().getPoints().getAvailablePoints();
            	// Each count is written only when present; a missing value leaves the text from an
            	// earlier response or from the layout.
            	if(mTotalPoints != null){
                    mTotal_pts.setText(mTotalPoints);
                }
            	if(mUsedPoints != null){
                   mUsed_pts.setText(mUsedPoints);
                }
            	if(mAvailablePoints != null){
                    mRemaining_pts.setText(mAvailablePoints);
                }
            } catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    /**
     * Binds each transaction to a recycled row. The row's child views are kept in a ViewHolder
     * stored as the view's tag, so findViewById runs only when a row is first inflated.
     */
    public class RewardsList_Adapter extends BaseAdapter {

        private final Activity activity;
        private final ArrayList<RewardsTransactionDatum> data_earned;
        private final int resId;

        public RewardsList_Adapter(Activity activity, ArrayList<RewardsTransactionDatum> data, int resId) {
            this.activity = activity;
            this.resId = resId;
            this.data_earned = data;
        }

        @Override
        public int getCount() {
            return data_earned.size();
        }

        @Override
        public Object getItem(int i) {
            return data_earned.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across a new data set.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            if (view == null) {
                LayoutInflater vi;
                vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent ignores the item root's layout parameters; the
                // ListView supplies its own.
                view = vi.inflate(resId, null);
                holder = new ViewHolder();

                holder.dateValue = view.findViewById(R.id.date_value);
                holder.rewards_txt = view.findViewById(R.id.rewards_txt);
                holder.card_view = view.findViewById(R.id.card_view);
                holder.statusImage = view.findViewById(R.id.statusImage);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The row is also stored in the activity field mPointsData, which therefore holds
            // whichever row was bound last.
            mPointsData = (RewardsTransactionDatum) data_earned.get(position);
            
            try {

                String reason = mPointsData.getBonusReason();
                // Only the first "Points" is replaced. With reason "Points for ride" and user
                // points 20, the row reads "20 RideCoins for ride" with the number in bold.
                reason = reason.replaceFirst("Points", "RideCoins");
                Spanned result = Html.fromHtml("<b>" + mPointsData.getUserPoints() + "</b> " + reason);
                holder.rewards_txt.setText(result);

                holder.dateValue.setText(mPointsData.getTxn_date() + " | " + mPointsData.getTxn_time());
                // Types "4", "5" and "6" pick the earned, used and returned icons. Any other type,
                // or an exception above, leaves whatever image a recycled row already had.
                if(mPointsData.getTxn_type() != null && mPointsData.getTxn_type().equals("4")){
                    holder.statusImage.setImageDrawable(ContextCompat.getDrawable(RewardsActivity.this, R.drawable.ic_points_earned));

                }else if(mPointsData.getTxn_type() != null && mPointsData.getTxn_type().equals("5")){
                    holder.statusImage.setImageDrawable(ContextCompat.getDrawable(RewardsActivity.this, R.drawable.ic_points_used));
                }else if(mPointsData.getTxn_type() != null && mPointsData.getTxn_type().equals("6")){
                    holder.statusImage.setImageDrawable(ContextCompat.getDrawable(RewardsActivity.this, R.drawable.ic_points_returned));
                }

            } catch (Exception e) {
            }

            return view;
        }


        private String getColoredSpanned(String text, String color) {
            String input = "<font color=" + color + ">" + text + "</font>";
            return input;
        }
        public class ViewHolder {
            public TextView dateValue;
            public TextView pointsValue;
            public TextView rewards_txt;
            public CardView card_view;
            public ImageView statusImage;
        }

    }
}
