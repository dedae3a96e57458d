/*
 * Runs the screen where a user submits a workplace email to be marked trusted, or skips the step.
 * onCreate binds the views, stored email and user id, then wires the listeners. Submit checks the
 * typed address, then the connection, then calls setTrusted to POST it with Volley. The reply code
 * picks a message for showAlertMsgDialog, whose tap routes on to the next screen; Skip opens
 * showAlertDialog. Both dialogs share inherited fields such as cd1, mHideAnywhere and
 * mUserClickKey, and a request still in flight is cancelled in onDestroy.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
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

public class Trusted_ByEmail extends MethodUtility
{

	private ImageView mBackButtom;
	private TextView mSkipButtom, mCorporate_Email_Submit, mDocument_id_txt;
	private EditText mCarporate_Email;
	private RelativeLayout mDocument_lyt;
	private RequestQueue mQueue;
	private ProgressBar mProgressBar;
	private CheckBox mCheckBox;
	private RelativeLayout rootLayout;
	/**
	 * Target of the submit request, held in a field so setTrusted can be given it from the submit
	 * listener.
	 */
	public String UrlsetTrusted = CHTTPAddress.URL_SET_TRUSTED;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trusted_byemail);
		// The queue must exist before any submit click, since setTrusted adds to it without a null
		// check.
		mQueue = Volley.newRequestQueue(this);
		// Runs before any listener is attached, because every listener below dereferences a view
		// or the stored email it assigns.
		GetWidgetFindviewById();
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		WindowInsetsControllerCompat windowInsetsController;
		// The insets controller comes from the root layout found just above, so the layout must
		// already be inflated by setContentView.
		windowInsetsController = WindowCompat.getInsetsController(getWindow(), rootLayout);
		setupSystemBars(rootLayout, rootLayout);

		// this will ensure that the navigation bar has dark icons and contrast
		windowInsetsController.setAppearanceLightNavigationBars(true);

		mBackButtom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				onBackPressed();

			}
		});
		
		mSkipButtom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				showAlertDialog();

				// The click is logged on a separate thread so the dialog shows without waiting;
				// any failure of the log call is dropped silently.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							setUserClick(UrlUserClick, "Skip Clicked in trusted by email", mUserId);
						} catch (Exception e) {        
						}
					}
				}).start();

			}
		});
		
		
		mCarporate_Email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// If mEmail is null the comparison throws, and the catch logs it and leaves the
				// box unchanged.
				try {


					if(! mEmail.equalsIgnoreCase(mCarporate_Email.getText().toString())) {
						mCheckBox.setChecked(false);
					}else if(mEmail.equalsIgnoreCase(mCarporate_Email.getText().toString())) {
						mCheckBox.setChecked(true);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
		// Returning true consumes every touch, and the guidelines screen opens only on ACTION_UP,
		// so one tap starts it once.
		mPrivacyPolicyDisc.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {

					Intent intent = new Intent(Trusted_ByEmail.this ,GuidelinesActivity.class);
					intent.putExtra("guide" , "privacy_policy");
					startActivity(intent);
				}

				return true;
			}
		});

		mCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				try {
					MyApplication.getInstance().trackEvent(CLASS_NAME, "Checkbox Clicked", "Checkbox");
				}catch (Exception e) {
				}

				// Setting the text here fires the text watcher above, which sets the box to match
				// again; the stored email keeps it ticked and the empty string keeps it clear.
				if(mCheckBox.isChecked()){

					mCarporate_Email.setText(mEmail);
				} else {
					mCarporate_Email.setText("");

				}

			}
		});
		
		mCorporate_Email_Submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				mCorporateEmail = mCarporate_Email.getText().toString();

				// Computed before the length check so an empty field gives -1 here instead of
				// failing later.
				index = mCorporateEmail.indexOf("@");

				if(mCorporateEmail.length() > 0) {
					// val_eml is set only for non-empty input; the empty case is caught by the
					// first branch before val_eml is read.
					val_eml = mValidate.emailPattern(mCorporateEmail);
					index = mCorporateEmail.indexOf("@");
				}
				if(mCorporateEmail != null && mCorporateEmail.length() == 0) {
					showToastErrorMessage("Enter Email Address", 0);
				} else if( index < 2 || index > 80){
					showToastErrorMessage("Enter Valid Email Address.", 0);

				} else if(mCorporateEmail.length() > 0 && !val_eml.equals("correct")){
					showToastErrorMessage("Enter Valid Email Address.", 0);
				} else if(isPublicMailDomain(mCorporateEmail)) {

					showToastErrorMessage("Please enter your Workplace Email Address", 0);

				} else {

					cd1 = new ConnectionDetector(Trusted_ByEmail.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					// Offline shows alertInternet and sends nothing; online shows the spinner,
					// which the response or error listener hides again.
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						mProgressBar.setVisibility(View.VISIBLE);
						setTrusted(UrlsetTrusted);
					}
				}
				
			}
		});
		
		mDocument_id_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Trusted_ByEmail.this ,Trusted_ByGovt_ID.class);
				startActivity(intent);

			}
		});
		
		mDocument_lyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(Trusted_ByEmail.this ,Trusted_ByGovt_ID.class);
				startActivity(intent);

			}
		});
		

	}
	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
		}
		super.onDestroy();
	}

	private void GetWidgetFindviewById() {

		// Read once at creation; the text watcher, the checkbox and the request parameters all use
		// these values.
		mEmail = RAPreferenceManager.getString("email", getApplicationContext());
		mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
		mProgressBar = findViewById(R.id.progress);
		mBackButtom = findViewById(R.id.mBackButtom);
		mSkipButtom = findViewById(R.id.mSkipButtom);
		mCarporate_Email = findViewById(R.id.mCarporate_Email);
		mCorporate_Email_Submit = findViewById(R.id.mCorporate_Email_Submit);
		mDocument_lyt = findViewById(R.id.summary2);
		mDocument_id_txt = findViewById(R.id.mDocument_id_txt);
		ImageView mDocument_arrow = findViewById(R.id.mDocument_arrow);
		mCheckBox = findViewById(R.id.mCheckBox);
		mPrivacyPolicyDisc = findViewById(R.id.privacypolicy_disc); 
	
	}
	
	/**
	 * Sends the user id and mCorporateEmail as a form POST; the government id fields go as empty
	 * strings so the same request carries no document data.
	 */
	public void setTrusted(String Url) {

		StringRequest regRequesst = new StringRequest(
				Request.Method.POST, Url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							// A reply without "code" or "message", or one that isn't JSON, throws
							// here and is only logged, so the user sees no message.
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							String message = jsonObject.getString("message"); 

							// Each of the three codes shows its own fixed text in a blocking
							// dialog; any other code shows the server's message as a toast.
							if(code != null && (code.equals("1886") || code.equals("1887") || code.equals("1888") )) {


								if(code.equals("1886")) {

									showAlertMsgDialog("Great! Your domain is verified with us. Please verify the email and become one of the \"Trusted User\" if not done already.\n\nBeing a trusted member enables you to share rides with all trusted users in IxraRen.");

								}else if(code.equals("1887")) {

									showAlertMsgDialog("We would not be able to mark you \"Trusted\" as your domain is not verified with us. Our support team is looking into it and would revert back in max. 2 working days.\n\nMeanwhile, you can verify the email you received and even share rides with your knowns.");

								}else if(code.equals("1888")) {

									showAlertMsgDialog("Thank you for providing Identity Proof. We would be able to mark you \"Trusted\" once it is verified. Our support team is looking into it and would revert back in max 2 working days.\n\nMeanwhile, you can share rides with your knowns however unknowns may not prefer to share with you." );

								}else {

									showToastErrorMessage(message, 0);
								}

								
							}else {

								showToastErrorMessage(message, 0);

							} 

							
						} catch (Exception e) {   
							e.printStackTrace();
						}
						// Placed after the try so the spinner is hidden even when parsing failed.
						mProgressBar.setVisibility(View.GONE);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(
							VolleyError error) {
						mProgressBar.setVisibility(View.GONE);
						try {
							// Errors with a message are logged and shown as a general toast; the
							// slow-connection toast appears when Volley gives no message, as with a timeout.
							if(error.getMessage() != null) {
								Log.d("Error: ", error.getMessage());
								Toast.makeText(Trusted_ByEmail.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT)
										.show();
							} else
								Toast.makeText(Trusted_ByEmail.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT)
										.show();
						} catch (Exception e) {		

							e.printStackTrace();
						}

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("user_id", mUserId);
				params.put("sec_email", mCorporateEmail);
				params.put("govt_proof_id",  "");
				params.put("gvt_id_number", "");
				params.put("gvt_id_f","" );
				params.put("gvt_front_url", "");
				params.put("gvt_id_b", "");
				params.put("gvt_back_url", "");

				// Null values such as a missing stored user id become empty strings before the
				// form body is encoded.
				return  checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<>();
				// Overriding getHeaders sets this header alongside the form body Volley builds
				// from getParams.
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}
		};
		// With a retry count of -1 Volley's DefaultRetryPolicy allows no retry, so the request
		// gets one attempt with the given timeout.
		regRequesst
				.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
						-1,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagging with the activity lets onDestroy cancel it with cancelAll(this), after which
		// Volley delivers nothing to these listeners.
		regRequesst.setTag(this); 
		mQueue.add(regRequesst);} 

	/**
	 * The dialog cannot be cancelled by back or by an outside touch; the only way out is tapping
	 * mlayout while online.
	 */
	public void showAlertMsgDialog(String msg) {

		try {

			Dialog dialog = new Dialog(this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_dialog);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			FrameLayout mlayout = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
			TextView mGotIt = (TextView) dialog.findViewById(R.id.mGotIt);
			// A null or empty message falls back to a generic text so the dialog is never blank.
			if (msg != null && !msg.equals("")) {
				text.setText(msg);
			} else {
				text.setText("Something went wrong.");
			}
			mlayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cd1 = new ConnectionDetector(Trusted_ByEmail.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					// Offline shows alertInternet and leaves the dialog up, so the user can tap
					// again once connected.
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						String mUserPost = RAPreferenceManager.getString("10", Trusted_ByEmail.this);
						String mUserType = RAPreferenceManager.getString("9", getApplicationContext());
						mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Trusted_ByEmail.this);
						// The stored values under "9", "10" and "hideAnywhere" choose the next
						// screen and its "dash_post" extra; only the first branch updates
						// mUserClickKey and calls SaveStatus.
						if(mUserType != null && (mUserType.equals("0") || mUserType.equals("1"))){

							if(mUserPost != null && (mUserPost.equals("3") || mUserPost.equals("4"))){
								Intent intent = new Intent(Trusted_ByEmail.this, MainActivity.class);
								if (mHideAnywhere != null && mHideAnywhere.equals("1")) {

									intent.putExtra("dash_post", "0");
								} else {

									intent.putExtra("dash_post", "1");

								}
								// This extra carries mUserClickKey as it was before it is set to
								// "7" just below.
								intent.putExtra("User_Activity_Status", mUserClickKey);
								startActivity(intent);
							} else {

								Intent intent = new Intent(Trusted_ByEmail.this, NewUserActivity2.class);
								intent.putExtra("group_scope", mGroupScope);
								startActivity(intent);

							}
							mUserClickKey = "7"; 		
							SaveStatus(UrlStatus);

						} else {
							Intent intent = new Intent(Trusted_ByEmail.this ,MainActivity.class);
							if (mHideAnywhere != null && mHideAnywhere.equals("1")) {

								intent.putExtra("dash_post", "0");	

							} else {

								intent.putExtra("dash_post", "20");

							}
							startActivity(intent);							
						}

						// The trusted status is stored as "1" whichever screen is started, before
						// the dialog is dismissed.
						RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, "1", getApplicationContext());
						dialog.dismiss();
					}
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	private Map<String, String> checkParams(Map<String, String> map) {
		for (Map.Entry<String, String> pairs : map.entrySet()) {
			if (pairs.getValue() == null) {


				// Replacing the value of an existing key during iteration doesn't change the map's
				// structure, so HashMap doesn't throw a ConcurrentModificationException here.
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * Asks the user to confirm skipping; tapping tableLayout1 only closes the dialog and logs it,
	 * while tableLayout2 leaves the screen.
	 */
	public void showAlertDialog() {

		try {

			Dialog dialog = new Dialog(Trusted_ByEmail.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.custom_alert_dialog);
			TextView mText = (TextView) dialog.findViewById(R.id.text);
			TextView mContact1 = (TextView) dialog.findViewById(R.id.text2);
			TextView cancel = (TextView) dialog.findViewById(R.id.mLater);
			TextView mSkip = (TextView) dialog.findViewById(R.id.mYes);
			FrameLayout mSkipLayout = (FrameLayout)dialog.findViewById(R.id.tableLayout1);
			FrameLayout tableLayout2 = (FrameLayout)dialog.findViewById(R.id.tableLayout2);

			mContact1.setText("If you skip this step, you would not be considered as Trusted User and there may be chances that riders may not prefer to join/offer you ride.");
			mSkip.setText("Skip");
			cancel.setText("Cancel");

			mSkipLayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();


					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								setUserClick(UrlUserClick, "Cancel clicked after skip", mUserId);
							} catch (Exception e) {        
							}
						}
					}).start();

				}

			});


			tableLayout2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(Trusted_ByEmail.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						String mUserType = RAPreferenceManager.getString("9", getApplicationContext());
						mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Trusted_ByEmail.this);
						// When the stored value under "9" is "0", "1" or "2", hideAnywhere picks
						// between two screens; with "1" this activity is also finished so back
						// doesn't return to it.
						if(mUserType != null && (mUserType.equals("0") || mUserType.equals("1") || mUserType.equals("2"))){

							mUserClickKey = "12";
							if (mHideAnywhere != null && mHideAnywhere.equals("1")) {

								Intent intent = new Intent(Trusted_ByEmail.this, NewUserActivity2.class);
								intent.putExtra("OnBackPress", "OnBackPress");
								startActivity(intent);
								finish();

							} else {


								Intent intent2 = new Intent(Trusted_ByEmail.this, TermsOfUse.class);
								// FLAG_ACTIVITY_CLEAR_TOP brings an existing TermsOfUse instance
								// to the top and closes the activities above it in the task.
								intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent2.putExtra("termsofuse", "termsofuse");
								intent2.putExtra("dash_post", "0");
								intent2.putExtra("User_Activity_Status",mUserClickKey);
								startActivity(intent2);

							}							

						} else {
							Intent intent = new Intent(Trusted_ByEmail.this ,MainActivity.class);
							if (mHideAnywhere != null && mHideAnywhere.equals("1")) {

								intent.putExtra("dash_post", "0");	

							} else {

								intent.putExtra("dash_post", "20");

							}
							startActivity(intent);							
						}
						// Dismissed only on the online path; offline the dialog stays open behind
						// alertInternet.
						dialog.dismiss();
					}
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
