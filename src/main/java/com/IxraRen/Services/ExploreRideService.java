/*
 * Runs one of four ride-request HTTP POSTs, chosen by the "serviceCall" extra, and broadcasts the
 * outcome to this app. onHandleIntent copies the intent's extras into fields, builds the form
 * pairs for the chosen call, posts them through CHttpHandler and reads the whole response body
 * into mJsonData. acceptReject and cancelSent broadcast that raw text, while searchJoin and
 * taxiJoin parse it as JSON and broadcast its "code" and "message". publishResults is the single
 * exit, and it echoes serviceCall and keyspnrselected so one receiver can route the reply. A
 * serviceCall that is null or matches none of the four names sends no broadcast at all.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService hands intents to onHandleIntent one at a time on a worker thread, so the fields
 * below are per-request scratch space that each intent overwrites in turn.
 */
public class ExploreRideService extends IntentService {

    /**
     * Starts as RESULT_CANCELED and is reset for every intent. It becomes RESULT_OK only after a
     * response body has been read to its end, so any earlier failure is reported as cancelled.
     */
    private int result = Activity.RESULT_CANCELED;
    /**
     * Receivers must filter on this action. Action matching is case-sensitive, so this is a
     * different action from the one MyRidesUnjoinService uses.
     */
    public static final String NOTIFICATION = "com.ixraren.services";
    public static final String RESULT = "result";
    /**
     * Copies of intent extras, refilled on each call. An extra that is absent from the intent
     * leaves its field null.
     */
    private String mEml, mFbId, PendRequest, mKey, mVehRegType, mCost, mCostType,
            mJoinPt, mDropPt, mJoinResn, mCostMain, mUrl, mPoolId, mUserId, mReqType, mUserType,
            mServiceCall, mKeySpnrSelected;
    List<NameValuePair> nameValuePairs;
    /**
     * Full response text with a line separator after each line, or null when the request or the
     * read failed.
     */
    private String mJsonData;
    private String line;
    private JSONObject json;
    /**
     * The "code" and "message" parsed from the JSON reply. Only searchJoin and taxiJoin use them.
     */
    private String code, message;
    private String mFinal_cost, mMain_cost,
            mPickUpLat, mPickUpLon, mDropLat, mDropLon;
    private String mGroupID, mKeyEvent;
    /**
     * Parsed from "keyevent". It chooses between the two searchJoin request shapes.
     */
    private int mEvent;

