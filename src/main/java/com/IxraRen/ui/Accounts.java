/*
 * Shows and saves a user's group pool scope and notification settings. On create, a worker thread
 * waits two seconds and fetches the user's groups twice from the group endpoint, through GetGroups
 * and then GetGroupsNotificatn. It then uses the UI thread to set the PUBLIC/specific radio
 * buttons, the ALL box and the two notification checkboxes from the replies. GetGroups fills
 * mMyList through setGroupResult, and CustomAdapter binds that list as checkable group rows whose
 * binds and clicks edit the shared arrayList and its text form ids. The save button POSTs the
 * chosen scope, group ids and notification types, and on reply code "1281" it opens MainActivity
 * and closes this screen.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.IxraRen.provider.RAPreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Accounts extends AppCompatActivity {

    /**
     * Group ids picked for a specific scope, shared by the adapter's row binds, the row clicks and
     * the save handler. Because it is static, its contents outlive this activity instance and
     * carry over to later launches in the same process.
     */
    static ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Notification types to send. The save handler appends "O" and "N" for ticked boxes, and the
     * checkbox listeners remove them on untick. A new empty list is created in each onCreate.
     */
    public static ArrayList<String> mNotiflist;
    int count = 0;
    private String mInternet;
    private String mGroupData;
    private SessionManager session1;
    /**
     * Raw config_offer_ride and config_need_ride values from the notification reply. They stay
     * null if that reply did not parse, and the UI step then skips setting the boxes.
     */
    private String mConfigOffered;
    private String mConfigNeeded;
    /**
     * Number of entries in the last parsed data array, skipped groups included.
     */
    private int mGroupLength;
    private String mUserId;

    /**
     * Scratch map: each parsed group gets a new instance, so this holds the last one built.
     */
    private HashMap<String, String> mMap;
    private HashMap<String, String> mFinalGroupResult;
    /**
     * Row data for CustomAdapter. setGroupResult appends one map per listed group and never clears
     * it.
     */
    private ArrayList<HashMap<String, String>> mMyList;
    private String mEml;


    /** Adapter and necessary elements to populate ListView
     */
    private static CustomAdapter customAdapter = null;

    /**
     * Endpoint for saving the scope and notification settings. It is also handed to
     * GetGroupsNotificatn, which does not read its arguments.
     */
    private String URL = CHTTPAddress.SURL_SETGROUPVISIBILTY.toString();
    /**
     * Endpoint that returns the user's groups. Both fetch tasks POST to it.
     */
    private String mUrl = CHTTPAddress.SURL_GETUSERGROUP.toString();

    private String mGender;

    /**
     * Asks the adapter to rebind every visible row, which is how an ALL click spreads count1 to
     * all rows. Any exception is swallowed, such as the one from customAdapter still being null
     * before the first binding.
     */
    static void refreshItems() {
        try{
            customAdapter.notifyDataSetChanged();
        }catch(Exception e){

        }
    }
    private ScrollView rootLayout;

    /**
     * Reads the stored user data, styles the system bars, wires the views and listeners, and
     * starts the background load. The listeners are live at once while the list arrives later, so
     * save can be pressed before any row is bound.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Be SURE to call the super class.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // Retrieve user data
        mEml = RAPreferenceManager.getString("email", this);
        // The user id goes into every request below.
        mUserId = RAPreferenceManager.getString("user_id", this);
        mGender = RAPreferenceManager.getString("gender", this);
        // Message shown when the connection check fails.
        mInternet = getString(R.string.internet);

        rootLayout = findViewById(R.id.layout_root);

        Window window = getWindow();

// Set your custom colors
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.green_test_2));
        window.setNavigationBarColor(Color.BLACK);

// Ensure icons/text are light (viewable on dark bar)
        rootLayout.post(() -> {
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, rootLayout);

            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        });

        Log.d("SystemBar", "StatusBarColor: " + window.getStatusBarColor());
        Log.d("SystemBar", "NavBarColor: " + window.getNavigationBarColor());

        // Pad the root layout so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, insets) -> {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Only top and bottom padding follow the insets. Left and right keep the layout's own
            // padding.
            view.setPadding(view.getPaddingLeft(), statusBars.top, view.getPaddingRight(), navigationBars.bottom);
            return insets;
        });

        getIntent().getExtras();

        // Created before the fetch thread starts, since GetGroups appends to it.
        mMyList = new ArrayList<HashMap<String, String>>();
        radioOne = (RadioButton) findViewById(R.id.radioone);
        radioTwo = (RadioButton) findViewById(R.id.radioTwo);
        save = (Button) findViewById(R.id.send);
        mChkBox = (CheckBox) findViewById(R.id.chk);
        mChkneeded = (CheckBox) findViewById(R.id.chkneeded);
        mChkoffer = (CheckBox) findViewById(R.id.chkoffer);
        mRelative = (RelativeLayout) findViewById(R.id.ra1);
        mRelative2 = (RelativeLayout) findViewById(R.id.ra2);
        mRelative3 = (RelativeLayout) findViewById(R.id.ra3);

        // The worker thread waits in loadFeed, waits for the groups and the notification settings
        // to load, and then hands control to the UI thread, where the views below must be touched.
        new Thread(new Runnable() {

            @Override
            public void run() {
                loadFeed();
                try {
                    // get() blocks this worker thread until the task's doInBackground returns, so
                    // the groups reply is in hand before the notification request starts. The
                    // task's onPostExecute still runs on the main thread.
                    mGroupData = new GetGroups().execute(mUrl, "", "").get();
                    // The returned text is not kept. GetGroupsNotificatn stores the notification
                    // values and binds the list in its own onPostExecute.
                    new GetGroupsNotificatn().execute(URL, "", "").get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }

                // Views may only be touched on the UI thread, so the parsed results are applied
                // through runOnUiThread.
                Accounts.this.runOnUiThread(
                        new Runnable() {
                            // pool_scope of the last entry in the groups reply. It decides which
                            // radio button starts checked.
                            private String mButtonChecked;
                            private String mRideNotificationData;
                            private String fin;

                            @Override
                            public void run() {
                                // mGroupData holds the reply of the GetGroups request above.
                                try{

                                    // Each loop pass overwrites mButtonChecked, so the last array
                                    // entry's pool_scope wins. An empty array or a null reply
                                    // leaves it null.
                                    JSONObject mmObj = new JSONObject(mGroupData);
                                    JSONArray data = mmObj.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {

                                        mMap = new HashMap<String, String>();
                                        JSONObject json_data = data.getJSONObject(i);

                                        mButtonChecked = json_data.getString("pool_scope");
                                    }
                                }  catch (JSONException e) {
                                    e.printStackTrace();
                                }catch (NullPointerException e)
                                {
                                    e.printStackTrace();
                                }



                                try{
                                    // PUBLIC checks radioOne and leaves the group panels as laid
                                    // out. Any other value checks radioTwo and shows the panels,
                                    // and ALL also ticks mChkBox. For example, "specific,12" picks
                                    // radioTwo with mChkBox unticked. A null value throws here and
                                    // skips the whole block, notification boxes included.
                                    if(mButtonChecked=="PUBLIC"||mButtonChecked.equals("PUBLIC")||mButtonChecked.trim()
                                            .equals("PUBLIC")) {
                                        radioOne.setChecked(true);
                                    }else{
                                        radioTwo.setChecked(true);
                                        mRelative.setVisibility(View.VISIBLE);
                                        mRelative2.setVisibility(View.VISIBLE);
                                        if(mButtonChecked=="ALL"||mButtonChecked.equals("ALL")||mButtonChecked.trim()
                                                .equals("ALL")) {
                                            mChkBox.setChecked(true);
                                        }
                                    }

                                    // A value of "1" for a notification setting ticks the matching
                                    // checkbox. If the notification reply carried no settings, the
                                    // value is still null and the catch below skips the rest of
                                    // this block.
                                    if(mConfigNeeded=="1"||mConfigNeeded.trim().equals("1")||mConfigNeeded.equals("1"))
                                    {
                                        mChkneeded.setChecked(true);
                                    }
                                    if(mConfigOffered=="1"||mConfigOffered.trim().equals("1"))
                                    {
                                        mChkoffer.setChecked(true);
                                    }

                                    // The list is bound here only when mFinalGroupResult is set.
                                    // GetGroupsNotificatn has bound it already when it finished.
                                    if(mFinalGroupResult!=null) {

                                        // replace listview with populated/dynamic list
                                        ListView lv = (ListView) findViewById(android.R.id.list);

                                        //adapter created to use our custom checklist layout
                                        customAdapter = new CustomAdapter(Accounts.this, R.layout.listconfiguration,
                                                mMyList);
                                        lv.setAdapter(customAdapter);
                                    }
                                }catch (NullPointerException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            // Pauses the worker for two seconds before any request. An interrupt just ends the
            // pause early.
            private void loadFeed() {
                // short delay before loading the groups
                try {
                    Thread.currentThread();
                    Thread.sleep(2000);
                } catch (InterruptedException | OutOfMemoryError e) {

                }
            }
        }).start();


        // Each radio click sets both buttons and the panel visibility explicitly. PUBLIC hides the
        // group panels, and the other choice shows them.
        radioOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioOne.setChecked(true);
                radioTwo.setChecked(false);
                mRelative.setVisibility(View.GONE);
                mRelative2.setVisibility(View.GONE);
            }
        });
        radioTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioOne.setChecked(false);
                radioTwo.setChecked(true);
                mRelative.setVisibility(View.VISIBLE);
                mRelative2.setVisibility(View.VISIBLE);
            }
        });
        mNotiflist = new ArrayList<String>();
        // Ticking only records notTyp, because the type is added to mNotiflist at save time.
        // Unticking removes the first "N". If none is there, indexOf gives -1, remove throws
        // IndexOutOfBoundsException, and the catch ignores it.
        mChkneeded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(mChkneeded.isChecked())
                    {
                        notTyp="N";
                    }else{
                        mNotiflist.toString().trim();
                        int index = mNotiflist.indexOf("N");
                        mNotiflist.remove(index);
                    }
                }catch( NullPointerException | IndexOutOfBoundsException e){

                }
            }
        });
        // Same handling as the needed box, for the "O" type.
        mChkoffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    if(mChkoffer.isChecked())
                    {
                        notTyp="O";
                    }else{
                        mNotiflist.toString().trim();
                        int index = mNotiflist.indexOf("O");
                        mNotiflist.remove(index);
                    }}catch( NullPointerException | IndexOutOfBoundsException e){

                }

            }
        });

        // Builds the notification type text, checks connectivity, then sends one of three requests
        // on a worker thread depending on the scope choice. Each reply is parsed for its code on
        // that thread, and the code is acted on through runOnUiThread.
        save.setOnClickListener(new View.OnClickListener() {
            // Kept as listener fields so the worker threads and their UI runnables share the reply
            // and its code.
            private String M_PAGE;
            private ConnectionDetector cd1;
            private boolean isInternetPresent1;
            private String mCode;

            @Override
            public void onClick(View v) {
                // Offered is appended before needed, so with both ticked the list is ["O", "N"].
                if(mChkoffer.isChecked())
                {
                    notTyp="O";
                    mNotiflist.add("O");
                }

                if(mChkneeded.isChecked())
                {
                    mNotiflist.add("N");
                    notTyp="N";
                }

                // The list's text form loses its brackets: ["O", "N"] prints as "[O, N]" and
                // becomes "O, N", and an empty list becomes an empty string.
                String notifListText= mNotiflist.toString();
                notifListText = notifListText.replaceAll("\\]","");
                String notifTypes =notifListText.toString().replaceAll("\\[","");

                cd1 = new ConnectionDetector(getApplicationContext());
                // With no connection, no request is made and the stored internet message is shown.
                isInternetPresent1 = cd1.isConnectingToInternet();
                if(!isInternetPresent1)
                {
                    showDialogBox(mInternet,0);
                }
                else if(radioOne.isChecked())
                {
                    // PUBLIC sends an empty groups_id.
                    String scop="PUBLIC";

                    // Making a request to url and getting response
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BufferedReader reader = null;

                            try {
                                CHttpHandler sh =new CHttpHandler();

                                List<NameValuePair> nameValuePairs = new ArrayList<>(4);
                                nameValuePairs.add(new BasicNameValuePair("user_id",mUserId));
                                nameValuePairs.add(new BasicNameValuePair("scope_type", scop.toString()));
                                nameValuePairs.add(new BasicNameValuePair("groups_id", ""));
                                nameValuePairs.add(new BasicNameValuePair("notif_type", notifTypes.toString()));

                                // The POST runs on a worker thread; its result is handled back on the UI thread.
                                HttpResponse response = sh.POST(URL,nameValuePairs);

                                // Reads the whole body line by line, appending the platform line
                                // separator after each line, then parses the text as a JSON
                                // object.
                                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                                StringBuffer sb = new StringBuffer("");
                                String line="";
                                String NL = System.getProperty("line.separator");
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line + NL);
                                }
                                reader.close();
                                M_PAGE = sb.toString();
                                JSONObject jsonResponse = new
                                        JSONObject(M_PAGE);

                                // A missing code key throws JSONException, which is only logged,
                                // so the screen stays as it is.
                                mCode = jsonResponse.getString("code");
                                Accounts.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only code "1281" counts as success: toast, open
                                        // MainActivity and finish. Any other code shows a dialog
                                        // and keeps the screen open.
                                        if(mCode.equals("1281"))
                                        {
                                            showToastMessage(" Settings updated successfully.",6000);
                                            Intent i = new
                                                    Intent(Accounts.this,
                                                    MainActivity.class);
                                            startActivity(i);
                                            // close this activity
                                            finish();
                                        }else{
                                            showDialogBox(" Select Group",0);
                                        }
                                    }
                                });
                            }catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            finally {
                                // Closes the reader when the body was opened but reading failed.
                                // Errors from closing are ignored.
                                try {if (reader != null) reader.close();} catch (IllegalStateException | IOException  | NullPointerException e) {
                                }
                            }
                        }
                    }).start();
                }else if(radioTwo.isChecked())
                {
                    // With ALL ticked, scope ALL is sent with an empty groups_id, and count1 is
                    // set to 1, the adapter's all-selected mode.
                    if(mChkBox.isChecked())
                    {
                        String scop="ALL";
                        count1=1;
                        // Making a request to url and getting response
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                BufferedReader reader = null;
                                try {
                                    CHttpHandler sh =new CHttpHandler();

                                    List<NameValuePair> nameValuePairs2 = new ArrayList<>(4);
                                    nameValuePairs2.add(new BasicNameValuePair("user_id", mUserId));
                                    nameValuePairs2.add(new BasicNameValuePair("scope_type", scop.toString()));
                                    nameValuePairs2.add(new BasicNameValuePair("groups_id", ""));
                                    nameValuePairs2.add(new BasicNameValuePair("notif_type", notifTypes.toString()));

                                    HttpResponse response = sh.POST(URL,nameValuePairs2);
                                    reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                                    StringBuffer sb = new StringBuffer("");
                                    String line="";
                                    String NL = System.getProperty("line.separator");
                                    while ((line = reader.readLine()) != null) {
                                        sb.append(line + NL);
                                    }
                                    reader.close();
                                    M_PAGE = sb.toString();
                                    JSONObject jsonResponse = new JSONObject(M_PAGE);

                                    mCode = jsonResponse.getString("code");
                                    Accounts.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Here a code other than "1281" leaves the screen
                                            // unchanged and shows no message.
                                            if(mCode.equals("1281"))
                                            {
                                                showToastMessage(
                                                        " Settings updated successfully.",6000);
                                                Intent i = new Intent(Accounts.this,MainActivity.class);
                                                // If MainActivity is already in the task, the
                                                // activities above it are closed.
                                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                                // close this activity
                                                finish();
                                            }
                                        }
                                    });
                                }catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                finally {
                                    try {if (reader != null) reader.close();} catch (IllegalStateException | IOException  | NullPointerException e) {
                                    }
                                }
                            }
                        }).start();
                    }else if(!mChkBox.isChecked() && ids!=null)
                    {
                        // ids is the bracketed text of arrayList, so a length of 2 or less means
                        // "[]", an empty selection. The dialog appears only if no notification
                        // type was added either.
                        if(ids.length()<=2&&mNotiflist.size()<=0)
                        {
                            showDialogBox("Please select Group.",6000);
                        }else {
                            String scop = "specific";
                            // mSomeChangesInList is set only by a row checkbox click. While it is
                            // null, the selection is rebuilt from scope by taking every
                            // comma-separated entry other than public, all or specific as a group
                            // id. For example, scope "specific,12,15" adds 12 and 15.
                            if(mSomeChangesInList==null) {
                                for (String data : scope.split(",")) {
                                    if (!data.trim().equalsIgnoreCase("public") && !data.trim().equalsIgnoreCase("all") && !data.trim().equalsIgnoreCase("specific"))
                                        arrayList.add(data.trim());
                                }
                                ids = arrayList.toString();

                            }
                            // Strips the brackets from ids: "[12, 15]" becomes "12, 15", the value
                            // sent as groups_id.
                            groupid = ids.toString();
                            groupid = groupid.replaceAll("\\]", "");
                            String groupIdsText = groupid.toString();
                            GroupId = groupIdsText.replaceAll("\\[", "");
                            // Making a request to url and getting response
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    BufferedReader reader = null;
                                    try {
                                        CHttpHandler sh =new CHttpHandler();

                                        List<NameValuePair> nameValuePairs5 = new ArrayList<>(5);
                                        nameValuePairs5.add(new BasicNameValuePair("user_id", mUserId));
                                        nameValuePairs5.add(new BasicNameValuePair("scope_type", scop.toString()));
                                        nameValuePairs5.add(new BasicNameValuePair("groups_id", GroupId));
                                        nameValuePairs5.add(new BasicNameValuePair("notif_type", notifTypes.toString()));
                                        // Only the specific-scope request carries process=set.
                                        nameValuePairs5.add(new BasicNameValuePair("process", "set"));


                                        HttpResponse response5 = sh.POST(URL, nameValuePairs5);

                                        reader = new BufferedReader(new InputStreamReader(response5.getEntity().getContent()));
                                        StringBuffer sb2 = new StringBuffer("");
                                        String line = "";
                                        String NL = System.getProperty("line.separator");
                                        while ((line = reader.readLine()) != null) {
                                            sb2.append(line + NL);
                                        }
                                        reader.close();
                                        M_PAGE = sb2.toString();
                                        JSONObject jsonResponse = new JSONObject(M_PAGE);

                                        mCode = jsonResponse.getString("code");
                                        Accounts.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mCode.equals("1281")) {
                                                    showToastMessage(" Settings updated successfully.", 6000);
                                                    Intent i = new Intent(Accounts.this, MainActivity.class);
                                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(i);
                                                    // close this activity
                                                    finish();
                                                }
                                            }
                                        });
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    catch (NullPointerException e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (reader != null) reader.close();
                                        } catch (IllegalStateException | IOException | NullPointerException e) {
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                }
            }
        });

    }

    /**
     * Parses the groups reply's data array and appends one map per listed group to mMyList.
     * Entries whose gmship_status is 3, 4, 5, empty or the text "null" are skipped. Any parse
     * failure ends the loop silently and keeps the rows added so far. Returns the last map
     * created, which may belong to a skipped entry or remain from an earlier call. The only caller
     * ignores the return value.
     */
    private HashMap<String, String>  setGroupResult(String result) {
        try {

            JSONObject mmObj = new JSONObject(result);
            JSONArray data = mmObj.getJSONArray("data");
            // Counts every entry, skipped ones included.
            mGroupLength=data.length();
            for (int i = 0; i < data.length(); i++) {
                mMap = new HashMap<String, String>();

                JSONObject json_data = data.getJSONObject(i);

                // id is the position in the reply array, not in mMyList, so it jumps where entries
                // were skipped. For example, if entry 1 is skipped, the map for entry 2 gets id
                // "2" but sits at index 1.
                mMap.put("id", String.valueOf(i));
                String grpStatus = json_data.getString("gmship_status");

                if(grpStatus.trim().equals("5") || grpStatus.trim().equals("4") || grpStatus.trim().equals("3") || grpStatus.trim
                        ().equals("") || (grpStatus.trim()==""||grpStatus.trim()=="null")|| grpStatus.trim().
                        equals(null)||grpStatus.trim().
                        equals("null"))
                {
                    // groups with these membership states are not listed
                }else{
                // Each kept row holds groupid, groupname, its membership status and pool_scope,
                // the keys the adapter reads.
                mMap.put("groupid", json_data.getString("group_id"));
                mMap.put("groupname", json_data.getString("group_name"));
                mMap.put("groupMembrShipStatus", json_data.getString("gmship_status"));
                mMap.put("pool_scope", json_data.getString("pool_scope"));
                mMyList.add(mMap);
                }

            }

        }catch ( Exception | OutOfMemoryError e) {

        }

        return mMap;

    }

    /**
     * Fetches the groups endpoint again and reads the notification settings from the reply. Its
     * onPostExecute also binds mMyList to the list view whether or not that parsing worked.
     */
    private class GetGroupsNotificatn extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Ignores its arguments and POSTs user_id to mUrl. Returns the body text, or null if the
         * request or the read fails with an I/O error or a null response.
         */
        @Override
        protected String doInBackground(String... arg0) {

            //----------------------Code for getting the groups data----------------------

            String K_PAGE= null;
            String line = null;

            BufferedReader reader = null;

            try {
                CHttpHandler sh = new CHttpHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<>(1);
                nameValuePairs.add(new BasicNameValuePair("user_id",mUserId));

                HttpResponse response = sh.POST(mUrl,nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");

                String NL = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    sb.append(line + NL);
                }
                reader.close();
                K_PAGE = sb.toString();

            } catch (IOException e) {

                e.printStackTrace();

            }catch (NullPointerException e) {
                e.printStackTrace();
            }


            finally {
                try {if (reader != null) reader.close();} catch (IllegalStateException | IOException  | NullPointerException| OutOfMemoryError e) {

                }
            }
            return K_PAGE;



        }

        /**
         * Expects data to be an object holding notification with config_need_ride and
         * config_offer_ride. A null result or any other shape leaves the config fields as they
         * were. The adapter is then created over mMyList and replaces any earlier one. This task
         * starts only after the worker's wait on GetGroups returns.
         */
        @Override
        protected void onPostExecute(String result) {

            JSONObject object;
            try {
                object = new JSONObject(result);
                JSONObject dataObject = object.getJSONObject("data");
                JSONObject notification = dataObject.getJSONObject("notification");
                mConfigNeeded = notification.getString("config_need_ride");
                mConfigOffered = notification.getString("config_offer_ride");
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }

            // replace listview with populated/dynamic list
            ListView lv = (ListView) findViewById(android.R.id.list);
            //Create an adapter for the listView
            ArrayList<HashMap<String, String>> alstData=mMyList;

            // adapter created to use our custom checklist layout
            customAdapter = new CustomAdapter(Accounts.this, R.layout.listconfiguration, alstData);
            lv.setAdapter(customAdapter);



        }


    }

    /**
     * Fetches the user's groups and passes the reply text to setGroupResult on the main thread.
     * The worker in onCreate also keeps the same text as mGroupData through get().
     */
    private class GetGroups extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * POSTs user_id to mUrl, ignoring its arguments. Returns the body with a line separator
         * after each line, or null on an I/O failure.
         */
        @Override
        protected String doInBackground(String... arg0) {

            //----------------------Code for getting the groups data----------------------

            String line = null;

            String strTimetableData = null;
            BufferedReader reader = null;

            try {
                CHttpHandler sh = new CHttpHandler();

                List<NameValuePair> nameValuePairs = new ArrayList<>(1);
                nameValuePairs.add(new BasicNameValuePair("user_id",mUserId));


                // Making a request to url and getting response
                HttpResponse response = sh.POST(mUrl,nameValuePairs);
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");

                String NL = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    sb.append(line + NL);
                }
                reader.close();
                strTimetableData = sb.toString();


            } catch (IOException e) {

                e.printStackTrace();

            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                try {if (reader != null) reader.close();} catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {

                }
            }
            return strTimetableData;

        }

        /**
         * setGroupResult is called only here, on the main thread, so mMyList is filled on the
         * thread that also draws the list.
         */
        @Override
        protected void onPostExecute(String result) {

            //-----------------------building the group list from the response---------------------

            setGroupResult(result);


        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The action bar's home item acts as Back. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    private String notTyp;
    /**
     * Text form of arrayList, such as "[12, 15]", rewritten by the adapter's binds and clicks and
     * by the save handler. It stays null until one of those sets it.
     */
    String ids;
    String groupid;
    String GroupId;
    RadioButton radioOne;
    RadioButton radioTwo;
    private CheckBox mChkBox;
    private CheckBox mChkneeded;
    private CheckBox mChkoffer;
    private RelativeLayout mRelative;
    private RelativeLayout mRelative2;
    private RelativeLayout mRelative3;
    /**
     * Set to "Yes" by a row checkbox click. While it is null, the save handler rebuilds the
     * selection from scope.
     */
    private String mSomeChangesInList;
    Button save;
    /**
     * pool_scope of the row the adapter bound last, trimmed. Read by the row clicks and by the
     * save handler.
     */
    private String scope;
    /**
     * ALL-box mode shared with the adapter: 1 forces every row checked, 2 forces every row
     * unchecked, and 0 leaves the rows to their own state.
     */
    private int count1;
    StringBuffer sbObj2;

    /**
     * Shows message in the custom toast layout. The duration argument is not read, and the toast
     * always uses LENGTH_LONG.
     */
    public void showToastMessage(String message,int duration) {
        LayoutInflater inflator = getLayoutInflater();

        View alertLayout = inflator.inflate(R.layout.custom_toast,
                (ViewGroup) findViewById(R.id.toast_layout));

        // set a message
        TextView text = (TextView) alertLayout.findViewById(R.id.toast_text_1);
        text.setText(message);

        // Toast...
        Toast toast = new Toast(getBaseContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(alertLayout);
        toast.show();

    }

    /**
     * Shows a one-button alert with msg. duration is not read, and the empty OK listener just lets
     * the button dismiss the dialog.
     */
    private void showDialogBox(String msg,int duration) {
        AlertDialog alertDialog = new
                AlertDialog.Builder(this).create();
        // Setting Dialog Title
        alertDialog.setTitle("Message");
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.info1);
        // Setting Dialog Message
        alertDialog.setMessage(msg);
        // Setting OK Button
        alertDialog.setButton("OK", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }




    /**
     * Binds each group map to a row with a check box for the group and, on the first row only, a
     * visible ALL box. Binds and clicks write through to the activity's arrayList, ids, scope,
     * count1 and mSomeChangesInList, which the save handler reads.
     */
    public class CustomAdapter extends BaseAdapter {

        Activity activity;
        int resId;
        ArrayList<HashMap<String, String>> data;
        String[] scope1;
        private String ids5;


        /**
         * Row map of the most recent getView call.
         */
        private HashMap<String, String> mCustomData;
        /**
         * Set by getDataFromLayout for the row being handled.
         */
        private String mGroupName;
        private String mGroupId;
        private String mCheckedValues;
        private String GROUPNAME;
        private String GROUPID;
        private int COUNT;

        /**
         * Becomes "clear" once a bind empties arrayList. Row clicks then skip re-adding the saved
         * scope.
         */
        private String mCheckallClearCalled;

        // define constructor, set our instance variables (including activity
        // reference)
        public CustomAdapter(Activity act, int resource, ArrayList<HashMap<String, String>> objectDrawerItems) {
            activity = act;
            resId = resource;
            data = objectDrawerItems;
        }

        public class ViewHolder {

            TextView groupName;
            TextView groupId;
            TextView scope;
            TextView All;
            CheckBox chklist;
            CheckBox chklist1;
            Button send ;
            View v1;

        }

        /**
         * Reads the group name and id of the given row from mMyList.
         */
        public void getDataFromLayout(int position) {
            // Indexes mMyList rather than data. Both binding sites pass mMyList as data, so the
            // positions agree.
            HashMap<String, String> hashMap = mMyList.get(position);


            //This the group's name
            mGroupName = hashMap.get("name");
            //This would be the group's id
            mGroupId = hashMap.get("groupid");


        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebuilds a row's state on every bind: the group box from the saved scope, then the
         * count1 override, then the ALL box. A ticked ALL box adds this row's group id to
         * arrayList, and an unticked one clears arrayList entirely. So any bind of a row whose ALL
         * box is unticked empties the selection.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // re-use convertView if possible:
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(resId, null);

                holder = new ViewHolder();

                holder.groupName = (TextView) convertView.findViewById(R.id.text);
                holder.groupId = (TextView) convertView.findViewById(R.id.text11);
                holder.chklist = (CheckBox) convertView.findViewById(R.id.chklist);
                holder.chklist1 = (CheckBox) convertView.findViewById(R.id.chklist1);
                holder.v1 = convertView.findViewById(R.id.v1);
                holder.All = (TextView) convertView.findViewById(R.id.all);
                holder.send = (Button) convertView.findViewById(R.id.send1);


//store the holder with convertView
                convertView.setTag(holder);

            } else {
                // Recycled rows reuse their holder, so every view state set below is reset on each
                // bind.
                holder = (ViewHolder) convertView.getTag();
            }

            mCustomData = null;

            mCustomData = data.get(position);


            holder.groupName.setText(mCustomData.get("groupname"));
            holder.groupId.setText(mCustomData.get("groupid"));
            // Writes the activity's scope field, so after a scroll or a refresh it holds the last
            // bound row's value.
            scope = mCustomData.get("pool_scope");
            scope = scope.trim();


            holder.chklist.setTag(position);
            holder.chklist.setChecked(false);
            // The box is ticked when this row's groupid appears among the comma-separated scope
            // entries. For example, scope "specific,12,15" ticks the rows with group ids 12 and
            // 15.
            if(scope!=null) {
                for (String data : scope.split(",")) {
                    if (mCustomData.get("groupid").trim().equals(data.trim())) {
                        holder.chklist.setChecked(true);
                    }

                }
            }
            holder.chklist1.setTag(position);

            // Only row 0 shows the ALL box, its label and its divider. Other rows hide them,
            // recycled ones included.
            if(position==0) {

                holder.chklist1.setVisibility(View.VISIBLE);
                holder.All.setVisibility(View.VISIBLE);
                holder.v1.setVisibility(View.VISIBLE);
            }else{
                holder.All.setVisibility(View.GONE);
                holder.chklist1.setVisibility(View.GONE);
                holder.v1.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, since the holder may now belong to another
            // position. Clicking ALL sets count1 to 1 or 2 and refreshes, so every row rebinds
            // under that mode.
            holder.chklist1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    if (holder.chklist1.isChecked()) {
                        count1=1;
                        holder.chklist.setChecked(true);
                    } else if (!holder.chklist1.isChecked()) {
                        count1=2;
                        holder.chklist.setChecked(false);
                    }
                    refreshItems();
                }
            });
            if(position==0) {
                holder.chklist1.setVisibility(View.VISIBLE);


            }
            // count1 1 or 2 overrides both boxes on every row, including the hidden ALL box on
            // rows other than 0.
            if(count1==1){

                holder.chklist.setChecked(true);
                holder.chklist1.setChecked(true);
                count = 0;
            }
            if(count1==2){

                holder.chklist.setChecked(false);
                holder.chklist1.setChecked(false);
                count = 0;
            }
            // With the ALL box ticked, this row's group id joins arrayList once, and the contains
            // check keeps repeat binds from adding it again. For example, with count1 at 1 and
            // rows 12 and 15 bound, ids becomes "[12, 15]".
            if(holder.chklist1.isChecked())
            {
                holder.chklist.setChecked(true);
                if(holder.chklist.isChecked())
                {
                    //Getting the hash-map/ListView items at this point.
                    getDataFromLayout(position);

                    //Adding the items for each group at this point in time, once however often the row is bound.
                    if (!arrayList.contains(mGroupId.trim())) arrayList.add(mGroupId.trim());
                    ids=arrayList.toString();

                }
            }
            // An unticked ALL box empties arrayList, whichever row is being bound.
            if(!holder.chklist1.isChecked())
            {
                getDataFromLayout(position);

                //Clearing the items in ArrayList because the "ALL" checkbox is unchecked.
                arrayList.clear();
                ids=arrayList.toString();
                mCheckallClearCalled="clear";

            }
            // A row click leaves ALL mode: count1 goes to 0 and the ALL box is unticked.
            holder.chklist.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    count1=0;
                    holder.chklist1.setChecked(false);

                    //Otherwise "ids" will ONLY hold the last clicked checkbox and the saved scope is lost.
                    if(!mCheckallClearCalled.equals("clear")) {
                        // Re-adds the saved group ids from scope before applying the click,
                        // skipping public, all and specific.
                        for (String data : scope.split(",")) {
                            if (!data.trim().equalsIgnoreCase("public") && !data.trim().equalsIgnoreCase("all") && !data.trim().equalsIgnoreCase
                                    ("specific")) {


                                arrayList.add(data.trim());

                            }
                        }
                    }
                    // Tells the save handler not to rebuild the selection from scope.
                    mSomeChangesInList="Yes";

                    // A newly checked row adds its group id; an unchecked row removes the first
                    // matching id. If the id is absent, indexOf gives -1 and nothing is removed.
                    if (((CheckBox) v).isChecked()) {

                        getDataFromLayout(position);
                        arrayList.add(mGroupId.trim());

                        // ids always mirrors arrayList after a click, for the save handler to
                        // read.
                        ids = arrayList.toString();

                    } else {

                        getDataFromLayout(position);
                        arrayList.toString().trim();
                        int index = arrayList.indexOf(mGroupId );
                        if (index != -1) arrayList.remove(index);

                        ids = arrayList.toString();
                    }
                    if (count1 == 0) {
                        holder.chklist1.setChecked(false);
                        count = 0;
                    }


                }

            });
            return convertView;
        }
    }//end of adapter


}
