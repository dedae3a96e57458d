/*
 * Fetches one pool's ride details from the server and keeps them as string fields that the getter
 * methods read. call stores the pool and user ids and has getdetails POST both to the ride-detail
 * URL, reading the reply into one string. JoinedStatus then maps each pool_users entry's id to its
 * requested_status, and call copies the top-level JSON keys into fields. A second pass over
 * pool_users leaves the last entry's values in the per-user fields and records the entry whose id
 * matches the given user id. The getters only read fields, so call must run first: until then most
 * return null and the int getters throw.
 */
package com.IxraRen.ui;

import android.os.Bundle;
import android.util.Log;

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

/**
 * State carries over between calls to call. Only mConfirmedMem and mRequested_status are reset, so
 * a key missing from a later reply leaves the value from the earlier reply in place.
 */
public class getTaxiDetail extends MethodUtility {

    private String mTaxiOwner,mJoinStatus,mCostFull;
    private String mVehType1,mVehRegNo1,groupscope,mConfirmedMem;
    private String mFName,mDrivrMobile,mDrivrName,mOfferId,mTaxiModl,mTaxiRegNo;
    private String mLName,mOwnrCmpny,mRideMsg;
    private String mGendr;
    private String mUserDOB,mUserCmpny,mCostUpdated,mPayTo,mPaidUserId,mTransactionStatus;
    private String mOfrId,mMainCost,mRequested_status,mTaxiVehModl;

    private String mPoolGrupName,group_name;
    private String mCost;
    private String mDestId;
    private String mDestLat1,mCouponId,mCouponValue,mCouponCode;
    private String mDestLon1,mVehUserId,mDiscountPrice,mNitPrice,mTollPrice;
    private String mpoolTaxiBkng,mPool_UserId;
    private String mDistanc, mDuratn;

    private String[] mUserGrupScope;

    private String mFullname, mPoolScope,mPoolId1;

    private String jArrayData,mUVehRegNo, mUVehModl,mUVehType, mDropLoc, mPickupLoc;

    private String mPoolCost, mPoolCostType,mPoolUserId,mPoolStartTime,mPoolStartDate,mPoolJoinedMember;

    private String mRiderCost,mRequestedStatus;

    private String mdetails,mJsonData;

    private String mActualCost;

    private String mUserMobNo;

    private String mFname;

    private String mOwnrMob,mOwnrDOB,mOwnrEmail,mPoolShared,mPoolTaxiBooking;

    private String mFullName,mOwnrGendr;

    /**
     * Read once, when the instance is built; getdetails posts every request to this address.
     */
    private String mSUrlRideDetail = CHTTPAddress.SURL_SURL_GET_TAXIDETAIL.toString();

    private String mSlocatn,mDlocatn, mPoolId,mRideType,mPoolVehId,mVehCapacity,mVehModl,mVehStatus;

    private String mUserId3;

    private String mUserMob;

