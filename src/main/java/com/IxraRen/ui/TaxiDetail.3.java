package com.IxraRen.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CJsonHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;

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

public class TaxiDetail extends MethodUtility {
    private String message;
    private String code;
    private String DeepLink_Key, keybookride;

    private String mMsg78;
    private String mMsg77;
    private String mMsg76;
    private String mMsg75;
    private String mMsg711;
    private String mMsg72;
    private String mMsg73;
    private String mMsg79;
    private String mCancelOffered;
    private String mErrCancelRequest;
    private String mAlreadyJoined;
    private String mPastSentRequest;

    private String mDeleteRide;
    private String mErrDeleteRide;
    private String mUnjoin;
    private String mErrUnjoin;
    private String mAcceptRequest;
    private String mDeviceId;

    String mSpnrData;
    private String modelName,typeName;

    public ProgressDialog pDialog;
    /**
     * Used as the success path after a join/accept request; with no connection it only alerts and
     * stays on this screen.
     */
    public void RefreshPending() {
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            showToastMessage(mAcceptRequest,0);
            // CLEAR_TOP reuses an existing JoinedMembers instance in the back stack, and finish()
            // drops this screen so Back does not return to it.
            startActivity(new Intent().setClass(this, JoinedMembers.class).putExtra("keyName", mEml)
                    .putExtra("fbid", mFbId).putExtra("keyOwner", mOwnerId).putExtra("keyRider", "key")
                    .putExtra("poolid", mPoolId).putExtra("deviceid", mDeviceId)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
    /**
     * Unlike executeHttpGet, this variant ignores paramsEml and paramsFbid and posts the mEml and
     * mFbId fields instead.
     */
    public HashMap<String, String> executeHttpGet1(String params, String paramsEml, String paramsFbid)
            throws Exception {
        BufferedReader in = null;
        HashMap<String, String> list = new HashMap<String, String>();

        try {
            CHttpHandler client = new CHttpHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", mEml));
            nameValuePairs.add(new BasicNameValuePair("fb_id", mFbId));
            HttpResponse response = client.POST(params, nameValuePairs);
            in = new BufferedReader(new InputStreamReader(response.getEntity()
                    .getContent()));
            StringBuffer sb = new StringBuffer("");
            String l = "";
            String nl = System.getProperty("line.separator");
            while ((l = in.readLine()) != null) {
                sb.append(l + nl);
            }
            in.close();
            mPage = sb.toString();
            JSONObject jObject = new JSONObject(mPage);
            // Throws JSONException if "multipleRow" is absent, so a reply without that array never
            // yields a map.
            JSONArray jArray = jObject.getJSONArray("multipleRow");


            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                String regno = json_data.getString("reg_no");
                String capacity = json_data.getString("capacity");
                // The map is keyed by registration number, so a duplicate reg_no keeps only the
                // last row's capacity.
                list.put(regno, capacity);
                // Re-put on every row, so "Select" maps to "0" only when at least one row exists;
                // an empty array returns an empty map.
                list.put("Select", "0");

            }

            return list;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IllegalStateException |IOException | NullPointerException | OutOfMemoryError ignored) {}
            }
        }
    }
    /**
     * Reads into the inherited line, json, jArray and json_data fields rather than locals, so
     * those fields hold the last parsed values after the call.
     */
    public HashMap<String, String> executeHttpGet(String params, String paramsEml, String paramsFbid)
            throws Exception {
        BufferedReader in = null;
        HashMap<String, String> list = new HashMap<String, String>();

        try {
            CHttpHandler client = new CHttpHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", paramsEml));
            nameValuePairs.add(new BasicNameValuePair("fb_id", paramsFbid));
            HttpResponse response = client.POST(params, nameValuePairs);
            in = new BufferedReader(new InputStreamReader(response.getEntity()
                    .getContent()));
            StringBuffer sb = new StringBuffer("");
            String nl = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + nl);
            }
            in.close();
            mPage = sb.toString();
            json = new JSONObject(mPage);
            jArray = json.getJSONArray("multipleRow");


            for (int i = 0; i < jArray.length(); i++) {
                json_data = jArray.getJSONObject(i);
                String regno = json_data.getString("reg_no");
                String capacity = json_data.getString("capacity");
                // Both values are read and discarded, but getString still throws if either key is
                // missing, rejecting the whole reply.
                json_data.getString("vehicle_type");
                json_data.getString("vehicle_model");
                list.put(regno, capacity);
                list.put("Select", "0");

            }

            return list;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IllegalStateException |IOException | NullPointerException | OutOfMemoryError ignored) {}
            }
        }
    }

    /**
     * Returns null when the body is empty or reading it fails, so callers must handle a null
     * result.
     */
    public String postData(String uEml, String uFbid, String vehicleType, String vehicleModel, String regNo, String capacity) {
        String page1 = null;
        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        nameValuePairs.add(new BasicNameValuePair("email", uEml));
        nameValuePairs.add(new BasicNameValuePair("fb_id", uFbid));
        nameValuePairs.add(new BasicNameValuePair("type", vehicleType));
        nameValuePairs.add(new BasicNameValuePair("name", vehicleModel));
        nameValuePairs.add(new BasicNameValuePair("regno", regNo));
        nameValuePairs.add(new BasicNameValuePair("capacity", capacity));
        // Any exception thrown by POST itself is outside the try below and reaches the caller.
        HttpResponse response = client.POST("VehicleJson", nameValuePairs);

        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            // The last line of the response is kept as the result
            while ((line = reader.readLine()) != null) {
                page1 = line;
            }
        } catch (IllegalStateException |IOException | NullPointerException | OutOfMemoryError ignored){}
        return page1;
    }
    /**
     * On any failure modelName and typeName keep their previous values, since every exception is
     * swallowed.
     */
    void setJSONDataVeh()
    {
        try {

            String params = "RetrieveVehDetails";
            M_PAGE = executeHttpGetVeh(params, mEml, mFbId, mSpnrData);
            CJsonHandler jsonparser = new CJsonHandler();
            jsonparser.setArray(M_PAGE);
            jsonparser.parseJString();
            modelName = jsonparser.getValue("vehiclemodel");
            // Strips double quotes from the parsed value, e.g. "\"Sedan\"" becomes "Sedan".
            modelName = modelName.replace("\"", "");
            typeName = jsonparser.getValue("vehicletype");
            typeName = typeName.replace("\"", "");



        } catch (Exception | OutOfMemoryError ignored){}
    }
    /**
     * Falling through from home1 still hands the item to the superclass after this activity has
     * finished.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;
            case R.id.home1:
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onBackPressed() {
        try {
            if (keybookride != null && (keybookride.trim().equals("A") || keybookride.trim().equals("R"))) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The value 3 is passed through unchanged as the "keyitemselection" extra.
                intent.putExtra("keyitemselection", 3);
                startActivity(intent);
            } else if (DeepLink_Key != null) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("checknew", "version");
                intent.putExtra("dash_post", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            // In finally so the default back behaviour still runs even if starting MainActivity
            // throws.
            super.onBackPressed();
        }
    }

    /**
     * Handles two reply formats: a JSON object carrying "code" and "message", or a bare numeric
     * code as plain text.
     */
    public void RequestSendValidation(String page) {
        try{
            json = new JSONObject(page);
            // If parsing fails, code is left as it was; from a previous call it can be stale and
            // route this reply down the JSON branch.
            code = json.getString("code");
            message = json.getString("message");
        }catch (JSONException e) {
            e.printStackTrace();
        }

        // A null code means the reply was not JSON with a "code" key, so the trimmed page text is
        // compared as a bare code.
        if (code == null){
        // A bare code matching none of the cases below produces no message and no redirect.
        if (page.trim().equals("94")) {//Code 94
            showDialogBox(mErrCancelRequest, 0);

        }
            else if (page.trim().equals("95")) {//Code 95
                showDialogBox(mAlreadyJoined, 0);

            }
            else if (page.trim().equals("96")){//Code 96
                showDialogBox(mPastSentRequest, 0);
            }
            else if (page.trim().equals("91")){//Code 91
                showDialogBox(mCancelOffered, 0);
            }
        else if (page.trim().equals("78")){//Code 78
            showDialogBox(mMsg78, 0);
        }
        else if (page.trim().equals("77")){//Code 77
            showDialogBox(mMsg77, 0);
        }
        else if (page.trim().equals("76")){//Code 76
            showDialogBox(mMsg76, 0);
        }
        else if (page.trim().equals("79")){//Code 79
            showDialogBox(mMsg79, 0);
        }
        else if (page.trim().equals("75")){//Code 75
            showDialogBox(mMsg75, 0);
        }
        else if (page.trim().equals("711")){//Code 711
            showDialogBox(mMsg711, 0);
        }
        else if (page.trim().equals("72")){//Code 72
            showDialogBox(mMsg72, 0);
        }
        else if (page.trim().equals("73")){//Code 73
            showDialogBox(mMsg73, 0);
            // Code 73 both shows the dialog and leaves the page, unlike the other dialog-only
            // error codes.
            RedirectPage();

        }
        else if (page.trim().equals("52")) {//Code 52
            showDialogBox(mErrDeleteRide, 0);

        }
        else if (page.trim().equals("51")){//Code 51
            // Codes 51 and 32 dismiss the inherited dialog first, which must already exist or this
            // throws.
            dialog.dismiss();
            showToastMessage(mDeleteRide, 0);
            RedirectPage();
        }
        else if (page.trim().equals("32")) {//Code 32
            dialog.dismiss();
            showToastMessage(mErrUnjoin, 0);

        }

        else if (page.trim().equals("33")){//Code 33
            showToastMessage("You Successfully unjoin the Ride & Notification Send to members", 0);
            RedirectPage();
        }


        else if (page.trim().equals("34")){//Code 34
            showToastMessage("You Successfully cancel the Ride ", 0);
            RedirectPage();
        }


        else if (page.trim().equals("31")){//Code 31
            showToastMessage(mUnjoin, 0);
            RedirectPage();
        }

        else if (page.trim().equals("21")){//Code 21
            showToastMessage("Request is successfully Accepted by you", 0);
            RedirectPage();
        }
        else if (page.trim().equals("22")){//Code 22
            showToastMessage("Error in accepting request", 0);
        }
        else if (page.trim().equals("23")){//Code 23
            showToastMessage("Request is successfully Accepted by you & Notification Send to user", 0);
            RedirectPage();
        }
        else if (page.trim().equals("24")){//Code 24
            showToastMessage("Request is successfully Accepted by you but Error in notification sending", 0);
            RedirectPage();
        }
        else if (page.trim().equals("25")){//Code 25
            showDialogBox("User is already joined in this ride.", 0);
        }
        else if (page.trim().equals("26")){//Code 26
            showDialogBox("Ride is already full", 0);
        }
        else if (page.trim().equals("27")){//Code 27
            showDialogBox("Ride is already expired", 0);
        }
        else if (page.trim().equals("28")){//Code 28
            showDialogBox("if cancelled already ", 0);
        }
        else if (page.trim().equals("61")){//Code 61
            showToastMessage("Request is successfully Rejected by you", 0);
            RedirectPage();
        }
        else if (page.trim().equals("62")){//Code 62
            showDialogBox("Error in rejecting request", 0);
        }
        else if (page.trim().equals("63")){//Code 63
            showToastMessage("Request is successfully Rejected by you & Notification Send to user", 0);
            RedirectPage();
        }
        else if (page.trim().equals("64")){//Code 64
            showToastMessage("Request is successfully Rejected by you but Error in notification sending", 0);
            RedirectPage();
        }

        else if (page.trim().equals("121")){//Code 121
            showToastMessage("New User Successfully accept in the Ride & Notification Send to owner", 0);
            RedirectPage();
        }
        else if (page.trim().equals("122")){//Code 122
            showToastMessage("New User Successfully accept in the Ride but Error in notification sending", 0);
            RedirectPage();
        }
        else if (page.trim().equals("131")){//Code 131
            showToastMessage("New User Successfully reject from the Ride & Notification Send to owner", 0);
            RedirectPage();
        }
        else if (page.trim().equals("132")){//Code 132
            showToastMessage("New User Successfully reject from the Ride but Error in notification sending", 0);
            RedirectPage();
        }



    }

    else if (code.trim().equals("1701")){
        pDialog.dismiss();
        showDialogBox("Taxi Ride joined successfully",0);
        RedirectPage();
    }

        else if (code.trim().equals("1711")){
            pDialog.dismiss();
            // The server's own message text is shown here, with 40000 passed as the second
            // argument.
            showToastMessage(message,40000);
            RedirectMyRides("keyUnjoin");
        }
        else if (code.trim().equals("1713")) {
        pDialog.dismiss();
        showDialogBox(message,40000);

        }

        else if (code.trim().equals("1721")){
        showToastMessage(message,40000);
        RedirectPage();
        }
        else if (code.trim().equals("1723")){
        showDialogBox(message,40000);
        }
        else if (code.trim().equals("1731")){
        showToastMessage(message,40000);
        RedirectPage();
        }
        else {
        // message may be null when the "message" key was missing, because getString threw after
        // code had been set.
        showDialogBox(message, 0);
        RedirectPage();
        }


    }
}
