/*
 * Posts a group's id, scope and description to a URL supplied in the intent, reads the full reply
 * and broadcasts it with a result code. onHandleIntent copies the extras into fields, sends the
 * three parameters through CHttpHandler.POST, joins the reply lines and hands them to
 * publishUpdateGroupResults. The broadcast uses the same action as NotificationService but puts
 * the reply under "updateOutput", so receivers tell the two apart by that key.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;
import com.IxraRen.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OfficeUpdateService extends IntentService {

	public OfficeUpdateService() 
	{
		// The string only names the worker thread that runs onHandleIntent.
		super("OfficeUpadeService");
	}

	public static final String RESULT = "result";
	public static final String NOTIFICATION = "com.IxraRen.Services";
	private String mUrl;
	private String mUserId;
	private String mKeyowner;
	private String mGroupName;
	private String mGroupId;
	private String mGroupDesc;

	private String mGroupRegion;

	private String mGroupGenderId;

	private String mGroupDomain;

	private String mGroupCat;

	private String mGrupScope;

	private String line;
	private String mJsonCreateData;
	private String mJsonUpdateData;
	
	private int result = Activity.RESULT_CANCELED;
	private String mGroupUpdate;
	private String mGroupCreateKey;
	private String mGroupScopeId;
	
     // Session Manager Class
    SessionManager session1;
	@Override
	protected void onHandleIntent(Intent _workIntent) {

		// The code and payload are reset at the start of every intent because fields outlive a
		// single request.
		result=Activity.RESULT_CANCELED;
		mJsonUpdateData=null;
		mUrl=_workIntent.getStringExtra("url");
		mGroupId=_workIntent.getStringExtra("groupid");
		mGroupDesc=_workIntent.getStringExtra("groupdesc");
		// The extra key is spelled "grupscope"; a caller using another spelling leaves group_scope
		// with a null value.
		mGrupScope=_workIntent.getStringExtra("grupscope");
		
		BufferedReader reader = null;
		try
		{
	         CHttpHandler mCHttpHandler=new CHttpHandler();
	         List<NameValuePair> mNameValuePair=new ArrayList<NameValuePair>(5);
			 mNameValuePair.add(new BasicNameValuePair("group_id", mGroupId));
			  mNameValuePair.add(new BasicNameValuePair("group_scope", mGrupScope));
			 mNameValuePair.add(new BasicNameValuePair("group_des", mGroupDesc));
	         HttpResponse response = mCHttpHandler.POST(mUrl, mNameValuePair);
	         reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	         StringBuffer stringBuffer=new StringBuffer("");
			 String sep=System.getProperty("line.separator");
			 // Each line is re-terminated with the platform line separator, so the text ends with
			 // one after the last line.
			 while ((line=reader.readLine())!=null) {
				 stringBuffer.append(line+sep);
			}
				
				// Set only once the body is fully read; an earlier IllegalStateException,
				// IOException or NullPointerException leaves RESULT_CANCELED and null data.
				result=Activity.RESULT_OK;
				   ///@ closing the reader
				reader.close();
				///@ getting the result as to string
				mJsonUpdateData=stringBuffer.toString();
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
			// Called after success or any of the caught failures, so a listener always hears back
			// and must check "result".
			publishUpdateGroupResults(mJsonUpdateData, result);
	}

	

	private void publishUpdateGroupResults(String jsonData, int result) {
		Intent intent = new Intent(NOTIFICATION);
		intent.setPackage(getPackageName());
		intent.putExtra("updateOutput", jsonData);
		intent.putExtra(RESULT, result);
		sendBroadcast(intent);
	}
}
