/*
 * Keeps up to two emergency contacts for the signed-in user, showing them on two fixed cards, and
 * syncs them with the server. On creation it POSTs for the stored pair; if that request fails it
 * restores the list last serialized into preferences on save. Picks from the device contact book
 * fill the free slot, and saves and deletes are sent as form POSTs. ContactList is the shared
 * state, and ContactElement1 and ContactElement2 are the maps placed in it. Every change is
 * redrawn through setLayout, whose mode string decides whether the save button shows. UITYpeCast
 * must bind the views before any other method touches them.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.ObjectSerializer;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment screen built on MethodUtility_AppFragment. Text views, checkboxes and buttons are
 * fields so the anonymous listeners and Volley callbacks created here can read and change them
 * after onCreateView returns.
 */
public class EmergencyContacts extends MethodUtility_AppFragment {

    private TextView mName1, mName2, mDelete1, mDelete2, mNumber1, mNumber2, mAddContactsText, mContactWarning;
    private EditText mEmail1, mEmail2;
    private ImageView mThreeDots1, mThreeDots2, mEmergencyEmail;
    private CheckBox mCall1, mCall2;
    private Button mAddContactsButton, mSaveContactSButton;
    private RequestQueue requestQueue;
    private String mUserId;
    private boolean isInternetPresent1 = false;
    /**
     * Ordered contact list: index 0 is drawn on card 1 and index 1 on card 2. Each map uses the
     * keys name, number, email and call, where call holds "selected" for the default person and ""
     * otherwise. Every listener and request callback reads or edits it in place.
     */
    private ArrayList<HashMap<String, String>> ContactList = new ArrayList<HashMap<String, String>>();
    private ProgressBar mProgressBar;
    private String MobileNumber;
    private RelativeLayout mNoContactsLayout;
    private FrameLayout mContactsLayout;
    private View rootView;
    private ConnectionDetector cd1;
    private CardView mCardView1, mCardView2;
    /**
     * Request codes; PICK_CONTACT is matched in onActivityResult, and READ_CONTACTS permission
     * results are matched by permission name rather than by code.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1, PICK_CONTACT = 111;
    private Cursor cursor_contact;
    /**
     * Positions of the '@' in the first and second email, filled during save validation.
     */
    private int index_1, index_2;
    private String mcallselected;
    private String val_first_email, val_second_email;
    /**
     * The two slot maps. getSOS fills them in place. The error fallback rebinds them to the
     * deserialized maps. onActivityResult writes a picked contact into whichever one is not
     * already in ContactList. Because HashMap equality compares contents, ContactList.contains
     * finds an equal map even when it is a different object.
     */
    private HashMap<String, String> ContactElement1 = new HashMap<String, String>();
    private HashMap<String, String> ContactElement2 = new HashMap<String, String>();
    /**
     * Kept as fields so setLayout can detach the watchers it attached on its previous run.
     */
    private TextWatcher mEmailWatcher1, mEmailWatcher2;


    public CValidation mValidate = new CValidation();

    private String getSOSUrl = CHTTPAddress.URL_GET_SOS;
    private String UrlGetSOS = CHTTPAddress.URL_SOS_DETAILS;
    private String UrlSaveSOS = CHTTPAddress.URL_ADD_SOS_CONTACTS;
    private String urlDeleteSOSnumber = CHTTPAddress.URL_DELETE_SOS_NUMBER;

