/*
 * Handles one password-change request per Intent on the IntentService worker thread. It takes the
 * target URL, the user id and the old, new and confirmation passwords from the extras, then posts
 * the four values. The whole response body is broadcast with a result code on the shared
 * NOTIFICATION action, restricted to this app's package.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChangePswdService extends IntentService{

    private String mURL, mUserId, mOldpwd, mNewpwd, mConfirmpwd, mPage;
    private String line;
    public static final String RESULT = "result";
    public static final String NOTIFICATION = "com.IxraRen.Services";
    private int result;

    public ChangePswdService() {
        super("ChangePswdService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        BufferedReader reader = null;
        mURL = intent.getStringExtra("url");
        mUserId= intent.getStringExtra("userid");
        mOldpwd= intent.getStringExtra("oldpswd");
        mNewpwd= intent.getStringExtra("newpswd");
        mConfirmpwd= intent.getStringExtra("cnfrmpswd");
        // A null "newpswd" extra skips both the request and the broadcast, so a waiting receiver
        // hears nothing for that Intent.
        if(mNewpwd!=null){
            CHttpHandler httpHandler = new CHttpHandler();
            HttpResponse response = null;
            List<NameValuePair> nameValuePairs = null;


                nameValuePairs = new ArrayList<NameValuePair>(4);

                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
            nameValuePairs.add(new BasicNameValuePair("opassword", mOldpwd));
            nameValuePairs.add(new BasicNameValuePair("npassword", mNewpwd));
            nameValuePairs.add(new BasicNameValuePair("cpassword", mConfirmpwd));
                response = httpHandler.POST(mURL, nameValuePairs);
            // Reset per Intent, since the fields keep their values from the previous request.
            result = Activity.RESULT_CANCELED;
            mPage = null;
            try {
                // Only IllegalStateException and IOException are caught below, so a null response
                // from POST makes getEntity() throw a NullPointerException that leaves
                // onHandleIntent before any broadcast.
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");
                String nl = System.getProperty("line.separator");

                while ((line = reader.readLine()) !=null) {
                    // Every line gets the platform separator appended, the last one included; with
                    // a "\n" separator, a one-line body "ok" becomes "ok\n".
                    sb.append(line + nl);
                }
                // On a read failure this line is skipped, leaving result and mPage at the failure
                // values set before the read.
                result = Activity.RESULT_OK;
                reader.close();
                // An empty body gives "" with RESULT_OK; if close() throws first, result is
                // already RESULT_OK but mPage stays null.
                mPage = sb.toString();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
                publishResults(mPage, result);


        }
    }
    private void publishResults(String page, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output",page);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);

    }
}
