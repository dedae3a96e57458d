/*
 * Sends a request to join a ride pool by posting thirteen form fields to the URL from the intent,
 * and broadcasts the outcome within the app. onHandleIntent resets its per-intent state, copies
 * the extras into fields and parses the "keyevent" extra into mEvent. An mEvent of 1 selects the
 * event branch, which posts and keeps the raw body. Any other value posts the same fields, keeps
 * the body and then extracts the JSON "code" member. publishResults broadcasts that code, which
 * stays null on failure, together with the status and the echoed spinner key.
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
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRidesJoinButtonService extends IntentService {

    // Defines a custom Intent action
    public static final String NOTIFICATION = "com.IxraRen.Services";

    // Defines the key for the status "extra" in an Intent
    public static final String RESULT = "result";

    public static final String FILEPATH = "filepath";
    public static final String FILENAME = "filename";
    /**
     * Status broadcast under RESULT. It is reset to RESULT_CANCELED at the start of every intent,
     * so an earlier success is never reported for a later failure.
     */
    private int result = Activity.RESULT_CANCELED;


    private String PendRequest, line,
            mEml, mFbId, mCode, mCost,
            mVehRegType, mJsonData, mKey, mJoinPt,
            mPoolId, mSuccessMsg, mDropPt, mUserId,
            mJoinResn, mCostType, mCostMain, mKeySpnrSelected,
            mGroupID, mKeyEvent;
    /**
     * Reset to 0 for each intent, so one whose "keyevent" is missing or not numeric takes the
     * non-event branch even after an earlier intent set 1.
     */
    private int mEvent;

    List<NameValuePair> nameValuePairs;

    public SearchRidesJoinButtonService() {
        super(" SearchRidesJoinButtonService");
    }

    protected void onHandleIntent(Intent intent) {
        result = Activity.RESULT_CANCELED;
        // Cleared so a request that fails before the code is parsed broadcasts null instead of an
        // earlier intent's code.
        mCode = null;
        mEvent = 0;
        mEml = intent.getStringExtra("email");
        mFbId = intent.getStringExtra("fbid");
        PendRequest = intent.getStringExtra("url");
        mPoolId = intent.getStringExtra("poolid");
        mKey = intent.getStringExtra("key");
        mVehRegType = intent.getStringExtra("vehregtype");
        mCost = intent.getStringExtra("cost");
        mCostType = intent.getStringExtra("costtype");
        mJoinPt = intent.getStringExtra("joinpt");
        mDropPt = intent.getStringExtra("droppt");
        mJoinResn = intent.getStringExtra("resn");
        // The main cost comes from the "costmain1" extra and is sent as "cost_main".
        mCostMain = intent.getStringExtra("costmain1");
        mUserId = intent.getStringExtra("user_id");
        mKeySpnrSelected = intent.getStringExtra("keyspnrselected");


        // A missing "keyevent" makes Integer.parseInt(null) throw NumberFormatException, and so
        // does a value such as "abc". Both cases are swallowed and mEvent keeps 0. For example,
        // "1" gives 1 and the event branch, while "2" gives the other branch.
        try {
            mGroupID = intent.getStringExtra("grupid");
            mKeyEvent = intent.getStringExtra("keyevent");
            mEvent = Integer.parseInt(mKeyEvent);
        } catch (NullPointerException | NumberFormatException e) {
        }
        BufferedReader rd = null;

        try {
            //FOR EVENTS check for key value
            if (mEvent == 1) {
                CHttpHandler httpClient = new CHttpHandler();

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);

                nameValuePairs.add(new BasicNameValuePair("email", mEml));
                nameValuePairs.add(new BasicNameValuePair("fb_id", mFbId));
                // The requested capacity is fixed at one seat, whatever the intent holds.
                nameValuePairs.add(new BasicNameValuePair("requested_capacity", "1"));
                nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                nameValuePairs.add(new BasicNameValuePair("key", mKey));
                nameValuePairs.add(new BasicNameValuePair("vehregno", mVehRegType));
                nameValuePairs.add(new BasicNameValuePair("cost", mCost));
                nameValuePairs.add(new BasicNameValuePair("costtype", mCostType));
                nameValuePairs.add(new BasicNameValuePair("pickup_point", mJoinPt));
                nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
                // Some extras go out under different server names: "resn" is sent as
                // "ride_message" and "vehregtype" as "vehregno".
                nameValuePairs.add(new BasicNameValuePair("ride_message", mJoinResn));
                nameValuePairs.add(new BasicNameValuePair("cost_main", mCostMain));
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                HttpResponse response = httpClient.POST(
                        PendRequest, nameValuePairs);

                rd = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));

                // This local buffer shadows the int status field, hence this.result below.
                StringBuffer result = new StringBuffer("");
                String lineSeparator = System.getProperty("line.separator");

                while ((line = rd.readLine()) != null) {
                    result.append(line + lineSeparator);
                }
                // The status becomes RESULT_OK only after the whole body has been read.
                this.result = Activity.RESULT_OK;
                rd.close();
                // The body is stored here but not parsed, and it is not part of the broadcast.
                mJsonData = result.toString();
            } else {
                CHttpHandler httpClient = new CHttpHandler();

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);

                nameValuePairs.add(new BasicNameValuePair("email", mEml));
                nameValuePairs.add(new BasicNameValuePair("fb_id", mFbId));
                nameValuePairs.add(new BasicNameValuePair("requested_capacity", "1"));
                nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                nameValuePairs.add(new BasicNameValuePair("key", mKey));
                nameValuePairs.add(new BasicNameValuePair("vehregno", mVehRegType));
                nameValuePairs.add(new BasicNameValuePair("cost", mCost));
                nameValuePairs.add(new BasicNameValuePair("costtype", mCostType));
                nameValuePairs.add(new BasicNameValuePair("pickup_point", mJoinPt));
                nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
                nameValuePairs.add(new BasicNameValuePair("ride_message", mJoinResn));
                nameValuePairs.add(new BasicNameValuePair("cost_main", mCostMain));
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));

                HttpResponse response = httpClient.POST(
                        PendRequest, nameValuePairs);

                rd = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuffer result = new StringBuffer("");
                String lineSeparator = System.getProperty("line.separator");

                while ((line = rd.readLine()) != null) {
                    // Lines are rejoined with the platform separator. A trailing separator after
                    // the JSON text does not stop JSONObject from parsing it.
                    result.append(line + lineSeparator);
                }
                this.result = Activity.RESULT_OK;
                rd.close();
                mJsonData = result.toString();
                // Only the "code" member is kept. If the reply is not JSON or has no "code", a
                // JSONException skips this line after the status was already set to RESULT_OK.
                mCode = new JSONObject(mJsonData).getString("code");

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // ignored
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // A second close after a successful read does nothing for a BufferedReader. It matters
            // when reading threw before the close inside the try.
            if (rd != null) {
                try {
                    rd.close();
                } catch (IllegalStateException | IOException | NullPointerException
                        | OutOfMemoryError e) {
                }
            }
        }


        // The output extra is the reply code, not the full body. In the event branch it stays
        // null.
        publishResults(mCode, result);
    }

    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);
        // Restricts delivery to receivers in this app's package. The action string equals
        // SandTaxiJoinRequestService's, so receivers registered for that action get broadcasts
        // from both services.
        intent.setPackage(getPackageName());
        intent.putExtra("output", outputPath);
        intent.putExtra(RESULT, result);
        // Only the spinner key is echoed back. This service adds no serviceCall extra.
        intent.putExtra("keyspnrselected", mKeySpnrSelected);
        sendBroadcast(intent);

    }

    public String retmsg() {
        return mSuccessMsg;

    }
}
