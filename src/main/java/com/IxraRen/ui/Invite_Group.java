/*
 * Shows the device's phone contacts in a searchable list and lets the user add or invite one of
 * them to a group, event or route. onCreate reads the group, user and route ids from the launching
 * intent and checks the contacts and SMS permissions. ContactsListFetch then queries a phone
 * cursor and hands it to LoadContact, which fills selectUsers on a background thread and installs
 * a ContactsList adapter. Tapping a row's button calls Invite_Friends, which shows a progress
 * dialog and, after a short pause on a worker thread, starts DownloadService with the invitation
 * extras. The service's reply arrives through the broadcast receiver, and ReturnFrmJson turns each
 * entry of the reply into a toast, composing an SMS for unregistered mobile numbers.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.R;
import com.IxraRen.Services.DownloadService;
import com.IxraRen.provider.RAPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Invite_Group extends MethodUtility {

    /**
     * Holds the "keyTaxi" extra; when it equals "keyEvent" the result toasts say "Event",
     * otherwise "Group".
     */
    private String mKeyEvent;
    public CValidation validate = new CValidation();
    private AutoCompleteTextView mContact_Search;
    private ListView Contacts_List;
    ContactsList adapter;
    boolean m;
    private TextView mNoContacts;
    private ContentResolver resolver;
    /**
     * mKeyRecommend is forwarded as the "keymobile" extra, mMobile holds the number last passed to
     * Invite_Friends, and mMsg keeps the last "message" text read from a reply.
     */
    private String mKeyRecommend, mGroupId, mUserId, mMobile, mSuccessMsg, mMsg;
    private String mSUrlGroupInvite = CHTTPAddress.SURL_GROUPINVITE;
    /**
     * Index 0 is the contacts permission and index 1 the SMS permission; onCreate checks both
     * together.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS};
    /**
     * The same request code is used for the two-permission request and the contacts-only request,
     * so onRequestPermissionsResult only inspects grantResults[0], which is READ_CONTACTS in both
     * cases.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Cursor over every phone-number row, sorted by display name; LoadContact walks and closes it,
     * and a non-null value stops ContactsListFetch from querying again.
     */
    private Cursor phones;
    /**
     * Filled by LoadContact; the adapter keeps this same list object as its data, so each search
     * rewrites its contents while the adapter's own copy keeps the full set.
     */
    ArrayList<Contacts_List> selectUsers = new ArrayList<>();
    /**
     * Parsed from the "group_scope" extra and left at 0 when that extra is absent, empty or not a
     * number; it picks the dialog text and the row button label.
     */
    private int mGroup_Scope;
    private String mResponseFromService, mCrtId;
    private RelativeLayout rootLayout;

    /**
     * Receives DownloadService results on the action "com.IxraRen.Services"; it is registered only
     * between onResume and onPause, so a reply sent while the screen is paused is not handled.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b != null) {
                // The raw output is kept even when the result code is not RESULT_OK.
                mResponseFromService = b.getString("output");
                // Only RESULT_OK is parsed; any other result closes the progress dialog and shows an error.
                switch (b.getInt("result")) {
                    case RESULT_OK:
                        ReturnFrmJson(mResponseFromService);
                        break;
                    default:
                        try {
                            pDialog.dismiss();
                            showToastErrorMessage("Unable to send the invitation. Please try again.", 4000);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED stops other apps from
        // delivering broadcasts to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationContext().registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(receiver, new IntentFilter("com.IxraRen.Services"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must balance the registration in onResume on the same application context, since
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        getApplicationContext().unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_group);

        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar_actionbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The HTML font tag renders the title in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Contacts</font>"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any of these ids stays null when the launching intent did not supply it, and the route
        // id being non-null later selects the route messages.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mKeyRecommend = extras.getString("recommend");
            mKeyEvent = extras.getString("keyTaxi");
            mGroupId = extras.getString("groupid");
            mUserId = extras.getString("userid");
            mCrtId = extras.getString("route_id");
            mGroupScope = extras.getString("group_scope");
            // For example "3" gives scope 3, while "abc" throws, is caught and leaves the scope at
            // 0.
            try {
                if (mGroupScope != null && !mGroupScope.equals("")) {
                    mGroup_Scope = Integer.parseInt(mGroupScope);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mFbId = RAPreferenceManager.getString("fb_id", this);
        mEml = RAPreferenceManager.getString("email", this);
        mInternet = getString(R.string.internet);
        rootLayout = findViewById(R.id.layout_root);
        if (rootLayout != null && toolbar != null) {
            setupSystemBars(rootLayout, toolbar);
        }
        mContact_Search = (AutoCompleteTextView) findViewById(R.id.mContact_Search);
        mNoContacts = (TextView) findViewById(R.id.mNoContacts);
        Contacts_List = (ListView) findViewById(R.id.Contacts_List);

        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        // The spinner stays visible until LoadContact finishes or the contacts permission is
        // denied.
        mProgressBar.setVisibility(View.VISIBLE);

        try {
            // Both permissions are requested here only when one is missing and the system says a
            // rationale should be shown; otherwise the contacts-only request in ContactsListFetch
            // is the one the user sees.
            if ((ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED) ||
                    (ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0]) ||
                        (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1]))) {
                    ActivityCompat.requestPermissions(this, permissionsRequired, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContactsListFetch();
    }

    /**
     * With READ_CONTACTS missing it only requests that permission, and loading then continues in
     * onRequestPermissionsResult; with it granted it queries the cursor once and starts
     * LoadContact. In both cases it attaches the search watcher.
     */
    private void ContactsListFetch() {
        try {
            resolver = this.getContentResolver();
            if (ContextCompat.checkSelfPermission(Invite_Group.this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(Invite_Group.this,
                        Manifest.permission.READ_CONTACTS)) {

                    ActivityCompat.requestPermissions(Invite_Group.this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);

                } else {
                    ActivityCompat.requestPermissions(Invite_Group.this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                }
            } else {
                try {
                    // Querying only while phones is null keeps repeated calls from starting a
                    // second loader over the same rows.
                    if (phones == null) {
                        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

                        // THREAD_POOL_EXECUTOR runs the load in parallel instead of queuing it
                        // behind other AsyncTasks on the default serial executor.
                        new LoadContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mContact_Search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // adapter stays null until LoadContact has found at least one contact;
                        // typing before then throws inside this try, so the text change is simply
                        // ignored.
                        adapter.filter(mContact_Search.getText().toString());
                    } catch (Error | Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the number in mMobile because the service intent, built later on the UI thread, reads
     * it from that field.
     */
    private void Invite_Friends(String mobile) {
        mMobile = mobile;
        pDialog = new ProgressDialog(Invite_Group.this);
        try {
            // Scope 0 or 1 shows "Adding...", while scope 2 or higher shows "Sending
            // Invitation...".
            if (mGroup_Scope <= 1) {
                pDialog.setMessage("Adding...");
            } else {
                pDialog.setMessage("Sending Invitation...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pDialog.setIndeterminate(false);
        // Back can close the dialog but a touch outside cannot; closing it does not stop the
        // service request.
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        // The worker checks isFinishing, sleeps about one second, then posts the service start
        // back to the UI thread; if the activity is already finishing when the worker runs,
        // nothing is sent.
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    loadFeed();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // DownloadService reads these extras by key; "keyFrmMobile" and
                            // "keygroupinvite" are always sent with the fixed values shown.
                            Intent mServiceIntent = new Intent(Invite_Group.this, DownloadService.class);
                            mServiceIntent.putExtra("url", mSUrlGroupInvite);
                            mServiceIntent.putExtra("groupid", mGroupId);
                            mServiceIntent.putExtra("route_id", mCrtId);
                            mServiceIntent.putExtra("userid", mUserId);
                            mServiceIntent.putExtra("keymobile", mKeyRecommend);
                            mServiceIntent.putExtra("keyFrmMobile", "m");
                            // The selected phone number travels under the "emailgetdata" key.
                            mServiceIntent.putExtra("emailgetdata", mMobile);
                            mServiceIntent.putExtra("keygroupinvite", "keygroupinvite");
                            getApplicationContext().startService(mServiceIntent);
                        }
                    });
                }
            }

            private void loadFeed() {
                try {
                    Thread.currentThread();
                    // An interrupt or memory error only cuts the pause short; the service is still
                    // started afterwards.
                    Thread.sleep(1000);
                } catch (InterruptedException | OutOfMemoryError e) {
                }
            }
        });
        t.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phones = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                    if (phones != null) {
                        new LoadContact().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    try {
                        // Hiding the spinner keeps it from running forever when no contacts will
                        // load; the list stays empty.
                        mProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean ret1() {
        m = true;
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Expects an object with a "data" array. Each element needs "result", "type", "username",
     * "isexisting" and "resultcode", and a missing key throws and skips the remaining elements.
     * The progress dialog is dismissed after parsing whether it succeeded or not.
     */
    public void ReturnFrmJson(String result) {
        try {
            JSONObject jObj, jRes;
            jObj = new JSONObject(result);
            JSONArray jMainNode = jObj.getJSONArray("data");
            for (int i = 0; i < jMainNode.length(); i++) {
                jRes = jMainNode.getJSONObject(i);
                mSuccessMsg = jRes.getString("result");
                String mType = jRes.getString("type");
                String mUserName = jRes.getString("username");
                // This local shadows the mUserId field, so the branches below test the reply's
                // "isexisting" value, not the launching user id.
                String mUserId = jRes.getString("isexisting");
                String mResultCode = jRes.getString("resultcode");
                try {
                    // "message" is optional; when it is absent, mMsg keeps the text from an
                    // earlier element or reply.
                    mMsg = jRes.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String isExists;
                if (mKeyEvent != null && mKeyEvent.equals("keyEvent")) {
                    isExists = "Event";
                } else {
                    isExists = "Group";
                }
                // For email entries, isexisting "1" with a route id gives the route messages, "1"
                // without one gives the group or event messages, and "10" with resultcode "1"
                // reports a sent request. Any other value reports an unregistered user; within the
                // "1" cases, resultcode "3" means already a member.
                if (mType.trim().equalsIgnoreCase("email")) {
                    String mEmail = jRes.getString("email");
                    String mSendUserName = (mUserName != null) ? mUserName : mEmail;
                    // Add route
                    if (mUserId.equals("1") && mCrtId != null) {
                        if (mResultCode.equals("3")) {
                            showToastErrorMessage(mSendUserName + "(" + mEmail + ")is already a member of this route.", 4000);
                        } else {
                            showToastMessage(mSendUserName + " has been added to your route for the registered user." + "", 4000);
                        }
                    }
                    // Add Group
                    else if (mUserId.equals("1")) {
                        if (mResultCode.equals("3")) {
                            showToastErrorMessage(mSendUserName + " is already a member of this " + isExists, 4000);
                        } else {
                            showToastMessage(mSendUserName + " has been added to your " + isExists + "", 4000);
                        }
                    }
                    // Add User Id not register
                    else if (mUserId.equals("10")) {
                        if (mResultCode.equals("1")) {
                            showToastErrorMessage("User(" + mEmail + ") request has been sent to the user. ", 4000);
                        } else {
                            showToastMessage(mSendUserName + " has been added to your " + isExists + "", 4000);
                        }
                    }
                    // Invite User Id not register
                    else {
                        showToastMessage("Sorry this User(" + mEmail + ") is not registered with IxraRen,however a request has been sent to the user.", 4000);
                    }
                }
                // Mobile entries follow the same checks except that there is no "10" case, so
                // every value other than "1" counts as unregistered.
                if (mType.trim().equalsIgnoreCase("mobile")) {
                    String mMobileNo = jRes.getString("mobile");
                    String mSendMobile = (mUserName != null) ? mUserName : mMobileNo;
                    // Add route
                    if (mUserId.equals("1") && mCrtId != null) {
                        if (mResultCode.equals("3")) {
                            showToastErrorMessage(mSendMobile + " is already a member of this route.", 4000);
                        } else {
                            showToastMessage(mSendMobile + " has been added to your route.", 4000);
                        }
                    }
                    // Add Group
                    else if (mUserId.equals("1")) {
                        if (mResultCode.equals("3")) {
                            showToastErrorMessage(mSendMobile + " is already a member of this " + isExists, 4000);
                        } else {
                            showToastMessage(mSendMobile + " has been added to your " + isExists, 4000);
                        }
                    }
                    // Invite User Id not register
                    else {
                        // After the toast, an SMS draft is composed only when the reply carried a
                        // non-empty message.
                        showToastMessage("Sorry this " + mMobileNo + " is not registered with IxraRen, however invitation sent successfully.", 4000);
                        // send sms here
                        if (mMsg != null && !mMsg.equals("")) {
                            SendSMS(mMobileNo, mMsg.trim());
                        }
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Runs after both success and parse failure; any exception, such as no dialog having been
        // created yet, is swallowed.
        try {
            pDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Strips "+91" and spaces before building the Uri; for example "+91 12345 67890" becomes
     * "1234567890".
     */
    private void SendSMS(String mobileNo, String msg) {
        try {
            String Phone = mobileNo.replace("+91", "").replace(" ", "");
            Utils.composeMmsMessage(msg, Uri.parse(Phone), getPackageManager(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPreExecute shows the spinner, doInBackground walks the cursor into selectUsers and closes
     * it, and onPostExecute installs the adapter on the UI thread.
     */
    private class LoadContact extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected Void doInBackground(Void... voids) {
            String phn = "0";
            Bitmap bp;
            if (phones != null) {
                try {
                    // The count is read on the background thread, but the Toast and visibility
                    // changes must be posted to the UI thread.
                    final boolean noContacts = phones.getCount() == 0;
                    // Toasts and view updates must run on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (noContacts) {
                                    Toast.makeText(Invite_Group.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                                    mNoContacts.setVisibility(View.VISIBLE);
                                    Contacts_List.setVisibility(View.GONE);
                                } else {
                                    mNoContacts.setVisibility(View.GONE);
                                    Contacts_List.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Each row is read in its own try, so a bad row, such as one whose NUMBER is
                    // null, is skipped without ending the walk.
                    while (phones.moveToNext()) {
                        String name = "", number = "", img = "";
                        try {
                            // The contact id is stored in the entry's email field.
                            String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            img = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                            // For example "+91 12345-67890" loses "+91", then "-" and spaces,
                            // giving "1234567890".
                            number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("+91", "").replace("-", "").replace(" ", "");
                            // Any remaining non-digit, such as a parenthesis, is removed.
                            number = number.replaceAll("[\\D]", "");
                            // Only one leading prefix is dropped, and only from numbers longer
                            // than 10 digits: "911234567890" becomes "1234567890" and
                            // "01234567890" becomes "1234567890".
                            if (number.length() > 10 && number.startsWith("91")) {
                                number = number.replaceFirst("91", "");
                            } else if (number.length() > 10 && number.startsWith("0")) {
                                number = number.replaceFirst("0", "");
                            }
                            bp = null;
                            try {
                                if (img != null) {
                                    // A thumbnail that fails to load leaves bp null, and the
                                    // adapter then shows the default drawable.
                                    bp = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(img));
                                } else {
                                    Log.e("No Image Thumb", "--------------");
                                }
                            } catch (Exception e) {
                                bp = null;
                                e.printStackTrace();
                            }
                            // phn holds the last kept number, so consecutive rows with the same
                            // digits produce one entry; its start value "0" also drops a row whose
                            // digits are exactly "0".
                            if (number.equals(phn)) {
                                continue;
                            }
                            phn = number;
                            Contacts_List contacts = new Contacts_List();
                            contacts.setThumb(bp);
                            contacts.setName(name);
                            contacts.setPhone(number);
                            contacts.setEmail(id);
                            selectUsers.add(contacts);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cursor is closed after the walk, but phones still references it, so
                // ContactsListFetch will not query again.
                phones.close();
            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // With no contacts no adapter is created, and the list keeps whatever visibility
                // was set earlier.
                if (selectUsers.size() > 0) {
                    adapter = new ContactsList(Invite_Group.this, selectUsers, R.layout.contact_info);
                    Contacts_List.setAdapter(adapter);
                    Contacts_List.setVisibility(View.VISIBLE);
                }
                mProgressBar.setVisibility(View.GONE);
                for (int i = 0; i < selectUsers.size(); i++) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * data is the list currently shown and is cleared and refilled by filter, while arraylist is a
     * copy taken at construction that filter reads as the full set.
     */
    public class ContactsList extends BaseAdapter {
        private int list;
        Activity activity;
        int resId;
        List<Contacts_List> data;
        HashMap<String, String> mCustomData;
        private Contacts_List mMyPhone;
        boolean[] checkBoxState;
        private ArrayList<Contacts_List> arraylist = new ArrayList<>();

        private ContactsList(Activity act, List<Contacts_List> list, int resId) {
            activity = act;
            this.resId = resId;
            data = list;
            this.list = this.list;
            // Copying here lets filter restore every contact after data has been cleared.
            arraylist.addAll(list);
            checkBoxState = new boolean[data.size()];
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int pos) {
            return data.get(pos);
        }

        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Recycled rows reuse the ViewHolder stored in the tag. The button label is chosen only
         * when a row is inflated, and the click listener is replaced on every bind so it uses the
         * current position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final View myView;
            ViewHolder view;
            if (convertView == null) {
                myView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
                view = new ViewHolder();
                view.title = (TextView) myView.findViewById(R.id.name);
                view.mCheckBoxLayout = (FrameLayout) myView.findViewById(R.id.mCheckBoxLayout);
                view.mCheckBox = (CheckBox) myView.findViewById(R.id.mCheckBox);
                view.phone = (TextView) myView.findViewById(R.id.no);
                view.imageView = (ImageView) myView.findViewById(R.id.pic);
                view.clickableLayout = (LinearLayout) myView.findViewById(R.id.clickableLayout);
                view.mInvite = (TextView) myView.findViewById(R.id.mInvite);
                view.mCheckBoxLayout.setVisibility(View.GONE);
                view.mInvite.setVisibility(View.VISIBLE);
                try {
                    // Scope 0 to 2 labels the button " Add " and scope 3 or more labels it
                    // "Invite"; scope 2 therefore shows " Add " while the dialog reads "Sending
                    // Invitation...".
                    if (mGroup_Scope <= 2) {
                        view.mInvite.setText(" Add ");
                    } else {
                        view.mInvite.setText("Invite");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myView.setTag(view);
            } else {
                myView = convertView;
                view = (ViewHolder) myView.getTag();
            }
            // mMyPhone is shared by all rows, so the click handler reloads it for its own position
            // instead of relying on the last bound row.
            mMyPhone = data.get(position);
            try {
                if (mMyPhone.getName() != null) {
                    view.title.setText(mMyPhone.getName());
                } else {
                    view.title.setText(mMyPhone.getPhone());
                }
                view.phone.setText(mMyPhone.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mMyPhone.getThumb() != null) {
                    view.imageView.setImageBitmap(mMyPhone.getThumb());
                } else {
                    view.imageView.setImageResource(R.drawable.backgroundimage);
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            view.mInvite.setTag(Integer.valueOf(position));

            view.mInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mMobile;
                    // position is captured at bind time and indexes the current, possibly
                    // filtered, data list.
                    mMyPhone = data.get(position);
                    mMobile = mMyPhone.getPhone();
                    try {
                        // A number shorter than 10 characters is sent unchanged; otherwise only
                        // characters accepted by isNumber are kept, and if none are kept the
                        // number is sent as it was.
                        if (mMobile.length() >= 10) {
                            if (mMyPhone.getPhone().startsWith("+91")) {
                                mMobile = mMobile.replace("+91", "").replace("-", "");
                                String mNo = "";
                                for (int i = 0; i < mMobile.length(); i++) {
                                    if (isNumber(mMobile.charAt(i))) {
                                        mNo = mNo + mMobile.charAt(i);
                                    }
                                }
                                if (!mNo.equals("")) {
                                    mMobile = mNo;
                                }
                            } else {
                                String mNo = "";
                                for (int i = 0; i < mMyPhone.getPhone().length(); i++) {
                                    if (isNumber(mMyPhone.getPhone().charAt(i))) {
                                        mNo = mNo + mMyPhone.getPhone().charAt(i);
                                    }
                                }
                                if (!mNo.equals("")) {
                                    mMobile = mNo;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Invite_Friends(mMobile);
                }
            });
            return myView;
        }

        /**
         * Matching is case-insensitive in the default locale: an empty query restores every
         * contact, and otherwise a contact is kept when its name contains the text or its phone
         * contains it. For example "ram" keeps a contact named "Ramesh", and "987" keeps any
         * number containing those digits.
         */
        void filter(String charText) {
            try {
                charText = charText.toLowerCase(Locale.getDefault());
                data.clear();
                if (charText.length() == 0) {
                    data.addAll(arraylist);
                } else {
                    for (Contacts_List contact : arraylist) {
                        if (contact.getName() != null && contact.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                            data.add(contact);
                        } else if (contact.getPhone().contains(charText)) {
                            data.add(contact);
                        }
                    }
                }
                notifyDataSetChanged();
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public ImageView imageView;
            public TextView title;
            private TextView phone;
            CheckBox mCheckBox;
            FrameLayout mCheckBoxLayout;
            LinearLayout clickableLayout;
            TextView mInvite;
        }
    }
}
