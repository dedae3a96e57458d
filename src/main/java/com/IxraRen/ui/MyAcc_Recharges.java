/*
 * Lets the user pick one of four fixed recharge amounts, pay it through the Paytm SDK, and see
 * their current point balances. onCreateView binds the views through getIds and shows a loading
 * dialog, which the points request started in onResume later dismisses; onResume also writes a
 * fresh order id into its field on every resume. The recharge button fetches a transaction token
 * over Retrofit, the Transaction task hands that token and the order fields to Paytm, and Paytm's
 * answer goes to UpdatePayment, which posts it to the server through Volley and on success opens
 * Payment_Rating. The chosen amount is held twice: the text of mselected_amount, which is sent as
 * the transaction amount, and mrecharge_amt, which is reported as the recharge amount and the
 * added points. The static activity reference and the shared Volley queue serve all these
 * callbacks and are released in onDestroy.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.LoginBeans;
import com.IxraRen.Model.PointsData;
import com.IxraRen.Model.UserDatum;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retroModel.TransactionTokenModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class MyAcc_Recharges extends MethodUtility_AppFragment
{
	private View rootView;
	/**
	 * Activity this fragment was created in, kept static so the click listeners, the Paytm
	 * callback and the Volley listeners can use it as a context. It is set in onCreateView before
	 * getIds runs, because getIds needs it for the request queue and the preferences.
	 */
	public static Activity MyAcc_Recha_act;
	private ImageView mrs50, mchangers50, mrs100, mrs200, mrs500;
	private TextView mselected_amount, mpts_count;
	private RelativeLayout mtransaction;
	private Button mbtn_rchrg;
	private ProgressBar progress;
	private TextView mbonus_pts, mtotal_pts;
	/**
	 * count, count1, count2 and count3 are on/off flags for the 50, 100, 200 and 500 tiles, where
	 * 0 means unselected. Selecting a tile zeroes the other three, so after any tap at most one of
	 * them is nonzero.
	 */
	private int count = 0, count1 = 0, count2 = 0, count3 = 0;
	private EditText  orderIdEditText;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private String mInternet;
	private FragmentManager fragmentManager;
	Fragment fragment;
	private PointsData mUserPointsDetails;
	/**
	 * Endpoint for the points lookup, passed to getPointsDetails on every resume.
	 */
	public String urlPoints = CHTTPAddress.URL_GET_USER_POINTS.toString();
	/**
	 * Loading dialog shown in onCreateView. It is dismissed by the offline branch in onResume, by
	 * the points error listener, or by getUserPoints.onPostExecute.
	 */
	private ProgressDialog pDialogNew2;
	private String mPointsAvalable;
	private String mPointsEarned;
	private String mPointsUsed;
	private String mTotalPoints;
	private String mPoolId;
	private String mRedeemablePoints;
	private String mPointsBonus;
	/**
	 * mrecharge_amt holds the chosen tile's base amount, such as "100". It is written only when a
	 * tile is selected, and deselecting a tile leaves it unchanged.
	 */
	private String mUserId, mrecharge_amt;
	private ArrayList<UserDatum> mUserDataList;
	private LoginBeans mProfileBeans;
	private boolean ONACTIVITY_FLAG;
    /**
     * One Volley queue serves both the points lookup and the payment report. Both tag their
     * requests with this fragment, so onDestroy can cancel them together.
     */
    private RequestQueue mQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_myacc_recharges, container, false);
		MyAcc_Recha_act = getActivity();
		mInternet = getString(R.string.internet);
		getIds();
		// The dialog cannot be cancelled by the user and stays up until the points request from
		// onResume finishes or the device is found offline.
		try
		{
			pDialogNew2 = new ProgressDialog(getActivity());
			// Showing progress dialog before making http request
			pDialogNew2.setMessage("Fetching your points...");
			pDialogNew2.setIndeterminate(false);
			pDialogNew2.setCancelable(false);
			pDialogNew2.setCanceledOnTouchOutside(false);
			pDialogNew2.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Each amount tile toggles. The first tap selects it, swaps in the highlighted image, puts
		// 1.025 times its amount into mselected_amount (50 gives 51.25), and resets the other
		// three tiles and flags. A second tap restores the plain image and sets the shown amount
		// to "0".
		if (mrs50 != null)
		{
			mrs50.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (count == 0) {
						mrs50.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act,
								R.drawable.change_50rs));
						mselected_amount.setError(null);
						mrecharge_amt="50";
						// String.valueOf(51.25) gives "51.25". The recharge button sends this
						// text, not mrecharge_amt, as the transaction amount.
						mselected_amount.setText(String.valueOf(51.25));
						count++;
						count1 = 0;
						count2 = 0;
						count3 = 0;
						mrs100.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs100));
						mrs200.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs200));
						mrs500.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs500));
					}
					else {
						mrs50.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs50));
						mselected_amount.setText("0");
						// The text "0" is what the recharge button treats as no selection.
						count = 0;
					}

				}
			});
		}

		if (mrs100 != null)
		{
			mrs100.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (count1 == 0) {
						mrs100.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.change_100rs));
						mselected_amount.setError(null);
						mrecharge_amt="100";
						// String.valueOf(102.50) yields "102.5", so that is the text later sent as
						// the amount.
						mselected_amount.setText(String.valueOf(102.50));
						count1++;
						count = 0;
						count2 = 0;
						count3 = 0;
						mrs50.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs50));
						mrs200.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs200));
						mrs500.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs500));
					}
					else {
						mrs100.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs100));
						count1 = 0;
						mselected_amount.setText("0");
					}
				}
			});
		}

		if (mrs200 != null)
		{
			mrs200.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (count2 == 0) {
						mrs200.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.change_200rs));
						mselected_amount.setError(null);
						mrecharge_amt="200";
						// The double's text form is "205.0", and that exact string is what gets
						// sent.
						mselected_amount.setText(String.valueOf(205.0));
						count2++;
						count = 0;
						count1 = 0;
						count3 = 0;
						mrs50.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs50));
						mrs100.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs100));
						mrs500.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs500));
					}
					else {
						mrs200.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs200));
						count2 = 0;
						mselected_amount.setText("0");
					}
				}
			});
		}
		if (mrs500 != null)
		{
			mrs500.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (count3 == 0) {
						mrs500.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.change_500rs));
						mselected_amount.setError(null);
						mrecharge_amt="500";
						mselected_amount.setText(String.valueOf(512.5));
						count3++;
						count = 0;
						count1 = 0;
						count2 = 0;
						mrs50.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs50));
						mrs100.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs100));
						mrs200.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs200));
					}
					else {
						mrs500.setImageDrawable(ContextCompat.getDrawable(MyAcc_Recha_act, R.drawable.rs500));
						count3 = 0;
						mselected_amount.setText("0");
					}
				}
			});
		}
		// Recharge flow: check connectivity, log the analytics event, reject an empty or "0"
		// amount, then ask the server at OFFICE_SURL for a transaction token and start the Paytm
		// task with it.
		if (mbtn_rchrg != null) {
			mbtn_rchrg.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1)
					{
						alertInternet();
					} else
					{
						Animation shake = AnimationUtils.loadAnimation(MyAcc_Recha_act, R.anim.shake);

						try
						{
							// send event to analytics
							MyApplication.getInstance().trackEvent(
									"Recharge",
									"Recharge Button",
									"Recharge");
						} catch (Exception e1) {
							e1.printStackTrace();
						}

						// A rejected amount makes the amount label take focus and shake, and no
						// request is made.
						if (mselected_amount.length() == 0 || mselected_amount == null || mselected_amount.getText().toString().trim().equals("0")) {
							Toast.makeText(MyAcc_Recha_act, "Please select valid amount to recharge.", Toast.LENGTH_SHORT).show();
							mselected_amount.requestFocus();
							mselected_amount.setAnimation(shake);
						} else {
							try {
								// On the success path the progress bar stays visible through the
								// whole payment. It is hidden when the token call fails, or when
								// the payment report in UpdatePayment gets an answer or an error.
								progress.setVisibility(View.VISIBLE);
								APIInterface apiService =
										APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);

								// The order id is read from the field that onResume filled. The
								// same text is also appended to the callback URL, so both values
								// carry one id.
								Call<TransactionTokenModel> call = apiService.getCheckSum(((EditText) rootView.findViewById(R.id.order_id)).getText().toString(), CHTTPAddress.PAYTM_MID,
										mselected_amount.getText().toString().trim(), RAPreferenceManager.getString("user_id", getActivity()),
										CHTTPAddress.PAYTM_CHNNL_ID, CHTTPAddress.PAYTM_INDUST_ID, CHTTPAddress.PAYTM_WEBSITE,
										CHTTPAddress.PAYTM_CALLBACK_URL + ((EditText) rootView.findViewById(R.id.order_id)).getText().toString(), "merchant", "Payment");

								call.enqueue(new Callback<TransactionTokenModel>() {

									@Override
									public void onResponse(Call<TransactionTokenModel> call, Response<TransactionTokenModel> response) {
										TransactionTokenModel body = response.body();
										// A missing body, a missing inner body or an empty token
										// all end in the error toast instead of starting a
										// payment.
										String checkSum = body != null && body.body != null ? body.body.txnToken : null;
										if (checkSum != null && !checkSum.equals("")) {
											// Transaction does its work in onPreExecute, which
											// runs on the UI thread at the moment
											// executeOnExecutor is called.
											new Transaction(checkSum).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										} else {
											progress.setVisibility(View.GONE);
											Toast.makeText(getActivity(), "Some thing went wrong please try again later", Toast.LENGTH_SHORT).show();
										}

									}

									@Override
									public void onFailure(Call<TransactionTokenModel> call, Throwable t) {
										progress.setVisibility(View.GONE);
										Toast.makeText(getActivity(), "Some thing went wrong please try again later", Toast.LENGTH_SHORT).show();
									}
								});
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}
				}
			});
		}
		// The transaction tile logs its analytics event, then opens Activity_To_Fragment with
		// Redirection set to Transaction, but only when a connection is present.
		if (mtransaction != null) {
		mtransaction.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					// send event to analytics
					MyApplication.getInstance().trackEvent(
							"Recharge",
							"Transaction Button",
							"Transaction");
				} catch (Exception e) {
					e.printStackTrace();
				}

			cd1 = new ConnectionDetector(getActivity());
			isInternetPresent1 = cd1.isConnectingToInternet();
			if (!isInternetPresent1) {
				alertInternet();
			} else {
				Intent login = new Intent(getActivity(), Activity_To_Fragment.class);
				login.putExtra("Redirection", "Transaction");
				startActivity(login);
			}
		}
	});
	}

	return rootView;

}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancelAll(this) drops any pending points lookup and payment report, since both were
		// tagged with this fragment. Their listeners, which update this fragment's views, are then
		// not delivered.
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
			mQueue = null;
		}
		// Another page of the same activity may already hold it, so it is let go only with its activity.
		if (MyAcc_Recha_act == getActivity() && getActivity().isFinishing())
			MyAcc_Recha_act = null;
	}

	/**
	 * Must run after rootView is inflated and MyAcc_Recha_act is set. It creates the queue only
	 * once, binds the views the listeners use, hides the progress bar, and reads user_id and
	 * pool_id from preferences.
	 */
	public void getIds(){
	    if (mQueue == null)
	        mQueue = Volley.newRequestQueue(MyAcc_Recha_act);
		mrs50 = (ImageView) rootView.findViewById(R.id.rs50);
		mchangers50 = (ImageView) rootView.findViewById(R.id.changers50);
		mrs100 = (ImageView) rootView.findViewById(R.id.rs100);
		mrs200 = (ImageView) rootView.findViewById(R.id.rs200);
		mrs500 = (ImageView) rootView.findViewById(R.id.rs500);
		mselected_amount = (TextView) rootView.findViewById(R.id.selected_amount);
		orderIdEditText = (EditText)rootView.findViewById(R.id.order_id);
		mpts_count = (TextView) rootView.findViewById(R.id.pts_count);
		mtransaction = (RelativeLayout) rootView.findViewById(R.id.transaction);
		mbtn_rchrg = (Button) rootView.findViewById(R.id.btn_rchrg);
		progress = (ProgressBar)rootView.findViewById(R.id.progress_bar);
		progress.setVisibility(View.GONE);
		mpts_count.setVisibility(View.VISIBLE);
		mbonus_pts = (TextView) rootView.findViewById(R.id.bonus_pts);
		mtotal_pts = (TextView) rootView.findViewById(R.id.total_pts);
		mUserId=RAPreferenceManager.getString("user_id",MyAcc_Recha_act);
		mPoolId=RAPreferenceManager.getString("pool_id",MyAcc_Recha_act);
	}



	/**
	 * Each resume puts a new order id in the field, so a payment started after returning from
	 * another screen uses a fresh id. Points are then refreshed when online.
	 */
	@Override
	public void onResume() {
		super.onResume();

		initOrderId();
		cd1 = new ConnectionDetector(getActivity());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1) {
			// When offline, the dialog from onCreateView is dismissed here, because no points
			// request will run to dismiss it.
			pDialogNew2.dismiss();
			alertInternet();
		} else {
			getPointsDetails(urlPoints);
		}
	}

	private void initOrderId() {
		Random r = new Random(System.currentTimeMillis());
		// The product (1 + r.nextInt(2)) * 10000 is 10000 or 20000, and it is joined as text.
		// nextInt(10000) is then appended as text rather than added: 20000 and 347 produce the
		// prefix followed by 20000347. The generator is seeded from the clock.
		final String orderId = "RECHARGEEEEEE-ORDER" + (1 + r.nextInt(2)) * 10000 + r.nextInt(10000);
		// The id is written and logged only when the layout provides the field.
		if (orderIdEditText != null) {
			orderIdEditText.setText(orderId);
			Log.d("orderID", "orderId" + orderId);
		}

	}


	private void finish(){

;}

	/**
	 * Opens the Paytm payment screen for the current order using the token passed to the
	 * constructor. All of its work happens in onPreExecute on the UI thread: doInBackground
	 * returns null and onPostExecute adds nothing. Each task uses its own PaytmPGService.
	 */
	private class Transaction extends AsyncTask<String,String,String> {
		private String checksumHash;
		PaytmPGService Service = new PaytmPGService();
		Transaction(String checksumHash) {
			this.checksumHash=checksumHash;
		}
		@Override protected void onPreExecute() {
			super.onPreExecute();

			// Built from the same views and preferences as the getCheckSum call, with the returned
			// token added under CHECKSUMHASH. The order id and amount text are read again here, so
			// they equal the token request's values only if those views did not change in between.
			HashMap<String, String> paramMap = new HashMap<String,String>();
			paramMap.put( "ORDER_ID" , ((EditText)rootView.findViewById(R.id.order_id)).getText().toString());
			paramMap.put( "MID" , CHTTPAddress.PAYTM_MID);
			paramMap.put( "TXN_AMOUNT" , mselected_amount.getText().toString().trim());
			paramMap.put( "CUST_ID" , RAPreferenceManager.getString("user_id",MyAcc_Recha_act));
			paramMap.put( "CHANNEL_ID" , CHTTPAddress.PAYTM_CHNNL_ID);
			paramMap.put( "INDUSTRY_TYPE_ID" , CHTTPAddress.PAYTM_INDUST_ID);
			paramMap.put( "WEBSITE" , CHTTPAddress.PAYTM_WEBSITE);
			paramMap.put( "THEME" , "merchant");
			paramMap.put( "CALLBACK_URL" , CHTTPAddress.PAYTM_CALLBACK_URL + ((EditText)rootView.findViewById(R.id.order_id)).getText().toString());
			paramMap.put( "CHECKSUMHASH" , checksumHash);

			PaytmOrder Order = new PaytmOrder(paramMap);

			Service.initialize(Order,null);
			// Paytm's answer is handed to UpdatePayment, as MyWallet and Cab_PaymentDetails hand theirs on.
			Service.startPaymentTransaction(MyAcc_Recha_act, true, true, new PaytmPaymentTransactionCallback() {
				@Override
				public void onTransactionResponse(Bundle inResponse) {
					// A STATUS containing SUCCESS reports with flag 1, which later opens the
					// rating screen. Any other status, including a missing one, reports with flag
					// 0 and shows RESPMSG in a dialog; a missing RESPMSG appears as "null" because
					// of the string concatenation.
					String status = inResponse.getString("STATUS");
					if (status != null && status.contains("SUCCESS")) {
						UpdatePayment(inResponse, 1);
					} else {
						UpdatePayment(inResponse, 0);
						showDialogBox("" + inResponse.getString("RESPMSG"), 0);
					}
				}
				// The remaining callbacks only show a toast. None of them calls UpdatePayment or
				// hides the progress bar.
				@Override
				public void networkNotAvailable() {
					Toast.makeText(MyAcc_Recha_act, "networkNotAvailable", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onErrorProceed(String s) {
					Toast.makeText(MyAcc_Recha_act, "onErrorProceed" + s, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void clientAuthenticationFailed(String s) {
					Toast.makeText(MyAcc_Recha_act, "clientAuthenticationFailed" + s, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void someUIErrorOccurred(String s) {
					Toast.makeText(MyAcc_Recha_act, "someUIErrorOccurred" + s, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
					Toast.makeText(MyAcc_Recha_act, inErrorMessage + "onErrorLoadingWebPage" + inFailingUrl, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onBackPressedCancelTransaction() {
					Toast.makeText(MyAcc_Recha_act, "You have cancelled the transaction", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onTransactionCancel(String s, Bundle inResponse) {
					Toast.makeText(MyAcc_Recha_act, "onTransactionCancel" + s, Toast.LENGTH_SHORT).show();
				}
			});

		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}


		@Override
		protected String doInBackground(String... params) {

			return null;
		}
	}

	/**
	 * Posts Paytm's response bundle to URL_RESPONSE_PAYMENT along with the user's stored profile
	 * values. Only when flag is 1, and only after the server answers, it opens Payment_Rating. A
	 * null bundle sends nothing. The error listener hides the progress bar and shows a toast but
	 * opens no screen, whatever the flag.
	 */
	private void UpdatePayment(final Bundle apires, final int flag) {

		if (apires != null) {
			StringRequest strRequest = new StringRequest(Request.Method.POST,
					CHTTPAddress.URL_RESPONSE_PAYMENT, new com.android.volley.Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					try
					{
						progress.setVisibility(View.GONE);
					} catch (Exception e) {
					}

					if (flag == 1)
					{

						Intent returnIntent = new Intent(MyAcc_Recha_act,
								Payment_Rating.class);

						returnIntent.putExtra("success", true);
						returnIntent.putExtra("msg",
								apires.getString("RESPMSG"));
						returnIntent.putExtra("transId",
								apires.getString("TXNID"));
						returnIntent.putExtra("cost",
								apires.getString("TXNAMOUNT"));
						// cost carries the gateway's TXNAMOUNT, while addedpoints carries the base
						// amount. For example, the 100 tile gives addedpoints "100" while the
						// amount sent to the gateway was "102.5".
						returnIntent.putExtra("addedpoints", mrecharge_amt);
						startActivity(returnIntent);
					}
				}
			}, new com.android.volley.Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error) {

					try
					{
						progress.setVisibility(View.GONE);
					} catch (Exception e) {
					}

					Toast.makeText(MyAcc_Recha_act, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();

				}
			}) {

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();

					// Each field is read by key from the bundle. A key the gateway did not send
					// gives null, which checkParams replaces with an empty string before the form
					// is encoded.
					String mStatus = apires.getString("STATUS");
					String mBankName = apires.getString("BANKNAME");
					String mOrderID = apires.getString("ORDERID");
					Log.d("OrderID", "orderid" + mOrderID);
					String mTxnAmount = apires.getString("TXNAMOUNT");
					String mTxnDate = apires.getString("TXNDATE");
					String mMID = apires.getString("MID");
					String mTXNID = apires.getString("TXNID");
					String mRespCode = apires.getString("RESPCODE");
					String mPayMode = apires.getString("PAYMENTMODE");
					String mBankTXNID = apires.getString("BANKTXNID");
					String mCurrency = apires.getString("CURRENCY");
					String mGateway = apires.getString("GATEWAYNAME");
					String mIsVaild = apires.getString("IS_CHECKSUM_VALID");
					String mResMSG = apires.getString("RESPMSG");
					String mChecksumhash = apires.getString("CHECKSUMHASH");

					params.put("USERID", RAPreferenceManager.getString("user_id", MyAcc_Recha_act));
					params.put("ORDERID", mOrderID);
					params.put("TXNID", mTXNID);
					params.put("TXNAMOUNT", mTxnAmount);
					params.put("MID", mMID);
					params.put("RESPCODE", mRespCode);
					params.put("CURRENCY", mCurrency);
					params.put("GATEWAYNAME", mGateway);
					params.put("channel_type", "WAP");
					params.put("CHECKSUM_VALID", mIsVaild);
					params.put("RESPMSG", mResMSG);
					params.put("transaction_from", "2");
					params.put("TXNDATE", mTxnDate);
					params.put("CHECKSUMHASH", mChecksumhash);
					params.put("BANKTXNID", mBankTXNID);
					params.put("PAYMENTMODE", mPayMode);
					params.put("BANKNAME", mBankName);
					params.put("STATUS", mStatus);
					params.put("requested_from", "1");
					params.put("calling_from", "MyAcc_Recharge");
					params.put("RECHARGEAMOUNT", mrecharge_amt);
					params.put("first_name", RAPreferenceManager.getString("f_name", MyAcc_Recha_act));
					params.put("email_id", RAPreferenceManager.getString("email", MyAcc_Recha_act));
					params.put("mobile_no", RAPreferenceManager.getString("mobile", MyAcc_Recha_act));

					return checkParams(params);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Content-Type",
							"application/x-www-form-urlencoded");
					return headers;
				}

			};

			// With a maximum of -1 retries, Volley's attempt check fails after the first timeout,
			// so the report is sent once and never resent. The timeout comes from
			// CHTTPAddress.RETRY_POLICY.
			strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
					-1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			// Here this refers to the fragment, not a listener, so onDestroy's cancelAll(this)
			// matches this request.
			strRequest.setTag(this);
			mQueue.add(strRequest);	}
	}





	/**
	 * Posts the stored user id to the given URL, and hands the raw response body to getUserPoints
	 * so it is parsed off the UI thread. On an error it dismisses the loading dialog and shows
	 * Volley's message, or logs the error when there is no message.
	 */
	public void getPointsDetails(String address_url)
	{
		StringRequest strRequest = new StringRequest(Request.Method.POST, address_url, new com.android.volley.Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.d("Getting Address List", response);
				new getUserPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try
				{
					pDialogNew2.dismiss();
					if (error.getMessage() != null)
						Toast.makeText(MyAcc_Recha_act, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					else
						Log.d("Error: ", "" + error);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id", mUserId);
				// If no user_id is stored in preferences, checkParams sends it as an empty string.
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError
			{
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}
		};

		// Unlike the payment report, this lookup keeps Volley's default retry count.
		strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		strRequest.setTag(this);
		mQueue.add(strRequest);
	}

	/**
	 * doInBackground parses the points JSON into the shared field mUserPointsDetails, and
	 * onPostExecute fills the three point labels on the UI thread.
	 */
	public class getUserPoints extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args)
		{
			String json = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory factory = new JsonFactory();

			try {

				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = factory.createJsonParser(json.toString());
				// Unknown properties are skipped, so extra fields from the server do not fail the
				// parse. A mapping or IO error is only printed and leaves mUserPointsDetails as it
				// was, which is null before the first successful parse.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				mUserPointsDetails = mapper.readValue(jp, PointsData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return json;
		}

		@Override protected void onPostExecute(String result)
		{
			try {
				pDialogNew2.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try
			{
				// If no parse has ever succeeded, mUserPointsDetails is null and this call throws;
				// the catch below handles it, leaving the labels untouched.
				if (mUserPointsDetails.getData()!=null)
				{
					mPointsAvalable = String.valueOf(mUserPointsDetails.getData().getPointsAvailable());
					mPointsEarned = String.valueOf(mUserPointsDetails.getData().getPointsEarned());
					mPointsUsed = String.valueOf(mUserPointsDetails.getData().getPointsUsed());
					mTotalPoints = String.valueOf(mUserPointsDetails.getData().getTotalPoints());
					mPointsBonus = String.valueOf(mUserPointsDetails.getData().getFinalBonus());
					mRedeemablePoints = String.valueOf(mUserPointsDetails.getData().getFinalRedeemable());

					mpts_count.setVisibility(View.VISIBLE);
					mbonus_pts.setVisibility(View.VISIBLE);
					mtotal_pts.setVisibility(View.VISIBLE);
					// String.valueOf turns a null object into the text "null", and that text is
					// shown as 0 instead.
					if (mPointsBonus==null || mPointsBonus.equals("null"))
					{
						mbonus_pts.setText("0");
					}else
						mbonus_pts.setText(mPointsBonus);

					if (mTotalPoints==null || mTotalPoints.equals("null"))
					{
						mtotal_pts.setText("0");
					}else
						mtotal_pts.setText(mTotalPoints);

					// Usable points are available minus bonus, each cast to int first. For
					// example, 150 available and 20 bonus show 130.
					int actualPoints=(int)mUserPointsDetails.getData().getPointsAvailable();
					int autoFlipPoints=(int)mUserPointsDetails.getData().getFinalBonus();

					int UsablePoints=actualPoints-autoFlipPoints;
					mpts_count.setText(""+UsablePoints);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces every null value with an empty string in place, because Volley's form encoding does
	 * not accept null values. Putting a value under a key that is already present does not change
	 * the HashMap's structure, so the ongoing iteration is unaffected. For example, {user_id:
	 * null} becomes {user_id: ""}.
	 */
	private Map<String, String> checkParams(Map<String, String> params) {
		Iterator<Entry<String, String>> pairs = params.entrySet().iterator();
		while (pairs.hasNext()) {
			Entry<String, String> pair = pairs.next();
			if (pair.getValue() == null) {
				params.put(pair.getKey(), "");
			}
		}
		return params;
	}

	/**
	 * Shows a dialog titled Message with the given text and an OK button that closes it. Any
	 * exception while building or showing it is printed, and no dialog appears.
	 */
	@Override
	public void showDialogBox(String message, int status)
	{
		try {
			final AlertDialog alertDialog1 = new AlertDialog.Builder(
					getActivity()).create();
			// Setting Dialog Title
			alertDialog1.setTitle("Message");
			// Setting Icon to Dialog
			alertDialog1.setIcon(R.drawable.info1);
			alertDialog1.setMessage(message);
			alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDialog1.dismiss();
				}
			});
			// Showing Alert Message
			alertDialog1.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private FragmentManager getSupportFragmentManager() {
		return null;
	}
}
