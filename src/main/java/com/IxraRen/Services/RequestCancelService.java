/*
 * Posts a pool-request cancellation (user id, pool id and cancel type) to a URL from the intent,
 * reads the reply text and broadcasts it with a result code. onHandleIntent stores the extras in
 * fields, calls CHttpHandler.POST, then publishResults, which echoes "serviceCall" and
 * "keyspnrselected" next to the reply. It uses the same lower-case action as
 * RequestAcceptRejectService, so a receiver for that action gets both kinds of reply in the same
 * shape.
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

public class RequestCancelService extends IntentService {
	public RequestCancelService() 
	{
		super("DownloadService");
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
	private String mKeySpnrSelected;
	
	private int result = Activity.RESULT_CANCELED;
	
	@Override
	protected void onHandleIntent(Intent _workIntent) {
		
		// Fields outlive a single intent, so the code and payload are reset before each request.
		result=Activity.RESULT_CANCELED;
		mJsonData=null;
		mUrl=_workIntent.getStringExtra("url");
		mPoolId=_workIntent.getStringExtra("poolid");
		mUserId=_workIntent.getStringExtra("userid");
		mReqType=_workIntent.getStringExtra("reqtype");
		mServiceCall=_workIntent.getStringExtra("serviceCall");
		mKeySpnrSelected=_workIntent.getStringExtra("keyspnrselected");
		
		BufferedReader reader = null;
		try
		{
	         CHttpHandler mCHttpHandler=new CHttpHandler();
	         List<NameValuePair> mNameValuePair=new ArrayList<NameValuePair>(3);
			 mNameValuePair.add(new BasicNameValuePair("user_id", mUserId));
			 mNameValuePair.add(new BasicNameValuePair("pool_id", mPoolId));
			 // The "reqtype" extra is sent as cancelRequestType, whereas
			 // RequestAcceptRejectService sends it as requestType.
			 mNameValuePair.add(new BasicNameValuePair("cancelRequestType", mReqType));
			
	         HttpResponse response = mCHttpHandler.POST(mUrl, mNameValuePair);
	         reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	         StringBuffer stringBuffer=new StringBuffer("");
			 String sep=System.getProperty("line.separator");
			 while ((line=reader.readLine())!=null) {
				 stringBuffer.append(line+sep);
			}
				
				// Only set after the full body is read; a caught exception before it leaves
				// RESULT_CANCELED and a null payload, while other runtime exceptions escape
				// without any broadcast.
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
			// Broadcast happens after success or after any of the three caught exception types.
			publishResults(mJsonData, result);
	}

	private void publishResults(String jsonData, int result) {
		Intent intent = new Intent(NOTIFICATION);
		intent.setPackage(getPackageName());
		intent.putExtra("output", jsonData);
		intent.putExtra(RESULT, result);
		intent.putExtra("serviceCall", mServiceCall);
		intent.putExtra("keyspnrselected", mKeySpnrSelected);
		sendBroadcast(intent);
	}
}
