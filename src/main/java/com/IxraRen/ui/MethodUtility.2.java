package com.IxraRen.ui;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CJsonHandler;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public abstract class MethodUtility extends AppCompatActivity {
    /**
     * This is static and shared by every subclass instance, and it holds the last fetched
     * response.
     */
    public static String mPage = "";
    public String pEMAIL;
    /**
     * These fields carry profile values between setPersonalJSONData and postPersonalData.
     */
    public String fnm, lnm, gen, dob, emlid, pin, mob, addr, city, status, mProfilepic_url, mProfilepic_status, smoker, mShareStatus, fb, mShareStatus1, mAuthStatus;
    public EditText Date;
    public String sDate, sTime, line, dateOutput, UpdatePool, UrlUserProfile;
    public String date;

    /**
     * Clears the field's validation error as soon as its text becomes non-empty. Changes that
     * leave the field empty do not touch the error.
     */
    public void simpleEdittextDesign(final EditText edtNameObj) {
        final EditText edtTextObj = edtNameObj;

        edtNameObj.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null && s.length() > 0) {
                    if (edtTextObj.getError() != null) {
                        edtTextObj.setError(null);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The input must be a decimal integer, or parseInt throws NumberFormatException. For example,
     * "7" becomes "07" and "12" stays "12". A leading zero is dropped and then re-added, so "07"
     * becomes "07".
     */
    public String pad(String time) {
        int mTime = Integer.parseInt(time);
        if (mTime >= 10) {
            return String.valueOf(mTime);

        } else {
            return "0" + String.valueOf(mTime);
        }
    }


    /**
     * The toast is built from the custom_toast layout and always uses LENGTH_LONG.
     */
    public void showToastMessage2(String toastMessageStr, int dur, Context ct) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);


        final Toast toast = new Toast(ct);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
    }

    /**
     * The toast uses the base context, LENGTH_LONG, and stretches across the top of the screen.
     */
    public void showToastMessage(String toastMessageStr, int dur) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);


        final Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.show();
    }

    public void showToastErrorMessage(String toastMessageStr, int dur) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_error_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);
        final Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * This is the same as showToastErrorMessage except that it uses LENGTH_SHORT.
     */
    public void showShortToastErrorMessage(String toastMessageStr, int dur) {
        LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_error_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView txtView = (TextView) layout.findViewById(R.id.toast_text_1);
        txtView.setText(toastMessageStr);
        final Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns 1 only when the last line of the response is exactly "data exist". A failed read or
     * an empty body leaves page as "", which gives 0.
     */
    public int rejectrequest(String urlreject, String strposID, String struserid) {
        int val = 0;
        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
        nvps.add(new BasicNameValuePair("userid", struserid));
        nvps.add(new BasicNameValuePair("poolid", strposID));
        HttpResponse res = ch.POST(urlreject, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            // Each line overwrites the previous one, so only the last line of the response is
            // kept. The same pattern is used by the other POST helpers below.
            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }

        } catch (Exception e) {

        }
        if (page.equals("data exist"))
            val = 1;
        else val = 0;

        return val;
    }


    public String UnjoinAndPendingData(String urlunjoin, String strUnjoinPoolID, String struserid) {

        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
        nvps.add(new BasicNameValuePair("userid", struserid));
        nvps.add(new BasicNameValuePair("poolid", strUnjoinPoolID));
        HttpResponse res = ch.POST(urlunjoin, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }

        } catch (Exception e) {

        }

        return page;
    }

    /**
     * Each line is followed by the platform line separator, so a non-empty result always ends with
     * one. The result is also stored in the static mPage, which is shared by every instance.
     */
    public String executeHttpGetAll(String pUrl, String pEmail, String pFbId) throws Exception {
        BufferedReader br = null;
        try {
            CHttpHandler ch = new CHttpHandler();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
            nvps.add(new BasicNameValuePair("email", pEmail));
            nvps.add(new BasicNameValuePair("fb_id", pFbId));
            HttpResponse res = ch.POST(pUrl, nvps);
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));
            StringBuilder sb = new StringBuilder("");
            String pageLine;
            String NEW_LINE = System.getProperty("line.separator");
            while ((pageLine = br.readLine()) != null) {
                sb.append(pageLine).append(NEW_LINE);
            }

            br.close();
            mPage = sb.toString();
            return mPage;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The form field name is the current value of pEMAIL, which must be set before calling. If the
     * request fails, the returned value is whatever mPage held before.
     */
    public String RAForgotPassword(String pUrl, String pEmailID) throws IOException, JSONException {
        BufferedReader br = null;
        try {
            CHttpHandler ch = new CHttpHandler();
            List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
            nvps.add(new BasicNameValuePair(pEMAIL, pEmailID));
            HttpResponse res = ch.POST(pUrl, nvps);
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));
            StringBuilder sb = new StringBuilder("");
            String totalPage = "";
            String NEW_LINE = System.getProperty("line.separator");
            while ((line = br.readLine()) != null) {
                sb.append(line).append(NEW_LINE);

            }

            br.close();
            totalPage = sb.toString();
            mPage = totalPage;
        } catch (Exception e) {
            alertServer();
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (Exception e) {
            }
        }
        return mPage;
    }


    /**
     * Calendar.MONTH is zero-based, hence the +1. No zero padding is added, so day 5 of March
     * gives "5-3-" followed by the year. The dd-MM-yyyy parser still accepts this, and dateOutput
     * becomes "05-Mar-" plus the year.
     */
    public void dateTime() {
        // FORMAT DATE
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        sDate = day + "-" + (month + 1) + "-" + year;


        // FORMAT TIME

        Date date = new Date();
        // The pattern "hh:mm a" produces 12-hour time with an AM/PM marker, using the default
        // locale.
        SimpleDateFormat mTime = new SimpleDateFormat("hh:mm a");
        sTime = mTime.format(date);
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, new Locale(
                "EN", "gb"));
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale(
                "EN", "gb"));
        try {
            Date dDate = inputFormat.parse(sDate);
            dateOutput = outputFormat.format(dDate);
        }
        catch(Exception | OutOfMemoryError e) {
        }
    }


    /**
     * For ride type "N", the vehregno, capacity and seatleft fields are not sent. Every other type
     * sends them. The request goes to the UpdatePool field, which must be set first.
     */
    public String postData(String mRideType, String struserid, String strfbID, String stremailID, String poolId, String free, Double from_lat,
                           Double from_lng,  String tooo, Double to_lat, Double to_lng,  String strvehregno, String sDate,
                           String sTime, String pType, String seat, String scapacity, String cost, String ccost_type, String rideMessage1, String grId, String scopeRadnom) {
        String returnVal = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps;
        if (mRideType.equals("N")) {
            nvps = new ArrayList<NameValuePair>(19);


            nvps.add(new BasicNameValuePair("user_id", struserid));

            nvps.add(new BasicNameValuePair("fb_id", strfbID));

            nvps.add(new BasicNameValuePair("email", stremailID));

            nvps.add(new BasicNameValuePair("poolID", poolId));

            nvps.add(new BasicNameValuePair("poolstartdate", sDate));

            nvps.add(new BasicNameValuePair("poolstarttime", sTime));

            nvps.add(new BasicNameValuePair("pooltype", pType));

            nvps.add(new BasicNameValuePair("from_location", free));

            //Latitude from
            nvps.add(new BasicNameValuePair("from_lat", from_lat + ""));

            //Longitude from
            nvps.add(new BasicNameValuePair("from_lon", from_lng + ""));

            nvps.add(new BasicNameValuePair("to_location", tooo));


            //Latitude to
            nvps.add(new BasicNameValuePair("to_lat", to_lat + ""));

            //Longitude to
            nvps.add(new BasicNameValuePair("to_lon", to_lng + ""));


            nvps.add(new BasicNameValuePair("cost", cost));

            nvps.add(new BasicNameValuePair("cost_type", ccost_type));

            nvps.add(new BasicNameValuePair("ridetype", mRideType));

            nvps.add(new BasicNameValuePair("ridemessage", rideMessage1));

            nvps.add(new BasicNameValuePair("groupids", grId));

            nvps.add(new BasicNameValuePair("poolscope", scopeRadnom));


        } else {
            nvps = new ArrayList<NameValuePair>(22);

            nvps.add(new BasicNameValuePair("user_id", struserid));

            nvps.add(new BasicNameValuePair("fb_id", strfbID));

            nvps.add(new BasicNameValuePair("email", stremailID));

            nvps.add(new BasicNameValuePair("poolID", poolId));

            nvps.add(new BasicNameValuePair("vehregno", strvehregno));

            nvps.add(new BasicNameValuePair("poolstartdate", sDate));

            nvps.add(new BasicNameValuePair("poolstarttime", sTime));

            nvps.add(new BasicNameValuePair("pooltype", pType));

            nvps.add(new BasicNameValuePair("capacity", seat));

            nvps.add(new BasicNameValuePair("seatleft", scapacity));

            nvps.add(new BasicNameValuePair("from_location", free));

            //Latitude from
            nvps.add(new BasicNameValuePair("from_lat", from_lat + ""));

            //Longitude from
            nvps.add(new BasicNameValuePair("from_lon", from_lng + ""));

            nvps.add(new BasicNameValuePair("to_location", tooo));

            //Latitude to
            nvps.add(new BasicNameValuePair("to_lat", to_lat + ""));

            //Longitude to
            nvps.add(new BasicNameValuePair("to_lon", to_lng + ""));

            nvps.add(new BasicNameValuePair("cost", cost));

            nvps.add(new BasicNameValuePair("cost_type", ccost_type));

            nvps.add(new BasicNameValuePair("ridetype", mRideType));

            nvps.add(new BasicNameValuePair("ridemessage", rideMessage1));

            nvps.add(new BasicNameValuePair("groupids", grId));

            nvps.add(new BasicNameValuePair("poolscope", scopeRadnom));
        }

        HttpResponse res = ch.POST(UpdatePool, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            while ((line = br.readLine()) != null) {
                returnVal = line;
            }
        } catch (Exception | OutOfMemoryError e) {
        }

        return returnVal;
    }


    public String acceptrejectrequest(String urlaccept, String nValue666, String userId, String reasonforrejection, String typeOfDashboard) {
        String result = "";
        String pageValue = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(4);
        nvps.add(new BasicNameValuePair("userId", userId));
        nvps.add(new BasicNameValuePair("poolId", nValue666));
        // The reasonforrejection argument is sent under the name requestType.
        nvps.add(new BasicNameValuePair("requestType", reasonforrejection));
        nvps.add(new BasicNameValuePair("userType", typeOfDashboard));
        HttpResponse res = ch.POST(urlaccept, nvps);

        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity()
                    .getContent()));


            while ((result = br.readLine()) != null) {
                pageValue = result;
            }


        } catch (Exception | OutOfMemoryError e) {

        }
        return pageValue;
    }

    /**
     * On any failure, the previous mShareStatus is returned unchanged, which may be null.
     */
    public String getShareStatus(String pEmail, String pFbId) {
        try
        {
            // UrlUserProfile must be set before this call.
            mPage = executeHttpGetAll(UrlUserProfile, pEmail, pFbId);
            CJsonHandler jh = new CJsonHandler();// Initialize JSON Handler
            jh.setArray(mPage);
            jh.parseJString();// Parse the JSON
            mShareStatus = jh.getValue("sharenumber");
            mShareStatus = mShareStatus.replace("\"", "");
        }
        catch(Exception | OutOfMemoryError e) {
            ;
        }
        return mShareStatus;
    }
    public String postPersonalData(String mEmail, String mFbId, String pUserId, String mFnm, String mLnm, String mFb, String mEmailId, String mGen, String mDate, String mStatus,
                                   String mAddr, String mCity, String mPin, String mMob, String mSmoker, String mShareStatus) throws UnknownHostException, ClientProtocolException {
        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(15);

        nvps.add(new BasicNameValuePair("email", mEmail));

        nvps.add(new BasicNameValuePair("fb_id", mFbId));

        nvps.add(new BasicNameValuePair("user_id", pUserId));

        nvps.add(new BasicNameValuePair("fname", mFnm));

        nvps.add(new BasicNameValuePair("lname", mLnm));

        nvps.add(new BasicNameValuePair("furl", mFb));

        nvps.add(new BasicNameValuePair("email_id", mEmailId));

        nvps.add(new BasicNameValuePair("gender", mGen));

        nvps.add(new BasicNameValuePair("dob", mDate));

        nvps.add(new BasicNameValuePair("status", mStatus));

        nvps.add(new BasicNameValuePair("address", mAddr));

        nvps.add(new BasicNameValuePair("city", mCity));

        nvps.add(new BasicNameValuePair("pin", mPin));

        nvps.add(new BasicNameValuePair("mobile", mMob));

        nvps.add(new BasicNameValuePair("smoker", mSmoker));

        nvps.add(new BasicNameValuePair("sharenumber", mShareStatus));

        HttpResponse res = ch.POST(UrlUserProfile, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity()
                    .getContent()));

            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }
        } catch (Exception | OutOfMemoryError e) {

        }

        return page;
    }


    /**
     * Fetches the profile, copies each field into this activity's fields with quotes stripped, and
     * then posts the profile back. Fields are read in order, so a failure on one field leaves it
     * and every later field holding its earlier value.
     */
    void setPersonalJSONData(String pEMAIL, String fbidSharePref, String userIdSharePref) throws NullPointerException, UnknownHostException, IllegalStateException,
            ClientProtocolException {

        try
        {
            mPage = executeHttpGetAll(CHTTPAddress.URL_GET_USER_PROFILE, pEMAIL,fbidSharePref);
            CJsonHandler jh = new CJsonHandler(); // Initialize JSON Handler
            jh.setArray(mPage);
            jh.parseJString(); // Parse the JSON

            fnm = jh.getValue("firstname");
            fnm = fnm.replace("\"", "");

            lnm = jh.getValue("lastname");
            lnm = lnm.replace("\"", "");

            fb = jh.getValue("facebookurl");
            fb = fb.replace("\"", "");

            emlid = jh.getValue("emailID");
            emlid = emlid.replace("\"", "");

            status = jh.getValue("maritalstatus");
            status = status.replace("\"", "");

            addr = jh.getValue("address");
            addr = addr.replace("\"", "");
            RAPreferenceManager.putString("address", addr, this);

            city = jh.getValue("city");
            city = city.replace("\"", "");


            mob = jh.getValue("mobile");
            mob = mob.replace("\"", "");

            gen = jh.getValue("gender");

            gen = gen.replace("\"", "");

            dob = jh.getValue("birthdate");
            dob = dob.replace("\"", "");

            // If the birth date is empty or fails to parse, dateOutput keeps its previous value,
            // possibly the one set by dateTime(), and that value is what gets posted as dob.
            if(!dob.equals("")) {
                String inputPattern = "dd-MM-yyyy";
                String outputPattern = "dd-MMM-yyyy";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, new Locale(
                        "EN", "gb"));
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, new Locale(
                        "EN", "gb"));
                try {
                    String str = (dob);
                    Date date = inputFormat.parse(str);
                    dateOutput = outputFormat.format(date);

                } catch (ParseException e) {

                }
            }

            // Both the short and long forms map to the long form, so "F" and "Female" both become
            // "Female". Any other value is posted unchanged.
            if(gen.equals("F") || gen.equals("Female")){
                gen = "Female";
            }
            else if(gen.equals("M") || gen.equals("Male")){
                gen = "Male";
            }

            pin = jh.getValue("pin");
            pin = pin.replace("\"", "");

            smoker = jh.getValue("smoker");
            smoker = smoker.replace("\"", "");
            mAuthStatus = jh.getValue("authstatus");
            mAuthStatus = mAuthStatus.replace("\"", "");

            mShareStatus1 = jh.getValue("sharenumber");
            mShareStatus1 = mShareStatus1.replace("\"", "");

            mProfilepic_url = jh.getValue("profilepic_url");
            mProfilepic_url = mProfilepic_url.replace("\"", "");
            RAPreferenceManager.putString("url", mProfilepic_url, this);

            mProfilepic_status = jh.getValue("profilepic_status");
            mProfilepic_status = mProfilepic_status.replace("\"", "");
            // The profile picture status is stored under the preference key "0", and readers must
            // use that same key.
            RAPreferenceManager.putString("0", mProfilepic_status, this);

        }
        catch(Exception | OutOfMemoryError e) {
            ;
        }

        // This runs even when the fetch or parse above failed, so it posts whatever the fields
        // already held. The share number is always sent as "1", whatever the server returned.
        postPersonalData(pEMAIL, fbidSharePref, userIdSharePref, fnm, lnm, fb, emlid, gen, dateOutput,status,
                addr, city, pin, mob,smoker,"1");
    }

    /**
     * Unlike the other helpers, this returns null, not "", when the response has no lines or
     * cannot be read.
     */
    public String cancelRequest(String UrlUnJoinPool, String userId, String oldPoolId, String reason) {

        String result = null, sResult;
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);
        nvps.add(new BasicNameValuePair("user_id", userId));
        nvps.add(new BasicNameValuePair("pool_id", oldPoolId));
        nvps.add(new BasicNameValuePair("cancelRequestType", reason));

        HttpResponse res = ch.POST(UrlUnJoinPool, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity()
                    .getContent()));

            while ((sResult = br.readLine()) != null) {
                result = sResult;
            }

        } catch (Exception | OutOfMemoryError e) {
        }
        return result;

    }

    public String postDataSearch(String urlPostSearch, String strPoolID, String strKey, String stremailID, String strfbID, String strvehregno, String strCost, String ccost_type) {
        String returnString = "";
        String page = "";
        CHttpHandler ch = new CHttpHandler();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>(8);

        nvps.add(new BasicNameValuePair("email", stremailID));

        nvps.add(new BasicNameValuePair("fb_id", strfbID));

        // The requested capacity is always sent as one seat.
        nvps.add(new BasicNameValuePair("requested_capacity", "1"));

        nvps.add(new BasicNameValuePair("poolid", strPoolID));

        nvps.add(new BasicNameValuePair("key", strKey));

        nvps.add(new BasicNameValuePair("vehregno", strvehregno));

        nvps.add(new BasicNameValuePair("cost", strCost));

        nvps.add(new BasicNameValuePair("costtype", ccost_type));

        HttpResponse res = ch.POST(urlPostSearch, nvps);
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(res.getEntity().getContent()));

            while ((returnString = br.readLine()) != null) {
                page = returnString;
            }

        } catch (Exception | OutOfMemoryError e) {

        }

        return page;
    }

}
