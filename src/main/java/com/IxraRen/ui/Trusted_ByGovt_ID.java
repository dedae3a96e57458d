/*
 * Collects a government ID proof from the signed-in user and posts it as a form to the set-trusted
 * endpoint. The proof is a document type chosen in a spinner, a full name, a document number, an
 * expiry date for two of the types, and front and back images. When the screen is launched with a
 * non-empty "govt_id" extra, it first posts the user id to the get-trusted endpoint. The
 * setTrustedData AsyncTask parses that reply into mTrustedBeans and prefills the form from the
 * first record. The spinner position, kept as a string in mGovernmentId, decides which cards show,
 * whether an expiry date is required, how uploads are named and which saved values are restored.
 * Image paths are kept in the two image views' content descriptions, which is where submit reads
 * them.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.TrustedBeans;
import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;
import com.IxraRen.view.GetProfileImg;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Activity built on MethodUtility. It uses inherited fields and helpers it does not declare, such
 * as the connection detector fields, user id and name fields, upload helpers and toast and
 * internet alerts.
 */
public class Trusted_ByGovt_ID extends MethodUtility {

    /**
     * The content description of each image view holds the stored path of that side's image. The
     * submit handler copies these descriptions into mFrontSideImg_url and mBackSideImg_url.
     */
    private ImageView mFrontSideImg, mBackSideImg;
    private TextView mUpload_front, mUpload_back;
    /**
     * mModify_date takes the place of the enter-expiry prompt once a date is chosen, and it
     * reopens the calendar. mSelected_date shows today's date as yyyy-MM-dd when the screen opens.
     */
    private TextView mModify_date, mSelected_date;
    private TextView mEnterExiryDate;
    /**
     * The chosen expiry is shown split across two views: the two-digit day in
     * mGovt_ID_expiry_date, and the abbreviated month with the year in mGovt_ID_expiry_month.
     */
    private TextView mGovt_ID_expiry_date, mGovt_ID_expiry_month, mGovt_ID_Txt_title;
    private EditText mGovt_ID_Name, mDocument_Number;
    private Spinner mDocument_type;
    private Button mBtm_Submit, mBtm_SaveTime;
    /**
     * mGovt_ID holds the optional launch extra "govt_id". Any non-empty value loads the saved
     * record on start. "update" changes the post-submit dialog text and routing, and "device_noti"
     * changes back navigation.
     */
    private String mFull_Name, mGovt_ID;
    /**
     * Filled from the image views' content descriptions at submit time. They stay null while no
     * description has been set, and checkParams then sends them as empty strings.
     */
    private String mFrontSideImg_url, mBackSideImg_url;
    private String mGovermentId_Number;
    /**
     * card_view2, card_view3 and card_view5 appear for any chosen type. card_view4 appears only
     * for type codes "1" and "3", the same two codes for which submit demands an expiry date.
     */
    private RelativeLayout rootLayout, mCard_view2, mCard_view3, mCard_view4, mCard_view5;
    /**
     * Container that holds the date picker. The two expiry text views show it. Saving a date, or
     * touching the name or number field, hides it.
     */
    private RelativeLayout mCalender_lyt;
    private DateAndTimePicker mCalender;
    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    /**
     * Endpoints read from CHTTPAddress. The first receives the submitted proof in setTrusted; the
     * second returns the user's saved record in getTrustedData.
     */
    public String UrlsetTrusted = CHTTPAddress.URL_SET_TRUSTED;
    public String UrlgetTrusted = CHTTPAddress.URL_GET_TRUSTED_DATA;
    /**
     * Written by setTrustedData on a worker thread, then read on the main thread by its
     * onPostExecute and by setFrontBackImage. It stays null until a parse succeeds.
     */
    private TrustedBeans mTrustedBeans;
    /**
     * All three formats use the English locale and are built in GetWidgetFindviewById. yyyy-MM-dd
     * is used for storing and sending, dd for the day view, and MMM yyyy for the month-and-year
     * view.
     */
    private SimpleDateFormat mDateFormat, mDateFormat_Date, mDateFormat_Month_Year;
    /**
     * Expiry date as a yyyy-MM-dd string, set from the picker or from the saved record. For types
     * "1" and "3", submit rejects it when it is null, empty, the prompt text, or 0000-00-00.
     */
    private String mExpiryDate;
    /**
     * Spinner position of the chosen document type, held as a string and set by the spinner
     * listener. In the upload methods, positions "1" to "5" map to Passport, Aadhar,
     * Driving_License, Voter and Pancard.
     */
    private String mGovernmentId;
    /**
     * One Volley queue per activity instance, shared by the submit request and the load request.
     */
    private RequestQueue mQueue;

