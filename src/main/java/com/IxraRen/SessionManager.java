package com.IxraRen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class SessionManager extends Fragment {

    // Shared Preferences
    SharedPreferences mPrefs;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String mPrefs_NAME = "IxraRenLogin";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    private static final String IS_PRESENT="isPIDPresent";

    // User id (make variable public to access from outside)
    public static final String KEY_USERID = "userid";
    private String mUsr;
    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL = "email";
    public static final String KEY_EMAILID ="emailid";
    public static final String KEY_SECEMAILID="secemailid";
    public static final String KEY_SECEMAILSTATUS="secemailstatus";
    // FB ID
    public static final String KEY_FBID = "fbid";

    //Pool Id
    public static final String KEY_POOLID = "poolid4";


    public static final String KEY_AGECHECK = "age";

    public static final String KEY_SHARESTATUS ="sharestatus";

    //Comment
    private String mComment;
    public static final String KEY_COMMENT = "comment";

    // User Password
    public static final String KEY_PASSWORD = "password";

    public static final String KEY_COUNTRYCODE = "couuntry";

    public static final String KEY_CURLOC = "curloc";
    public static final String KEY_LOCENTEREDTIME = "";

    //pool details
    public static final String KEY_SOURCE = "source";
    public static final String KEY_DEST = "dest";
    public static final String KEY_DEVICEID = "deviceid";

    private String mKey;

    //Key Need
    private String mKeyNeedRide;
    public static final String KEY_KEYNEED = "keyneed";

    //Key Offering
    private String mKeyOfferPool;
    public static final String KEY_KEYOFFER = "keyoffer";

    public static final String KEY_DATE ="date";
    public static final String KEY_TIME = "time";

    // Pool Type
    public static final String KEY_POOLTYPE = "pooltype";
    private int mState;

    //Cost
    private String mCost;
    public static final String KEY_COST = "cost";

    public static final String KEY_USERSTATE = "userstate";
    public static final String KEY_FNAME = "fname";
    public static final String KEY_LNAME = "lname";
    public static final String KEY_FULLNAME = "fullname";
    public static final String KEY_FBURL = "fburl";
    public static final String KEY_DOB = "dob";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_SHAREMOBSTATUS = "sharemobstatus";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_MARITALSTATUS = "maritalstatus";
    private static final String KEY_LINKEDINURL = "linkedinurl";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_CITY = "city";
    public static final String KEY_PIN = "pin";
    private static final String KEY_SMOKER = "smoker";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_DESIGNATION = "designation";
    public static final String KEY_VEHCOUNT = "vehcount";

    //Cost type
    private String mCostType;
    public static final String KEY_COSTTYPE = "cost_type";

    public static final String KEY_SEARCHDATA = "searchdata";

    // Constructor
    public SessionManager(){
    }

    public SessionManager(Context context){
        this._context = context;
        mPrefs = _context.getSharedPreferences(mPrefs_NAME, PRIVATE_MODE);
        editor = mPrefs.edit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = requireContext().getSharedPreferences(mPrefs_NAME, PRIVATE_MODE);
        editor = mPrefs.edit();
        mUsr = mPrefs.getString(KEY_EMAIL, null);
    }

    /**
     * Create login session
     * */
    public void createLoginSession(String email, String password, String pid, String deviceid){
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        //storing pool is in pref
        editor.putString(KEY_POOLID, pid);
        // storing password in pref
        editor.putString(KEY_PASSWORD, password);

        //storing device id in pref
        editor.putString(KEY_DEVICEID, deviceid);

        // commit changes
        editor.commit();
    }

    /**
     * Create Social Login session
     * */
    public void storeLoginDetail(String email, String fbId){
        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        // Storing FB Id in pref
        editor.putString(KEY_FBID, fbId);

        // commit changes
        editor.commit();
    }

    /**
     * Create Search data session
     * */
    public void storeSearchData(String searchData){
        // Storing search data in pref
        editor.putString(KEY_SEARCHDATA, searchData);

        // commit changes
        editor.commit();
    }

    public void checkAgeEligibility(String value)
    {
        editor.putString(KEY_AGECHECK, value);
        editor.commit();
    }

    public void storeUserDetail(String userId, String fbId, String email, String pid, String usrState,
                                String fname, String lname, String fullName, String fbUrl,
                                String emailId, String secondaryEmailId, String secondaryEmailStatus,
                                String dob, String mobile, String shareMobStatus, String gender,
                                String maritalStatus, String address, String city,
                                String pin, String smokerState, String linkedInUrl,
                                String company, String designation, String vehCount){
        // Storing User Id in pref
        editor.putString(KEY_USERID, userId);

        // Storing FB Id in pref
        editor.putString(KEY_FBID, fbId);

        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        //storing pool is in pref
        editor.putString(KEY_POOLID, pid);

        //storing user State
        editor.putString(KEY_USERSTATE, usrState);

        //storing fname lname and fullname in pref
        editor.putString(KEY_FNAME, fname);
        editor.putString(KEY_LNAME, lname);
        editor.putString(KEY_FULLNAME, fullName);

        //storing Fb Url in pref
        editor.putString(KEY_FBURL, fbUrl);

        //storing email Id
        editor.putString(KEY_EMAILID, emailId);
        editor.putString(KEY_SECEMAILID, secondaryEmailId);
        editor.putString(KEY_SECEMAILSTATUS, secondaryEmailStatus);

        //storing DOB mobile no and share mobile status
        editor.putString(KEY_DOB, dob);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_SHAREMOBSTATUS, shareMobStatus);

        //storing gender and marital status
        editor.putString(KEY_GENDER, gender);
        editor.putString(KEY_MARITALSTATUS, maritalStatus);

        //storing address city and pin
        editor.putString(KEY_ADDRESS,address);
        editor.putString(KEY_CITY, city);
        editor.putString(KEY_PIN, pin);

        //storing smoker status
        editor.putString(KEY_SMOKER, smokerState);
        editor.putString(KEY_LINKEDINURL, linkedInUrl);
        editor.putString(KEY_COMPANY, company);
        editor.putString(KEY_DESIGNATION, designation);
        editor.putString(KEY_VEHCOUNT, vehCount);

        // commit changes
        editor.commit();
    }

    /**
     * Create Country session
     * */
    public void storeCountry(String countryCode){
        // Storing Country Code in pref
        editor.putString(KEY_COUNTRYCODE, countryCode);

        // commit changes
        editor.commit();
    }

    public void clearUserDetail(){
        // Removing User Id from pref
        editor.remove(KEY_USERID);

        // Removing FB Id from pref
        editor.remove(KEY_FBID);

        // Removing email from pref
        editor.remove(KEY_EMAIL);

        //removing pool id from pref
        editor.remove(KEY_POOLID);

        //removing user State
        editor.remove(KEY_USERSTATE);

        //removing fname lname and fullname from pref
        editor.remove(KEY_FNAME);
        editor.remove(KEY_LNAME);
        editor.remove(KEY_FULLNAME);

        //removing Fb Url from pref
        editor.remove(KEY_FBURL);

        //removing email Id
        editor.remove(KEY_EMAILID);
        editor.remove(KEY_SECEMAILID);
        editor.remove(KEY_SECEMAILSTATUS);

        //removing DOB mobile no and share mobile status
        editor.remove(KEY_DOB);
        editor.remove(KEY_MOBILE);
        editor.remove(KEY_SHAREMOBSTATUS);

        //removing gender and marital status
        editor.remove(KEY_GENDER);
        editor.remove(KEY_MARITALSTATUS);

        //removing address city and pin
        editor.remove(KEY_ADDRESS);
        editor.remove(KEY_CITY);
        editor.remove(KEY_PIN);

        //removing smoker status
        editor.remove(KEY_SMOKER);
        editor.remove(KEY_LINKEDINURL);
        editor.remove(KEY_COMPANY);
        editor.remove(KEY_DESIGNATION);

        // commit changes
        editor.commit();
    }

    //Update the Pid in Session Manager
    public void createPoolid(String pid){
        // Storing Pool Id in pref
        editor.putString(KEY_POOLID, pid);

        // commit changes
        editor.commit();
    }

    public void shareStatus(String value){
        // Storing share status in pref
        editor.putString(KEY_SHARESTATUS, value);

        // commit changes
        editor.commit();
    }

    public void getData(String source, String dest, String date, String time, String poolType,
                        String keyNeed, String keyOffer, String cost, String COSTTYPE, String comment){


        editor.putString(KEY_SOURCE, source);
        editor.putString(KEY_DEST, dest);
        editor.putString(KEY_DATE, date);
        editor.putString(KEY_TIME, time);
        editor.putString(KEY_POOLTYPE, poolType);
        editor.putString(KEY_KEYNEED, keyNeed);
        editor.putString(KEY_KEYOFFER, keyOffer);
        editor.putString(KEY_COST, cost);

        editor.putString(KEY_COSTTYPE, COSTTYPE);

        editor.putString(KEY_COMMENT, comment);

        // commit changes
        editor.commit();
    }

    public void getGender(String gender) {
        // Storing Gender in pref
        editor.putString(KEY_GENDER, gender);
        // commit changes
        editor.commit();
    }

    /**
     * Check login method returns the user login status
     * */
    public boolean checkLogin(){
        // Check login status
        if(!this.isLoggedIn()){
            return false;
        }
        if(this.isLoggedIn())
        {
            return true;
        }
        return false;
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // user email
        user.put(KEY_EMAIL, mPrefs.getString(KEY_EMAIL, null));

        // user password
        user.put(KEY_PASSWORD, mPrefs.getString(KEY_PASSWORD, null));

        //User Id details
        user.put(KEY_USERID, mPrefs.getString(KEY_USERID, null));
        user.put(KEY_FBID, mPrefs.getString(KEY_FBID, null));
        user.put(KEY_POOLID, mPrefs.getString(KEY_POOLID, null));
        //user States
        user.put(KEY_USERSTATE, mPrefs.getString(KEY_USERSTATE, null));

        //fname lname and fullname
        user.put(KEY_FNAME, mPrefs.getString(KEY_FNAME, null));
        user.put(KEY_LNAME, mPrefs.getString(KEY_LNAME, null));
        user.put(KEY_FULLNAME, mPrefs.getString(KEY_FULLNAME, null));

        //Fb Url
        user.put(KEY_FBURL, mPrefs.getString(KEY_FBURL, null));

        //email Id
        user.put(KEY_EMAILID, mPrefs.getString(KEY_EMAILID, null));
        user.put(KEY_SECEMAILID, mPrefs.getString(KEY_SECEMAILID, null));
        user.put(KEY_SECEMAILSTATUS, mPrefs.getString(KEY_SECEMAILSTATUS, null));

        //DOB mobile no and share mobile status
        user.put(KEY_DOB, mPrefs.getString(KEY_DOB, null));
        user.put(KEY_MOBILE, mPrefs.getString(KEY_MOBILE, null));
        user.put(KEY_SHAREMOBSTATUS, mPrefs.getString(KEY_SHAREMOBSTATUS, null));

        //gender and marital status
        user.put(KEY_GENDER, mPrefs.getString(KEY_GENDER, null));
        user.put(KEY_MARITALSTATUS, mPrefs.getString(KEY_MARITALSTATUS, null));

        //address city and pin
        user.put(KEY_ADDRESS,mPrefs.getString(KEY_ADDRESS, null));
        user.put(KEY_CITY, mPrefs.getString(KEY_CITY, null));
        user.put(KEY_PIN, mPrefs.getString(KEY_PIN, null));

        //smoker status
        user.put(KEY_SMOKER, mPrefs.getString(KEY_SMOKER, null));
        user.put(KEY_LINKEDINURL, mPrefs.getString(KEY_LINKEDINURL, null));
        user.put(KEY_COMPANY, mPrefs.getString(KEY_COMPANY, null));
        user.put(KEY_DESIGNATION, mPrefs.getString(KEY_DESIGNATION, null));
        user.put(KEY_VEHCOUNT, mPrefs.getString(KEY_VEHCOUNT, null));

        // return user
        return user;
    }

    /**
     * Get stored pool id details
     * */
    public HashMap<String, String> getPIDDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("KEY_POOLID", mPrefs.getString(KEY_POOLID, null));

        return user;
    }

    public HashMap<String, String> getAgeEligibility(){
        HashMap<String, String> user = new HashMap<String, String>();
        user.put("KEY_AGECHECK", mPrefs.getString(KEY_AGECHECK, null));

        return user;
    }

    public HashMap<String, String> getShareStatus(){
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_SHARESTATUS, mPrefs.getString(KEY_SHARESTATUS, null));

        return user;
    }

    /**
     * Get stored Social Login session data
     * */
    public HashMap<String, String> getLoginDetail(){
        HashMap<String, String> user = new HashMap<String, String>();
        // user ID
        user.put(KEY_FBID, mPrefs.getString(KEY_FBID, null));
        // user email
        user.put(KEY_EMAIL, mPrefs.getString(KEY_EMAIL, null));

        // return user
        return user;
    }

    /**
     * Get stored search data session data
     * */
    public HashMap<String, String> getSearchData(){
        HashMap<String, String> user = new HashMap<String, String>();
        // searchdata
        user.put(KEY_SEARCHDATA, mPrefs.getString(KEY_SEARCHDATA, null));


        // return user
        return user;
    }

    /**
     * Get stored Country Name session data
     * */
    public HashMap<String, String> getCountryCode(){
        HashMap<String, String> user = new HashMap<String, String>();
        // country code
        user.put(KEY_COUNTRYCODE, mPrefs.getString(KEY_COUNTRYCODE, null));

        // return user
        return user;
    }

    /**
     * Clear session details
     * */
    public void logout(){

        // Clearing the login details
        editor.remove(KEY_EMAIL);
        editor.remove(KEY_PASSWORD);

        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    // Clear the data
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    // Check for login
    public boolean isLoggedIn(){
        return mPrefs.getBoolean(IS_LOGIN, false);
    }

    // Check whether a pool id is present
    public boolean isPIDPresent(){
        return mPrefs.getBoolean(IS_PRESENT, false);
    }

    //Logout the PoolId
    public void logoutPoolId(){
        editor.remove(KEY_POOLID);
        editor.commit();
    }

    //Remove Location Data
    public void RemoveTimeData(){

        editor.remove(KEY_CURLOC);
        editor.remove(KEY_LOCENTEREDTIME);
        editor.commit();
    }

    //Clear the pool search data
    public void logoutGetData(){
        editor.remove(KEY_SOURCE);
        editor.remove(KEY_DEST);
        editor.remove(KEY_DATE);
        editor.remove(KEY_TIME);
        editor.commit();
    }

    //Store Location Data
    public void storeLocationData(String curLoc, String locEnteredTime)
    {
        editor.putString(KEY_CURLOC, curLoc);
        editor.putString(KEY_LOCENTEREDTIME, locEnteredTime);
        editor.commit();
    }

    /**
     * Get stored Location Data session data
     * */
    public HashMap<String, String> getLocData(){
        HashMap<String, String> user = new HashMap<String, String>();
        // current location and entered time
        user.put(KEY_CURLOC, mPrefs.getString(KEY_CURLOC, null));
        user.put(KEY_LOCENTEREDTIME, mPrefs.getString(KEY_LOCENTEREDTIME, null));


        // return user
        return user;
    }
}
