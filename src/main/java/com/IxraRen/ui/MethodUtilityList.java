/*
 * Base activity whose subclasses inherit shared helpers: HTTP form posts through CHttpHandler,
 * dialog, toast and snackbar builders, date formatting, current-location lookup and the
 * explore-pool search. The POST helpers take one of two shapes: some join every reply line into
 * one string and also store it in the static mPage; others keep only the last line. Several
 * helpers share fields instead of passing values. dateTime() fills sDate, sTime and dateOutput,
 * which the search methods later post. getCurrentLoc() fills mCurLoc, which decides the search
 * branch in showExplorePool. The posting postData overload sends the mUserId field, so subclasses
 * must set it first.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CJsonHandler;
import com.IxraRen.CUser;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public fields are shared scratch state that subclasses read and write directly. Helpers such
 * as getCurrentLoc, dateTime and setPersonalJSONData return their results through these fields as
 * well as through return values.
 */
public class MethodUtilityList extends AppCompatActivity {
    public Button btn1;
    public Button btn2;
    public Button btn3;
    public Button btn4;
    public Button btn5;
    public Dialog dialog;
    public ImageView image;
    public TextView text;
    public Button dialogButtonyes;
    public Button dialogButtonno;
    public Button okButton;
    public ProfilePictureView profilePictureView;
    /**
     * Static, so one value is shared by every instance and thread. Each full-body fetch overwrites
     * it, and whichever fetch finishes last decides what it holds.
     */
    public static String mPage = null;

    public ProgressDialog pDialog;
    public JSONArray jArray;
    public String line = "";
    public JSONObject json_data;
    public String regid = null;
    public JSONObject json;

    public int arrlen = 0;

    public String mEml = null;
    public String mFbId = null;
    public String mDeviceId = null;
    public String mPoolId = null;
    public String mName = null;
    public String mVehType = null;
    public String mVehName = null;
    public String mStartTime = null;
    public String mVehRegNo = null;
    public String mSourceLoc = null;
    public String mDestLoc = null;
    public String mPoolType = null;
    public String mContact = null;
    public String mStartDate = null;
    public String mUserId = null;
    public String mStrData = null;
    public String mSeatLeft = null;
    public static final String TAG = "GCMDemo";
    public String mVehCapacity = null;
    public String mpooltype = null;
    public String msourceloc = null;
    public String mdestloc = null;
    public String mdate = null;
    public String mtime = null;
    public String mregno = null;
    public Dialog mDialog = null;
    public LayoutInflater mInflater = null;
    public View mView = null;
    public String mUsr = null;
    public String mPwd = null;
    public String poolid = null;
    public String name = null;
    public String deviceid = null;
    public String vehicletype = null;
    public String vehiclename = null;
    public String date = null;
    public String seatleft = null;
    public String ptime = null;
    public String sourcelat = null;
    public String sourcelon = null;
    public String destlat = null;
    public String destlon = null;
    public String capacity = null;
    public String ptype = null;
    public String source = null;
    public String dest = null;
    public String ownerid = null;
    public String ownergender = null;
    public String mOwnerId = null;
    public String mSrcLat = null;
    public String mSrcLon = null;
    public String mDestLat = null;
    public String mDestLon = null;
    /**
     * Text that showExplorePool passes to showDialogBox when the search reply is short and the
     * device reports no connection.
     */
    public String mInternet = "Your device is not connected with internet, please connect.";
    public HashMap<String, String> str = null;
    public String[] mStrRetval = null;
    public HashMap<String, String> retval = null;
    public String[] arr1 = null;
    public String[] arr = null;
    public String mGender = null;
    public String srcloc = null;
    public String destloc = null;
    public String vregno = null;
    public String stdate = null;
    public String sttime = null;
    public String poolcvregno = null;
    public String seat = null;
    public String cap = null;
    public String vname = null;
    public String vtype = null;

    public String val = "";
    public int REAUTH_ACTIVITY_CODE = 100;
    public String mOwnerEmail;
    public String mOwnerFbId;
    public String mOwnerGender;
    public String mTime;
    public String[] ProfilePic = {"Profile", "change password", "Configuration", "Sign Out"};

    /**
     * Filled one by one from the profile reply in setPersonalJSONData and then posted back
     * unchanged, apart from gender and birth date.
     */
    public String fnm, lnm, fb, emlid, status, addr, city, mob, gen, dob, pin, smoker;
    public String mAuthStatus;


    public ConnectionDetector cd1;
    public Boolean isInternetPresent1;
    public static Class activityName;
    public String mDate;
    public ListAdapter mAdapter;

    public ArrayList<HashMap<String, String>> mMyList;
    public HashMap<String, String> mStr;
    public HashMap<String, String> mData, mMap;
    public HashMap<String, String> mCustomData;
    public List<Address> fromAdresses;
    public List<Address> toAdresses;
    public Iterator mIter;

    public double mFromLat;
    public double mFromLon;
    public double mToLat;
    public double mToLon;
    public String mDestlat;
    public String mDestlon;
    public String mSrclat;
    public String mSrclon;
    public String mGender1;
    public String stleft;

