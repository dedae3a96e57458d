/*
 * Drives a password-reset screen. On creation it reads trip and user details from the launching
 * intent. It shows a mobile-number field when the country code is empty or "+91", and an e-mail
 * field for any other code. The submit handler checks connectivity, validates whichever field is
 * visible, shows the shared progress dialog pDialog and calls ForgetPassword. ForgetPassword
 * queues a Volley POST with the country code and the entered value. Its listeners dismiss pDialog,
 * then branch on the reply's "code": open mobile verification, show a message leading to the
 * welcome screen, show an error dialog, or offer a retry.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forgot password screen: sends the user's mobile number (India) or e-mail id to the server
 * using Volley and handles the reply.
 */
public class ForgotPassword extends MethodUtility {
	/**
	 * layout is the root view whose touches clear field errors; both views are also passed to
	 * setupSystemBars.
	 */
	LinearLayout layout,mback;
 	/**
 	 * Filled from the launching intent's extras; mCountryCode is forced to non-null below, and
 	 * mKey later selects the branch in showDialogBox1.
 	 */
 	private String mKey,mCountryCode,mMobileNo;
 	private RequestQueue mQueue;
 	/**
 	 * Message texts loaded once from resources in onCreate; mForgotPassword is the text shown for
 	 * reply code "465".
 	 */
 	private String  mNoMobNo,mValidMobNo,mFieldBlank,mForgotPassword;

 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		mback = (LinearLayout) findViewById(R.id.mBack);
		// A permitAll policy stops StrictMode from penalising any main-thread work, including disk
		// and network access.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
 		// Instantiate the RequestQueue.
 		mQueue = Volley.newRequestQueue(this);

		mNoMobNo = getString(R.string.noMobileNo);
		mValidMobNo = getString(R.string.validMobileNo);
		mInternet= getString(R.string.internet);
		getString(R.string.validEmailId);
		mForgotPassword=getString(R.string.forgotPassword);
		getString(R.string.notExistEmailId);
		final String mNoEmailId = getString(R.string.noEmailId);

		mFieldBlank = getString(R.string.singleFieldBlank);
		// Stored in an inherited field; nothing else in this class reads it.
		gender = RAPreferenceManager.getString("gender", getApplicationContext());
		final CValidation val = new CValidation();
        Bundle mBundle =getIntent().getExtras();
		// Without extras these fields keep their inherited values and mCountryCode stays null
		// until the next step.
		if(mBundle!=null) {

			mSourceLoc = mBundle.getString("keySource");
			mDestLoc = mBundle.getString("keyDest");
			mStartDate= mBundle.getString("keyDate");
			mStartTime= mBundle.getString("keyTime");
			mPoolType= mBundle.getString("keyPoolType");
			mKey = mBundle.getString("key");
			mData = mBundle.getString("keyData");
			mCountryCode=mBundle.getString("user_country");
			mMobileNo=mBundle.getString("user_mobile");
			mEmail=mBundle.getString("user_email");
		}
		// Guarantees mCountryCode is non-null, so the length and equals calls in the submit
		// handler and getParams cannot fail on it; an empty code is then handled as India.
		if (mCountryCode == null) mCountryCode = "";
 		mTxtEml=(EditText)findViewById(R.id.forget_eml);
		mTxtEmlNew=(EditText)findViewById(R.id.forget_eml_new);

