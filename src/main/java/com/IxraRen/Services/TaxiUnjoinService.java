/*
 * Runs in the background to POST either a booking cancellation or a pool unjoin request to the URL
 * in the "url" extra, with the "deletekey" extra choosing which, and broadcasts the raw response
 * body inside the app package. onHandleIntent copies the extras into fields, builds the form
 * parameters, sends them through CHttpHandler.POST, reads the body line by line and then calls
 * publishResults. The "serviceCall" and "keyspnrselected" extras are kept in fields only so
 * publishResults can echo them back, which lets a receiver tell which request a broadcast answers.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.IxraRen.CHttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TaxiUnjoinService extends IntentService {
    public static final String NOTIFICATION = "com.IxraRen.Services";
    public static final String RESULT = "result";
    List<NameValuePair> nameValuePairs;
    /**
     * These fields are reassigned from the extras on every intent, and IntentService handles
     * intents one at a time on its worker thread, so each run overwrites the previous run's
     * values.
     */
    private String retu, line, UnjoinPool, pool, userid, mMainCost, mOfferid, mDeleteKey, mReason;
    private int result = Activity.RESULT_CANCELED;
    private String mServiceCall, mKeySpnrSelected;

    public TaxiUnjoinService() {
        super(" TaxiUnjoinService ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        userid = intent.getStringExtra("mUserid");
        pool = intent.getStringExtra("poolid");
        UnjoinPool = intent.getStringExtra("url");
        mMainCost = intent.getStringExtra("cost");
        mOfferid = intent.getStringExtra("offer_id");
        mOfferid = intent.getStringExtra("keyOffer");
        mDeleteKey = intent.getStringExtra("deletekey");
        Log.d("requestsend", "UnjoinPool : " + UnjoinPool);
        mServiceCall = intent.getStringExtra("serviceCall");
        mKeySpnrSelected = intent.getStringExtra("keyspnrselected");

        mReason = intent.getStringExtra("reason");
        // Reset per intent because the service instance and its fields can outlive one request.
        // Without this, a failed read would rebroadcast the previous call's result and body.
        result = Activity.RESULT_CANCELED;
        retu = null;

        BufferedReader reader = null;
        try {
            CHttpHandler rh = new CHttpHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            // A case-insensitive match on "delete" sends user_id, booking_id and reason, with the
            // pool id reused as booking_id. Any other value, including a missing extra, sends
            // user_id, pool_id, cost_main and offer_id.
            if (mDeleteKey != null && mDeleteKey.equalsIgnoreCase("delete")) {
                nameValuePairs.add(new BasicNameValuePair("user_id",
                        userid));
                nameValuePairs.add(new BasicNameValuePair("booking_id",
                        pool));
                nameValuePairs.add(new BasicNameValuePair("reason",
                        mReason));
                Log.d("requestsend", "responses1" + nameValuePairs);
            } else {
                nameValuePairs.add(new BasicNameValuePair("user_id",
                        userid));
                nameValuePairs.add(new BasicNameValuePair("pool_id",
                        pool));
                nameValuePairs.add(new BasicNameValuePair("cost_main",
                        mMainCost));
                nameValuePairs.add(new BasicNameValuePair("offer_id",
                        mOfferid));
            }


            HttpResponse responses = rh.POST(UnjoinPool, nameValuePairs);
            Log.d("requestsend", "responses" + responses);
            try {
                reader = new BufferedReader(new InputStreamReader(responses
                        .getEntity().getContent()));
                // Each line gets the platform line separator appended, so a body of lines "a" and
                // "b" becomes "a\nb\n" on Android, with a trailing separator.
                StringBuffer stringBuffer = new StringBuffer("");
                String LineSeparator = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line + LineSeparator);
                }
                // Set only after the whole body was read. If reading throws, result stays RESULT_CANCELED and
                // retu stays null.
                result = Activity.RESULT_OK;

                reader.close();
                retu = stringBuffer.toString();
            } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError exception) {

            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError exception) {

                }
            }
        }
        // Reached whenever the try block completes. An exception from POST or from building the
        // request is not caught here, so it skips the broadcast.
        publishResults(retu, result);
    }


    /**
     * outputPath carries the response body text, or null on failure, under the "output" key.
     * setPackage limits delivery to receivers in this app.
     */
    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", outputPath);
        intent.putExtra(RESULT, result);
        intent.putExtra("serviceCall", mServiceCall);
        intent.putExtra("keyspnrselected", mKeySpnrSelected);
        Log.d("requestsend", "sendBroadcastpublishResults");
        sendBroadcast(intent);
    }
}
