/*
 * Fetches one pool's ride details as JSON and exposes the parsed values through getter methods.
 * call() first sets the pool and owner ids, then posts them with getdetails() and keeps the raw
 * body. It builds a per-user request-status map with JoinedStatus(), then fills the pool, vehicle
 * and owner fields and the group-name list from that body. Finally it walks the pool_users array,
 * where each entry overwrites the per-user fields. The getters only return what the last call()
 * stored, so call() must run before any of them.
 */
package com.IxraRen.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRideDetail extends MethodUtility {

	private LinearLayout main;
	private String mdetails;
	private String jArrayData;

	private String mGendr;
	private String mFullName;
	private String mUserMobNo;
	private String mUserMob;
	private String mConfirmedMem;
	private String mUserCmpny;
	private String mFName;
	private String mLName;

	private String mOwnrEmail;
	private String mOwnrGendr;
	private String mOwnrMob;
	private String mOwnrCmpny;
	private String mUserDOB;
	private String mOwnrDOB;

	private String mJsonData;

	private String mRequested_status;

	private String mDestLat1;
	private String mDestLon1;

	private String mUVehType;
	private String mUVehRegNo;
	private String mUVehModl;

	private String mpoolTaxiBkng;

	private String mCreatedBy;

	/**
	 * Maps each um_user_id to its requested_status. JoinedStatus() creates a fresh map on its
	 * first line, so the map is non-null after any call(), and it is returned by
	 * mRequested_status().
	 */
	public HashMap<String, String> map = null;
	/**
	 * Collects every um_user_id read from pool_users. It is never cleared, so repeated call() runs
	 * on the same instance keep adding to it.
	 */
	ArrayList<String> arr = new ArrayList<String>();

	private String mUserId3;
	private String mFname;
	private String mFullname;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().getExtras();
	}

	private String mPoolId;

	private String mPoolUserId;
	private String mPoolId1;
	private String mPoolJoinedMember;
	private String mPoolStartDate;
	private String mPickupLoc;
	private String mDropLoc;
	private String mPoolStartTime;
	private String mRideType;
	private String mPoolVehId;
	private String mPoolGrupName;
	private String mPoolShared;
	private String mPoolCost;
	private String mPoolCostType;
	private String mRideMsg;
	private String mDistanc;
	private String mDuratn;
	private String mPoolScope;
	private String mVehCapacity;
	private String mVehModl;
	private String mVehStatus;
	private String mVehUserId;

	private String mVehRegNo1;
	private String mVehType1;

	private String[] mUserGrupScope;
	private String group_name;
	/**
	 * Group names from pool_groups are appended here by call() and never cleared between calls.
	 * groupscope1() can swap in a different list.
	 */
	List<String> list = new ArrayList<String>();
	private String groupscope;
	private String mSlocatn;
	private String mDlocatn;
	private String mJoinStatus;
	private String mPool_UserId;

	private String mRequestStatus;

	private String mSUrlRideDetail;

	/**
	 * The endpoint address is read once at construction, so every getdetails() request from this
	 * instance goes to the same URL.
	 */
	public GetRideDetail() {
		mSUrlRideDetail = CHTTPAddress.SURL_SURL_GETTAXIDETAIL.toString();
	}

	void call(String poolid, String ownerid) {

		this.mPoolId = poolid;
		// This must be set before getdetails(), because getdetails() sends mOwnerId as the user_id
		// form field.
		this.mOwnerId = ownerid;
		mdetails = getdetails(mPoolId);

		try {

			// Any exception here, including one from a null body, is printed and call() carries
			// on. The null checks below then skip parsing.
			retval = JoinedStatus(mdetails, mPoolId);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (mdetails != null) {
			try {
				// Each getString throws JSONException when its key is absent. That jumps to the
				// catch and leaves every later field in this block at its earlier value, so the
				// order of these reads decides which fields survive a partial response.
				json = new JSONObject(mdetails);

				mPoolUserId = json.getString("pool_user_id");

				mPoolStartDate = json.getString("pStratDate");
				mPoolStartTime = json.getString("pStartTime");
				mPoolJoinedMember = json
						.getString("pool_joined_member");
				mPoolType = json.getString("pool_type");
				mRideType = json.getString("ride_type");
				mPoolVehId = json.getString("pool_veh_id");
				mSeatLeft = json.getString("seat_left");
				mPoolCost = json.getString("pool_cost");
				mPoolCostType = json.getString("pool_cost_type");
				mRideMsg = json.getString("ride_message");
				mDistanc = json.getString("distance");
				mDuratn = json.getString("duration");
				mSrcLat = json.getString("source_latitude");
				mSrcLon = json.getString("source_longitude");
				mDestLat1 = json.getString("destination_latitude");
				mDestLon1 = json.getString("destination_longitude");

				mPoolScope = json.getString("owner_pool_scope"); // owner pool scope
				mPoolShared = json.getString("pool_shared");
				mSlocatn = json.getString("source_location");
				mDlocatn = json.getString("destination_location");
				//Vehicle Details
				
				mVehType = json.getString("vehicle_type");
				mVehRegNo = json.getString("vehicle_regno");
				mVehCapacity = json.getString("vehicle_capacity");
				mVehModl = json.getString("vehicle_model");
				mVehStatus = json.getString("vehicle_status");
				mVehUserId = json.getString("veh_user_id");
				
				//Pool Owner Details;
				
				mFullname =json.getString("full_name");
				mOwnrMob = json.getString("owner_mobile");
				mOwnrDOB = json.getString("owner_dob");
				mOwnrEmail = json.getString("owner_email");
				mOwnrGendr = json.getString("owner_gender");
				mFbId = json.getString("rideOwner_fbid");
				mPool_UserId=json.getString("pool_user_id");
				mPickupLoc=json.getString("pickup_loc");
				mDropLoc=json.getString("drop_loc");
				mOwnrCmpny=json.getString("owner_company");
				
				mpoolTaxiBkng=json.getString("pool_taxi_booking");
				mCreatedBy=json.getString("created_by");

				// Names are appended in array order. For example, groups "Office" then "Home" make
				// groupscope2() return "[Office, Home]".
				JSONObject json1 = new JSONObject(mdetails);
				JSONArray jsonArray1 = json1.getJSONArray("pool_groups");
				for (int i = 0; i <= jsonArray1.length(); i++) {
					JSONObject c = jsonArray1.getJSONObject(i);
					String group_name = c.getString("group_name");
					list.add(group_name);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// All Joined Users in a pool;
		if (mdetails != null) {
			try {
				// Each entry overwrites the same per-user fields. After the loop, the getters such
				// as UserEmail() and Gendr() reflect the last entry processed, while arr holds the
				// ids of all of them.
				JSONObject json2 = new JSONObject(mdetails);
				JSONArray jsonArray = json2.getJSONArray("pool_users");
				for (int j = 0; j <= jsonArray.length(); j++) {
					JSONObject join_user = jsonArray.getJSONObject(j);

					mJoinStatus = join_user.getString("join_status");
					mRequestStatus = join_user.getString("requested_status");
					mUserId3 = join_user.getString("um_user_id");
					mUserEmail = join_user.getString("email");
					mDeviceId = join_user.getString("device_id");
					mUserMobNo = join_user.getString("mobile_number");
					mFName = join_user.getString("first_name");
					mLName = join_user.getString("last_name");
					mFullName = join_user.getString("full_name");
					mUserMob = join_user.getString("user_mobile");
					mGendr = join_user.getString("gender");
					mUserDOB = join_user.getString("dob");
					mUserFbId = join_user.getString("user_fbid");
					mUserCmpny = join_user.getString("user_company");
					mPool_UserId=join_user.getString("pool_user_id");

					arr.add(mUserId3);
					// Once the owner's id has been collected, mConfirmedMem is set to it, and
					// mUserId3() returns it. If the id is never found, mConfirmedMem keeps its
					// previous value, which is null on a fresh instance.
					if (arr.contains(mOwnerId)) {
						mRequested_status = join_user
								.getString("requested_status");
						mConfirmedMem = mOwnerId;

					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the id-to-status map built by JoinedStatus(), not a single status string.
	 */
	public HashMap<String, String> mRequested_status() {
		return map;

	}

	public String mUserId3() {
		return mConfirmedMem;
	}

	public String fullName() {
		return mFullname;

	}

	/**
	 * Integer.parseInt throws NumberFormatException when mPoolId is null or not numeric. For
	 * example, "42" gives 42.
	 */
	public int poolId() {
		return Integer.parseInt(mPoolId);

	}

	/**
	 * Parses pool_joined_member. It throws NumberFormatException before call() has stored a
	 * numeric value.
	 */
	public int mPoolJoinedMember() {
		return Integer.parseInt(mPoolJoinedMember);

	}

	public String PoolUserId() {
		return mPoolUserId;

	}

	public String poolStrtDate() {
		return mPoolStartDate;

	}

	public String poolStrtTime() {
		return mPoolStartTime;

	}
	public String pickuploc() {
		return mPickupLoc;

	}
	public String droploc() {
		return mDropLoc;

	}
	public String poolType() {
		return mPoolType;

	}

	public String SrcLat() {
		return mSrcLat;

	}

	public String SrcLon() {
		return mSrcLon;

	}

	public String RideType() {
		return mRideType;

	}

	public String poolVehId() {
		return mPoolVehId;

	}

	/**
	 * Replaces the stored list with the caller's list object, so later changes made by the caller
	 * show here too. It returns the list's text form, for example ["A", "B"] becomes "[A, B]".
	 */
	public String groupscope1(List<String> liststr) {
		list = liststr;
		String listString = list.toString();
		return listString;
	}

	/**
	 * Returns "[]" when no group names were parsed.
	 */
	public String groupscope2() {
		String listString = list.toString();
		return listString;
	}

	public String poolshared() {
		return mPoolShared;

	}

	public String seatLeft() {
		return mSeatLeft;
	}

	public String poolCost() {
		return mPoolCost;
	}

	public String PoolCostType() {
		return mPoolCostType;
	}

	public String RideMsg() {
		return mRideMsg;
	}

	public String distnc() {
		return mDistanc;
	}

	public String duratn() {
		return mDuratn;
	}

	public String PoolScope() {
		return mPoolScope;

	}

	public String StrtLocatn() {
		return mSlocatn;

	}

	public String DestLocatn() {
		return mDlocatn;

	}

	public String VehType() {
		return mVehType;
	}

	public String VehRegNo() {
		return mVehRegNo;
	}

	public String VehCapacity() {
		return mVehCapacity;
	}

	public String VehModl() {
		return mVehModl;
	}

	public String VehStatus() {
		return mVehStatus;
	}

	public String VehUserId() {
		return mVehUserId;
	}

	public String FstName() {
		return mFname;
	}

	public String OwnrMob() {
		return mOwnrMob;
	}

	public String OwnrDOB() {
		return mOwnrDOB;
	}

	public String OwnrEmail() {
		return mOwnrEmail;
	}

	public String OwnrGendr() {
		return mOwnrGendr;
	}

	public String FbId() {
		return mFbId;
	}
	public String OwnrCmpny() {
		
		return mOwnrCmpny;
	}

	public String PoolGrupName() {
		return mPoolGrupName;

	}

	/**
	 * Returns the same top-level pool_user_id value as PoolUserId().
	 */
	public String UserId() {
		return mPoolUserId;
	}

	public String UserEmail() {
		return mUserEmail;
	}

	public String DeviceId() {
		return mDeviceId;
	}

	public String UserFbId() {
		return mUserFbId;
	}

	public String UserMobNo() {
		return mUserMobNo;
	}

	public String FstNam() {
		return mFName;
	}

	public String LstNam() {
		return mLName;
	}

	public String UserMob() {
		return mUserMob;
	}

	public String Gendr() {
		return mGendr;
	}

	public String userDOB() {
		return mUserDOB;

	}

	public String FbID() {
		return mUserFbId;

	}

	public String UsrCmpny() {
		return mUserCmpny;

	}
	/**
	 * mPool_UserId is first set from the top-level object and then overwritten by each pool_users
	 * entry, so the value depends on how far parsing got.
	 */
	public String poolUserID()
	{
		return mPool_UserId;
		
	}

	public String DesLat() {
		return mDestLat1;

	}

	public String DesLon() {
		return mDestLon1;

	}

	public String mVehmodl() {

		return mUVehModl;

	}

	public String mVehRegNo() {

		return mUVehRegNo;
	}

	public String mVehtype() {

		return mUVehType;
	}
	public String mkeyTaxi() {

		return mpoolTaxiBkng;
	}

	public String mCreatedBy()
	{
		return mCreatedBy;
		
	}
	
	public String mJoinStatus(){
		return mJoinStatus;
	}
	
	public String mRequestStatus(){
		return mRequestStatus;
	}
	/**
	 * Posts pool_id and user_id as form fields and returns the whole response body as one string.
	 * It returns null if reading fails with one of the caught exceptions.
	 */
	public String getdetails(String path) {

		// This also overwrites mPoolId, so poolId() reflects whichever id was requested last.
		this.mPoolId = path;

		BufferedReader reader = null;
		StringBuffer sb = null;
		mJsonData = null;

		try {

			CHttpHandler mchttpHandler = new CHttpHandler();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
			nameValuePairs.add(new BasicNameValuePair("user_id", mOwnerId));
			HttpResponse response = mchttpHandler.POST(mSUrlRideDetail,
					nameValuePairs);

			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			sb = new StringBuffer("");
			String NL = System.getProperty("line.separator");
			// A line separator is appended after every line, so the result ends with one. The JSON
			// parsing in call() accepts that trailing whitespace.
			while ((line = reader.readLine()) != null) {
				sb.append(line + NL);
			}
			reader.close();
			// mJsonData is cleared before the request and assigned only on success. On any caught
			// failure the method returns null.
			mJsonData = sb.toString();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		} finally {
			// The reader may already be closed by the try block; closing a closed BufferedReader
			// has no further effect, and any error here is ignored.
			try {
				if (reader != null)
					reader.close();
			} catch (IllegalStateException e) {
			} catch (IOException e) {

			} catch (NullPointerException e) {
			} catch (OutOfMemoryError e) {
			}
		}

		return mJsonData;

	}

	/**
	 * Builds a new id-to-status map on each call. Errors from parsing details or finding
	 * pool_users are thrown to the caller, because they happen before the try. A JSONException
	 * inside the loop ends it quietly and keeps the entries already stored. A repeated um_user_id
	 * overwrites its earlier status, and the mUserId3 and mRequested_status fields end holding the
	 * last entry read.
	 */
	public HashMap<String, String> JoinedStatus(String details, String pool_id)
			throws Exception {

		map = new HashMap<String, String>();

		JSONArray jsonArray = null;
		JSONObject join_user = null;
		JSONObject json2 = new JSONObject(details);
		jsonArray = json2.getJSONArray("pool_users");
		try {
			for (int j = 0; j <= jsonArray.length(); j++) {
				join_user = jsonArray.getJSONObject(j);
				mUserId3 = join_user.getString("um_user_id");
				mRequested_status = join_user.getString("requested_status");
				map.put(mUserId3, mRequested_status);

			}

		} catch (JSONException e) {

		}

		return map;

	}

}
