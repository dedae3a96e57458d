/*
 * Runs as an IntentService, so each start Intent is handled in turn on a worker thread. It copies
 * the ride details from the Intent's extras into fields. It then posts the user id, pool id,
 * message, pickup point and drop point to the update-pool URL through CHttpHandler and reads the
 * reply. Only the reply's last line is kept; it is broadcast as the "output" extra with a RESULT
 * code, on the NOTIFICATION action and limited to this app's package. The other services here use
 * the same action string, so a receiver registered for it also gets their broadcasts.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class AdditionalinfoUpdateService extends IntentService {
    public static final String RESULT = "result";
    public static final String NOTIFICATION = "com.IxraRen.Services";
    private String line, mPickUp_pt, mDrop_pt;
    private String mUserId, mFbId, mEml, mPoolId,
            mSourceLoc, mDestLoc, mVehReg_no, mDate, mStartTime, mPoolType,
            mCapacity, mSeatLeft, mCost, mCostType, comment, mPage = null, mKeyUpdate, GroupId,
                    poolscope;
    private int result;
    private double mSrcLat, mSrcLon, mDestLat, mDestLon;
    /**
     * Set once per service instance from CHTTPAddress.URL_UPDATEPOOL; unlike the other services
     * here, the target URL is not read from the Intent.
     */
    public String UpdatePool = CHTTPAddress.URL_UPDATEPOOL.toString();
    public AdditionalinfoUpdateService() {
        // The string passed to IntentService names its worker thread.
        super("name");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mKeyUpdate=intent.getStringExtra("keyupdate");
        mUserId=intent.getStringExtra("userid");
        mFbId = intent.getStringExtra("fbid");
        mEml = intent.getStringExtra("email");
        mPoolId = intent.getStringExtra("poolid");
        mSourceLoc = intent.getStringExtra("srcloc");
        // The default is the field's current value, so a missing coordinate extra keeps the value
        // from the previous Intent handled by this instance, or 0.0 for the first one.
        mSrcLat = intent.getDoubleExtra("srclat", mSrcLat);
        mSrcLon = intent.getDoubleExtra("srclon", mSrcLon);
        mDestLoc = intent.getStringExtra("desloc");
        mDestLat = intent.getDoubleExtra("deslat", mDestLat);
        mDestLon = intent.getDoubleExtra("deslon", mDestLon);
        mVehReg_no = intent.getStringExtra("vehregno");
        mDate = intent.getStringExtra("sdate");
        mStartTime = intent.getStringExtra("stime");
        mPoolType = intent.getStringExtra("pooltype");
        mCapacity = intent.getStringExtra("capacity");
        mSeatLeft = intent.getStringExtra("seatleft");
        mCost = intent.getStringExtra("cost");
        mCostType = intent.getStringExtra("costtype");
        comment = intent.getStringExtra("comment");
        GroupId = intent.getStringExtra("groupid");
        poolscope = intent.getStringExtra("poolscope");
        mPickUp_pt = intent.getStringExtra("pickup");
        mDrop_pt = intent.getStringExtra("drop");
        String url= UpdatePool;
        CHttpHandler httpHandler = new CHttpHandler();
        HttpResponse response = null;
        List<NameValuePair> nameValuePairs = null;

        // True only when keyupdate is exactly "N"; a null extra, the text "null" or any other
        // value takes the else branch.
        if (mKeyUpdate!=null && !(mKeyUpdate.trim().equals("null")) && mKeyUpdate.equals("N")) {
            nameValuePairs = new ArrayList<NameValuePair>(21);
            nameValuePairs.add(new BasicNameValuePair("userid", mUserId));
            nameValuePairs.add(new BasicNameValuePair("poolID", mPoolId));
            nameValuePairs.add(new BasicNameValuePair("ridemessage", comment));
            nameValuePairs.add(new BasicNameValuePair("pickup_point", mPickUp_pt));
            nameValuePairs.add(new BasicNameValuePair("drop_point", mDrop_pt));
        }
        else {
            nameValuePairs = new ArrayList<NameValuePair>(24);
            nameValuePairs.add(new BasicNameValuePair("userid", mUserId));
            nameValuePairs.add(new BasicNameValuePair("poolID", mPoolId));
            nameValuePairs.add(new BasicNameValuePair("ridemessage", comment));
            nameValuePairs.add(new BasicNameValuePair("pickup_point", mPickUp_pt));
            nameValuePairs.add(new BasicNameValuePair("drop_point", mDrop_pt));
        }
        // If POST returns null, response.getEntity() below throws a NullPointerException, which is
        // caught, so the broadcast still goes out with RESULT_CANCELED.
        response = httpHandler.POST(url, nameValuePairs);
        BufferedReader reader = null;
        mPage = null;
        // Both are reset here because fields keep their values between Intents, so a failed
        // request never reports the previous request's page or result.
        result = Activity.RESULT_CANCELED;
        try {
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String lastLine = "";
            // only the last line of the response is kept
            while ((line = reader.readLine()) != null) {
                lastLine = line;
            }
            // RESULT_OK is set only once the body has been read; when reading fails before this
            // point, result stays RESULT_CANCELED.
            result = Activity.RESULT_OK;
            reader.close();
            // An empty body leaves lastLine as "", so the broadcast carries an empty string with
            // RESULT_OK rather than null; if close() above throws, result is already RESULT_OK
            // while mPage stays null.
            mPage = lastLine.toString();
        }
        catch (IllegalStateException e) {
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (NullPointerException e) {

        } catch (OutOfMemoryError e) {

        } finally {
            // Runs after the close() in the try as well; closing a BufferedReader a second time
            // has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // This is always broadcast, even after a failure, so receivers must handle a null
        // "output".
        publishResults(mPage, result);

    }

    private void publishResults(String page, int result) {
        // setPackage limits delivery to receivers in this app; "output" holds the kept line or
        // null, and RESULT holds RESULT_OK or RESULT_CANCELED.
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", page);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);

    }
}