    private HashMap<String, String> mMap;
    /**
     * JoinedStatus fills this with one pair per pool_users entry, mapping the user id to its
     * requested_status, and a repeated id keeps the later status. The mRequested_status() method
     * returns it.
     */
    public HashMap<String, String> map = null;
    /**
     * Grows by one um_user_id per pool_users entry each time call parses a reply, so an id present
     * in three replies appears three times.
     */
    ArrayList<String> arr = new ArrayList<String>();
    /**
     * Holds the list last passed to groupscope1. It starts empty, so groupscope2 returns "[]"
     * until groupscope1 is called.
     */
    List<String> list = new ArrayList<String>();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getExtras();
    }

    // Loads the pool details from the server and caches every field for the accessors below
    void call(String poolid,String useridentity) {
        // Both ids must be set before getdetails, which sends mPoolId and mOwnerId as the pool_id
        // and user_id form fields.
        mPoolId = poolid;
        mOwnerId=useridentity;
        Log.d("CMING HERE???","");
        // A failed request leaves mdetails null, as getdetails clears mJsonData first.
        mdetails = getdetails(mPoolId);

        try {
            // When JoinedStatus throws, for example on a failed request or a reply without
            // pool_users, map keeps whatever entries were added before the failure (possibly none)
            // and retval keeps its previous value.
            retval = JoinedStatus(mdetails,mPoolId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mdetails != null) {

            try {

                // Each try group below stops at the first key the reply lacks, because getString
                // throws JSONException for a missing key. Fields assigned earlier in that group
                // keep their new values; the rest keep what they held before.
                json=new JSONObject(mdetails);

                try {

                    mPayTo = json.getString("pay_to");
                    mCostUpdated = json.getString("cost_updated");
                    mTransactionStatus = json.getString("transaction_status");
                    mPaidUserId = json.getString("paid_user_id");
                }catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mCouponId = json.getString("coupon_id");
                    mCouponValue = json.getString("coupon_value");
                    mCouponCode = json.getString("coupon_code");
                }catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // This group encloses the two nested groups below. A missing key among these
                    // twelve skips both, so the discount, night, toll and pool fields stay
                    // unchanged.
                    mActualCost = json.getString("txvt_fixed_price");
                    mPickupLoc = json.getString("pickup_loc");
                    mDropLoc = json.getString("drop_loc");
                    mTaxiRegNo = json.getString("txb_taxi_regno");
                    mTaxiModl = json.getString("txb_taxi_model");
                    mDrivrName = json.getString("txb_driver_name");
                    mDrivrMobile = json.getString("txb_driver_mobile");
                    mFullname = json.getString("full_name");
                    mMainCost = json.getString("main_cost");
                    mOfrId = json.getString("txvt_offer_id");
                    mCost = json.getString("you_pay");
                    mCostFull = json.getString("full_cost");

                    try {
                        // A missing discount_price is ignored without a stack trace and does not
                        // stop the night-price group that follows.
                        mDiscountPrice = json.getString("discount_price");
                    }
                    catch (Exception e) {

                    }

                    try {
                        mNitPrice = json.getString("night_price");
                        mTollPrice = json.getString("txvt_toll_price");
                        mTaxiOwner = json.getString("created_by");
                        mOfferId = json.getString("toffer_id");
                        // The same pool_user_id key is read again into mPool_UserId in the owner
                        // group. The two fields can differ when only one of the groups completes.
                        mPoolUserId = json.getString("pool_user_id");
                        mPoolStartDate = json.getString("pStratDate");
                        mPoolStartTime = json.getString("pStartTime");
                        mPoolJoinedMember = json.getString("pool_joined_member");
                        mJoinStatus = json.getString("join_status");
                        mRequestedStatus = json.getString("requested_status");
                        mPoolType = json.getString("pool_type");
                        mRideType = json.getString("ride_type");
                        mPoolVehId = json.getString("pool_veh_id");
                        mSeatLeft = json.getString("seat_left");
                        mTaxiVehModl = json.getString("txvt_model");
                        mPoolCost = json.getString("pool_cost");
                        mPoolCostType = json.getString("pool_cost_type");
                        mRideMsg = json.getString("ride_message");
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // Runs independently of the cost groups, so distance and duration still update
                    // when a cost key is missing.
                    mDistanc = json.getString("distance");
                    mDuratn = json.getString("duration");

                }catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    // A missing key among these ten location and scope keys skips both nested
                    // groups below, so the vehicle and owner fields stay unchanged.
                    mSrcLat = json.getString("source_latitude");
                    mSrcLon = json.getString("source_longitude");
                    mDestId = json.getString("dest_loc_id");
                    mDestLat1 = json.getString("destination_latitude");
                    mDestLon1 = json.getString("destination_longitude");
                    mPoolScope = json.getString("owner_pool_scope");
                    mPoolShared = json.getString("pool_shared");
                    mPoolTaxiBooking = json.getString("pool_taxi_booking");
                    mSlocatn = json.getString("source_location");
                    mDlocatn = json.getString("destination_location");

                    try {
                        // Vehicle keys are optional here: a missing one stops this group silently,
                        // with no stack trace.
                        mVehType = json.getString("vehicle_type");
                        mVehRegNo = json.getString("vehicle_regno");
                        mVehCapacity = json.getString("vehicle_capacity");
                        mVehModl= json.getString("vehicle_model");
                        mVehStatus= json.getString("vehicle_status");
                        mVehUserId = json.getString("veh_user_id");
                    }catch (Exception e) {

                    }

                    try {
                        mOwnrMob = json.getString("owner_mobile");
                        mOwnrDOB = json.getString("owner_dob");
                        mOwnrEmail= json.getString("owner_email");
                        mOwnrGendr= json.getString("owner_gender");
                        mFbId = json.getString("rideOwner_fbid");
                        mPool_UserId = json.getString("pool_user_id");
                        mOwnrCmpny = json.getString("owner_company");
                        // pool_taxi_booking feeds mpoolTaxiBkng for mkeyTaxi, while the group
                        // above stores the same key in mPoolTaxiBooking for poolTaxiBooking. The
                        // two match unless this group stops before reaching it.
                        mpoolTaxiBkng = json.getString("pool_taxi_booking");

                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }



        // mConfirmedMem backs mUserId3(). Clearing it means a pool without the caller's entry
        // reports null instead of the id found by the previous call.
        mConfirmedMem = null;
        mRequested_status = null;
        if (this.mdetails != null) {

            try {
                // Parses the body a second time, separately from json above, so a failure in the
                // first pass does not stop this one.
                JSONObject detailsJson = new JSONObject(this.mdetails);

                JSONArray jsonpoollenth = detailsJson.getJSONArray("pool_users");
                for (int i = 0; i < jsonpoollenth.length(); i++) {
                    mMap = new HashMap<String, String>();
                    JSONObject poolUser = jsonpoollenth.getJSONObject(i);

                    // Each entry overwrites these per-user fields, so after the loop they describe
                    // the last entry. With entries for ids 7 then 9, UserEmail() returns user 9's
                    // email. An entry missing any key throws and ends the loop there, leaving that
                    // entry's fields half written.
                    mUserId3 = poolUser.getString("um_user_id");
                    mUserEmail = poolUser.getString("email");
                    mDeviceId = poolUser.getString("device_id");
                    mUserMobNo = poolUser.getString("mobile_number");
                    mFName = poolUser.getString("first_name");
                    mLName = poolUser.getString("last_name");
                    mFullName = poolUser.getString("full_name");
                    mUserMob = poolUser.getString("user_mobile");
                    mGendr = poolUser.getString("gender");
                    mUserDOB = poolUser.getString("dob");
                    mUserFbId = poolUser.getString("user_fbid");
                    mUserCmpny = poolUser.getString("user_company");
                    mRiderCost = poolUser.getString("rider_cost");

                    // arr is never cleared, so ids from earlier calls and earlier entries stay in
                    // it. The check below compares only the current entry's id.
                    arr.add(mUserId3);

                    // mRequested_status ends up with the status of the owner's own entry.
                    // JoinedStatus has already written this field, and this overwrites it.
                    if (mUserId3.equals(mOwnerId)){
                        mRequested_status = poolUser.getString("requested_status");
                        mConfirmedMem = mOwnerId;
                    }



                }
            } catch (JSONException e) {
                // After a JSONException, mConfirmedMem and mRequested_status stay null unless an
                // entry before the failing one matched the owner id.
                e.printStackTrace();
            }
        }

    }

    public String payTo(){
        return mPayTo;
    }
    public String costUpdated(){
        return mCostUpdated;
    }
    public String transactionStatus(){
        return mTransactionStatus;
    }
    public String paidUserId(){
        return mPaidUserId;
    }
/**
 * Returns the id-to-status map from JoinedStatus, not the String field of the same name. It is
 * null before call runs and at least an empty map afterwards.
 */
public HashMap<String, String> mRequested_status() {
    return map;
}
    /**
     * Returns the caller's own id when call found it in pool_users, otherwise null.
     */
    public String mUserId3() {
        return mConfirmedMem;
    }
    /**
     * Both JoinedStatus and the second loop in call write this field, so it holds the um_user_id
     * of the last entry read.
     */
    public String mUmUserId() {
        return mUserId3;
    }


    public String fullName() {
        return mFullname;
    }
    /**
     * Throws NumberFormatException when the pool id is not an integer.
     */
    public int poolId(){
        return Integer.parseInt(mPoolId);
    }
    /**
     * Parses pool_joined_member. Throws NumberFormatException when that key was never read (null)
     * or is not an integer.
     */
    public int mPoolJoinedMember(){
        return Integer.parseInt(mPoolJoinedMember);
    }
    public String PoolJoinStatus(){
        return mJoinStatus;
    }
    public String PoolRequestedStatus(){
        return mRequestedStatus;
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
     * Stores the caller's list itself, so later changes to it show in groupscope2. A null argument
     * throws NullPointerException at toString, after list has already been set to null.
     */
    public String groupscope1(List<String> driving){
        list = driving;
        return driving.toString();
    }

    public String groupscope2(){

        return list.toString();
    }

    public String poolshared() {
        return mPoolShared;
    }
    public String poolTaxiBooking() {
        return mPoolTaxiBooking;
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
//ride detail -- distance duration

    public String distnc() {
        return mDistanc;
    }

    public String duratn() {
        return mDuratn;
    }


//pool detail -- pool_scope,start loc,dest loc

    public String PoolScope() {
        return mPoolScope;
    }

    public String StrtLocatn() {
        return mSlocatn;
    }

    public String DestLocatn() {
        return mDlocatn;
    }

//vehicle detail -- veh_type,capaccity,model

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


// owner details -- mobileno,dob,email,gendr,fbid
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
     * Returns the same field as PoolUserId.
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


    /**
     * FstNam and LstNam give the names of the last pool_users entry, which is not necessarily the
     * owner or the caller.
     */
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
        return mOwnrGendr;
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

    public String poolUserID() {
        // Holds pool_user_id as read in the owner group; PoolUserId returns the copy read in the
        // pool group.
        return mPool_UserId;
    }

    public String DesId() {
        return mDestId;
    }
    public String DesLat() {
        return mDestLat1;
    }

    public String DesLon() {
        return mDestLon1;
    }

    /**
     * The mU* vehicle fields are never assigned here. myouPay() returns the "you_pay" value, the
     * same as mCost().
     */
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
    public String myouPay() {
        return mCost;
    }
    public String mIdOffer() {
        return mOfferId;
    }
    public String mMainCost() {
        return mMainCost;
    }
    public String mCost() {
        return mCost;
    }
    public String mIdOfr() {
        return mOfrId;
    }


    public String mTaxiOwner() {
        return mTaxiOwner;
    }

    public String mFullCost() {
        return mCostFull;
    }

    public String mDiscuntPrice() {
        return mDiscountPrice;
    }
    public String mNitCost() {
        return mNitPrice;
    }

    public String mTollCost() {
        return mTollPrice;
    }

    public String mTaxiRegNo() {
        return mTaxiRegNo;
    }

    /**
     * Holds the txvt_fixed_price key, read in the same group as the other taxi costs.
     */
    public String getActualCost() {
        return mActualCost;
    }

    public String mDrivrName() {
        return mDrivrName;
    }
    public String mDrivrMobile() {
        return mDrivrMobile;
    }

    public String taximodl() {
        // Holds the txvt_model key, read in the pool group, not the txb_taxi_model value stored in
        // mTaxiModl.
        return mTaxiVehModl;
    }

    /**
     * Holds rider_cost of the last pool_users entry, not necessarily the caller's.
     */
    public String RiderCost() {
        return mRiderCost;
    }

    /**
     * Set both by JoinedStatus and by the owner-match loop in call(), and the loop's value, or null
     * when the owner has no entry, is the one that remains.
     */
    public String reqtype() {
        return mRequested_status;
    }


/**
 * The coupon fields come from their own group, so they update even when the payment group fails.
 */
public String CouponId() {
    return mCouponId;
}
    public String CouponValue() {
        return mCouponValue;
    }
    public String CouponCode() {
        return mCouponCode;
    }


    /**
     * Posts pool_id and the current mOwnerId to mSUrlRideDetail and blocks until the whole body is
     * read, appending a line separator after every line. A one-line reply therefore ends with
     * exactly one separator. Also overwrites mPoolId. If the response or its entity is null, the
     * resulting NullPointerException is caught silently and null is returned.
     */
    public  String getdetails(String poolid) {

                this.mPoolId = poolid;
                mJsonData = null;
                BufferedReader bfrResp = null;
                try {

                    CHttpHandler hnd = new CHttpHandler();

                    List<NameValuePair> pmValues = new ArrayList<>();
                    pmValues.add(new BasicNameValuePair("pool_id", mPoolId));
                    pmValues.add(new BasicNameValuePair("user_id", mOwnerId));

                    HttpResponse httpResposne = hnd.POST(mSUrlRideDetail, pmValues);

                    bfrResp = new BufferedReader(new InputStreamReader(httpResposne.getEntity().getContent()));

                    StringBuffer sbfBuffer = new StringBuffer("");
                    String NewLine = System.getProperty("line.separator");
                    // line is a field, not a local, so after the loop it holds null.
                    while ((line = bfrResp.readLine()) != null) {
                        sbfBuffer.append(line + NewLine);
                    }
                    bfrResp.close();

                    mJsonData = sbfBuffer.toString();


                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException ex) {

                } finally {
                    // On success the reader is already closed, and closing a BufferedReader again
                    // has no effect. Any error from this close is ignored.
                    if (bfrResp != null) {
                        try {
                            bfrResp.close();
                        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {
                        }
                    }
                }

        // Returns null whenever this request failed.
        return mJsonData;
    }

    /**
     * Replaces map with a fresh map before parsing, then adds each pool_users entry's um_user_id
     * with its requested_status and returns that map. Writes mUserId3 and mRequested_status on
     * every pass; call later overwrites both. Throws on a null or malformed body, a missing
     * pool_users array or an entry lacking either key, leaving the entries added so far in map.
     */
    public HashMap<String, String> JoinedStatus(String mdetails, String mPoolId1) throws Exception {

        map = new HashMap<String, String>();
        JSONObject detailsJson = new JSONObject(mdetails);

        JSONArray jsonpoollenth = detailsJson.getJSONArray("pool_users");
        for (int i = 0; i < jsonpoollenth.length(); i++) {
            JSONObject poolUser = jsonpoollenth.getJSONObject(i);

            mUserId3 = poolUser.getString("um_user_id");
            mRequested_status = poolUser.getString("requested_status");
            map.put(mUserId3, mRequested_status);

        }
        return map;
    }
}
