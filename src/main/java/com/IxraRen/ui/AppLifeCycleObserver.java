/*
 * Refreshes the signed-in user's cached state from the server each time the observed lifecycle
 * reaches ON_START. The foreground callback calls UserRelaunchDetails, which reads the stored user
 * id and sends one asynchronous relaunch-details request. The Retrofit callback then copies
 * profile, group, key, ongoing-ride, domain and offer values into RAPreferenceManager. Each
 * section of the response has its own try block, so an error in one section leaves the later
 * sections to run. After the ongoing-ride keys are rewritten, a BOOKING_STATUS_DATA_UPDATED
 * broadcast tells listeners to reread them, while a failed request only clears those keys.
 */
package com.IxraRen.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.HomeTaxiId;
import com.IxraRen.retroModel.OfferDetail;
import com.IxraRen.retroModel.OngoingPoolId;
import com.IxraRen.retroModel.Redirect;
import com.IxraRen.retroModel.Userdata;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppLifeCycleObserver implements LifecycleObserver {

    /**
     * Used for every preference read and write and for sending the broadcast, and kept for the
     * observer's whole lifetime.
     */
    private final Context context;

    String mPool_or_Cab;
    String mOnGoing_PoolId;
    String mOngoing_RequestId;
    Redirect mGroup_Data_Pending = null;
    Redirect mGroup_Data = null;
    /**
     * Groups whose membership status is "1", rebuilt from empty on each response.
     */
    ArrayList<Redirect> RedirectionData = new ArrayList<>();
    String mPayment_Rating;
    Boolean mLoggedIn;
    /**
     * Groups with status "0" and scope "3", rebuilt from empty on each response.
     */
    ArrayList<Redirect> RedirectionData_Pending = new ArrayList<>();
    String mDriver_complete_pool_id;
    public AppLifeCycleObserver(Context context) {
        this.context = context;
    }

    /**
     * Runs on each ON_START of the lifecycle this observer is added to, so the relaunch request is
     * repeated every time that lifecycle starts, not only once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // App in foreground
        Log.d("AppLifecycle","app in forgroung");
        UserRelaunchDetails();
    }

    /**
     * Only logs; no preference is saved or cleared when the lifecycle stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // App in background
        Log.d("appLifecycle","app in background");
    }


    /**
     * Sends the request and returns at once; all writes happen later in onResponse or onFailure.
     * Nothing coordinates overlapping calls, so two quick ON_START events send two requests, and
     * each callback rewrites the same keys, the later arrival winning.
     */
    public void UserRelaunchDetails() {
        Log.d("userRelaunchDetail2","called");
        APIInterface apiService =
                APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);

        // The stored user id is sent as is, whatever value the preference lookup returns.
        String user_id = RAPreferenceManager.getString("user_id", context);

        Call<DataArryRelaunchDetails> call = apiService.getRelaunchDetail(user_id, "1");

        call.enqueue(new Callback<DataArryRelaunchDetails>() {
            @Override
            public void onResponse(Call<DataArryRelaunchDetails> call, Response<DataArryRelaunchDetails> response) {

                Log.d("UserRelaunchDetails", "onResponse: UserRelaunchDetails");

                // The outer try covers the whole handler. A null body, as Retrofit gives for a
                // non-success status, makes userData.data throw on the next lines. The catch then
                // skips every write below, including the ongoing-ride reset and the broadcast.
                try {

                    DataArryRelaunchDetails userData = response.body();

                    List<Userdata> userList = userData.data.user;

                    // Written before the user list is examined, so it is stored even when the list
                    // is null or empty.
                    RAPreferenceManager.putString("consumer_id", userData.data.consumer_key, context);


                    // Every user entry writes to the same keys, so with several entries the last
                    // one's values remain. A null or empty list leaves all these keys unchanged.
                    if (userList != null && userList.size() > 0) {

                        for (int i = 0; i < userList.size(); i++) {

                            // The three groups of writes have separate try blocks, so an exception
                            // in one group stops only the rest of that group.
                            try {
                                Log.d("userProfile", "" + userList.get(i).getHomeAddress());
                                RAPreferenceManager.putString("profile_id", userList.get(i).getProfilepicUrl(), context);
                                RAPreferenceManager.putString("address", userList.get(i).getHomeAddress(), context);
                                RAPreferenceManager.putString("address_LAT", userList.get(i).getLatitude(), context);
                                RAPreferenceManager.putString("address_LNG", userList.get(i).getLongitude(), context);
                                RAPreferenceManager.putString("9", userList.get(i).getUserActivityStatus(), context);
                                RAPreferenceManager.putString("device_id", userList.get(i).getDevice_id(), context);
                                RAPreferenceManager.putString("10", userList.get(i).getRiderType(), context);
                                RAPreferenceManager.putString("secondary_email", userList.get(i).getSecondaryEmail(), context);
                                RAPreferenceManager.putString("secondary_email_status", userList.get(i).getSecondaryEmailStatus(), context);
                                RAPreferenceManager.putString("state", userList.get(i).getUserState(), context);
                                RAPreferenceManager.putString("email", userList.get(i).getEmail(), context);
                                RAPreferenceManager.putString("mobile", userList.get(i).getMobileNumber(), context);
                                RAPreferenceManager.putString("country_code", userList.get(i).getCountryCode(), context);
                                RAPreferenceManager.putString("12345", userList.get(i).getWallet_amount_available(), context);
                                RAPreferenceManager.putString("8847", userList.get(i).getDomainId(), context);
                                Log.d("DOMAIN_ID", "solash : " + userList.get(i).getDomainId());
                                RAPreferenceManager.putString("f_name", userList.get(i).getFirstName(), context);
                                RAPreferenceManager.putString("l_name", userList.get(i).getLastName(), context);
                                RAPreferenceManager.putString(Config.KEY_APP_SHARE_MESSAGE, userList.get(i).getApp_share_message(), context);
                                RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, userList.get(i).getTrusted_status(), context);
                                // Reset to "NO" on every relaunch that reaches this line, whatever
                                // the server sent.
                                RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Log.d("cabpop", "get time after splace: " + userData.data.cab_booking_after_hrs);
                                // Written only when present, so a null work address keeps the
                                // previously stored one rather than clearing it.
                                if (userList.get(i).getWp_address() != null) {
                                    RAPreferenceManager.putString("work_address", userList.get(i).getWp_address(), context);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                RAPreferenceManager.putString("event_title", userList.get(i).getEvt_title(), context);
                                RAPreferenceManager.putString("event_address", userList.get(i).getEvt_address(), context);
                                RAPreferenceManager.putString("event_lat", userList.get(i).getEvt_latitude(), context);
                                RAPreferenceManager.putString("event_lng", userList.get(i).getEvt_longitude(), context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    try {
                        List<Redirect> groupArrayList = userData.data.redirect;
                        RedirectionData.clear();
                        RedirectionData_Pending.clear();
                        if (groupArrayList!=null && groupArrayList.size()>0) {
                            for (int i = 0; i < groupArrayList.size(); i++) {

                                // New objects are needed on each iteration because the lists hold
                                // references; reusing one instance would make every list slot show
                                // the last entry's values.
                                mGroup_Data = new Redirect();
                                mGroup_Data_Pending = new Redirect();

                                // If no entry has status "1", this count key is never written and
                                // keeps its value from an earlier response.
                                if (groupArrayList.get(i).getGmship_status() != null && groupArrayList.get(i).getGmship_status().equals("1")) {
                                    mGroup_Data.setGroupId(groupArrayList.get(i).getGroupId());
                                    mGroup_Data.setGmship_status(groupArrayList.get(i).getGmship_status());
                                    mGroup_Data.setGroupCategory(groupArrayList.get(i).getGroupCategory());
                                    // The list is cleared before each response is parsed, so the
                                    // stored count reflects only the current response.
                                    RedirectionData.add(mGroup_Data);

                                    RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA,RedirectionData.size(),context);

                                }
                                // Because the status must differ, an entry never lands in both
                                // lists. Example: entries with status/scope ("1","2"), ("0","3"),
                                // ("0","1") give one active and one pending group, and the pending
                                // count is stored as 1.
                                if (groupArrayList.get(i).getGmship_status() != null && groupArrayList.get(i).getGmship_status().equals("0") && groupArrayList.get(i).getGroupScope() != null && groupArrayList.get(i).getGroupScope().equals("3")) {
                                    mGroup_Data_Pending.setGroupId(groupArrayList.get(i).getGroupId());
                                    mGroup_Data_Pending.setGmship_status(groupArrayList.get(i).getGmship_status());
                                    mGroup_Data_Pending.setGroupCategory(groupArrayList.get(i).getGroupCategory());
                                    RedirectionData_Pending.add(mGroup_Data_Pending);

                                    RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA,RedirectionData_Pending.size(),context);


                                }
                            }

                            // The loop ends with "1" if any entry has scope "4", else with "0". It
                            // writes "0" for each earlier entry and stops at the first scope "4".
                            // Example: scopes "3","4","2" write "0", then "1", then break.
                            for(int i=0;i<groupArrayList.size();i++) {
                                if(groupArrayList.get(i).getGroupScope()!=null && groupArrayList.get(i).getGroupScope().equals("4")) {
                                    RAPreferenceManager.putString("hideAnywhere","1",context);
                                    break;
                                } else {
                                    RAPreferenceManager.putString("hideAnywhere","0",context);
                                }
                            }
                        } else {
                            // A null or empty redirect list also means "0"; the group_scope check
                            // further down can still raise it to "1".
                            RAPreferenceManager.putString("hideAnywhere","0",context);
                        }

                        // This shares the redirect try block, so an exception while parsing groups
                        // also skips storing the access and secret keys.
                        DataArryRelaunchDetails.Data.AccessKeys accessKeys = userData.data.getAccessKeys();
                        if (accessKeys != null) {
                            String access = accessKeys.getAccess();

                            // The empty prefix keeps the log message non-null, so both keys are stored.
                            Log.d("Access Key","" + access);

                            RAPreferenceManager.putString(Config.KEY_ACCESS_KEY, accessKeys.getAccess(), context);
                            RAPreferenceManager.putString(Config.KEY_SECRET_KEY, accessKeys.getSecret(), context);
                            Log.d("acc_key", "" + RAPreferenceManager.getString(Config.KEY_ACCESS_KEY, context));
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Only the first ongoing entry is read, and its three values go to fields
                        // rather than to preferences.
                        List<OngoingPoolId> OngoingPoolId = userData.data.ongoingPoolId;

                        if (OngoingPoolId != null && OngoingPoolId.size() > 0) {
                            mOnGoing_PoolId = userData.data.ongoingPoolId.get(0).getPoolId();
                            mOngoing_RequestId = userData.data.ongoingPoolId.get(0).getRequestId();
                            mPayment_Rating = userData.data.ongoingPoolId.get(0).getPayment_rating();

                        }
                        Log.d("onGoingRides","1");
                        HomeTaxiId homeTaxiId = userData.data.home_taxi_id;
                        Log.d("homeRide","SplashScreen:"+homeTaxiId);

                        // All five ongoing-ride keys are rewritten in every branch. They get real
                        // values when home_taxi_id has a non-null, non-empty pool id, and empty
                        // strings otherwise, so a ride the server no longer reports is cleared
                        // locally.
                        if (homeTaxiId != null) {
                            Log.d("onGoingRides","1");
                            // The empty prefix keeps the log message non-null, so a null pool id
                            // still reaches the key clearing and the broadcast.
                            Log.d("onGoingRides","" + homeTaxiId.getPoolId());
                            String onGoingPoolId = homeTaxiId.getPoolId();
                            String onGoingRequestId = homeTaxiId.getRequestId();
                            Log.d("homeREquestId","applifecycle:"+onGoingRequestId);
                            String onGoingBookingType = homeTaxiId.getBooking_type();
                            String onGoingBookingTime = homeTaxiId.getBooking_datetime();
                            String onGoingBookingStatus = homeTaxiId.getTx_bk_status();
                            Log.d("BookingStatus","applifecycle:"+onGoingBookingStatus);
                            if(onGoingPoolId != null && !onGoingPoolId.isEmpty())
                            {
                                Log.d("onGoingRides","11");
                                RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID,onGoingPoolId,context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID,onGoingRequestId,context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_TIME,onGoingBookingTime,context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS,onGoingBookingStatus,context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE,onGoingBookingType,context);
                            } else {
                                Log.d("onGoingRides","12");
                                RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID,"",context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID,"",context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_TIME,"",context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS,"",context);
                                RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE,"",context);
                            }
                        } else {
                            Log.d("onGoingRides","2");
                            RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID,"",context);
                            RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID,"",context);
                            RAPreferenceManager.putString(Config.KEY_ONGOING_TIME,"",context);
                            RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS,"",context);
                            RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE,"",context);
                        }

                        // Sent after the keys are written so receivers read the new values. It is
                        // skipped if anything earlier in this try block throws.
                        Intent homeIntent = new Intent("BOOKING_STATUS_DATA_UPDATED");
                        context.sendBroadcast(homeIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // These two values are kept only in fields; nothing here puts them in
                        // preferences.
                        mPool_or_Cab = userData.getData().pool_or_cab;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mDriver_complete_pool_id = userData.data.driver_complete_pool_id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try{
                        RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN,userData.data.is_verified_domain,context);
                        RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME,userData.data.domain_name,context);
                        RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE,userData.data.group_scope,context);

                        // This runs after the redirect loop, so a domain scope of "4" forces
                        // hideAnywhere to "1" even when no group had scope "4". Any other value
                        // leaves the loop's result in place, so it can raise the flag but never
                        // lower it.
                        if(userData.data.group_scope!=null && userData.data.group_scope.equals("4")) {
                            RAPreferenceManager.putString("hideAnywhere","1",context);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    try{
                        // The occurrence flag is set to true on every parse that reaches this
                        // block.
                        RAPreferenceManager.putBoolean(Config.KEY_OFFER_OCCURANCE,true,context);
                        RAPreferenceManager.putString(Config.KEY_SHOW_OFFER,userData.data.showOffer,context);

                        List<OfferDetail> offerDetails = userData.data.raOffer;

                        // Only the first offer is used; with no offers, the three offer keys keep
                        // their previous values.
                        if (offerDetails!= null && offerDetails.size() > 0) {
                            RAPreferenceManager.putString(Config.KEY_OFFER_LINK, offerDetails.get(0).OfferLink, context);
                            RAPreferenceManager.putString(Config.KEY_OFFER_FREQUENCY,offerDetails.get(0).OfferFrequency,context);
                            RAPreferenceManager.putString(Config.KEY_OFFER_IMG_URL,offerDetails.get(0).OfferImageUrl,context);
                        }

                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataArryRelaunchDetails> call, Throwable t) {

                Log.d("UserRelaunchDetails", "onFailure: UserRelaunchDetails");

                // Clears the ongoing-ride keys so no earlier ride stays stored. Unlike the success
                // path, no broadcast is sent.
                try {
                    RAPreferenceManager.putString(Config.KEY_ONGOING_POOL_ID, "", context);
                    RAPreferenceManager.putString(Config.KEY_ONGOING_REQUEST_ID, "", context);
                    RAPreferenceManager.putString(Config.KEY_ONGOING_TIME, "", context);
                    RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_STATUS, "", context);
                    RAPreferenceManager.putString(Config.KEY_ONGOING_BOOKING_TYPE, "", context);
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
            }
        });


    }



}