    /**
     * Builds the screen, starts the initial fetch when online, and wires the add and save buttons;
     * all other listeners are attached later by setLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.emergency_contacts, container, false);
        // Locks the hosting activity to portrait while this fragment is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The queue is created once and reused by getSOS, the save click and DeleteNumber;
        // onDestroy stops it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        // Read once here for the fetch and delete requests; the save request reads the preference
        // again when its body is built.
        mUserId = RAPreferenceManager.getString("user_id", getActivity());
        // Must run right after inflation, since every later line that touches a view uses the
        // fields it assigns.
        UITYpeCast();

        // Catching Error as well as Exception means a missing support action bar, or a host that
        // is not an AppCompatActivity, only logs a trace instead of stopping setup.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Emergency Contacts");
        } catch (Error | Exception e) {

            e.printStackTrace();
        }
        // Reaches the toolbar through a static reference on MainActivity and installs an empty
        // click listener; setOnClickListener replaces whatever listener was there, so toolbar taps
        // do nothing on this screen.
        try {

            ((Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Error | Exception e) {

            e.printStackTrace();
        }

        // creating connection detector class instance
        cd1 = new ConnectionDetector(getActivity());
        // When offline, no fetch runs; the list stays empty and the no-contacts layout that
        // UITYpeCast made visible stays on screen.
        isInternetPresent1 = cd1.isConnectingToInternet();
        // check if Internet present or not
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            try {
                // Hidden again by setLayout, which both the success and the error path of getSOS
                // end in.
                mProgressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getSOS(UrlGetSOS);
        }

        // Starts adding a contact. With permission granted it opens the picker at once; otherwise
        // it asks for READ_CONTACTS, and onRequestPermissionsResult opens the picker through
        // getContactList once the permission is granted.
        mAddContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContactWarning.setVisibility(View.GONE);

                // Both branches of the rationale check make the same request, so the result is the
                // same whether or not a rationale would be shown.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.READ_CONTACTS)) {

                        requestPermissions(
                                new String[]{Manifest.permission.READ_CONTACTS},
                                MY_PERMISSIONS_REQUEST_READ_CONTACTS);

                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_CONTACTS},
                                MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                } else {
                    Intent i_contact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Setting the phone content type limits the picker to phone rows, so the
                    // returned URI points at a phone data row; onActivityResult depends on this
                    // when it reads the number from the data1 column.
                    i_contact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(i_contact, PICK_CONTACT);
                }
            }
        });

        // Save handler. Its string fields belong to the listener object and keep their values
        // between clicks unless a branch overwrites them; the one-contact branch blanks the second
        // set for that reason.
        mSaveContactSButton.setOnClickListener(new View.OnClickListener() {
            HashMap<String, String> first_contact = new HashMap<String, String>();
            HashMap<String, String> second_contact = new HashMap<String, String>();

            String SOS_first_name = "", SOS_first_number = "", SOS_first_email = "";
            String SOS_second_name = "", SOS_second_number = "", SOS_second_email = "";
            String SOS_default = "";

            @Override
            public void onClick(View v) {

                // creating connection detector class instance
                cd1 = new ConnectionDetector(getActivity());
                // Connectivity is checked again on each click, since it may have changed since the
                // screen opened.
                isInternetPresent1 = cd1.isConnectingToInternet();
                // check if Internet present or not
                if (!isInternetPresent1) {

                    alertInternet();

                } else {


                    try {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With one contact it is always the default person, so sos_default_person is
                    // "1" and the second name, number and email go out empty.
                    if (ContactList.size() == 1) {
                        try {
                            SOS_first_name = mName1.getText().toString();
                            SOS_first_number = mNumber1.getText().toString();
                            SOS_first_email = mEmail1.getText().toString();
                            SOS_default = "1";
                            SOS_second_name = ""; SOS_second_number = ""; SOS_second_email = "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (ContactList.size() == 2) {

                        try {
                            SOS_first_name = mName1.getText().toString();
                            SOS_first_number = mNumber1.getText().toString();
                            SOS_first_email = mEmail1.getText().toString();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            SOS_second_name = mName2.getText().toString();
                            SOS_second_number = mNumber2.getText().toString();
                            SOS_second_email = mEmail2.getText().toString();
                        } catch (Exception e) {
                        }

                        // The first checked box wins, and "1" is used when neither is checked. For
                        // example, with card 2 checked and card 1 unchecked the request sends "2".
                        if (mCall1.isChecked()) {
                            SOS_default = "1";
                        } else if (mCall2.isChecked()) {
                            SOS_default = "2";
                        } else {
                            SOS_default = "1";
                        }
                    }

                    // An empty email skips validation and is sent as "", so email is optional for
                    // each contact.
                    if (SOS_first_email.trim().length() > 0) {
                        index_1 = SOS_first_email.indexOf("@");
                        val_first_email = mValidate.emailPattern(SOS_first_email);

                        if (index_1 < 2 || index_1 > 80) {
                            showToastMessage("Please select a valid email of " + SOS_first_name, Toast.LENGTH_LONG);
                            try {
                                mProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // CValidation reports a match with the text "correct"; any other result
                        // stops the save with the same toast.
                        if (!val_first_email.equals("correct")) {
                            showToastMessage("Please select a valid email of " + SOS_first_name, Toast.LENGTH_LONG);
                            try {
                                mProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }

                    // Same two checks for the second email, with the toast naming the second
                    // contact.
                    if (SOS_second_email.trim().length() > 0) {
                        index_2 = SOS_second_email.indexOf("@");
                        val_second_email = mValidate.emailPattern(SOS_second_email);
                        if (index_2 < 2 || index_2 > 80) {
                            showToastMessage("Please select a valid email of " + SOS_second_name, Toast.LENGTH_LONG);
                            try {
                                mProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        if (!val_second_email.equals("correct")) {
                            showToastMessage("Please select a valid email of " + SOS_second_name, Toast.LENGTH_LONG);
                            try {
                                mProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }

                    try {
                        // The list is serialized before the request goes out, so the preference
                        // copy used by the getSOS error fallback is updated even when this save
                        // then fails on the network.
                        RAPreferenceManager.putString("", ObjectSerializer.serialize(ContactList), getActivity());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Sends both slots plus the default flag as form fields to the save endpoint.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlSaveSOS,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {
                                        mProgressBar.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        JSONObject jr = new JSONObject(response);
                                        // The success toast appears only when the trimmed code
                                        // equals the one value checked here. The save button is
                                        // hidden for any reply that parses as JSON with a code; a
                                        // parse failure leaves it visible.
                                        if (jr.getString("code") != null && jr.getString("code").trim().equals("4600")) {
                                            showToastMessage("Emergency contacts added successfully", Toast.LENGTH_LONG);
                                        }
                                        mSaveContactSButton.setVisibility(View.GONE);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                mProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // On a timeout or any other Volley error the save button stays
                            // visible, so the user can retry.
                            showToastMessage("Slow Connection, Please try again.", Toast.LENGTH_SHORT);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("user_id", RAPreferenceManager.getString("user_id", getActivity()));
                            params.put("person_first_name", SOS_first_name);
                            params.put("sos_num1", SOS_first_number);
                            params.put("sos_email1", SOS_first_email);
                            params.put("person_second_name", SOS_second_name);
                            params.put("sos_num2", SOS_second_number);
                            params.put("sos_email2", SOS_second_email);
                            params.put("sos_default_person", SOS_default);
                            // checkParams turns null values into "" so the form encoder never gets
                            // a null; a contact whose email was never set, for example, sends an
                            // empty sos_email1.
                            return checkParams(params);
                        }

                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> headerList = new HashMap<String, String>();
                            headerList.put("Content-Type",
                                    "application/x-www-form-urlencoded");
                            return headerList;
                        }
                    };
                    // Timeout of 2500 ms with one retry; a backoff multiplier of 1.0 keeps the
                    // retry's timeout at 2500 ms as well.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1,
                            1.0f));
                    // The tag is the click listener object.
                    stringRequest.setTag(this);
                    requestQueue.add(stringRequest);
                }
            }

        });

        return rootView;
    }

    /**
     * Finds every view from rootView and sets the empty-state starting point: the no-contacts
     * panel and the add button are shown, and the contact list and warning are hidden. The card
     * views are only looked up here; setLayout decides which cards appear.
     */
    public void UITYpeCast() {

        mNoContactsLayout = (RelativeLayout) rootView.findViewById(R.id.no_contacts_layout);
        mNoContactsLayout.setVisibility(View.VISIBLE);
        mContactsLayout = (FrameLayout) rootView.findViewById(R.id.contacts_list_layout);
        mContactsLayout.setVisibility(View.GONE);
        mEmergencyEmail = (ImageView) rootView.findViewById(R.id.no_address_pics);
        mEmergencyEmail.setAlpha(0.5f);
        mAddContactsButton = (Button) rootView.findViewById(R.id.add_sos_button);
        mAddContactsButton.setVisibility(View.VISIBLE);
        mSaveContactSButton = (Button) rootView.findViewById(R.id.save_sos_button);
        mAddContactsText = (TextView) rootView.findViewById(R.id.sos_msg_3);
        mAddContactsText.setVisibility(View.VISIBLE);
        mContactWarning = (TextView) rootView.findViewById(R.id.contact_already_present);
        mContactWarning.setVisibility(View.GONE);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress);

