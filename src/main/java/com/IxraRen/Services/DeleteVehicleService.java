/*
 * Deletes a vehicle with one POST per Intent on the IntentService worker thread. The target URL
 * comes from the "DeleteVehicle" extra, and the posted fields are vehicleSeqId and user_id. The
 * last line of the response is broadcast as "output" with a result code on the shared NOTIFICATION
 * action, limited to this app's package.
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
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class DeleteVehicleService  extends IntentService {
    private String line,   fb, eml;
    private int result=Activity.RESULT_CANCELED;
    public static final String RESULT = "result";
    public static final String NOTIFICATION = "com.IxraRen.Services";
    public static final String FILEPATH = "filepath";
    public static final String FILENAME = "filename";
    private String DeleteVehicle, mLine, mJsonData, vcap, vtype, vregno, vname, vehicleseqid, mUserId;
    String mSuccessMsg;
    List<NameValuePair> nameValuePairs;

    public DeleteVehicleService() {
        // The string given to IntentService names its worker thread.
        super(" DeleteVehicle");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DeleteVehicle = intent.getStringExtra("DeleteVehicle");
        // Cleared per Intent because these fields keep their values from the previous request
        // handled by this instance.
        mLine = null;
        mJsonData = null;
        result = Activity.RESULT_CANCELED;
        vehicleseqid= intent.getStringExtra("vehicleSeqId");
        mUserId= intent.getStringExtra("user_id");
        CHttpHandler httpHandler = new CHttpHandler();
        HttpResponse response = null;

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

        nameValuePairs.add(new BasicNameValuePair("vehicleSeqId", vehicleseqid));
        nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
        // A null response from POST makes getEntity() below throw a NullPointerException, which
        // the multi-catch turns into RESULT_CANCELED.
        response = httpHandler.POST(DeleteVehicle, nameValuePairs);
        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            // only the last line of the response is kept
            while ((line = reader.readLine()) != null) {
                mLine = line;
            }
            // Set before close() and the conversion below; if either of those fails, the catch
            // resets result and mJsonData stays null.
            result = Activity.RESULT_OK;
            reader.close();
            // An empty body leaves mLine null, so this throws a NullPointerException and the
            // catch sets the result back to RESULT_CANCELED.
            mJsonData = mLine.toString();

        }

        catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {
            // Also reached on OutOfMemoryError, since the multi-catch lists that error alongside
            // the exceptions.
            result = Activity.RESULT_CANCELED;
        }
        finally {
            // Runs after the close() in the try as well; a second close of the BufferedReader has
            // no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Receivers can tell a completed read by RESULT_OK, because on failure result is RESULT_CANCELED
        // and no output is sent.
        publishResults(mJsonData, result);
    }

    private void publishResults(String mJsonData, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", mJsonData);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }

}
