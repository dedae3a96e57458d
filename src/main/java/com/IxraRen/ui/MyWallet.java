/*
 * Runs the wallet screen: it loads the user's balance, minimum top-up and suggested amounts from
 * the server, then lets the user add money through the Paytm payment flow. Tapping Add Money
 * checks the amount against the loaded minimum and requests a transaction token over Retrofit. It
 * then either hands off to the installed Paytm app, choosing an entry activity by the app's
 * version, or starts the SDK's own checkout when the app is missing. Each payment outcome, from
 * the activity result or the SDK callback, goes through UpdatePayment, which posts it to the
 * server. A successful top-up reloads the balance through getRecommended and the getWallet task.
 * Shared fields carry state between these steps: the amount text, the order id field, the minimum
 * amount and the parsed wallet bean.
 */
package com.IxraRen.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MyWalletBean;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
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
import com.facebook.FacebookSdk;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmUtility;
import com.paytm.pgsdk.TransactionManager;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the wallet screen. Request queue, dialogs, connectivity alerts and click logging
 * come through the MethodUtility_AppFragment base, and the Paytm app returns its result under
 * ActivityRequestCode.
 */
public class MyWallet extends MethodUtility_AppFragment {

    private View rootView;
    private TextView mWalletMoney;
    private Button mAddAmount,mRupeesOne,mRupeesTwo,mRupeesThree,mRupeesFour;
    private EditText mMoneyEdit;
    private MyWalletBean mMywalletBean;
    private ArrayList<String> RecommendedAmount;
    /**
     * Endpoint that returns the wallet data: balance, minimum amount and recommended amounts.
     */
    private String URL_GET_WALLET = CHTTPAddress.URL_GET_WALLET;
    /**
     * Endpoint that receives each payment outcome from UpdatePayment.
     */
    private String URL_ADD_AMOUT_TO_WALLET = CHTTPAddress.URL_ADD_AMOUT_TO_WALLET;
    private ProgressBar mProgressBar;
    private String MinimumAmount;
    private RelativeLayout myWalletLyt;
    private RequestQueue mQueue;
    private boolean isInternetPresent1 = false;
    private ConnectionDetector cd1;
    private String from;
    /**
     * Request code passed both to startActivityForResult and to the SDK's startTransaction;
     * onActivityResult ignores results that carry any other code.
     */
    Integer ActivityRequestCode = 2;
    private EditText orderIdEditText;
    /**
     * mBookingRequestId is static and fixed, so every order id built here has the form "wallet-"
     * plus the digits from initOrderId.
     */
    private static String POOL_ID, mBookingRequestId = "wallet";
    /**
     * Raw amount text captured when Add Money is tapped. The token request, the app intents and
     * transaction() all read it later, so it must be set before any of them runs.
     */
    private String mAfterDiscount;
    private String WalletMainBalance;
    /**
     * Progress dialog shown while UpdatePayment posts the result; both of its Volley listeners
     * dismiss it.
     */
    private ProgressDialog pDialog1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mywallet_activity, container, false);

        // The queue is created once per fragment instance and stopped in onDestroy. getRecommended
        // and UpdatePayment both add to it, so it must exist before either runs.
        try {
            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(getActivity());
            }
        } catch (Exception e) {

        } catch (Error error) {

        }

        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle("Wallet");
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Toolbar toolbar = MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "from" argument is read and stored, but no step in this class reads it again.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        mInternet = getString(R.string.internet);
        mUserId = RAPreferenceManager.getString("user_id", getActivity());
        cd1 = new ConnectionDetector(getActivity());
        // This connectivity result only decides whether the initial wallet load runs; the Add
        // Money handler checks again at tap time.
        isInternetPresent1 = cd1.isConnectingToInternet();
        myWalletLyt = (RelativeLayout) rootView.findViewById(R.id.mywallet_lyt);
        mWalletMoney = (TextView) rootView.findViewById(R.id.wallet_balance);
        mAddAmount = (Button) rootView.findViewById(R.id.add_amount);
        mMoneyEdit = (EditText) rootView.findViewById(R.id.top_up_amount);

        mRupeesOne = (Button) rootView.findViewById(R.id.rupees_one);
        mRupeesTwo = (Button) rootView.findViewById(R.id.rupees_two);
        mRupeesThree = (Button) rootView.findViewById(R.id.rupees_three);
        mRupeesFour = (Button) rootView.findViewById(R.id.rupees_four);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // Add Money handler. It checks connectivity, the amount, and the amount against the
        // minimum, in that order, and only then asks the server for a transaction token.
        mAddAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is re-checked on each tap, so losing the network after the screen
                // opened shows the internet alert instead of starting a request.
                cd1 = new ConnectionDetector(FacebookSdk.getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();
                } else {
                    if (mMoneyEdit.getText().equals("")) {
                        showToastErrorMessage("Please enter the amount", Toast.LENGTH_SHORT);
                    } else if (mMoneyEdit.getText().toString().trim().isEmpty()) {
                        showToastErrorMessage("Please enter the amount", Toast.LENGTH_SHORT);
                    } else {
                        // Both values go through Integer.parseInt. A decimal or non-numeric amount,
                        // or a MinimumAmount still null before the wallet response is parsed, shows
                        // a message instead.
                        int minimumAmount;
                        try {
                            minimumAmount = Integer.parseInt(MinimumAmount);
                        } catch (NumberFormatException e) {
                            showToastErrorMessage("Some thing went wrong please try again later", Toast.LENGTH_SHORT);
                            return;
                        }
                        int enteredAmount;
                        try {
                            enteredAmount = Integer.parseInt(mMoneyEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            showToastErrorMessage("Please enter a valid amount", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Example: with a loaded minimum of 100, an entry of 50 shows "Amount
                        // should be minimum ₹100" and stops, while 100 or more goes on to payment.
                        if (enteredAmount < minimumAmount) {
                            showToastErrorMessage("Amount should be minimum \u20B9" + MinimumAmount, Toast.LENGTH_SHORT);
                        } else {
                            try {
                                MyApplication.getInstance().trackEvent("Payment Page Online", "Pay Now Button", "Make Payment via Paytm");
                            } catch (Exception e) {

                            }
                            // The raw field text is kept, not the parsed int, so the token request
                            // and the intents see the exact digits that were typed.
                            try {
                                mAfterDiscount = mMoneyEdit.getText().toString();
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // The label and spinner change before the async call. Every failure
                            // path below restores "Add Money" and hides the spinner, and onResume
                            // restores the label too.
                            try {
                                mAddAmount.setText("Please Wait");
                                mProgressBar.setVisibility(View.VISIBLE);

                                APIInterface apiInte =
                                        APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
                                Log.d("working", "working");

                                // The order id is "wallet-" plus the order id field's text, and
                                // the callback URL ends with the same id. The id is re-read from
                                // the field in each later step, so all of them agree only while
                                // initOrderId has not replaced the field in between.
                                Call<TransactionTokenModel> call = apiInte.getCheckSum(mBookingRequestId + "-" + orderIdEditText.getText().toString(), CHTTPAddress.PAYTM_MID, mAfterDiscount.trim(), RAPreferenceManager.getString("user_id", getActivity()), CHTTPAddress.PAYTM_CHNNL_ID, CHTTPAddress.PAYTM_INDUST_ID, CHTTPAddress.PAYTM_WEBSITE, CHTTPAddress.PAYTM_CALLBACK_URL + mBookingRequestId + "-" + orderIdEditText.getText().toString(), "merchant", "Payment");
                                Log.d("working", "working" + call);
                                // Retrofit delivers these callbacks asynchronously after the tap.
                                // Only a non-empty txnToken leads on to a payment launch.
                                call.enqueue(new Callback<TransactionTokenModel>() {
                                    @Override
                                    public void onResponse(Call<TransactionTokenModel> call, Response<TransactionTokenModel> response) {

                                        // An error response with a null body, or a body without the
                                        // nested body object, yields a null token.
                                        String ctxnToken = (response.body() != null && response.body().body != null) ? response.body().body.txnToken : null;

                                        // With an empty or missing token nothing is started; a
                                        // message is shown and the button and progress bar reset.
                                        if (ctxnToken != null && !ctxnToken.equals("")) {

                                            // The Paytm app version picks one of three launch
                                            // routes; null means the app is not installed.
                                            String paytmVersion = getPaytmVersion(getActivity());
                                            Log.d("working", "workingstage");

                                            // When the app is missing, transaction() runs the SDK
                                            // checkout, whose result arrives through its callback
                                            // rather than onActivityResult.
                                            if (paytmVersion == null) {
                                                transaction(ctxnToken);

                                            } else if (versionCompare(paytmVersion, "8.6.0") < 0) {
                                                Log.d("working", "workingstage");

                                                // Route for app versions below 8.6.0: a bundle under
                                                // "bill" with the amount as a double, the order id,
                                                // the token and the merchant id, sent to the app's
                                                // splash activity. Example: versionCompare("8.5.2",
                                                // "8.6.0") is -1, so this route runs.
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putDouble("nativeSdkForMerchantAmount", Double.parseDouble(mAfterDiscount.trim()));
                                                bundle.putString("orderid", mBookingRequestId + "-" + orderIdEditText.getText().toString());
                                                bundle.putString("txnToken", ctxnToken);
                                                bundle.putString("mid", CHTTPAddress.PAYTM_MID);
                                                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
                                                //Paytm App invoke
                                                intent.putExtra("paymentmode", 2);
                                                intent.putExtra("bill", bundle);
                                                startActivityForResult(intent, ActivityRequestCode);
                                            } else {
                                                // Route for version 8.6.0 and above: the same order,
                                                // token and merchant id go as flat extras, with the
                                                // amount as a string and the invoke flags set. Both
                                                // app routes come back through onActivityResult.
                                                Intent intent = new Intent();
                                                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity"));
                                                intent.putExtra("paymentmode", 2);
                                                intent.putExtra("enable_paytm_invoke", true);
                                                intent.putExtra("paytm_invoke", true);
                                                intent.putExtra("price", mAfterDiscount.trim());
                                                intent.putExtra("nativeSdkEnabled", true);
                                                intent.putExtra("orderid", mBookingRequestId + "-" + orderIdEditText.getText().toString());
                                                intent.putExtra("txnToken", ctxnToken);
                                                intent.putExtra("mid", CHTTPAddress.PAYTM_MID);
                                                startActivityForResult(intent, ActivityRequestCode);
                                            }
                                        } else {
                                            // Reached when the body, its nested body or its
                                            // txnToken is missing or empty. The UI is reset so the
                                            // user can tap again.
                                            mAddAmount.setText("Add Money");
                                            mProgressBar.setVisibility(View.GONE);
                                            Toast.makeText(getActivity(), "Some thing went wrong please try again later", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // Network or conversion failure of the token request. The UI
                                    // is reset exactly as for an empty token.
                                    @Override
                                    public void onFailure(Call<TransactionTokenModel> call, Throwable t) {
                                        mAddAmount.setText("Add Money");
                                        mProgressBar.setVisibility(View.GONE);
                                        Toast.makeText(getActivity(), "Some thing went wrong please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        // Initial wallet load. The spinner shown here is hidden in getRecommended's listeners or
        // in getWallet.onPostExecute.
        try {
            isInternetPresent = cd1.isConnectingToInternet();
            if (!isInternetPresent) {
                alertInternet();
            } else {
                try {
                    getRecommended(URL_GET_WALLET);
                    mProgressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the order id field for the first attempt; onStart and onResume replace it again.
        initOrderId();

        return rootView;
    }

    /**
     * Each return to the screen gets a fresh order id and an empty amount field, including the
     * return from the Paytm app. The outcome itself is posted from the gateway's own ORDERID
     * field, not from this one.
     */
    @Override
    public void onResume() {
        initOrderId();
        mAddAmount.setText("Add Money");
        mMoneyEdit.setText("");
        super.onResume();
    }

    public void onBackpress() {
        super.onResume();
    }

    /**
     * Regenerates the order id on each start, so a new attempt does not reuse the previous id.
     */
    @Override
    public void onStart() {
        initOrderId();
        super.onStart();
    }

    /**
     * Stopping the queue halts its dispatchers, so requests still queued when the fragment is
     * destroyed are not sent.
     */
    @Override
    public void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Compares dotted version strings part by part and returns -1, 0 or 1. An empty or null
     * argument returns 1, which puts it on the newer-version side of the launch choice.
     */
    private int versionCompare(String str1, String str2) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return 1;
        }

        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        // Skips leading parts that are equal as text, ignoring case. Example: "8.6.1" against
        // "8.6.0" stops at index 2.
        while (i < vals1.length && i < vals2.length && vals1[i].equalsIgnoreCase(vals2[i])) {
            i++;
        }

        // The first differing part decides, compared as integers so "10" sorts after "9". Example:
        // "8.10.0" against "8.6.0" gives 1.
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        }

        // When all shared parts match, the longer string is newer. Example: "8.6" against "8.6.0"
        // gives signum(2 - 3) = -1; equal strings give 0.
        return Integer.signum(vals1.length - vals2.length);
    }

    // Here orderID generation is done
    private void initOrderId() {
        // String concatenation runs left to right, so the second random number is appended as text
        // rather than added. Example: picks 1 and 42 give "10000" + "42" = "1000042". The id is
        // therefore "10000" or "20000" followed by the unpadded digits of a value from 0 to 9999.
        Random r = new SecureRandom();
        String orderId = "" + (1 + r.nextInt(2)) * 10000
                + r.nextInt(10000);
        // The field is looked up again on each call, and a missing view only leaves the previous
        // value in place.
        orderIdEditText = (EditText) rootView.findViewById(R.id.order_id);

        if (orderIdEditText != null) {
            orderIdEditText.setText(orderId);
        }
    }

    /**
     * SDK checkout, used when the Paytm app is not installed. It builds a PaytmOrder from the same
     * order id, token and amount as the token request, registers the callback below, and starts
     * the transaction under ActivityRequestCode.
     */
    private void transaction(String ctxnToken) {
        PaytmOrder paytmOrder;
        TransactionManager transactionManager;
        String orderId = mBookingRequestId + "-" + orderIdEditText.getText().toString();
        String callBackUrl;
        // The callback URL ends with this order id, matching the callback URL sent with the token
        // request.
        callBackUrl = "https://secure.paytmpayments.com/" + "theia/paytmCallback?ORDER_ID=" + orderId;
        String mId = CHTTPAddress.PAYTM_MID;

        String value = mAfterDiscount.trim();
        paytmOrder = new PaytmOrder(orderId, mId, ctxnToken, value, callBackUrl);

        // The SDK reports the outcome through this callback. onTransactionResponse mirrors the
        // status handling in onActivityResult, and the other callbacks only show a toast.
        transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                try {
                    // Copies every bundle entry into a JSONObject so UpdatePayment can read the
                    // gateway fields the same way it does for app results. JSONObject.wrap turns
                    // each value into a JSON-compatible form.
                    JSONObject obj = new JSONObject();
                    String str = bundle.getString("STATUS");
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        try {
                            obj.put(key, JSONObject.wrap(bundle.get(key)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Logs the raw status string before branching; any error from the logging call
                    // is swallowed so it cannot stop the handling.
                    try {
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment status (WebView) - " + str,
                                RAPreferenceManager.getString("user_id", getContext()));
                    } catch (Exception e) {

                    }
                    // Status is matched by substring and PENDING is tested first, so a status
                    // containing both words counts as pending. A pending payment is posted with
                    // type 0 and a retry notice is shown.
                    if (str != null && str.contains("PENDING")) {
                        Log.d("PENDING", "PENDING" + str.contains("PENDING"));
                        UpdatePayment(obj, 0);
                        showDialogBox(obj.optString("RESPMSG") + "\n\n" + "Please try again after 15 minutes.", 0);
                    } else {
                        // Only a status containing SUCCESS is posted with type 1, which is the one
                        // case where UpdatePayment shows the success dialog and reloads the
                        // balance.
                        if (str != null && str.contains("SUCCESS")) {
                            UpdatePayment(obj, 1);
                        } else {
                            UpdatePayment(obj, 0);
                            // Failures are still posted with type 0. Response code 269 then gets a
                            // fixed long toast, and any other code shows the gateway's RESPMSG in
                            // a dialog.
                            String RespCode = bundle.getString("RESPCODE");

                            if (RespCode.equals("269")) {
                                try {
                                    Toast.makeText(FacebookSdk.getApplicationContext(), "Wallet does not allow multiple withdrawls within a minute. Please try to withdraw after some time.", Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    showDialogBox("" + bundle.getString("RESPMSG"), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(FacebookSdk.getApplicationContext(), "Transaction failed", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment WebView - got exception " +
                                ex.getMessage(), RAPreferenceManager.getString("user_id", getContext()));
                    } catch (Exception e) {

                    }
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Transaction failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void networkNotAvailable() {
                // If network is not available, then this
                // method gets called.
                Toast.makeText(getContext(), "networkNotAvailable", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorProceed(String s) {
                // This method gets called if transaction processing get failed.
                Toast.makeText(getContext(), "onErrorProceed" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                // This method gets called if client authentication failed.
                Toast.makeText(getContext(), "clientAuthenticationFailed" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                // Progress screen wasn't opened successfully for some reasons.
                Toast.makeText(getContext(), "someUIErrorOccurred" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                // This method will be called when loading of the requested URL  is failed.
                Toast.makeText(getContext(), inErrorMessage + "onErrorLoadingWebPage" + inFailingUrl, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                // This method will be called if user cancels the transaction by pressing back button/
                // when the transaction is at loading page.
                Toast.makeText(getContext(), "You have cancelled the transaction", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                // This method will be called if user cancels the transaction at webview.
                Toast.makeText(getContext(), "onTransactionCancel" + s, Toast.LENGTH_SHORT).show();
            }
        });

        // Points the transaction manager at the gateway's payment page before the transaction
        // starts.
        transactionManager.setShowPaymentUrl("https://secure.paytmpayments.com/" + "theia/api/v1/showPaymentPage");

        // Starts the checkout from the hosting activity under ActivityRequestCode; the outcome
        // comes back through the callback above.
        transactionManager.startTransaction(getActivity(), ActivityRequestCode);
    }

    /**
     * Handles results from both Paytm app routes. The "response" extra holds a JSON string that
     * goes through the same PENDING, SUCCESS and failure branches as the SDK callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another request code or no data is not handled, beyond logging that the
        // data was null.
        if (requestCode == ActivityRequestCode && data != null) {

            try {
                // If the extra is not valid JSON, the JSONException branch below uses
                // nativeSdkForMerchantMessage to decide what to tell the user.
                JSONObject obj = new JSONObject(data.getExtras().getString("response"));
                String str = obj.optString("STATUS");
                try {
                    setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment status (onActivityResult) - " + str,
                            RAPreferenceManager.getString("user_id", getContext()));
                } catch (Exception e) {

                }
                // optString returns "" for a missing STATUS, so a missing status falls through to
                // the failure branch and is posted with type 0.
                if (str != null && str.contains("PENDING")) {
                    UpdatePayment(obj, 0);
                    showDialogBox(obj.optString("RESPMSG") + "\n\n" + "Please try again after 15 minutes.", 0);
                } else {
                    if (str != null && str.contains("SUCCESS")) {
                        UpdatePayment(obj, 1);
                    } else {
                        UpdatePayment(obj, 0);
                        String Respcode = obj.optString("RESPCODE");
                        // Same split as in the SDK callback: code 269 gets a fixed toast, and any
                        // other failure shows RESPMSG in a dialog and hides the spinner.
                        if (Respcode.equals("269")) {
                            try {
                                Toast.makeText(FacebookSdk.getApplicationContext(), "Wallet does not allow multiple withdrawls within a minute. Please try to withdraw after some time.", Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                showDialogBox("" + obj.optString("RESPMSG"), 0);
                                mProgressBar.setVisibility(View.GONE);
                                Log.d("new", "RESPMSG" + obj.optString("RESPMSG"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(FacebookSdk.getApplicationContext(), "Payment failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment SDK - got exception " +
                            e.getMessage(), RAPreferenceManager.getString("user_id", getContext()));
                } catch (Exception ex) {

                }
                // The SDK's message value onBackPressedCancelTransaction, matched ignoring case,
                // means the user backed out. Any other message is shown together with the raw
                // response text.
                if (data.getStringExtra("nativeSdkForMerchantMessage") != null && data.getStringExtra("nativeSdkForMerchantMessage").equalsIgnoreCase("onBackPressedCancelTransaction")) {
                    showDialogBox("You have cancelled the transaction", 0);
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    showDialogBox(data.getStringExtra("nativeSdkForMerchantMessage") + data.getStringExtra("response"), 0);
                    mProgressBar.setVisibility(View.GONE);
                    Log.d("new", "nativeSdkForMerchantMessage" + data.getStringExtra("nativeSdkForMerchantMessage") + data.getStringExtra("response"));
                }
            }

        } else {
            // Reached for other request codes as well as for null data; both are only logged.
            try {
                setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment SDK - data is null ", RAPreferenceManager.getString("user_id", getContext()));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the installed Paytm app's versionName, or null when the package is not found. The
     * null result is what sends the flow to transaction().
     */
    private String getPaytmVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = null;

        try {
            PackageInfo pInfo = pm.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            PaytmUtility.debugLog("Paytm app not installed");
        }

        return version;
    }

    /**
     * Posts one payment outcome to the wallet endpoint. The type is 1 only for success; pending
     * and failed payments are posted as 0. A null map posts nothing.
     */
    private void UpdatePayment(final JSONObject paramsMap, final int type) {
        if (paramsMap != null) {
            try {
                // Hides the spinner and closes any earlier dialog first, so only the update dialog
                // is left while the post runs.
                mProgressBar.setVisibility(View.GONE);
                pDialog.dismiss();
            } catch (Exception e) {
            }
            try {
                pDialog1 = new ProgressDialog(getContext());
                pDialog1.setMessage("Updating transaction, Please wait...");
                pDialog1.setIndeterminate(false);
                pDialog1.setCancelable(true);
                pDialog1.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a server reply, the dialog is dismissed and the update is logged. For type 1
            // only, a success dialog is shown and the wallet is reloaded, which refreshes the
            // balance and the minimum.
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL_ADD_AMOUT_TO_WALLET, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        pDialog1.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Payment Update success",
                                RAPreferenceManager.getString("user_id", getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (type == 1) {
                        showDialogBox("Money is added to wallet successfully", 0);
                        getRecommended(URL_GET_WALLET);
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                // Any Volley error, including a timeout, is logged and the user is told to try
                // again. The payment is not re-posted.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        setUserClick(CHTTPAddress.URL_SET_USER_CLICK, "Update failed - " +
                                error.getLocalizedMessage(), RAPreferenceManager.getString("user_id", getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        pDialog1.dismiss();
                    } catch (Exception e) {
                    }
                    Toast.makeText(getContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                }
            }) {

                // Copies the gateway fields out of the result JSON. optString yields "" for absent
                // keys, so only a null user id from preferences needs checkParams.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();


                    String STATUS = paramsMap.optString("STATUS");
                    String BANKNAME = paramsMap.optString("BANKNAME");
                    String ORDERID = paramsMap.optString("ORDERID");
                    String TXNAMOUNT = paramsMap.optString("TXNAMOUNT");
                    String TXNDATE = paramsMap.optString("TXNDATE");
                    String MID = paramsMap.optString("MID");
                    String TXNID = paramsMap.optString("TXNID");
                    String RESPCODE = paramsMap.optString("RESPCODE");
                    String PAYMENTMODE = paramsMap.optString("PAYMENTMODE");
                    String BANKTXNID = paramsMap.optString("BANKTXNID");
                    String CURRENCY = paramsMap.optString("CURRENCY");
                    String GATEWAYNAME = paramsMap.optString("GATEWAYNAME");
                    String RESPMSG = paramsMap.optString("RESPMSG");
                    String CHECKSUMHASH = paramsMap.optString("CHECKSUMHASH");


                    params.put("USERID", RAPreferenceManager.getString("user_id", getContext()));
                    params.put("ORDERID", ORDERID);
                    params.put("TXNID", TXNID);
                    params.put("TXNAMOUNT", TXNAMOUNT);
                    params.put("MID", MID);
                    params.put("RESPCODE", RESPCODE);
                    params.put("CURRENCY", CURRENCY);
                    params.put("GATEWAYNAME", GATEWAYNAME);
                    // Fixed markers sent with every update: channel type, transaction source,
                    // request origin and calling screen.
                    params.put("channel_type", "WAP");
                    params.put("RESPMSG", RESPMSG);
                    params.put("transaction_from", "2");
                    params.put("TXNDATE", TXNDATE);
                    params.put("CHECKSUMHASH", CHECKSUMHASH);
                    params.put("BANKTXNID", BANKTXNID);
                    params.put("PAYMENTMODE", PAYMENTMODE);
                    params.put("BANKNAME", BANKNAME);

                    params.put("STATUS", STATUS);
                    params.put("requested_from", "1");
                    params.put("calling_from", "Cab_PaymentDetails");
                    Log.d("params", "params" + params);
                    return checkParams(params);

                }

                // The body is sent as form data, which matches the map returned by getParams.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("Content-Type",
                            "application/x-www-form-urlencoded");

                    return headers;
                }

            };
            // A retry count of -1 means Volley makes no retries: the first timeout, after
            // CHTTPAddress.RETRY_POLICY milliseconds, goes straight to the error listener.
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    CHTTPAddress.RETRY_POLICY, -1,
                    1.0f));

            // Tagging with the fragment groups this request with the wallet load, so both can be
            // cancelled together by tag.
            strReq.setTag(MyWallet.this);
            // Adding String request to request queue
            mQueue.add(strReq);
        }
    }


    /**
     * Replaces null values with "" in place and returns the same map.
     */
    private Map<String, String> checkParam(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Posts the user id to the wallet endpoint. A reply is handed to the getWallet task for
     * parsing; an error hides the spinner and shows a server or internet alert.
     */
    public void getRecommended(final String URL_GET_WALLET) {

        Log.d("JSON", URL_GET_WALLET);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL_GET_WALLET, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("responsess", "response" + response);
                try {
                    // Parsing runs on the thread pool, and the UI is filled in onPostExecute on
                    // the main thread.
                    new getWallet().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The spinner is hidden only when pDialog is set. Otherwise onPostExecute hides it
                // after parsing.
                try {
                    if (pDialog != null) {
                        mProgressBar.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.d("responsess", "response" + error);
                try {
                    if (pDialog != null) {
                        mProgressBar.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                try {
                    // Compares the error's string form to pick an alert: a timeout or server error
                    // shows the server alert, and a no-connection error shows the internet alert.
                    if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                        alertServer();
                    } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        alertInternet();
                    }
                    // Builds a dialog whose OK button reloads the wallet with the fragment's URL
                    // field and then closes.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alert_server);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView ok = (TextView) dialog.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getRecommended(MyWallet.this.URL_GET_WALLET);
                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // mUserId was read from preferences in onCreateView; checkParams turns a null
                // value into "".
                params.put("user_id", mUserId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.RETRY_POLICY, -1,
                1.0f));

        strReq.setTag(MyWallet.this);
        // Adding String request to request queue
        mQueue.add(strReq);
    }

    /**
     * Replaces null values with "" so Volley never receives a null form value. Setting a new value
     * for an existing key does not change the map's structure, so it is allowed while iterating.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    /**
     * Parses the wallet response. The JSON is mapped into mMywalletBean off the main thread, then
     * the code is checked and the views are filled on the main thread.
     */
    private class getWallet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // The raw string is both parsed and returned, so onPostExecute can check the code with
            // org.json separately from the Jackson mapping.
            String response = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            JsonParser jp = null;
            try {
                // JSON arrays map to Java arrays where the target type allows, and unknown
                // properties are ignored, so extra server fields do not fail the mapping.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = factory.createJsonParser(response);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // On a mapping failure the exception is only printed and mMywalletBean keeps its
                // previous value; onPostExecute still runs with the raw string.
                mMywalletBean = mapper.readValue(jp, MyWalletBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden first, so it goes away even when the code check below returns
            // early.
            try {
                mProgressBar.setVisibility(View.GONE);
                pDialog.dismiss();
            } catch (Exception e) {
            }
            try {
                // Only code "420" carries wallet data
                JSONObject object = new JSONObject(result);
                // getString throws when "code" or "message" is missing, so such a response ends in
                // the catch and returns before any view is filled.
                String status = object.getString("code");
                String msg = object.getString("message");
                if (status == null)
                    return;
                else if (status.equals("420")) {

                } else {

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                // Only the first data entry is read: balance, recommended amounts and minimum
                // amount.
                if (!(mMywalletBean.getData() == null)) {

                    // The balance is saved to preferences, read back for logging, then taken again
                    // from the bean for display.
                    RAPreferenceManager.putString("12345", mMywalletBean.getData().get(0).getWallet_amount_available(),getContext());
                    WalletMainBalance = RAPreferenceManager.getString("12345",getContext());
                    Log.d("mWallet_money", "mWallet_money" + WalletMainBalance);
                    WalletMainBalance = mMywalletBean.getData().get(0).getWallet_amount_available();
                    RecommendedAmount = mMywalletBean.getData().get(0).getRecommended_amount();
                    // This sets the minimum that the Add Money check parses. Until this runs, that
                    // check shows a message.
                    MinimumAmount = mMywalletBean.getData().get(0).getMin_amount();
                    Log.d("mWallet_money", "mWallet_money" + MinimumAmount);

                    mWalletMoney.setText(WalletMainBalance);

                    // Each pass sets the same four labels from the first four entries. Example:
                    // with only two entries, get(2) throws on the first pass, so buttons one and
                    // two show amounts, three and four keep their layout text, and the catch below
                    // ends the step.
                    for (int i = 0; i < RecommendedAmount.size(); i++) {

                        mRupeesOne.setText("\u20B9" + RecommendedAmount.get(0));
                        mRupeesTwo.setText("\u20B9" + RecommendedAmount.get(1));
                        mRupeesThree.setText("\u20B9" + RecommendedAmount.get(2));
                        mRupeesFour.setText("\u20B9" + RecommendedAmount.get(3));
                    }
                }
            } catch (Exception e) {

            }

            try {
                // The listeners are attached even when the parse above failed. If
                // RecommendedAmount is still null or too short, a tap does nothing.
                mRupeesOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each quick-amount button copies its entry into the amount field and
                        // moves the cursor to the end. Each one checks the list's size against its
                        // own index first.
                        if (RecommendedAmount == null || RecommendedAmount.size() <= 0) return;
                        mMoneyEdit.setText(RecommendedAmount.get(0));
                        mMoneyEdit.setSelection(mMoneyEdit.getText().length());

                    }
                });

                mRupeesTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RecommendedAmount == null || RecommendedAmount.size() <= 1) return;
                        mMoneyEdit.setText(RecommendedAmount.get(1));
                        mMoneyEdit.setSelection(mMoneyEdit.getText().length());

                    }
                });

                mRupeesThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RecommendedAmount == null || RecommendedAmount.size() <= 2) return;
                        mMoneyEdit.setText(RecommendedAmount.get(2));
                        mMoneyEdit.setSelection(mMoneyEdit.getText().length());

                    }
                });

                mRupeesFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RecommendedAmount == null || RecommendedAmount.size() <= 3) return;
                        mMoneyEdit.setText(RecommendedAmount.get(3));
                        mMoneyEdit.setSelection(mMoneyEdit.getText().length());

                    }
                });

            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows a message in a dialog that cannot be closed by touching outside. The flag argument is
     * not used, and OK only closes the dialog.
     */
    @Override
    public void showDialogBox(String mReaponceMessage, int flag) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setTitle("Message");
            alertDialog.setIcon(R.drawable.info1);
            alertDialog.setMessage(mReaponceMessage);
            alertDialog.setCanceledOnTouchOutside(false);
            // The OK listener is empty; tapping the button dismisses the dialog.
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.show();

        } catch (Exception e) {

        }
    }

}
