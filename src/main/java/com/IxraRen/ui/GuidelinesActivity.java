/*
 * Shows one static HTML page, such as guidelines, terms of use or the privacy policy, chosen by
 * the "guide" extra. onCreate sets the toolbar title from that extra and may start MainActivity
 * based on the stored mobile state. If the device is connected, it posts a matching page_key with
 * Volley. The response body is handed to a background task that maps it with Jackson into
 * GuidelinesBeans, and the first data item's content is loaded into the WebView. Requests are
 * tagged with the activity so onDestroy can cancel them.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.GuidelinesBeans;
import com.IxraRen.Model.GuidelinesData;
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

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class GuidelinesActivity extends MethodUtility {

	private Toolbar mToolbar;
	private RequestQueue mQueue;
	private ProgressBar progressDialog;
	private GuidelinesBeans guidelinesbeans;
	private RelativeLayout rootLayout;
	private String guide;
	public String SStaticPageURL;
	/**
	 * Stays 0 unless the stored "state" string parses as an integer.
	 */
	private int mMobStatus;

	public GuidelinesActivity() {
		SStaticPageURL = CHTTPAddress.SURL_STATICPAGES;
	}
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * cancelAll(this) matches the tag set in guidelinesResponse, so a pending request's listeners
	 * do not run after the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidelines);

		getString(R.string.internet);
		mQueue = Volley.newRequestQueue(this);
		progressDialog = (ProgressBar) findViewById(R.id.progressBar);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			guide = extras.getString("guide");
		}
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setupSystemBars(rootLayout, mToolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Each guide value here must match a page_key branch in getParams. A value that matches
		// none keeps the default title.
		if(guide != null){
			if(guide.equalsIgnoreCase("user")){
				getSupportActionBar().setTitle("User Guidelines");
			}else if(guide.equalsIgnoreCase("driver")){
				getSupportActionBar().setTitle("Driver Guidelines");
			}else if(guide.equalsIgnoreCase("airport_tc")){
				getSupportActionBar().setTitle("Airport Terms Of Use");
			}else if(guide.equalsIgnoreCase("sharetaxi_tc")){
				getSupportActionBar().setTitle("ShareTaxi Terms Of Use");
			}else if(guide.equalsIgnoreCase("privacy_policy")){
				getSupportActionBar().setTitle("Privacy Policy");
			}
		}
		
		  /**
		   * Checking Mobile Verification State
		   * */
		  final String mobilestate = RAPreferenceManager.getString("state",this); 
		  // A null, empty or non-numeric state leaves mMobStatus at 0, which skips the redirect
		  // below.
		  try { if(mobilestate != null){ if(!mobilestate.equals("")){ mMobStatus = Integer.parseInt(mobilestate); } } } 
		  catch(NumberFormatException e){ e.printStackTrace(); }
		 
		
		// States 1, 2 and 3 start MainActivity. onCreate does not return here, so the connectivity
		// check and request below still run.
		if(mMobStatus == 1 || mMobStatus == 2 || mMobStatus == 3){
			Intent mostvcheck = new Intent(this,MainActivity.class);
			mostvcheck.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(mostvcheck);
	    	RAPreferenceManager.putString("mobcheckvrfy","mobverifycheckinvalid",this);
		}
		
		ConnectionDetector mconnect = new ConnectionDetector(this);
		final boolean mcheckinternet = mconnect.isConnectingToInternet();
		// Without a connection no request is made; only alertInternet() is shown.
		if (mcheckinternet) {
			guidelinesResponse(SStaticPageURL);
		} else {
			alertInternet();
		}
		
	}

	/**
	 * Shows the spinner and queues a form-encoded POST. On success the body goes to a background
	 * parse; on error the spinner is hidden and only the message is logged.
	 */
	public void guidelinesResponse(String mUrl) {
		progressDialog.setVisibility(ProgressBar.VISIBLE);
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				mUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try{
					progressDialog.setVisibility(ProgressBar.GONE);
				}catch(Exception e){}
				Log.d("Guidelines response is::::::::::::::",response);

				// Parsing runs on the shared thread pool so the Jackson work stays off the main
				// thread.
				new getGuidelines().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				try{
					progressDialog.setVisibility(ProgressBar.GONE);
				}catch(Exception e){}
				try{
					if(error.getMessage() != null){
						Log.d("Error: ", error.getMessage());
					}
				}catch (Exception e) { e.printStackTrace(); }

			}
		}) {
			// Sends exactly one page_key chosen by guide. For example, "driver" sends
			// "driverguidelines". An unknown or null guide adds no page_key.
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> Parameters = new HashMap<String, String>();
				if (guide != null
						&& guide.equalsIgnoreCase("user")) {
					Parameters.put("page_key", "guidelines");
				} else if (guide != null
						&& guide.equalsIgnoreCase("driver")) {
					Parameters.put("page_key", "driverguidelines");
				}else if (guide != null
						&& guide.equalsIgnoreCase("airport_tc")) {
					Parameters.put("page_key", "blr-airport-tc");
				}else if (guide != null
						&& guide.equalsIgnoreCase("sharetaxi_tc")) {
					Parameters.put("page_key", "sharedtaxi-T&C");
				}else if (guide != null
						&& guide.equalsIgnoreCase("privacy_policy")) {
					Parameters.put("page_key", "privacypolicy");
				}

				return Utils.checkParams(Parameters);

			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// The first argument is the initial timeout. A maximum retry count of -1 means Volley
		// makes no retry after the first attempt fails.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				-1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		stringRequest.setTag(this);
		mQueue.add(stringRequest);

	}

	/**
	 * Turns the response text into a GuidelinesBeans on a worker thread and renders it on the main
	 * thread.
	 */
	private class getGuidelines extends
	AsyncTask<String, String, GuidelinesBeans> {
		@Override
		protected void onPreExecute() {
			try{
				progressDialog.setVisibility(ProgressBar.VISIBLE);
			}catch(Exception e){}
			super.onPreExecute();
		}

		@Override
		protected GuidelinesBeans doInBackground(String... params) {
			// params[0] holds the response body, not a URL. createJsonParser(String) parses that
			// text directly.
			final String url = params[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();

			try {
				// Untyped JSON arrays become Java arrays instead of Lists.
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);

				JsonParser jp = factory.createJsonParser(url);
				// Fields in the response that GuidelinesBeans does not declare are ignored instead
				// of failing the mapping.
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				guidelinesbeans = mapper.readValue(jp, GuidelinesBeans.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.d("Response testimonial url:", "" + url);
			// If mapping failed, this returns whatever the field held before, which is null on the
			// first run.
			return guidelinesbeans;
		}

		@Override
		protected void onPostExecute(GuidelinesBeans guidelinesbeans1) {

			// Only the first data entry is shown. A null or empty result leaves the WebView
			// untouched, and the spinner is hidden in every case.
			if (guidelinesbeans1 != null && !guidelinesbeans1.getData().isEmpty()) {
				Log.d("Guidelines are:::::::::::::",((GuidelinesData) guidelinesbeans.getData().get(0)).getContent());
				WebView wv = (WebView) findViewById(R.id.webView);
				// A null base URL loads the HTML content as UTF-8 text with no base address for
				// relative links.
				wv.loadDataWithBaseURL(null, ((GuidelinesData) guidelinesbeans.getData().get(0)).getContent(),"text/html", "utf-8", null);
			}
			try{
				progressDialog.setVisibility(ProgressBar.GONE);
			}catch(Exception e){}

		}
	}
}