    /**
     * Request code passed with every WRITE_EXTERNAL_STORAGE permission request made in this class.
     */
    private int MY_PERMISSIONS_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.trusted_bygovt_id);

        rootLayout = (RelativeLayout)findViewById(R.id.layout_root);

        mQueue = Volley.newRequestQueue(this);

        // Must run after setContentView, because it looks up views in that layout. It must also
        // run before any listener below is attached, because it assigns the widget fields and date
        // formats those listeners use.
        GetWidgetFindviewById();

        // The extras bundle is optional. Without it mGovt_ID stays null, no saved data is loaded
        // and the form starts with its optional cards hidden.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            mGovt_ID = extras.getString("govt_id");
        }

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Upload Government Id Proof");
        setupSystemBars(rootLayout, mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {

            // Tints the spinner background and reserves right padding for its arrow. All spinner
            // setup shares one try, so a failure here skips the adapter and listener but the later
            // listeners are still attached.
            mDocument_type.getBackground().setColorFilter(getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
            mDocument_type.setPadding(0, 0, 50, 0);
            mDocument_type.requestFocus();

            // Entries come from the R.array.idtype resource. The listener later stores the
            // position, not the text, as the type code sent to the server.
            ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(
                    getApplicationContext(), R.array.idtype, R.layout.spinner_view_dropdown);

            dataAdapter.setDropDownViewResource(R.layout.spinner_view_dropdown);
            mDocument_type.setAdapter(dataAdapter);

            mDocument_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        String mDocument_type_txt = mDocument_type.getSelectedItem().toString();
                        // The entry text "Select" hides every optional card and the submit button.
                        // Any other entry reveals the form for that type and refreshes it from the
                        // saved record.
                        if (mDocument_type_txt!=null && !mDocument_type_txt.equalsIgnoreCase("null") && mDocument_type_txt.equals("Select")){
                            mCard_view2.setVisibility(View.GONE);
                            mCard_view3.setVisibility(View.GONE);
                            mCard_view4.setVisibility(View.GONE);
                            mCard_view5.setVisibility(View.GONE);
                            mBtm_Submit.setVisibility(View.GONE);
                        } else {
                            mCard_view2.setVisibility(View.VISIBLE);
                            mCard_view3.setVisibility(View.VISIBLE);
                            mCard_view5.setVisibility(View.VISIBLE);
                            mBtm_Submit.setVisibility(View.VISIBLE);

                            // Stores the position as a string. For example, position 3 becomes
                            // "3", which shows the expiry card and later names uploads
                            // Driving_License_f and Driving_License_b.
                            mGovernmentId = String.valueOf(i);

                            if(mGovernmentId!=null) {
                                if (mGovernmentId.equals("1")||mGovernmentId.equals("3")) {
                                    mCard_view4.setVisibility(View.VISIBLE);
                                } else {
                                    mCard_view4.setVisibility(View.GONE);
                                }
                            }

                            // Restores the saved number, expiry date and images when the saved
                            // record belongs to this type, and otherwise clears them.
                            setFrontBackImage();
                            mGovt_ID_Txt_title.setText(mDocument_type_txt+" Number");
                            mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");
                        }
                    } catch (Exception e){e.printStackTrace();}
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e){e.printStackTrace();}

        mPrivacyPolicyDisc = (TextView) findViewById(R.id.privacypolicy_disc);
        // Returning true consumes every touch on the disclaimer. The guidelines screen opens with
        // guide "privacy_policy" only on ACTION_UP, so one tap starts one activity.
        mPrivacyPolicyDisc.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View arg0, MotionEvent motion) {

                if (motion.getAction() == MotionEvent.ACTION_UP) {

                    Intent intent = new Intent(Trusted_ByGovt_ID.this, GuidelinesActivity.class);
                    intent.putExtra("guide","privacy_policy");
                    startActivity(intent);
                }

                return true;
            }
        });

        //Upload Front side image
        mFrontSideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Upload_FrontImage();

            }
        });

        // The upload label runs the same front-side flow as tapping the image itself.
        mUpload_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Upload_FrontImage();

            }
        });

        //Upload Back side image
        mBackSideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Upload_BackImage();
            }
        });

        // The upload label runs the same back-side flow as tapping the back image.
        mUpload_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Upload_BackImage();
            }
        });

        try {

            // The picker cannot go earlier than the moment the screen opened. Only day of month,
            // month number and year are displayed, because only a date is ever stored.
            Calendar currentTime = Calendar.getInstance();
            mCalender.setMinDate(currentTime.getTime());
            // mDateFormat exists at this point because GetWidgetFindviewById has already run
            // earlier in onCreate.
            mSelected_date.setText(mDateFormat.format(currentTime.getTime()));
            mCalender.setDisplayHours(false);
            mCalender.setDisplayMinutes(false);
            mCalender.setIsAmPm(false);
            mCalender.setDisplayYears(true);
            mCalender.setDisplayDays(false);
            mCalender.setDisplayMonths(true);
            mCalender.setDisplayDaysOfMonth(true);
            mCalender.setDisplayMonthNumbers(true);

        } catch (Exception e){e.printStackTrace();}

        mEnterExiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the soft keyboard before revealing the picker so the keyboard does not
                // cover it. The catch lets the picker still open when hiding fails, for example
                // when no view has focus and getCurrentFocus returns null.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception | Error e){e.printStackTrace();}

                mCalender_lyt.setVisibility(View.VISIBLE);
            }
        });

        mModify_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Does the same as the prompt handler above. It is reached once a date has been
                // chosen and the prompt has been hidden.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception | Error e){e.printStackTrace();}

                mCalender_lyt.setVisibility(View.VISIBLE);
            }
        });

        mBtm_SaveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker is hidden first, so it closes even if the formatting steps below
                // throw.
                mCalender_lyt.setVisibility(View.GONE);

                try {

                    // The picker date is formatted three ways. yyyy-MM-dd goes into mExpiryDate
                    // for the request, and dd and MMM yyyy go into the two display views. The
                    // prompt is then swapped for those views and the modify link.
                    mExpiryDate = mDateFormat.format(mCalender.getDate());

                    mGovt_ID_expiry_date.setText(mDateFormat_Date.format(mCalender.getDate()));
                    mGovt_ID_expiry_month.setText(mDateFormat_Month_Year.format(mCalender.getDate()));
                    mEnterExiryDate.setVisibility(View.GONE);
                    mGovt_ID_expiry_date.setVisibility(View.VISIBLE);
                    mGovt_ID_expiry_month.setVisibility(View.VISIBLE);
                    mModify_date.setVisibility(View.VISIBLE);

                } catch (Exception e){e.printStackTrace();}
            }
        });

        // Touching either text field closes the picker. Returning false lets the field still
        // receive the touch, take focus and bring up the keyboard.
        mGovt_ID_Name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mCalender_lyt.setVisibility(View.GONE);
                return false;
            }
        });

        mDocument_Number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mCalender_lyt.setVisibility(View.GONE);
                return false;
            }
        });

        //Click to Submit
        mBtm_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // The inputs are copied into fields because setTrusted's getParams reads those
                    // fields when Volley builds the request body.
                    mGovermentId_Number = mDocument_Number.getText().toString();
                    mFull_Name = mGovt_ID_Name.getText().toString();

                    // When an image view has no content description, the matching url field keeps
                    // whatever value it held before.
                    if (mFrontSideImg!=null&&mFrontSideImg.getContentDescription()!=null) {
                        mFrontSideImg_url = mFrontSideImg.getContentDescription().toString();
                    }
                    if (mBackSideImg!=null&&mBackSideImg.getContentDescription()!=null) {
                        mBackSideImg_url = mBackSideImg.getContentDescription().toString();
                    }

                    // Checks run in a fixed order and stop at the first failure: document type,
                    // full name, document number, expiry date for types "1" and "3" only, then the
                    // front image. The back image is not required.
                    if (mDocument_type.getSelectedItem().toString()!=null &&
                            mDocument_type.getSelectedItem().toString().equals("Select")){

                        showToastErrorMessage("Please select document type", 0);

                    } else if (mFull_Name==null||mFull_Name.equals("")) {

                        showToastErrorMessage("Please provide full name", 0);

                    } else if (mGovermentId_Number==null|| mGovermentId_Number.equals("")) {

                        showToastErrorMessage("Please provide document number", 0);

                    } else if (mGovernmentId!=null &&
                            (mGovernmentId.equals("1")||mGovernmentId.equals("3")) &&
                            (mExpiryDate==null||mExpiryDate.equals("")||
                                    mExpiryDate.equals("Enter expiry date")||
                                    mExpiryDate.equals("0000-00-00"))){

                        // For example, type "3" with mExpiryDate still null ends here, and it
                        // stays null until a date is saved in the picker or restored from the
                        // record.
                        showToastErrorMessage("Please provide expiry date", 0);

                    } else if (mFrontSideImg_url==null|| mFrontSideImg_url.equals("")) {

                        showToastErrorMessage("Please upload front side document image", 0);

                    } else {

                        // A connection check comes before sending. Without a connection
                        // alertInternet is shown and nothing is posted.
                        cd1 = new ConnectionDetector(Trusted_ByGovt_ID.this);
                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {

                            alertInternet();

                        } else {

                            // Either the response listener or the error listener in setTrusted
                            // hides the progress bar again.
                            mProgressBar.setVisibility(View.VISIBLE);
                            setTrusted(UrlsetTrusted);
                        }
                    }
                } catch (Exception e){e.printStackTrace();}
            }
        });

        // Any non-empty launch extra loads the user's saved record. setTrustedData applies it to
        // the form once the reply has been parsed.
        if (mGovt_ID!=null && !mGovt_ID.equals("")){

            cd1 = new ConnectionDetector(Trusted_ByGovt_ID.this);
            isInternetPresent1 = cd1.isConnectingToInternet();

            if (!isInternetPresent1) {

                alertInternet();

            } else {

                mProgressBar.setVisibility(View.VISIBLE);
                getTrustedData(UrlgetTrusted);
            }

        }

    }

    //Click to upload front side image
    private void Upload_FrontImage() {

        // Needs both a connection and the storage permission. When the permission is missing, this
        // call only requests it and returns without starting an upload.
        cd1 = new ConnectionDetector(Trusted_ByGovt_ID.this);
        isInternetPresent1 = cd1.isConnectingToInternet();

        if (!isInternetPresent1) {

            alertInternet();

        }
        else {

            // Both branches of the rationale check make the same request with
            // MY_PERMISSIONS_EXTERNAL_STORAGE.
            if (ContextCompat.checkSelfPermission(Trusted_ByGovt_ID.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(Trusted_ByGovt_ID.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    ActivityCompat.requestPermissions(Trusted_ByGovt_ID.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_EXTERNAL_STORAGE);

                } else {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(Trusted_ByGovt_ID.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_EXTERNAL_STORAGE);

                }
            } else{

                // Maps the type code to the label used to name the upload, so "1" gives
                // Passport_f. setFrontBackImage later checks a saved front path for the same
                // label.
                String mGovt_Id_type = null;

                if (mGovernmentId!=null) {
                    if (mGovernmentId.equals("1")) {
                        mGovt_Id_type = "Passport";
                    } else if (mGovernmentId.equals("2")) {
                        mGovt_Id_type = "Aadhar";
                    } else if (mGovernmentId.equals("3")) {
                        mGovt_Id_type = "Driving_License";
                    } else if (mGovernmentId.equals("4")) {
                        mGovt_Id_type = "Voter";
                    } else if (mGovernmentId.equals("5")) {
                        mGovt_Id_type = "Pancard";
                    }
                }
                //When permission is granted
                uploadImage(mFrontSideImg, mGovt_Id_type+"_f", null);
            }

        }
    }

    //Click to Upload back side image
    private void Upload_BackImage() {

        // Mirrors Upload_FrontImage but targets the back image view and appends _b, so "5" gives
        // Pancard_b.
        cd1 = new ConnectionDetector(Trusted_ByGovt_ID.this);
        isInternetPresent1 = cd1.isConnectingToInternet();

        if (!isInternetPresent1) {

            alertInternet();

        } else {

            if (ContextCompat.checkSelfPermission(Trusted_ByGovt_ID.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(Trusted_ByGovt_ID.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    ActivityCompat.requestPermissions(Trusted_ByGovt_ID.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_EXTERNAL_STORAGE);
                } else {
                    // No explanation needed; request the permission
                    ActivityCompat.requestPermissions(Trusted_ByGovt_ID.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_EXTERNAL_STORAGE);
                }
            } else{

                String mGovt_Id_type = null;

                if (mGovernmentId!=null) {
                    if (mGovernmentId.equals("1")) {
                        mGovt_Id_type = "Passport";
                    } else if (mGovernmentId.equals("2")) {
                        mGovt_Id_type = "Aadhar";
                    } else if (mGovernmentId.equals("3")) {
                        mGovt_Id_type = "Driving_License";
                    } else if (mGovernmentId.equals("4")) {
                        mGovt_Id_type = "Voter";
                    } else if (mGovernmentId.equals("5")) {
                        mGovt_Id_type = "Pancard";
                    }
                }

                //When permission is granted
                uploadImage(mBackSideImg, mGovt_Id_type+"_b", null);

            }

        }
    }

    /**
     * Builds the date formats and loads the user's id and names from preferences into inherited
     * fields. It then binds every widget and starts with all optional cards hidden until a type is
     * chosen.
     */
    private void GetWidgetFindviewById() {

        try {

            mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            mDateFormat_Date = new SimpleDateFormat("dd", Locale.ENGLISH);
            mDateFormat_Month_Year = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);

        } catch (Exception e){e.printStackTrace();}

        // mUserId is posted as user_id by both the load request and the submit request.
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        mFirstName = RAPreferenceManager.getString("f_name", getApplicationContext());
        mLastName = RAPreferenceManager.getString("l_name", getApplicationContext());

        mProgressBar = (ProgressBar) findViewById(R.id.progress);

        mGovt_ID_Name = (EditText)findViewById(R.id.mGovt_ID_Name);
        mDocument_type = (Spinner)findViewById(R.id.mDocument_type);
        mGovt_ID_Txt_title = (TextView) findViewById(R.id.mGovt_ID_Txt_title);
        mDocument_Number = (EditText)findViewById(R.id.mDocument_Number);
        LinearLayout mDocument_Image_lyt = (LinearLayout) findViewById(R.id.mDocument_Image_lyt);
        mFrontSideImg = (ImageView)findViewById(R.id.frontSideImg);
        mUpload_front = (TextView)findViewById(R.id.upload_front);
        mBackSideImg = (ImageView)findViewById(R.id.backSideImg);
        mUpload_back = (TextView)findViewById(R.id.upload_back);
        mBtm_Submit = (Button)findViewById(R.id.mBtm_Submit);
        mCalender_lyt = (RelativeLayout) findViewById(R.id.mCalender);
        mCalender = (DateAndTimePicker) findViewById(R.id.picker);
        mEnterExiryDate = (TextView) findViewById(R.id.mEnterExiryDate);
        mGovt_ID_expiry_date = (TextView) findViewById(R.id.mGovt_ID_expiry_date);
        mGovt_ID_expiry_month = (TextView) findViewById(R.id.mGovt_ID_expiry_month);
        mModify_date = (TextView) findViewById(R.id.mModify_date);
        mSelected_date = (TextView) findViewById(R.id.selected_date);
        mBtm_SaveTime = (Button) findViewById(R.id.mBtm_SaveTime);
        mCard_view2 = (RelativeLayout) findViewById(R.id.card_view2);
        mCard_view3 = (RelativeLayout) findViewById(R.id.card_view3);
        mCard_view4 = (RelativeLayout) findViewById(R.id.card_view4);
        mCard_view5 = (RelativeLayout) findViewById(R.id.card_view5);

        mCard_view2.setVisibility(View.GONE);
        mCard_view3.setVisibility(View.GONE);
        mCard_view4.setVisibility(View.GONE);
        mCard_view5.setVisibility(View.GONE);

        // Prefills the name with the stored first and last names joined by a space. A saved record
        // loaded later overwrites it.
        mGovt_ID_Name.setText(mFirstName+" "+mLastName);

    }

    /**
     * Reacts only to request code 123, and only when the first permission result is granted. It
     * then reruns the inherited chooser action named in userChoosenTask; any other request code
     * does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 123: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (userChoosenTask) {

                        case "Gallery":
                            galleryIntent();
                            break;
                        case "Camera":
                            cameraIntent();
                            break;
                        case "Pdf file":
                            getDocument();
                            break;

                    }

                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each of the three request codes is handled only with RESULT_OK. Each branch passes a
            // file path, and where available the source Uri, to the inherited beginUpload.
            if (requestCode == 1888 && resultCode == RESULT_OK) {

                // For request 1888 the file path is not in the result Intent. It is read from the
                // "File_Uri" preference and compressed before upload.
                String Fileuri = RAPreferenceManager.getString("File_Uri",getApplicationContext());
                String Compressedimage = ImageUploadController.compressImage(Fileuri,null,this);

                beginUpload(Compressedimage, null, "");

            }  else if (requestCode == 1889 && resultCode == RESULT_OK) {
                if (data != null) {

                    // For request 1889 the path is resolved from the returned Uri and the image is
                    // compressed first. A null data Intent skips the upload entirely.
                    String filePath = ImageUploadController.getPath(data.getData(), this);

                    String Compressedimage = ImageUploadController.compressImage(filePath, data.getData(), this);
                    beginUpload(Compressedimage, data.getData(), "");

                }
            } else if (requestCode == 1990 && resultCode == RESULT_OK) {

                // For request 1990 the resolved path is uploaded as is, with no compression step.
                String filePath = ImageUploadController.getPath(data.getData(), this);
                beginUpload(filePath, data.getData(), "");

            }

        } catch (Exception e){e.printStackTrace();}

    }

    //Set Trusted User
    public void setTrusted(String URL) {

        // Posts the form to URL. Volley calls getParams only when the request is sent, so the
        // field values at that moment are what go out.
        StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // getString throws when a key is missing. The catch then skips any
                            // message, and the progress bar is still hidden below.
                            JSONObject jobj = new JSONObject(response);
                            String code = jobj.getString("code");
                            String message = jobj.getString("message");

                            // Codes 1886, 1887 and 1888 open a dialog. With the "update" extra all
                            // three get one fixed text; otherwise the text is picked per code. Any
                            // other code shows the server message as a toast.
                            if (code != null && (code.equals("1886") || code.equals("1887") || code.equals("1888"))) {

                                if (mGovt_ID!=null && mGovt_ID.equalsIgnoreCase("update")) {

                                    showAlertMsgDialog("Thank you for providing Identity Proof. Our support team is looking into it and would revert back in max 2 working days.");
                                } else if (code.equals("1886")) {
                                    showAlertMsgDialog("Great! Your domain is verified with us. Please verify the email and become one of the \"Trusted User\" if not done already.\n\nBeing a trusted member enables you to share rides with all trusted users in IxraRen.");
                                } else if (code.equals("1887")) {
                                    showAlertMsgDialog("We would not be able to mark you \"Trusted\" as your domain is not verified with us. Our support team is looking into it and would revert back in max. 2 working days.\n\nMeanwhile, you can verify the email you received and even share rides with your knowns.");
                                } else if (code.equals("1888")) {
                                    showAlertMsgDialog("Thank you for providing Identity Proof. We would be able to mark you \"Trusted\" once it is verified. Our support team is looking into it and would revert back in max 2 working days.\n\nMeanwhile, you can share rides with your knowns however unknowns may not prefer to share with you.");
                                } else {

                                    showToastErrorMessage(message, 0);
                                }
                            } else {

                                showToastErrorMessage(message, 0);
                            }

                        } catch (Exception e){e.printStackTrace();}

                        // Placed after the try, so the progress bar hides whether or not the reply
                        // could be parsed.
                        mProgressBar.setVisibility(View.GONE);

                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mProgressBar.setVisibility(View.GONE);

                        try {

                            // A message on the error is only logged. A null message shows the slow
                            // connection toast instead.
                            if(error.getMessage()!=null){

                                Log.d("Error: " , error.getMessage());

                            } else {

                                Toast.makeText(Trusted_ByGovt_ID.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e){e.printStackTrace();}
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                // sec_email is always sent empty. gvt_id_f and gvt_id_b are fixed markers "f" and
                // "b", and each travels with its side's path.
                Map<String, String>  mParam = new HashMap<>();
                mParam.put("user_id", mUserId);
                mParam.put("sec_email", "");
                mParam.put("full_name", mFull_Name);
                mParam.put("govt_proof_id", mGovernmentId);
                mParam.put("gvt_id_number", mGovermentId_Number);
                mParam.put("gvt_id_f", "f");
                mParam.put("gvt_front_url", mFrontSideImg_url);
                mParam.put("gvt_id_b", "b");
                mParam.put("gvt_back_url", mBackSideImg_url);

                // expiry_date is added only for types "1" and "3", matching the submit check, so
                // other types never send the key.
                if (mGovernmentId!=null &&
                        (mGovernmentId.equals("1")||mGovernmentId.equals("3"))) {
                    mParam.put("expiry_date", mExpiryDate);
                }

                // Nulls become empty strings. For example, a missing back path is sent as
                // gvt_back_url with an empty value.
                return checkParams(mParam);
            }

            @Override
            public Map<String, String> getHeaders() {
                // The header map declares a form-encoded body for the server.
                HashMap<String, String> headerParams = new HashMap<>();
                headerParams.put("Content-Type",
                        "application/x-www-form-urlencoded");

                return headerParams;
            }

        };

        // The timeout comes from CHTTPAddress.RETRY_POLICY. With a maximum retry count of -1,
        // DefaultRetryPolicy allows no retry, and a backoff multiplier of 1 leaves the timeout
        // unchanged.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        // Tagging with the activity lets the queue cancel this request by that tag.
        postRequest.setTag(this);

        mQueue.add(postRequest);
    }

    /**
     * Replaces null values with empty strings in place and returns the same map. Putting a value
     * for a key already present is not a structural change to a HashMap, so iterating entrySet
     * while doing it throws no ConcurrentModificationException.
     */
    private Map<String, String> checkParams(Map<String, String> map){
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    //Get and set old govt trusted
    public void getTrustedData(String url) {

        // Posts only user_id. The raw reply goes to setTrustedData on the shared thread pool, so
        // JSON mapping stays off the main thread. The progress bar is hidden in that task's
        // onPostExecute, or in the error listener below.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        setTrustedData setTrustedData = new setTrustedData();
                        setTrustedData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mProgressBar.setVisibility(View.GONE);

                        try {

                            if(error.getMessage()!=null){

                                Log.d("Error: " , error.getMessage());

                            } else{

                                Toast.makeText(Trusted_ByGovt_ID.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e){e.printStackTrace();}
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String>  mParam = new HashMap<>();
                mParam.put("user_id", mUserId);

                return checkParams(mParam);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headerParams = new HashMap<>();
                headerParams.put("Content-Type",
                        "application/x-www-form-urlencoded");

                return headerParams;
            }

        };

        // Uses the same timeout, no-retry setting and activity tag as setTrusted.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1f));
        postRequest.setTag(this);

        mQueue.add(postRequest);
    }

    //Alert Dialog
    @SuppressLint("SetTextI18n")

    public void showAlertMsgDialog(String message) {

        try {

            // The dialog cannot be closed by back or by an outside touch. Only a click on the
            // tableLayout1 frame, with a connection present, routes onward and dismisses it.
            final Dialog dialog = new Dialog(Trusted_ByGovt_ID.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog);
            TextView mAlert_message = (TextView) dialog.findViewById(R.id.text);
            FrameLayout mCancel = (FrameLayout) dialog.findViewById(R.id.tableLayout1);
            TextView mGot_It = (TextView) dialog.findViewById(R.id.mGotIt);

            // A null or empty message falls back to a generic text, so the dialog never shows
            // blank.
            if (message != null && !message.equals("")) {
                mAlert_message.setText(message);
            } else {
                mAlert_message.setText("Something went wrong.");
            }

            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a connection, alertInternet is shown and the dialog stays open so
                    // the user can try again.
                    cd1 = new ConnectionDetector(Trusted_ByGovt_ID.this);
                    isInternetPresent1 = cd1.isConnectingToInternet();

                    if (!isInternetPresent1) {

                        alertInternet();

                    } else {

                        // Preference keys "9" and "10" and hideAnywhere decide the next screen.
                        // Every MainActivity route sends dash_post "0" when hideAnywhere is "1".
                        String mUserStatus = RAPreferenceManager.getString("9", getApplicationContext());
                        String mUserType = RAPreferenceManager.getString("10", Trusted_ByGovt_ID.this);
                        mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", Trusted_ByGovt_ID.this);

                        // The "update" extra is checked first and sends MainActivity dash_post
                        // "23", unless hideAnywhere is "1". Next comes a stored status of "0" or
                        // "1". Anything else goes to MainActivity the same way as update.
                        if (mGovt_ID!=null && mGovt_ID.equalsIgnoreCase("update")) {

                            Intent intent = new Intent(Trusted_ByGovt_ID.this, MainActivity.class);
                            if (mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                intent.putExtra("dash_post", "0");
                            } else {
                                intent.putExtra("dash_post", "23");
                            }
                            startActivity(intent);

                        } else if (mUserStatus!=null &&
                                (mUserStatus.equals("0")||mUserStatus.equals("1"))) {

                            // User types "3" and "4" go to MainActivity with dash_post "1" and the
                            // current mUserClickKey. Other types go to NewUserActivity2 with
                            // mGroupScope.
                            if (mUserType!=null &&
                                    (mUserType.equals("3")||mUserType.equals("4"))) {

                                Intent intent = new Intent(Trusted_ByGovt_ID.this, MainActivity.class);
                                if (mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                    intent.putExtra("dash_post", "0");
                                } else {
                                    intent.putExtra("dash_post", "1");
                                }
                                intent.putExtra("User_Activity_Status", mUserClickKey);
                                startActivity(intent);

                            } else {

                                Intent intent = new Intent(Trusted_ByGovt_ID.this, NewUserActivity2.class);
                                intent.putExtra("group_scope", mGroupScope);
                                startActivity(intent);
                            }

                            // Set after the intent has been started, so User_Activity_Status
                            // carries the value from before this assignment. SaveStatus is then
                            // called with UrlStatus.
                            mUserClickKey = "7";
                            SaveStatus(UrlStatus);

                        } else {

                            Intent intent = new Intent(Trusted_ByGovt_ID.this, MainActivity.class);
                            if (mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                intent.putExtra("dash_post", "0");
                            } else {
                                intent.putExtra("dash_post", "23");
                            }
                            startActivity(intent);
                        }

                        // Every route that reaches this point stores trusted status "1" under
                        // Config.KEY_TRUSTED_STATUS before the dialog is dismissed.
                        RAPreferenceManager.putString(Config.KEY_TRUSTED_STATUS, "1",
                                getApplicationContext());

                        dialog.dismiss();
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the get-trusted reply with Jackson on a worker thread into mTrustedBeans. Back on the
     * main thread, it fills the form or hides it depending on the reply code.
     */
    private class setTrustedData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            String response = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory f = new JsonFactory();
            try {

                // Top-level arrays map to Java arrays and unknown JSON fields are ignored, so
                // extra server fields do not fail the mapping. On any error, mTrustedBeans keeps
                // its previous value.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = f.createJsonParser(response);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                mTrustedBeans = mapper.readValue(jp, TrustedBeans.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The raw string is returned only to fit the result type. onPostExecute reads
            // mTrustedBeans instead.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            // Hides the progress bar that onCreate showed when the load started.
            mProgressBar.setVisibility(View.GONE);
            try {

                // Only reply code 1888 prefills the form. Every other code hides the optional
                // cards and the submit button, as the "Select" entry does.
                if (mTrustedBeans.getCode() != null && mTrustedBeans.getCode().equals("1888")) {

                    // Only the first record of getData is used, both here and in
                    // setFrontBackImage.
                    mGovt_ID_Name.setText(mTrustedBeans.getData().get(0).getFullName());

                    String mDocument_type_txt = null;

                    try {
                        mDocument_type_txt = mTrustedBeans.getData().get(0).getGovtId();

                        if (mDocument_type_txt!=null && !mDocument_type_txt.equals("")){
                            // The saved govt id is treated as a spinner position, so "3" selects
                            // position 3. The selection change reaches the spinner listener, which
                            // sets mGovernmentId and reapplies setFrontBackImage. A non-numeric
                            // value throws into the empty catch and leaves the spinner unchanged.
                            mDocument_type.setSelection(Integer.parseInt(mDocument_type_txt));
                        } else {
                            mGovt_ID_Txt_title.setText("Document Number");
                            mDocument_Number.setHint("Enter your document number");
                        }

                    } catch (Exception e){}

                    // The title and hint are rebuilt from whatever text the spinner now shows.
                    String mDocument_type_new_txt = mDocument_type.getSelectedItem().toString();
                    mGovt_ID_Txt_title.setText(mDocument_type_new_txt+" Number");
                    mDocument_Number.setHint("Enter your "+mDocument_type_new_txt.toLowerCase()+" number");

                    mCard_view2.setVisibility(View.VISIBLE);
                    mCard_view3.setVisibility(View.VISIBLE);
                    mCard_view5.setVisibility(View.VISIBLE);
                    mBtm_Submit.setVisibility(View.VISIBLE);
                    // Marks the screen as editing a saved proof.
                    mBtm_Submit.setText("Update");

                    // The expiry card is decided from the saved type text, so "1" or "3" shows it.
                    if (mDocument_type_txt!=null &&
                            (mDocument_type_txt.equals("1")||mDocument_type_txt.equals("3"))) {
                        mCard_view4.setVisibility(View.VISIBLE);
                    } else {
                        mCard_view4.setVisibility(View.GONE);
                    }
                    // Runs with whatever mGovernmentId currently holds; the spinner listener is
                    // what sets it.
                    setFrontBackImage();

                    // With the storage permission, the saved front and back paths are prefixed
                    // with CHTTPAddress.S3BUCKET_URL and handed to GetProfileImg tasks for the two
                    // image views. Without it, the permission is only requested.
                    if (ContextCompat.checkSelfPermission(Trusted_ByGovt_ID.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Trusted_ByGovt_ID.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            ActivityCompat.requestPermissions(Trusted_ByGovt_ID.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_EXTERNAL_STORAGE);

                        } else {
                            // No explanation needed; request the permission
                            ActivityCompat.requestPermissions(Trusted_ByGovt_ID.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_EXTERNAL_STORAGE);

                        }
                    } else{

                        GetProfileImg getProfileImg2 = new GetProfileImg(Trusted_ByGovt_ID.this,
                                mFrontSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtFrontUrl(), null);
                        getProfileImg2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        GetProfileImg getProfileImg3 = new GetProfileImg(Trusted_ByGovt_ID.this,
                                mBackSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtBackUrl(), null);
                        getProfileImg3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }

                } else {

                    mCard_view2.setVisibility(View.GONE);
                    mCard_view3.setVisibility(View.GONE);
                    mCard_view4.setVisibility(View.GONE);
                    mCard_view5.setVisibility(View.GONE);
                    mBtm_Submit.setVisibility(View.GONE);
                }
            } catch (Exception e){e.printStackTrace();}
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

        }

    }

    /**
     * Sets the title and hint from the spinner text. For codes "1" to "5" it restores the saved
     * number and images, plus the expiry for "1" and "3", only when the saved front path contains
     * that type's label. A mismatch clears the number and puts the placeholder on both sides. It
     * reads the first record of mTrustedBeans.
     */
    public void setFrontBackImage()  {

        String mDocument_type_txt = mDocument_type.getSelectedItem().toString();
        mGovt_ID_Txt_title.setText(mDocument_type_txt+" Number");
        mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");

        if (mGovernmentId!=null && mGovernmentId.equals("1")) {

            // For example, type "1" with a saved front path containing Passport restores the
            // values, while a path naming Aadhar falls to the reset below.
            if(mTrustedBeans.getData().get(0).getGvtFrontUrl().
                    contains("Passport")) {

                mDocument_Number.setText(mTrustedBeans.getData().get(0).getGovtIdNumber());

                try {

                    mExpiryDate = mTrustedBeans.getData().get(0).getExpiryDate();

                    // An empty or 0000-00-00 expiry leaves the prompt in place. Otherwise the
                    // stored yyyy-MM-dd string is parsed and shown as day and month-year.
                    if (mExpiryDate!=null && !mExpiryDate.equals("") && !mExpiryDate.equalsIgnoreCase("0000-00-00")){

                        mGovt_ID_expiry_date.setText(mDateFormat_Date.format(mDateFormat.parse(mExpiryDate)));
                        mGovt_ID_expiry_month.setText(mDateFormat_Month_Year.format(mDateFormat.parse(mExpiryDate)));
                        mEnterExiryDate.setVisibility(View.GONE);
                        mGovt_ID_expiry_date.setVisibility(View.VISIBLE);
                        mGovt_ID_expiry_month.setVisibility(View.VISIBLE);
                        mModify_date.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){ e.printStackTrace(); }

                // Writing the saved paths into the content descriptions lets submit resend the
                // saved images without new uploads.
                mFrontSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtFrontUrl());
                mBackSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtBackUrl());

                GetProfileImg getProfileImg = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mFrontSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtFrontUrl(), null);
                getProfileImg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                GetProfileImg getProfileImg1 = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mBackSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtBackUrl(), null);
                getProfileImg1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {

                // This reset clears the number and the expiry display, but leaves mExpiryDate
                // holding its earlier value.
                mDocument_Number.setText("");
                mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");

                mEnterExiryDate.setVisibility(View.VISIBLE);
                mGovt_ID_expiry_date.setVisibility(View.GONE);
                mGovt_ID_expiry_month.setVisibility(View.GONE);
                mModify_date.setVisibility(View.GONE);
                mEnterExiryDate.setText("Enter expiry date");

                mFrontSideImg.setImageResource(R.drawable.document_svg);
                mBackSideImg.setImageResource(R.drawable.document_svg);
            }
        } else if (mGovernmentId!=null && mGovernmentId.equals("2")) {

            // Type "2" has no expiry handling; types "4" and "5" behave the same way.
            if(mTrustedBeans.getData().get(0).getGvtFrontUrl().
                    contains("Aadhar")) {

                mDocument_Number.setText(mTrustedBeans.getData().get(0).getGovtIdNumber());

                mFrontSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtFrontUrl());
                mBackSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtBackUrl());

                GetProfileImg getProfileImg = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mFrontSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtFrontUrl(), null);
                getProfileImg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                GetProfileImg getProfileImg1 = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mBackSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtBackUrl(), null);
                getProfileImg1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }else {

                mDocument_Number.setText("");
                mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");

                mFrontSideImg.setImageResource(R.drawable.document_svg);
                mBackSideImg.setImageResource(R.drawable.document_svg);
            }
        } else if (mGovernmentId!=null && mGovernmentId.equals("3")) {

            // Same restore-or-reset logic as type "1", matched on the Driving_License label.
            if(mTrustedBeans.getData().get(0).getGvtFrontUrl().
                    contains("Driving_License")) {

                mDocument_Number.setText(mTrustedBeans.getData().get(0).getGovtIdNumber());

                try {

                    mExpiryDate = mTrustedBeans.getData().get(0).getExpiryDate();

                    if (mExpiryDate!=null && !mExpiryDate.equals("") && !mExpiryDate.equalsIgnoreCase("0000-00-00")){

                        mGovt_ID_expiry_date.setText(mDateFormat_Date.format(mDateFormat.parse(mExpiryDate)));
                        mGovt_ID_expiry_month.setText(mDateFormat_Month_Year.format(mDateFormat.parse(mExpiryDate)));
                        mEnterExiryDate.setVisibility(View.GONE);
                        mGovt_ID_expiry_date.setVisibility(View.VISIBLE);
                        mGovt_ID_expiry_month.setVisibility(View.VISIBLE);
                        mModify_date.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){ e.printStackTrace();}

                mFrontSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtFrontUrl());
                mBackSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtBackUrl());

                GetProfileImg getProfileImg = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mFrontSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtFrontUrl(), null);
                getProfileImg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                GetProfileImg getProfileImg1 = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mBackSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtBackUrl(), null);
                getProfileImg1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }else {

                mDocument_Number.setText("");
                mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");

                mEnterExiryDate.setVisibility(View.VISIBLE);
                mGovt_ID_expiry_date.setVisibility(View.GONE);
                mGovt_ID_expiry_month.setVisibility(View.GONE);
                mModify_date.setVisibility(View.GONE);
                mEnterExiryDate.setHint("Enter expiry date");

                mFrontSideImg.setImageResource(R.drawable.document_svg);
                mBackSideImg.setImageResource(R.drawable.document_svg);
            }
        } else if (mGovernmentId!=null && mGovernmentId.equals("4")) {

            // Same logic as type "2", matched on the Voter label.
            if(mTrustedBeans.getData().get(0).getGvtFrontUrl().
                    contains("Voter")) {

                mDocument_Number.setText(mTrustedBeans.getData().get(0).getGovtIdNumber());

                mFrontSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtFrontUrl());
                mBackSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtBackUrl());

                GetProfileImg getProfileImg = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mFrontSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtFrontUrl(), null);
                getProfileImg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                GetProfileImg getProfileImg1 = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mBackSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtBackUrl(), null);
                getProfileImg1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {

                mDocument_Number.setText("");
                mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");

                mFrontSideImg.setImageResource(R.drawable.document_svg);
                mBackSideImg.setImageResource(R.drawable.document_svg);
            }
        } else if (mGovernmentId!=null && mGovernmentId.equals("5")) {

            // Same logic as type "2", matched on the Pancard label.
            if(mTrustedBeans.getData().get(0).getGvtFrontUrl().
                    contains("Pancard")) {

                mDocument_Number.setText(mTrustedBeans.getData().get(0).getGovtIdNumber());

                mFrontSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtFrontUrl());
                mBackSideImg.setContentDescription(mTrustedBeans.getData().get(0).getGvtBackUrl());

                GetProfileImg getProfileImg = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mFrontSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtFrontUrl(), null);
                getProfileImg.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                GetProfileImg getProfileImg1 = new GetProfileImg(Trusted_ByGovt_ID.this,
                        mBackSideImg, null, CHTTPAddress.S3BUCKET_URL+mTrustedBeans.getData().get(0).getGvtBackUrl(), null);
                getProfileImg1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {

                mDocument_Number.setText("");
                mDocument_Number.setHint("Enter your "+mDocument_type_txt.toLowerCase()+" number");

                mFrontSideImg.setImageResource(R.drawable.document_svg);
                mBackSideImg.setImageResource(R.drawable.document_svg);
            }
        }

    }


    @Override
    public void onBackPressed() {
        try {
            // With the "device_noti" extra, MainActivity is started and this activity finished
            // before the default back handling runs. Other extras use only the default.
            if(mGovt_ID!=null && mGovt_ID.equalsIgnoreCase("device_noti")){
                Intent intent = new Intent(Trusted_ByGovt_ID.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
            super.onBackPressed();

        } catch (Exception e){e.printStackTrace();}
    }

}
