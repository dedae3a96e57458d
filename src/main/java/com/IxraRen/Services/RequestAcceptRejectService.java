/*
 * Sends an accept or reject decision for a pool request to a URL from the intent and broadcasts
 * the server's reply. onHandleIntent reads nine extras, posts six parameters, collects the reply
 * text and passes it to publishResults, which also echoes the caller's "serviceCall" and
 * "keyspnrselected" values so the receiver can tell which request the reply answers. Its action
 * string is lower-case, unlike NotificationService's, and actions match case-sensitively, so a
 * receiver registered for one does not get the other.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestAcceptRejectService extends IntentService {

	public RequestAcceptRejectService() 
	{
		super("com.ixraren.services");
	}

	public static final String RESULT = "result";
	public static final String NOTIFICATION = "com.ixraren.services";
	private String mUrl;
	private String mUserId;
	private String mPoolId;
	private String mReqType;
	private String line;
	private String mJsonData;
	
	private String mServiceCall;
	private String mUserType;
	private String mKeySpnrSelected;
	
	private int result = Activity.RESULT_CANCELED;
	private String mUpdatePoolLoc;
	private String mReject_Reason;
	
	@Override
	protected void onHandleIntent(Intent _workIntent) {
		
		// Reset per intent so a failed run cannot republish the previous reply or success code.
		result=Activity.RESULT_CANCELED;
		mJsonData=null;
		mUrl=_workIntent.getStringExtra("url");
		mPoolId=_workIntent.getStringExtra("poolid");
		mUserId=_workIntent.getStringExtra("userid");
		mReqType=_workIntent.getStringExtra("reqtype");
		mUserType=_workIntent.getStringExtra("usertype");
		mServiceCall=_workIntent.getStringExtra("serviceCall");
		mKeySpnrSelected=_workIntent.getStringExtra("keyspnrselected");
		mUpdatePoolLoc=_workIntent.getStringExtra("updatePoolLoc");
		mReject_Reason=_workIntent.getStringExtra("reject_reason");
		
		BufferedReader reader = null;
		try
		{
	         CHttpHandler mCHttpHandler=new CHttpHandler();
	         List<NameValuePair> mNameValuePair=new ArrayList<NameValuePair>(6);
			 mNameValuePair.add(new BasicNameValuePair("requestType", mReqType));
			 // The "usertype" extra is sent under the parameter name pool_status.
			 mNameValuePair.add(new BasicNameValuePair("pool_status", mUserType));
			 mNameValuePair.add(new BasicNameValuePair("reject_reason", mReject_Reason));
			 mNameValuePair.add(new BasicNameValuePair("user_id", mUserId));
			 mNameValuePair.add(new BasicNameValuePair("pool_id", mPoolId));
			 // Null, blank or the literal text "null" (trimmed, any case) are all sent as "0";
			 // e.g. " NULL " trims to "NULL", matches ignoring case and becomes "0", while "12" is
			 // sent as is.
			 if(mUpdatePoolLoc!=null && !mUpdatePoolLoc.trim().equalsIgnoreCase("null")  && !mUpdatePoolLoc.trim().equalsIgnoreCase(""))
			 mNameValuePair.add(new BasicNameValuePair("updatePoolLoc", mUpdatePoolLoc));
			 else
			 mNameValuePair.add(new BasicNameValuePair("updatePoolLoc", "0"));
			 
	         HttpResponse response = mCHttpHandler.POST(mUrl, mNameValuePair);
	         reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	         StringBuffer stringBuffer=new StringBuffer("");
			 String sep=System.getProperty("line.separator");
			 while ((line=reader.readLine())!=null) {
				 stringBuffer.append(line+sep);
			}
				
				// Reached only when the whole body was read; any Exception earlier leaves
				// RESULT_CANCELED and a null payload.
				result=Activity.RESULT_OK;
				   ///@ closing the reader
				reader.close();
				///@ getting the result as to string
				mJsonData=stringBuffer.toString();
			}
		 catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			// Closes the reader if an exception skipped the earlier close; exceptions and
			// OutOfMemoryError raised here are ignored.
			try
			{
			if(reader !=null){
				reader.close();
				}
			}
					
			catch (Exception e) {
			}
			catch (java.lang.OutOfMemoryError e) {
			}	   
		}
		// Runs after success or any caught Exception, so the caller always gets a broadcast whose
		// result code it must check.
		publishResults(mJsonData, result);
	}

	private void publishResults(String output, int result) {
		Intent intent = new Intent(NOTIFICATION);
		intent.setPackage(getPackageName());
		intent.putExtra("output", output);
		intent.putExtra(RESULT, result);
		// Read from fields set in onHandleIntent, so this must run after they are assigned for the
		// current intent.
		intent.putExtra("serviceCall", mServiceCall);
		intent.putExtra("keyspnrselected", mKeySpnrSelected);
		sendBroadcast(intent);
	}
}