        mCardView1 = (CardView) rootView.findViewById(R.id.cardview_1);
        mName1 = (TextView) rootView.findViewById(R.id.name_1);
        mNumber1 = (TextView) rootView.findViewById(R.id.number_1);
        mCall1 = (CheckBox) rootView.findViewById(R.id.call_1);
        mEmail1 = (EditText) rootView.findViewById(R.id.sosemail_1);
        mThreeDots1 = (ImageView) rootView.findViewById(R.id.threedots_1);
        mDelete1 = (TextView) rootView.findViewById(R.id.delete_sos_1);

        mCardView2 = (CardView) rootView.findViewById(R.id.cardview_2);
        mName2 = (TextView) rootView.findViewById(R.id.name_2);
        mNumber2 = (TextView) rootView.findViewById(R.id.number_2);
        mCall2 = (CheckBox) rootView.findViewById(R.id.call_2);
        mEmail2 = (EditText) rootView.findViewById(R.id.sosemail_2);
        mThreeDots2 = (ImageView) rootView.findViewById(R.id.threedots_2);
        mDelete2 = (TextView) rootView.findViewById(R.id.delete_sos_2);
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Fetches the saved pair with a POST carrying user_id, reads the first object of the data
     * array, and turns each filled slot into a map in ContactList. Each slot is parsed in its own
     * try block, so a bad first slot does not stop the second. Both the success and the error path
     * end in setLayout("0").
     */
    public void getSOS(String mUrlGetSOS) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                mUrlGetSOS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jr = new JSONObject(response);
                            JSONArray ja = jr.getJSONArray("data");
                            // Only index 0 of the array is read; an empty array throws here and
                            // skips both slots, falling to setLayout with an empty list.
                            JSONObject jsonObject_data = ja.getJSONObject(0);

