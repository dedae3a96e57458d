/*
 * Posts an accept request for a taxi pool to the URL in the intent and broadcasts the raw reply
 * within the app. onHandleIntent resets the status and body and reads its extras. It sends the
 * user, the pool and the main cost, with an empty pcost, through CHttpHandler.POST, and reads the
 * whole body as text. publishResults then broadcasts the body, the status and the "taxikey" extra.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TaxiAcceptRequestService extends IntentService {

    // Defines a custom Intent action
    public static final String NOTIFICATION = "com.ixraren.services";

    // Defines the key for the status "extra" in an Intent
    public static final String RESULT = "result";

    private String mUrl, line, mJsonData, code, mPoolId, mReqType, mUserId, mUserType, mMainCost,
            mKeyTaxiAccept;
    private int result = Activity.RESULT_CANCELED;

    public TaxiAcceptRequestService() {
        super("DownloadService");
    }

    protected void onHandleIntent(Intent intent) {

        result = Activity.RESULT_CANCELED;
        // Cleared so a failed request broadcasts a null output instead of an earlier reply.
        mJsonData = null;
        mUrl = intent.getStringExtra("url");

        mPoolId = intent.getStringExtra("poolid");
        // The extra key here is "userid", not "user_id" as in the join services.
        mUserId = intent.getStringExtra("userid");
        mMainCost = intent.getStringExtra("cost_main");
        mKeyTaxiAccept = intent.getStringExtra("taxikey");

        BufferedReader rd = null;


        try {
            CHttpHandler httpClient = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

            nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
            nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
            nameValuePairs.add(new BasicNameValuePair("cost_main", mMainCost));
            // pcost is always sent as an empty string.
            nameValuePairs.add(new BasicNameValuePair("pcost", ""));

            HttpResponse response = httpClient.POST(
                    mUrl, nameValuePairs);

            rd = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));

            // This buffer shadows the int status field, so the status is set through this.result.
            StringBuffer result = new StringBuffer("");
            String lineSeparator = System.getProperty("line.separator");

            while ((line = rd.readLine()) != null) {
                result.append(line + lineSeparator);
            }
            // Becomes RESULT_OK only when the whole body was read. Any failure leaves it RESULT_CANCELED.
            this.result = Activity.RESULT_OK;
            rd.close();
            mJsonData = result.toString();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // ignored
        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (IllegalStateException | IOException | NullPointerException
                        | OutOfMemoryError e) {
                }
            }
        }


        publishResults(mJsonData, result);
    }

    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", outputPath);
        intent.putExtra(RESULT, result);
        // The taxikey extra is returned under the serviceCall key, so a receiver reads it as
        // serviceCall.
        intent.putExtra("serviceCall", mKeyTaxiAccept);
        sendBroadcast(intent);


    }
}
