/*
 * Runs a three-step add-vehicle form whose vehicle, insurance-and-RC and emission sections share
 * one screen, with only one section visible at a time. onCreate reads any prefill values from the
 * launching intent, binds the views and wires every listener. Each tab and NEXT button copies the
 * current view values into fields, checks them in a fixed order and then calls one of the
 * HighLight methods to switch sections. The emission submit runs the checks again, shows a
 * progress dialog and calls addVehicleInsurance, which posts all the collected fields with Volley
 * and, on success, returns them to the caller in a result intent and finishes. Photo taps remember
 * the tapped view in mPendingPhoto so that onRequestPermissionsResult can resume the upload after
 * the storage permission is granted.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for entering a vehicle's details, insurance, RC and emission data before they are sent to
 * the server. Helpers such as showToastErrorMessage, showDialogBox, uploadImage and beginUpload,
 * and fields such as mVehType, mSeatLeft and MONTH, are not declared here and so are inherited
 * from MethodUtility or its ancestors.
 */
public class AddVehicle extends MethodUtility {
	/**
	 * Form values are copied from the views into these fields on each click, and getParams reads
	 * them when the request is built, so the server gets whatever the latest click stored.
	 * mCapacity holds the per-type value that is validated and sent, while mCapacity2 holds the
	 * highest seat count the plus button allows.
	 */
	private String mReg, mVnm, mCapacity, mValRegNo, mUserId, mPolicytype, mInsurance_No,
			mInsurer_reg_name, pucc_no, mDat, mNoField, mNoVehCap, mNoVehRegNo, mNoVehType,
			mValidVehCap, mVehModelLimit, mVehCapLimit, mVehCapLimit1, mVeh_Capacity, mExistVeh, mAddVeh,
			mErrAddVeh, mAddSameVeh, mCap, mInsuranceStatus, mEmissionStatus,
			mVtype, validity_date, pucc_img_url, mInsurance_url, mRC_url, mCapacity2;
	private LinearLayout mAddVehicles, mAddVehicles_Insurance, mAddVehicles_Emission;
	private TextView mBtm_AddVehicles, mBtm_AddInsurance, mBtm_AddEmission, mSeatMinus, mSeatPlus,
			mValidity_Date, mMsg_emission, mbtn_ins, mbtn_rc, mOk, mCancel;
	private DatePicker mDatePicker;
	private EditText mTxtVname, mTxtRegNo, mPucc_No, mTxtCap, mins_id, minsurer_name;
	private Button mSubmit_Pucc, mbtn_submit_Insurance;
	private View mView;
	private RelativeLayout rootLayout;
	private RequestQueue mQueue;
	public CValidation validate = new CValidation();
	ProgressDialog mProgress;
	private ImageView mEmission_photo, mVeh_Type_img, mins_photo, mrc_photo;
	/**
	 * Read from the Tab_Highlight extra: 3 opens the insurance section and 4 opens the emission
	 * section. Any other value, including the 0 that getInt returns when the extra is missing,
	 * leaves the vehicle section showing.
	 */
	private int mTab_Highlight;
	private Toolbar mToolbar;
	/**
	 * Static handle to the running screen, set in onCreate and cleared in onDestroy only when it
	 * still points to this instance, so a newer instance's handle is not wiped by an older one
	 * being destroyed.
	 */
	public static Activity AddVehicleActivity;
	private int mDay, mYear, mMonth;
	private Spinner mSpnrVtype, mins_cmp_name;
	private ArrayAdapter<CharSequence> m_adapter_vehtype, m_adapter_instype, m_Cadapter_vehtype;