                            try {
                                String sos_person_first_name = jsonObject_data.getString("person_first_name");

                                // getString returns the text "null" for a JSON null, so that
                                // value, in any letter case, marks the slot as empty and nothing
                                // is added.
                                if (sos_person_first_name != null && !sos_person_first_name.trim().equalsIgnoreCase("null")) {

                                    String sos_number = jsonObject_data.getString("sos_mob1");
                                    String sos_default_person = jsonObject_data.getString("sos_default_person");

                                    ContactElement1.put("name", sos_person_first_name);
                                    ContactElement1.put("number", sos_number);

                                    // The slot whose number matches sos_default_person gets call
                                    // "selected"; setLayout later turns that into the checked box.
                                    if (sos_default_person.trim().equals("1")) {
                                        ContactElement1.put("call", "selected");
                                    } else {
                                        ContactElement1.put("call", "");
                                    }
                                    try {
                                        // A missing sos_email1 key makes getString throw, and the
                                        // catch stores "" so the card's email field binds to empty
                                        // text.
                                        String sos_email = jsonObject_data.getString("sos_email1");
                                        ContactElement1.put("email", sos_email);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        ContactElement1.put("email", "");
                                    }
                                    // Guards against adding the same contact twice; because
                                    // ContactElement1 is the same map on a refetch, contains finds
                                    // it and no duplicate entry appears.
                                    if (!ContactList.contains(ContactElement1))
                                        ContactList.add(ContactElement1);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String sos_person_second_name = jsonObject_data.getString("person_second_name");

                                if (sos_person_second_name != null && !sos_person_second_name.trim().equalsIgnoreCase("null")) {

                                    String sos_number = jsonObject_data.getString("sos_mob2");
                                    String sos_default_person = jsonObject_data.getString("sos_default_person");

                                    ContactElement2.put("name", sos_person_second_name);
                                    ContactElement2.put("number", sos_number);
                                    try {
                                        String sos_email = jsonObject_data.getString("sos_email2");
                                        ContactElement2.put("email", sos_email);
                                    } catch (Exception e) {
                                        ContactElement2.put("email", "");
                                        e.printStackTrace();
                                    }

                                    // Slot 2 is the default only when the flag reads "2"; for "1"
                                    // it gets "".
                                    if (sos_default_person.trim().equals("2")) {
                                        ContactElement2.put("call", "selected");
                                    } else {
                                        ContactElement2.put("call", "");
                                    }
                                    if (!ContactList.contains(ContactElement2))
                                        ContactList.add(ContactElement2);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a JSONException, so the progress bar is always hidden
                        // and the screen is drawn from whatever was parsed.
                        setLayout("0");
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {

                            // fall back to the contacts stored on the last save
                            ArrayList<HashMap<String, String>> ParentList = (ArrayList<HashMap<String, String>>) ObjectSerializer.deserialize(RAPreferenceManager.getString("", getActivity()));

                            if (ParentList.size() == 1) {
                                // The slot fields are rebound to the restored maps, so later picks
                                // and edits work on the entries that are actually in ContactList.
                                ContactElement1 = ParentList.get(0);
                                if (!ContactList.contains(ContactElement1))
                                    ContactList.add(ContactElement1);
                            } else if (ParentList.size() == 2) {
                                ContactElement1 = ParentList.get(0);
                                ContactElement2 = ParentList.get(1);
                                if (!ContactList.contains(ContactElement1))
                                    ContactList.add(ContactElement1);
                                if (!ContactList.contains(ContactElement2))
                                    ContactList.add(ContactElement2);
                            }
                            setLayout("0");

                        }catch (Exception e){
                            e.printStackTrace();
                            setLayout("0");
                        }
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headerList = new HashMap<String, String>();
                headerList.put("Content-Type", "application/x-www-form-urlencoded");
                return headerList;
            }
        };
        // Uses the shared timeout from CHTTPAddress with zero retries, so a single failed attempt
        // goes straight to the fallback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                CHTTPAddress.VOLLEY_TIME_OUT,
                0,
                0.0f));
        // Unlike the save and delete requests, this one is tagged with the hosting activity.
        stringRequest.setTag(getActivity());
        requestQueue.add(stringRequest);

    }

    /**
     * Replaces every null value with "" in place and returns the same map. Changing the value of
     * an existing key during entry iteration is not a structural change, so the iterator does not
     * throw. For example, {mobile_number=null} becomes {mobile_number=""}.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("Emergency Contacts ", " onPause ");
    }

    private void onRestart() {
        Log.d("Emergency Contacts ", " onRestart ");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Emergency Contacts ", " onStop ");
    }

    /**
     * Stopping the queue halts its dispatchers, so requests still waiting in it are not sent after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null)
            requestQueue.stop();
        Log.d("Emergency Contacts ", " onDestroy ");
    }

    /**
     * Handles the contact picker result: reads the picked phone row, finds that contact's email,
     * and places the contact in a free slot unless its number matches the contact already held. It
     * always ends with setLayout("1"), which shows the save button.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (data != null && !data.equals("null") && !data.equals("")) {
            data.getData();
        }

        // Only a successful pick is processed; a cancelled picker returns a result code other than
        // RESULT_OK and leaves the screen as it was.
        if (reqCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {

            try {
                Uri contactData = data.getData();
                // Queries the exact phone row the picker returned, so the loop normally sees a
                // single row.
                cursor_contact = getActivity().managedQuery(contactData, null, null, null, null);
                String email = "";

                while (cursor_contact.moveToNext()) {

                    String person_name = cursor_contact.getString(cursor_contact.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contact_id = cursor_contact.getString(cursor_contact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    // data1 on a phone row is the phone number. The "+91" prefix and spaces are
                    // stripped, so "+91 98765 43210" becomes "9876543210" and can match numbers
                    // stored without them.
                    String person_number = cursor_contact.getString(cursor_contact.getColumnIndex("data1")).replace("+91", "").replace(" ", "");

                    // Looks up email rows by the contact's id. When several exist, the loop keeps
                    // the last one. email is declared outside the row loop, so a row without
                    // emails keeps the previous row's value.
                    Cursor emails = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null,ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contact_id}, null);
                    while (emails.moveToNext()) {
                        email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    emails.close();

                    // Slot choice: if ContactElement2 is listed, the pick goes into
                    // ContactElement1; else if ContactElement1 is listed, it goes into
                    // ContactElement2; else into ContactElement1. A number equal to the one
                    // already in the list shows the warning and adds nothing.
                    if (ContactList.size() < 3) {
                        if (ContactList.contains(ContactElement2)) {
                            if (ContactElement2.get("number") == person_number || ContactElement2.get("number").trim().equals(person_number)){
                                mContactWarning.setVisibility(View.VISIBLE);
                            }else {
                                ContactElement1.put("name", person_name);
                                ContactElement1.put("number", person_number);
                                if (email != null || !email.trim().equals("")) {

                                    ContactElement1.put("email", email);
                                }

                                // Appends at the end. For example, after card 1 is deleted the
                                // list is [second contact], so a new pick fills ContactElement1
                                // but lands at index 1 and is drawn on card 2.
                                ContactList.add(ContactElement1);
                            }
                        }else if (ContactList.contains(ContactElement1)){

                            if (ContactElement1.get("number") == person_number || ContactElement1.get("number").trim().equals(person_number)){
                                mContactWarning.setVisibility(View.VISIBLE);
                            }else {
                                ContactElement2.put("name", person_name);
                                ContactElement2.put("number", person_number);
                                if (email != null || !email.trim().equals("")) {

                                    ContactElement2.put("email", email);
                                }

                                ContactList.add(ContactElement2);
                            }
                        }else {
                                ContactElement1.put("name", person_name);
                                ContactElement1.put("number", person_number);
                                if (email != null || !email.trim().equals("")) {

                                    ContactElement1.put("email", email);
                                }

                                ContactList.add(ContactElement1);
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure, such as a null cursor or a missing column, is only logged;
                // setLayout still runs, so the screen is redrawn from the list as it stands.
                e.printStackTrace();
            }

            setLayout("1");
        }
    }
    /**
     * Single redraw point. Mode "0" follows a fetch and hides save; mode "1" follows a pick, shows
     * save and resets the default to the first contact; mode "2" follows a delete and hides save.
     * In every mode it hides both delete labels, picks the panel and cards by list size, then
     * rebinds the text and all listeners. The add button disappears at two contacts, which caps
     * the list at two.
     */
    public void setLayout(String showSaveButton){

        try {
            mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDelete1.setVisibility(View.GONE);
        mDelete2.setVisibility(View.GONE);

        if (showSaveButton.equalsIgnoreCase("0")) {

            mSaveContactSButton.setVisibility(View.GONE);

            if (ContactList.size() == 0) {
                mNoContactsLayout.setVisibility(View.VISIBLE);
                mContactsLayout.setVisibility(View.GONE);
                mAddContactsButton.setVisibility(View.VISIBLE);
            } else if (ContactList.size() == 1) {
                mNoContactsLayout.setVisibility(View.GONE);
                mContactsLayout.setVisibility(View.VISIBLE);
                mCardView1.setVisibility(View.VISIBLE);
                mCardView2.setVisibility(View.GONE);
                mAddContactsButton.setVisibility(View.VISIBLE);
                // After a fetch with one contact, that contact's box is checked even if the stored
                // flag said otherwise.
                mCall1.setChecked(true);
            } else if (ContactList.size() == 2) {
                mNoContactsLayout.setVisibility(View.GONE);
                mContactsLayout.setVisibility(View.VISIBLE);
                mCardView1.setVisibility(View.VISIBLE);
                mCardView2.setVisibility(View.VISIBLE);
                mAddContactsButton.setVisibility(View.GONE);
            }
        }else if (showSaveButton.equalsIgnoreCase("1")){

            mSaveContactSButton.setVisibility(View.VISIBLE);

            if (ContactList.size() == 0) {
                mNoContactsLayout.setVisibility(View.VISIBLE);
                mContactsLayout.setVisibility(View.GONE);
                mAddContactsButton.setVisibility(View.VISIBLE);
            } else if (ContactList.size() == 1) {
                mNoContactsLayout.setVisibility(View.GONE);
                mContactsLayout.setVisibility(View.VISIBLE);
                mCardView1.setVisibility(View.VISIBLE);
                mCardView2.setVisibility(View.GONE);
                mAddContactsButton.setVisibility(View.VISIBLE);
                // A single contact becomes the default in the data as well as on screen, so the
                // next save sends "1".
                ContactList.get(0).put("call", "selected");
            } else if (ContactList.size() == 2) {
                mNoContactsLayout.setVisibility(View.GONE);
                mContactsLayout.setVisibility(View.VISIBLE);
                mCardView1.setVisibility(View.VISIBLE);
                mCardView2.setVisibility(View.VISIBLE);
                mAddContactsButton.setVisibility(View.GONE);
                // With two contacts after a pick, the default returns to the first card; the user
                // can change it with the checkboxes before saving.
                ContactList.get(0).put("call", "selected");
                ContactList.get(1).put("call", "");
            }
        }else if (showSaveButton.equalsIgnoreCase("2")){

            mSaveContactSButton.setVisibility(View.GONE);

            if (ContactList.size() == 0) {
                mNoContactsLayout.setVisibility(View.VISIBLE);
                mContactsLayout.setVisibility(View.GONE);
                mAddContactsButton.setVisibility(View.VISIBLE);
            } else if (ContactList.size() == 1) {
                mNoContactsLayout.setVisibility(View.GONE);
                mContactsLayout.setVisibility(View.VISIBLE);
                mCardView1.setVisibility(View.VISIBLE);
                mCardView2.setVisibility(View.GONE);
                mAddContactsButton.setVisibility(View.VISIBLE);
            } else if (ContactList.size() == 2) {
                mNoContactsLayout.setVisibility(View.GONE);
                mContactsLayout.setVisibility(View.VISIBLE);
                mCardView1.setVisibility(View.VISIBLE);
                mCardView2.setVisibility(View.VISIBLE);
                mAddContactsButton.setVisibility(View.GONE);
            }
        }
        // Binding and listeners are redone on every call. setOnClickListener replaces the previous
        // listener, and the previous email watchers are removed before the text is rebound.
        mEmail1.removeTextChangedListener(mEmailWatcher1);
        mEmail2.removeTextChangedListener(mEmailWatcher2);
        // With an empty list nothing is bound and the email watchers stay detached, since both
        // were removed just above.
        if (ContactList.size() != 0) {
            if (ContactList.size() == 1) {
                // With one contact, card 2's views are not reset, but card 2 is hidden in that
                // case.
                mName1.setText(ContactList.get(0).get("name"));
                mNumber1.setText(ContactList.get(0).get("number"));
                mEmail1.setText(ContactList.get(0).get("email"));

                mCall1.setChecked(true);

            } else if (ContactList.size() == 2) {
                mName1.setText(ContactList.get(0).get("name"));
                mNumber1.setText(ContactList.get(0).get("number"));
                mEmail1.setText(ContactList.get(0).get("email"));

                mName2.setText(ContactList.get(1).get("name"));
                mNumber2.setText(ContactList.get(1).get("number"));
                mEmail2.setText(ContactList.get(1).get("email"));

                // If neither entry is marked selected, both checkboxes keep whatever state they
                // already had.
                if (ContactList.get(0).get("call").trim().equalsIgnoreCase("selected")) {
                    mCall1.setChecked(true);
                    mCall2.setChecked(false);
                } else if (ContactList.get(1).get("call").trim().equalsIgnoreCase("selected")) {
                    mCall1.setChecked(false);
                    mCall2.setChecked(true);
                }
            }

            // The two boxes act as a pair: a click checks this one, unchecks the other, moves the
            // selected flag in the data, and reveals the save button.
            mCall1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCall1.setChecked(true);
                    mCall2.setChecked(false);
                    if (ContactList.size() == 1) {
                        ContactList.get(0).put("call", "selected");
                    } else if (ContactList.size() == 2) {
                        ContactList.get(0).put("call", "selected");
                        ContactList.get(1).put("call", "");
                    }
                    if (mSaveContactSButton.getVisibility()==View.GONE){
                        mSaveContactSButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Card 2 is visible only when the list holds two entries, so index 1 exists whenever
            // this box can be clicked.
            mCall2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCall1.setChecked(false);
                    mCall2.setChecked(true);
                    ContactList.get(1).put("call", "selected");
                    ContactList.get(0).put("call", "");
                    if (mSaveContactSButton.getVisibility()==View.GONE){
                        mSaveContactSButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Any edit reveals the save button, and the text is copied into the list entry so the
            // save request and the serialized copy see it.
            mEmail1.addTextChangedListener(mEmailWatcher1 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The save click reads the EditText fields themselves, so the copy kept in the
                    // map mainly feeds the serialized backup and later redraws.
                    if (mSaveContactSButton.getVisibility()==View.GONE){
                        mSaveContactSButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes typed text straight into the list entry. A later setLayout removes
                    // this watcher before rebinding the text.
                    ContactList.get(0).put("email", s.toString());

                }
            });

            mEmail2.addTextChangedListener(mEmailWatcher2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mSaveContactSButton.getVisibility()==View.GONE){
                        mSaveContactSButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes card 2's email into the second entry; the watcher exists only while
                    // the list is non-empty, and the field is only shown at two contacts.
                    ContactList.get(1).put("email", s.toString());

                }
            });

            // The menu icon toggles the delete label; setLayout hides the label again on every
            // redraw.
            mThreeDots1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelete1.getVisibility() == View.VISIBLE) {
                        mDelete1.setVisibility(View.GONE);
                    } else {
                        mDelete1.setVisibility(View.VISIBLE);
                    }
                }
            });

            mThreeDots2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelete2.getVisibility() == View.VISIBLE) {
                        mDelete2.setVisibility(View.GONE);
                    } else {
                        mDelete2.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Deletes card 1: records its number, sends the delete request, removes index 0 at
            // once without waiting for the reply, and redraws in mode "2". For example, [A, B]
            // becomes [B], and B is then drawn on card 1.
            mDelete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(mContactWarning.getVisibility()==View.VISIBLE)
                        mContactWarning.setVisibility(View.GONE);

                    // DeleteNumber's getParams reads this field when Volley builds the request
                    // body.
                    MobileNumber = mNumber1.getText().toString();
                    DeleteNumber(urlDeleteSOSnumber);
                    ContactList.remove(0);
                    setLayout("2");
                }
            });

            // Same as card 1 for index 1; after it, card 2 is hidden and the add button returns.
            mDelete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(mContactWarning.getVisibility()==View.VISIBLE)
                        mContactWarning.setVisibility(View.GONE);

                    MobileNumber = mNumber2.getText().toString();
                    DeleteNumber(urlDeleteSOSnumber);
                    ContactList.remove(1);
                    setLayout("2");
                }
            });

        }

        }


    /**
     * Opens the picker only when the first returned permission is READ_CONTACTS and it was
     * granted; a denial leaves the screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0
                && permissions[0].equals(Manifest.permission.READ_CONTACTS)) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContactList();
            }
        }
    }

    /**
     * Hides the duplicate warning, checks the permission again, and either asks for it or opens
     * the phone-filtered contact picker, matching the add button's logic.
     */
    public void getContactList() {

        if(mContactWarning.getVisibility()==View.VISIBLE) {
            mContactWarning.setVisibility(View.GONE);
        }

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_CONTACTS)) {

                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);

            } else {
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Intent i_contact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            i_contact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(i_contact, PICK_CONTACT);
        }
    }

    /**
     * Row adapter over a list of contact maps: each row shows name and number, a default checkbox
     * and a menu-revealed delete button, and edits the outer ContactList directly when clicked.
     */
    public class ContactAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        Activity activity;
        HashMap<String, String> DataList;
        int resId;
        /**
         * Index of the row last checked; -1 means none. Once mcallselected is set, rows are drawn
         * from this value instead of each map's call flag.
         */
        Integer selected_position = -1;

        private int lastFocussedPosition = -1;
        private Handler handler = new Handler();
        /**
         * Sized from ContactList when the adapter is built.
         */
        private String[] arrTemp = new String[ContactList.size()];
        private String[] strings = new String[]{"", ""};

        public ContactAdapter(Activity activity, int resId, ArrayList<HashMap<String, String>> dataList) {
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.activity = activity;
            this.resId = resId;
            this.data = dataList;

            for (int i = 0; i < data.size(); i++) {
                Listitem ListItem = new Listitem();
                ListItem.caption = "" + i;
                data.get(i).put("email", ListItem.caption);
            }
            notifyDataSetChanged();
        }

        public class Listitem {
            String caption;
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
         * Standard holder reuse: a new row inflates resId and stores a ViewHolder in its tag, and
         * a recycled row reads the holder back, so findViewById runs once per row view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.number = (TextView) view.findViewById(R.id.number);
                holder.three_dots = (ImageView) view.findViewById(R.id.threedots);
                holder.delete = (Button) view.findViewById(R.id.delete_sos);
                holder.delete.setVisibility(View.GONE);
                holder.email = (EditText) view.findViewById(R.id.sosemail);
                holder.call = (CheckBox) view.findViewById(R.id.call);
                holder.call_text = (TextView) view.findViewById(R.id.call_text);

                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            DataList = data.get(position);
            holder.name.setText(DataList.get("name"));
            holder.number.setText(DataList.get("number"));
            // The email field's id is set to the row position so the focus listener can find the
            // row from the view alone.
            holder.email.setId(position);

            holder.email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        final int position_1 = v.getId();
                        final EditText Caption = (EditText) v;

                        data.get(position_1).get("email");
                    }
                }
            });

            // The default checkbox and its label are hidden when there is only one row, since a
            // lone contact needs no choice.
            if (data.size() == 1) {
                holder.call.setVisibility(View.GONE);
                holder.call_text.setVisibility(View.GONE);
            } else if (data.size() == 2) {
                holder.call.setVisibility(View.VISIBLE);
                holder.call_text.setVisibility(View.VISIBLE);
            } else {
                holder.call.setVisibility(View.VISIBLE);
                holder.call_text.setVisibility(View.VISIBLE);
            }

            holder.three_dots.setTag(position);
            holder.three_dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (holder.delete.getVisibility() == View.VISIBLE) {
                        holder.delete.setVisibility(View.GONE);
                    } else {
                        holder.delete.setVisibility(View.VISIBLE);
                    }

                }
            });

            // The delete handler captures position, removes that index from ContactList, and sets
            // the panels by the remaining size before refreshing the rows.
            holder.delete.setTag(position);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactList.remove(position);
                    mContactWarning.setVisibility(View.GONE);
                    if (ContactList.size() == 0) {

                        mNoContactsLayout.setVisibility(View.VISIBLE);
                        mContactsLayout.setVisibility(View.GONE);
                        mAddContactsButton.setVisibility(View.VISIBLE);
                        // Save is shown after the list empties or drops to one; a list of two or
                        // more hides it.
                        mSaveContactSButton.setVisibility(View.VISIBLE);

                    } else if (ContactList.size() == 1) {
                        try {
                            mNoContactsLayout.setVisibility(View.GONE);
                            mContactsLayout.setVisibility(View.VISIBLE);
                            mAddContactsButton.setVisibility(View.VISIBLE);
                            mSaveContactSButton.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (ContactList.size() >= 2) {
                        try {
                            mNoContactsLayout.setVisibility(View.GONE);
                            mContactsLayout.setVisibility(View.VISIBLE);
                            mAddContactsButton.setVisibility(View.VISIBLE);
                            mSaveContactSButton.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    holder.delete.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            });

            holder.call.setTag(position);
            // Checking a row marks it selected in ContactList and records its position, and
            // unchecking clears its flag. The box is then forced to match selected_position, and
            // the refresh redraws the other rows from it, so at most one stays checked.
            holder.call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        ContactList.get(position).put("call", "selected");
                        selected_position = position;
                        mcallselected = "1";

                    } else {
                        ContactList.get(position).put("call", "");

                    }
                    try {
                        if (selected_position == position) {
                            holder.call.setChecked(true);
                        } else {
                            holder.call.setChecked(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notifyDataSetChanged();

                }
            });

            // Before any checkbox click, rows follow the stored call flag, with a missing flag
            // treated as unchecked; after one, only selected_position is checked.
            try {
                if (mcallselected == null) {
                    if (DataList.get("call") != null) {
                        if (DataList.get("call").trim().equalsIgnoreCase("selected")) {
                            holder.call.setChecked(true);
                        } else {

                            holder.call.setChecked(false);
                        }
                    } else {
                        holder.call.setChecked(false);
                    }
                } else {
                    if (position == selected_position) {
                        holder.call.setChecked(true);
                    } else {

                        holder.call.setChecked(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;

        }

        /**
         * Caches one row's child views so getView can rebind a recycled row without looking them
         * up again.
         */
        public class ViewHolder {
            TextView name;
            TextView number;
            EditText email;

            ImageView three_dots;
            Button delete;
            CheckBox call;
            TextView call_text;
        }
    }

    /**
     * POSTs user_id and MobileNumber to the given delete URL and shows the server's message
     * whenever the reply has a code. The local list is changed by the caller and not by this
     * reply, so a failed delete still leaves the contact removed from the screen.
     */
    public void DeleteNumber(String deleteNumberUrl) {

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                deleteNumberUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jr = new JSONObject(response);
                            if (jr.getString("code") != null) {
                                showToastMessage(jr.getString("message"), Toast.LENGTH_LONG);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Any exception raised while building or showing the error toast is swallowed.
                    Toast.makeText(getActivity(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", mUserId);
                params.put("mobile_number", MobileNumber);
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headerList = new HashMap<String, String>();
                headerList.put("Content-Type", "application/x-www-form-urlencoded");
                return headerList;
            }
        };
        // Uses the shared CHTTPAddress value as the timeout, with one retry and no backoff growth.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, 1, 1.0f));
        // The tag here is the fragment itself.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

}
