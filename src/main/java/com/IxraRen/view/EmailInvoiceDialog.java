/*
 * Shows a dialog, 90% of the screen wide, that collects an email address and asks the server to
 * send a verification link so an invoice can be delivered. The constructor prefills the field from
 * stored preferences and wires the buttons. Submit runs validateEmail, which either posts updated
 * personal details first or goes straight to verifyEml. A successful update stores the new address
 * and then chains into verifyEml, so the two requests run one after the other. Both requests share
 * one Volley queue tagged with this dialog; it is started in onStart and cancelled and stopped in
 * onStop.
 */
package com.IxraRen.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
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

import org.json.JSONObject;

public class EmailInvoiceDialog extends Dialog {

	private final Context context;
	private EditText email;
	private ProgressDialog pDialog;
	/**
	 * Address last read from preferences; validateEmail compares the typed text against it to
	 * decide whether the profile update can be skipped.
	 */
	private String userEmail = "";
	private final String userState;
	public String PersonalUpdate = CHTTPAddress.URL_PERSONALINFOUPDATE;
	public String EmailVerification = CHTTPAddress.URL_EMAILVERIFICATION;

	RequestQueue mQueue;

	public EmailInvoiceDialog(Context context,final String userState) {
		super(context);
		this.context = context;
		this.userState = userState;
		// One queue per dialog, so stopping it in onStop affects only this dialog's requests.
		mQueue = Volley.newRequestQueue(this.context);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.alert_verify_email);

