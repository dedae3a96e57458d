package com.IxraRen.ui;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.AnywhereBean;
import com.IxraRen.R;
import com.IxraRen.controller.FcmTokenSQLController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryRelaunchDetails;
import com.IxraRen.retroModel.Redirect;
import com.IxraRen.retroModel.Userdata;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class MethodUtility extends AppCompatActivity {


    public ConnectionDetector cd1;
    public Boolean isInternetPresent1 = false;
    public AnywhereBean CreatedRideData;

    public  String mUserId,mInsuranceStatus,mGroupType,mHideAnywhere,mVersionName;
    public StringBuilder OS_Details;
    public String Device_Details;
    public String data, mFbId, mEml, mGender;
    Redirect mGroup_Data2;
    ArrayList<Redirect> RedirectionData2 = new ArrayList<>();


    Redirect mGroup_Data_Pending2;
    ArrayList<Redirect> RedirectionData_Pending2 = new ArrayList<>();

    public Dialog dialog;


    /**
     * CreatedRideData, mUserId and the profile fields must be set before this is called. Without a
     * connection it only shows the internet alert and opens nothing.
     */
    public void UpdateRide() {

        try {
            cd1 = new ConnectionDetector(this);
            isInternetPresent1 = cd1.isConnectingToInternet();

            if (!isInternetPresent1) {
                alertInternet();

            } else {
                // The first branch covers rides of type "N" and rides whose vehicle belongs to
                // someone other than the current user. It sends keyUpdate "N". Every other ride
                // goes to the second branch with keyUpdate "O", which also adds vehiclename,
                // vehicletype and insurance_status. Both branches read element 0 of the ride data,
                // so an empty data list throws. The catch below then swallows it and nothing
                // opens.
                if ((CreatedRideData.getData().get(0).getRideType() != null && CreatedRideData.getData().get(0).getRideType().equals("N")) || (CreatedRideData.getData().get(0).getVehUserId() != null && !CreatedRideData.getData().get(0).getVehUserId().equalsIgnoreCase(mUserId)) ) {
                Intent mpost = new Intent(MethodUtility.this, RideUpdate.class);

                mpost.putExtra("gender", mGender);
                mpost.putExtra("fbid", mFbId);
                mpost.putExtra("email", mEml);
                mpost.putExtra("poolid", CreatedRideData.getData().get(0).getPoolId());
                mpost.putExtra("sourceloc", CreatedRideData.getData().get(0).getSourceLocation());
                mpost.putExtra("destloc", CreatedRideData.getData().get(0).getDestinationLocation());
                mpost.putExtra("stdate", CreatedRideData.getData().get(0).getPoolStartDate());
                mpost.putExtra("sttime", CreatedRideData.getData().get(0).getPStartTime());
                mpost.putExtra("pooltype", CreatedRideData.getData().get(0).getPoolType());
                mpost.putExtra("sourcelat", CreatedRideData.getData().get(0).getSourceLatitude());
                mpost.putExtra("sourcelon", CreatedRideData.getData().get(0).getSourceLongitude());
                mpost.putExtra("destlat", CreatedRideData.getData().get(0).getDestinationLatitude());
                mpost.putExtra("destlon", CreatedRideData.getData().get(0).getDestinationLongitude());
                mpost.putExtra("cost", CreatedRideData.getData().get(0).getPoolCost());
                mpost.putExtra("costtype", CreatedRideData.getData().get(0).getPoolCostType());
                mpost.putExtra("keyUpdate", "N");
                mpost.putExtra("seatleft", CreatedRideData.getData().get(0).getSeatLeft());
                mpost.putExtra("capacity", CreatedRideData.getData().get(0).getVehicleCapacity());
                mpost.putExtra("contact", CreatedRideData.getData().get(0).getOwnerMobile());

                mpost.putExtra("joinedMember", CreatedRideData.getData().get(0).getPoolJoinedMember());
                // Concatenating with "" turns a null message into the text "null" rather than
                // leaving the extra as null.
                mpost.putExtra("comment", "" + CreatedRideData.getData().get(0).getRideMessage());

                mpost.putExtra("veh_user_id",CreatedRideData.getData().get(0).getVehUserId());
                mpost.putExtra("ridetype",CreatedRideData.getData().get(0).getRideType());
                mpost.putExtra("regno",CreatedRideData.getData().get(0).getVehicleRegno());
        mpost.putExtra("pool_category", CreatedRideData.getData().get(0).getPoolCategory());
        mpost.putExtra("pool_scope", CreatedRideData.getData().get(0).getOwnerPoolScope());
        mpost.putExtra("office_ride_type", CreatedRideData.getData().get(0).getOfficeRideType());
        mpost.putExtra("waypoints",CreatedRideData.getData().get(0).getWayPoints());
        mpost.putExtra("via",CreatedRideData.getData().get(0).getVia());
                mpost.putExtra("creator",CreatedRideData.getData().get(0).getCreatedBy());
                mpost.putExtra("vehicle_kind",CreatedRideData.getData().get(0).getVehicleKind());

                // The first pool group's type is preferred, and the user's mGroupType is used only
                // when the ride has no groups. A null group list throws here instead of falling
                // back.
                if((CreatedRideData.getData().get(0).getPoolGroups().size())!=0){

                    mpost.putExtra("group_type", CreatedRideData.getData().get(0).getPoolGroups().get(0).getGroupType());

                }
                else{
                    mpost.putExtra("group_type",mGroupType);

                }

                startActivity(mpost);
            }
            else{
                    Intent mpost = new Intent(MethodUtility.this, RideUpdate.class);

                    mpost.putExtra("gender", mGender);
                    mpost.putExtra("fbid", mFbId);
                    mpost.putExtra("email", mEml);
                    mpost.putExtra("poolid", CreatedRideData.getData().get(0).getPoolId());
                    mpost.putExtra("sourceloc", CreatedRideData.getData().get(0).getSourceLocation());
                    mpost.putExtra("destloc", CreatedRideData.getData().get(0).getDestinationLocation());
                    mpost.putExtra("regno", CreatedRideData.getData().get(0).getVehicleRegno());
                    mpost.putExtra("stdate", CreatedRideData.getData().get(0).getPoolStartDate());
                    mpost.putExtra("capacity", CreatedRideData.getData().get(0).getVehicleCapacity());
                    mpost.putExtra("sttime", CreatedRideData.getData().get(0).getPStartTime());
                    mpost.putExtra("pooltype", CreatedRideData.getData().get(0).getPoolType());
                    mpost.putExtra("seatleft", CreatedRideData.getData().get(0).getSeatLeft());
                    mpost.putExtra("vehiclename", CreatedRideData.getData().get(0).getVehicleModel());
                    mpost.putExtra("vehicletype", CreatedRideData.getData().get(0).getVehicleType());
                    mpost.putExtra("sourcelat", CreatedRideData.getData().get(0).getSourceLatitude());
                    mpost.putExtra("sourcelon", CreatedRideData.getData().get(0).getSourceLongitude());
                    mpost.putExtra("destlat", CreatedRideData.getData().get(0).getDestinationLatitude());
                    mpost.putExtra("destlon", CreatedRideData.getData().get(0).getDestinationLongitude());
                    mpost.putExtra("keyUpdate", "O");
                    mpost.putExtra("costtype", CreatedRideData.getData().get(0).getPoolCostType());
                    mpost.putExtra("cost", CreatedRideData.getData().get(0).getPoolCost());
                    mpost.putExtra("ridetype", CreatedRideData.getData().get(0).getRideType());

                    mpost.putExtra("contact", CreatedRideData.getData().get(0).getOwnerMobile());

                    mpost.putExtra("joinedMember", CreatedRideData.getData().get(0).getPoolJoinedMember());
                    mpost.putExtra("comment", "" + CreatedRideData.getData().get(0).getRideMessage());

                    mpost.putExtra("creator", CreatedRideData.getData().get(0).getCreatedBy());
        mpost.putExtra("pool_category", CreatedRideData.getData().get(0).getPoolCategory());
        mpost.putExtra("pool_scope", CreatedRideData.getData().get(0).getOwnerPoolScope());
        mpost.putExtra("office_ride_type", CreatedRideData.getData().get(0).getOfficeRideType());
        mpost.putExtra("insurance_status", mInsuranceStatus);
        mpost.putExtra("waypoints",CreatedRideData.getData().get(0).getWayPoints());
        mpost.putExtra("via",CreatedRideData.getData().get(0).getVia());
                    mpost.putExtra("veh_user_id",CreatedRideData.getData().get(0).getVehUserId());
                    mpost.putExtra("vehicle_kind",CreatedRideData.getData().get(0).getVehicleKind());

                    if((CreatedRideData.getData().get(0).getPoolGroups().size())!=0){

                        mpost.putExtra("group_type", CreatedRideData.getData().get(0).getPoolGroups().get(0).getGroupType());

                    }
                    else{
                        mpost.putExtra("group_type",mGroupType);

                    }

                    startActivity(mpost);

                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The device token is sent only when the stored flag is missing, empty or "0". OS_Details must
     * already be built, because calling toString on null throws. The catch here is empty, so that
     * failure passes without notice. The server reply is ignored either way, and nothing shown
     * here sets the flag afterwards.
     */
    public void UpdateDeviceID() {
        try {
            String device_id=RAPreferenceManager.getString(Config.IS_UPDATE_DEVICE_ID,this);
            mUserId = RAPreferenceManager.getString("user_id",this);

            if(device_id==null || device_id.equals("") || (device_id!=null && device_id.equals("0")))
            {
                FcmTokenSQLController sqLController = new FcmTokenSQLController(this);
                String Mytoken = sqLController.getTokenData();

                Call call = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class).updateDeviceToken(mUserId,Mytoken,"1",Device_Details,OS_Details.toString(),mVersionName);
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, retrofit2.Response response) {



                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });

            }

        }
        catch (Exception e) {
        }

    }



    /**
     * Builds a fresh dialog for each call. It cannot be closed by tapping outside, and it closes
     * only through the tableLayout1 frame.
     */
    public void showAlertDialog(String message) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog);
            TextView mContent = (TextView) dialog.findViewById(R.id.text);
            FrameLayout mCancel = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
            TextView mlinearLayout1=(TextView)dialog.findViewById(R.id.mGotIt);
            if (message != null&&!message.equals("") ) {

                // One known server message is swapped for formatted text with bold menu names. The
                // formatted text is set only on API 24 and above, so older devices show the
                // layout's default text rather than the message.
                if(message.equalsIgnoreCase("you already have a confirmed booking at the same time. please check my rides > upcoming for existing bookings.")){
                    Log.d("formatedtext exec", "");
                        if (Build.VERSION.SDK_INT >= 24) {
                            mContent.setText(Html.fromHtml("You already have a confirmed booking at the same time.<br><br>Please check <b>MyRides</b> > <b>Upcoming</b> for existing bookings.", Html.FROM_HTML_MODE_LEGACY));
                        }


                }
                else{
                    mContent.setText(message);


                    }

                }
            else {
                // A null or empty message shows this generic text.
                mContent.setText("Something went wrong.");
            }


            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This refers to the local dialog declared above, not the dialog field of the
                    // class.
                    dialog.dismiss();
                }

            });


            dialog.show();


        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Refreshes the cached profile and group data from the relaunch call. Each block has its own
     * try, so a failure in one does not stop the others. A null body throws in every block, and
     * each one only prints the error. The screen change happens only when mRedirect is "1291" or
     * "1301".
     */
    public void getUserDetails(String  mRedirect) {
        APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class).getRelaunchDetail(RAPreferenceManager.getString("user_id",getApplicationContext()),"1").enqueue(new Callback<DataArryRelaunchDetails>() {
            @Override
            public void onResponse(Call<DataArryRelaunchDetails> call, retrofit2.Response<DataArryRelaunchDetails> response) {

                DataArryRelaunchDetails details = response.body();

                try {
                    List<Userdata> UserData = details.data.user;

                    if (UserData != null && UserData.size() > 0) {

                        // Each user in the list overwrites the same keys, so the last entry wins.
                        // The cross-clicked flag is reset to "NO" on every refresh.
                        for (int i = 0; i < UserData.size(); i++) {

                            RAPreferenceManager.putString("profile_id", UserData.get(i).getProfilepicUrl(),getApplicationContext());
                            RAPreferenceManager.putString("address",  UserData.get(i).getHomeAddress(),getApplicationContext());
                            RAPreferenceManager.putString("address_LAT",  UserData.get(i).getLatitude(),getApplicationContext());
                            RAPreferenceManager.putString("address_LNG",  UserData.get(i).getLongitude(),getApplicationContext());
                            RAPreferenceManager.putString("9",  UserData.get(i).getUserActivityStatus(),getApplicationContext());
                            RAPreferenceManager.putString("device_id", UserData.get(i).getDevice_id(), getApplicationContext());
                            RAPreferenceManager.putString("10",  UserData.get(i).getRiderType(),getApplicationContext());
                            RAPreferenceManager.putString("secondary_email",  UserData.get(i).getSecondaryEmail(),getApplicationContext());
                            RAPreferenceManager.putString("secondary_email_status",  UserData.get(i).getSecondaryEmailStatus(),getApplicationContext());
                            RAPreferenceManager.putString("state",  UserData.get(i).getUserState(),getApplicationContext());
                            RAPreferenceManager.putString("email",  UserData.get(i).getEmail(),getApplicationContext());
                            RAPreferenceManager.putString("mobile",  UserData.get(i).getMobileNumber(),getApplicationContext());
                            RAPreferenceManager.putString("country_code",  UserData.get(i).getCountryCode(),getApplicationContext());
                            RAPreferenceManager.putString("f_name",  UserData.get(i).getFirstName(),getApplicationContext());
                            RAPreferenceManager.putString("l_name",  UserData.get(i).getLastName(),getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, UserData.get(i).getTrusted_status(), getApplicationContext());
                            RAPreferenceManager.putString(Config.KEY_CLICKED_CROSS, "NO", getApplicationContext());



                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {
                    List<Redirect> GroupData = details.data.redirect;

                    if (GroupData != null && GroupData.size() > 0) {

                        for (int i = 0; i < GroupData.size(); i++) {

                            // Both holders are created on every pass, but each is added to its
                            // list only when its condition matches. The lists are fields and are
                            // never cleared, so calling this again keeps adding entries. The
                            // stored counts then keep growing.
                            mGroup_Data2 = new Redirect();
                            mGroup_Data_Pending2 = new Redirect();
                           if(GroupData.get(i).getGmship_status()!=null&&GroupData.get(i).getGmship_status().equals("1")){
                            mGroup_Data2.setGroupId(GroupData.get(i).getGroupId());
                            mGroup_Data2.setGmship_status(GroupData.get(i).getGmship_status());
                            mGroup_Data2.setGroupCategory(GroupData.get(i).getGroupCategory());
                            RedirectionData2.add(mGroup_Data2);
                            // Only the list size is saved to preferences, not the groups
                            // themselves.
                            RAPreferenceManager.putInt(Config.KEY_REDIRECTION_DATA, RedirectionData2.size(), getApplicationContext());
                            }
                            // A group counts as pending only when its status is "0" and its scope
                            // is "3".
                            if(GroupData.get(i).getGmship_status()!=null&&GroupData.get(i).getGmship_status().equals("0")
                                    &&GroupData.get(i).getGroupScope()!=null&&GroupData.get(i).getGroupScope().equals("3")){

                                mGroup_Data_Pending2.setGroupId(GroupData.get(i).getGroupId());
                                mGroup_Data_Pending2.setGmship_status(GroupData.get(i).getGmship_status());
                                mGroup_Data_Pending2.setGroupCategory(GroupData.get(i).getGroupCategory());
                                RedirectionData_Pending2.add(mGroup_Data_Pending2);
                                RAPreferenceManager.putInt(Config.KEY_REDIRECTION_PENDING_DATA,RedirectionData_Pending2.size(),getApplicationContext());
                            }


                        }
                        // Any group with scope "4" hides the anywhere option
                        for (int j = 0; j <GroupData.size() ; j++) {


                            if(GroupData.get(j).getGroupScope()!=null&&GroupData.get(j).getGroupScope().equals("4")){
                                RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());

                                break;
                            }
                            else {
                                RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                            }
                        }
                    }
                    else{
                        RAPreferenceManager.putString("hideAnywhere", "0", getApplicationContext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    }

                try{
                    RAPreferenceManager.putString(Config.KEY_IS_VERIFIED_DOMAIN, details.data.is_verified_domain, getApplicationContext());
                    RAPreferenceManager.putString(Config.KEY_DOMAIN_NAME,details.data.domain_name, getApplicationContext());
                    RAPreferenceManager.putString(Config.KEY_DOMAIN_GROUP_SCOPE, details.data.group_scope, getApplicationContext());
                    // The domain scope can still set hideAnywhere to "1" after the group loop has
                    // written "0", but it never clears it back to "0". This must run after the
                    // group loop.
                    if(details.data.group_scope!=null && details.data.group_scope.equals("4")){
                        RAPreferenceManager.putString("hideAnywhere", "1", getApplicationContext());
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    if(mRedirect!=null&&(mRedirect.equals("1291")||mRedirect.equals("1301"))){
                            // The value is read back from preferences, so it reflects the writes
                            // made above in this same callback.
                            mHideAnywhere=RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            if (mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                // dash_post is the opposite of hideAnywhere: "0" when anywhere is
                                // hidden, "1" otherwise.
                                intent.putExtra("dash_post", "0");
                            }
                            else {

                                intent.putExtra("dash_post", "1");
                            }
                        startActivity(intent);
                    }


                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }




            @Override
            public void onFailure(Call<DataArryRelaunchDetails> call, Throwable t) {

            }
        });

        }



    /**
     * Fire-and-forget POST of a user action. Both the response and any error are ignored.
     */
    public void setUserClick(String Url, String User_Action,String Receiver_User_Id) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The user id is read again when Volley builds the body, so it is whatever is
                // stored at send time.
                mUserId = RAPreferenceManager.getString("user_id",getApplicationContext());

                params.put("user_id",mUserId);
                params.put("receiver_user_id",Receiver_User_Id);
                params.put("device_type","1");
                params.put("action",User_Action);

                // The final parameters come from checkParams, not from this map as it stands.
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        // One retry after the first attempt, using the shared timeout, and a backoff multiplier of
        // 1.0 so the timeout does not grow on the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                (CHTTPAddress.RETRY_POLICY),
                1,
                1.0f));
        stringRequest.setTag(MethodUtility.this);
        // Each call builds a new request queue rather than sharing one.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);


    }


    /**
     * Scales val by 10^places and rounds to a whole number, so the result is the scaled value, not
     * val rounded back down. Example: RoundOf(3.14159, 2) gives 314. Negative places throws. The
     * final cast to int wraps silently once the scaled value passes the int range.
     */
    public static int RoundOf(double val, int places) {
        if (places < 0)
            throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        val = val * factor;
        long tmp = Math.round(val);
        // Math.round runs again on the same scaled value here, so tmp plays no part in the result.
        return (int) Math.round(val);
    }



}