	public String urlAddVehicleInsurance = CHTTPAddress.URL_NEW_ADD_VEHICLE_INSURANCE;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	/**
	 * Not reassigned anywhere in this class. It is sent as the vehicle_kind parameter, returned in
	 * the result intent, and together with an SUV type it makes 6 the floor of the minus button.
	 */
	private String vehicle_kind = "personal";
	/**
	 * Request code passed to every storage permission request in onCreate and matched in
	 * onRequestPermissionsResult to resume the upload.
	 */
	private int MY_PERMISSIONS_EXTERNAL_STORAGE = 1;
	private TextView mins_exp_date;
	/**
	 * The photo view tapped before a permission request; onRequestPermissionsResult compares it
	 * with mins_photo to pick the ins or rc upload tag.
	 */
	private ImageView mPendingPhoto;

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing avoids leaking its window once the activity
		// goes away.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
		if (AddVehicleActivity == this) {
			AddVehicleActivity = null;
		}
		if (mQueue != null) {
			// Cancels requests tagged with this instance in addVehicleInsurance, so their response
			// listeners do not run against a destroyed screen; the queue is then stopped because
			// it belongs only to this activity.
			mQueue.cancelAll(this);
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicles_activity);
		try {
			AddVehicleActivity = this;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Extras are absent when the screen is opened for a new vehicle; then every prefill field
		// stays null and the prefill block further down is skipped because mVehType is null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mInsuranceStatus = extras.getString("insurance_status");
			mEmissionStatus = extras.getString("emission_status");
			mGroupID = extras.getString("mGroupID");
			mVehType = extras.getString("vehicletype");
			mVehName = extras.getString("vehiclemodel");
			mVehRegNo = extras.getString("vehicleregno");
			mVeh_Capacity = extras.getString("capacity");
			mTab_Highlight = extras.getInt("Tab_Highlight");
		}

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(this.mToolbar);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"" + "#ffffff" + "\">"
						+ "Add Vehicle" + "</font>"));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// One request queue per activity instance; addVehicleInsurance adds to it and onDestroy
		// stops it.
		mQueue = Volley.newRequestQueue(this);

		// retrive email and user id from shared preference
		mEml = RAPreferenceManager.getString("email", this);
		// The stored user id becomes the user_id form parameter in addVehicleInsurance.
		mUserId = RAPreferenceManager.getString("user_id", this);
		gender = RAPreferenceManager.getString("gender", this);
		mFbId = RAPreferenceManager.getString("fb_id", this);
		TextView mCommand = (TextView) findViewById(R.id.command);
		// An insurance status of "1" makes the insurance fields mandatory in the emission checks,
		// so only emission is described as optional in that case.
		if (mInsuranceStatus != null && mInsuranceStatus.equals("1")) {
			mCommand.setText("Emission information is optional.");
		} else {
			mCommand.setText("Insurance and Emission information is optional.");
		}

		// retrive toast from string
		mInternet = getString(R.string.internet);
		// Message texts are loaded once from resources and reused by every validation branch and
		// by ReturnFrmJson.
		mNoField = getString(R.string.noField);
		mNoVehType = getString(R.string.noVehType);
		mVehModelLimit = getString(R.string.vehModelLimit);
		mNoVehRegNo = getString(R.string.noVehRegNo);
		mNoVehCap = getString(R.string.noVehCap);
		mValidVehCap = getString(R.string.validVehCap);
		mVehCapLimit = getString(R.string.vehCapLimit);
		mVehCapLimit1 = getString(R.string.vehCapLimit1);
		mExistVeh = getString(R.string.existVeh);
		mErrAddVeh = getString(R.string.errAddVeh);
		mAddSameVeh = getString(R.string.addSameVeh);
		mAddVeh = getString(R.string.addVeh);

		mTxtVname = (EditText) findViewById(R.id.mVeh_Model);
		// Attaches a watcher that clears the field's error marker as soon as the user types
		// something.
		simpleEdittextDesign(mTxtVname);
		mTxtRegNo = (EditText) findViewById(R.id.mVeh_RegNo);
		simpleEdittextDesign(mTxtRegNo);
		mTxtCap = (EditText) findViewById(R.id.vehicleinfo_capacity);
		simpleEdittextDesign(mTxtCap);
		RelativeLayout btnEvent_Submit = (RelativeLayout) findViewById(R.id.layout);
		mSeatMinus = (TextView) findViewById(R.id.minus_seat);
		mSeatPlus = (TextView) findViewById(R.id.plus_seat);
		mView = (View) findViewById(R.id.mView);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		mBtm_AddVehicles = (TextView) findViewById(R.id.mBtm_AddVehicles);
		mBtm_AddInsurance = (TextView) findViewById(R.id.mBtm_AddInsurance);
		mBtm_AddEmission = (TextView) findViewById(R.id.mBtm_AddEmission);
		mAddVehicles = (LinearLayout) findViewById(R.id.mAddVehicles);
		mAddVehicles_Insurance = (LinearLayout) findViewById(R.id.mAddVehicles_Insurance);
		mAddVehicles_Emission = (LinearLayout) findViewById(R.id.mAddVehicles_Emission);

		// Find Insurance and RC views
		minsurer_name = (EditText) findViewById(R.id.insurer_name);
		mins_id = (EditText) findViewById(R.id.ins_id);
		mins_cmp_name = (Spinner) findViewById(R.id.ins_cmp_name);
		mins_cmp_name.setPadding(6, 0, 20, 0);
		mins_exp_date = (TextView) findViewById(R.id.ins_exp_date);
		mins_photo = (ImageView) findViewById(R.id.ins_photo);
		mrc_photo = (ImageView) findViewById(R.id.rc_photo);
		mbtn_ins = (TextView) findViewById(R.id.btn_ins);
		mbtn_rc = (TextView) findViewById(R.id.btn_rc);

		// Find Pucc views
		mPucc_No = (EditText) findViewById(R.id.pucc_no);
		mValidity_Date = (TextView) findViewById(R.id.selected_date2);
		mEmission_photo = (ImageView) findViewById(R.id.emission_photo);
		mMsg_emission = (TextView) findViewById(R.id.msg_emission);
		Button mSubmit = (Button) findViewById(R.id.mBtm_Submit1);
		mbtn_submit_Insurance = (Button) findViewById(R.id.mBtm_Submit2);
		mSubmit_Pucc = (Button) findViewById(R.id.mBtm_Submit3);

		setupSystemBars(rootLayout, mToolbar);

		// The listener returns true for every touch, so the text view never takes the event
		// itself, and the calendar opens only on ACTION_UP, which gives one dialog per tap.
		mValidity_Date.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					showCalendarDialog(AddVehicle.this, mValidity_Date);
				}
				return true;
			}
		});

		// The emission photo calls uploadImage straight away with the pucc tag and passes the
		// message view along with it.
		mEmission_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					MyApplication.getInstance().trackEvent(CLASS_NAME, "Upload image", "Emission");
				} catch (Exception e) {
					e.printStackTrace();
				}
				uploadImage(mEmission_photo, "pucc", mMsg_emission);
			}
		});

		mins_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both permission branches make the same request; the image upload starts once
				// the permission is granted.
				mPendingPhoto = mins_photo;
				if (ContextCompat.checkSelfPermission(AddVehicle.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(AddVehicle.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				} else {
					uploadImage(mins_photo, "ins", null);
				}
			}
		});

		// Same flow as a tap on the insurance photo: remember mins_photo, then either request the
		// storage permission or upload straight away with the ins tag.
		mbtn_ins.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPendingPhoto = mins_photo;
				if (ContextCompat.checkSelfPermission(AddVehicle.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(AddVehicle.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				} else {
					uploadImage(mins_photo, "ins", null);
				}
			}
		});

		// Button counterpart of the RC photo tap: it remembers mrc_photo and uploads with the rc
		// tag once the permission is available.
		mbtn_rc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPendingPhoto = mrc_photo;
				if (ContextCompat.checkSelfPermission(AddVehicle.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(AddVehicle.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				} else {
					uploadImage(mrc_photo, "rc", null);
				}
			}
		});

		// A tap on the RC photo itself follows the same path as mbtn_rc.
		mrc_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPendingPhoto = mrc_photo;
				if (ContextCompat.checkSelfPermission(AddVehicle.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(AddVehicle.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						ActivityCompat.requestPermissions(AddVehicle.this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				} else {
					uploadImage(mrc_photo, "rc", null);
				}
			}
		});

		// A tap on the insurance expiry field opens showDialog; only ACTION_UP triggers it, and
		// returning true keeps the view from handling the touch.
		mins_exp_date.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					showDialog();
				}
				return true;
			}
		});

		// Restores previews from fixed image files when they exist. Exceptions and Errors such as
		// OutOfMemoryError while decoding are swallowed, so a missing or unreadable file just
		// leaves the default image.
		try {
			File imagefile = new File("/sdcard/Images/ins_image.jpg");
			if (imagefile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
				mins_photo.setImageBitmap(myBitmap);
			}
		} catch (Exception ex) {
		} catch (Error e) {
		}
		try {
			File imagefile = new File("/sdcard/Images/rc_image.jpg");
			if (imagefile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
				mrc_photo.setImageBitmap(myBitmap);
			}
		} catch (Exception ex) {
		} catch (Error e) {
		}

		// Plus button: Capacity2 sets the ceiling for the selected type, and the count goes up by
		// one only while it is below that ceiling. For Car the ceiling is 4, so 3 becomes 4 while
		// 4 stays 4 and shows a toast. Text that is not a number, or a ceiling that was never set,
		// throws inside Integer.valueOf and the catch resets the field to 0.
		mSeatPlus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Capacity2();
					mSeatLeft = mTxtCap.getText().toString();
					int seat = Integer.valueOf(mSeatLeft);
					if (seat < Integer.valueOf(mCapacity2)) {
						seat = seat + 1;
						mSeatLeft = String.valueOf(seat);
					} else {
						showToastErrorMessage("Seat selection is exceeding its maximum capacity.", Toast.LENGTH_SHORT);
					}
					mTxtCap.setText(mSeatLeft);
					mSeatLeft = String.valueOf(seat);
				} catch (Exception e) {
					mSeatLeft = "0";
					mTxtCap.setText(mSeatLeft);
					e.printStackTrace();
				}
			}
		});

		// Minus button: personal SUVs stop at 6 and every other type stops at 0. With SUV 6+1, the
		// text 7 becomes 6 and 6 stays 6; with Car, 1 becomes 0 and 0 stays 0. Non-numeric text
		// falls into the catch and resets to 0.
		mSeatMinus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mSeatLeft = mTxtCap.getText().toString();
					if (mVtype != null && mVtype.toLowerCase().contains("suv")
							&& vehicle_kind != null && vehicle_kind.equalsIgnoreCase("personal")) {
						if (mSeatLeft.equals("6")) {
							mTxtCap.setText("6");
						} else {
							int seat = Integer.valueOf(mSeatLeft) - 1;
							mSeatLeft = String.valueOf(seat);
							mTxtCap.setText(mSeatLeft);
						}
					} else {
						if (mSeatLeft.equals("0")) {
							mTxtCap.setText("0");
						} else {
							int seat = Integer.valueOf(mSeatLeft) - 1;
							mSeatLeft = String.valueOf(seat);
							mTxtCap.setText(mSeatLeft);
						}
					}
				} catch (Exception e) {
					mSeatLeft = String.valueOf(0);
					mTxtCap.setText(mSeatLeft);
					e.printStackTrace();
				}
			}
		});

		// Any touch on the submit area clears the registration and capacity error markers.
		// Returning false leaves the touch unconsumed, so the buttons inside still receive their
		// clicks.
		btnEvent_Submit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				mTxtRegNo.setError(null);
				mTxtCap.setError(null);
				return false;
			}
		});

		mVeh_Type_img = (ImageView) findViewById(R.id.mVeh_Type_img);
		mSpnrVtype = (Spinner) findViewById(R.id.mSpinner_veh_type);
		mSpnrVtype.setPadding(0, 0, 50, 0);

		// Registration numbers are typed in capital letters and model names with each word
		// capitalised.
		mTxtRegNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		mTxtVname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		m_adapter_vehtype = ArrayAdapter.createFromResource(this, R.array.personalVehicleType, R.layout.spinner_view_dropdown);
		m_adapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);

		m_Cadapter_vehtype = ArrayAdapter.createFromResource(this, R.array.commercialVehicleType, R.layout.spinner_view_dropdown);
		m_Cadapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);

		// The spinner shows the personal vehicle list. setCapacityListener sets the default seats,
		// the type icon and mCapacity whenever a type is selected.
		mSpnrVtype.setAdapter(m_adapter_vehtype);
		mSpnrVtype.setOnItemSelectedListener(setCapacityListener);

		// Both submit buttons are labelled NEXT whatever the insurance status
		try {
			if (mInsuranceStatus != null && mInsuranceStatus.trim().equals("1")) {
				mSubmit.setText("NEXT");
				mbtn_submit_Insurance.setText("NEXT");
			} else {
				mSubmit.setText("NEXT");
				mbtn_submit_Insurance.setText("NEXT");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Going back to the vehicle section needs only connectivity; no field is checked.
		mBtm_AddVehicles.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				// Check if Internet present
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (isInternetPresent1 == false) {
					// Internet Connection is not present
					alertInternet();
					return;
				} else {
					HighLightVehicles();
				}
			}
		});

		// Prefill the form when an existing vehicle was passed in
		try {
			// A non-null mVehType means an existing vehicle was passed in, so its model,
			// registration and capacity fill the form and the spinner moves to its type. mCapacity
			// follows the same mapping as Capacity(), for example SUV 6+1 gives 7; any other type
			// leaves mCapacity unchanged.
			if (mVehType != null) {
				mTxtVname.setText(mVehName);
				mTxtRegNo.setText(mVehRegNo);
				mTxtCap.setText(mVeh_Capacity);
				setSpinnerValue(mSpnrVtype, mVehType);
				if (mVehType.equalsIgnoreCase("Select")) {
					mCapacity = "0";
				} else if (mVehType.equalsIgnoreCase("Bike")) {
					mCapacity = "2";
				} else if (mVehType.equalsIgnoreCase("Car")) {
					mCapacity = "5";
				} else if (mVehType.equalsIgnoreCase("SUV 6+1")) {
					mCapacity = "7";
				} else if (mVehType.equalsIgnoreCase("SUV 7+1")) {
					mCapacity = "8";
				}
			}
			// Opens the section requested by the caller after the prefill, so the vehicle fields
			// are already filled if the user goes back to them.
			if (mTab_Highlight == 3) {
				HighLightInsurance();
			} else if (mTab_Highlight == 4) {
				HighLightEmission();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The insurance tab runs the vehicle-section checks in order, and the first failing check
		// shows its message and moves focus to that field. Only when all of them pass does the
		// insurance section open.
		mBtm_AddInsurance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				// Check if Internet present
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (isInternetPresent1 == false) {
					// Internet Connection is not present
					alertInternet();
					return;
				} else {
					try {
						mVnm = mTxtVname.getText().toString().trim();
						mReg = mTxtRegNo.getText().toString().trim();
						mCap = mCapacity;
						mVtype = mSpnrVtype.getSelectedItem().toString();
						// For Vehicle Registration Number
						mValRegNo = validate.checkVehRegNo(mReg);

						cd1 = new ConnectionDetector(getApplicationContext());
						// Check if Internet present
						isInternetPresent1 = cd1.isConnectingToInternet();
						if (isInternetPresent1 == false) {
							// Internet Connection is not present
							alertInternet();
							return;
						} else if (mReg.length() == 0 && mCap.length() == 0) {
							showToastErrorMessage(mNoField, Toast.LENGTH_SHORT);
						} else if (mVtype.equals("Select")) {
							showDialogBox(mNoVehType, Toast.LENGTH_SHORT);
							mSpnrVtype.requestFocus();
						} else if (mVnm == null || mVnm.equals("")) {
							showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
							mTxtVname.requestFocus();
						} else if (mVnm != null && mVnm != "" && mVnm.length() > 0
								&& (mVnm.length() < 3 || mVnm.length() > 30)) {
							showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
							mTxtVname.requestFocus();
						} else if (mReg == null || mReg.equals("")) {
							showToastErrorMessage(mNoVehRegNo, Toast.LENGTH_SHORT);
							mTxtRegNo.requestFocus();
						} else if (!mValRegNo.equals("correct")) {
							showToastErrorMessage(mValRegNo, Toast.LENGTH_SHORT);
							mTxtRegNo.requestFocus();
						} else if (mCap == null || mCap.equals("")) {
							mTxtCap.setError(mNoVehCap);
							mTxtCap.requestFocus();
						} else if (mCap.equals("0") || mCap.equals("00") || mCap.equals("01")) {
							mTxtCap.setError(mValidVehCap);
							mTxtCap.requestFocus();
						} else {
							HighLightInsurance();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// The emission tab checks the vehicle section first. When mInsuranceStatus is "1" it also
		// requires every insurance and RC value, and each failure shows a dialog and switches back
		// to the insurance section. Otherwise it goes straight to the emission section.
		mBtm_AddEmission.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				// Check if Internet present
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (isInternetPresent1 == false) {
					// Internet Connection is not present
					alertInternet();
					return;
				} else {
					try {

						mInsurer_reg_name = minsurer_name.getText().toString().trim();
						mInsurance_No = mins_id.getText().toString().trim();
						pucc_no = mPucc_No.getText().toString();
						validity_date = mValidity_Date.getText().toString();

						mVnm = mTxtVname.getText().toString().trim();
						mReg = mTxtRegNo.getText().toString().trim();
						mCap = mCapacity;
						// If a spinner has no selection, the exception is caught here, and the
						// field keeps the value set by an earlier click or stays null.
						try {
							mVtype = mSpnrVtype.getSelectedItem().toString();
							// For Vehicle Registration Number
							mValRegNo = validate.checkVehRegNo(mReg);
							mPolicytype = mins_cmp_name.getSelectedItem().toString();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Each photo view's content description is read as the URL sent for that
						// document. A null description leaves the field at its previous value.
						if (mEmission_photo != null && mEmission_photo.getContentDescription() != null) {
							pucc_img_url = mEmission_photo.getContentDescription().toString();
						}

						if (mins_photo != null && mins_photo.getContentDescription() != null) {
							mInsurance_url = mins_photo.getContentDescription().toString();
						}

						if (mrc_photo != null && mrc_photo.getContentDescription() != null) {
							mRC_url = mrc_photo.getContentDescription().toString();
						}

						cd1 = new ConnectionDetector(getApplicationContext());
						// Check if Internet present
						isInternetPresent1 = cd1.isConnectingToInternet();
						if (isInternetPresent1 == false) {
							// Internet Connection is not present
							alertInternet();
							return;
						} else if (mReg.length() == 0 && mCap.length() == 0) {
							showToastErrorMessage(mNoField, Toast.LENGTH_SHORT);
						} else if (mVtype.equals("Select")) {
							showDialogBox(mNoVehType, Toast.LENGTH_SHORT);
							mSpnrVtype.requestFocus();
						} else if (mVnm == null || mVnm.equals("")) {
							showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
							mTxtVname.requestFocus();
						} else if (mVnm != null && !mVnm.equals("") && mVnm.length() > 0
								&& (mVnm.length() < 3 || mVnm.length() > 30)) {
							showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
							mTxtVname.requestFocus();
						} else if (mReg == null || mReg.equals("")) {
							showToastErrorMessage(mNoVehRegNo, Toast.LENGTH_SHORT);
							mTxtRegNo.requestFocus();
						} else if (!mValRegNo.equals("correct")) {
							showToastErrorMessage(mValRegNo, Toast.LENGTH_SHORT);
							mTxtRegNo.requestFocus();
						} else if (mCap == null || mCap.equals("")) {
							mTxtCap.setError(mNoVehCap);
							mTxtCap.requestFocus();
						} else if (mCap.equals("0") || mCap.equals("00") || mCap.equals("01")) {
							mTxtCap.setError(mValidVehCap);
							mTxtCap.requestFocus();
						} else {
							if (mInsuranceStatus != null && mInsuranceStatus.equals("1")) {
								if (mInsurer_reg_name == null || mInsurer_reg_name.equals("")) {
									showDialogBox("Please provide insurer name", Toast.LENGTH_SHORT);
									HighLightInsurance();
								} else if (mPolicytype != null && mPolicytype.equalsIgnoreCase("Choose your policy")) {
									showDialogBox("Please choose policy name", Toast.LENGTH_SHORT);
									HighLightInsurance();
								} else if (mInsurance_No == null || mInsurance_No.equals("")) {
									showDialogBox("Please Provide Insurance ID", Toast.LENGTH_SHORT);
									HighLightInsurance();
								} else if (mDat == null || mDat.equals("")) {
									showDialogBox("Please provide expiry date of Insurance", Toast.LENGTH_SHORT);
									HighLightInsurance();
								} else if (mInsurance_url == null || mInsurance_url.equals("")) {
									showDialogBox("Please upload a valid Insurance photo copy", Toast.LENGTH_SHORT);
									HighLightInsurance();
								} else if (mRC_url == null || mRC_url.equals("")) {
									showDialogBox("Please upload a valid Registration Certificate photo copy", Toast.LENGTH_SHORT);
									HighLightInsurance();
								} else {
									HighLightEmission();
								}
							} else {
								HighLightEmission();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// NEXT on the vehicle section runs the same ordered checks and then also the per-type
		// capacity ceiling in showData. The insurance section opens only when showData returns
		// true.
		mSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mVnm = mTxtVname.getText().toString().trim();
					mReg = mTxtRegNo.getText().toString().trim();
					mCap = mCapacity;
					mVtype = mSpnrVtype.getSelectedItem().toString();
					// For Vehicle Registration Number
					String regNoStatus = validate.checkVehRegNo(mReg);

					cd1 = new ConnectionDetector(getApplicationContext());
					// Check if Internet present
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (isInternetPresent1 == false) {
						// Internet Connection is not present
						alertInternet();
						return;
					} else if (mReg.length() == 0 && mCap.length() == 0) {
						showToastErrorMessage(mNoField, Toast.LENGTH_SHORT);
					} else if (mVtype.equals("Select")) {
						showDialogBox(mNoVehType, Toast.LENGTH_SHORT);
						mSpnrVtype.requestFocus();
					} else if (mVnm == null || mVnm.equals("")) {
						showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
						mTxtVname.requestFocus();
					} else if (mVnm != null && mVnm != "" && mVnm.length() > 0
							&& (mVnm.length() < 3 || mVnm.length() > 30)) {
						showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
						mTxtVname.requestFocus();
					} else if (mReg == null || mReg.equals("")) {
						showToastErrorMessage(mNoVehRegNo, Toast.LENGTH_SHORT);
						mTxtRegNo.requestFocus();
					} else if (!regNoStatus.equals("correct")) {
						showToastErrorMessage(regNoStatus, Toast.LENGTH_SHORT);
						mTxtRegNo.requestFocus();
					} else if (mCap == null || mCap.equals("")) {
						mTxtCap.setError(mNoVehCap);
						mTxtCap.requestFocus();
					} else if (mCap.equals("0") || mCap.equals("00") || mCap.equals("01")) {
						mTxtCap.setError(mValidVehCap);
						mTxtCap.requestFocus();
					} else {
						try {
							// Check capacity against the vehicle type limit
							String vehicle_type = mSpnrVtype.getSelectedItem().toString();
							// mCap holds the per-type value from Capacity(), for example Car gives
							// 5, which showData accepts because 5 is not greater than its limit of
							// 5.
							int vehicle_capacity = Integer.parseInt(mCap);
							boolean flag = showData(vehicle_type, vehicle_capacity);
							if (flag) {
								HighLightInsurance();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// NEXT on the insurance section requires the vehicle and insurance values only when
		// mInsuranceStatus is "1". Any other status goes straight to the emission section without
		// checks.
		mbtn_submit_Insurance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Insurance and rc
				mInsurer_reg_name = minsurer_name.getText().toString().trim();
				mInsurance_No = mins_id.getText().toString().trim();
				pucc_no = mPucc_No.getText().toString();
				validity_date = mValidity_Date.getText().toString();
				mVnm = mTxtVname.getText().toString().trim();
				mReg = mTxtRegNo.getText().toString().trim();
				mCap = mCapacity;
				try {
					mVtype = mSpnrVtype.getSelectedItem().toString();
					// For Vehicle Registration Number
					mValRegNo = validate.checkVehRegNo(mReg);
					mPolicytype = mins_cmp_name.getSelectedItem().toString();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (mEmission_photo != null && mEmission_photo.getContentDescription() != null) {
					pucc_img_url = mEmission_photo.getContentDescription().toString();
				}

				if (mins_photo != null && mins_photo.getContentDescription() != null) {
					mInsurance_url = mins_photo.getContentDescription().toString();
				}

				if (mrc_photo != null && mrc_photo.getContentDescription() != null) {
					mRC_url = mrc_photo.getContentDescription().toString();
				}

				try {
					cd1 = new ConnectionDetector(getApplicationContext());
					// Check if Internet present
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (isInternetPresent1 == false) {
						// Internet Connection is not present
						alertInternet();
						return;
					} else if (mInsuranceStatus != null && mInsuranceStatus.equals("1")) {
						if (mReg.length() == 0 && mCap.length() == 0) {
							showToastErrorMessage(mNoField, Toast.LENGTH_SHORT);
						} else if (mVtype.equals("Select")) {
							showDialogBox(mNoVehType, Toast.LENGTH_SHORT);
							mSpnrVtype.requestFocus();
						} else if (mVnm == null || mVnm.equals("")) {
							showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
							mTxtVname.requestFocus();
						} else if (mVnm != null && mVnm != "" && mVnm.length() > 0
								&& (mVnm.length() < 3 || mVnm.length() > 30)) {
							showToastErrorMessage(mVehModelLimit, Toast.LENGTH_SHORT);
							mTxtVname.requestFocus();
						} else if (mReg == null || mReg.equals("")) {
							showToastErrorMessage(mNoVehRegNo, Toast.LENGTH_SHORT);
							mTxtRegNo.requestFocus();
						} else if (!mValRegNo.equals("correct")) {
							showToastErrorMessage(mValRegNo, Toast.LENGTH_SHORT);
							mTxtRegNo.requestFocus();
						} else if (mCap == null || mCap.equals("")) {
							mTxtCap.setError(mNoVehCap);
							mTxtCap.requestFocus();
						} else if (mCap.equals("0") || mCap.equals("00") || mCap.equals("01")) {
							mTxtCap.setError(mValidVehCap);
							mTxtCap.requestFocus();
						} else {
							if (mInsurer_reg_name == null || mInsurer_reg_name.equals("")) {
								showDialogBox("Please provide insurer name", Toast.LENGTH_SHORT);
							} else if (mPolicytype != null && mPolicytype.equalsIgnoreCase("Choose your policy")) {
								showDialogBox("Please choose policy name", Toast.LENGTH_SHORT);
							} else if (mInsurance_No == null || mInsurance_No.equals("")) {
								showDialogBox("Please Provide Insurance ID", Toast.LENGTH_SHORT);
							} else if (mDat == null || mDat.equals("")) {
								showDialogBox("Please provide expiry date of Insurance", Toast.LENGTH_SHORT);
							} else if (mInsurance_url == null || mInsurance_url.equals("")) {
								showDialogBox("Please upload a valid Insurance photo copy", Toast.LENGTH_SHORT);
							} else if (mRC_url == null || mRC_url.equals("")) {
								showDialogBox("Please upload a valid Registration Certificate photo copy", Toast.LENGTH_SHORT);
							} else {
								HighLightEmission();
							}
						}
					} else {
						HighLightEmission();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Final submit: it re-reads every section's values, checks the essentials, then requires
		// the emission fields only when mEmissionStatus is "1", and finally sends the request.
		mSubmit_Pucc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					cd1 = new ConnectionDetector(AddVehicle.this);
					// Check if Internet present
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (isInternetPresent1 == false) {
						// Internet Connection is not present
						alertInternet();
						return;
					} else {
						// For Event Tracker
						try {
							MyApplication.getInstance().trackEvent(CLASS_NAME, "Submit Button", "SUBMIT");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// For Emission Section
						pucc_no = mPucc_No.getText().toString();
						// Insurance and RC
						mInsurer_reg_name = minsurer_name.getText().toString().trim();
						mInsurance_No = mins_id.getText().toString().trim();
						// Extra
						mVnm = mTxtVname.getText().toString().trim();
						mReg = mTxtRegNo.getText().toString().trim();
						mCap = mCapacity;
						validity_date = mValidity_Date.getText().toString();
						if (mEmission_photo != null && mEmission_photo.getContentDescription() != null) {
							pucc_img_url = mEmission_photo.getContentDescription().toString();
						}

						if (mins_photo != null && mins_photo.getContentDescription() != null) {
							mInsurance_url = mins_photo.getContentDescription().toString();
						}

						if (mrc_photo != null && mrc_photo.getContentDescription() != null) {
							mRC_url = mrc_photo.getContentDescription().toString();
						}
						try {
							mVtype = mSpnrVtype.getSelectedItem().toString();
							// For Vehicle Registration Number
							mValRegNo = validate.checkVehRegNo(mReg);
							mPolicytype = mins_cmp_name.getSelectedItem().toString();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// A compact re-check of the vehicle section. The length test on mVnm also
						// catches an empty model name, and a null mValRegNo fails the check
						// because equals is called on the literal. Any failure returns the user to
						// the vehicle section.
						if (mVtype == null || mVtype.equals("Select") || mVnm.length() < 3 || mVnm.length() > 30
								|| mReg.length() == 0 || !"correct".equals(mValRegNo)) {
							showToastErrorMessage(mNoField, Toast.LENGTH_SHORT);
							HighLightVehicles();
							return;
						}

						// The progress dialog is created on the first submit and reused after
						// that. It is dismissed on every early return below and in both request
						// listeners.
						try {
							if (mProgress == null) {
								mProgress = new ProgressDialog(AddVehicle.this);
								mProgress.setMessage("Sending...");
								mProgress.setIndeterminate(false);
								mProgress.setCancelable(true);
							}
							mProgress.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// For Emission
						if (mEmissionStatus != null && mEmissionStatus.equals("1")) {
							if (pucc_no == null || pucc_no.equals("")) {
								Utils.showDialogBox(AddVehicle.this, "Please provide PUCC number");
								mProgress.dismiss();
								return;
							} else if (validity_date == null || validity_date.equals("") ||
									validity_date.equals("0000-00-00") || validity_date.equals(getString(R.string.select_validity_date))) {
								Utils.showDialogBox(AddVehicle.this, "Please provide validity date");
								mProgress.dismiss();
								return;
							} else if (pucc_img_url == null || pucc_img_url.equals("nothing")) {
								Utils.showDialogBox(AddVehicle.this, "Please upload Emission Certificate copy ");
								mProgress.dismiss();
								return;
							} else {
								addVehicleInsurance(urlAddVehicleInsurance);
							}
						} else {
							addVehicleInsurance(urlAddVehicleInsurance);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Marks the vehicle tab with the clicked left-corner drawable and white text, resets the other
	 * two tabs, and shows only the vehicle layout. HighLightInsurance and HighLightEmission follow
	 * the same pattern, so exactly one section is visible after any of the three.
	 */
	private void HighLightVehicles() {
		mBtm_AddVehicles.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_leftcorners_click));
		mBtm_AddVehicles.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
		mBtm_AddInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_corners));
		mBtm_AddInsurance.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
		mBtm_AddEmission.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_rightcorners));
		mBtm_AddEmission.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
		mAddVehicles.setVisibility(View.VISIBLE);
		mAddVehicles_Insurance.setVisibility(View.GONE);
		mAddVehicles_Emission.setVisibility(View.GONE);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"" + "#ffffff" + "\">"
						+ "Add Vehicle" + "</font>"));
	}

	/**
	 * Selects the middle tab, shows only the insurance and RC layout, and renames the toolbar
	 * title to match.
	 */
	private void HighLightInsurance() {
		mBtm_AddVehicles.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_leftcorners));
		mBtm_AddVehicles.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
		mBtm_AddInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_corners_click));
		mBtm_AddInsurance.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
		mBtm_AddEmission.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_rightcorners));
		mBtm_AddEmission.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
		mAddVehicles.setVisibility(View.GONE);
		mAddVehicles_Insurance.setVisibility(View.VISIBLE);
		mAddVehicles_Emission.setVisibility(View.GONE);

		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"" + "#ffffff" + "\">"
						+ "Add Insurance and RC" + "</font>"));

	}

	/**
	 * Selects the right-hand tab and shows only the emission layout together with its title.
	 */
	private void HighLightEmission() {
		mBtm_AddVehicles.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_leftcorners));
		mBtm_AddVehicles.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
		mBtm_AddInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_corners));
		mBtm_AddInsurance.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));
		mBtm_AddEmission.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_rightcorners_click));
		mBtm_AddEmission.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
		mAddVehicles.setVisibility(View.GONE);
		mAddVehicles_Insurance.setVisibility(View.GONE);
		mAddVehicles_Emission.setVisibility(View.VISIBLE);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color=\"" + "#ffffff" + "\">"
						+ "Add Emission" + "</font>"));
	}

	/**
	 * Replaces each null value with an empty string so every form key is sent. Calling put on a
	 * key that already exists only swaps the value, so the HashMap can be changed during this loop
	 * without a concurrent modification error.
	 */
	private Map<String, String> checkParams(Map<String, String> map) {
		for (Map.Entry<String, String> en : map.entrySet()) {
			if (en.getValue() == null) {
				map.put(en.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * Checks the capacity against the ceiling for the given type and returns false after showing
	 * the limit. Types not listed, and capacities at or below the ceiling, return true. For
	 * example, SUV 7+1 with 9 calls createDialogBox(8) and returns false, while with 8 it returns
	 * true.
	 */
	public boolean showData(String vehicle_type, int vehicle_capacity) {
		if (vehicle_type.equals("Auto")) {
			if (vehicle_capacity > 4) {
				return createDialogBox(4);
			}
		} else if (vehicle_type.equals("Tempo")) {
			if (vehicle_capacity > 25) {
				return createDialogBox(25);
			}
		} else if (vehicle_type.equals("SUV 6+1")) {
			if (vehicle_capacity > 7) {
				return createDialogBox(7);
			}
		} else if (vehicle_type.equals("SUV 7+1")) {
			if (vehicle_capacity > 8) {
				return createDialogBox(8);
			}
		} else if (vehicle_type.equals("Car")) {
			if (vehicle_capacity > 5) {
				return createDialogBox(5);
			}
		} else if (vehicle_type.equals("Cab")) {
			// A Cab is rejected when the capacity is above 7.
			if (vehicle_capacity > 7) {
				return createDialogBox(7);
			}
		} else if (vehicle_type.equals("Bike")) {
			if (vehicle_capacity > 2) {
				return createDialogBox1(2);
			}
		} else if (vehicle_type.equals("Bus")) {
			if (vehicle_capacity > 60) {
				return createDialogBox(60);
			}
		}
		return true;
	}

	/**
	 * Shows the limit message with the ceiling appended after a space, clears the seat field, and
	 * returns false so the caller stays on the current section.
	 */
	private boolean createDialogBox(int x) {
		showToastErrorMessage(mVehCapLimit + " " + x, Toast.LENGTH_SHORT);
		mTxtCap.setText("");
		return false;
	}

	/**
	 * Same as createDialogBox but with the alternate limit message that the Bike branch of
	 * showData uses.
	 */
	private boolean createDialogBox1(int x) {
		showToastErrorMessage(mVehCapLimit1 + " " + x, Toast.LENGTH_SHORT);
		mTxtCap.setText("");
		return false;
	}

	@Override
	public void simpleEdittextDesign(final EditText ed) {
		ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				if (cs != null && cs.length() > 0) {
					if (ed.getError() != null) {
						ed.setError(null);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	// Sets default seats and icon for the selected vehicle type
	private final OnItemSelectedListener setCapacityListener = new OnItemSelectedListener() {
		// If the selected type matches the passed-in vehicle type, the passed capacity is
		// restored. Select sets 0 and disables both seat buttons. Bike, Car and the two SUV types
		// set default seats of 1, 4, 6 and 7, and other types keep the previous text and button
		// state. Capacity() then refreshes mCapacity, which is one more than these defaults, for
		// example Car gives 4 seats and mCapacity 5.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			mVtype = mSpnrVtype.getSelectedItem().toString();
			if (mVtype != null) {
				if (mVehType != null && mVehType.equalsIgnoreCase(mVtype)) {
					mTxtCap.setText(mVeh_Capacity);
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);
				} else if (mVtype.equals("Select")) {
					mTxtCap.setText("0");
					mSeatMinus.setEnabled(false);
					mSeatMinus.setClickable(false);
					mSeatPlus.setEnabled(false);
					mSeatPlus.setClickable(false);
				} else if (mVtype.equals("Bike")) {
					mTxtCap.setText("1");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);
				} else if (mVtype.equals("Car")) {
					mTxtCap.setText("4");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);
				} else if (mVtype.equals("SUV 6+1")) {
					mTxtCap.setText("6");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);
				} else if (mVtype.equals("SUV 7+1")) {
					mTxtCap.setText("7");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);
				}
				Capacity();
			}
			// The icon is chosen by the first type name that contains one of these words, ignoring
			// case. A type that matches none of them keeps the previous image.
			if (mVtype.toLowerCase().contains("cab")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cab_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			} else if (mVtype.toLowerCase().contains("car")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			} else if (mVtype.toLowerCase().contains("bike")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bike_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			} else if (mVtype.toLowerCase().contains("auto")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.auto_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			} else if (mVtype.toLowerCase().contains("tempo")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.van_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			} else if (mVtype.toLowerCase().contains("suv")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.suv_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			} else if (mVtype.toLowerCase().contains("bus")) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grn);
				mVeh_Type_img.setImageBitmap(bitmap);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Maps the selected type to the value used for validation and sent as vehicle_capacity: Select
	 * 0, Bike 2, Car 5, SUV 6+1 7, SUV 7+1 8. Any other type leaves mCapacity unchanged.
	 */
	public void Capacity() {
		mVtype = mSpnrVtype.getSelectedItem().toString();
		if (mVtype != null) {
			switch (mVtype) {
				case "Select":
					mCapacity = "0";
					break;
				case "Bike":
					mCapacity = "2";
					break;
				case "Car":
					mCapacity = "5";
					break;
				case "SUV 6+1":
					mCapacity = "7";
					break;
				case "SUV 7+1":
					mCapacity = "8";
					break;
			}
		}
	}

	/**
	 * Ceiling for the plus button, equal to the default seats set by setCapacityListener: Bike 1,
	 * Car 4, SUV 6+1 6, SUV 7+1 7. Other types leave mCapacity2 unchanged.
	 */
	public void Capacity2() {
		mVtype = mSpnrVtype.getSelectedItem().toString();
		if (mVtype != null) {
			switch (mVtype) {
				case "Select":
					mCapacity2 = "0";
					break;
				case "Bike":
					mCapacity2 = "1";
					break;
				case "Car":
					mCapacity2 = "4";
					break;
				case "SUV 6+1":
					mCapacity2 = "6";
					break;
				case "SUV 7+1":
					mCapacity2 = "7";
					break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's home arrow is handled like the back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Maps a trimmed status code to its message: 201 invalid capacity, 202 add error, 203
	 * duplicate vehicle in a dialog, 200 success. Any other text shows nothing.
	 */
	public void ReturnFrmJson(String result) {
		if (result.trim().equals("201")) {
			showToastErrorMessage(mValidVehCap, Toast.LENGTH_SHORT);
		} else if (result.trim().equals("202")) {
			showToastErrorMessage(mErrAddVeh, Toast.LENGTH_SHORT);
		} else if (result.trim().equals("203")) {
			showDialogBox(mAddSameVeh, Toast.LENGTH_SHORT);
		} else if (result.trim().equals("200")) {
			showToastMessage(mAddVeh, Toast.LENGTH_SHORT);
		}
	}

	// Popup Menu
	public void open_policy_popup() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.vehicle__insurance);
		dialog.setCancelable(true);

		// Policy names come from the policy_arrays resource, and setPolicyListener keeps
		// mPolicytype in step with the spinner's selection.
		m_adapter_instype = ArrayAdapter.createFromResource(getApplicationContext(), R.array.policy_arrays, android.R.layout.simple_spinner_dropdown_item);
		m_adapter_instype.setDropDownViewResource(R.layout.spinner_view_dropdown);
		mins_cmp_name.setAdapter(m_adapter_instype);

		setSpinnerValue(mins_cmp_name, null);
		mins_cmp_name.setOnItemSelectedListener(setPolicyListener);
		try {
			mPolicytype = mins_cmp_name.getSelectedItem().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mins_cmp_name.setAdapter(null);
	}

	public void setSpinnerValue(Spinner spinner, String value) {
		// The cast requires an ArrayAdapter, and getPosition finds the item by equals, returning
		// -1 when the value is not in the list.
		SpinnerAdapter adapter = spinner.getAdapter();
		int num = ((ArrayAdapter) adapter).getPosition(value);
		spinner.setSelection(num);
	}

	private final OnItemSelectedListener setPolicyListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Keeps mPolicytype equal to the shown policy, so the validation branches see the
			// latest choice.
			mPolicytype = mins_cmp_name.getSelectedItem().toString();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/**
	 * Opens a date-only picker for the insurance expiry date; the time picker in the shared layout
	 * is hidden. The allowed range runs from the start of today to 50 years and 11 months from
	 * now, and OK stores the choice through updateDateDisplay.
	 */
	private void showDialog() {
		final Dialog dialog = new Dialog(AddVehicle.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customtimedate_dialog);
		mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
		try {
			mTimePicker.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mOk = (TextView) dialog.findViewById(R.id.dialogButtonYes);
		mCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);
		// set min date
		Calendar calendar = Calendar.getInstance();
		// Setting hour through millisecond to their minimums makes the lower bound the start of
		// today, so the whole current day stays selectable while past days are blocked.
		calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
		mDatePicker.setMinDate(calendar.getTimeInMillis());

		Calendar c1 = Calendar.getInstance();
		// Adds the months and years one after the other, giving an upper bound 50 years and 11
		// months ahead of the current moment.
		c1.add(Calendar.MONTH, 11);
		c1.add(Calendar.YEAR, 50);
		Date max = c1.getTime();
		// set max date
		mDatePicker.setMaxDate(max.getTime());

		mOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// DatePicker months are zero-based (0 is January), which matches their use as an
				// index into MONTH in updateDateDisplay.
				mDay = mDatePicker.getDayOfMonth();
				mMonth = mDatePicker.getMonth();
				mYear = mDatePicker.getYear();

				updateDateDisplay();
				dialog.dismiss();

			}
		});

		mCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// Set Display in Text
	private void updateDateDisplay() {
		// Pads single-digit days with a leading zero, so 5 becomes 05 while 12 stays 12, and
		// builds day-month-year with a trailing space. That text is what is sent as
		// insurance_expiry_date and returned in the result intent.
		if (mDay <= 9) {
			mDat = new StringBuilder().append("0" + mDay).append("-").append(MONTH[mMonth]).append("-").append(mYear).append(" ").toString();
		} else {
			mDat = new StringBuilder().append(mDay).append("-").append(MONTH[mMonth]).append("-").append(mYear).append(" ").toString();
		}
		mins_exp_date.setText(mDat);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 123 re-runs the chosen picker. Granting the storage requests from onCreate
		// (MY_PERMISSIONS_EXTERNAL_STORAGE) reopens the upload for the photo that was tapped.
		if (requestCode == MY_PERMISSIONS_EXTERNAL_STORAGE && mPendingPhoto != null
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// The upload tag is chosen by comparing object identity: mins_photo gives ins and any
			// other pending view gives rc.
			uploadImage(mPendingPhoto, mPendingPhoto == mins_photo ? "ins" : "rc", null);
		}
		if (requestCode == 123) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// userChoosenTask is set outside this class; Camera, Gallery and Pdf file start
				// their matching pickers, and any other value does nothing.
				switch (userChoosenTask) {
					case "Camera":
						cameraIntent();
						break;
					case "Gallery":
						galleryIntent();
						break;
					case "Pdf file":
						getDocument();
						break;
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// 1888: camera, 1889: gallery, 1990: pdf document
			if (requestCode == 1888 && resultCode == RESULT_OK) {

				// The camera result carries no data, so the captured file's path is read back from
				// the File_Uri preference, compressed, and uploaded under the last registration
				// number read into mReg.
				String filepath = RAPreferenceManager.getString("File_Uri", getApplicationContext());
				String bitmap = ImageUploadController.compressImage(filepath, null, AddVehicle.this);

				beginUpload(bitmap, null, mReg);
			} else if (requestCode == 1889 && resultCode == RESULT_OK) {
				if (data != null) {
					// Gallery picks are resolved from their URI to a file path and compressed
					// before upload, and the URI is passed along as well.
					String bitmap = ImageUploadController.compressImage(ImageUploadController.getPath(data.getData(), AddVehicle.this), data.getData(), AddVehicle.this);
					beginUpload(bitmap, data.getData(), mReg);
				}
			} else if (requestCode == 1990 && resultCode == RESULT_OK) {
				// PDF documents are uploaded from their resolved path without compression.
				String filePath = ImageUploadController.getPath(data.getData(), AddVehicle.this);
				beginUpload(filePath, data.getData(), mReg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ***************************** Emission Section Code *******************//
	public void addVehicleInsurance(String url) {
		// Posts the form to the given URL. Volley calls getParams when it sends the request, so
		// the parameters hold the field values at that moment rather than at this call.
		StringRequest strReq = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (mProgress != null && mProgress.isShowing()) {
							mProgress.dismiss();
						}
						try {
							// Matching is by substring anywhere in the body, and success is tested
							// first, so a body that contains 200 or 204 counts as success even if
							// it also contains 203 or 207.
							if (response.contains("200") || response.contains("204")) {
								showToastMessage(mAddVeh, Toast.LENGTH_SHORT);
								// The result intent returns the stored fields to the caller before
								// finish() closes the screen.
								Intent intent = new Intent();
								intent.putExtra("vehicle_reg", mReg);
								intent.putExtra("vehicle_cap", mCap);
								intent.putExtra("vehicle_insurer", mInsurer_reg_name);
								intent.putExtra("insurance_expiry_date", mDat);
								intent.putExtra("vehicle_type", mVtype);
								intent.putExtra("vehiclemodel", mVnm);
								intent.putExtra("rc_url", mRC_url);
								intent.putExtra("insurance_url", mInsurance_url);
								intent.putExtra("insurance_id", mInsurance_No);
								intent.putExtra("insured_company_name", mPolicytype);
								intent.putExtra("vehicle_kind", vehicle_kind);
								// Seat_Left is the seat field's text, while vehicle_cap is the
								// per-type mCap; for Car they are typically 4 and 5.
								intent.putExtra("Seat_Left", mTxtCap.getText().toString());
								setResult(RESULT_OK, intent);
								finish();
							} else if (response.contains("203") || response.contains("207")) {
								showDialogBox(mExistVeh, Toast.LENGTH_SHORT);
							} else {
								showToastMessage("Something went wrong, please try later.", Toast.LENGTH_SHORT);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Every failure dismisses the progress dialog. A message, when present, is only
				// logged, and the slow-connection toast appears only when the error has no
				// message.
				mProgress.dismiss();
				try {
					if (error.getMessage() != null) {
						Log.d("Error: ", error.getMessage());
					} else {
						Toast.makeText(AddVehicle.this, "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {

			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id", mUserId);
				params.put("vehicle_type", mVtype);
				params.put("vehicle_model", mVnm);
				params.put("vehicle_regno", mReg);
				// Sends the per-type mCapacity, not the seat count typed or adjusted in mTxtCap.
				params.put("vehicle_capacity", mCapacity);
				params.put("vehicle_kind", vehicle_kind);
				params.put("vehicle_owner_name", "");
				params.put("rc_url", mRC_url);
				params.put("insurance_url", mInsurance_url);
				params.put("insurance_expiry_date", mDat);
				params.put("insurance_id", mInsurance_No);
				params.put("insured_company_name", mPolicytype);
				params.put("insurer_name", mInsurer_reg_name);
				params.put("pucc_id", pucc_no);
				params.put("emission_expiry_date", validity_date);
				params.put("emission_url", pucc_img_url);
				// Null fields such as an unset mDat or an unread URL go out as empty strings.
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// The Content-Type header declares a URL-encoded form body to match the parameters
				// from getParams.
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};

		// Adding request to volley request queue
		int socketTimeout = CHTTPAddress.RETRY_POLICY;
		// The timeout comes from CHTTPAddress.RETRY_POLICY. A retry count of -1 leaves no retry
		// attempts, so a timeout goes straight to the error listener.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		strReq.setRetryPolicy(policy);
		// Tagging the request with this activity lets onDestroy cancel it through
		// mQueue.cancelAll(this).
		strReq.setTag(this);
		mQueue.add(strReq);

	}
}
