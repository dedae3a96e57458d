package com.IxraRen.ui;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.UserBeans;
import com.IxraRen.Model.UserRedirectionData;
import com.IxraRen.R;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.controller.LoginSQLController;
import com.IxraRen.payments.Cab_PaymentDetails;
import com.IxraRen.payments.Payment_Rating;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import java.lang.reflect.Field;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base activity that, after login data arrives in mUserData, stores the user's profile in
 * preferences, registers the device token and decides which screen to open next. Subclasses must
 * set mUserData before calling SetRedirection.
 */
public abstract class MethodUtility extends AppCompatActivity {
    //Set Redirection Data
    public String DeepLink_Key, mDeviceId, mPoolId, mBookingRequestId, name;
    public String Device_Details, mVersionCode, mVersionName;
    public int mState;
    public UserBeans mUserData;
    public StringBuilder OS_Details;

    public String mOnGoing_PoolId;
    public String mOnGoing_RequestId;
    public String mDriver_complete_pool_id;
    public String mPayment_Rating;
    public String mPool_or_Cab;
    public String mHideAnywhere;

    UserRedirectionData mGroup_Data;
    UserRedirectionData mGroup_Data_Pending;
    ArrayList<UserRedirectionData> RedirectionData;
    ArrayList<UserRedirectionData> RedirectionData_Pending;

