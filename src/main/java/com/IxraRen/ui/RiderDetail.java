/*
 * Shows one member's profile for the signed-in user. onCreate reads the launching intent's extras
 * and the user's saved preferences, binds the views, and hides or shows contact rows. It then
 * picks a request key from which extras are present and calls executeHttpGetUserDetail, which
 * posts a form request on a Volley queue tagged with this activity. The response body goes to the
 * riderResponce task, which parses it on a thread pool into mRiderBeans and then, on the main
 * thread, fills the views from the first data entry. onDestroy cancels the tagged requests so no
 * callback reaches this screen once it is gone.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.RiderBeans;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class RiderDetail extends MethodUtility {

    /**
     * Values copied from the launching intent's extras. Several act as flags where being non-null
     * is all that matters: mkeyRider, mKeyMyRides, mGroupUserDetail, mKeyMoreInfoPending,
     * mkeyrecvd, mkeymembr and mkeycall choose the request key and which contact fields are
     * visible. riderId is the member whose profile is requested.
     */
    private String riderId, mEml, mFbId, mKeyGroup, mKeyMoreInfoPending, mkeymembr, mkeyrecvd, mkeycall, mGmshipTypeS, mGmshipstatusS, gmshiptypeMember, mGroupUserDetail, mKeyMyRides, mPoolID, mkeyRider;
    private TextView name, phone, birthday, Email, Mobile, Rate, Group, Status;
    private TextView riderCompanyName, maritalStatus;
    private View v2, MobileView, EmailView;
    private Toolbar mToolbar;
    private ProgressBar mProgress;
    /**
     * mUserId is the signed-in user's id from preferences. mOwnerUserId is read from the same
     * "user_id" extra as riderId, so comparing it with mUserId tests whether the profile shown is
     * the signed-in user's own.
     */
    private String mUserId, contact, martial, mOwnerUserId, mKeyGmShip, mKeyGmShipType, mFromOfficeJoinedMemeber, mFromJoinedMember;
    private TextView email, fbUrl;
    /**
     * url is the endpoint every detail request posts to. mUserState is the signed-in user's stored
     * verification code. Before the response arrives, this code drives the status text and the
     * verify icons.
     */
    private String url = CHTTPAddress.URL_RIDER_DETAILS, mUserState;
    private ImageView riderImg, imgEmail, imgFacebook, profileimage, phone_logo, email_logo, Trust_img;
    private RelativeLayout imgPhone, imgMsg;
    /**
     * Created in onCreate before any request is queued. Every request carries this activity as its
     * tag, which lets onDestroy cancel all of them with one call.
     */
    private RequestQueue mQueue;
    private TextView Trust;
    /**
     * Written by riderResponce.doInBackground on a worker thread and read in onPostExecute.
     * onPostExecute runs only after doInBackground returns, so it sees the parsed value. If
     * parsing fails, this keeps its earlier value, which is null for the first response.
     */
    private RiderBeans mRiderBeans;
    /**
     * mRiderName stays null until a response is parsed, so the workplace screen opened before that
     * receives a null name. mRiderFbUrl decides whether the Facebook row is kept.
     */
    private String mRiderName, mRiderFbUrl;
    private RelativeLayout mLayoutAll, rate_lyt, rootLayout, mWorkplace, mfacebook;
    private TextView mfb_url;
    /**
     * A new detector is created on each tap of the Facebook link, so connectivity is checked at
     * click time rather than once.
     */
    private ConnectionDetector cd1;
    private View mview7;
    public ImageView profilePictureView;

    /**
     * Request code passed with every CALL_PHONE permission request made by the call, message and
     * email buttons.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * cancelAll(this) matches the tag set in executeHttpGetUserDetail, so pending responses never
     * reach riderResponce after the views are destroyed. stop() then halts the queue's dispatcher
     * threads. The null check covers the case where onCreate never created the queue.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.riderdetail);

        rootLayout = findViewById(R.id.layout_root);
        // The queue must exist before the request branches below call executeHttpGetUserDetail,
        // because that method adds to mQueue without checking it.
        mQueue = Volley.newRequestQueue(this);

        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Member Details</font>"));
        if (rootLayout != null && mToolbar != null) {
            setupSystemBars(rootLayout,mToolbar);
        }

        // The toolbar's up arrow and the home menu item both go to onBackPressed, so they close
        // the screen the same way.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        // View lookup, listeners and the request all sit inside this check. Without extras the
        // layout is shown as inflated, with no fields bound and nothing fetched.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getString("useridmember");
            riderId = extras.getString("user_id");
            mEml = extras.getString("keyName");
            mFbId = extras.getString("fbid");
            mKeyGroup = extras.getString("keyG");
            mKeyMoreInfoPending = extras.getString("moreinfopending");
            mkeymembr = extras.getString("keymember");
            mkeyrecvd = extras.getString("keyrecvd");
            mkeycall = extras.getString("keycall");
            extras.getString("mGroupStatus");
            mGmshipTypeS = extras.getString("mGmshipTypeS");
            mGmshipstatusS = extras.getString("mGmshipstatusS");
            mGroupID = extras.getString("mGroupID");
            gmshiptypeMember = extras.getString("gmshiptypeMember");
            mGroupUserDetail = extras.getString("mGroupMember");
            mKeyMyRides = extras.getString("mKeyMyRides");
            mPoolID = extras.getString("poolid");
            // This is the same extra as riderId at the top of this block. Both fields hold one
            // value, the id of the member being viewed.
            mOwnerUserId = extras.getString("user_id");
            mkeyRider = extras.getString("keyRider");
            mKeyGmShip = extras.getString("mKeyGmShip");
            mKeyGmShipType = extras.getString("mKeyGmShipType");
            mFromOfficeJoinedMemeber = extras.getString("workplacedetail");
            mFromJoinedMember = extras.getString("joinedmember");

            mUserId = RAPreferenceManager.getString("user_id", this);
            // Defaulting to the empty string lets the equals("") test further down run without a
            // null check.
            if (mFbId == null) {
                mFbId = "";
            }
            mEml = RAPreferenceManager.getString("email", this);
            mUserState = RAPreferenceManager.getString("state", this);
            // Because martial is always null here, the marital status field falls to "NA" below.
            martial = null;
            contact = RAPreferenceManager.getString("mobile", this);
            mName = RAPreferenceManager.getString("full_name", this);


            mLayoutAll = (RelativeLayout) findViewById(R.id.mLayoutAll);
            mProgress = (ProgressBar) findViewById(R.id.progress);
            // The spinner stays up and the content stays hidden until either Volley callback in
            // executeHttpGetUserDetail swaps them back.
            mProgress.setVisibility(View.VISIBLE);
            mLayoutAll.setVisibility(View.GONE);
            riderImg = (ImageView) findViewById(R.id.riderImg);
            profileimage = (ImageView) findViewById(R.id.profileimage);
            profilePictureView = (ImageView) findViewById(R.id.riderImg1);
            imgMsg = (RelativeLayout) findViewById(R.id.messaging);
            imgPhone = (RelativeLayout) findViewById(R.id.calling);
            Mobile = (TextView) findViewById(R.id.riderMobile);
            phone = (TextView) findViewById(R.id.riderMobileNo);
            MobileView = (View) findViewById(R.id.v3);
            phone_logo = (ImageView) findViewById(R.id.mobileverify);
            email_logo = (ImageView) findViewById(R.id.emailverify);
            imgEmail = (ImageView) findViewById(R.id.riderImgEmail);
            Email = (TextView) findViewById(R.id.Email);
            email = (TextView) findViewById(R.id.riderEmail);
            Status = (TextView) findViewById(R.id.riderStatus);
            EmailView = (View) findViewById(R.id.v4);
            imgFacebook = (ImageView) findViewById(R.id.riderFImg);
            fbUrl = (TextView) findViewById(R.id.fbUrl);
            name = (TextView) findViewById(R.id.riderName);
            Trust = (TextView) findViewById(R.id.trusted);
            Trust_img = (ImageView) findViewById(R.id.trust_img);
            Rate = (TextView) findViewById(R.id.rate);
            rate_lyt = (RelativeLayout) findViewById(R.id.rating);
            birthday = (TextView) findViewById(R.id.riderBirth1);
            Group = (TextView) findViewById(R.id.Group);
            maritalStatus = (TextView) findViewById(R.id.riderMaritalStatus2);
            v2 = (View) findViewById(R.id.v2);

            mWorkplace = (RelativeLayout) findViewById(R.id.mWorkplace);
            mfacebook = (RelativeLayout) findViewById(R.id.facebook);
            mfb_url = (TextView)findViewById(R.id.fburl);
            mview7 = (View)findViewById(R.id.v7);
            riderCompanyName = (TextView) findViewById(R.id.riderCompanyName);

            // The group label is visible only when the "keyG" extra was supplied, whatever its
            // value.
            if (mKeyGroup != null) {
                Group.setVisibility(View.VISIBLE);
            } else {
                Group.setVisibility(View.GONE);
            }
            // mRiderName is read when the row is tapped, not when this listener is attached. A tap
            // after the response passes the fetched name; an earlier tap passes null.
            mWorkplace.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(RiderDetail.this, MemberJoinedWorkplace.class);
                    intent.putExtra("user_id", riderId);
                    intent.putExtra("rider_name", mRiderName);
                    startActivity(intent);
                }
            });

            // fbUrl is never shown. It serves as a holder for the Facebook id that onPostExecute
            // fills, and the Facebook icon's link reads from it.
            fbUrl.setVisibility(View.GONE);
            // Sets the icons from the signed-in user's state before any response arrives: "2"
            // marks neither verified, "3" email only, "4" mobile only, "5" both. Any other code,
            // or no code, counts as not verified. onPostExecute later redraws both icons from the
            // fetched member's state.
            if (mUserState != null) {
                if (mUserState.equals("2")) {
                    phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                    email_logo.setImageResource(R.drawable.email_not_verify_white);
                } else if (mUserState.equals("3")) {
                    phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                    email_logo.setImageResource(R.drawable.email_verify_white);
                } else if (mUserState.equals("4")) {
                    phone_logo.setImageResource(R.drawable.mobile_verify_white);
                    email_logo.setImageResource(R.drawable.email_not_verify_white);
                } else if (mUserState.equals("5")) {
                    phone_logo.setImageResource(R.drawable.mobile_verify_white);
                    email_logo.setImageResource(R.drawable.email_verify_white);
                } else {
                    phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                    email_logo.setImageResource(R.drawable.email_not_verify_white);
                }
            } else {
                phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                email_logo.setImageResource(R.drawable.email_not_verify_white);
            }


            // Branches are tried in a fixed order: the rider flag, then my-rides, then the absence
            // of a group-member extra, then group membership values. Example: with the rider flag
            // set and a stored user id equal to the "user_id" extra, the key is "keyowner". With a
            // different id it is "myridesmember". With no stored id it is "", which matches no
            // case in getParams, so the request carries no parameters.
            if (mkeyRider != null) {
                // A stored id counts as present only if it is non-null, not the text "null", and
                // not empty.
                if (mUserId != null && !mUserId.equals(null) && !mUserId.equals("null") && !mUserId.equals("")) {
                    // The trim() comparison also accepts an extra that has extra spaces around the
                    // same id.
                    if (mOwnerUserId != null && (mOwnerUserId.equals(mUserId) || mOwnerUserId.equals("mUserId") || mOwnerUserId.trim().equals(mUserId))) {
                        try {
                            executeHttpGetUserDetail(url, riderId, "keyowner");
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } else {
                        try {
                            executeHttpGetUserDetail(url, riderId, "myridesmember");
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                } else {
                    try {
                        executeHttpGetUserDetail(url, riderId, "");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
                // The three visibility blocks run in order, so the last one that applies wins.
                // Example: with both keyrecvd and keymembr set, keyrecvd shows the contact rows
                // and keymembr then hides them again. The buttons and dividers hidden for
                // moreinfopending are not re-shown by keyrecvd.
                if (mKeyMoreInfoPending != null) {
                    email.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    imgMsg.setVisibility(View.GONE);
                    imgEmail.setVisibility(View.GONE);
                    imgPhone.setVisibility(View.GONE);
                    Mobile.setVisibility(View.GONE);
                    Email.setVisibility(View.GONE);
                    EmailView.setVisibility(View.GONE);
                    MobileView.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                }
                if (mkeyrecvd != null) {
                    Mobile.setVisibility(View.VISIBLE);
                    Email.setVisibility(View.VISIBLE);
                    email.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.VISIBLE);
                    birthday.setVisibility(View.VISIBLE);
                }
                if (mkeymembr != null) {
                    Mobile.setVisibility(View.GONE);
                    Email.setVisibility(View.GONE);
                    email.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                }
            } else if (mKeyMyRides != null) {
                if (mUserId != null && !mUserId.equals(null) && !mUserId.equals("null") && !mUserId.equals("")) {
                    // Unlike the rider branch, this comparison has no null check. Reaching it
                    // requires the "user_id" extra to be present.
                    if (mOwnerUserId.equals(mUserId) || mOwnerUserId.equals("mUserId") || mOwnerUserId.trim().equals(mUserId)) {
                        try {
                            executeHttpGetUserDetail(url, riderId, "keyowner");
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } else {
                        try {
                            executeHttpGetUserDetail(url, riderId, "myridesmember");
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                }
                if (mKeyMoreInfoPending != null) {
                    email.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    imgMsg.setVisibility(View.GONE);
                    imgEmail.setVisibility(View.GONE);
                    imgPhone.setVisibility(View.GONE);
                    Mobile.setVisibility(View.GONE);
                    Email.setVisibility(View.GONE);
                    EmailView.setVisibility(View.GONE);
                    MobileView.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                }
                if (mkeyrecvd != null) {
                    Mobile.setVisibility(View.VISIBLE);
                    Email.setVisibility(View.VISIBLE);
                    email.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.VISIBLE);
                    birthday.setVisibility(View.VISIBLE);
                }
                if (mkeymembr != null) {
                    Mobile.setVisibility(View.GONE);
                    Email.setVisibility(View.GONE);
                    email.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                }
            } else if (mGroupUserDetail == null) {
                if (mUserId != null && !mUserId.equals(null) && !mUserId.equals("null") && !mUserId.equals("")) {
                    try {
                        executeHttpGetUserDetail(url, riderId, "myridesmember");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    try {
                        executeHttpGetUserDetail(url, riderId, "keyowner");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
                if (mKeyMoreInfoPending != null) {
                    email.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    imgMsg.setVisibility(View.GONE);
                    imgEmail.setVisibility(View.GONE);
                    imgPhone.setVisibility(View.GONE);
                    Mobile.setVisibility(View.GONE);
                    Email.setVisibility(View.GONE);
                    EmailView.setVisibility(View.GONE);
                    MobileView.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                }
                if (mkeyrecvd != null) {
                    Mobile.setVisibility(View.VISIBLE);
                    Email.setVisibility(View.VISIBLE);
                    email.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.VISIBLE);
                    birthday.setVisibility(View.VISIBLE);
                }
                if (mkeymembr != null) {
                    Mobile.setVisibility(View.GONE);
                    Email.setVisibility(View.GONE);
                    email.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                }
            } else if ((mGmshipTypeS.equals(1) && mGmshipstatusS.equals(1)) || (mGmshipTypeS.equals("1") && mGmshipstatusS.equals("1")) || (mGmshipTypeS == "1" && mGmshipstatusS == "1")) { //Admin


                try {
                    executeHttpGetUserDetail(url, riderId, "admin");
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            } else if (mGmshipstatusS.trim().equals("1") || mGmshipstatusS.trim() == "1") {
                if (gmshiptypeMember.equals(1) || gmshiptypeMember.equals("1") || gmshiptypeMember == "1") {
                    try {
                        executeHttpGetUserDetail(url, riderId, "adminmember");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else if (gmshiptypeMember.equals(0) || gmshiptypeMember.equals("0") || gmshiptypeMember == ("0")) {
                    try {
                        executeHttpGetUserDetail(url, riderId, "default");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            } else {
                try {
                    executeHttpGetUserDetail(url, riderId, "admin");
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

                    // Opens the Facebook profile for mFbId. onPostExecute replaces mFbId with the
                    // fetched id, so a tap after the response uses the server's value. When the
                    // device is offline, alertInternet is called instead and no intent is started.
                    mfb_url.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cd1 = new ConnectionDetector(getApplicationContext());
                            if (!cd1.isConnectingToInternet()) {
                                alertInternet();
                            } else {
                                String url = "https://facebook.com/" + mFbId;
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }
                        }
                    });

            // The call flag hides all three action buttons here. onPostExecute may show the call
            // and message buttons again for joined members.
            if (mkeycall != null) {
                imgPhone.setVisibility(View.GONE);
                imgMsg.setVisibility(View.GONE);
                imgEmail.setVisibility(View.GONE);
            }

            if (martial == null || martial.equals("null")) {
                maritalStatus.setText("NA");
            } else {
                maritalStatus.setText(martial);
            }

            // mFbId is the "fbid" extra at this point, or "" when that extra was missing, so the
            // icon and its divider are hidden only when no id was passed.
            if (mFbId.equals("")) {
                imgFacebook.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
            }
            // Codes outside 2–5 leave the text the layout already has. onPostExecute clears this
            // text and rewrites it from the fetched member's state.
            if (mUserState.equals("2")) {
                Status.setText("Email & Mobile Not Verified");
            }
            if (mUserState.equals("3")) {
                Status.setText("Email Verified");
            }
            if (mUserState.equals("4")) {
                Status.setText("Mobile Verified");
            }
            if (mUserState.equals("5")) {
                Status.setText("Email & Mobile Verified");
            }
            // contact and mEml come from preferences, so trim() here requires the "mobile" and
            // "email" preferences to be set.
            if (contact.trim().equals("Hidden")) {
                imgPhone.setVisibility(View.GONE);
                imgMsg.setVisibility(View.GONE);
            } else {
                imgPhone.setVisibility(View.GONE);
                imgMsg.setVisibility(View.GONE);
            }

            if (mEml.trim().equals("Hidden")) {
                imgEmail.setVisibility(View.GONE);
            } else {
                imgEmail.setVisibility(View.GONE);
            }

            // Builds the number from the phone field's text at tap time, so the call uses whatever
            // onPostExecute placed there. Without CALL_PHONE permission, the tap only asks for it
            // and returns. The user has to tap again once it is granted. Any exception, such as no
            // app to handle the call, is swallowed silently.
            imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phone.getText().toString()));
                        if (ActivityCompat.checkSelfPermission(RiderDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            if (ContextCompat.checkSelfPermission(RiderDetail.this, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        RiderDetail.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CODE);
                            }
                            return;
                        }
                        startActivity(callIntent);
                    } catch (Exception ee) {

                    }
                }
            });

            // Asks for CALL_PHONE when it is missing, but starts the smsto: intent either way.
            // Sending is left to the messaging app, with the number prefilled from the phone
            // field.
            imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(RiderDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                RiderDetail.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                REQUEST_CODE);
                    }
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + phone.getText().toString()));
                    startActivity(sendIntent);
                }
            });

            // The local Intent named email hides the email TextView field, which is why the
            // address is read through RiderDetail.this.email. The address goes in as a one-element
            // EXTRA_EMAIL array, and a chooser lets the user pick the mail app.
            imgEmail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(RiderDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                RiderDetail.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                REQUEST_CODE);
                    }
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{RiderDetail.this.email.getText().toString()});
                    email.setType("plain/text");
                    startActivity(Intent.createChooser(email, "Send Email.."));
                }
            });

            // Nothing above sets fbUrl's text. onPostExecute runs the same test again after
            // filling it, and there the icon is shown and given a click handler.
            if (fbUrl.getText().toString().trim() != null && fbUrl.getText().toString().trim() != "" && !fbUrl.getText().toString().trim().equals("")) {
                imgFacebook.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        Uri riderFB = Uri.parse(fbUrl.getText().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, riderFB);
                        startActivity(intent);
                    }
                });
            } else {
                imgFacebook.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Sends one POST for the member's details. The key decides the form fields in getParams. On
     * success the raw body is handed to riderResponce on the shared thread pool, so parsing stays
     * off the main thread. On failure the spinner is swapped for the content layout and a toast is
     * shown. Callers wrap the call because it is declared to throw Exception.
     */
    public void executeHttpGetUserDetail(String url, final String riderId, final String key) throws Exception {
        Log.d("url isssss", url);
        StringRequest mStringWebServiceRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override public void onResponse(String response) {
                Log.d("response isssssssssssssssssssssssssssssssss", response);
                new riderResponce().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{response});
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                // Showing the content even on error means the screen is never left on the spinner
                // once a request has been sent.
                mProgress.setVisibility(View.GONE);
                mLayoutAll.setVisibility(View.VISIBLE);
                try {
                    if (error.getMessage() != null) {
                        Log.d("Error: ", error.getMessage());

                    }
                    Toast.makeText(RiderDetail.this, "Unable to load member details", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            // Volley calls this when it builds the request body. keyowner sends the signed-in id
            // as both ids. myridesmember sends the viewed member as user_id. admin and adminmember
            // send the viewed member as auth_user_id with change "true". default swaps those two
            // ids and sends change "false". An unknown key leaves the map empty.
            @Override protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (key.equals("keyowner") || key.trim().equals("keyowner")) {
                    Log.d("11111111111111111111111111", "");
                    params.put("user_id", mUserId);
                    params.put("auth_user_id", mUserId);
                } else if (key.equals("myridesmember") || key.trim().equals("myridesmember")) {
                    params.put("user_id", mOwnerUserId);
                    params.put("auth_user_id", mUserId);
                } else if (key.equals("admin") || key.trim().equals("admin") || key == "admin") {
                    Log.d("1111111113333333333333333331111", "");
                    params.put("auth_user_id", riderId);
                    params.put("change", "true");
                    params.put("user_id", mUserId);
                    params.put("group_id", mGroupId);
                } else if (key.equals("adminmember") || key.trim().equals("adminmember")) {
                    Log.d("11111111144444444444444444444111", "");
                    params.put("auth_user_id", riderId);
                    params.put("change", "true");
                    params.put("user_id", mUserId);
                    params.put("group_id", mGroupId);
                } else if (key.equals("default") || key.trim().equals("default")) {
                    Log.d("1111114455555555555555555555555511111", "");
                    params.put("auth_user_id", mUserId);
                    params.put("change", "false");
                    params.put("user_id", riderId);
                    params.put("group_id", mGroupId);
                }

                // Any id or group value that is null at this point, such as mUserId when nobody is
                // signed in, is sent as an empty string.
                return checkParams(params);
            }


            // Declares a form-encoded body to match the key/value map getParams returns.
            @Override public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // The first argument is the initial timeout in milliseconds. With a negative maximum retry
        // count, Volley gives up after the first attempt instead of retrying.
        mStringWebServiceRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This tag is what onDestroy's cancelAll(this) matches.
        mStringWebServiceRequest.setTag(this);
        mQueue.add(mStringWebServiceRequest);
    }

    /**
     * Replaces every null value with "". Overwriting the value of a key that already exists is not
     * a structural change to a HashMap, so the loop can call put without a concurrent-modification
     * error. Example: {user_id=null, auth_user_id="7"} becomes {user_id="", auth_user_id="7"}.
     */
    private Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }



    /**
     * Parses the response on a worker thread, then applies the results to the views on the main
     * thread. It shares mRiderBeans with the activity as the hand-off between the two steps.
     */
    private class riderResponce extends AsyncTask<String, String, String> {

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * JSON arrays map to Java arrays and unknown properties are ignored, so extra fields from
         * the server do not break parsing. A parse error is only logged. The raw string is
         * returned either way, and onPostExecute reads mRiderBeans rather than its argument.
         */
        @Override protected String doInBackground(String... param) {
            String finalResult = param[0];
            ObjectMapper objectMapper = new ObjectMapper();
            JsonFactory jsonFactory = new JsonFactory();
            JsonParser jp;
            try {
                objectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = jsonFactory.createJsonParser(finalResult.toString());
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mRiderBeans = objectMapper.readValue(jp, RiderBeans.class);
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return finalResult;
        }

        /**
         * Each section has its own try block, so a failure in one only skips that section.
         * Example: if mRiderBeans is null or its data list is empty, get(0) throws in every
         * section. The text fields keep what onCreate left, and the photo falls back to the
         * default image.
         */
        @Override protected void onPostExecute(String result) {
            try {
                // Content is revealed before any parsed value is used, so the screen leaves the
                // spinner even when parsing failed.
                mLayoutAll.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            try {
                // The fetched Facebook id replaces the extra's value in both fbUrl and mFbId. Both
                // the icon link and the Facebook row's link therefore use the server's id from now
                // on.
                fbUrl.setText(mRiderBeans.getData().get(0).getFbId());
            mFbId = fbUrl.getText().toString();
            mRiderName = (mRiderBeans.getData().get(0).getName());
            mRiderFbUrl =(mRiderBeans.getData().get(0).getFbURL());

                if (fbUrl.getText().toString().trim() != null && fbUrl.getText().toString().trim() != "" && !fbUrl.getText().toString().trim().equals("")) {
                imgFacebook.setVisibility(View.VISIBLE);
                imgFacebook.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        Uri riderFB = Uri.parse(fbUrl.getText().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, riderFB);
                        startActivity(intent);
                    }
                });
            }else{
                imgFacebook.setVisibility(View.GONE);
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Removes each occurrence of the "/app_scoped_user_id" segment from the stored
                // profile link before showing it. For example, a path ending
                // "x/app_scoped_user_id/123" becomes "x/123". When there is no usable link, the
                // whole Facebook row and its divider are hidden.
                if(mRiderFbUrl != null && !mRiderFbUrl.equals("null") && !mRiderFbUrl.equals("")) {
                    String facebook_url = mRiderFbUrl.replaceAll("/app_scoped_user_id","").trim();
                    mfb_url.setText(facebook_url);
                }else{
                    mfacebook.setVisibility(View.GONE);
                    mview7.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Clearing first means a code outside 2–5 leaves the status empty instead of
                // keeping the signed-in user's text from onCreate. The code-to-icon mapping is the
                // same as in onCreate, now applied to the viewed member.
                String mStatus = mRiderBeans.getData().get(0).getUserState();
                Status.setText("");

                if (mStatus != null) {
                    if (mStatus.equals("2")) {
                        Status.setText("Email & Mobile Not Verified");
                        phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                        email_logo.setImageResource(R.drawable.email_not_verify_white);
                    } else if (mStatus.equals("3")) {
                        Status.setText("Email Verified");
                        phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                        email_logo.setImageResource(R.drawable.email_verify_white);
                    } else if (mStatus.equals("4")) {
                        Status.setText("Mobile Verified");
                        phone_logo.setImageResource(R.drawable.mobile_verify_white);
                        email_logo.setImageResource(R.drawable.email_not_verify_white);
                    } else if (mStatus.equals("5")) {
                        Status.setText("Email & Mobile Verified");
                        phone_logo.setImageResource(R.drawable.mobile_verify_white);
                        email_logo.setImageResource(R.drawable.email_verify_white);
                    } else {
                        phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                        email_logo.setImageResource(R.drawable.email_not_verify_white);
                    }
                } else {
                    phone_logo.setImageResource(R.drawable.mobile_not_verify_white);
                    email_logo.setImageResource(R.drawable.email_not_verify_white);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The trust badge and its label appear only when the member's cc status is exactly
                // "1".
                if (mRiderBeans.getData().get(0).getCc_Status() != null && mRiderBeans.getData().get(0).getCc_Status().equals("1")) {
                    Trust.setVisibility(View.VISIBLE);
                    Trust_img.setVisibility(View.VISIBLE);
                } else {
                    Trust.setVisibility(View.GONE);
                    Trust_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The rating row is shown whenever the server sends any rating value. The value is
                // displayed as received, without formatting.
                if (mRiderBeans.getData().get(0).getAvgRating() != null) {
                    rate_lyt.setVisibility(View.VISIBLE);
                    Rate.setText(mRiderBeans.getData().get(0).getAvgRating());
                } else {
                    rate_lyt.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The company name is shown only when present and non-empty. Otherwise the row is
                // hidden rather than left blank.
                if (mRiderBeans.getData().get(0).getCompany() != null && !mRiderBeans.getData().get(0).getCompany().equals("")) {
                    riderCompanyName.setVisibility(View.VISIBLE);
                    riderCompanyName.setText(mRiderBeans.getData().get(0).getCompany());
                } else {
                    riderCompanyName.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mRiderBeans.getData().get(0).getName() != null) {
                    name.setText(mRiderBeans.getData().get(0).getName());
                } else {
                    name.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Rules are checked in order. The user's own profile shows the real contact with
                // all buttons hidden. A workplace view always shows the placeholder. A joined
                // member with membership or membership type "1", or with the rider flag, shows the
                // real contact with call and message enabled but no email button. Everything else
                // shows the placeholder.
                if (mOwnerUserId != null && mUserId != null && mOwnerUserId.equals(mUserId)) {

                    phone.setText(mRiderBeans.getData().get(0).getContact());
                    email.setText(mRiderBeans.getData().get(0).getEmail());
                    imgMsg.setVisibility(View.GONE);
                    imgEmail.setVisibility(View.GONE);
                    imgPhone.setVisibility(View.GONE);
                } else if (mFromOfficeJoinedMemeber != null) {
                    phone.setText("It's available once you join ride");
                    email.setText("It's available once you join ride");
                    imgMsg.setVisibility(View.GONE);
                    imgEmail.setVisibility(View.GONE);
                    imgPhone.setVisibility(View.GONE);
                } else if (mFromJoinedMember != null) {
                    if ((mKeyGmShip != null && mKeyGmShip.equals("1")) || (mKeyGmShipType != null && mKeyGmShipType.equals("1")) || mkeyRider != null) {
                        phone.setText(mRiderBeans.getData().get(0).getContact());
                        email.setText(mRiderBeans.getData().get(0).getEmail());
                        imgMsg.setVisibility(View.VISIBLE);
                        imgEmail.setVisibility(View.GONE);
                        imgPhone.setVisibility(View.VISIBLE);
                    } else {
                        phone.setText("It's available once you join ride");
                        email.setText("It's available once you join ride");
                        imgMsg.setVisibility(View.GONE);
                        imgEmail.setVisibility(View.GONE);
                        imgPhone.setVisibility(View.GONE);
                    }
                } else {
                    phone.setText("It's available once you join ride");
                    email.setText("It's available once you join ride");
                    imgMsg.setVisibility(View.GONE);
                    imgEmail.setVisibility(View.GONE);
                    imgPhone.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Status "1" means the URL is a relative path: backslashes are stripped and it is
            // appended to S3BUCKET_URL, so "a\/b.jpg" becomes "a/b.jpg". Status "0" loads the URL
            // as given. Any other status, an empty URL, or an exception shows the built-in
            // background image.
            try {
                String mProfileStatusPic = mRiderBeans.getData().get(0).getProfilepicStatus();
                String mProfilePicUrl = mRiderBeans.getData().get(0).getProfilepicUrl();
                if (mProfileStatusPic != null && mProfileStatusPic.equals("1") && mProfilePicUrl != null && !mProfilePicUrl.equals("")) {
                    profileimage.setVisibility(View.GONE);
                    riderImg.setVisibility(View.GONE);
                    profilePictureView.setVisibility(View.VISIBLE);
                    String ProfilePicUrl = mProfilePicUrl.replace("\\","");
                    Glide.with(RiderDetail.this).load(CHTTPAddress.S3BUCKET_URL+ProfilePicUrl).into(profilePictureView);
                }else if (mProfileStatusPic != null && mProfileStatusPic.equals("0") && mProfilePicUrl != null && !mProfilePicUrl.equals("")) {
                    profileimage.setVisibility(View.GONE);
                    riderImg.setVisibility(View.GONE);
                    profilePictureView.setVisibility(View.VISIBLE);
                    Glide.with(RiderDetail.this).load(mProfilePicUrl).into(profilePictureView);
                } else {
                    profilePictureView.setVisibility(View.GONE);
                    profileimage.setVisibility(View.GONE);
                    riderImg.setVisibility(View.VISIBLE);
                    riderImg.setImageResource(R.drawable.backgroundimage);
                }
            }catch (Exception e){
                profilePictureView.setVisibility(View.GONE);
                profileimage.setVisibility(View.GONE);
                riderImg.setVisibility(View.VISIBLE);
                riderImg.setImageResource(R.drawable.backgroundimage);
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Shows the message in a simple alert whose OK button only closes it. The id argument is not
     * used here.
     */
    @Override public void showDialogBox(String s, int id) {
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.setTitle("Message");
        mDialog.setIcon(R.drawable.info1);
        mDialog.setMessage(s);
        mDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
        });
        mDialog.show();
    }

    /**
     * The home item is the toolbar's up arrow, and it goes back the same way as the navigation
     * click listener set in onCreate.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

}
