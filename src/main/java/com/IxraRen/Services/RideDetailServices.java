/*
 * Handles one queued Intent at a time: it copies the request's extras into fields, then picks one
 * request shape by testing, in order, the delete, unjoin, accept and reject key extras, falling
 * back to a join request when all four are null. Each shape builds its own form pairs and POSTs
 * them through CHttpHandler to the URL from the "url" extra, reads the whole response body as text
 * and hands it to publishResults. The broadcast carries the body, a RESULT_OK or RESULT_CANCELED
 * code, and the distance and spinner key echoed from the incoming Intent. The fields persist
 * across Intents, so each run resets the result state first.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;
import com.IxraRen.provider.RAPreferenceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/* This background service sends pool requests (delete, unjoin, accept, reject, join) and broadcasts the server response */
public class RideDetailServices extends IntentService{
	
	/**
	 * Extra name under which the broadcast carries the result code.
	 */
	public static final String RESULT = "result";
	/**
	 * Broadcast action for every result; RouteTaxiUnjoinService uses the same string, so a
	 * receiver registered for it gets broadcasts from both services.
	 */
	public static final String NOTIFICATION = "com.IxraRen.Services";
	List <NameValuePair> nameValuePairs;
	/**
	 * Stays RESULT_CANCELED unless a branch reads the full response body, and is reset at the
	 * start of each Intent.
	 */
	private int result = Activity.RESULT_CANCELED;
	private String mEmail;
	private String mUserId;
	private String mKey;
	private String mVehregno="";
	private String mCosttype="";
	private String mCost;
	private String mCostMain;
	private String mUrl;
	private String mPoolId;
	private String mReqcapacity;
	private String mKeyForDelete;
	private String mKeyForAccept;
	private String mKeyUnjoin;
	private String mkeyForReject;
	private String mReqType;
	private String mUserType;
	private String distance;
	private String mKeySpnrSelected;
	private String mJoiningPt;
	private String mPickUpPt;
	private String mDropPt;
	private String mJoinResn;
	private String mPickUpLat;
	private String mPickUpLon;
	private String mDropLat;
	private String mDropLon;
	private String mGroupId;
	private String new_service;
	private String updatePoolLoc;
	
	/**
	 * line is the read loop's cursor, shared by every branch; mJsonData holds the response body,
	 * or null when the request or read failed.
	 */
	private String mJsonData,line;

	public RideDetailServices() {
		super("RideDetailServices");
	}
	
