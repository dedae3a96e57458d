/*
 * Sends a vehicle's details as a form POST to the URL in the "UpdateVehicleInfo" extra, then
 * broadcasts the server's reply inside the app package. The details are type, name, registration
 * number, capacity and sequence id, tagged with the user's email and fb_id. onHandleIntent
 * collects the extras, calls CHttpHandler.POST, reads the response and passes the kept text and a
 * result code to publishResults.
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

public class UpdateVehicleService extends IntentService {
    public static final String RESULT = "result";

    public static final String NOTIFICATION = "com.IxraRen.Services";
    public static final String FILENAME = "filename";
    public static final String FILEPATH = "filepath";
    List<NameValuePair> nameValuePairs;
    String mSuccessMsg;
    private String mJsonData, mLine;
    private String eml, UpdateVehicleInfo, fb, line, vehicleseqid, vtype, vname, vregno, vcap;
    private int result = Activity.RESULT_CANCELED;

    public UpdateVehicleService() {
        super(" UpdateVehicleInfo");
    }

    @Override
    protected void onHandleIntent(Intent arg0) {
        // result, mLine and mJsonData are instance fields, so they are cleared at the start of
        // each intent. Otherwise a failed request could broadcast the text left over from an
        // earlier one.
        result = Activity.RESULT_CANCELED;
        mLine = null;
        mJsonData = null;
        eml = arg0.getStringExtra("email");


        UpdateVehicleInfo = arg0.getStringExtra("UpdateVehicleInfo");
        fb = arg0.getStringExtra("fb_id");
        vehicleseqid = arg0.getStringExtra("vehicleSeqId");
        vtype = arg0.getStringExtra("type");
        vname = arg0.getStringExtra("name");
        vregno = arg0.getStringExtra("regno");
        vcap = arg0.getStringExtra("capacity");
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        nameValuePairs.add(new BasicNameValuePair("email", eml));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fb));
        nameValuePairs.add(new BasicNameValuePair("vehicleSeqId",
                vehicleseqid));
        nameValuePairs.add(new BasicNameValuePair("type", vtype));
        nameValuePairs.add(new BasicNameValuePair("name", vname));
        nameValuePairs.add(new BasicNameValuePair("regno", vregno));
        nameValuePairs.add(new BasicNameValuePair("capacity", vcap));

        // POST runs outside the try block, so any exception it throws ends onHandleIntent with no
        // broadcast.
        HttpResponse res = ch.POST(UpdateVehicleInfo, nameValuePairs);

        // A null response, entity or stream lands in the NullPointerException catch. result is
        // then RESULT_CANCELED and mJsonData stays null.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    res.getEntity().getContent()));
            // only the last line of the response is kept
            while ((line = reader.readLine()) != null) {
                mLine = line;
            }
            // An empty body leaves mLine null, so mLine.toString() below throws. The catch then
            // turns this RESULT_OK back into RESULT_CANCELED.
            result = Activity.RESULT_OK;

            reader.close();
            mJsonData = mLine.toString();
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError exception) {
            result = Activity.RESULT_CANCELED;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        publishResults(mJsonData, result);
    }

    /**
     * Receivers read the reply under "output" and the code under RESULT. outputPath holds the
     * response text, not a path.
     */
    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", outputPath);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }
}