		Window window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);

		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

		// The width is fixed at 90% of the screen, e.g. 1080 px wide gives 972 px, and the height
		// follows the content.
		window.setLayout((int)(width * 0.9), RadioGroup.LayoutParams.WRAP_CONTENT);
		// Touches outside the dialog do nothing, so it closes only through Cancel or one of the
		// request outcomes.
		this.setCanceledOnTouchOutside(false);

		email = (EditText) this.findViewById(R.id.register_email);
		final Button cancel = (Button) this.findViewById(R.id.cancel);
		final Button submit = (Button) this.findViewById(R.id.submit);
		final TextView info = (TextView) this.findViewById(R.id.noservermsg2);

		userEmail = RAPreferenceManager.getString("email", this.context);

		// The stored value may be the literal text "null", so it counts as absent just like an
		// empty string.
		if(userEmail.isEmpty() || userEmail.equals("null")){
			info.setText("Please provide the email and verify it to get the invoice.");
		}else{
			email.setText(userEmail);
			info.setText("Your Email Id is not verified yet. Please verify it now to get the invoice.");
		}

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}

		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				validateEmail();
			}

		});

	}

	/**
	 * The checks run in order: empty field, position of '@', then CValidation.emailPattern, which
	 * must return exactly "correct". Only input that passes all three starts a request.
	 */
	private void validateEmail(){
		String email_n = email.getText().toString().trim();

		int index = 0;
		index = email_n.indexOf("@");

		if(email_n.length() > 0){
			index = email_n.indexOf("@");
		}

		if (email_n.isEmpty()) {
			email.requestFocus();
			email.setError(context.getString(R.string.mNoeml));
		} else if(email_n.length() > 0 && (index < 2 || index > 80)){
			email.setFocusable(true);
			email.setError(context.getString(R.string.emailIdLimit));
			email.requestFocus();
		} else {
			CValidation val1 = new CValidation();
			String check = val1.emailPattern(email_n);

			if(email.length()>0){
				if(!check.equals("correct")){
					email.setFocusable(true);
					email.setError("Enter Valid Email Address");
					email.requestFocus();

				}else{
					// The spinner cannot be cancelled by the user, so every response path of the
					// request that follows has to dismiss it.
					pDialog = new ProgressDialog(context);
					pDialog.setMessage("Please wait...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();


					// If no address is stored, or the typed one differs, the profile is updated
					// first. If it matches the stored one, only the verification mail is
					// requested.
					if (userEmail.isEmpty()) {
						updatePersonalInfo(email_n);
					} else if (userEmail.equals(email_n)) {
						verifyEml(EmailVerification);
					} else {
						updatePersonalInfo(email_n);
					}

				}
			}
		}

	}


	/**
	 * Posts the whole personal profile, with every field except the email read back from
	 * preferences, so the server record changes only in its email. The shared pDialog must already
	 * be showing.
	 */
	public void updatePersonalInfo(String email){
		StringRequest stringRequest = new StringRequest(Request.Method.POST, PersonalUpdate,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("", "response" + response);

						// Code "183" is the server's "personal details updated"; on any other reply the
						// stored email stays as it was and the server's message is shown.
						String code = "";
						String message = "Something went wrong, Please try again.";
						try {
							JSONObject json = new JSONObject(response);
							code = json.getString("code").trim();
							message = json.getString("message");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!code.equals("183")) {
							pDialog.dismiss();
							Toast.makeText(context, message ,Toast.LENGTH_SHORT).show();
							return;
						}

						// The value is re-read after writing, so userEmail matches what is stored.
						// A later submit of the same address then skips the update.
						RAPreferenceManager.putString("email", email, context);
						userEmail = RAPreferenceManager.getString("email", context);
						verifyEml(EmailVerification);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						Toast.makeText(context, "Slow Connection, Please try again." ,Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("user_id", RAPreferenceManager.getString("user_id", context));
				params.put("user_first_name", RAPreferenceManager.getString("f_name", context));
				params.put("user_last_name", RAPreferenceManager.getString("l_name", context));
				params.put("user_email", email);
				// secondary_email, user_city, user_sharenumber and address are always sent empty.
				params.put("secondary_email", "");
				params.put("user_gender", RAPreferenceManager.getString("gender", context));
				params.put("user_dob", RAPreferenceManager.getString("dob", context));
				params.put("user_city", "");
				params.put("user_mobile", RAPreferenceManager.getString("mobile", context));
				params.put("user_sharenumber", "");
				params.put("address", "");
				Log.d("", "params :" + params);

				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// The timeout comes from CHTTPAddress.RETRY_POLICY. A retry count of -1 leaves no attempt
		// remaining in Volley's DefaultRetryPolicy, so the first timeout already reaches the error
		// listener.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagging with the dialog lets onStop's cancelAll(this) drop this request if the dialog
		// goes away mid-flight.
		stringRequest.setTag(this);
		mQueue.add(stringRequest);

	}

	/**
	 * Only user_id is sent, so the server mails the link to the address it has on record. Code
	 * "1099" opens a notice dialog. Any other code shows the server's message and leaves this
	 * dialog open. A network error closes it.
	 */
	private void verifyEml(final String url) {

		Log.d("JSON", url);

		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						try {

							// The spinner is dismissed before parsing, so it goes away even when
							// the JSON is malformed and the outer catch shows a generic message.
							pDialog.dismiss();

							JSONObject json = new JSONObject(response);

							String code = json.getString("code");
							String message = json.getString("message");

							if (code.trim().equals("1099")) {

								try {

									final Dialog dialog = new Dialog(context);
									dialog.setCanceledOnTouchOutside(false);;
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.alert_dialog);

									final TextView text = (TextView) dialog
											.findViewById(R.id.text);

									// Closing the notice also closes this email dialog, ending the
									// whole flow.
									dialog.setOnDismissListener(new OnDismissListener() {

										@Override
										public void onDismiss(
												DialogInterface dialog_) {
											dismiss();
										}
									});

									FrameLayout FL = (FrameLayout) dialog
											.findViewById(R.id.tableLayout1);
									text.setText("An email verification link has been sent to your Email Id, Please verify it.");

									// A tap anywhere in the notice's frame closes it, which
									// through the dismiss listener also closes the email dialog.
									FL.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											dialog.dismiss();
										}
									});

									dialog.show();

								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(context, message ,Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(context, "Something went wrong, Please try again." ,Toast.LENGTH_SHORT).show();
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {

							pDialog.dismiss();

							if (error.getMessage() != null) {
								Log.d("Error: ", error.getMessage());
							}
							Toast.makeText(context, "Slow Connection, Please try again." ,Toast.LENGTH_SHORT).show();

							// Unlike a non-"1099" reply, a network failure closes the email dialog
							// entirely.
							dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("user_id", RAPreferenceManager.getString("user_id", context));

				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};

		postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		postRequest.setTag(this);
		mQueue.add(postRequest);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mQueue.start();
	}

	@Override
	protected void onStop() {
		// Pending tagged requests are cancelled before the queue stops, so none of their listeners
		// fire after the dialog is gone.
		mQueue.cancelAll(this);
		mQueue.stop();
		super.onStop();
	}
}
