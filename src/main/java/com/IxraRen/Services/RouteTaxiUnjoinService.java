/*
 * Sends one POST with the user_id and pool_id extras to the URL in the "url" extra, reads the
 * response body as text and broadcasts it with a result code. The broadcast uses the same action
 * string as RideDetailServices and adds the serviceCall and keyspnrselected extras echoed from the
 * incoming Intent. Fields persist between queued Intents, so each run resets the result and body
 * before starting.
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

public class RouteTaxiUnjoinService extends IntentService{	
	
	public static final String FILEPATH = "filepath";
	public static final String RESULT = "result";
	public static final String NOTIFICATION = "com.IxraRen.Services"; 
	public static final String FILENAME = "filename";
	List<NameValuePair> nameValuePairs;
	private int result = Activity.RESULT_CANCELED;
	private String userid;
	private String pool;
	private String mKeySpnrSelected;
	private String mServiceCall;
	private String mMainCost;
	private String VehicleJson;
	private String mOfferid;
	private String retu;
	private String mcap;
	private String mVtype,mSub,mVnm,mMsg,mreg,mUrlFeedback;
	private String line;
    private String mJsonData;
	private String mUrlvehicle;
	String mSuccessMsg;
	private String UnjoinPool;
	public RouteTaxiUnjoinService() {
		super(" RouteTaxiUnjoinService ");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Reset so a failure here does not broadcast the previous Intent's RESULT_OK and body.
		result = Activity.RESULT_CANCELED;
		retu = null;
		userid=intent.getStringExtra("user_id");
		pool=intent.getStringExtra("pool_id");
		UnjoinPool=intent.getStringExtra("url");
		mMainCost = intent.getStringExtra("cost");
		mOfferid = intent.getStringExtra("offer_id");
		mOfferid = intent.getStringExtra("keyOffer");
		mServiceCall = intent.getStringExtra("serviceCall");		
		mKeySpnrSelected = intent.getStringExtra("keyspnrselected");

		BufferedReader reader = null;

		try {
            CHttpHandler handlerObj = new CHttpHandler();
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<>(2);
            nameValuePairs.add(new BasicNameValuePair("user_id", userid));
            nameValuePairs.add(new BasicNameValuePair("pool_id", pool));
            // The inner handler catches only failures after this call; an exception from POST
            // passes through the finally and leaves the method without a broadcast.
            HttpResponse response = handlerObj.POST(UnjoinPool, nameValuePairs);
            try {
                // A null response or entity surfaces as NullPointerException and is caught below,
                // leaving RESULT_CANCELED and a null body.
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer jb = new StringBuffer("");
                String NL = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    jb.append(line).append(NL);
                }
                // Set only after the whole body has been read; a separator follows each line, as
                // in RideDetailServices.
                result = Activity.RESULT_OK;
                reader.close();
                retu =jb.toString();
            } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
                // unreadable response: result stays cancelled
            }
        } finally {
            // The second close covers an early exit from the read; closing an already closed
            // reader does nothing.
            if (reader!=null)
                try {
                    reader.close();
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored){

                }
        }
		// Runs after a caught read failure too, sending null output with RESULT_CANCELED.
		publishResults(retu, result);
	}
	private void publishResults(String outputPath, int result) {
		Intent intent = new Intent(NOTIFICATION);
		intent.setPackage(getPackageName());
		intent.putExtra("output", outputPath);
		intent.putExtra(RESULT, result);
		intent.putExtra("serviceCall", mServiceCall);
		intent.putExtra("keyspnrselected", mKeySpnrSelected);
		sendBroadcast(intent);
	}
	

}
