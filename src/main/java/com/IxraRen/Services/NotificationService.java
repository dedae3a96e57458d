/*
 * Sends one notification id, or a comma-joined list of ids, to a server URL taken from the
 * incoming intent, reads the whole reply as text and broadcasts it back inside the app.
 * onHandleIntent builds the POST parameter, reads the response and ends by calling publishResults,
 * which puts the reply under "output" and a result code under "result". Fields are reused across
 * the intents the service handles one after another, so each run resets them first.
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

public class NotificationService extends IntentService {

	public NotificationService() 
	{
		super("DownloadService");
	}

	public static final String RESULT = "result";
	/**
	 * Broadcast action; OfficeUpdateService uses the same string, so a receiver for this action
	 * also gets its broadcasts, which carry "updateOutput" instead of "output".
	 */
	public static final String NOTIFICATION = "com.IxraRen.Services";
	private String mUrl;
	private String mNotificationId;
	private String line;
	private String mJsonData;
	
	ArrayList<String> mNotificationId_All=new ArrayList<String>();
	private String mNotification_ID;
	private int result = Activity.RESULT_CANCELED;
	@Override
	protected void onHandleIntent(Intent _workIntent) {
		Log.d("getnotifi","notificationservice");
		// Reset because the instance persists between queued intents; otherwise a failed run could
		// broadcast the previous run's reply and success code.
		result = Activity.RESULT_CANCELED;
		mJsonData = null;
		mUrl=_workIntent.getStringExtra("url");
		mNotificationId =_workIntent.getStringExtra("notificationid");
		try
		{
		mNotificationId_All=_workIntent.getStringArrayListExtra("notificationid_all");
		String CommaSepartedNotification_Id="";
		if(mNotificationId_All!=null)
		{
		for (int i = 0; i < mNotificationId_All.size(); i++) {
		// Each id is prefixed with a comma, e.g. ["4","9"] gives ",4,9"; replaceFirst then drops
		// the leading comma to give "4,9". A missing or empty list yields "".
		CommaSepartedNotification_Id=  CommaSepartedNotification_Id + "," + mNotificationId_All.get(i);
		}
		}
		mNotification_ID=CommaSepartedNotification_Id.replaceFirst(",", "");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		BufferedReader reader = null;
		try {
			CHttpHandler mCHttpHandler=new CHttpHandler();
			List<NameValuePair> mNameValuePair=new ArrayList<NameValuePair>(1);
			// A single "notificationid" extra wins over the list; the joined list is only sent
			// when that extra is absent.
			if(mNotificationId!=null)
			{
				mNameValuePair.add(new BasicNameValuePair("notification_id", mNotificationId));
			}
			else
			{
				mNameValuePair.add(new BasicNameValuePair("notification_id", mNotification_ID));
			}
			
	         HttpResponse response = mCHttpHandler.POST(mUrl, mNameValuePair);
	         reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	         StringBuffer stringBuffer=new StringBuffer("");
			 String sep=System.getProperty("line.separator");
			 while ((line=reader.readLine())!=null) {
				 stringBuffer.append(line+sep);
			}
				
				// Reached only after the whole body is read, so any caught failure before this
				// point leaves RESULT_CANCELED and a null payload.
				result=Activity.RESULT_OK;
				   ///@ closing the reader
				reader.close();
				///@ getting the result as to string
				mJsonData=stringBuffer.toString();

			}catch (IllegalStateException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (NullPointerException e) {
				
			}
			finally
			{
				try
				{
				// Closes the reader when an exception skipped the close inside the try; failures
				// while closing are ignored.
				if(reader !=null){
					reader.close();
					}
				}
				catch (IllegalStateException e) {
				}		
				catch (IOException e) {
				}
				catch (NullPointerException e) {
				}	
				catch (java.lang.OutOfMemoryError e) {
				}	
			}
		    // Runs after success and after each caught failure, so the caller gets a broadcast
		    // either way and must check the result code.
		    publishResults(mJsonData, result);
	}

	private void publishResults(String outputPath, int result) {
		Intent intent = new Intent(NOTIFICATION);
		// setPackage limits delivery to receivers in this app's own package.
		intent.setPackage(getPackageName());
		intent.putExtra("output", outputPath);
		intent.putExtra(RESULT, result);
		sendBroadcast(intent);
	}
}