    public ExploreRideService() {
        super("ExploreRideService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reset before anything else so that a failure in this request cannot broadcast the reply
        // or status of the previous one.
        result = Activity.RESULT_CANCELED;
        mJsonData = null;
        code = null;
        message = null;
        mEml = intent.getStringExtra("email");
        mFbId = intent.getStringExtra("fbid");
        // PendRequest and mUrl both come from the "url" extra. acceptReject and cancelSent post to
        // mUrl, while searchJoin and taxiJoin post to PendRequest.
        PendRequest = intent.getStringExtra("url");
        mKey = intent.getStringExtra("key");
        mVehRegType = intent.getStringExtra("vehregtype");
        mCost = intent.getStringExtra("cost");
        mCostType = intent.getStringExtra("costtype");
        mJoinPt = intent.getStringExtra("joinpt");
        mDropPt = intent.getStringExtra("droppt");
        mJoinResn = intent.getStringExtra("resn");
        mCostMain = intent.getStringExtra("costmain1");
        mUrl = intent.getStringExtra("url");
        mPoolId = intent.getStringExtra("poolid");
        mUserId = intent.getStringExtra("userid");
        mReqType = intent.getStringExtra("reqtype");
        mUserType = intent.getStringExtra("usertype");
        mServiceCall = intent.getStringExtra("serviceCall");
        mKeySpnrSelected = intent.getStringExtra("keyspnrselected");
        mFinal_cost = intent.getStringExtra("pcost");
        mMain_cost = intent.getStringExtra("cost_main");
        mCostType = intent.getStringExtra("costtype");
        mJoinPt = intent.getStringExtra("joinpt");
        mDropPt = intent.getStringExtra("droppt");
        mJoinResn = intent.getStringExtra("resn");
        mPickUpLat = intent.getStringExtra("pickup_point_lat");
        mPickUpLon = intent.getStringExtra("pickup_point_long");
        mDropLat = intent.getStringExtra("drop_point_lat");
        mDropLon = intent.getStringExtra("drop_point_long");
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric "keyevent",
        // and the empty catch swallows it. mEvent is not reset per intent, so it then keeps its
        // earlier value, which is 0 before any successful parse.
        try {
            mGroupID = intent.getStringExtra("grupid");
            mKeyEvent = intent.getStringExtra("keyevent");
            mEvent = Integer.parseInt(mKeyEvent);
        } catch (Exception e) {

        }
        // equalsIgnoreCase lets "AcceptReject" or "ACCEPTREJECT" select this branch too. The null
        // check comes first because calling the method on a null serviceCall would throw.
        if (mServiceCall != null && mServiceCall.equalsIgnoreCase("acceptReject")) {
            BufferedReader bufferedReader = null;
            try {
                CHttpHandler ch = new CHttpHandler();
                // requestType and userType carry the "reqtype" and "usertype" extras exactly as
                // they arrived.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                nameValuePairs.add(new BasicNameValuePair("requestType", mReqType));
                nameValuePairs.add(new BasicNameValuePair("userType", mUserType));
                // If POST returns null, or a response without an entity, the dereference on the
                // next statement throws NullPointerException. The silent catch absorbs it, leaving
                // result cancelled and mJsonData null.
                HttpResponse response = ch.POST(mUrl, nameValuePairs);
                bufferedReader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                // Each line is appended with the platform line separator. On a device whose
                // separator is "\n", a body of {"code":"1"} becomes {"code":"1"}\n, and that
                // trailing separator stays in the text this branch broadcasts.
                StringBuffer stringBuffer = new StringBuffer("");
                String LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line + LINE_SEPARATOR);
                }
                // Set only after the loop ends normally, so an IOException partway through the
                // read keeps RESULT_CANCELED.
                result = Activity.RESULT_OK;
                // Closed here on success. The finally block closes the reader again for paths
                // where an exception skipped this line, and a second close of a BufferedReader has
                // no effect.
                bufferedReader.close();
                mJsonData = stringBuffer.toString();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IllegalStateException e2) {
                    } catch (IOException e2) {
                    } catch (NullPointerException e2) {
                    } catch (OutOfMemoryError e2) {
                    }
                }
            }
            // Publishes the raw response text unparsed, with an empty message. mJsonData is null
            // here if this request failed.
            publishResults(mJsonData, "", result);
        } else if (mServiceCall != null
                && mServiceCall.equalsIgnoreCase("cancelSent")) {
            BufferedReader bufferedReader = null;
            try {
                CHttpHandler ch = new CHttpHandler();
                // Three pairs go out here. The "reqtype" extra is sent under the key
                // cancelRequestType, not under requestType as in acceptReject.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                nameValuePairs.add(new BasicNameValuePair("cancelRequestType", mReqType));
                HttpResponse response = ch.POST(mUrl, nameValuePairs);
                bufferedReader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line + LINE_SEPARATOR);
                }
                result = Activity.RESULT_OK;
                bufferedReader.close();
                mJsonData = stringBuffer.toString();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IllegalStateException e2) {
                    } catch (IOException e2) {
                    } catch (NullPointerException e2) {
                    } catch (OutOfMemoryError e2) {
                    }
                }
            }
            // As in acceptReject, the raw body goes out as output, or null if the request failed,
            // with an empty message.
            publishResults(mJsonData, "", result);

        } else if (mServiceCall != null && mServiceCall.equalsIgnoreCase("searchJoin")) {
            BufferedReader bufferedReader = null;
            try {
                // Both branches post the same sixteen pairs to PendRequest, with
                // requested_capacity fixed at "1". They differ only in where ride_message sits in
                // the list: after the drop coordinates when mEvent is 1, and right after
                // drop_point otherwise.
                if (mEvent == 1) {
                    CHttpHandler ch = new CHttpHandler();
                    // The capacity of 8 is only a starting size. ArrayList grows as the sixteen
                    // pairs are added.
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
                    nameValuePairs.add(new BasicNameValuePair("email", mEml));
                    nameValuePairs.add(new BasicNameValuePair("fb_id", mFbId));
                    nameValuePairs.add(new BasicNameValuePair("requested_capacity", "1"));
                    nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                    nameValuePairs.add(new BasicNameValuePair("key", mKey));
                    nameValuePairs.add(new BasicNameValuePair("cost", mCost));
                    nameValuePairs.add(new BasicNameValuePair("costtype", mCostType));
                    nameValuePairs.add(new BasicNameValuePair("pickup_point", mJoinPt));
                    nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
                    nameValuePairs.add(new BasicNameValuePair("pickup_point_lat", mPickUpLat));
                    nameValuePairs.add(new BasicNameValuePair("pickup_point_long", mPickUpLon));
                    nameValuePairs.add(new BasicNameValuePair("drop_point_lat", mDropLat));
                    nameValuePairs.add(new BasicNameValuePair("drop_point_long", mDropLon));
                    nameValuePairs.add(new BasicNameValuePair("ride_message", mJoinResn));
                    nameValuePairs.add(new BasicNameValuePair("cost_main", mCostMain));
                    nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                    HttpResponse response = ch.POST(PendRequest, nameValuePairs);
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            response.getEntity().getContent()));

                } else {
                    CHttpHandler ch = new CHttpHandler();
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
                    nameValuePairs.add(new BasicNameValuePair("email", mEml));
                    nameValuePairs.add(new BasicNameValuePair("fb_id", mFbId));
                    nameValuePairs.add(new BasicNameValuePair("requested_capacity", "1"));
                    nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                    nameValuePairs.add(new BasicNameValuePair("key", mKey));
                    nameValuePairs.add(new BasicNameValuePair("cost", mCost));
                    nameValuePairs.add(new BasicNameValuePair("costtype", mCostType));
                    nameValuePairs.add(new BasicNameValuePair("pickup_point", mJoinPt));
                    nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
                    nameValuePairs.add(new BasicNameValuePair("ride_message", mJoinResn));
                    nameValuePairs.add(new BasicNameValuePair("pickup_point_lat", mPickUpLat));
                    nameValuePairs.add(new BasicNameValuePair("pickup_point_long", mPickUpLon));
                    nameValuePairs.add(new BasicNameValuePair("drop_point_lat", mDropLat));
                    nameValuePairs.add(new BasicNameValuePair("drop_point_long", mDropLon));
                    nameValuePairs.add(new BasicNameValuePair("cost_main", mCostMain));
                    nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));

                    HttpResponse response = ch.POST(PendRequest, nameValuePairs);
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            response.getEntity().getContent()));
                }
                // Whichever branch ran has opened the reader, so one read loop serves both.
                StringBuffer stringBuffer = new StringBuffer("");
                String LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line + LINE_SEPARATOR);
                }
                result = Activity.RESULT_OK;
                bufferedReader.close();
                mJsonData = stringBuffer.toString();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IllegalStateException e2) {
                    } catch (IOException e2) {
                    } catch (NullPointerException e2) {
                    } catch (OutOfMemoryError e2) {
                    }
                }
            }
            // A null mJsonData makes the JSONObject constructor throw, and the catch below absorbs
            // it. code and message are reset for each intent, so they stay null then.
            try {
                json = new JSONObject(mJsonData);
                // getString throws JSONException when a key is missing. A reply with "code" but no
                // "message" therefore leaves code set and message null, and a reply that is not a
                // JSON object leaves both null.
                code = json.getString("code");
                message = json.getString("message");
            } catch (JSONException | NullPointerException e) {
                // mJsonData stays null when the request failed
                e.printStackTrace();
            }
            // output carries the server's code, not the raw body. result tells whether the network
            // read finished, so a body that fails to parse can still go out as RESULT_OK with a
            // null code.
            publishResults(code, message, result);
        } else if (mServiceCall != null && mServiceCall.equalsIgnoreCase("taxiJoin")) {
            BufferedReader bufferedReader = null;
            try {
                CHttpHandler ch = new CHttpHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
                nameValuePairs.add(new BasicNameValuePair("pool_id", mPoolId));
                // taxiJoin takes its costs from the "pcost" and "cost_main" extras rather than
                // "cost" and "costmain1". It sends them as pcost and cost_main, and it uses
                // cost_type and ride_comment where searchJoin uses costtype and ride_message.
                nameValuePairs.add(new BasicNameValuePair("pcost", mFinal_cost));
                nameValuePairs.add(new BasicNameValuePair("cost_main", mMain_cost));
                nameValuePairs.add(new BasicNameValuePair("cost_type", mCostType));
                nameValuePairs.add(new BasicNameValuePair("pickup_point", mJoinPt));
                nameValuePairs.add(new BasicNameValuePair("drop_point", mDropPt));
                nameValuePairs.add(new BasicNameValuePair("ride_comment", mJoinResn));
                nameValuePairs.add(new BasicNameValuePair("pickup_point_lat", mPickUpLat));
                nameValuePairs.add(new BasicNameValuePair("pickup_point_long", mPickUpLon));
                nameValuePairs.add(new BasicNameValuePair("drop_point_lat", mDropLat));
                nameValuePairs.add(new BasicNameValuePair("drop_point_long", mDropLon));
                nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
                // Posts to PendRequest, the same "url" extra that searchJoin uses.
                HttpResponse response = ch.POST(PendRequest, nameValuePairs);
                bufferedReader = new BufferedReader(new InputStreamReader(
                        response.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String LINE_SEPARATOR = System.getProperty("line.separator");
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line + LINE_SEPARATOR);
                }
                result = Activity.RESULT_OK;
                bufferedReader.close();
                mJsonData = stringBuffer.toString();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IllegalStateException e2) {
                    } catch (IOException e2) {
                    } catch (NullPointerException e2) {
                    } catch (OutOfMemoryError e2) {
                    }
                }
            }
            // Same parsing rules as in searchJoin: a missing key or a null body leaves code or
            // message null.
            try {
                json = new JSONObject(mJsonData);
                code = json.getString("code");
                message = json.getString("message");
            } catch (JSONException | NullPointerException e) {
                // mJsonData stays null when the request failed
                e.printStackTrace();
            }
            // As in searchJoin, result reflects only the network read, not whether the parse
            // succeeded.
            publishResults(code, message, result);
        }
    }

    /**
     * output goes out as "output" and messageText as "message". The request name and spinner key are
     * echoed back so one receiver can tell the calls apart. setPackage limits delivery to this
     * app.
     */
    private void publishResults(String output, String messageText, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.setPackage(getPackageName());
        intent.putExtra("output", output);
        intent.putExtra("message", messageText);
        intent.putExtra(RESULT, result);
        intent.putExtra("serviceCall", mServiceCall);
        // Echoed unchanged from the incoming intent. It is null when the caller did not set it.
        intent.putExtra("keyspnrselected", mKeySpnrSelected);
        sendBroadcast(intent);
    }
}
