/*
 * Posts a request to join a ride pool to the URL passed in the intent and broadcasts the server's
 * reply within the app. onHandleIntent copies the intent extras into fields and sends eight of
 * them as form fields through CHttpHandler.POST. It reads the whole response body as text, then
 * calls publishResults with that body and a RESULT_OK or RESULT_CANCELED status. The fields are
 * reused across intents, so each run resets the status and the body before reading new extras.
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

public class SandTaxiJoinRequestService extends IntentService {

    // Defines a custom Intent action
    public static final String NOTIFICATION = "com.IxraRen.Services";

    // Defines the key for the status "extra" in an Intent
    public static final String RESULT = "result";

    public static final String FILEPATH = "filepath";
    public static final String FILENAME = "filename";
    /**
     * Status broadcast under RESULT. onHandleIntent sets it back to RESULT_CANCELED at its start,
     * so a failed request never reports the previous intent's success.
     */
    private int result = Activity.RESULT_CANCELED;


    private String PendRequest, line,
            mEml, mFbId, mFinal_cost, mCode, mCost,
            mVehRegType, mJsonData, mKey, msg, mJoinPt,
            mPoolId, mSuccessMsg, mDropPt, mServiceCall,
            mJoinResn, mUserID, mKeySpnrSelected, mMain_cost, mCostType;

    List<NameValuePair> nameValuePairs;

    public SandTaxiJoinRequestService() {
        super(" SearchRidesJoinButtonService");
    }

    protected void onHandleIntent(Intent intent) {
        result = Activity.RESULT_CANCELED;
        // Cleared so a failed request broadcasts a null output rather than the previous reply.
        mJsonData = null;
        mEml = intent.getStringExtra("email");
        mFbId = intent.getStringExtra("fbid");
        PendRequest = intent.getStringExtra("url");
        mPoolId = intent.getStringExtra("poolid");
        mKey = intent.getStringExtra("key");
        mVehRegType = intent.getStringExtra("vehregtype");
        mFinal_cost = intent.getStringExtra("pcost");
        mMain_cost = intent.getStringExtra("cost_main");
        mCostType = intent.getStringExtra("costtype");
        mJoinPt = intent.getStringExtra("joinpt");
        mDropPt = intent.getStringExtra("droppt");
        mJoinResn = intent.getStringExtra("resn");
        mUserID = intent.getStringExtra("user_id");
        mKeySpnrSelected = intent.getStringExtra("keyspnrselected");
        mServiceCall = intent.getStringExtra("serviceCall");

        BufferedReader rd = null;

        try {


            CHttpHandler httpClient = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);

            // The server's field names differ from the intent extra keys: the "poolid" extra is
            // sent as "pool_id" and "resn" as "ride_comment".
            nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
            nameValuePairs.add(new BasicNameValuePair("pcost", mFinal_cost));
            nameValuePairs.add(new BasicNameValuePair("cost_main", mMain_cost));
            nameValuePairs.add(new BasicNameValuePair("cost_type", mCostType));
            nameValuePairs.add(new BasicNameValuePair("pickup_point", mJoinPt));
            nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
            nameValuePairs.add(new BasicNameValuePair("ride_comment", mJoinResn));
            nameValuePairs.add(new BasicNameValuePair("user_id", mUserID));

            HttpResponse response = httpClient.POST(
                    PendRequest, nameValuePairs);

            rd = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));

            // This local buffer shadows the int field of the same name, which is why the status
            // below is written through this.
            StringBuffer result = new StringBuffer("");
            String lineSeparator = System.getProperty("line.separator");

            // Each line is re-terminated with the platform line separator, so a reply made of the
            // lines "a" and "b" becomes "a\nb\n" on Android.
            while ((line = rd.readLine()) != null) {
                result.append(line + lineSeparator);
            }
            // Set only after the whole body has been read, so an exception during reading leaves
            // the status at RESULT_CANCELED.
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
            // A second close after a successful read does nothing for a BufferedReader. This close
            // matters when reading threw before the close inside the try.
            if (rd != null) {
                try {
                    rd.close();
                } catch (IllegalStateException | IOException | NullPointerException
                        | OutOfMemoryError e) {
                }
            }
        }


        // Here result is the int status field again, because the StringBuffer went out of scope
        // with the try block.
        publishResults(mJsonData, result);
    }

    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);

        // Limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        intent.putExtra("output", outputPath);
        intent.putExtra(RESULT, result);
        // The serviceCall and keyspnrselected extras are echoed back unchanged, so a receiver can
        // tell which request this reply belongs to.
        intent.putExtra("serviceCall", mServiceCall);
        intent.putExtra("keyspnrselected", mKeySpnrSelected);
        sendBroadcast(intent);

    }
}
