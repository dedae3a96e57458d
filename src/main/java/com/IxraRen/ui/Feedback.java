/*
 * Shows a rating and feedback screen, checks the user's input and posts it to a feedback endpoint
 * with Volley. onCreate builds the views and wires the buttons. The submit listener stores the
 * rating and trimmed message in fields that the request's getParams reads later, so they are set
 * before sendFeedback queues the request. Replies are shown in a dialog whose OK button opens
 * MainActivity. onDestroy cancels requests tagged with this activity and closes any open progress
 * dialog.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Feedback extends MethodUtility {

	private Toolbar mToolbar;

	private EditText mMsg;
	private Button mBtnOk;
	private ImageButton mBtnrateus, mBtnlikeus;
	private String mMessage;
	private String mSend;
	private RatingBar mRatingBar;
	private String mUserId;
	private String fname;
	private String lname;
	private String email;
	/**
	 * Endpoint passed to sendFeedback on every submit; it is read once when the activity is
	 * constructed.
	 */
	public String urlFeedback = CHTTPAddress.URL_FEEDBACK.toString();
	private String name;
	private RequestQueue mQueue;
	private ProgressDialog mProgressDialog;
	/**
	 * Star count as text from String.valueOf(float), for example 3 stars gives "3.0" and no stars
	 * gives "0.0"; it is rewritten on each submit and sent as the rating parameter.
	 */
	private String rating;

	private RelativeLayout rootLayout;

	/**
	 * Trimmed feedback text, set on each submit and read by getParams when the request body is
	 * built.
	 */
	private String msg;
	private String IxraRenFeedback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		// One queue per activity; onDestroy cancels its requests and stops it.
		mQueue = Volley.newRequestQueue(this);

		mMessage = getString(R.string.message1);
		mInternet = getString(R.string.internet);
		mSend = getString(R.string.feedback1);

		mMsg = (EditText) findViewById(R.id.feedback);
		mBtnrateus = (ImageButton) findViewById(R.id.rateus);
		mBtnlikeus = (ImageButton) findViewById(R.id.likeus);
		mBtnOk = (Button) findViewById(R.id.SendFeedbackButton);
		RAPreferenceManager.getString("state", this);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Rate Us");

		setupSystemBars(rootLayout, mToolbar);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		try {
			// API 23 and above use the first bar as it is; older versions use the second bar and
			// tint its progress drawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				mRatingBar = (RatingBar) findViewById(R.id.ratingBar1);
				mRatingBar.setVisibility(View.VISIBLE);
			} else {
				mRatingBar = (RatingBar) findViewById(R.id.ratingBar2);
				mRatingBar.setVisibility(View.VISIBLE);

				mRatingBar
						.getProgressDrawable()
						.setColorFilter(
								Color.parseColor("#03c9a9"),
								android.graphics.PorterDuff.Mode.SRC_ATOP);
			}

		} catch (Exception e) {

			// Any exception above, including a null from the first lookup, lands here, so
			// mRatingBar still ends up set to the tinted second bar before the submit listener can
			// read it.
			mRatingBar = (RatingBar) findViewById(R.id.ratingBar2);
			mRatingBar.setVisibility(View.VISIBLE);

			mRatingBar
					.getProgressDrawable()
					.setColorFilter(Color.parseColor("#03c9a9"), PorterDuff.Mode.SRC_ATOP);

			e.printStackTrace();
		}

		View.OnClickListener SubmitButton = new View.OnClickListener() {

			private boolean isInternetPresent;
			private ConnectionDetector connectionDetector;

			@Override
			public void onClick(View v) {
				// Read at click time, so a rating changed after a failed check is picked up on the
				// next tap.
				rating = String.valueOf(mRatingBar.getRating());

				connectionDetector = new ConnectionDetector(Feedback.this);
				msg = mMsg.getText().toString().trim();

				isInternetPresent = connectionDetector.isConnectingToInternet();
				// Checks run in order: connectivity, then a non-zero rating, then a non-empty
				// message; a request is sent only when all three pass, and each click reports only
				// the first failing check.
				if (!isInternetPresent) {
					alertInternet();
				} else if (rating.equals("0.0")
						&& rating.equalsIgnoreCase("0.0")) {
					showToastMessage("Please Rate our services.", 0);
				} else if (msg.length() == 0) {
					// Shows the message1 string as an inline error and moves focus to the empty
					// field.
					mMsg.setError(mMessage);
					mMsg.setFocusable(true);
					mMsg.requestFocus();
				} else {
					sendFeedback(urlFeedback);
				}

			}
		};

		mBtnlikeus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String appPackageName = getPackageName();
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://social.example/appPage/?fref=ts"
									+ appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(Feedback.this,
							"No app found to open this link.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		mBtnrateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.IxraRen"));
				Feedback.this.startActivity(intent);
			}
		});

		mBtnOk.setOnClickListener(SubmitButton);

	}

	private void sendFeedback(String urlFeedback) {
		final ProgressDialog mProgress = new ProgressDialog(this);
		mProgress.setMessage("Sending...");
		mProgress.show();
		// Kept in a field so onDestroy can dismiss it if the activity is destroyed while the
		// request is in flight.
		mProgressDialog = mProgress;
		StringRequest mStringReq = new StringRequest(Request.Method.POST,
				urlFeedback, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						mProgress.dismiss();
						// A reply containing 1800 counts as success; any other body, including an
						// empty one, shows the failure dialog.
						if (response.contains("1800")) {
							showDialogBox(mSend, 0);
						} else {

							showDialogBox("Message Not Send", 0);
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors and timeouts both end here, so the user sees the same
						// toast for either.
						mProgress.dismiss();

						Toast.makeText(Feedback.this,
								"Slow Connection, Please try again.",
								Toast.LENGTH_SHORT).show();

					}
				}) {

			@Override
			public Map<String, String> getParams() {

				// Profile values are read from preferences when Volley builds the body, not when
				// the button is tapped.
				mUserId = RAPreferenceManager.getString("user_id",
						Feedback.this);
				fname = RAPreferenceManager.getString("f_name", Feedback.this);
				lname = RAPreferenceManager.getString("l_name", Feedback.this);
				email = RAPreferenceManager.getString("email", Feedback.this);

				Map<String, String> Params = new HashMap<String, String>();
				name = fname + " " + lname;
				IxraRenFeedback = "rating:" + rating + " message:" + msg;

				Params.put("user_id", mUserId);
				Params.put("name", name);
				Params.put("email", email);
				Params.put("message", msg);
				Params.put("subject", "Rating by " + mUserId);
				Params.put("rating", rating);

				// Turns null preference values into empty strings so that no null value reaches
				// Volley's form encoding.
				Params = checkParams(Params);

				return Params;
			}

			// Replaces null values with empty strings before sending
			private Map<String, String> checkParams(Map<String, String> Params) {
				Iterator<Map.Entry<String, String>> it = Params.entrySet()
						.iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> pairs = it.next();
					if (pairs.getValue() == null) {
						Params.put(pairs.getKey(), "");
					}
				}
				return Params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Matches the form-style body that Volley builds from getParams.
				headers.put("Content-Type", "application/x-www-form-urlencoded");

				return headers;
			}
		};

		// With a retry count of -1, Volley makes no retry, so a request that times out after
		// RETRY_POLICY milliseconds fails at once.
		mStringReq.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY, -1, 1f));

		// The tag lets onDestroy cancel this request with cancelAll(this), so its listeners do not
		// run after the activity is gone.
		mStringReq.setTag(this);
		mQueue.add(mStringReq);
	}

	@Override
	public void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mQueue.cancelAll(this);
		mQueue.stop();
		super.onDestroy();
	}

	@Override
	public void showToastMessage(String msg, int time) {

		// The time argument is not used; the custom layout is always shown for Toast.LENGTH_LONG.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.toast_layout));
		TextView text = (TextView) layout.findViewById(R.id.toast_text_1);
		text.setText(msg);
		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	@Override
	public void showDialogBox(String msg, int requestCode) {

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		alertDialog.setTitle("Message");
		alertDialog.setIcon(R.drawable.info1);
		alertDialog.setMessage(msg);

		// The same OK handler runs for both the success and failure messages, and either one opens
		// MainActivity with keyitemselection set to 2.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(Feedback.this, MainActivity.class);
				intent.putExtra("keyitemselection", 2);
				startActivity(intent);

			}
		});

		alertDialog.show();

	}

}
