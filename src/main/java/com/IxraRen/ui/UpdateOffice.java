/*
 * Edits a workplace group: it loads the group's details from the server, fills the form with them,
 * and posts the edited description, name, scope and unique key back. onCreate reads the launching
 * intent's extras and starts getOfficeDetail on the thread pool. That task's doInBackground calls
 * getdetails for the raw JSON, and its onPostExecute parses the JSON into fields, fills the views
 * and sets the scope radio buttons. The update button compares the form against those loaded
 * fields, posts any change on a background thread and hands the response to showUpdateResponse on
 * the main thread. Many fields, such as mCode, mgrupScope and line, are shared between these
 * steps, so an update can only be sent once the details load has parsed.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.IxraRen.provider.RAPreferenceManager;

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
 * Activity built on MethodUtility, from which it inherits showToastMessage, setupSystemBars and
 * the showDialogBox method it overrides below.
 */
public class UpdateOffice extends MethodUtility {
    public String mEml = null;
    /**
     * Read from the "fb_id" preference in onCreate.
     */
    public String mFbId = null;
    private ScrollView rootLayout;
    private String text, text1;
    private Toolbar mToolbar;
    /**
     * The group_key loaded from the server; the update button compares the unique id field against
     * it to detect a change.
     */
    private String addoffice_key;
    /**
     * Raw details JSON returned by getdetails inside the background task.
     */
    private String mOfficeDetail;
    private RadioGroup createride;
    private RadioButton mYesRadioButton, mNoRadioButton;
    private AutoCompleteTextView eofficeDesp;
    private EditText mOfficeDes;
    private EditText mOfficeUrl, mOfficeUserUrlid;
    private TextView mCompnyName;
    private TextView mCompntLoc;
    private TextView mUrl;
    private ImageView Imgeinfo, Imgeinformation;
    private Button mUpdate, mSkip;
    private ProgressBar mProgress;
    private RelativeLayout AllLayout;
    /**
     * mGroupScope1 holds the scope as loaded and stays null until the details parse reaches it;
     * mgrupScope is the scope currently chosen and is the value sent on update.
     */
    private String mOfficeLoc1, mGroupScope1, mGroupSubdomain,
            mGroupGendr, mGroupPendingMembr, mgrupScope, mGroupCreateKey, mGroupId;
    private String mGroupRegion,
            mGroupDesc, mUserId, mfbId, mGroupUrlKey;
    /**
     * Shared by the details parse and the update response parse, so it holds the code from
     * whichever of the two ran last.
     */
    private String mCode;
    private String mJsonData;
    /**
     * Read buffer for the line loops in both getdetails and the update thread.
     */
    private String line;
    private String mGroupName;
    private String mGroupID, mGroupNameS, mGroupcategoryS, mGroupMembercountS, mGroupUrl,
            mGroupMemberDescS, mGroupScopeId, mGroupStatus,
            mGroupRegionS, mGroupinitiatorS,
            mGmshipTypeS, mGroupType, mGmshipstatusS, mGroupstatusS,
            mOfficeName, mOfficeLoc, mMessage, mOfficeDesc;
    private JSONObject json;
    private String jArrayData;
    /**
     * Filled from int extras, which default to 0 when absent; mKeyCreate chooses how
     * showUpdateResponse opens WorkplaceDetail.
     */
    private int mKeyOffice, mKeyCreate, mKeyItemRide, mkeyOfficeDetail;
    private SessionManager session1;
    private String mMessege, mUniquemsg, mKeyExplorer, mKeygroup, mCategoryId;
    private ProgressDialog pDialog;
    /**
     * Endpoint for the update POST; mSUrlGROUPDetails below is the endpoint for the details fetch.
     */
    private String mUPDATEOFFICEE = CHTTPAddress.UPDATEOFFICEE.toString();
    private String mSUrlGROUPDetails = CHTTPAddress.SURL_GROUPRIDEDETAILS.toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateoffice);

        rootLayout = (ScrollView) findViewById(R.id.layout_root);
        // Shown by showDialogBox when the unique id field is empty or reads "null".
        mUniquemsg = "Please provide Workplace URL Unique id";

        mYesRadioButton = (RadioButton) findViewById(R.id.needed_ride);
        mNoRadioButton = (RadioButton) findViewById(R.id.offer_ride);
        mCompnyName = (TextView) findViewById(R.id.officename);
        mCompntLoc = (TextView) findViewById(R.id.officelocation);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\"> Update Workplace</font>"));
        setupSystemBars(rootLayout, mToolbar);
        // toolbar back arrow goes back
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mOfficeDes = (EditText) findViewById(R.id.eofficeDesp);
        mOfficeUrl = (EditText) findViewById(R.id.officeurl1);
        // The URL field cannot be edited; onPostExecute fills it, and a long press copies the
        // loaded group URL.
        mOfficeUrl.setEnabled(false);

        mOfficeUserUrlid = (EditText) findViewById(R.id.office_url2);

        createride = (RadioGroup) findViewById(R.id.createride);
        mUpdate = (Button) findViewById(R.id.btnupdate);
        mSkip = (Button) findViewById(R.id.skip);
        Imgeinfo = (ImageView) findViewById(R.id.info);
        Imgeinformation = (ImageView) findViewById(R.id.image);

        mFbId = RAPreferenceManager.getString("fb_id", UpdateOffice.this);

        // Both choices start unchecked; onPostExecute checks one of them according to the loaded
        // scope.
        mNoRadioButton.setChecked(false);
        mYesRadioButton.setChecked(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mGroupRegion = extras.getString("groupregion");
            mGroupDesc = extras.getString("groupdesc");
            mEml = extras.getString("keyName");
            mfbId = extras.getString("fbid");
            mUserId = extras.getString("userid");
            mGroupId = extras.getString("groupid");
            mOfficeName = extras.getString("name");
            mOfficeLoc = extras.getString("officeloc");
            mkeyOfficeDetail = extras.getInt("keyOfficeDetail");
            mKeyOffice = extras.getInt("keyOffice");
            mKeyCreate = extras.getInt("keycreate");
            // Assigned after "name", so "groupname" wins; if "groupname" is absent, getString
            // returns null and onPostExecute falls back to the server's group name.
            mOfficeName = extras.getString("groupname");
            mOfficeLoc = extras.getString("officeloc");
            mKeyItemRide = extras.getInt("KeyItemRide");
            // With keyOfficeDetail 4 or keyOffice 5, "group_description" replaces the "groupdesc"
            // value read above; the name and location keys are simply read again.
            if (mkeyOfficeDetail == 4 || mKeyOffice == 5) {
                mGroupDesc = extras.getString("group_description");
                mOfficeName = extras.getString("groupname");
                mOfficeLoc = extras.getString("officeloc");
            }
        }
        mProgress = (ProgressBar) findViewById(R.id.progress);
        AllLayout = (RelativeLayout) findViewById(R.id.layoutmain);
        // Stays visible until onPostExecute hides it, whether or not the load succeeded.
        mProgress.setVisibility(View.VISIBLE);


        // Running on the thread pool keeps this load from queueing behind other AsyncTasks;
        // doInBackground ignores the empty string argument.
        new getOfficeDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        // The two radio buttons are unchecked by hand because each click only sets the local scope
        // and status values; the chosen scope mgrupScope is what the update request sends.
        mYesRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope "1" is paired with the "Private" label; only mgrupScope is sent in the
                // update request.
                mgrupScope = "1";
                mGroupStatus = "Private";
                mgrupScope = "1";
                mNoRadioButton.setChecked(false);
            }
        });
        mNoRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope "0" is paired with "Public".
                mgrupScope = "0";
                mGroupStatus = "Public";
                mgrupScope = "0";
                mYesRadioButton.setChecked(false);
            }
        });

        Imgeinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are ignored, because ShowDialogBox always shows its own fixed
                // text.
                ShowDialogBox("msge", 4000);
            }
        });

        Imgeinfo.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The arguments are ignored here as well; infoShowDialogBox always shows its fixed
                // URL notice.
                infoShowDialogBox("message", 4000);
            }
        });
        //copy text to clipboard
        mOfficeUrl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies mGroupUrl as loaded, not the field's current text, which the watcher may
                // have rebuilt from the base URL and the typed id.
                ClipData clip = ClipData.newPlainText("Text Label", mGroupUrl);
                clipboard.setPrimaryClip(clip);

                // Confirm the copy with a Toast notification.
                Toast.makeText(getApplicationContext(), "Copied to Clipboard!",
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        });


        mUpdate.setOnClickListener(new View.OnClickListener() {

            // These fields belong to this listener instance, so the last update response stays
            // here across clicks.
            private JSONObject jsonUpdate;
            private String mJsonUpdateData;
            private int result;

            @Override
            public void onClick(View v) {
                // Read untrimmed, so added leading or trailing spaces count as a change in the
                // comparison below.
                mOfficeDesc = mOfficeDes.getText().toString();
                if (mkeyOfficeDetail == 4) {
                    mOfficeName = mCompnyName.getText().toString().trim();
                    mOfficeDesc = mOfficeDes.getText().toString();
                } else {
                    mOfficeName = mCompnyName.getText().toString().trim();
                }
                // While the details load has not parsed the scope, no request is sent and control
                // drops through to showUpdateResponse.
                if (mGroupScope1 != null) {
                    // The no-change check compares the edited description, the unique id and the
                    // chosen scope against the values loaded from the server, so the request is
                    // sent only when at least one of the three differs.
                    if (mGroupMemberDescS.equals(mOfficeDesc) && addoffice_key.equals(mOfficeUserUrlid.getText().toString()) && mGroupScope1.equals(mgrupScope)) {
                        showToastMessage("SORRY! there are no changes to your Workplace.", 0);

                    } else {
                        // The id must be non-empty after trimming and not the literal word null in
                        // any case; for example " NULL " is rejected with mUniquemsg, and the
                        // field gets focus.
                        if (mOfficeUserUrlid.getText() != null && !mOfficeUserUrlid.getText().toString().trim().equals("") && !mOfficeUserUrlid.getText().toString().trim().toLowerCase().equals("null")) {

                            // Shown before the thread starts and dismissed in showUpdateResponse
                            // once the response has been handled.
                            pDialog = new ProgressDialog(UpdateOffice.this);
                            pDialog.setMessage("Loading Please wait");
                            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            pDialog.setIndeterminate(true);
                            pDialog.show();

                            // The request runs off the main thread; its response is handled back on the main
                            // thread by showUpdateResponse.
                            new Thread(new Runnable() {
                                public void run() {
                                    BufferedReader bufferedReader = null;
                                    try {
                                        CHttpHandler httpObj = new CHttpHandler();
                                        // The capacity is only a hint; the list grows to hold all
                                        // eight parameters added below.
                                        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>(
                                                5);

                                        urlParameters.add(new BasicNameValuePair("user_id",
                                                mUserId));

                                        urlParameters.add(new BasicNameValuePair("group_id",
                                                mGroupId));
                                        urlParameters.add(new BasicNameValuePair("group_scope",
                                                mgrupScope));

                                        urlParameters.add(new BasicNameValuePair("group_desc",
                                                mOfficeDesc));
                                        // Calling API with group name value
                                        urlParameters.add(new BasicNameValuePair("group_name", mOfficeName));
                                        // Calling API for Workplace
                                        urlParameters.add(new BasicNameValuePair("group_type",
                                                "6"));

                                        // Echoes the group_url_key loaded from the server.
                                        urlParameters.add(new BasicNameValuePair("group_url_key",
                                                mGroupUrlKey));
                                        urlParameters.add(new BasicNameValuePair("group_key",
                                                mOfficeUserUrlid.getText().toString()));

                                        // The body is read line by line, and each line is appended
                                        // with the platform line separator.
                                        HttpResponse response = httpObj.POST(mUPDATEOFFICEE,
                                                urlParameters);
                                        InputStreamReader reader = new InputStreamReader(response
                                                .getEntity().getContent());

                                        bufferedReader = new BufferedReader(reader);
                                        StringBuffer stringBuffer = new StringBuffer("");

                                        String lineSeparator = System.getProperty("line.separator");

                                        while ((line = bufferedReader.readLine()) != null) {
                                            stringBuffer.append(line + lineSeparator);
                                        }
                                        result = Activity.RESULT_OK;

                                        bufferedReader.close();

                                        mJsonUpdateData = stringBuffer.toString();

                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    finally {
                                        //always in finally block
                                        if (bufferedReader != null) {
                                            try {
                                                bufferedReader.close();
                                            } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {
                                            }
                                        }
                                    }
                                    // The response handling touches dialogs, toasts and
                                    // activities, so it is posted back to the main thread.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            showUpdateResponse();
                                        }
                                    });
                                }
                            }).start();
                            // Returning here skips the direct call below, so showUpdateResponse
                            // runs once, from the thread's callback.
                            return;


                        } else {
                            showDialogBox(mUniquemsg, 0);
                            mOfficeUserUrlid.requestFocus();
                        }
                    }
                }

                // Reached when no request was started: no change, a rejected id, or scope not yet
                // loaded. showUpdateResponse then works from whatever code and message the fields
                // already hold.
                showUpdateResponse();
            }

            // Handles the last update response: parse, close the progress dialog, then show the
            // result or open WorkplaceDetail.
            private void showUpdateResponse() {
                try {

                    // If parsing fails, mCode and mMessege keep earlier values, which may be the
                    // code from the details load.
                    jsonUpdate = new JSONObject(mJsonUpdateData);
                    mCode = jsonUpdate.getString("code");
                    mMessege = jsonUpdate.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    // pDialog is null if no request has ever been started; that case is caught
                    // here.
                    pDialog.dismiss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                try {
                    // A value of 0 includes the case where the "keycreate" extra was absent; this
                    // branch opens WorkplaceDetail with the detail extras, and other values reopen
                    // it with FLAG_ACTIVITY_CLEAR_TOP.
                    if (mKeyCreate == 0 || mKeyCreate == 1) {

                        // "1421" is the success code; a null mCode throws here, and the outer
                        // catch swallows it, so nothing is shown.
                        if (mCode.trim().equals("1421")) {
                            showToastMessage("Your Workplace has been updated successfully.", 0);
                            Intent addmember = new Intent(UpdateOffice.this, WorkplaceDetail.class);
                            addmember.putExtra("keyitemselection", 1);
                            addmember.putExtra("KeyItemDetails", 5);
                            addmember.putExtra("keydetail", 1);
                            addmember.putExtra("groupid", mGroupId);
                            addmember.putExtra("keybookride", "R");
                            addmember.putExtra("officedetailscope", "1");
                            addmember.putExtra("groupname", mOfficeName);
                            addmember.putExtra("officeloc", mOfficeLoc);
                            startActivity(addmember);
                            finish();
                        } else {
                            // A missing or empty server message falls back to a generic text.
                            if (mMessege != null && !mMessege.equals("")) {
                                showToastMessage(mMessege, 0);
                            } else {
                                showToastMessage("Something went wrong, please try later.", 0);
                            }
                        }
                    } else {
                        if (mCode.trim().equals("1421")) {
                            showToastMessage("Your Workplace has been updated successfully.", 0);
                            Intent addmember = new Intent(UpdateOffice.this, WorkplaceDetail.class);
                            addmember.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            addmember.putExtra("keyitemselection", 0);
                            addmember.putExtra("groupid", mGroupId);
                            addmember.putExtra("KeyItemRide", mKeyItemRide);
                            startActivity(addmember);
                            finish();
                        } else {
                            // This branch shows the server message without the empty check used in
                            // the other branch.
                            showToastMessage(mMessege, 0);
                        }

                        // Checked after the message toast, so code 1423 produces a second toast.
                        if (mCode.trim().equals("1423")) {
                            showToastMessage("Updation failed", 20);
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void showDialogBox(String errMsg, int length) {
        AlertDialog alertDialog = new AlertDialog.Builder(UpdateOffice.this).create();

        // Setting Dialog Title
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        // Setting Dialog Message
        alertDialog.setMessage(errMsg);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * Always shows the fixed member-removal notice; both parameters are ignored.
     */
    private void ShowDialogBox(String errMsg, int length) {
        AlertDialog alertDialog = new AlertDialog.Builder(UpdateOffice.this).create();

        // Setting Dialog Title
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        // Setting Dialog Message
        alertDialog.setMessage("You can remove anyone anytime even if any unknown person joins");

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Always shows the fixed workplace URL notice; both parameters are ignored.
     */
    private void infoShowDialogBox(String errMsg, int length) {
        AlertDialog alertDialog = new AlertDialog.Builder(UpdateOffice.this).create();

        // Setting Dialog Title
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        // Setting Dialog Message
        alertDialog.setMessage("You may use this URL to directly access rides to your Workplace and also propagate among your colleagues so that others can also share rides. Please share this URL only to trusted people so that everyone remains safer and secure.");

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {

        // Only delegates; the toolbar arrow and the home item both route through here.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button, which is enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Loads the group details off the main thread and fills the form in onPostExecute.
     */
    private class getOfficeDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Any exception or OutOfMemoryError is swallowed, leaving mOfficeDetail as it was
                // (null on first load) for onPostExecute.
                mOfficeDetail = getdetails();

            } catch (Exception | OutOfMemoryError e) {
            }
            return mOfficeDetail;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {

            mProgress.setVisibility(View.GONE);

            // A null result leaves the form empty and mGroupScope1 null, which keeps the update
            // button from sending.
            if (strFromDoInBg != null) {
                try {
                    json = new JSONObject(strFromDoInBg);
                    mCode = json.getString("code");
                    mMessage = json.getString("message");
                    // "data" is read back as a JSON string and parsed again, and so is its "group"
                    // member.
                    jArrayData = json.getString("data");

                    JSONObject obj = new JSONObject(jArrayData);
                    String GroupData = obj.getString("group");
                    JSONObject Gobj = new JSONObject(GroupData);
                    mGroupID = Gobj.getString("group_id");
                    mGroupNameS = Gobj.getString("group_name");
                    mGroupcategoryS = Gobj.getString("group_cat_name");
                    mGroupMembercountS = Gobj.getString("group_total_members");
                    mGroupMemberDescS = Gobj.getString("group_description");
                    mGroupRegionS = Gobj.getString("group_region");
                    mGroupinitiatorS = Gobj.getString("group_initiator");
                    mGroupstatusS = Gobj.getString("group_status");
                    mGmshipstatusS = Gobj.getString("gmship_status");

                    mGmshipTypeS = Gobj.getString("gmship_type");
                    mGroupStatus = Gobj.getString("group_status");
                    // Used as the location only when the intent supplied no "officeloc".
                    mOfficeLoc1 = Gobj.getString("src_location");


                    mGroupScope1 = Gobj.getString("group_scope");
                    // Starts the current choice equal to the loaded scope, so the no-change check
                    // holds until the user picks the other option.
                    mgrupScope = mGroupScope1;
                    mGroupSubdomain = Gobj.getString("group_subdomain");
                    mGroupGendr = Gobj.getString("group_gender");
                    mGroupPendingMembr = Gobj.getString("group_pending_members");
                    mGroupType = Gobj.getString("group_type");

                    mGroupUrl = Gobj.getString("group_url");
                    mGroupUrlKey = Gobj.getString("group_url_key");
                    // The baseline for the unique id; it is also what the id field is filled with
                    // below.
                    addoffice_key = Gobj.getString("group_key");

                    try {
                        // A name passed in the intent takes precedence over the server's
                        // group_name.
                        if (mOfficeName != null) {

                            mCompnyName.setText(mOfficeName);
                        } else {
                            mCompnyName.setText(mGroupNameS);

                        }
                    } catch (Exception e) {

                    }
                    try {
                        if (mOfficeLoc != null) {

                            mCompntLoc.setText(mOfficeLoc);
                        } else {
                            mCompntLoc.setText(mOfficeLoc1);

                        }
                    } catch (Exception e) {

                    }


                    mOfficeDes.setText(mGroupMemberDescS);

                    // The URL section is filled only when group_url is non-empty.
                    if (mGroupUrl.length() != 0) {
                        // For a group with exactly one member, the id is editable with a live URL
                        // preview; otherwise the id field is hidden and the loaded group URL is
                        // shown.
                        if (mGroupMembercountS.equals("1")) {
                            mOfficeUserUrlid.setVisibility(View.VISIBLE);
                            mOfficeUrl.setVisibility(View.VISIBLE);
                            mOfficeUrl.setText(CHTTPAddress.URL_GETOFFICEURL.toString());
                            // Set before the watcher is attached, so this fill does not trigger
                            // it, and the preview shows only the base URL until the first edit.
                            mOfficeUserUrlid.setText(addoffice_key);
                            // Base text captured once; for example, with base "B" the preview
                            // shows "Babc" after typing "abc" and returns to "B" when the id is
                            // cleared.
                            text = mOfficeUrl.getText().toString();
                            mOfficeUserUrlid.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    text1 = mOfficeUserUrlid.getText().toString();
                                    if (text1 != null && !text1.trim().equals("")) {
                                        mOfficeUrl.setText(text + text1);
                                    } else {
                                        mOfficeUrl.setText(text);

                                    }
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });


                        } else {
                            mOfficeUserUrlid.setVisibility(View.GONE);
                            mOfficeUrl.setVisibility(View.VISIBLE);
                            mOfficeUrl.setText(mGroupUrl);
                            // Hidden but still filled, so the update's unchanged-key comparison
                            // passes for larger groups.
                            mOfficeUserUrlid.setText(addoffice_key);
                        }
                    }


                    try {
                        // The private option is offered when the group has 0 or 1 members, or when
                        // it is already private; otherwise it is hidden.
                        if ((mGroupMembercountS.equalsIgnoreCase("1")) || mGroupMembercountS.equalsIgnoreCase("0")) {
                            mYesRadioButton.setVisibility(View.VISIBLE);
                        } else {


                            if (mGroupScope1.trim().equals("1")) {
                                mYesRadioButton.setVisibility(View.VISIBLE);

                            } else {

                                mYesRadioButton.setVisibility(View.GONE);

                            }
                        }
                    } catch (NullPointerException e) {

                    }


                    // Syncs the radio buttons with the loaded scope; any value other than "0" or
                    // "1" leaves both unchecked and mgrupScope as loaded.
                    if (mGroupScope1.trim().equals("0")) {
                        mgrupScope = "0";
                        mNoRadioButton.setChecked(true);
                        mYesRadioButton.setChecked(false);
                    }

                    if (mGroupScope1.trim().equals("1")) {
                        mgrupScope = "1";

                        mNoRadioButton.setChecked(false);
                        mYesRadioButton.setChecked(true);
                    }

                } catch (JSONException e) {
                    // A missing key stops the rest of the parse, but fields and views already set
                    // keep their values.
                    e.printStackTrace();

                }

            }


        }

    }

    /**
     * Handles a code delivered by the receiver: 1421 returns to MainActivity with keyitemselection
     * 3 and closes this screen, and 1423 shows a failure toast.
     */
    public void RequestSendValidation(String code) {

        if (code.trim().equals("1421")) {
            showToastMessage("Your group has been updated successfully.", 0);
            Intent addmember = new Intent(UpdateOffice.this, MainActivity.class);
            addmember.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            addmember.putExtra("keyitemselection", 3);
            startActivity(addmember);
            finish();

        }


        if (code.trim().equals("1423")) {
            showToastMessage("Updation failed", 20);
        }

    }

    //fetch the group details from the server
    public String getdetails() {

        BufferedReader bufferedReader = null;
        try {
            CHttpHandler httpObj = new CHttpHandler();
            // The capacity is a hint; two parameters are added.
            List<NameValuePair> urlParameters = new ArrayList<NameValuePair>(1);
            urlParameters.add(new BasicNameValuePair("user_id", mUserId));
            urlParameters.add(new BasicNameValuePair("group_id", mGroupId));
            HttpResponse response = httpObj.POST(mSUrlGROUPDetails, urlParameters);
            InputStreamReader reader = new InputStreamReader(response.getEntity().getContent());

            bufferedReader = new BufferedReader(reader);
            StringBuffer stringBuffer = new StringBuffer("");

            String lineSeparator = System.getProperty("line.separator");

            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + lineSeparator);
            }

            bufferedReader.close();

            // On failure mJsonData keeps its previous value, so the caller gets null or an earlier
            // response.
            mJsonData = stringBuffer.toString();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        finally {
            //always in finally block
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IllegalStateException | IOException | NullPointerException | OutOfMemoryError e) {
                }
            }
        }
        return mJsonData;
    }


    /**
     * Expects "updateOutput" and "result" extras; getInt defaults to 0, which differs from
     * RESULT_OK (-1), so an intent without a result is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        // Its own mCode, which shadows the activity's field, so receiving here leaves the
        // activity's code untouched.
        private String mCode;
        private JSONObject jsonUpdate;

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundleData = intent.getExtras();
            if (bundleData != null) {
                String mUpdateData = bundleData.getString("updateOutput");

                int result = bundleData.getInt("result");

                if (result == Activity.RESULT_OK) {

                    try {
                        jsonUpdate = new JSONObject(mUpdateData);
                        mCode = jsonUpdate.getString("code");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed before the code is checked, even if parsing failed and
                    // the code is null.
                    pDialog.dismiss();
                    RequestSendValidation(mCode);
                }
            }
        }
    };
}
