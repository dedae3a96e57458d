/*
 * Posts a user id and a pool id to the URL in the intent's "url" extra and broadcasts the reply
 * text with a result code. onHandleIntent resets its status, sends the two pairs through
 * CHttpHandler, reads the body line by line and then calls publishResults. The broadcast happens
 * on every path except when creating the handler or the POST itself throws.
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

public class MyRidesUnjoinService extends IntentService {


    private int result = Activity.RESULT_CANCELED;
    /**
     * This differs from ExploreRideService.NOTIFICATION in letter case, and action matching is
     * case-sensitive, so receivers must register for this exact string.
     */
    public static final String NOTIFICATION = "com.IxraRen.Services";
    public static final String FILEPATH = "filepath";
    public static final String RESULT = "result";
    public static final String FILENAME = "filename";
    private String userid;
    private String pool;
    private String UnjoinPool;
    private String VehicleJson;
    private String mUrlvehicle, mUrlFeedback;
    List<NameValuePair> nameValuePairs;
    private String reply;
    private String line;
    private String mcap, mreg, mVnm, mVtype;
    private String mSub, mMsg;
    String mSuccessMsg;
    private String mJsonData;

    public MyRidesUnjoinService() {
        super(" MyRidesUnjoinService ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        userid = intent.getStringExtra("userid");
        pool = intent.getStringExtra("poolid");
        UnjoinPool = intent.getStringExtra("url");
        // Reset per intent so that a failed read broadcasts null and RESULT_CANCELED rather than
        // the previous reply.
        result = Activity.RESULT_CANCELED;
        reply = null;
        BufferedReader bufferedReader = null;
        // This outer try has only a finally, so an exception from new CHttpHandler or ch.POST
        // leaves onHandleIntent without any broadcast.
        try {
            CHttpHandler ch = new CHttpHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("userid", userid));
            nameValuePairs.add(new BasicNameValuePair("poolid", pool));
            HttpResponse response = ch.POST(UnjoinPool, nameValuePairs);
            // Every failure while reading is swallowed, OutOfMemoryError included. reply then stays
            // null.
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line + LINE_SEPARATOR);
                }
                // RESULT_OK is set only once the whole body has been read.
                result = Activity.RESULT_OK;
                bufferedReader.close();
                reply = stringBuffer.toString();
            } catch (IllegalStateException e) {
            } catch (IOException e) {
            } catch (NullPointerException e) {
            } catch (OutOfMemoryError e) {
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IllegalStateException e2) {
                } catch (IOException e2) {
                } catch (NullPointerException e2) {
                } catch (OutOfMemoryError e2) {
                }
            }
        }
        // Reached after any read outcome. After a failed read, reply is null.
        publishResults(reply, result);
    }

    /**
     * Sends the reply as "output" and the status under RESULT, limited to this app's package.
     * Unlike ExploreRideService, it echoes no call name, so receivers can tell replies apart only
     * by the action.
     */
    private void publishResults(String output, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", output);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }
}