    public String vehregno;
    public String mNotificationType;
    public String mVehicleSeqId;
    public String sourceloc;
    public String cpcity;
    public String gender;
    public String mOwnerDeviceId;
    public String mUserDeviceId;
    public String pooltype;
    public Calendar cal;
    public Calendar cal2;
    public int content;
    public String mShareStatus;
    /**
     * Set only by getCurrentLoc. When a later lookup fails it keeps its earlier value, so the
     * location branch in showExplorePool can run with an address from a previous call.
     */
    private String mCurLoc;
    private String city1;
    private String address;
    private String country;
    private String mShareStatus1;
    static final String DISPLAY_MESSAGE_ACTION = "com.IxraRen.CommomUtilities.displayMessage";
    static final String EXTRA_MESSAGE = "message";
    Object object;
    public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getString(EXTRA_MESSAGE);
        }
    };
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * The same URL is used both to read the profile (executeHttpGetAll posting email and fb_id)
     * and to write it (postPersonalData posting the full field set).
     */
    public String UrlUserProfile = CHTTPAddress.URL_GET_USER_PROFILE;
    /**
     * Written by dateTime() as day-month-year with no zero padding and no leading zeros. It is
     * then reparsed into dateOutput.
     */
    private String sDate;
    static final String FbLoginURL = CHTTPAddress.URL_FBSIGNIN;
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private String sTime;
    /**
     * Written by dateTime() and also by setPersonalJSONData when it reformats a birth date. The
     * explore searches post whatever value it holds last.
     */
    private String dateOutput;
    public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
    public String SearchPool = CHTTPAddress.URL_GET_POOL_SEARCH;
    public String NeedURL = CHTTPAddress.URL_NEEDPOOL;
    public static String M_PAGE;
    public CUser rUser = new CUser();
    static final String PendingRequest = CHTTPAddress.SURL_GETPENDINGREQUEST;
    SharedPreferences mPrefs;
    SessionManager session1;
    String reqgen = null,newMessage=null;

    /**
     * Posts a single "email" pair and returns the whole reply, with each line ending in the
     * platform line separator. The literal text "null" is sent as an empty value, while a real
     * null throws NullPointerException before any request is made. Network and stream errors reach
     * the caller because only a finally block surrounds the work.
     */
    public static String executeHttpGet1(String url, String emlid) throws Exception {

        String fetchURL = url;

        BufferedReader in1 = null;
        try {

            // This turns a user id that was stored as the text "null" into an empty form value,
            // e.g. "null" is posted as "".
            if (emlid.equals("null")) {

                emlid = "";

            }

            CHttpHandler client = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);

            nameValuePairs.add(new BasicNameValuePair("email", emlid));

            HttpResponse response = client.POST(fetchURL, nameValuePairs);

            // If POST returns null, this line throws NullPointerException, which propagates to the
            // caller.
            in1 = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            // Every line, the last one included, gets a separator, e.g. reply lines "a" and "b"
            // become "a\nb\n" where the separator is "\n".
            StringBuilder sb = new StringBuilder("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in1.readLine()) != null) {
                sb.append(line).append(NL);
            }
            // This closes the reader on the normal path. The finally block closes it again, which
            // a closed BufferedReader allows without error.
            in1.close();
            mPage = sb.toString();

            return mPage;
        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
        }
    }

    /**
     * Same flow as executeHttpGet1, but the single pair is named "fbId". The other helpers in this
     * class use "fb_id" instead.
     */
    public static String executeHttpGet2(String url, String fbid) throws Exception {

        String fetchURL = url;

        BufferedReader in1 = null;
        try {

            if (fbid.equals("null")) {

                fbid = "";

            }

            CHttpHandler client = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("fbId", fbid));
            HttpResponse response = client.POST(fetchURL, nameValuePairs);

            in1 = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuilder sb = new StringBuilder("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in1.readLine()) != null) {
                sb.append(line).append(NL);
            }
            in1.close();
            mPage = sb.toString();

            return mPage;
        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
        }
    }

    /**
     * The dialog is shown before its layout is swapped for R.layout.progress. A BadTokenException
     * from show, raised when the context has no valid window, is swallowed, so the caller still
     * gets a configured dialog that may not be on screen. Setting it cancelable lets the back key
     * close it.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.progress);
        return dialog;
    }

    /**
     * Appends one line per call to ixrarenLog.txt in external storage. Every failure, including
     * missing storage permission, is silently dropped.
     */
    public static void printLog(String tripId) {
        try {
            File logFile = new File(Environment.getExternalStorageDirectory(), "ixrarenLog.txt");
            // If createNewFile fails the error is ignored. FileWriter in append mode still tries
            // to create the file itself.
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
            // Append mode keeps earlier entries, so the file grows by one line per call.
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            // Concatenating with "" makes a null tripId get written as the text "null" instead of
            // throwing.
            buf.append(tripId + "");
            buf.newLine();
            buf.close();
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Inflates custom_toast and shows it with LENGTH_LONG. The parent lookup uses the current
     * activity's layout. If toast_layout is absent there, the view is inflated with no parent.
     */
    public void showToastMessage(String message, int duration) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toast_layout));
        TextView text = layout.findViewById(R.id.toast_text_1);
        text.setText(message);
        Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Shows a titleless no-internet dialog that a tap outside cannot close. Tapping "try again"
     * rechecks connectivity. If the device is still offline, a fresh dialog from a new
     * alertInternet call replaces this one, so each failed retry swaps in a new dialog rather than
     * keeping the old one.
     */
    public void alertInternet() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);
            ImageView ii;
            TextView tt1, tt2, tt3;
            RelativeLayout dd;

            ii = dialog.findViewById(R.id.retry_internet);
            tt1 = dialog.findViewById(R.id.nointernetmsg);
            tt2 = dialog.findViewById(R.id.nointernetmsg2);
            tt3 = dialog.findViewById(R.id.try_again);
            dd = dialog.findViewById(R.id.internetissue);
            tt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The detector and its result go into the shared fields cd1 and
                        // isInternetPresent1, which showExplorePool also writes.
                        cd1 = new ConnectionDetector(MethodUtilityList.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1)
                            alertInternet();
                        else
                            dialog.dismiss();

                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // This runs on every path, including after an exception. The tapped dialog
                    // therefore always closes, and only the replacement from the offline branch
                    // stays on screen.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Shows a titleless server-error dialog. Its OK control animates the serverissue panel off to
     * the right, hides it, and dismisses the dialog.
     */
    public void alertServer() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_server);
            dialog.setCanceledOnTouchOutside(false);

            ImageView ii;
            TextView tt1, tt2, tt3;
            final RelativeLayout dd;


            ii = dialog.findViewById(R.id.retry_server);
            tt1 = dialog.findViewById(R.id.noservermsg);
            tt2 = dialog.findViewById(R.id.noservermsg2);
            tt3 = dialog.findViewById(R.id.ok);
            dd = dialog.findViewById(R.id.serverissue);
            tt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Animation animationFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_right_out);
                        dd.startAnimation(animationFadeOut);
                        // The panel is set to GONE right after its animation starts, and the
                        // dialog is dismissed on the following line.
                        dd.setVisibility(RelativeLayout.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * A plain alert titled "Message" with the info icon. Its OK button has an empty listener and
     * relies on AlertDialog closing itself when any of its buttons is clicked.
     */
    private void showDialogBox(String msg, int i) {
        AlertDialog alertDialog = new AlertDialog.Builder(MethodUtilityList.this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(msg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    // Posts the user and pool ids and returns the last line of the server's reply
    public String checkPendingData(String pendingReq, String poolId, String emlId, String fbId) {
        // An empty reply, a failed read, or a null response all return "". A null response makes
        // getEntity throw NullPointerException, which the broad catch absorbs.
        String forResult = "";

        CHttpHandler client = new CHttpHandler();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
        nameValuePairs.add(new BasicNameValuePair("email", emlId));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
        nameValuePairs.add(new BasicNameValuePair("poolid", poolId));

        HttpResponse response = client.POST(pendingReq, nameValuePairs);
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            // Only the final line is kept, e.g. a reply of "x" then "y" returns "y".
            while ((line = buf.readLine()) != null) {
                forResult = line;
            }
        } catch (Exception | OutOfMemoryError ignore) {
        }
        return forResult;
    }

    /**
     * Posts a request for one seat ("requested_capacity" is fixed at "1") on the given pool, with
     * pType sent as "key". The reply body is read to the end and thrown away.
     */
    public int postData(String pendingReq, String poolId, String pType, String emlId, String fbId) {
        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
        nameValuePairs.add(new BasicNameValuePair("email", emlId));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
        nameValuePairs.add(new BasicNameValuePair("requested_capacity", "1"));
        nameValuePairs.add(new BasicNameValuePair("poolid", poolId));
        nameValuePairs.add(new BasicNameValuePair("key", pType));
        HttpResponse response = client.POST(pendingReq, nameValuePairs);
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            // This drains the body without using it. A read error is absorbed by the catch below.
            while (buf.readLine() != null) {
            }
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {

        }
        // The result reflects only whether POST returned a response object, not its status or
        // body. A null response throws NullPointerException at getEntity, the catch absorbs it,
        // and this returns 0.
        return (response != null) ? 1 : 0;
    }

    // Asks the server to send a notification mail about a pool and returns the last line of the reply
    public String emailNotification(String emailURL, String ownerId, String poolId, String emlId, String fbId,
                                    String notificationType) {
        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
        nameValuePairs.add(new BasicNameValuePair("ownerid", ownerId));
        nameValuePairs.add(new BasicNameValuePair("poolid", poolId));
        nameValuePairs.add(new BasicNameValuePair("email", emlId));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
        nameValuePairs.add(new BasicNameValuePair("notificationtype", notificationType));

        HttpResponse response = client.POST(emailURL, nameValuePairs);
        // Starting from null means an empty body or a failed read returns null here, unlike
        // checkPendingData, which returns "".
        String forResult = null;
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                forResult = line;
            }
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
        }
        return forResult;
    }

    /**
     * Same request and reply handling as emailNotification, with the extra "name" pair set to
     * ownername. It returns the last reply line, or null when nothing is read.
     */
    public String emailNotification1(String emailURL, String ownerId, String poolId, String emlId, String fbId,
                                     String notificationType, String ownername) {

        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
        nameValuePairs.add(new BasicNameValuePair("ownerid", ownerId));
        nameValuePairs.add(new BasicNameValuePair("poolid", poolId));
        nameValuePairs.add(new BasicNameValuePair("email", emlId));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
        nameValuePairs.add(new BasicNameValuePair("notificationtype", notificationType));
        nameValuePairs.add(new BasicNameValuePair("name", ownername));

        HttpResponse response = client.POST(emailURL, nameValuePairs);
        String forResult = null;
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                forResult = line;
            }
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
        }
        return forResult;
    }

    /**
     * Turns a gender-like pool type into a status code and runs a page-0 "generic" search. The
     * search uses dateOutput and sTime as dateTime() last left them.
     */
    private String setJSONData1(String pType) throws Exception {
        String poolstatus;
        // "M"/"Male" yields "AM" and "F"/"Female" (any case) yields "AF". Any other value maps to
        // "A". A null pType throws NullPointerException.
        if (pType.equalsIgnoreCase("M") || pType.equalsIgnoreCase("Male"))
            poolstatus = "AM";
        else if (pType.equalsIgnoreCase("F") || pType.equalsIgnoreCase("Female"))
            poolstatus = "AF";
        else
            poolstatus = "A";

        // Page 0 asks for the first page. The full reply is also stored in mPage by
        // executeHttpGetExplorePool.
        return executeHttpGetExplorePool(0, SearchPool, dateOutput, sTime, poolstatus, "generic");
    }

    /**
     * Of the arguments, only poolType and userId reach the worker thread. The worker waits one
     * second, resolves the current location, and runs either the location search or the generic
     * search. It then hops to the UI thread to check the reply. The reply itself is kept only in
     * mPage.
     */
    public void showExplorePool(String poolId, String pName, String ownerId, String poolType, String
            vName, String vType, String userId) throws Exception {
        // These final copies let the anonymous Runnable capture the arguments.
        final String pooltyp = poolType;
        final String usrid = userId;
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                loadFeed();
                String dataFB = null;
                // The geocoder and the search POST run here on the worker thread, after the
                // one-second sleep; only the reply check below runs on the UI thread.
                try {
                    // getCurrentLoc runs on this worker thread. Its no-location branch posts the
                    // settings alert to the UI thread itself.
                    mCurLoc = getCurrentLoc();
                    if (mCurLoc != null) {
                        // A non-null mCurLoc, possibly left from an earlier call, selects the
                        // location search with GPS coordinates. A null one falls back to the
                        // generic search.
                        dataFB = setExploreValuesForCurrentLoc(usrid, pooltyp);
                    } else dataFB = setJSONData1(pooltyp);

                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError ignored) {
                }
                // Copied into a final local so the UI-thread Runnable can read the result from
                // this thread.
                final String reply = dataFB;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String dataFB = reply;
                        // The connectivity check runs when the reply is null or at most 19
                        // characters long, so an offline device reaches the no-internet dialog.
                        if (dataFB == null || dataFB.length() <= 19) {
                            cd1 = new ConnectionDetector(getApplicationContext());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {
                                // pDialog must already be assigned by the caller. If it is null,
                                // this line throws on the UI thread.
                                pDialog.dismiss();
                                showDialogBox(mInternet, 0);
                            }
                        }
                    }
                });
            }

            // Pauses the worker for one second. An interrupt simply ends the pause early.
            private void loadFeed() {
                try {
                    Thread.currentThread();
                    Thread.sleep(1000);
                } catch (InterruptedException | OutOfMemoryError ignored) {
                }
            }
        });
        thread.start();

    }

    /**
     * Posts six search fields and returns the whole reply, storing it in mPage as well. cnt
     * becomes the page text, e.g. 2 is sent as "2". "searchType" carries key, and "new" is always
     * sent as "new". Errors propagate to the caller.
     */
    public String executeHttpGetExplorePool(int cnt, String url, String date, String time, String type, String key) throws Exception {

        String fetchURL = url;
        BufferedReader in1 = null;
        try {
            CHttpHandler client = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

            nameValuePairs.add(new BasicNameValuePair("reqDate", date));
            nameValuePairs.add(new BasicNameValuePair("reqTime", time));
            nameValuePairs.add(new BasicNameValuePair("pooltype", type));
            nameValuePairs.add(new BasicNameValuePair("page", cnt + ""));
            nameValuePairs.add(new BasicNameValuePair("searchType", key));
            nameValuePairs.add(new BasicNameValuePair("new", "new"));

            HttpResponse response = client.POST(fetchURL, nameValuePairs);

            in1 = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in1.readLine()) != null) {
                sb.append(line + NL);
            }
            in1.close();
            mPage = sb.toString();
            return mPage;
        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
                }
            }
        }
    }

    /**
     * Only an element name that is exactly "package com.IxraRen", in any case, is inflated here.
     * Returning null for every other name hands those views back to normal inflation.
     */
    public void setMenuBackground() {
        // LayoutInflater.setFactory throws IllegalStateException when a factory is already set, so
        // the factory is installed only when none exists.
        if (getLayoutInflater().getFactory() == null)
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {

                if (name.equalsIgnoreCase("package com.IxraRen")) {
                    try {
                        LayoutInflater li = getLayoutInflater();
                        // With a null prefix, createView treats name as the full class name to
                        // instantiate. Any failure falls through the empty catch to the null
                        // return.
                        final View view = li.createView(name, null, attrs);

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                        return view;

                    } catch (Exception e) {
                    }
                }

                // Null tells the inflater to build this element the normal way.
                return null;
            }

        });

    }

    /**
     * Returns the last line of the reply, stored in the field val. If the read fails, an empty
     * string is returned. The vehregno and recurid arguments are not sent;
     * "vehregno" is always posted empty, and mUserId is used as user_id.
     */
    public String postData(String pickup_point, String drop_point, String serverUrl, String vehregno, String recurid, String source, Double sourcelat,
                           Double sourcelon, String dest, Double destlat, Double destlon, String date, String time, String pooltype1, String cost,
                           String costtype1, String paymentideal1, String pool_scope) {
        CHttpHandler client = new CHttpHandler();
        // The list size hint matches the 24 pairs added below.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(24);
        nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
        nameValuePairs.add(new BasicNameValuePair("from_location", source));
        // Boxed Doubles become their decimal text, e.g. 12.5 is sent as "12.5". A null coordinate
        // is sent as "null".
        nameValuePairs.add(new BasicNameValuePair("from_lat", sourcelat + ""));
        nameValuePairs.add(new BasicNameValuePair("from_lon", sourcelon + ""));
        nameValuePairs.add(new BasicNameValuePair("to_location", dest));
        nameValuePairs.add(new BasicNameValuePair("to_lat", destlat + ""));
        nameValuePairs.add(new BasicNameValuePair("to_lon", destlon + ""));
        nameValuePairs.add(new BasicNameValuePair("poolstartdate", date));
        nameValuePairs.add(new BasicNameValuePair("poolstarttime", time));
        nameValuePairs.add(new BasicNameValuePair("pooltype", pooltype1));
        nameValuePairs.add(new BasicNameValuePair("ridetype", "N"));
        nameValuePairs.add(new BasicNameValuePair("pickup_point", pickup_point));
        nameValuePairs.add(new BasicNameValuePair("drop_point", drop_point));
        nameValuePairs.add(new BasicNameValuePair("cost", cost));
        nameValuePairs.add(new BasicNameValuePair("cost_type", costtype1));
        nameValuePairs.add(new BasicNameValuePair("pool_taxi_booking", "0"));
        nameValuePairs.add(new BasicNameValuePair("pool_shared", "1"));
        nameValuePairs.add(new BasicNameValuePair("pool_category", "0"));
        nameValuePairs.add(new BasicNameValuePair("ridemessage", ""));
        nameValuePairs.add(new BasicNameValuePair("vehregno", ""));
        nameValuePairs.add(new BasicNameValuePair("route_id", ""));
        nameValuePairs.add(new BasicNameValuePair("pool_groupids", ""));
        nameValuePairs.add(new BasicNameValuePair("pool_repeat_days", ""));
        nameValuePairs.add(new BasicNameValuePair("pool_scope", pool_scope));
        // Clearing val first ensures a failed or empty read returns "" rather than an earlier
        // reply.
        val = "";

        HttpResponse response = client.POST(serverUrl, nameValuePairs);
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                val = line;
            }
        } catch (RuntimeException | IOException | OutOfMemoryError ignored) {
        }
        return val;
    }


    /**
     * Builds the same request as the single-ride postData, but "pool_repeat_days" carries
     * poolRepeatDays. The list ends up with 25 pairs, because "pool_scope" is added twice: first
     * with a null value, then with the argument. The server decides which one applies. The last
     * reply line is stored in val and returned.
     */
    public String postDataRecurring(String pickup_point, String drop_point, String serverUrl, String vehregno, String recurid, String source, Double sourcelat,
                                    Double sourcelon, String dest, Double destlat, Double destlon, String date, String time, String pooltype1, String cost, String costtype1, String poolRepeatDays, String pStartDate, String pEndDate, String pool_scope) {
        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(24);
        nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
        nameValuePairs.add(new BasicNameValuePair("from_location", source));
        nameValuePairs.add(new BasicNameValuePair("from_lat", sourcelat + ""));
        nameValuePairs.add(new BasicNameValuePair("from_lon", sourcelon + ""));
        nameValuePairs.add(new BasicNameValuePair("to_location", dest));
        nameValuePairs.add(new BasicNameValuePair("to_lat", destlat + ""));
        nameValuePairs.add(new BasicNameValuePair("to_lon", destlon + ""));
        nameValuePairs.add(new BasicNameValuePair("poolstartdate", date));
        nameValuePairs.add(new BasicNameValuePair("poolstarttime", time));
        nameValuePairs.add(new BasicNameValuePair("pooltype", pooltype1));
        nameValuePairs.add(new BasicNameValuePair("ridetype", "N"));
        nameValuePairs.add(new BasicNameValuePair("pickup_point", pickup_point));
        nameValuePairs.add(new BasicNameValuePair("drop_point", drop_point));
        nameValuePairs.add(new BasicNameValuePair("cost", cost));
        nameValuePairs.add(new BasicNameValuePair("cost_type", costtype1));
        nameValuePairs.add(new BasicNameValuePair("pool_taxi_booking", "0"));
        nameValuePairs.add(new BasicNameValuePair("pool_shared", "1"));
        nameValuePairs.add(new BasicNameValuePair("pool_category", "0"));
        nameValuePairs.add(new BasicNameValuePair("ridemessage", ""));
        nameValuePairs.add(new BasicNameValuePair("vehregno", ""));
        nameValuePairs.add(new BasicNameValuePair("route_id", ""));
        nameValuePairs.add(new BasicNameValuePair("pool_scope", null));
        nameValuePairs.add(new BasicNameValuePair("pool_groupids", ""));
        nameValuePairs.add(new BasicNameValuePair("pool_repeat_days", poolRepeatDays));
        nameValuePairs.add(new BasicNameValuePair("pool_scope", pool_scope));
        // Reset for the same reason as in postData: a failed read must return "" rather than an
        // older value.
        val = "";
        HttpResponse response = client.POST(serverUrl, nameValuePairs);
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                val = line;
            }
        } catch (RuntimeException | IOException | OutOfMemoryError ignored) {
        }
        return val;
    }

    /**
     * Posts email and fb_id and returns the last reply line. It returns null when nothing is read
     * or the response is null.
     */
    public String postData5(String serverUrl, String emailid, String fb_id) {
        String forResult = null;

        CHttpHandler client = new CHttpHandler();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("email", emailid));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fb_id));

        HttpResponse response = client.POST(serverUrl, nameValuePairs);

        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                forResult = line;
            }
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
        }
        return forResult;
    }

    /**
     * Sets three fields from the clock. sDate is unpadded day-month-year. sTime uses "hh:mm a",
     * e.g. "09:05 PM". dateOutput is sDate reparsed and written as "dd-MMM-yyyy", so month 3
     * appears as "Mar" and the day is padded to two digits.
     */
    public void dateTime() {
        Calendar c1 = Calendar.getInstance();
        sDate = "" + c1.get((Calendar.DAY_OF_MONTH)) + "-"
                + (c1.get(Calendar.MONTH) + 1) + "-"
                + c1.get(Calendar.YEAR);

        Date myDate = new Date();
        // The English locale keeps the AM/PM marker in English.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        sTime = timeFormat.format(myDate).toString();

        // Locale normalises "EN" to "en" and "gb" to "GB", which gives English month
        // abbreviations.
        Locale locale = new Locale("EN", "gb");
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy", locale);
        Date date2 = null;
        try {
            // When parsing, SimpleDateFormat accepts one-digit day and month values even though
            // the pattern is "dd-MM", so the unpadded sDate parses.
            date2 = fmt.parse(sDate);
            SimpleDateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy", locale);
            dateOutput = fmtOut.format(date2);
        } catch (ParseException e) {
            // On a parse failure, dateOutput keeps whatever value it held before.
            e.printStackTrace();
        }

    }

    /**
     * Posts email and fb_id and returns the whole reply, each line ending in a separator. The
     * reply is also stored in mPage. Network and stream errors reach the caller.
     */
    public String executeHttpGetAll(String url, String emlid, String fbid) throws Exception {

        String fetchURL = url;
        BufferedReader in1 = null;
        try {
            CHttpHandler client = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("email", emlid));
            nameValuePairs.add(new BasicNameValuePair("fb_id", fbid));

            HttpResponse response = client.POST(fetchURL, nameValuePairs);

            in1 = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in1.readLine()) != null) {
                sb.append(line + NL);
            }
            in1.close();

            mPage = sb.toString();
            return mPage;
        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
                }
            }
        }

    }

    /**
     * Reads the profile and returns its "sharenumber" with double quotes removed. Any failure
     * leaves mShareStatus as it was and returns it, which is null if it was never set.
     */
    public String getShareStatus(String emailId, String fbId) {
        try {
            mPage = executeHttpGetAll(UrlUserProfile, emailId, fbId);
            CJsonHandler jParser = new CJsonHandler();
            jParser.setArray(mPage);
            jParser.parseJString();

            // The raw value is stored before the quotes are stripped. A missing key can therefore
            // leave mShareStatus null, and the replace on the next line then throws into the
            // catch.
            mShareStatus = jParser.getValue("sharenumber");
            // This strips every double quote, e.g. "\"1\"" becomes "1".
            mShareStatus = mShareStatus.replace("\"", "");
        } catch (Exception | OutOfMemoryError ignored) {

        }
        return mShareStatus;
    }

    /**
     * The shareNumber argument is posted as "sharenumber". Returns the
     * last line of the reply, or "" when there is no readable body.
     */
    public String postPersonalData(String emailId, String fbId, String userId, String fname, String lname, String fUrl, String mEmailId,
                                   String gender, String dob, String maritalStatus, String address, String city, String pinNo, String mobNo, String
                                           smoker, String shareNumber) throws
            UnknownHostException, ClientProtocolException {
        String res = "";
        CHttpHandler client = new CHttpHandler();
        // Sixteen pairs are sent, one per argument.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(16);

        nameValuePairs.add(new BasicNameValuePair("email", emailId));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fbId));
        nameValuePairs.add(new BasicNameValuePair("user_id", userId));
        nameValuePairs.add(new BasicNameValuePair("fname", fname));
        nameValuePairs.add(new BasicNameValuePair("lname", lname));
        nameValuePairs.add(new BasicNameValuePair("furl", fUrl));
        // "email_id" carries the profile's contact email, separate from the "email" login value
        // above.
        nameValuePairs.add(new BasicNameValuePair("email_id", mEmailId));
        nameValuePairs.add(new BasicNameValuePair("gender", gender));
        nameValuePairs.add(new BasicNameValuePair("dob", dob));
        // The marital status travels under the key "status".
        nameValuePairs.add(new BasicNameValuePair("status", maritalStatus));
        nameValuePairs.add(new BasicNameValuePair("address", address));
        nameValuePairs.add(new BasicNameValuePair("city", city));
        nameValuePairs.add(new BasicNameValuePair("pin", pinNo));
        nameValuePairs.add(new BasicNameValuePair("mobile", mobNo));
        nameValuePairs.add(new BasicNameValuePair("smoker", smoker));
        nameValuePairs.add(new BasicNameValuePair("sharenumber", shareNumber));

        // Same URL that executeHttpGetAll reads the profile from. Here the full field set is
        // posted to save it.
        HttpResponse response = client.POST(UrlUserProfile, nameValuePairs);
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                res = line;
            }
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
        }
        return res;
    }

    /**
     * Reads the profile and posts it straight back. Each field has its quotes stripped in order;
     * if any field is null, the rest of the reads are skipped and nothing is posted.
     */
    void setPersonalJSONData(String emlId, String fbid, String usrid) throws NullPointerException,
            UnknownHostException, IllegalStateException, ClientProtocolException {
        String birthDate = "";
        try {
            // Any failure from here to the last getValue, including a null field, lands in the
            // catch and returns without posting.
            mPage = executeHttpGetAll(UrlUserProfile, emlId, fbid);
            final CJsonHandler jParser = new CJsonHandler();
            jParser.setArray(mPage);
            jParser.parseJString();

            fnm = jParser.getValue("firstname");
            fnm = fnm.replace("\"", "");
            lnm = jParser.getValue("lastname");
            lnm = lnm.replace("\"", "");
            fb = jParser.getValue("facebookurl");
            fb = fb.replace("\"", "");
            emlid = jParser.getValue("emailID");
            emlid = emlid.replace("\"", "");
            status = jParser.getValue("maritalstatus");
            status = status.replace("\"", "");
            addr = jParser.getValue("address");
            addr = addr.replace("\"", "");
            city = jParser.getValue("city");
            city = city.replace("\"", "");
            mob = jParser.getValue("mobile");
            mob = mob.replace("\"", "");
            gen = jParser.getValue("gender");
            gen = gen.replace("\"", "");
            dob = jParser.getValue("birthdate");
            dob = dob.replace("\"", "");

            // An empty or unparseable birth date is posted back as it was read.
            birthDate = dob;
            // A "dd-MM-yyyy" value is reformatted with an English month abbreviation.
            // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
            // into the next year instead of failing.
            if (!dob.equals("")) {
                String dateIn = dob;
                Date date2 = null;
                Locale locale = new Locale("EN", "gb");
                SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy", locale);
                try {
                    date2 = fmt.parse(dateIn);
                    SimpleDateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy", locale);
                    dateOutput = fmtOut.format(date2);
                    birthDate = dateOutput;
                } catch (ParseException ignored) {
                }
            }
            // The match is case-sensitive, so only exact "F", "Female", "M" or "Male" are
            // normalised. Any other value, e.g. "f", is posted back as read.
            if (gen.equals("F") || gen.equals("Female")) {
                gen = "Female";
            } else if (gen.equals("M") || gen.equals("Male")) {
                gen = "Male";
            }
            pin = jParser.getValue("pin");
            pin = pin.replace("\"", "");
            smoker = jParser.getValue("smoker");
            smoker = smoker.replace("\"", "");
            mAuthStatus = jParser.getValue("authstatus");
            mAuthStatus = mAuthStatus.replace("\"", "");

            // The share number goes to mShareStatus1, so the mShareStatus field used by
            // getShareStatus is left untouched.
            mShareStatus1 = jParser.getValue("sharenumber");
            mShareStatus1 = mShareStatus1.replace("\"", "");
        } catch (Exception ignored) {
            return;
        }
        // This runs only when the fetch above succeeded.
        postPersonalData(emlId, fbid, usrid, fnm, lnm, fb, emlid, gen, birthDate, status, addr, city, pin, mob, smoker, mShareStatus1);
    }

    /**
     * Posts email and fb_id to pageURL and returns the last reply line. It returns null for an
     * empty reply, a failed read or a null response.
     */
    public String getUserAge(String pageURL, String emlid, String fbid) {
        String url = pageURL;
        CHttpHandler client = new CHttpHandler();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("email", emlid));
        nameValuePairs.add(new BasicNameValuePair("fb_id", fbid));

        HttpResponse response = client.POST(url, nameValuePairs);
        String res = null;
        try {
            BufferedReader buf = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));
            String line;
            while ((line = buf.readLine()) != null) {
                res = line;
            }
        } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
        }
        return res;
    }

    /**
     * Maps the pool type to a status code, then runs a page-0 "generic_location" search. The
     * search uses the CITY range, the mCurLoc address, and coordinates from a fresh GPSTracker.
     */
    private String setExploreValuesForCurrentLoc(String usrid, String pooltype) throws Exception {
        String poolstatus;
        // The same mapping as setJSONData1: "M"/"Male" gives "AM", "F"/"Female" gives "AF", and
        // anything else gives "A".
        if (pooltype.equalsIgnoreCase("M") || pooltype.equalsIgnoreCase("Male"))
            poolstatus = "AM";
        else if (pooltype.equalsIgnoreCase("F") || pooltype.equalsIgnoreCase("Female"))
            poolstatus = "AF";
        else
            poolstatus = "A";


        // A new tracker is created here because getCurrentLoc stops its own tracker after reading.
        GPSTracker gps = new GPSTracker(getApplicationContext());

        return ExplorePoolForLocation(usrid, 0, SearchPool, dateOutput, sTime, poolstatus, "generic_location", mCurLoc, gps.getLatitude(), gps.getLongitude(), "CITY");
    }

    /**
     * Posts ten fields describing the search origin, time, type, page, range and user. It returns
     * the whole reply and also stores it in mPage. Coordinates become decimal text, e.g. 12.5 is
     * sent as "12.5".
     */
    public String ExplorePoolForLocation(String usrid, int cnt, String url, String date, String time, String type, String
            key, String currLoc, double lat, double lon, String range) throws Exception {

        String fetchURL = url;
        BufferedReader in1 = null;
        try {
            CHttpHandler client = new CHttpHandler();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);

            nameValuePairs.add(new BasicNameValuePair("startLoc", currLoc));
            nameValuePairs.add(new BasicNameValuePair("from_lat", lat + ""));
            nameValuePairs.add(new BasicNameValuePair("from_lon", lon + ""));
            nameValuePairs.add(new BasicNameValuePair("reqDate", date));
            nameValuePairs.add(new BasicNameValuePair("reqTime", time));
            nameValuePairs.add(new BasicNameValuePair("pooltype", type));
            nameValuePairs.add(new BasicNameValuePair("page", cnt + ""));
            nameValuePairs.add(new BasicNameValuePair("searchType", key));
            nameValuePairs.add(new BasicNameValuePair("searchRange", range));
            nameValuePairs.add(new BasicNameValuePair("userId", usrid));


            HttpResponse response = client.POST(fetchURL, nameValuePairs);

            in1 = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in1.readLine()) != null) {
                sb.append(line + NL);
            }
            in1.close();
            mPage = sb.toString();
            return mPage;
        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError ignored) {
                }
            }
        }
    }

    /**
     * Reverse-geocodes the tracker's position into "line0, line1, line2", or "line0, line1" when
     * the third line is missing. The result is kept in mCurLoc and returned. With no location
     * available, it posts the settings alert to the UI thread and returns whatever mCurLoc already
     * held.
     */
    public String getCurrentLoc() {
        Geocoder getAddress;
        getAddress = new Geocoder(getApplicationContext());
        GPSTracker track = new GPSTracker(this);

        if (track.canGetLocation()) {

            double latitude = track.getLatitude();
            double longitude = track.getLongitude();
            try {
                // An empty result list makes the get(0) below throw IndexOutOfBoundsException.
                // Geocoder network failures raise IOException. Both are caught, leaving mCurLoc
                // unchanged.
                fromAdresses = getAddress.getFromLocation(latitude, longitude, 1);
                // Address lines of the first result
                address = fromAdresses.get(0).getAddressLine(0);
                // getAddressLine returns null for a missing line. A missing second line is
                // therefore written into the string as "null".
                city1 = fromAdresses.get(0).getAddressLine(1);
                country = fromAdresses.get(0).getAddressLine(2);
                if (country != null)
                    mCurLoc = address + ", " + city1 + ", " + country;
                else
                    mCurLoc = address + ", " + city1;

            } catch (IOException | IndexOutOfBoundsException | OutOfMemoryError ignored) {

            }

            // Location updates stop once the coordinates have been read, whether or not geocoding
            // succeeded.
            track.stopUsingGPS();

        } else {
            // Posted to the UI thread because this method also runs on the worker thread started
            // by showExplorePool.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    track.showSettingsAlert();
                }
            });
        }
        return mCurLoc;
    }

    /**
     * Builds, but does not show, an indefinite snackbar with an action button that does nothing.
     * showErrorMsg later replaces that action's listener and shows the bar. The bar spans the
     * width and is pushed down by a top margin.
     */
    public Snackbar showSnackbar(String message, View layout, Toolbar mToolbar, int
                                         content) {
        Snackbar snackbar1 = Snackbar.make(layout, message, Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.snack_btn_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Orange3));
        View view = snackbar1.getView();
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent_light));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        int y_pos = 0;
        // A toolbar that exists but has not been laid out yet reports height 0, which the next
        // check also catches.
        if (mToolbar != null)
            y_pos = mToolbar.getHeight();
        // The 112-pixel fallback applies when no toolbar is given or its height is not positive.
        if (y_pos <= 0)
            y_pos = 112;
        params.setMargins(0, y_pos, 0, 0);
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        view.setLayoutParams(params);
        view.setPadding(-10, 0, 0, 0);


        return snackbar1;

    }

    /**
     * Gives the snackbar's action button a restart behaviour and shows the snackbar. A null
     * snackbar shows nothing.
     */
    public void showErrorMsg(Snackbar snackbar, final Activity activity) {

        try {
            if (snackbar != null) {
                Button snackbarButton = snackbar.getView().findViewById(R.id.snackbar_action);
                // Setting the listener directly on the action view replaces the Snackbar's own
                // handler, so the click handler dismisses the snackbar itself.
                snackbarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The given activity is finished, then this activity's own getIntent() is
                        // started. overridePendingTransition(0, 0) around both steps suppresses
                        // the exit and enter animations.
                        activity.finish();
                        overridePendingTransition(0, 0);
                        activity.startActivity(getIntent());
                        overridePendingTransition(0, 0);
                        snackbar.dismiss();
                    }
                });


                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