		// Outside India the e-mail field is used, otherwise the mobile number field
		try {
			// Example: "+1" shows the e-mail field prefilled with mEmail; "" or "+91" shows the
			// mobile field instead.
			if (mCountryCode!=null && mCountryCode.length() > 0 && !mCountryCode.equals("+91")) {
				mTxtEml.setVisibility(View.GONE);
				mTxtEmlNew.setVisibility(View.VISIBLE);
				mTxtEmlNew.setText(mEmail);
				mTxtEml.setText("");
				// The prefilled field hides its cursor until the user taps it; the click listeners
				// below restore it.
				mTxtEmlNew.setCursorVisible(false);
			} else {
				mTxtEml.setVisibility(View.VISIBLE);
				mTxtEmlNew.setVisibility(View.GONE);
				mTxtEmlNew.setText("");
				if (mMobileNo!=null && mMobileNo!=null && !(mMobileNo.equalsIgnoreCase(""))) {
					// Prefill such as "+91 9876543210"; getParams later removes the country code
					// from this text before sending.
					mTxtEml.setText(mCountryCode+" "+mMobileNo);
					mTxtEml.setCursorVisible(false);
				} else {
					mTxtEml.setText("");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		mTxtEml.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTxtEml.setCursorVisible(true);
			}
		});
		simpleEdittextDesign(mTxtEml);
		mTxtEmlNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTxtEmlNew.setCursorVisible(true);
			}
		});
		simpleEdittextDesign(mTxtEmlNew);
		// val_ph is first computed from the prefilled text at creation. The "+91" branch of the
		// submit handler recomputes it from the current text before comparing against it.
		val_ph=val.mobileLength(mTxtEml.getText().toString(),mCountryCode);
		ImageView mWelcBack = (ImageView) findViewById(R.id.mBackButtom);
		mWelcBack.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View arg0) {
                    onBackPressed();
              }
        });
        layout = (LinearLayout) findViewById(R.id.layout);

		setupSystemBars(layout,mback);
		// Any touch on the root clears the error icons on both fields; returning false lets the
		// touch continue to other handlers.
		layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mTxtEml.setError(null);
				mTxtEmlNew.setError(null);
				return false;
			}
		});

		// On losing focus, any empty field, visible or hidden, gets the blank-field error. Only
		// mTxtEml is given this listener, at the end of onCreate.
		View.OnFocusChangeListener mFocusChange = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {

					if (mTxtEml.getText().length() == 0) {
						mTxtEml.setError(mFieldBlank);
						mTxtEml.setFocusable(true);
					}

					if (mTxtEmlNew.getText().length() == 0) {
						mTxtEmlNew.setError(mFieldBlank);
						mTxtEmlNew.setFocusable(true);
					}
				}
			}

		};

		mBtnOk = (Button) findViewById(R.id.submitbutton);

			mBtnOk.setOnClickListener(new View.OnClickListener()
 		{
 			private String mForgotData;

			@Override
 			public void onClick(View v)
 			{
                MyApplication.getInstance().trackEvent("Forgot Password Page", "Submit Button", "");
				String eml="";
				String eml_new="";
				String eml_email="";

				String eml_phone="";
				// A blank e-mail field means the phone text is used; otherwise the e-mail text is
				// pattern-checked and the position of '@' is kept in index (-1 if absent).
				if(mTxtEmlNew.getText().toString().trim().length()==0){
				 eml_phone=mTxtEml.getText().toString().trim();

				}
				else {
					eml_email = mTxtEmlNew.getText().toString().trim();
					eml_new = val.emailPattern(eml_email);
					index = eml_email.indexOf("@");

				}
                // Connectivity is rechecked on every click, and no validation runs while offline.
                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1)
				{
					alertInternet();
				}
				else
				{

					// An empty code is treated as India here, as it was when the screen was set
					// up.
					if (mCountryCode.length() == 0 || mCountryCode.equals("+91")) {
						// Checks run in order: empty, exactly ten zeros, a "000" prefix, then the
						// length verdict. Example: "0001234567" stops at the third check. Any
						// verdict other than "correct" becomes the field's error text.
						val_ph=val.mobileLength(mTxtEml.getText().toString(),mCountryCode);

						if (mTxtEml.getText().length() == 0) {
							mTxtEml.setFocusable(true);
							mTxtEml.setError(mNoEmailId);
							mTxtEml.requestFocus();
						} else if (mTxtEml.getText().length() > 0 && mTxtEml.getText().toString().equals("0000000000")) {
							mTxtEml.setError(mValidMobNo);
							mTxtEml.setFocusable(true);
							mTxtEml.requestFocus();
						} else if (mTxtEml.getText().length() > 2 && mTxtEml.getText().toString().charAt(0) == '0' && mTxtEml.getText().toString().charAt(1) == '0' && mTxtEml.getText().toString().charAt(2) == '0') {
							mTxtEml.setError(mValidMobNo);
							mTxtEml.setFocusable(true);
							mTxtEml.requestFocus();
						} else if (mTxtEml.getText().length() > 0 && !val_ph.equals("correct")) {

							mTxtEml.setError(val_ph);

							mTxtEml.requestFocus();
							mTxtEml.setFocusable(true);

						} else if (eml_phone.length() != 0) {
							pDialog = new ProgressDialog(ForgotPassword.this);
							pDialog.setMessage("Please wait...");
							pDialog.setIndeterminate(false);
							pDialog.setCancelable(true);
							pDialog.show();
							ForgetPassword(SforgotURL);


						} else {
							mTxtEml.setError("Please provide Email or Mobile Number.");
							mTxtEml.requestFocus();
						}
					} else {
						// E-mail path: overall length must be 2 to 80, '@' must be present, and
						// emailPattern must return "correct" before the request is sent.
						eml = eml_email;
						if (eml.length() == 0) {
							String message = " Please provide your EMAIL Id";
							showToastErrorMessage(message, 0);
							try {
								// Any exception from hiding mProgress is swallowed, so the toast
								// above still stands.
								mProgress.setVisibility(View.GONE);
							} catch (Exception e) {

							}

						} else if ((eml.length() >= 2) && (eml.length() <= 80)) {
							if (eml.length() == 0) {
								String message = " Please provide EMAIL Id";
								showToastErrorMessage(message, 0);
								try {
									mProgress.setVisibility(View.GONE);
								} catch (Exception e) {

								}

							} else if ((!eml.contains("@")) && ((index < 2) || (index > 80))) {
								String message = " Please provide valid EMAIL Id";
								showToastErrorMessage(message, 0);
								try {
									mProgress.setVisibility(View.GONE);
								} catch (Exception e) {

								}

							} else if ((eml.length() > 0) && !eml_new.equals("correct")) {
								String message = " Please provide valid EMAIL Id";
								showToastErrorMessage(message, 0);
								try {
									mProgress.setVisibility(View.GONE);
								} catch (Exception e) {

								}

							} else {
								pDialog = new ProgressDialog(ForgotPassword.this);
								pDialog.setMessage("Please wait...");
								pDialog.setIndeterminate(false);
								pDialog.setCancelable(true);
								pDialog.show();
								ForgetPassword(SforgotURL);


							}
						} else {

							String message = " Please provide valid EMAIL Id";
							showToastErrorMessage(message, 0);
							try {
								mProgress.setVisibility(View.GONE);
							} catch (Exception e) {

							}
						}
					}
				}
			}
		});
 			// Only the mobile field reports blank input on focus loss; the e-mail field is checked
 			// on submit.
 			mTxtEml.setOnFocusChangeListener(mFocusChange);

 	}
	/**
	 * Posts the forgot password request to the server and handles the response code.
	 *
	 * @param UrlName API endpoint
	 */
	public void ForgetPassword(String UrlName) {

		final String url = UrlName;
		// Volley delivers both listeners on the main thread, so they can touch views and dialogs
		// directly.
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
 							String code = "";
 							try {
 								// The parsed reply goes into an inherited field so the "468"
 								// branch can read its "data" array below.
 								json = new JSONObject(response);
 								// A missing "code" key or unparseable body throws here, leaving
 								// code empty.
 								code = json.getString("code");
							} catch (JSONException e) {
 								e.printStackTrace();
            } catch (OutOfMemoryError e) {

            }
							try {
 								// Dismissed before branching; several branches below call dismiss
 								// again on the same dialog.
 								pDialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
							}
							// The reply's "code" string selects the outcome. If parsing failed,
							// code is still empty here, and the final else reports the failure.
							if (code.equals("468")) {
								try {
									/* Data Array */
									JSONArray jArray = json.getJSONArray("data");
									for (int i = 0; i < jArray.length(); i++) {
										JSONObject obj = jArray.getJSONObject(i);
										String user_id = obj.getString("user_id");
										String mobile_number = obj.getString("mobile_number");

										RAPreferenceManager.putString("user_id", user_id, getApplicationContext());
										RAPreferenceManager.putString("mobile", mobile_number, getApplicationContext());

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
 								// Opens verification in reset mode; this screen is not finished,
 								// so back returns here.
 								Intent intent = new Intent(ForgotPassword.this, MobileVerify.class);
								intent.putExtra("Set_Password", "reset_password");
								startActivity(intent);

								// setUserClick runs on a new thread, off the main thread, and any
								// exception it throws is ignored.
								Runnable runnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        try {

                                            setUserClick(UrlUserClick,"Forgot password Clicked in forgot password screen",mUserId);
                                        } catch (Exception e) {

                                        }
                                    }
                                };
                                new Thread(runnable).start();

							}else if(code.equals("465")){
								// OK on this dialog leads to the welcome screen via
								// showDialogBox1, which also finishes this screen.
								showDialogBox1(mForgotPassword,0);
								Runnable runnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        try {

                                            setUserClick(UrlUserClick,"Forgot password Clicked in forgot password screen",mUserId);
                                        } catch (Exception e) {

                                        }
                                    }
                                };
                                new Thread(runnable).start();

							}
							else if (code.equals("466")) {
								pDialog.dismiss();
								String message = "SORRY! This 'Email Id' is not registered with IxraRen.Please provide registered 'Email Id' or You may Sign Up.";
								showDialogBox(message, 0);
							} else if (code.equals("467")) {

								pDialog.dismiss();
								String message = "SORRY! This 'Email Id' or 'Mobile Number' is not registered with IxraRen.Please provide registered 'Email Id' or 'Mobile Number' or You may Sign Up.";
								showDialogBox(message, 0);
							} else if (code.equals("469")) {

								pDialog.dismiss();
								String message = "SORRY! This 'Mobile Number' is not registered with IxraRen.Please provide registered 'Mobile Number' or You may Sign Up.";
								showDialogBox(message, 0);
							} else {


								pDialog.dismiss();
								String message = "Something went wrong.";
								showDialogBox(message, 0);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
 						try {
 							pDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// Timeout and no-connection errors also call alertServer; the retry
							// dialog below is shown for every error either way.
							if (error != null && error.toString().equals("com.android.volley.TimeoutError") || (error.toString().contains("com.android.volley.NoConnectionError"))) {
								alertServer();
							}
							// The retry dialog cannot be dismissed by an outside touch. OK resends
							// through ForgetPassword without showing a new progress dialog.
							final Dialog dlog = new Dialog(ForgotPassword.this);
							dlog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dlog.setContentView(R.layout.alert_server);
							dlog.setCanceledOnTouchOutside(false);
							TextView ok = (TextView) dlog.findViewById(R.id.ok);

							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									ForgetPassword(SforgotURL);
									dlog.dismiss();
								}
							});
							dlog.show();
						}catch (Exception e){
							e.printStackTrace();

						}
					}
				}
		) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				params.put("user_country", mCountryCode);
				if(mTxtEmlNew.getText().toString().trim().length()==0){
				// Removes the country code from the phone text, e.g. "+91 9876543210" becomes
				// "9876543210".
				params.put("email", mTxtEml.getText().toString().trim().replace(mCountryCode,"").trim());
				}else{
					params.put("email", mTxtEmlNew.getText().toString().trim());
				}

				// Any null value is replaced by an empty string before the map is form-encoded.
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// The body is sent form-encoded, matching the map returned by getParams.
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

			private Map<String, String> checkParams(Map<String, String> map) {
				// put on an existing key only replaces its value, so changing the map while
				// iterating it does not throw ConcurrentModificationException.
				Iterator<Entry<String, String>> it = map.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> pairs = it
							.next();
					if (pairs.getValue() == null) {
						map.put(pairs.getKey(), "");
					}
				}
				return map;
			}
		};
		// CHTTPAddress.RETRY_POLICY is used as the initial socket timeout in milliseconds.
		int socketTimeout = CHTTPAddress.RETRY_POLICY;

		// With a maximum retry count of -1, DefaultRetryPolicy makes no automatic retry after the
		// first failure. The error dialog's OK is the only resend path.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		postRequest.setRetryPolicy(policy);
		// The tag lets queued requests be cancelled together by passing this activity to the
		// queue.
		postRequest.setTag(this);
		mQueue.add(postRequest);
	}

 	@Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 		switch (item.getItemId()) {
             // The action-bar home button behaves like back.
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
	 * Shows the given message; OK opens the welcome screen with the stored trip details.
	 *
	 * @param output  message to show
	 * @param type    unused
	 */

	private void showDialogBox1(String output, int type) {

		AlertDialog alertDialog = new AlertDialog.Builder(ForgotPassword.this)
				.create();
		alertDialog.setTitle("Message");
		alertDialog.setIcon(R.drawable.info1);
		alertDialog.setMessage(output);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The branch depends on whether the intent carried "key". Either way pDialog is
				// dismissed, WelcomeNew1 opens with the trip extras, and this screen finishes.
				if (mKey == null) {
					pDialog.dismiss();
					Intent i = new Intent(
							getApplicationContext(),
							WelcomeNew1.class);
					i.putExtra("keySourceLoc", mSourceLoc);
					i.putExtra("keyDestLoc", mDestLoc);
					i.putExtra("keyDate",
							mStartDate);
					i.putExtra("keyTime", mStartTime);
					i.putExtra("keyPoolType", mPoolType);
					i.putExtra("key", mKey);
					startActivity(i);
					finish();
				} else {
					pDialog.dismiss();
					Intent i = new Intent(
							getApplicationContext(),
							WelcomeNew1.class);
					i.putExtra("keyDate",mData);
					i.putExtra("keySourceLoc", mSourceLoc);
					i.putExtra("keyDestLoc", mDestLoc);
					i.putExtra("keyDate",
							mStartDate);
					i.putExtra("keyTime", mStartTime);
					i.putExtra("keyPoolType", mPoolType);
					i.putExtra("key", mKey);
					startActivity(i);
					finish();
				}
			}
		});

		alertDialog.show();

	}

}