    /**
     * Each step has its own try block, so a failure in one (for example an empty user list) skips
     * only that step and the rest still run.
     */
    public void SetRedirection() {
        //Get Device Id
        try {
            mDeviceId = RAPreferenceManager.getString("device_id", MethodUtility.this);
            // Falls back to the token table only when the stored id is an empty string. A null id
            // stays null and is sent as is.
            if (mDeviceId != null && mDeviceId.equals("")) {
                FcmTokenSQLController tokenSQLController = new FcmTokenSQLController(MethodUtility.this);
                mDeviceId = tokenSQLController.getTokenData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Add for device_Details
        try {
            String PhoneDetail = Build.MANUFACTURER + " " + Build.MODEL;
            // Capitalises the first character only, so "samsung SM-G960F" becomes "Samsung
            // SM-G960F". The string always holds at least the joining space, so substring(0, 1)
            // cannot go out of range.
            PhoneDetail = PhoneDetail.substring(0, 1).toUpperCase() + PhoneDetail.substring(1);
            Device_Details = PhoneDetail;

            OS_Details = new StringBuilder();
            // Finds the release code name by matching each Build.VERSION_CODES constant against
            // SDK_INT. If several names share the value, all of them are appended one after
            // another.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    // The fields are static, so the object passed in is ignored. A field that
                    // cannot be read keeps -1, which never equals SDK_INT.
                    fieldValue = field.getInt(new Object());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    OS_Details.append(fieldName).append("(").append(Build.VERSION.RELEASE);
                    OS_Details.append(")");
                }
            }

            Log.d("", "OS: " + OS_Details.toString() + "  " + Device_Details);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Used for get app version name using package manager
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Marks the user as logged in, both in preferences and in the login table, before any
        // redirection happens.
        RAPreferenceManager.putBoolean("false", true, getApplicationContext());
        try {
            new LoginSQLController(getApplicationContext()).insertLoginStatus("true");
        } catch (Exception e) {
        }


        try {
            // Finishes the earlier sign-up, welcome and login screens if they are still alive, so
            // Back cannot return to them. Each one is guarded on its own so one failure does not
            // stop the others.
            try {
                if (SignUp_Form.SignUp_FormActivity != null)
                    SignUp_Form.SignUp_FormActivity.finish();
            } catch (Exception e) {

            }

            try {
                if (WelcomeNew1.WelcomNewActivity != null)
                    WelcomeNew1.WelcomNewActivity.finish();
            } catch (Exception e) {

            }

            try {
                if (Login.loginActivity != null)
                    Login.loginActivity.finish();
            } catch (Exception e) {

            }

            // Only the first user entry is stored. An empty list throws here, and no profile value
            // after that point is written.
            if (mUserData.getData().getUser() != null) {
                RAPreferenceManager.putString("user_id", mUserData.getData().getUser().get(0).getUserId(), getApplicationContext());
                RAPreferenceManager.putString("8847", mUserData.getData().getUser().get(0).getDomain_id(), getApplicationContext());
                RAPreferenceManager.putString("email", mUserData.getData().getUser().get(0).getEmail(), getApplicationContext());
                RAPreferenceManager.putString("mobile", mUserData.getData().getUser().get(0).getMobileNumber(), getApplicationContext());
                RAPreferenceManager.putString("share_mobile", mUserData.getData().getUser().get(0).getShareMobileNumber(), getApplicationContext());
                RAPreferenceManager.putString("9", mUserData.getData().getUser().get(0).getUserActivityStatus(), getApplicationContext());
                RAPreferenceManager.putString("state", mUserData.getData().getUser().get(0).getUserState(), getApplicationContext());
                RAPreferenceManager.putString("10", mUserData.getData().getUser().get(0).getRiderType(), getApplicationContext());
                RAPreferenceManager.putString("device_id", mUserData.getData().getUser().get(0).getDeviceId(), getApplicationContext());
                RAPreferenceManager.putString("f_name", mUserData.getData().getUser().get(0).getFirstName(), getApplicationContext());
                RAPreferenceManager.putString("l_name", mUserData.getData().getUser().get(0).getLastName(), getApplicationContext());
                RAPreferenceManager.putString("gender", mUserData.getData().getUser().get(0).getGender(), getApplicationContext());
                RAPreferenceManager.putString("url", mUserData.getData().getUser().get(0).getProfilepicUrl(), MethodUtility.this);
                RAPreferenceManager.putString("secondary_email", mUserData.getData().getUser().get(0).getSecondaryEmail(), getApplicationContext());
                RAPreferenceManager.putString("secondary_email_status", mUserData.getData().getUser().get(0).getSecondaryEmailStatus(), getApplicationContext());
                RAPreferenceManager.putString("country_code", mUserData.getData().getUser().get(0).getCountryCode(), getApplicationContext());
                RAPreferenceManager.putString("12345", mUserData.getData().getUser().get(0).getWallet_amount_available(), getApplicationContext());
                RAPreferenceManager.putString(Config.KEY_APP_SHARE_MESSAGE, mUserData.getData().getUser().get(0).getApp_share_message(), getApplicationContext());


                RAPreferenceManager.putString("address", mUserData.getData().getUser().get(0).getHomeAddress(), getApplicationContext());
                RAPreferenceManager.putString("address_LAT", mUserData.getData().getUser().get(0).getLatitude(), getApplicationContext());
                RAPreferenceManager.putString("address_LNG", mUserData.getData().getUser().get(0).getLongitude(), getApplicationContext());

                RAPreferenceManager.putString("work_address", mUserData.getData().getUser().get(0).getWpAddress(), getApplicationContext());
                RAPreferenceManager.putString("work_lat", mUserData.getData().getUser().get(0).getWpLatitude(), getApplicationContext());
                RAPreferenceManager.putString("work_lng", mUserData.getData().getUser().get(0).getWpLongitude(), getApplicationContext());


                RAPreferenceManager.putString("airport_address", mUserData.getData().getUser().get(0).getAirportAddress(), getApplicationContext());
                RAPreferenceManager.putString("airport_lat", mUserData.getData().getUser().get(0).getAirportLatitude(), getApplicationContext());
                RAPreferenceManager.putString("airport_lng", mUserData.getData().getUser().get(0).getAirportLongitude(), getApplicationContext());

                RAPreferenceManager.putString("event_address", mUserData.getData().getUser().get(0).getEvt_address(), getApplicationContext());
                RAPreferenceManager.putString("event_lat", mUserData.getData().getUser().get(0).getEvt_latitude(), getApplicationContext());
                RAPreferenceManager.putString("event_lng", mUserData.getData().getUser().get(0).getEvt_longitude(), getApplicationContext());


                RAPreferenceManager.putString(Config.IS_UPDATE_DEVICE_ID, mUserData.getData().getDont_update_device_id(), getApplicationContext());


                RAPreferenceManager.putString("event_title", mUserData.getData().getUser().get(0).getEvt_title(), getApplicationContext());


                RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, mUserData.getData().getUser().get(0).getTrusted_status(), getApplicationContext());

                // Resets the cross-clicked flag to "NO" on every login.
                RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", getApplicationContext());


                RAPreferenceManager.putString("consumer_id", mUserData.getData().getConsumer_key(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token is sent only for a non-empty user id and when the server's flag is null or
        // "0".
        try {//send the device token to the server unless it says not to
            if (mUserData.getData().getUser().get(0).getUserId() != null &&
                    !mUserData.getData().getUser().get(0).getUserId().equals("")) {
                String mIS_UPDATE_DEVICE_ID = mUserData.getData().getDont_update_device_id();
                if (mIS_UPDATE_DEVICE_ID == null ||
                        (mIS_UPDATE_DEVICE_ID != null &&
                                mIS_UPDATE_DEVICE_ID.equals("0"))) {

                    APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
                    // OS_Details is null if the device-details step failed before creating it; the
                    // call then throws and the update is skipped.
                    Call call1 = apiInterface.
                            updateDeviceToken(mUserData.getData().getUser().get(0).getUserId(), mDeviceId,
                                    "1", Device_Details, OS_Details.toString(), mVersionName);


                    // Both callbacks are empty, so the result of the token update never affects
                    // the redirection.
                    call1.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Sorts the redirect entries. Status "1" goes to RedirectionData, and status "0" with
            // scope "3" goes to the pending list. An entry can land in at most one list.
            if (mUserData.getData().getRedirect() != null && mUserData.getData().getRedirect().size() > 0) {
                for (int i = 0; i < mUserData.getData().getRedirect().size(); i++) {
                    mGroup_Data = new UserRedirectionData();
                    mGroup_Data_Pending = new UserRedirectionData();
                    if (mUserData.getData().getRedirect().get(i).getGmshipStatus() != null &&
                            mUserData.getData().getRedirect().get(i).getGmshipStatus().equals("1")) {
                        mGroup_Data.setGroupId(mUserData.getData().getRedirect().get(i).getGroupId());
                        mGroup_Data.setHideAnywhereStatus(mUserData.getData().getRedirect().get(i).getHideAnywhereStatus());
                        mGroup_Data.setGmshipStatus(mUserData.getData().getRedirect().get(i).getGmshipStatus());
                        mGroup_Data.setGroupCategory(mUserData.getData().getRedirect().get(i).getGroupCategory());
                        RedirectionData.add(mGroup_Data);
                        // The count is rewritten after each add, so the last value stored equals
                        // the final list size.
                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, RedirectionData.size(), getApplicationContext());
                    }

                    if (mUserData.getData().getRedirect().get(i).getGmshipStatus() != null &&
                            mUserData.getData().getRedirect().get(i).getGmshipStatus().equals("0") &&
                            mUserData.getData().getRedirect().get(i).getGroupScope() != null &&
                            mUserData.getData().getRedirect().get(i).getGroupScope().equals("3")) {
                        mGroup_Data_Pending.setGroupId(mUserData.getData().getRedirect().get(i).getGroupId());
                        mGroup_Data_Pending.setHideAnywhereStatus(mUserData.getData().getRedirect().get(i).getHideAnywhereStatus());
                        mGroup_Data_Pending.setGmshipStatus(mUserData.getData().getRedirect().get(i).getGmshipStatus());
                        mGroup_Data_Pending.setGroupCategory(mUserData.getData().getRedirect().get(i).getGroupCategory());
                        RedirectionData_Pending.add(mGroup_Data_Pending);
                        RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA, RedirectionData_Pending.size(), getApplicationContext());
                    }
                }

                // hideAnywhere becomes "1" as soon as any entry has scope "4". The break stops
                // later entries from writing "0" over it.
                for (int i = 0; i < mUserData.getData().getRedirect().size(); i++) {
                    if (mUserData.getData().getRedirect().get(i).getGroupScope() != null &&
                            mUserData.getData().getRedirect().get(i).getGroupScope().equals("4")) {
                        RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
                        break;
                    } else {
                        RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                    }
                }
            } else {
                // With no redirect entries, hideAnywhere is reset so a value from an earlier login
                // does not carry over.
                RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        //Get Onging Pool Id
        try {
            if (mUserData.getData().getOngoingPoolId() != null && mUserData.getData().getOngoingPoolId().size() > 0) {
                mOnGoing_PoolId = mUserData.getData().getOngoingPoolId().get(0).getPoolId();
                mOnGoing_RequestId = mUserData.getData().getOngoingPoolId().get(0).getBookingRequestId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Add for driver complete
        try {
            mDriver_complete_pool_id = mUserData.getData().getDriver_complete_pool_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, mUserData.getData().getIs_verified_domain(), getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME, mUserData.getData().getDomain_name(), getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, mUserData.getData().getGroup_scope(), getApplicationContext());
            // The domain-level scope "4" can force hideAnywhere to "1" even when no entry did.
            // This step must stay after the loop above, or the loop would overwrite it.
            if (mUserData.getData().getGroup_scope() != null && mUserData.getData().getGroup_scope().equals("4")) {
                RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            RAPreferenceManager.putBoolean(Config.KEY_OFFER_OCCURANCE, true, getApplicationContext());
            RAPreferenceManager.putString(Config.KEY_SHOW_OFFER, mUserData.getData().getShowOffer(), getApplicationContext());
            if (mUserData.getData().getRaOffer() != null && mUserData.getData().getRaOffer().size() > 0) {

                RAPreferenceManager.putString(Config.KEY_OFFER_LINK, mUserData.getData().getRaOffer().get(0).getLink(), getApplicationContext());
                RAPreferenceManager.putString(Config.KEY_OFFER_FREQUENCY, mUserData.getData().getRaOffer().get(0).getFrequency(), getApplicationContext());
                RAPreferenceManager.putString(Config.KEY_OFFER_IMG_URL, mUserData.getData().getRaOffer().get(0).getImageUrl(), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // mState keeps its earlier value, 0 by default, when the state is null or not a
            // number. Any other value then goes on to the ride and group checks.
            if (mUserData.getData().getUser().get(0).getUserState() != null)
                mState = Integer.parseInt(mUserData.getData().getUser().get(0).getUserState());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // States 1 to 3 go to mobile verification before any ride or group redirection.
            // FLAG_ACTIVITY_CLEAR_TOP removes screens above an existing MobileVerify instance.
            if (mState == 1 || mState == 2 || mState == 3) {
                Intent intent = new Intent(MethodUtility.this, MobileVerify.class);
                intent.putExtra("checknew", "version");
                intent.putExtra("DeepLink_Key", DeepLink_Key);
                intent.putExtra("poolid", mPoolId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("hide_anywhere", mHideAnywhere);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the verification launch fails, the method stops instead of falling through to the
            // other screens.
            return;
        }
        //If ongoing pool present then redirec to ride detail instead of going to Mainactivity
        // Used for deep linking
        try {
            // There is no size check here. An empty list throws, and the ids read earlier stay as
            // they were.
            if (mUserData.getData().getOngoingPoolId() != null) {
                mOnGoing_PoolId = mUserData.getData().getOngoingPoolId().get(0).getPoolId();
                mOnGoing_RequestId = mUserData.getData().getOngoingPoolId().get(0).getBookingRequestId();
                mPayment_Rating = mUserData.getData().getOngoingPoolId().get(0).getPayment_rating();
            }
            // An ongoing pool overrides the deep-link target, with key "3" and the ongoing pool
            // and request ids.
            if (mOnGoing_PoolId != null) {
                mPoolId = mOnGoing_PoolId;
                mBookingRequestId = mOnGoing_RequestId;
                DeepLink_Key = "3";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                mPool_or_Cab = mUserData.getData().getPool_or_cab();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Order of precedence: an ongoing pool first, then a pool the driver has completed,
            // then group-based routing. Each branch finishes this activity and returns.
            if (mOnGoing_PoolId != null && !mOnGoing_PoolId.equals("")) {
                // For pool_or_cab "1", payment_rating "0" opens payment details, "1" opens rating,
                // and any other value, including null, opens the taxi ride details.
                if (mPool_or_Cab != null && mPool_or_Cab.equals("1")) {
                    if (mPayment_Rating != null && mPayment_Rating.equals("0")) {
                        try {
                            String UserId = RAPreferenceManager.getString("user_id", getApplicationContext());
                            // The click is logged with the user id just stored in preferences. A
                            // logging failure does not block the redirect.
                            setUserClick(CHTTPAddress.URL_SET_USER_CLICK, getString(R.string.redirect_methodutility), UserId);
                        } catch (Exception r) {
                        }
                        Intent startDetail = new Intent(MethodUtility.this, Cab_PaymentDetails.class);
                        startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startDetail.putExtra("poolid", mOnGoing_PoolId);
                        startDetail.putExtra("booking_req_id", mOnGoing_RequestId);
                        startDetail.putExtra("from", "notification");
                        startActivity(startDetail);
                    } else if (mPayment_Rating != null && mPayment_Rating.equals("1")) {
                        Intent startDetail = new Intent(MethodUtility.this, Payment_Rating.class);
                        startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startDetail.putExtra("poolid", mOnGoing_PoolId);
                        startDetail.putExtra("booking_req_id", mOnGoing_RequestId);
                        startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                        startActivity(startDetail);
                    } else {
                        Intent startDetail = new Intent(getApplicationContext(), TaxiRideDetails.class);
                        startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startDetail.putExtra("poolid", mOnGoing_PoolId);
                        startDetail.putExtra("booking_req_id", mOnGoing_RequestId);
                        startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                        startActivity(startDetail);
                    }
                } else {
                    // Any pool_or_cab other than "1", including null, is treated as a pool ride.
                    Intent startDetail = new Intent(getApplicationContext(), RideDetail.class);
                    startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startDetail.putExtra("poolid", mOnGoing_PoolId);
                    startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                    startActivity(startDetail);
                }
                finish();
                return;
            } else if (mDriver_complete_pool_id != null &&
                    !mDriver_complete_pool_id.equals("")) {

                Intent startDetail = new Intent(getApplicationContext(), TripDetailActivity.class);
                startDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startDetail.putExtra("pool_id", mDriver_complete_pool_id);
                startDetail.putExtra("DeepLink_Key", "DeepLink_Key");
                startActivity(startDetail);
                finish();
                return;
            } else {
                //Add for single redirection
                String mIsVerified = RAPreferenceManager.getString(Config.KEY_IS_VERIFIED_DOMAIN, getApplicationContext());
                // Read back from preferences, so this holds the last value written by the group
                // steps above.
                mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                if (mIsVerified != null && mIsVerified.equals("1")) {
                    // A verified domain with exactly one active membership opens that group
                    // directly, with dash_post "23". Its id and category are saved first for later
                    // screens.
                    if (RedirectionData.size() == 1) {
                        RAPreferenceManager.putString(Config.KEY_GROUP_ID, RedirectionData.get(0).getGroupId(), getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_GROUP_NAME, RedirectionData.get(0).getGroupCategory(), getApplicationContext());
                        Intent intentDash = new Intent(getApplicationContext(), MainActivity.class);
                        intentDash.putExtra("dash_post", "23");
                        intentDash.putExtra("groupid", RedirectionData.get(0).getGroupId());
                        intentDash.putExtra("group_category", RedirectionData.get(0).getGroupCategory());
                        startActivity(intentDash);
                        finish();
                        return;
                    } else {
                        // Verified with zero or several memberships: dash_post is "23" when
                        // hideAnywhere is "1", otherwise "1".
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("checknew", mVersionCode);
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);

                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                            intent.putExtra("dash_post", "23");
                        } else {
                            intent.putExtra("dash_post", "1");
                        }

                        startActivity(intent);
                        finish();
                        return;
                    }
                } else {
                    // An unverified domain with one membership is routed the same way as a
                    // verified one.
                    if (RedirectionData.size() == 1) {
                        RAPreferenceManager.putString(Config.KEY_GROUP_ID, RedirectionData.get(0).getGroupId(), getApplicationContext());
                        RAPreferenceManager.putString(Config.KEY_GROUP_NAME, RedirectionData.get(0).getGroupCategory(), getApplicationContext());
                        Intent intentDash = new Intent(getApplicationContext(), MainActivity.class);
                        intentDash.putExtra("dash_post", "23");
                        intentDash.putExtra("groupid", RedirectionData.get(0).getGroupId());
                        intentDash.putExtra("group_category", RedirectionData.get(0).getGroupCategory());
                        startActivity(intentDash);
                        finish();
                        return;
                    } else if (RedirectionData.size() > 1 || RedirectionData_Pending.size() > 0) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("checknew", mVersionCode);
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);

                        if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                            intent.putExtra("dash_post", "23");
                        } else {
                            intent.putExtra("dash_post", "1");
                        }

                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        // With no memberships and nothing pending, no dash_post is sent and
                        // MainActivity uses its own default.
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("checknew", mVersionCode);
                        intent.putExtra("DeepLink_Key", DeepLink_Key);
                        intent.putExtra("poolid", mPoolId);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
