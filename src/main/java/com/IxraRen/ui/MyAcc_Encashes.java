/*
 * Shows a user's point balances and lets them convert points into a payout. Each onResume posts
 * the user id through getPointsDetails. getUserPoints parses the reply with Jackson on a pool
 * thread, fills the count views and mRedeemPoints, and copies the figures onto views of
 * MyAcc_Recharges.MyAcc_Recha_act. The Encash button checks the typed amount against
 * mRedeemPoints, then showEncashDialog collects the payout option and address.
 * getUserRedeemPointsDetails posts the request, and getUserRedeemPoints reloads the points when
 * the expected code comes back. Both requests share mQueue and are tagged with the fragment, so
 * onDestroyView can cancel them together.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PointsData;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MyAcc_Encashes extends MethodUtility_AppFragment {

	private ConnectionDetector cd1;
	private boolean isInternetPresent1;

	private RequestQueue mQueue;
	/**
	 * Written by getUserPoints.doInBackground on a pool thread and read in onPostExecute on the
	 * main thread. If parsing throws, it keeps its previous value, which is null before the first
	 * successful parse.
	 */
	private PointsData mUserPointsDetails;
	private String mUserId, mTotalPoints, mPointsBonus, mRedeemablePoints,
			mPointsAvalable, mPointsEarned, mPointsUsed;
	public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS;
	public String urlRedeemPoints = CHTTPAddress.URL_USER_REDEEM_POINTS;

	private EditText mselected_pts;
	/**
	 * The chosen payout option string, set by the dialog's radio listeners. It is sent as
	 * redeem_option, picks which field becomes redeem_address, and selects the message shown after
	 * a reply.
	 */
	private String card;
	/**
	 * Both are set when Encash is clicked. mredeem_amnt is later posted as txn_amount, so it must
	 * be computed before showEncashDialog opens.
	 */
	public int mmselected_pts;
	public String mredeem_amnt;
	private TextView mpts_count, mredeem_pts, mbonus_pts, mTermsOfUse, mcard,
			mcard_address;
	private RelativeLayout mtransaction;
	private EditText mdelivery_address, mreg_mob_paytm;
	private Button mbtn_encash, msubmit;
	private RadioButton mbtn_petro, mbtn_paytm;
	/**
	 * Static, so it is visible to other classes without a fragment instance. It is reset to false
	 * on every onResume and set true only after an accepted redeem reply.
	 */
	public static boolean encash;
	private View rootView;
	private ProgressBar mprogress_bar, progress_bar_points;
	/**
	 * Redeemable balance, equal to points available minus final bonus. Every encash check compares
	 * against it, and it stays 0 until the first points reply arrives.
	 */
	private int mRedeemPoints;
	private Spinner mselect_card;
	/**
	 * Shared by the terms dialog and the encash dialog; the redeem result handler dismisses
	 * whichever one was created last.
	 */
	private Dialog cDialog;
	private ImageView mdismis_terms;
	private ProgressDialog pDialog;
	private ProgressDialog pDialogNew1;
	private String mEmail;
	
	public Dialog dialog=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_myacc_encashs, container,
				false);

		// A new queue is created for each view and stopped in onDestroyView, so requests never
		// outlive the view.
		mQueue = Volley.newRequestQueue(getActivity());
		mInternet = getString(R.string.internet);
		mselected_pts = (EditText) rootView.findViewById(R.id.selected_pts);
		mpts_count = (TextView) rootView.findViewById(R.id.pts_count);
		mbonus_pts = (TextView) rootView.findViewById(R.id.bonus_pts);
		mredeem_pts = (TextView) rootView.findViewById(R.id.redeem_pts);
		mtransaction = (RelativeLayout) rootView.findViewById(R.id.transaction);
		mbtn_encash = (Button) rootView.findViewById(R.id.btn_encash);
		mprogress_bar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		progress_bar_points = (ProgressBar) rootView
				.findViewById(R.id.progress_bar_points);
		mpts_count.setVisibility(View.VISIBLE);

		// Read once when the view is created and then posted with every request.
		mUserId = RAPreferenceManager.getString("user_id", getActivity());
		mEmail = RAPreferenceManager.getString("email", getActivity());
		mprogress_bar.setVisibility(View.GONE);
		mredeem_pts.setVisibility(View.GONE);

		mTermsOfUse = (TextView) rootView.findViewById(R.id.TermsOfUse);

		// This dialog is dismissed only in getUserPoints.onPostExecute, so it stays up until a
		// points reply has been handled.
		try {
			pDialogNew1 = new ProgressDialog(getActivity());
			pDialogNew1.setMessage("Fetching your points...");
			pDialogNew1.setIndeterminate(false);
			pDialogNew1.setCancelable(false);
			pDialogNew1.setCanceledOnTouchOutside(false);
			pDialogNew1.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mtransaction.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			       // Check the internet connection
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1 == false) {
                    alertInternet();
                }else {
				try {
					MyApplication.getInstance().trackEvent("Encash",
							"Transaction Button", "Transaction");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(getActivity(),
						Activity_To_Fragment.class);
				intent.putExtra("Redirection", "Transaction");
				startActivity(intent);
                }
			}
		});
		mTermsOfUse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {


				showTermsEncashDialog();
			}
		});

		mselected_pts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the field with fewer than 550 redeemable points shows the rule and
				// clears the text. Otherwise it enables the Encash button and restyles the field.
				if (mRedeemPoints < 550) {
					mselected_pts.setEnabled(true);
					Utils.showDialogBox(getActivity(),
							"To Encash you must have 550 or multiple of 550 points");
					mselected_pts.setText("");
					mselected_pts.setEnabled(true);
				} else {
					mselected_pts.setEnabled(true);
					mbtn_encash.setEnabled(true);
					mselected_pts.setBackgroundResource(R.drawable.background_sharetime);
				}
			}
		});
		mbtn_encash.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                // Check the internet connection
                cd1 = new ConnectionDetector(getActivity());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (isInternetPresent1 == false) {
                    alertInternet();
                }else {
				// load shake animation
				Animation shake = AnimationUtils.loadAnimation(getActivity(),
						R.anim.shake);

				try {
					MyApplication.getInstance().trackEvent("My Account",
							"Encash Button", "Encash");
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Empty or non-numeric text throws here and is swallowed, which leaves the
					// previous mmselected_pts and mredeem_amnt in place.
					mmselected_pts = Integer.parseInt(mselected_pts.getText()
							.toString());
					// Adds 6 percent using integer division. For example, 550 gives 550 + 3300/100
					// = 583, and 1100 gives 1100 + 66 = 1166.
					mredeem_amnt = String.valueOf(mmselected_pts
							+ (mmselected_pts * 6 / 100));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The checks run in order: empty or "0", then below 550, then balance, then
				// multiple of 550. The first one that fails shows its toast and shakes the field.
				if (mselected_pts.length() == 0 || mselected_pts == null
						|| mselected_pts.getText().toString().trim().equals("0")) {

					Toast.makeText(getActivity(),
							"Please enter valid amount to encash.",
							Toast.LENGTH_SHORT).show();
					mselected_pts.requestFocus();

					mselected_pts.setAnimation(shake);
				} else {

					if (Integer.parseInt(mselected_pts.getText().toString()
							.trim()) < 550) {

						Toast.makeText(getActivity(),
								"Please enter above or 550 points to encash.",
								Toast.LENGTH_SHORT).show();
						mselected_pts.requestFocus();
						mselected_pts.setAnimation(shake);

					} else if (mRedeemPoints < (Integer
							.parseInt(mredeem_amnt) + 50)) {

						Toast.makeText(
								          getActivity(),
								          "You do not have sufficient points to encash.",
								          Toast.LENGTH_SHORT).show();
						mselected_pts.requestFocus();
						mselected_pts.setAnimation(shake);

					} else if (Integer.parseInt(mselected_pts.getText()
							.toString().trim()) % 550 != 0) {

						Toast.makeText(
								getActivity(),
								"Please provide redeemable point in multiple of x550 only.",
								Toast.LENGTH_SHORT).show();
						mselected_pts.requestFocus();
						mselected_pts.setAnimation(shake);

					} else {
						showEncashDialog();
					}
				}

			}
			}
		});
		return rootView;
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		// Matches the tag set by both request builders, so pending point and redeem requests are
		// dropped before the view goes away.
		mQueue.cancelAll(this);
		mQueue.stop();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs every time the fragment resumes, so the balance is refetched whenever it returns to
		// the screen.
		encash = false;

		// Check the internet connection
        cd1 = new ConnectionDetector(getActivity());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (isInternetPresent1 == false) {
            alertInternet();
        }else {
		 getPointsDetails(urlPoints);
        }
	}
	private void showTermsEncashDialog(){
		

		// Holds only static terms text with a close image; tapping outside also closes it.
		cDialog = new Dialog(getActivity());
		// no header for dialogue
		cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// dialog cancelled on touching out side of dialogue
		cDialog.setCanceledOnTouchOutside(true);

		cDialog.setContentView(R.layout.custom_term_encash);

		mdismis_terms = (ImageView) cDialog.findViewById(R.id.dismis_terms);


		cDialog.show();

		mdismis_terms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				cDialog.dismiss();
			}
		});
	}

	public void showEncashDialog() {

		// Builds a fresh dialog on each call, so the view fields below always point at the newest
		// dialog's widgets.
		cDialog = new Dialog(getActivity());
		// no header for dialogue
		cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// dialog cancelled on touching out side of dialogue
		cDialog.setCanceledOnTouchOutside(true);

		cDialog.setContentView(R.layout.custom_encash);

		mbtn_paytm = (RadioButton) cDialog.findViewById(R.id.btnpaytm);
		mbtn_petro = (RadioButton) cDialog.findViewById(R.id.btn_petro);
		msubmit = (Button) cDialog.findViewById(R.id.submit);
		mreg_mob_paytm = (EditText) cDialog.findViewById(R.id.reg_mob_paytm);
		mselect_card = (Spinner) cDialog.findViewById(R.id.select_card);
		mcard = (TextView) cDialog.findViewById(R.id.card);
		mcard_address = (TextView) cDialog.findViewById(R.id.card_address);
		mdelivery_address = (EditText) cDialog
				.findViewById(R.id.delivery_address);

		// The wallet option shows only the mobile field and hides every petro card field; the
		// petro listener does the reverse.
		mbtn_paytm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mreg_mob_paytm.setVisibility(View.VISIBLE);

				mselect_card.setVisibility(View.GONE);
				mcard.setVisibility(View.GONE);
				mcard_address.setVisibility(View.GONE);
				mdelivery_address.setVisibility(View.GONE);

				card = "paytm";
				mreg_mob_paytm.setError(null);
			}
		});

		mbtn_petro.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mreg_mob_paytm.setVisibility(View.GONE);

				mselect_card.setVisibility(View.VISIBLE);
				mcard.setVisibility(View.VISIBLE);
				mcard_address.setVisibility(View.VISIBLE);
				mdelivery_address.setVisibility(View.VISIBLE);

				card = "petro card";
				mdelivery_address.setError(null);
			}
		});

		msubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// load shake animation
				AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

				// Which radio button is checked decides the validation. Only after it passes, and
				// the device is online, is pDialog shown and the request sent.
				if (mbtn_paytm.isChecked()) {

					// A mobile number must have at least 10 characters and must not be just "0".
					if (mreg_mob_paytm.length() == 0 || mreg_mob_paytm == null
							|| mreg_mob_paytm.getText().toString().trim().equals("0") || mreg_mob_paytm
							.length() < 10) {

						Toast.makeText(getActivity(),
								  "Please provide valid mobile number", Toast.LENGTH_SHORT).show();

					}

					else {
						try {

							// Check the internet connection
		                      cd1 = new ConnectionDetector(getActivity());
		                      isInternetPresent1 = cd1.isConnectingToInternet();
		                      if (isInternetPresent1 == false) {
		                          alertInternet();
		                      }else{
							// pDialog is dismissed by the redeem error listener or by
							// getUserRedeemPoints.onPostExecute.
							pDialog = new ProgressDialog(getActivity());
							pDialog.setMessage("Please wait...");
							pDialog.setIndeterminate(false);
							pDialog.setCancelable(true);
							pDialog.show();

							// call the redeem points here
							getUserRedeemPointsDetails(urlRedeemPoints);
		                      }
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				else if (mbtn_petro.isChecked()) {

					// The petro path needs a non-empty delivery address other than "0". The
					// spinner's placeholder "Choose your card" is rejected separately below.
					if (mdelivery_address.length() == 0
							|| mdelivery_address == null
							|| mdelivery_address.getText().toString().trim()
									.equals("0")
							|| mselect_card.getSelectedItem().toString().trim() == null) {

						showDialogBox(
								"Please select the card type and fill the valid address.",
								0);
					}

					else {
						if (mselect_card != null
								&& mselect_card.getSelectedItem().equals(
										"Choose your card")) {
							showDialogBox("Please select card type", 0);
						} else {

							try {

								// Check the internet connection
			                      cd1 = new ConnectionDetector(getActivity());
			                      isInternetPresent1 = cd1.isConnectingToInternet();
			                      if (isInternetPresent1 == false) {
			                    	  alertInternet();
			                      }else {
								pDialog = new ProgressDialog(getActivity());
								pDialog.setMessage("Please wait...");
								pDialog.setIndeterminate(false);
								pDialog.setCancelable(true);
								pDialog.show();

								// call the redeem points here
								getUserRedeemPointsDetails(urlRedeemPoints);
			                      }
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				}

				else {

					// Reached when neither option is checked; nothing is sent.
					Toast.makeText(getActivity(),
							"Please select atleast one option.",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		cDialog.show();
	}

	/**
	 * Every dialog shown through this method refetches the points when OK is pressed, whatever id
	 * is passed.
	 */
	@Override
	public void showDialogBox(String mStatus, int id) {

		AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.create();

		alertDialog.setTitle("Message");
		alertDialog.setIcon(R.drawable.info1);

		alertDialog.setMessage(mStatus);

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) { // Call the
																		// API
				getPointsDetails(urlPoints);

			}

		});
		alertDialog.show();
	}

	/**
	 * Posts the redeem form; the raw reply string is handed to getUserRedeemPoints and parsed off
	 * the main thread.
	 */
	private void getUserRedeemPointsDetails(String address) {

		StringRequest myReq = new StringRequest(Method.POST, address,
				new Response.Listener<String>() {

					// Takes the response from the server as string
					@Override
					public void onResponse(String response) {

						new getUserRedeemPoints()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							pDialog.dismiss();
							// A message, when there is one, is shown in a toast; otherwise the
							// error is logged.
							if (error.getMessage() != null)
								Toast.makeText(getActivity(),
										error.getMessage(), Toast.LENGTH_SHORT)
										.show();
							else
								Log.d("Error: ", "" + error);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Posting params to Posting list request

				Map<String, String> param = new HashMap<String, String>();

				// Volley calls getParams when it builds the body, so these values are read from
				// the views at send time, not when the request was queued.
				param.put("user_id", mUserId);
				param.put("first_name",RAPreferenceManager.getString("f_name", getActivity()));
				param.put("email_id", mEmail);
				param.put("mobile_no", RAPreferenceManager.getString("mobile", getActivity()));
				// txn_type is always sent as an empty string.
				param.put("txn_type", "");
				// redeem_amount is the typed point count, while txn_amount is the amount with 6
				// percent added, computed on the Encash click.
				param.put("redeem_amount", mselected_pts.getText().toString().trim());
				param.put("txn_amount", mredeem_amnt);
				param.put("redeem_option", card);
				
				// The spinner's placeholder entry is sent as a blank card_type.
				if (mselect_card != null && mselect_card.getSelectedItem().equals("Choose your card")){
					param.put("card_type", "");
				}else{
					param.put("card_type", mselect_card.getSelectedItem().toString().trim());
				}
				

				// The wallet option sends the mobile number as redeem_address; any other option
				// sends the delivery address.
				if (card != null && card.equals("paytm")) {
					param.put("redeem_address", mreg_mob_paytm.getText()
							.toString().trim());
				} else {
					param.put("redeem_address", mdelivery_address.getText()
							.toString().trim());
				}

				// Null values, such as a missing preference or an unset card, become empty strings
				// before posting.
				return checkParams(param);

			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}
		};

		// Adding request to volley request queue

		myReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				1, 1.0f));
		// This tag is what onDestroyView's cancelAll(this) matches.
		myReq.setTag(this);
		mQueue.add(myReq);
	}

	// Parses the redeem response and reports the result to the user
	public class getUserRedeemPoints extends
			AsyncTask<String, String, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... arg0) {

			// Malformed JSON leaves jObject null, and onPostExecute ignores a null result.
			String output = arg0[0];

			JSONObject jObject = null;
			try {
				jObject = new JSONObject(output);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jObject;

		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			// A null activity means the fragment is no longer attached, so its views and dialogs
			// are not touched.
			if (result != null && getActivity() != null) {

				try {
					// getString throws when a key is missing, and the catch below skips all
					// handling in that case.
					String code = result.getString("code");
					String message = result.getString("message");

					// On code "2993" with a matching option, both dialogs close, the entry is
					// cleared, points are reloaded and encash is set. Any other reply closes only
					// the progress dialog and shows the server message, leaving the encash dialog
					// open.
					if ((code != null && code.equals("2993"))
							&& card.equals("paytm")) {

						cDialog.dismiss();
						pDialog.dismiss();

						showDialogBox(
								"Your transfer to paytm request has been received. "
										+ "The money will be transferred to your paytm wallet within 7 working days. Thank you.",
								0);
						mselected_pts.getText().clear();
						getPointsDetails(urlPoints);
						encash = true;

					} else if ((code != null && code.equals("2993"))
							&& card.equals("petro card")) {
						cDialog.dismiss();
						pDialog.dismiss();
						showDialogBox(
								"Your encash request has been received. "
										+ "The petro card will be delivered to your address within 15 working days. Thank you.",
								0);
						mselected_pts.getText().clear();
						getPointsDetails(urlPoints);
						encash = true;
					} else {
						pDialog.dismiss();
						showDialogBox(message, 0);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	/**
	 * Posts only user_id; the reply goes to getUserPoints, which refreshes the balances.
	 */
	public void getPointsDetails(String address) {

		StringRequest myReq = new StringRequest(Method.POST, address,
				new Response.Listener<String>() {

					// Takes the response from the server as string
					@Override
					public void onResponse(String response) {

						new getUserPoints()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							if (error.getMessage() != null)
								Toast.makeText(getActivity(),
										error.getMessage(), Toast.LENGTH_SHORT)
										.show();
							else
								Log.d("Error: ", "" + error);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Posting params to Posting list request

				Map<String, String> param = new HashMap<String, String>();
				param.put("user_id", mUserId);

				return checkParams(param);

			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}
		};
		// Adding request to volley request queue

		myReq.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				1, 1.0f));
		myReq.setTag(this);
		mQueue.add(myReq);
	}

	// Parses the user's points and shows them on screen
	public class getUserPoints extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {

			String output = arg0[0];

			// Untyped JSON arrays become Java arrays, and unknown fields are ignored so extra
			// server fields do not fail the parse.
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jp;
			try {
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				jp = f.createJsonParser(output.toString());
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mUserPointsDetails = mapper.readValue(jp, PointsData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The raw string is returned unchanged; onPostExecute reads the parsed data from
			// mUserPointsDetails, not from this result.
			return output;

		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// After the first load this dismisses a dialog that is already closed, which has
				// no effect.
				pDialogNew1.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// If parsing never succeeded, mUserPointsDetails is null and the exception is
				// caught, so no view changes.
				if (mUserPointsDetails.getData() != null) {

					mTotalPoints = String.valueOf(mUserPointsDetails.getData()
							.getTotalPoints());
					mPointsBonus = String.valueOf(mUserPointsDetails.getData()
							.getFinalBonus());
					mRedeemablePoints = String.valueOf(mUserPointsDetails
							.getData().getFinalRedeemable());
					mPointsAvalable = String.valueOf(mUserPointsDetails
							.getData().getPointsAvailable());
					mPointsEarned = String.valueOf(mUserPointsDetails.getData()
							.getPointsEarned());
					mPointsUsed = String.valueOf(mUserPointsDetails.getData()
							.getPointsUsed());

					mpts_count.setVisibility(View.VISIBLE);
					mbonus_pts.setVisibility(View.VISIBLE);
					mredeem_pts.setVisibility(View.VISIBLE);

					// String.valueOf on a null object returns the text "null", which is why that
					// literal is also checked.
					if (mPointsBonus == null || mPointsBonus.equals("null"))
						mbonus_pts.setText("0");
					else
						mbonus_pts.setText(mPointsBonus);

					if (mTotalPoints == null || mTotalPoints.equals("null"))
						mpts_count.setText("0");
					else
						mpts_count.setText(mTotalPoints);

					// Each value is cast to int before the subtraction. For example, available
					// 1300 and bonus 200 give 1100 redeemable points.
					mRedeemPoints = ((int) mUserPointsDetails.getData()
							.getPointsAvailable() - (int) mUserPointsDetails
							.getData().getFinalBonus());

					mredeem_pts.setText(mRedeemPoints + "");

					/* Also update the points shown on the recharge screen */
					TextView points = (TextView) MyAcc_Recharges.MyAcc_Recha_act
							.findViewById(R.id.pts_count);
					points.setText(mRedeemPoints + "");

					TextView total_Pts = (TextView) MyAcc_Recharges.MyAcc_Recha_act
							.findViewById(R.id.total_pts);
					mTotalPoints = String.valueOf(mUserPointsDetails.getData()
							.getTotalPoints());
					total_Pts.setText(mTotalPoints);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Uses put on keys that already exist, which is not a structural change, so iterating while
	 * putting does not throw ConcurrentModificationException.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = (Map.Entry<String, String>) it
					.next();
			if (pairs != null && pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}

		return map;
	}
}
