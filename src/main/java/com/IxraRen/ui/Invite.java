/*
 * Activity where the user enters comma-separated email addresses and 10-digit mobile numbers,
 * fills them from the contacts picker or an autocomplete list, and sends invitations. The invite
 * button validates entries with inviteEmail and inviteMobile, waits one second on a worker thread,
 * then continues on the UI thread. With a group-invite extra it hands the lists to
 * DownloadService, and broadcasts on "com.IxraRen.Services" reach receiver and ReturnFrmJson.
 * Otherwise it posts JSON from jsonData through postData1 and passes each per-address msg code to
 * checkValidation. These turn codes into toasts, an SMS confirmation dialog or a direct SMS, and
 * navigation through RedirectPage, while fields such as mMobile, val_mob, val_email and
 * shouldRedirect are shared and overwritten across the steps.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.ServerUtilities;
import com.IxraRen.Services.DownloadService;
import com.IxraRen.provider.RAPreferenceManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invite extends MethodUtility {
	private EditText mEdtEmail, mEdtMobile;
	private ImageButton mMobImgeBtn, mEmlImageBtn;
	private Button inviteEmailBtn;
	private TextView mMobhint, mMobhintor;
	private String mMob, mEml;
	private String mFirstName, mNoMobEmail, mInviteFriend;
	private String mKey, mKeyExp, mKeyRecommend, mKeyTaxi, mStrData, page, mEmailData, mKeyEvent;
	private String mUserId, mEmailIdLimit;
	private String mResponseFromService;
	boolean inviteSent;
	/**
	 * Set to 1 by checkValidation for code 158 or any code it does not match, and never reset in
	 * this class. Once it is 1, the direct-post paths show mInviteFriend and call RedirectPage
	 * after their parsing loop.
	 */
	private int shouldRedirect;
	public CValidation validate = new CValidation();
	List<String> name1 = new ArrayList<String>();
	List<String> phno1 = new ArrayList<String>();

	private String mSourceLoc, mDestLoc, mVehRegNo, mStartDate;
	private String mPoolType, mStartTime, mOnlyFemaleRide, mOnlyMaleRide, mInitiator;
	private String mAlreadyJoined, mAlreadySent, mUserSentJoinReq;
	private String mCommaEmailId, mUniqueEmailId, mCommaMobNo, mUniqueMobNo, mMobileNoLimit, mValidMobileNo;
	private int smsInvited = 0;

	private String mKeyNeedRide, mEmails, mMobiles, mGender, mNotRegEmailId, mEmail, mMobile, mPoolId, mGroupId, m_seatcmp, mGmshipType, mFbId, mKeyGroupInvite, mSuccessMsg, mMsg;
	/**
	 * Hold the msg and address of the response entry being handled. They are overwritten for each
	 * entry just before checkValidation is called.
	 */
	private String ret_msgmobile, ret_mobile, ret_msgemail, ret_email;

	/**
	 * Split results shared by the click handler, inviteEmail, inviteMobile, jsonData and
	 * jsonDataGroup. Each of these reassigns them, so they always reflect the latest caller.
	 */
	private String[] val_mob, val_email;
	String returnMsg;
	private String retjsonData;
	private int content;
	private int index;
	private String mDeviceId;
	private String val_email1;
	private String ownerId;

	/**
	 * Sent as the "url" extra to DownloadService in every group-invite path.
	 */
	private String mSUrlGroupInvite = CHTTPAddress.SURL_GROUPINVITE.toString();

	private String mUrlforShare;
	ScrollView rootLayout;

	/**
	 * Index 0 is READ_CONTACTS and index 1 is SEND_SMS. The permission checks refer to them by
	 * index, so this order must be kept.
	 */
	String[] permissionsRequired = new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS};

	private CallbackManager callbackManager;

	private ShareDialog shareDialog;

	private Button sendRequestButton;

	private String mCrtId;

	private String mFacebookRequest;

	private String email_arr;

	private String mobile_arr;

	Toolbar mToolbar;


	/**
	 * Registers receiver on the application context each time the activity resumes.
	 * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. This must stay paired with the
	 * unregister in onPause, because unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	public void onResume() {
		super.onResume();
		ContextCompat.registerReceiver(this.getApplicationContext(), receiver,
				new IntentFilter("com.IxraRen.Services"),
				ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	/**
	 * Unregisters on every pause, so service replies that arrive while the activity is paused are
	 * not handled.
	 */
	public void onPause() {
		super.onPause();
		this.getApplicationContext().unregisterReceiver(receiver);
	}

	/**
	 * Sets up the whole screen: the toolbar, stored ids, the contacts autocomplete, the intent
	 * extras, the fields and every button handler. All invite work starts from the handlers set
	 * here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitefriend);

		rootLayout = (ScrollView)findViewById(R.id.layout_root);
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Invite Friends</font>"));

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		setupSystemBars(rootLayout, mToolbar);


		Bundle bundle = getIntent().getExtras();

		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();


		// These are defaults. When a bundle is present, mEml and mFbId are replaced by the
		// "keyName" and "fbid" extras, which may be null. ownerId stays the stored user id and is
		// sent as owner_id.
		mFbId = RAPreferenceManager.getString("fb_id", Invite.this);
		mEml = RAPreferenceManager.getString("email", Invite.this);
		ownerId = RAPreferenceManager.getString("user_id", Invite.this);

		mInternet = getString(R.string.internet);
		mNoMobEmail = getString(R.string.noMobileEmail);
		mInviteFriend = getString(R.string.inviteFriend);
		mCommaEmailId = getString(R.string.commaEmailId);
		mUniqueEmailId = getString(R.string.uniqueEmailId);
		mCommaMobNo = getString(R.string.commaMobileNo);
		mUniqueMobNo = getString(R.string.uniqueMobileNo);
		mMobileNoLimit = getString(R.string.mobileNoLimit);
		mValidMobileNo = getString(R.string.validMobileNo);

		mOnlyFemaleRide = getString(R.string.onlyFemaleRide);
		mOnlyMaleRide = getString(R.string.onlyMaleRide);
		mInitiator = getString(R.string.initiator);

		mAlreadyJoined = getString(R.string.alreadyJoined);
		mAlreadySent = getString(R.string.alreadySent);
		mUserSentJoinReq = getString(R.string.userSentJoinReq);
		mNotRegEmailId = getString(R.string.notRegEmailId);
		mEmailIdLimit = getString(R.string.emailIdLimit);

		// for autopicking phone contacts
		try {
			Uri phoneContactCreateUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			String[] phoneContactProjection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone._ID};
			// Reads every phone row once to fill the autocomplete list. Without READ_CONTACTS the
			// query throws SecurityException. With no rows, moveToFirst fails and the first
			// getString throws. Both cases land in the empty catch below, and the field is left
			// without an adapter.
			Cursor contactList = getContentResolver().query(
					phoneContactCreateUri, phoneContactProjection, null,
					null, null);

			String[] ContactsList = new String[contactList.getCount()];

			int nameColumnIndex = contactList
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			int phoneNumberColumnIndex = contactList
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			int j = 0;
			String id = "";
			contactList.moveToFirst();
			do {

				String name = contactList.getString(nameColumnIndex);
				id = contactList.getString(phoneNumberColumnIndex);
				String ContactsListDel = "";
				// Each entry reads "<number>  <display name>" with two spaces. Any "+91" is
				// removed first, so "+919876543210" is listed as "9876543210" followed by the
				// name.
				if(id.startsWith("+91")){
					id = id.replace("+91", "");
					ContactsListDel = id+"  " + name;
				}else{
					ContactsListDel = id+"  " + name;
				}

				ContactsList[j] = ContactsListDel;

				j++;
			} while (contactList.moveToNext());

			final String mMyId = id;
			ArrayAdapter<String> phnoNameAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, ContactsList);

			AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.del);
			if (textView != null) {
				textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> paramAdapterView,
											View paramView, int paramInt, long paramLong) {
						textView.setText(mMyId+",");
						textView.setFocusable(true);
					}
				});
			}
			textView.setAdapter(phnoNameAdapter);

		} catch (Exception e) {
		}

		// There are two sets of extras. With keyNeedRide only the ride fields are read. Otherwise
		// the vehicle, seat, group, membership, user, route and keygroupinvite extras are read
		// too. A non-null mKeyGroupInvite later selects the DownloadService path instead of the
		// direct post. mKeyEvent and mKeyTaxi are both read from the "keyTaxi" extra.
		if (bundle != null) {
			mKeyNeedRide = bundle.getString("keyNeedRide");
			mKeyExp = bundle.getString("keyexp");
			mStrData = bundle.getString("keyData");
			page = bundle.getString("keyPage");
			mKeyRecommend = bundle.getString("recommend");
			mKeyEvent = bundle.getString("keyTaxi");
			mKeyTaxi = bundle.getString("keyTaxi");
			if (mKeyNeedRide != null) {
				mEml = bundle.getString("keyName");
				mFbId = bundle.getString("fbid");
				mDeviceId = bundle.getString("deviceId");
				mPoolId = bundle.getString("poolid");
				mSourceLoc = bundle.getString("source");
				mDestLoc = bundle.getString("dest");
				mStartDate = bundle.getString("date");
				mStartTime = bundle.getString("time");
				mPoolType = bundle.getString("poolType");
				mGender = bundle.getString("gender");
				mMobiles = bundle.getString("mobiles");
				mEmails = bundle.getString("emails");
			} else {
				mEml = bundle.getString("keyName");
				mFbId = bundle.getString("fbid");
				mDeviceId = bundle.getString("deviceId");
				mPoolId = bundle.getString("poolid");
				mSourceLoc = bundle.getString("source");
				mDestLoc = bundle.getString("dest");
				mVehRegNo = bundle.getString("vehregno");
				mStartDate = bundle.getString("date");
				mStartTime = bundle.getString("time");
				m_seatcmp = bundle.getString("mSeat");
				mPoolType = bundle.getString("poolType");
				mGender = bundle.getString("gender");
				mMobiles = bundle.getString("mobiles");
				mEmails = bundle.getString("emails");
				mGroupId = bundle.getString("groupid");
				mGmshipType = bundle.getString("gmshiptype");
				mUserId = bundle.getString("userid");
				mKeyGroupInvite = bundle.getString("keygroupinvite");
				mCrtId = bundle.getString("route_id");
			}

		}

		// For Email Id Field
		mEdtEmail = (EditText) findViewById(R.id.edtextemail);
		simpleEdittextDesign(mEdtEmail);
		// Pre-fills the fields from the "emails" and "mobiles" extras, so a caller can hand over
		// addresses that are already chosen.
		if (mEmails != null) {
			mEdtEmail.setText(mEmails);
		}

		// For Mobile No. field
		mEdtMobile = (EditText) findViewById(R.id.edtextmob);
		simpleEdittextDesign(mEdtMobile);
		if (mMobiles != null) {
			mEdtMobile.setText(mMobiles);
		}

		inviteEmailBtn = (Button) findViewById(R.id.inviteemail);
		if (mKeyRecommend != null) {
			inviteEmailBtn.setText("Invite");
		}
		mMob = mEdtMobile.getText().toString();
		mMobImgeBtn = (ImageButton) findViewById(R.id.mob);
		mEmlImageBtn = (ImageButton) findViewById(R.id.pickemail);
		mMobhint = (TextView) findViewById(R.id.textmobilenohint);
		mMobhintor = (TextView) findViewById(R.id.textmobilenohint1);
		sendRequestButton = (Button) findViewById(R.id.invitefb);
		// Creates a new ShareDialog on each tap and shows a link share only when
		// ShareDialog.canShow reports that link content is supported. Otherwise the tap does
		// nothing.
		sendRequestButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				shareDialog = new ShareDialog(Invite.this);
				if (ShareDialog.canShow(ShareLinkContent.class)) {
					ShareLinkContent linkContent = new ShareLinkContent.Builder()
							.setContentUrl(Uri.parse("link.poolpal.example/invite"))
							.build();
					shareDialog.show(linkContent);
				}

			}
		});

		// Request For runtime permission
		try {
			// Prompts only when shouldShowRequestPermissionRationale is true for either
			// permission, and that is false before the first request. A first-time user is
			// therefore first asked for READ_CONTACTS by the email picker button.
			if ((ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED)) {
				//  Permission is not granted, checking should show permission rationale
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])) {
					//  Permission was denied ask again
					ActivityCompat.requestPermissions(this, permissionsRequired, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mMobImgeBtn.setOnClickListener(new View.OnClickListener() {
			private int requestCode = 1;

			public void onClick(View view) {

				mFacebookRequest = null;
				// The phone picker needs both READ_CONTACTS and SEND_SMS. With both granted it
				// starts the picker with request code 1, which onActivityResult reads as a phone
				// pick. If either is missing, it asks again only when a rationale is due, and
				// otherwise the tap does nothing.
				if ((ActivityCompat.checkSelfPermission(Invite.this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(Invite.this, permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED)) {
					// You can use the API that requires the permission.
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, 1);
				} else if (ActivityCompat.shouldShowRequestPermissionRationale(Invite.this, permissionsRequired[0]) || ActivityCompat.shouldShowRequestPermissionRationale(Invite.this, permissionsRequired[1])) {
					ActivityCompat.requestPermissions(Invite.this, permissionsRequired, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
				}

			}
		});

		mEmlImageBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				mFacebookRequest = null;
				// The email picker needs only READ_CONTACTS and requests it directly when missing.
				// The pick comes back with CONTACT_PICKER_RESULT as its request code.
				if (ContextCompat.checkSelfPermission(Invite.this,
						Manifest.permission.READ_CONTACTS)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Invite.this,
							new String[]{Manifest.permission.READ_CONTACTS},
							MY_PERMISSIONS_REQUEST_READ_CONTACTS);
				} else {
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, CONTACT_PICKER_RESULT);

				}
			}
		});

		inviteEmailBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// mEmail is trimmed but mMobile is not. inviteMobile reads mMobile as it is set
				// here, so this assignment must come before that call.
				mEmail = mEdtEmail.getText().toString().trim();
				mMobile = mEdtMobile.getText().toString();

				count = 0;
				count1 = 0;
				val_email = mEmail.split(",", -1);
				val_mob = mMobile.split(",", -1);
				for (int i = 0; i < val_email.length; i++) {
					index = val_email[i].indexOf("@", ',');
				}
				for (String phno : val_email) {
					for (int j = 0; j < val_email.length; j++) {

						if (!phno.equals("")) {
							count++;
							break;
						}
					}
				}



				for (String mob : val_mob) {
					for (int j = 0; j < val_mob.length; j++) {

						if (!mob.equals("")) {
							count1++;
							break;
						}
					}
				}

				total = count + count1;

				// The connection is checked before any validation. Without one, only alertInternet
				// runs.
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();

				} else if ((mEmail.length() == 0 || mEmail.equals(null) || mEmail
						.equals("")) && (mMobile.length() == 0 || mMobile.equals(null) || mMobile
						.equals(""))) {
					// Reached only when both fields are empty. Focus moves to the email field.
					showToastErrorMessage("Please provide 'Mobile No.' of the person to whom you wish to invite.",
							0);
					mEdtEmail.requestFocus();

				} else {

					// The three branches test the raw EditText lengths: both fields filled, email
					// only, or mobile only. Each branch runs its validators, shows a cancelable
					// progress dialog, waits one second on a worker thread, and then posts the
					// send back to the UI thread, where the dialog is dismissed.
					if (mEdtEmail.length() > 0
							&& mEdtMobile.length() > 0) {

						// Both validators run even when the first fails, so two error toasts can
						// appear. The send goes ahead only if both return true.
						boolean res2 = inviteMobile();
						boolean res1 = inviteEmail();
						if ((res1 == true) && (res2 == true)) {

							final ProgressDialog pDialog = new ProgressDialog(Invite.this);
							pDialog.setMessage("Sending Invitation...");
							pDialog.setIndeterminate(false);
							pDialog.setCancelable(true);
							pDialog.show();

							new Thread(new Runnable() {
								public void run() {
									// The send is skipped if the activity is already finishing
									// when the worker starts. The one-second wait in loadFeed
									// comes after this check.
									if (!isFinishing()) {

										loadFeed();
										runOnUiThread(
												new Runnable() {
													private String mMobileData;

													public void run() {

														// Hands the mobiles ("mkeyMobileEmail") and emails
														// ("emailgetdata") to DownloadService as extras. No
														// result is read here. Replies arriving as
														// "com.IxraRen.Services" broadcasts are handled by
														// receiver and ReturnFrmJson.
														if (mKeyGroupInvite != null) {
															mMobileData = mEdtMobile.getText().toString().trim();
															mEmailData = mEdtEmail.getText().toString().trim();
															Intent inviteMobile = new Intent(
																	Invite.this,
																	DownloadService.class);
															inviteMobile.putExtra(
																	"url",
																	mSUrlGroupInvite);
															inviteMobile
																	.putExtra(
																			"groupid",
																			mGroupId);
															inviteMobile
																	.putExtra(
																			"userid",
																			mUserId);
															inviteMobile
																	.putExtra(
																			"route_id",
																			mCrtId);
															inviteMobile
																	.putExtra(
																			"mkeyMobileEmail",
																			mMobileData);
															inviteMobile
																	.putExtra(
																			"emailgetdata",
																			mEmailData);
															inviteMobile
																	.putExtra(
																			"keygroupinvite",
																			"keygroupinvite");
															inviteMobile
																	.putExtra(
																			"keymobile",
																			mKeyRecommend);
															startService(inviteMobile);
															pDialog.dismiss();
														} else {

															pDialog.dismiss();
															// The response is parsed as
															// {"invite_friend_info":[{"mobiles":[{"msg","mobile"}],"emails":[{"msg","email"}]}]}.
															// Each entry goes to checkValidation with the slots
															// that do not apply passed as empty strings. A
															// missing key throws JSONException, which ends the
															// loop early.
															String json = jsonData(mEmail,
																	mMobile, mPoolId,
																	ownerId);

															// Making HTTP request
															String inviteResponse = postData1(
																	UrlInviteRide,
																	json);
															try {
																JSONObject returnMsg2 = new JSONObject(
																		inviteResponse);
																JSONArray returnMsg1 = returnMsg2
																		.getJSONArray("invite_friend_info");
																for (int i = 0; i < returnMsg1
																		.length(); i++) {
																	JSONObject jsonObject = returnMsg1
																			.getJSONObject(i);
																	JSONArray jsonArrayMob = jsonObject
																			.getJSONArray("mobiles");
																	JSONArray jsonArrayEmail = jsonObject
																			.getJSONArray("emails");
																	for (int k = 0; k < jsonArrayMob
																			.length(); k++) {
																		JSONObject jsonObject1 = jsonArrayMob
																				.getJSONObject(k);
																		ret_msgmobile = jsonObject1
																				.getString("msg");
																		ret_mobile = jsonObject1
																				.getString("mobile");
																		checkValidation("",ret_msgmobile,
																				ret_mobile,"");

																	}
																	for (int j = 0; j < jsonArrayEmail
																			.length(); j++) {
																		JSONObject jsonObject1 = jsonArrayEmail
																				.getJSONObject(j);
																		ret_msgemail = jsonObject1
																				.getString("msg");
																		ret_email = jsonObject1
																				.getString("email");
																		checkValidation(ret_msgemail,"","",ret_email);

																	}
																}
															} catch (JSONException e) {
																e.printStackTrace();
															}catch (OutOfMemoryError out){}
															// The redirect is checked only after the loop. A 160
															// code inside checkValidation may already have
															// called RedirectPage and finished the activity.
															if(shouldRedirect == 1){
																showToastMessage(
																		mInviteFriend, 0);
																RedirectPage();
															}
														}
													}

												});
									}
								}

								// The sleep runs on the worker thread, so the progress dialog
								// stays visible for about a second. An interrupt just ends the
								// wait early.
								private void loadFeed() {
									// Waits one second before the invitation is processed
									try {
										Thread.currentThread();
										Thread.sleep(1000);
									} catch (InterruptedException e) {
									}catch (OutOfMemoryError out){}
								}

							}).start();

						}
					} else if (mEdtEmail.length() > 0) {
						boolean res1 = inviteEmail();
						if ((res1 == true)) {
							try {
								final ProgressDialog pDialog = new ProgressDialog(Invite.this);
								pDialog.setMessage("Sending Invitation...");
								pDialog.setIndeterminate(false);
								pDialog.setCancelable(true);
								pDialog.show();

								new Thread(new Runnable() {
									public void run() {
										if (!isFinishing()) {

											loadFeed();
											runOnUiThread(
													new Runnable() {
														public void run() {

															if (mKeyGroupInvite != null) {
																mEmailData = mEdtEmail.getText().toString().trim();
																Intent inviteRide = new Intent(
																		Invite.this,
																		DownloadService.class);
																inviteRide
																		.putExtra(
																				"url",
																				mSUrlGroupInvite);
																inviteRide
																		.putExtra(
																				"groupid",
																				mGroupId);
																inviteRide
																		.putExtra(
																				"userid",
																				mUserId);
																inviteRide
																		.putExtra(
																				"route_id",
																				mCrtId);
																inviteRide
																		.putExtra(
																				"keymobile",
																				mKeyRecommend);
																inviteRide
																		.putExtra(
																				"keyFrmEmail",
																				"m");
																inviteRide
																		.putExtra(
																				"emailgetdata",
																				mEmailData);
																inviteRide
																		.putExtra(
																				"keygroupinvite",
																				"keygroupinvite");
																startService(inviteRide);
																pDialog.dismiss();
															} else {

																pDialog.dismiss();
																// The mobile argument is empty, so jsonData still
																// sends one mobiles entry whose value is "".
																String json = jsonData(
																		mEmail,
																		"",
																		mPoolId,
																		ownerId);

																// Making HTTP request
																String inviteResponse = postData1(
																		UrlInviteRide,
																		json);
																try {
																	JSONObject returnMsg2 = new JSONObject(
																			inviteResponse);
																	JSONArray returnMsg1 = returnMsg2
																			.getJSONArray("invite_friend_info");
																	for (int i = 0; i < returnMsg1
																			.length(); i++) {
																		JSONObject jsonObject = returnMsg1
																				.getJSONObject(i);
																		JSONArray jsonArrayMob = jsonObject
																				.getJSONArray("emails");
																		for (int k = 0; k < jsonArrayMob
																				.length(); k++) {
																			JSONObject jsonObject1 = jsonArrayMob
																					.getJSONObject(k);
																			ret_msgemail = jsonObject1
																					.getString("msg");
																			ret_email = jsonObject1
																					.getString("email");
																			checkValidation(ret_msgemail,"","",ret_email);

																		}
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																} catch (Exception exc) {

																}
																if(shouldRedirect == 1){
																	showToastMessage(
																			mInviteFriend, 0);
																	RedirectPage();
																}
															}
														}

													});
										}
									}

									private void loadFeed() {
										// Waits one second before the invitation is processed
										try {
											Thread.currentThread();
											Thread.sleep(1000);
										} catch (InterruptedException e) {
										}catch (OutOfMemoryError out){}
									}

								}).start();
							} catch (Exception e) {
							} catch (OutOfMemoryError outOfMemoryError) {
							}
						}
					} else if (mEdtMobile.length() > 0) {
						boolean res2 = inviteMobile();
						if ((res2 == true)) {
							final ProgressDialog pDialog = new ProgressDialog(Invite.this);
							pDialog.setMessage("Sending Invitation...");
							pDialog.setIndeterminate(false);
							pDialog.setCancelable(true);
							pDialog.show();

							new Thread(new Runnable() {
								public void run() {
									if (!isFinishing()) {

										loadFeed();
										runOnUiThread(
												new Runnable() {
													private String mMobileData;

													public void run() {

														if (mKeyGroupInvite != null) {
															// keyFrmMobile marks a mobile-only invite, and the
															// numbers travel in the "emailgetdata" extra. The
															// service is started through the application
															// context.
															mMobileData = mEdtMobile.getText().toString().trim();

															Intent inviteMobile = new Intent(
																	Invite.this,
																	DownloadService.class);
															inviteMobile
																	.putExtra(
																			"url",
																			mSUrlGroupInvite);
															inviteMobile
																	.putExtra(
																			"groupid",
																			mGroupId);
															inviteMobile
																	.putExtra(
																			"route_id",
																			mCrtId);

															inviteMobile
																	.putExtra(
																			"userid",
																			mUserId);
															inviteMobile
																	.putExtra(
																			"keymobile",
																			mKeyRecommend);
															inviteMobile
																	.putExtra(
																			"keyFrmMobile",
																			"m");
															inviteMobile
																	.putExtra(
																			"emailgetdata",
																			mMobileData);
															inviteMobile
																	.putExtra(
																			"keygroupinvite",
																			"keygroupinvite");
															getApplicationContext()
																	.startService(
																			inviteMobile);
															pDialog.dismiss();
														} else {

															pDialog.dismiss();
															try {
																// The email argument is empty, so the request
																// carries one emails entry whose value is "".
																retjsonData = jsonData("", mMobile, mPoolId, ownerId);
																String inviteResponse = postData1(UrlInviteRide, retjsonData);


																try {
																	JSONObject returnMsg2 = new JSONObject(
																			inviteResponse);
																	JSONArray returnMsg1 = returnMsg2.getJSONArray("invite_friend_info");
																	for (int i = 0; i < returnMsg1
																			.length(); i++) {
																		JSONObject jsonObject = returnMsg1
																				.getJSONObject(i);
																		JSONArray jsonArrayMob = jsonObject
																				.getJSONArray("mobiles");

																		for (int k = 0; k < jsonArrayMob.length(); k++) {
																			JSONObject jsonObject1 = jsonArrayMob
																					.getJSONObject(k);
																			ret_msgmobile = jsonObject1.getString("msg");
																			ret_mobile = jsonObject1.getString("mobile");


																			// The parsed value is discarded. A non-numeric msg
																			// throws NumberFormatException, which the outer
																			// catch handles, so the loop stops before
																			// checkValidation sees that entry.
																			Integer.parseInt(ret_msgmobile);
																			checkValidation("",ret_msgmobile,
																					ret_mobile,"");
																		}
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																}



															} catch (Exception e) {
																e.printStackTrace();
															}



															// inviteSent is set by markInviteSent only after the user
															// accepts the SMS dialog. Because that dialog is
															// asynchronous, it is usually still false when this
															// line runs.
															if (inviteSent) {
																// When inviteSent is true, both inner branches show
																// the toast and redirect the same way, so
																// shouldRedirect matters only while inviteSent is
																// false.
																if(shouldRedirect == 1){
																	showToastMessage(mInviteFriend, 0);
																	RedirectPage();
																}
																else{
																	showToastMessage(mInviteFriend, 0);
																	RedirectPage();
																}


															} else {
																if(shouldRedirect == 1){
																	showToastMessage(mInviteFriend, 0);
																	RedirectPage();
																}
															}
														}
													}
												});
									}
								}

								private void loadFeed() {
									// Waits one second before the invitation is processed
									try {
										Thread.currentThread();
										Thread.sleep(1000);
									} catch (InterruptedException e) {
									}catch (OutOfMemoryError out){}
								}

							}).start();
						}
					}
				}
			}
		});
	}

	/**
	 * Validates the trimmed email field and returns false at the first problem, after showing its
	 * toast. The field must be non-empty after trimming, because charAt(0) is read first. A
	 * leading comma is rejected. For each non-empty entry, every entry is checked for format with
	 * validate.emailPattern, for the '@' position and for uniqueness.
	 */
	public boolean inviteEmail() {
		mEmail = mEdtEmail.getText().toString().trim();
		val_email = mEmail.split(",", -1);

		if (mEmail.charAt(0) == ',') {
			showToastErrorMessage(mCommaEmailId, 0);
			mEdtEmail.requestFocus();
			return false;
		} else {
			for (String mail : val_email) {

				if (!mail.equals("")) {

					for (int i = 0; i < val_email.length; i++) {

						email_arr = val_email[i];

						index = mail.indexOf("@");


						if(val_email[i].length() > 0){
							val_email1 = validate
									.emailPattern(val_email[i]);

						}

						if(val_email[i].length() > 0){
							if (!val_email1.equals("correct")) {

								showToastErrorMessage(mNoMobEmail, 0);
								mEdtEmail.requestFocus();
								return false;

							}
						}

						if ((index < 2) || (index > 80)
								|| index == -1) {

							showToastErrorMessage(mEmailIdLimit, 0);

							return false;
						}
						// Equal entries fail with mUniqueEmailId. Empty entries are compared as
						// well, so two of them, produced by three commas in a row, also count as
						// duplicates.
						for (int j = 0; j < val_email.length; j++) {
							if (i != j) {
								String Ms1 = val_email[j];
								if (email_arr.equals(Ms1)) {
									showToastErrorMessage(mUniqueEmailId, 0);

									return false;
								}
							}

						}

					}
				}
			}
		}

		return true;
	}

	/**
	 * Validates mMobile as last set by the click handler, untrimmed, and returns false at the
	 * first bad entry. An empty string passes with no checks, and a leading comma is rejected.
	 * Each non-empty entry must be exactly 10 characters, must not start with "000", and must be
	 * unique, while empty pieces between commas are skipped. For example, "9876543210,98765" fails
	 * on length with mMobileNoLimit plus a period, and "0001234567" fails with mValidMobileNo.
	 */
	public boolean inviteMobile() {
		val_mob = mMobile.split(",", -1);

		if (mMobile.length() > 0) {
			if (mMobile.charAt(0) == ',') {
				showToastErrorMessage(mCommaMobNo, 0);
				mEdtMobile.requestFocus();

				return false;
			} else {

				for (String mob : val_mob) {

					if (!mob.equals("")) {


						for (int k = 0; k < val_mob.length; k++) {
							if (val_mob[k].length() > 0) {

								mobile_arr = val_mob[k];

								if (mobile_arr.length() != 10) {
									showToastErrorMessage(mMobileNoLimit + ".", 0);
									mEdtMobile.requestFocus();

									return false;
								}
								if (mobile_arr.charAt(0) == '0'
										&& mobile_arr.charAt(1) == '0'
										&& mobile_arr.charAt(2) == '0') {
									showToastErrorMessage(mValidMobileNo, 0);
									mEdtMobile.requestFocus();

									return false;
								}
								if (val_mob[k].equals("0000000000")) {
									showToastErrorMessage(mValidMobileNo, 0);
									mEdtMobile.requestFocus();

									return false;
								}

								if (val_mob[k].length() > 0) {
									for (int m = 0; m < val_mob.length; m++) {
										if (k != m) {
											String Ms = val_mob[m];
											if (mobile_arr.equals(Ms)) {
												showToastErrorMessage(mUniqueMobNo, 0);

												return false;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * Posts the JSON as a single form field named "jsonArray" through CHttpHandler and returns
	 * only the last line of the body, so a two-line body yields its second line. It returns null
	 * when the response or its entity is absent, because the NullPointerException is caught, or
	 * when the body is empty.
	 */
	public String postData1(String urlTo, String puta) {

		CHttpHandler conut = new CHttpHandler();
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("jsonArray", puta));

		HttpResponse response = conut.POST(urlTo, params);

		String status = null;

		BufferedReader bReader = null;
		try {
			bReader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			String line = null;
			while ((line = bReader.readLine()) != null) {
				status = line;
			}
		} catch (IllegalStateException | IOException | NullPointerException e) {

		} catch (OutOfMemoryError out){}

		return status;
	}

	@Override
	public String jsonData(String regcode, String emailid, String pincode,
						   String profId) {
		val_mob = emailid.split(",", -1);
		val_email = regcode.split(",", -1);
		String jsonLoginData = null;
		try {
			JSONObject jsonLoginObj = new JSONObject();
			JSONObject jsonLogin = new JSONObject();

			JSONArray jEmail = new JSONArray();
			JSONArray jMobile = new JSONArray();
			JSONObject jsonEmailObj = null;
			JSONObject jsonMobObj = null;

			for (int i = 0; i < val_mob.length; i++) {

				if (!val_mob.equals("")) {
					mobile_arr = val_mob[i];
					jsonMobObj = new JSONObject();
					jsonMobObj.put("mobile", val_mob[i]);
					jMobile.put(jsonMobObj);

				}

			}
			for (int y = 0; y < val_email.length; y++) {
				if (!val_email.equals("")) {

					email_arr = val_email[y];
					jsonEmailObj = new JSONObject();
					jsonEmailObj.put("email", val_email[y]);
					jEmail.put(jsonEmailObj);

				}

			}

			JSONArray js = new JSONArray();
			jsonLogin.put("mobiles", jMobile);
			jsonLogin.put("emails", jEmail);
			jsonLogin.put("pool_id", pincode);
			jsonLogin.put("owner_id", profId);
			js.put(jsonLogin);
			jsonLoginObj.put("invite_friend_info", js);

			jsonLoginData = jsonLoginObj.toString();

		} catch (Exception e) {
			Log.d("InputStream", e.getLocalizedMessage());

		}
		return jsonLoginData;
	}

	/**
	 * Same as jsonData, except the third argument is stored under "group_id" instead of "pool_id".
	 */
	public String jsonDataGroup(String regcode, String emailid, String pincode,
								String profId) {
		val_mob = emailid.split(",", -1);
		val_email = regcode.split(",", -1);
		String jsonLoginData = null;
		try {
			JSONObject jsonLoginObj = new JSONObject();
			JSONObject jsonLogin = new JSONObject();

			JSONArray jEmail = new JSONArray();
			JSONArray jMobile = new JSONArray();
			JSONObject jsonEmailObj = null;
			JSONObject jsonMobObj = null;

			for (int i = 0; i < val_mob.length; i++) {

				if (!val_mob.equals("")) {
					mobile_arr = val_mob[i];
					jsonMobObj = new JSONObject();
					jsonMobObj.put("mobile", val_mob[i]);
					jMobile.put(jsonMobObj);

				}

			}
			for (int y = 0; y < val_email.length; y++) {
				if (!val_email.equals("")) {

					email_arr = val_email[y];
					jsonEmailObj = new JSONObject();
					jsonEmailObj.put("email", val_email[y]);
					jEmail.put(jsonEmailObj);

				}

			}

			JSONArray js = new JSONArray();
			jsonLogin.put("mobiles", jMobile);
			jsonLogin.put("emails", jEmail);
			jsonLogin.put("group_id", pincode);
			jsonLogin.put("owner_id", profId);
			js.put(jsonLogin);
			jsonLoginObj.put("invite_friend_info", js);



			jsonLoginData = jsonLoginObj.toString();


		} catch (Exception e) {
			Log.d("InputStream", e.getLocalizedMessage());

		}
		return jsonLoginData;
	}

	/**
	 * Handles contact picks. Request code 1001 is read as an email pick and 1 as a phone pick. A
	 * null Intent, a null URI or any other code does nothing. The contact id is the URI's last
	 * path segment, and only the first matching row is used. Both cursors are closed in finally,
	 * and exceptions are swallowed.
	 */
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		if (data == null) {
			return;
		}

		Uri contactData = data.getData();

		if (contactData == null) {
			return;
		}

		Cursor emailCur = null, pCur = null;

		try
		{
			if ((reqCode == 1001)){
				String idResults = contactData.getLastPathSegment();
				String[] idResultsArray = {idResults};
				emailCur = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", idResultsArray, null);
				int cent=emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
				List<String> result = new ArrayList<String>();

				if (emailCur != null && emailCur.moveToFirst()) {
					String email = emailCur.getString(cent);
					String emailList = mEdtEmail.getText().toString();
					result.add(email);
					if (emailList != null) {
						result.add(emailList);
					}
					String mail1 = result.toString().replaceAll("\\]", "").toString().replaceAll("\\[", "");

					mEdtEmail.setText(mail1);
					mEdtEmail.requestFocus();
				}

			}

			if (reqCode == 1) {
				String idResults = contactData.getLastPathSegment();
				String[] idResultsArray = {idResults};
				String number = null;
				pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", idResultsArray, null);
				int number1=pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				if (pCur != null && pCur.moveToFirst()) {
					number = pCur.getString(number1);
					// Removes spaces and the characters * # - + . ^ : , ( ), so "+91 98765-43210"
					// becomes "919876543210".
					String number2 = number.replaceAll("[\\ \\*\\#\\-\\+\\.\\^:,\\(\\)]","");
					List<String> result = new ArrayList<String>();
					// A number longer than 10 digits keeps its last 10, so "919876543210" becomes
					// "9876543210", and it is placed before the existing text. With "1111111111"
					// already in the field, the result is "9876543210,1111111111".
					if(number2.length() > 10){
						// keep only the last 10 digits
						String result2 = number2.substring(Math.max(0,number2.length() - 10));
						String phnoList = mEdtMobile.getText().toString();
						result.add(result2);
						if (phnoList!=null){
							result.add(phnoList);
						}
						String mob1 = result.toString().replaceAll("\\]", "").toString().replaceAll("\\[","").toString().replaceAll(",",",").toString().replaceAll(" ","");

						mEdtMobile.setText(mob1);
						mEdtMobile.requestFocus();

					}
					else{
						// A number of up to 10 digits is appended with a trailing comma. An
						// existing "1111111111," plus "9876543210" gives "[1111111111,,
						// 9876543210]", and the replacements turn that into
						// "1111111111,9876543210,". With an empty field the result is
						// "9876543210,".
						String phnoList = mEdtMobile.getText().toString();

						if (phnoList!=null){
							result.add(phnoList);
						}
						result.add(number2);
						String mob2 = result.toString().replaceAll("\\]", ",").toString().replaceAll("\\[","").replaceFirst("^,","").toString().replaceAll(" ","").toString().replaceAll(",,",",");

						mEdtMobile.setText(mob2);
						mEdtMobile.requestFocus();

					}

				}
			}

		}
		catch (Exception e){}
		catch (OutOfMemoryError out){}
		finally {
			if (emailCur != null) {
				emailCur.close();
			}
			if (pCur != null) {
				pCur.close();
			}
		}

	}

	/**
	 * Maps one response code to a UI reaction. Email rows pass msged with an empty msgMobile, and
	 * mobile rows do the reverse. Code 150 (mobile only) removes the number from mMobile and the
	 * field, then offers an SMS invite. Codes 151 to 156 show their own error toast, with 155
	 * using 4000. Code 160 shows a success toast and calls RedirectPage at once. Code 158 and any
	 * other code set shouldRedirect to 1 for the caller to act on.
	 */
	@Override
	public void checkValidation(String msged, String msgMobile, String ret_mobile2, String ret_email2) {

		if(msgMobile != null && msgMobile.trim().equals("150")) {
			// Removing "222" from "111,222,333" leaves "111,,333", and the ",," replacement turns
			// that into "111,333".
			mMobile = mMobile.replace(ret_mobile2, "");
			mMobile = mMobile.replace(",,", ",");
			mMobile = mMobile.replace(",,,", ",");
			mMobile = mMobile.replace(",,,,", ",");
			mMobile = mMobile.replace(",,,,,", ",");
			mEdtMobile.setText(mMobile);
			try {
				if (mMobile.charAt(0) == ',') {
					mMobile = mMobile.replace(mMobile.charAt(0), ' ');
					mMobile = mMobile.trim();
				}
				mMobile = mMobile.trim();
				mEdtMobile.setText(mMobile);
				mEdtMobile.requestFocus();

			} catch (Exception e) {
			}
			catch (OutOfMemoryError out){}

			final Dialog dialog = new Dialog(Invite.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom);
			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setText("This "+ret_mobile2+" " + "is not Registered with PoolPal, Would you like to send your Invitation SMS" + "," + " " +
					"which will be charge from your mobile?");
			TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
			TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
			// Yes sets smsInvited, calls ServerUtilities.InviteFriendMobile with the number and
			// the ride details, then closes the dialog. It sets inviteSent through markInviteSent
			// even when the call threw one of the caught exceptions.
			dialogButtonYes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					smsInvited = 1;
					try {

						ServerUtilities.InviteFriendMobile(Invite.this, ret_mobile2, mFirstName, mSourceLoc, mDestLoc, mVehRegNo, mStartDate, mStartTime);
					} catch (UnknownHostException e) {

						e.printStackTrace();
					} catch (ClientProtocolException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}catch (OutOfMemoryError out){}
					dialog.dismiss();
					markInviteSent();
				}

			});

			// No only closes the dialog, and the number stays removed from the field.
			dialogButtonNo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

		}
		else if(msgMobile != null && (msgMobile.trim().equals("151") || msged.trim().equals("151"))){
			showToastErrorMessage(mOnlyFemaleRide, 0);

		}

		else if(msgMobile != null && (msgMobile.trim().equals("152") || msged.trim().equals("152"))){
			showToastErrorMessage(mOnlyMaleRide, 0);

		}

		else if(msgMobile != null && (msgMobile.trim().equals("153") || msged.trim().equals("153"))){
			showToastErrorMessage(mInitiator, 0);

		}

		else if(msgMobile != null && (msgMobile.trim().equals("154") || msged.trim().equals("154"))){
			showToastErrorMessage(mAlreadyJoined, 0);

		}

		else if(msgMobile != null && (msgMobile.trim().equals("155") || msged.trim().equals("155"))){
			showToastErrorMessage(mAlreadySent, 4000);

		}

		else if(msgMobile != null && (msgMobile.trim().equals("156") || msged.trim().equals("156"))){
			showToastErrorMessage(mUserSentJoinReq, 0);

		}


		else if(msgMobile != null && msgMobile.trim().equals("160")){
			showToastMessage(
					"This "+ret_mobile + " is not Registered with PoolPal, however invitation send Successfully.", 0);
			RedirectPage();
		}

		else if(msged != null && msged.trim().equals("160")){
			showToastMessage(
					"This "+ret_email2 + " is not Registered with PoolPal, however invitation send Successfully.", 0);
			RedirectPage();
		}

		else if(msged != null && msged.trim().equals("158")){

			shouldRedirect= 1;

		}
		else{
			shouldRedirect = 1;

		}




	}

	/**
	 * Sets inviteSent. The caller in this file ignores the returned true.
	 */
	public boolean markInviteSent() {
		inviteSent = true;
		return true;
	}

	/**
	 * Builds mUrlforShare from SERVER_SURL. With a group id such as "12" it appends "groupId=12",
	 * and otherwise "fbrideId=" followed by the pool id. It only sets the field and shows nothing.
	 */
	private void sendRequestDialog() {

		if (mGroupId != null) {
			mUrlforShare = SERVER_SURL + "groupId="
					+ mGroupId;
		} else {
			mUrlforShare = SERVER_SURL + "fbrideId="
					+ mPoolId;
		}


	}

	protected void onStart() {
		super.onStart();

	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * Calls super only below API 24 (N). From N on, nothing is written to outState, so view and
	 * fragment state are not restored after the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			super.onSaveInstanceState(outState);
		}
		// else do nothing, no call for super method
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Parses the broadcast "output" as {"data":[...]}, where each element carries result, type,
	 * username, isexisting, resultcode, an optional message, and an email or mobile value. A
	 * missing required key throws, and the outer catch stops processing the remaining elements.
	 */
	public void ReturnFrmJson(String responseStr) {


		try {

			JSONObject jsonObject = new JSONObject(responseStr);
			JSONArray jsonElements = jsonObject.getJSONArray("data");
			JSONObject jsonObjectIn = null;

			for (int j = 0; j < jsonElements.length(); j++) {
				jsonObjectIn = jsonElements.getJSONObject(j);
				mSuccessMsg = jsonObjectIn.getString("result");
				String type = jsonObjectIn.getString("type");
				String displaynamee = jsonObjectIn.getString("username");
				String isexistingmsg = jsonObjectIn.getString("isexisting");
				String rescode = jsonObjectIn.getString("resultcode");
				try {
					// message is optional. When it is absent, mMsg keeps its earlier value, which
					// a later mobile element may then send by SMS.
					mMsg = jsonObjectIn.getString("message");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Names the group in toasts. It is "Event" only when mKeyEvent equals "keyEvent",
				// and "Workplace" otherwise.
				String groupKind = "Workplace";
				if (mKeyEvent != null && mKeyEvent.equals("keyEvent")) {
					groupKind = "Event";
				}

				if (type.trim().equalsIgnoreCase("email")) {
					String emailAddress = jsonObjectIn.getString("email");

					String displayname = null;
					if (displaynamee != null) {
						displayname = displaynamee;
					} else {
						displayname = emailAddress;
					}
					// isexisting "1" with a route id reports route membership, and "1" alone
					// reports group membership. "10" reports a sent request when resultcode is "1"
					// and an addition otherwise. Any other value shows a not-registered notice.
					// resultcode "3" selects the already-a-member error.
					if (isexistingmsg.equals("1") && mCrtId != null) {

						if( rescode.equals("3")){
							showToastErrorMessage(displayname + "(" + emailAddress + ")" + "has already a member of this route.", 4000);
						}
						else{
							showToastMessage(displayname + " has been added to your route for the registered user.", 4000);
						}
					} else if (isexistingmsg.equals("1")) {
						if(rescode.equals("3")){
							showToastErrorMessage(displayname + " has already a member of this " + groupKind, 4000);
						}
						else{
							showToastMessage(displayname + " has been added to your " + groupKind, 4000);
						}

					} else if(isexistingmsg.equals("10")){
						
						if(rescode.equals("1")){
							showToastErrorMessage("User(" + emailAddress + ") request has been sent to the user. ", 4000);
						}
						else{

							showToastMessage(displayname + " has been added to your " + groupKind, 4000);
					
						}
					}
					else {

						showToastMessage("Sorry this " + "User(" + emailAddress + ")" + " is not registered with PoolPal,however a request has been sent to the user.", 4000);

					}
				}

				if (type.trim().equalsIgnoreCase("mobile")) {
					String mobileNumber = jsonObjectIn.getString("mobile");

					String displayname = null;
					if (displaynamee != null) {
						displayname = displaynamee;
					} else {
						displayname = mobileNumber;
					}

					if (isexistingmsg.equals("1") && mCrtId != null) {

						if( rescode.equals("3")){
							showToastErrorMessage(displayname + " has already a member of this route.", 4000);
						}
						else{
							showToastMessage(displayname + " has been added to your route.", 4000);
						}

					} else if (isexistingmsg.equals("1")) {
						if(rescode.equals("3")){
							showToastErrorMessage(displayname + " has already a member of this " + groupKind, 4000);
						}
						else{
							showToastMessage(displayname + " has been added to your " + groupKind, 4000);
						}

					} else {
						// Mobile users who are not members get this toast. When the reply carries
						// a non-empty message, that text is also sent to them by SendSMS.
						showToastMessage("Sorry this " + mobileNumber + " is not registered with PoolPal,however invitation sent successfully.", 4000);
						if(mMsg != null && !mMsg.equals("")){
							SendSMS(mobileNumber, mMsg);
						}

					}
				}

				// Starts one activity per element: GroupMemberList when isexisting is "1", and
				// WorkplaceDetail otherwise, each with the group id and membership type. This
				// activity is not finished.
				if (isexistingmsg.equals("1")) {
					Intent intent = new Intent(Invite.this, GroupMemberList.class);
					intent.putExtra("groupid", mGroupId);
					intent.putExtra("mGmshipTypeS", mGmshipType);
					startActivity(intent);

				} else {
					Intent intent = new Intent(Invite.this, WorkplaceDetail.class);
					intent.putExtra("groupid", mGroupId);
					intent.putExtra("mGmshipTypeS", mGmshipType);
					startActivity(intent);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError out){
			out.printStackTrace();
		}
	}


	/**
	 * Without SEND_SMS it only requests the permission with request code 1 and drops this message.
	 * With the permission, it removes "+91" and spaces, so "+91 98765 43210" becomes "9876543210".
	 * It then splits the text with divideMessage and sends the parts as one multipart SMS without
	 * sent or delivery callbacks.
	 */
	private void SendSMS(String mobileNumber, String msg) {
		// Request the SMS permission first if it is not granted
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.SEND_SMS)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.SEND_SMS},
					1);
		} else {

			String mob = mobileNumber.replace("+91", "");
			String mob1 = mob.replace(" ", "");
			try {
				SmsManager smsManager = SmsManager.getDefault();
				ArrayList<String> parts = smsManager.divideMessage(msg);
				smsManager.sendMultipartTextMessage(mob1, null, parts, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Opens TaxiRideDetails when mKeyTaxi is "1" and RideDetail otherwise, passing the pool id. It
	 * then finishes this activity, so Back does not return to the invite screen.
	 */
	@Override
	public void RedirectPage() {


		if (mKeyTaxi != null && mKeyTaxi.equals("1")) {
			Intent intent = new Intent(Invite.this, TaxiRideDetails.class);
			intent.putExtra("poolid", mPoolId);
			startActivity(intent);
			finish();

		} else {
			Intent intent = new Intent(Invite.this, RideDetail.class);
			intent.putExtra("poolid", mPoolId);
			startActivity(intent);
			finish();

		}


	}

	/**
	 * Reads "output" and "result" from each broadcast. A missing "result" reads as 0, which is not
	 * Activity.RESULT_OK (-1), so only an explicit success reaches ReturnFrmJson.
	 * mResponseFromService keeps the last output even when the result is a failure.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		private int RESULT_OK;

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				mResponseFromService = bundle.getString("output");
				int resultCode = bundle.getInt("result");
				if (resultCode == Activity.RESULT_OK) {

					ReturnFrmJson(mResponseFromService);


				}
			}
		}
	};

	/**
	 * The value 1 is also the phone picker's request code and the permission request code used by
	 * SendSMS.
	 */
	private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;

}