	/*Performing asynchronous task with the help of IntentService*/
	@Override
	protected void onHandleIntent(Intent intent) {
		// The service instance and these fields persist between Intents, so resetting here keeps a
		// failed request from broadcasting the previous request's RESULT_OK or body.
		result = Activity.RESULT_CANCELED;
		mJsonData = null;
		mEmail=intent.getStringExtra("email");
		mUserId=intent.getStringExtra("userid");
		mKey=intent.getStringExtra("key");
		mVehregno=intent.getStringExtra("vehregtype");
		mCost = intent.getStringExtra("cost");
		mCostMain = intent.getStringExtra("cost_main");
		mCosttype=intent.getStringExtra("costtype");
		distance=intent.getStringExtra("distance");
		mUrl=intent.getStringExtra("url");
		mPoolId=intent.getStringExtra("poolid");
		mReqcapacity=intent.getStringExtra("reqcap");
		mKeyForDelete=intent.getStringExtra("deletekey");
		mKeyUnjoin=intent.getStringExtra("keyUnjoin");
		mKeyForAccept=intent.getStringExtra("keyAccept");
		mkeyForReject=intent.getStringExtra("keyReject");
		mReqType=intent.getStringExtra("reqtype");
		mUserType=intent.getStringExtra("usertype");
		mReqcapacity=intent.getStringExtra("reqcap");
		mKeySpnrSelected =intent.getStringExtra("keyspnrselected");
		mJoiningPt = intent.getStringExtra("joining_point");
		mPickUpPt = intent.getStringExtra("pickup_point");
		mDropPt = intent.getStringExtra("drop_point");
		mJoinResn = intent.getStringExtra("resn");
		mPickUpLat = intent.getStringExtra("pickup_point_lat");
		mPickUpLon = intent.getStringExtra("pickup_point_long");
		mDropLat = intent.getStringExtra("drop_point_lat");
		mDropLon = intent.getStringExtra("drop_point_long");
		mGroupId = intent.getStringExtra("group_id");
		new_service = intent.getStringExtra("new_service");
		updatePoolLoc = intent.getStringExtra("updatePoolLoc");
		
		// The first non-null key wins: an Intent carrying both deletekey and keyAccept is sent as
		// a delete. Only the presence of these keys matters, their values are never sent.
		if(mKeyForDelete!=null){
            BufferedReader reader = null;

            try {
                CHttpHandler handlerObj = new CHttpHandler();
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(1);
                // The delete request sends only the pool id; which action the server performs
                // depends on mUrl.
                nameValuePairs.add(new BasicNameValuePair("pool_id",mPoolId));
                HttpResponse response = handlerObj.POST(mUrl, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer jb = new StringBuffer("");
                // A separator is appended after every line, so the body ends with one: a response
                // of lines "a" and "b" becomes "a", NL, "b", NL.
                String NL = System.getProperty("line.separator");
                while((line = reader.readLine()) != null)
                {
                    jb.append(line).append(NL);
                }
                // Reached only when POST and the whole read succeeded; an exception above skips it
                // and leaves RESULT_CANCELED with a null body.
                result =Activity.RESULT_OK;
                reader.close();
                mJsonData=jb.toString();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Closes again in case the try exited early; a second close on an already closed
                // BufferedReader has no effect, and errors here are ignored.
                if (reader!=null)
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
            }

            // Broadcasts on success and on a caught failure alike; on failure the output is null.
            publishResults(mJsonData, result);
		}else if(mKeyUnjoin!=null){
            BufferedReader reader = null;
            try{
                CHttpHandler handlerObj = new CHttpHandler();
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(2);
                // Unjoin uses the names userid and poolid, without underscores, unlike the delete
                // and join requests.
                nameValuePairs.add(new BasicNameValuePair("userid", mUserId));
                nameValuePairs.add(new BasicNameValuePair("poolid", mPoolId));
                HttpResponse response = handlerObj.POST(mUrl, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer jb = new StringBuffer("");
                String NL = System.getProperty("line.separator");
                while((line = reader.readLine()) != null)
                {
                    jb.append(line).append(NL);
                }

                result =Activity.RESULT_OK;
                reader.close();
                mJsonData=jb.toString();
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (reader!=null)
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
            }
            publishResults(mJsonData, result);

		}else if(mKeyForAccept!=null){
            BufferedReader reader = null;
            try {
                CHttpHandler handlerObj = new CHttpHandler();
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(5);
                // A non-null new_service extra switches the identifier names to user_id and
                // pool_id; otherwise userId and poolId are sent. The four pairs after this are the
                // same either way.
                if(new_service!=null){

                    nameValuePairs.add(new BasicNameValuePair(	"user_id",mUserId));
                    nameValuePairs.add(new BasicNameValuePair(	"pool_id",mPoolId));

                }else{
                    nameValuePairs.add(new BasicNameValuePair("userId",mUserId));
                    nameValuePairs.add(new BasicNameValuePair("poolId",mPoolId));
                }
                nameValuePairs.add(new BasicNameValuePair("requestType",mReqType));
                nameValuePairs.add(new BasicNameValuePair("userType",mUserType));
                // grpId and updatePoolLoc come straight from optional extras, so these pairs hold
                // null values when the sender omits them.
                nameValuePairs.add(new BasicNameValuePair("grpId",mGroupId));
                nameValuePairs.add(new BasicNameValuePair("updatePoolLoc",updatePoolLoc));
                HttpResponse response = handlerObj.POST(mUrl, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer jb = new StringBuffer("");
                String NL = System.getProperty("line.separator");
                while((line = reader.readLine()) != null)
                {
                    jb.append(line).append(NL);
                }

                result =Activity.RESULT_OK;
                reader.close();

                mJsonData=jb.toString();

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (reader!=null)
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
            }

            publishResults(mJsonData, result);
		}else if(mkeyForReject!=null){
            BufferedReader reader = null;
            try {
                CHttpHandler handlerObj = new CHttpHandler();
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(4);
                // Reject sends the same four fields as accept, always with camelCase names and
                // without the group id or location flag.
                nameValuePairs.add(new BasicNameValuePair("userId",mUserId));
                nameValuePairs.add(new BasicNameValuePair("poolId",mPoolId));
                nameValuePairs.add(new BasicNameValuePair("requestType",mReqType));
                nameValuePairs.add(new BasicNameValuePair("userType",mUserType));
                HttpResponse response = handlerObj.POST(mUrl, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer jb = new StringBuffer("");
                String NL = System.getProperty("line.separator");
                while((line = reader.readLine()) != null)
                {
                    jb.append(line).append(NL);
                }
                result =Activity.RESULT_OK;
                reader.close();
                mJsonData=jb.toString();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (reader!=null)
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
            }
            publishResults(mJsonData, result);

		}else{			
            // Join request: taken when none of the four action keys is present.
            BufferedReader reader = null;

            try {
                CHttpHandler handlerObj = new CHttpHandler();
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(8);
                // The user id comes from stored preferences, not from the userid extra used by the
                // other branches.
                nameValuePairs.add(new BasicNameValuePair("user_id", RAPreferenceManager.getString("user_id", this)));
                nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                // Capacity is always sent as "1", whatever the reqcap extra holds.
                nameValuePairs.add(new BasicNameValuePair("requested_capacity", "1"));
                nameValuePairs.add(new BasicNameValuePair("key", mKey));
                // vehregno is filled from the vehregtype extra.
                nameValuePairs.add(new BasicNameValuePair("vehregno", mVehregno));
                nameValuePairs.add(new BasicNameValuePair("cost", mCost));
                nameValuePairs.add(new BasicNameValuePair("costtype", mCosttype));
                nameValuePairs.add(new BasicNameValuePair("distance", distance));
                nameValuePairs.add(new BasicNameValuePair("ride_message", mJoinResn));

                nameValuePairs.add(new BasicNameValuePair("joining_point", mJoiningPt));
                nameValuePairs.add(new BasicNameValuePair("pickup_point", mPickUpPt));
                nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
                nameValuePairs.add(new BasicNameValuePair("pickup_point_lat", mPickUpLat));
                nameValuePairs.add(new BasicNameValuePair("pickup_point_long", mPickUpLon));
                nameValuePairs.add(new BasicNameValuePair("drop_point_lat", mDropLat));
                nameValuePairs.add(new BasicNameValuePair("drop_point_long", mDropLon));
                nameValuePairs.add(new BasicNameValuePair("cost_main", mCostMain));
                HttpResponse response = handlerObj.POST(mUrl, nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer jb = new StringBuffer("");
                String NL = System.getProperty("line.separator");
                while((line = reader.readLine()) != null){
                    jb.append(line).append(NL);
                }
                result =Activity.RESULT_OK;
                reader.close();
                mJsonData=jb.toString();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (reader!=null)
                    try {
                        reader.close();
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
            }
            publishResults(mJsonData, result);
		}
	}

	/*Broadcasting output of the asynchronous task*/
	private void publishResults(String outputPath, int result) {
		// setPackage restricts delivery to receivers inside this app.
		Intent intent = new Intent(NOTIFICATION);
		intent.setPackage(getPackageName());	
		intent.putExtra("output", outputPath);
		// distance and keyspnrselected are echoed from the Intent being handled, letting the
		// receiver match the reply to its request.
		intent.putExtra("distance", distance);
		intent.putExtra(RESULT, result);
		intent.putExtra("keyspnrselected", mKeySpnrSelected);
		sendBroadcast(intent);
	}

}
