/*
 * Declares the Retrofit endpoints the app calls for accounts, device tokens, rides, licence data,
 * static pages, driver location, payment tokens, notifications, profile and airports. Retrofit
 * builds the implementation from these annotations. Each method returns an unexecuted Call that
 * the caller runs with execute() or enqueue(). A Call runs only once, so a retry needs clone() or
 * a new call. Every path starts with "/", so Retrofit resolves it against the host of the base URL
 * and drops any path segment that base URL carries.
 */
package com.IxraRen.retrofit;

import com.IxraRen.Model.AllAirportBean;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retroModel.DriverCurrLocationBean;
import com.IxraRen.retroModel.GetMyRides;
import com.IxraRen.retroModel.TermsOfUseBeans;
import com.IxraRen.retroModel.TransactionTokenModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {
    @FormUrlEncoded
    @POST("/services/user/ralogin")
    Call<DataArryRelaunchDetails> getLoginDetails(@Field("email") String email,
                                                  @Field("password") String password,
                                                  @Field("device_id") String device_id,
                                                  @Field("device_type") String device_type);

    @FormUrlEncoded
    @POST("/services/user/createaccount")
    Call<DataArryRelaunchDetails> getSignUpDetails(@Field("user_first_name") String user_first_name,
                                                   @Field("user_last_name") String user_last_name,
                                                   @Field("user_email") String user_email,
                                                   @Field("user_password") String user_password,
                                                   @Field("user_gender") String user_gender,
                                                   @Field("user_mobile") String user_mobile,
                                                   @Field("device_id") String device_id,
                                                   @Field("device_type") String device_type,
                                                   @Field("user_homeloc") String user_homeloc,
                                                   @Field("user_homeloc_lat") String user_homeloc_lat,
                                                   @Field("user_homeloc_long") String user_homeloc_long,
                                                   @Field("ref_code") String ref_code,
                                                   @Field("fb_id") String fb_id,
                                                   @Field("fb_link") String fb_link,
                                                   @Field("device_model") String device_model,
                                                   @Field("device_os_version") String device_os_version,
                                                   @Field("app_version") String app_version);

    @FormUrlEncoded
    @POST("/services/user/getrelaunchdetails")
    Call<DataArryRelaunchDetails> getRelaunchDetail(@Field("user_id") String user_id,
                                                    @Field("device_type") String device_type);

    @FormUrlEncoded
    @POST("/services/user/updatedevicetoken")
    Call<DataArryResponseModel> updateDeviceToken(@Field("user_id") String user_id,
                                                  @Field("device_token") String device_token,
                                                  @Field("device_type") String device_type,
                                                  @Field("device_model") String device_model,
                                                  @Field("device_os_version") String device_os_version,
                                                  @Field("app_version") String app_version);

    @FormUrlEncoded
    @POST("/services/pool/getmyrides")
    Call<GetMyRides> getMyRides(@Field("user_id") String user_id,
                                @Field("get_pending_rides_also") String get_pending_rides_also);

    @FormUrlEncoded
    @POST("/services/user/uploaddrivinglicense")
    Call<DataArryResponseModel> uploadDL(@Field("user_id") String user_id,
                                         @Field("dl_id") String dl_id,
                                         @Field("dl_valid_till") String dl_valid_till,
                                         @Field("blood_group") String blood_group,
                                         @Field("dl_view_f") String dl_view_f,
                                         @Field("dl_front_url") String dl_front_url,
                                         @Field("dl_view_b") String dl_view_b,
                                         @Field("dl_back_url") String dl_back_url);

    @FormUrlEncoded
    @POST("/services/support/getstaticpage")
    Call<TermsOfUseBeans> getTermsOfUse(@Field("user_id") String user_id,
                                        @Field("page_key") String page_key);

    @FormUrlEncoded
    @POST("/services/user/usertotaldetail")
    Call<DataArryResponseModel> getTotalDetails(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("/services/pool/getmyrideshistory")
    Call<GetMyRides> getMyRidesHistory(@Field("user_id") String user_id,
                                       @Field("key") String key);

    @FormUrlEncoded
    @POST("/services/pool/getmyongoingrideshistory")
    Call<GetMyRides> getMyOngoingRidesHistory(@Field("user_id") String user_id,
                                              @Field("key") String key);

    @FormUrlEncoded
    @POST("/services/driver/drivercurrentlocation")
    Call<DriverCurrLocationBean> getDriverLocation(@Field("driver_id") String driver_id);

    @FormUrlEncoded
    @POST("/PaytmChecksum/initiateTransaction.php")
    Call<TransactionTokenModel> getCheckSumStage(@Field("ORDER_ID") String ORDER_ID,
                                            @Field("MID") String MID,
                                            @Field("TXN_AMOUNT") String TXN_AMOUNT,
                                            @Field("CUST_ID") String CUST_ID,
                                            @Field("CHANNEL_ID") String CHANNEL_ID,
                                            @Field("INDUSTRY_TYPE_ID") String INDUSTRY_TYPE_ID,
                                            @Field("WEBSITE") String WEBSITE,
                                            @Field("CALLBACK_URL") String CALLBACK_URL,
                                            @Field("THEME") String THEME,
                                            @Field("REQUEST_TYPE") String REQUEST_TYPE);

    @FormUrlEncoded
    @POST("/PaytmChecksum/initiateTransactionIOS.php")
    Call<TransactionTokenModel> getCheckSum(@Field("ORDER_ID") String ORDER_ID,
                                            @Field("MID") String MID,
                                            @Field("TXN_AMOUNT") String TXN_AMOUNT,
                                            @Field("CUST_ID") String CUST_ID,
                                            @Field("CHANNEL_ID") String CHANNEL_ID,
                                            @Field("INDUSTRY_TYPE_ID") String INDUSTRY_TYPE_ID,
                                            @Field("WEBSITE") String WEBSITE,
                                            @Field("CALLBACK_URL") String CALLBACK_URL,
                                            @Field("THEME") String THEME,
                                            @Field("REQUEST_TYPE") String REQUEST_TYPE);

    @FormUrlEncoded
    @POST("/services/user/getnewnoti")
    Call<DataArryResponseModel> getNotificationCount(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("/services/user/getuserprofile")
    Call<DataArryResponseModel> getPersonalDetail(@Field("user_id") String user_id);

    @POST("/services/support/playstoreversion")
    Call<DataArryResponseModel> getPlayStoreVersion();

    @POST("/services/user/getofferstring")
    Call<DataArryResponseModel> getDynamicOfferString();

    /**
     * Also bodiless; the reply parses into AllAirportBean from the Model package rather than
     * retroModel.
     */
    @POST("/services/get/airports")
    Call<AllAirportBean> getAllAirports();

    @FormUrlEncoded
    @POST("/services/user/updateprofileimageurl")
    Call<DataArryResponseModel> Upload_Profile_Pic(@Field("user_id") String user_id,
                                                   @Field("profilepic_url") String profilepic_url);


}
