/*
 * Edits an existing vehicle record on one screen split into three panels: vehicle details,
 * insurance with RC, and emission (PUCC). onCreate loads the stored values from intent extras and
 * preferences, reformats dates, fills the widgets and wires every listener. The three HighLight
 * methods switch which panel is visible. The Next and tab buttons check the current panel and move
 * forward. The emission Submit button reaches setData, which re-reads and checks the vehicle
 * fields before updateVehicle posts the form with Volley. Uploaded image URLs are kept in each
 * photo ImageView's content description and read back from there before each check and submit.
 */
package com.IxraRen.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.IxraRen.view.GetProfileImg;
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
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Helpers such as showDialogBox, showToastErrorMessage, uploadImage, alertInternet and
 * showCalendarDialog, and fields such as mSeatLeft, MONTH, userChoosenTask and mInternet, are not
 * declared here; they come from MethodUtility or its ancestors.
 */
public class VehicleUpdate extends MethodUtility {

	/**
	 * Request code passed to every storage permission request that this activity makes.
	 */
	private static final int MY_PERMISSIONS_EXTERNAL_STORAGE = 1;
	private static final String TAG = "VehicleUpdate";
	/**
	 * Static handle to the running screen. onCreate sets it, and onDestroy clears it only while it
	 * still points at the instance being destroyed.
	 */
	public static Activity VehicleUpdateActivity;
	private Spinner mSpnrVtype,mins_cmp_name;
	private EditText mTxtVname,mTxtCap,mIns_id, mOwnerName, mPuccNoTxt;
	private ImageView mVeh_Type_img,mins_photo,mrc_photo,mEmission_photo;
	private EditText mTxtRegNo;
	private TextView mbtn_ins,mbtn_rc,mins_exp_date;
	/**
	 * mCapacity2 holds the highest seat count the plus button may reach; Capacity2 fills it from
	 * the selected vehicle type.
	 */
	private String mVnm,mReg, mCap,mCapacity2;
	/**
	 * mCapacity starts as the capacity extra and is overwritten by Capacity when the type spinner
	 * changes; updateVehicle sends it as vehicle_capacity. The URL fields are refreshed from the
	 * photo views' content descriptions before each check.
	 */
	private String mValRegNo,mDat,mVehModelLimit,mVehRegNo,mNoVehRegNo,mCapacity,mInsurance_Url,mInsurance_No,mPolicytype,mEmail;
	private String mInsurer_reg_name;
	private ProgressDialog mProgress;
	private RequestQueue mQueue;
	private Toolbar mToolbar;
	private TextView mBtm_AddVehicles, mBtm_AddInsurance, mBtm_AddEmission;
	private LinearLayout mAddVehicles, mAddVehicles_Insurance,mAddVehicles_Emission;
	private Button mSubmit_Update,mSubmit_Insurance, mSubmit_Emission;
	ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private ArrayAdapter<CharSequence> m_adapter_vehtype,m_adapter_instype,m_Cadapter_vehtype;
	private String mVehicleSeqId,mVehType,mVehName,mUpdateVeh,mVtype,mRc_Url;
	/**
	 * Endpoint that setData hands to updateVehicle.
	 */
	public String UpdateVehicleNew = CHTTPAddress.URL_NEW_UPDATE_VEHICLE_INSURANCE;
	public String line ="";
	private String curr_date;
	public CValidation validate = new CValidation();
	public HashMap<String, String> retval = null;
	/**
	 * UpdateCopy starts at 1 and becomes 4 when the insurance change popup is confirmed; the
	 * insurance Next check rejects the value 3. mTab_Highlight comes from the Tab_Highlight extra:
	 * 3 opens the insurance panel on start and 4 the emission panel.
	 */
	private int UpdateCopy=1,mTab_Highlight;
	private TextView mCancel,mOk,mSeatMinus,mSeatPlus;
	private DatePicker mDatePicker;
	private int mYear, mMonth, mDay;
	private String mInsurance_Url_Old,mEmissionStatus,mNoField, mNoVehType,mVehicleOwnerName,mInsuredCompanyName,mInsurerName,mVehicleKind;
	/**
	 * The Emission fields hold the PUCC number, validity date and certificate image URL. They
	 * start from the Pucc extras and are re-read from the emission panel before each check and
	 * submit.
	 */
	private String Emission_No,Emission_Date,Emission_img_url,mNoVehCap,mValidVehCap,mVehCapLimit,mVehCapLimit1;
	long length;
	private Date newDate;
	/**
	 * A non-null Insurance_Update_Key makes the insurance fields mandatory on the emission tab
	 * button and opens the insurance panel at the end of onCreate. mInsuranceId and
	 * mInsuranceExpiryDate keep the original values that the insurance Next check compares
	 * against.
	 */
	private String Insurance_Update_Key,mFbId,mInsuranceId,mInsuranceExpiryDate,mUserId;
	private TextView mValidity_DateTxt;
	private String mInsuranceStatus;
	@Override
	public void onResume() {
		super.onResume();
	}	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The identity check keeps a newer instance's reference intact when an older instance is
		// destroyed after it.
		if (VehicleUpdateActivity == this) {
			VehicleUpdateActivity = null;
		}
		super.onDestroy();
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue is created first because updateVehicle adds its request to it.
		mQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.vehicles_activity);
		
		VehicleUpdateActivity = VehicleUpdate.this;

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Update Vehicle</font>"));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mUpdateVeh = "Your vehicle information is updated successfully.";
		mInternet = getString(R.string.internet);
		mNoField = getString(R.string.noField);

		mNoVehType = getString(R.string.noVehType);
		getString(R.string.noVehModel);
		mVehModelLimit = getString(R.string.vehModelLimit);
		getString(R.string.validVehModel);
		mNoVehRegNo = getString(R.string.noVehRegNo);
		mNoVehCap = getString(R.string.noVehCap);
		mValidVehCap = getString(R.string.validVehCap);
		mVehCapLimit = getString(R.string.vehCapLimit);
		mVehCapLimit1 = getString(R.string.vehCapLimit1);
		getString(R.string.existVeh);
		mInternet = getString(R.string.internet);


		//Getting values from the shared preference
		mEmail = RAPreferenceManager.getString("email", this);
		// user_id goes into every update request; email and fb_id are passed to setData by the
		// Submit handler.
		mUserId = RAPreferenceManager.getString("user_id", this);
		mGender = RAPreferenceManager.getString("gender", this);
		mFbId = RAPreferenceManager.getString("fb_id", this);
		//Getting Intent Data
		Bundle b = getIntent().getExtras();
		// Without extras every loaded field stays null. The capacity parse below then throws and
		// is caught, so the form stays empty and no tab is preselected from Tab_Highlight.
		if (b != null) {
			mVehicleSeqId=b.getString("vehicleSeqId");
			mVehType=b.getString("vehicletype");
			mVehName=b.getString("vehiclemodel");
			mVehRegNo=b.getString("vehicleregno");
			mCapacity=b.getString("capacity");
			mRc_Url = b.getString("rc_url");
			mInsurance_Url = b.getString("insurance_url");
			mInsurance_Url_Old = b.getString("insurance_url");
			mInsuranceExpiryDate = b.getString("insurance_expiry_date");
			mInsuranceId = b.getString("insurance_id");
			mInsuredCompanyName=b.getString("insured_company_name");
			mInsurerName=b.getString("insurer_name");
			mVehicleOwnerName=b.getString("vehicle_owner_name");
			mVehicleKind=b.getString("vehicle_kind");
			Emission_No = b.getString("Pucc_No");
			Emission_Date = b.getString("Pucc_Validity_date");
			Emission_img_url = b.getString("Pucc_url");
			Insurance_Update_Key = b.getString("Insurance_Update_Key");
			mInsuranceStatus = b.getString("insurance_status");
			mEmissionStatus = b.getString("emission_status");
			mTab_Highlight = b.getInt("Tab_Highlight");
		}
		TextView mcommand = (TextView) findViewById(R.id.command);

		// An insurance_status of "1" marks insurance as required, so only emission is described as
		// optional.
		if(mInsuranceStatus != null && mInsuranceStatus.equals("1")) {	mcommand.setText("Emission information is optional.");  }
		else { mcommand.setText("Insurance and Emission information is optional."); }

		mTxtVname = (EditText) findViewById(R.id.mVeh_Model);
		mSubmit_Update = (Button) findViewById(R.id.mBtm_Submit1);
		mSubmit_Update.setText("Next");

		mVeh_Type_img = (ImageView) findViewById(R.id.mVeh_Type_img);
		mSpnrVtype = (Spinner) findViewById(R.id.mSpinner_veh_type);
		mTxtRegNo= (EditText) findViewById(R.id.mVeh_RegNo);
		mTxtCap= (EditText) findViewById(R.id.vehicleinfo_capacity);
		
		mSpnrVtype.setPadding(6,0,50,0);	

		// Registration numbers are typed in capitals; the model name capitalises each word.
		mTxtRegNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		mTxtVname.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		//Setting spinner value
		m_adapter_vehtype = ArrayAdapter.createFromResource(this,R.array.personalVehicleType, android.R.layout.simple_spinner_dropdown_item);
		m_adapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);

		m_Cadapter_vehtype = ArrayAdapter.createFromResource(this, R.array.commercialVehicleType, android.R.layout.simple_spinner_dropdown_item);
		m_Cadapter_vehtype.setDropDownViewResource(R.layout.spinner_view_dropdown);

		// Only the personal type list is attached to the type spinner, here and again later in
		// onCreate.
		mSpnrVtype.setAdapter(m_adapter_vehtype);
		mSpnrVtype.setOnItemSelectedListener(setCapacityListener);
		// end

		//UI Binding for Insurance Fragment

		mOwnerName= (EditText) findViewById(R.id.insurer_name);
		mIns_id = (EditText) findViewById(R.id.ins_id);

		mins_cmp_name = (Spinner) findViewById(R.id.ins_cmp_name);
		mins_cmp_name.setPadding(6,0,20,0);

		mins_exp_date = (TextView) findViewById(R.id.ins_exp_date);

		mins_photo = (ImageView) findViewById(R.id.ins_photo);
		mrc_photo = (ImageView) findViewById(R.id.rc_photo);

		mbtn_ins = (TextView) findViewById(R.id.btn_ins);
		mbtn_rc = (TextView) findViewById(R.id.btn_rc);

		mSubmit_Insurance = (Button) findViewById(R.id.mBtm_Submit2);
		mSubmit_Insurance.setText("Next");

		//Binding of buttons for various tabs
		mBtm_AddVehicles = (TextView) findViewById(R.id.mBtm_AddVehicles);
		mBtm_AddInsurance = (TextView) findViewById(R.id.mBtm_AddInsurance);
		mBtm_AddEmission = (TextView) findViewById(R.id.mBtm_AddEmission);
		//Binding of linear layouts for various tabs
		mAddVehicles = (LinearLayout) findViewById(R.id.mAddVehicles);
		mAddVehicles_Insurance = (LinearLayout) findViewById(R.id.mAddVehicles_Insurance);
		mAddVehicles_Emission = (LinearLayout) findViewById(R.id.mAddVehicles_Emission);
		
		//UI Binding for Terms of Use
		RelativeLayout mtou = (RelativeLayout) findViewById(R.id.mTermsOfUse);
		mtou.setVisibility(View.GONE);
		
		mSeatMinus = (TextView) findViewById(R.id.minus_seat);
		mSeatPlus = (TextView) findViewById(R.id.plus_seat);

		// The seat buttons stay disabled until setCapacityListener enables them on a type
		// selection.
		mSeatMinus.setEnabled(false);
		mSeatMinus.setClickable(false);
		mSeatPlus.setEnabled(false);
		mSeatPlus.setClickable(false);		

		////UI Binding for Emission Fragment

		mPuccNoTxt = (EditText) findViewById(R.id.pucc_no);
		mValidity_DateTxt = (TextView) findViewById(R.id.selected_date2);
		mEmission_photo = (ImageView) findViewById(R.id.emission_photo);
		mSubmit_Emission = (Button) findViewById(R.id.mBtm_Submit3);
		mSubmit_Emission.setText("Submit");
		mSubmit_Emission.setAlpha(1);
		mSubmit_Emission.setEnabled(true);
		mSubmit_Emission.setClickable(true);	

		//Reformatting insurance expiry date from 2015-12-27 to 27-Dec-2015
		try {
			// A null value, an empty string, the text "null" and the zero date all become an empty
			// string, so the field keeps its layout text. A value that fails to parse is kept as
			// received.
			if( mInsuranceExpiryDate==null || mInsuranceExpiryDate.equals("") || mInsuranceExpiryDate.equals("null") || mInsuranceExpiryDate.equals("0000-00-00") ){
				mInsuranceExpiryDate = ""; }
			else {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
				Date date = null;
				try {
					date = sdf1.parse(mInsuranceExpiryDate);
					// The output pattern uses English month names, matching the parse on the
					// insurance tab.
					String fmtdate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date(date.getTime()));
					mInsuranceExpiryDate = fmtdate; }
				catch (ParseException e) { e.printStackTrace(); } }
		} catch (Exception e) { e.printStackTrace(); }


		//Reformatting emission expiry date from 2015-12-27 to 27-Dec-2015
		try {
			if(Emission_Date==null || Emission_Date.equals("") || Emission_Date.equals("null") || Emission_Date.equals("0000-00-00") ){
				Emission_Date = ""; }
			else {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
				Date date = null;
				try {
					date = sdf1.parse(Emission_Date);
					// No locale is given here, so month abbreviations follow the device's default
					// locale, unlike the insurance date above.
					String fmtdate = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(date.getTime()));
					Emission_Date = fmtdate; }
				catch (ParseException e) { e.printStackTrace(); } }
		} catch (Exception e) { e.printStackTrace(); }


		//Updating UI with correct values
		try {
			// Seats left are the capacity minus one, except that 0 and 1 are kept: capacity 5
			// shows 4, and capacity 1 shows 1. A null or non-numeric capacity throws here, so the
			// rest of this block, including the tab preselection, is skipped.
			int left = Integer.valueOf(mCapacity)==1|| Integer.valueOf(mCapacity)==0?Integer.valueOf(mCapacity):Integer.valueOf(mCapacity)-1;
			mTxtVname.setText(mVehName);
			mTxtRegNo.setText(mVehRegNo);
			mTxtCap.setText(String.valueOf(left));
			mOwnerName.setText(mInsurerName);
			mIns_id.setText(mInsuranceId);

			//Opening the tab requested by the caller
			if(mTab_Highlight == 3) 		HighLightInsurance();
			else if(mTab_Highlight == 4) 		HighLightEmission();
		}catch (Exception e) {
			e.printStackTrace();
		}

		// Null and empty values are skipped so the fields keep their layout text.
		if(Emission_No !=null) mPuccNoTxt.setText(Emission_No);
		if(mInsuranceExpiryDate != null && !mInsuranceExpiryDate.equals("")) mins_exp_date.setText(mInsuranceExpiryDate);
		if(Emission_Date != null && !Emission_Date.equals("")) mValidity_DateTxt.setText(Emission_Date);


		//Setting spinner values while editing
		setSpinnerValue(mSpnrVtype, mVehType);
		// Both spinner helpers select the adapter position of the stored text, so the stored type
		// and company names must match the resource array entries exactly.
		setSpinnerValue2(mins_cmp_name, mInsuredCompanyName);

		//Requesting storage permission before loading the saved images
		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			// Both branches make the same request. When permission is missing, the saved images
			// are not fetched during this onCreate.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(this,
						new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
						MY_PERMISSIONS_EXTERNAL_STORAGE);
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
						MY_PERMISSIONS_EXTERNAL_STORAGE);
			}
		}else {
			//Loading the saved images from their URLs
			if(mInsurance_Url!=null && !mInsurance_Url.equals("") ){
				// The URL is stored as the content description first; the Next and Submit handlers
				// read the current image URL back from it.
				mins_photo.setContentDescription(mInsurance_Url);
				new GetProfileImg(VehicleUpdate.this, mins_photo, null, mInsurance_Url, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			}

			if(mRc_Url!=null && !mRc_Url.equals("") ){
				mrc_photo.setContentDescription(mRc_Url);
				new GetProfileImg(VehicleUpdate.this, mrc_photo, null, mRc_Url, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}

			if(Emission_img_url!=null && !Emission_img_url.equals("") ){
				mEmission_photo.setContentDescription(Emission_img_url);
				new GetProfileImg(VehicleUpdate.this, mEmission_photo, null, Emission_img_url, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}

		// Attaching Adapter and Setting Spinner Value with database
		try	{
			// The adapter and stored value are applied again and mVtype is read at once, so the
			// seat buttons have a type even before the selection listener runs.
			mSpnrVtype.setAdapter(m_adapter_vehtype);
			setSpinnerValue(mSpnrVtype, mVehType);
			mSpnrVtype.setOnItemSelectedListener(setCapacityListener);
			mVtype = mSpnrVtype.getSelectedItem().toString();
		} catch (Exception e) { e.printStackTrace();}


		// UPDATION OF PHOTOS Prepare the Insurance and  uploading for updation
		mins_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Permission is checked again on every tap, and uploadImage with the "ins" tag
				// runs only when it is granted. The insurance text button below does the same.
				if (ContextCompat.checkSelfPermission(VehicleUpdate.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(VehicleUpdate.this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				}else {
					uploadImage(mins_photo,"ins",null);
				}
			}

		});

		mbtn_ins.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ContextCompat.checkSelfPermission(VehicleUpdate.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(VehicleUpdate.this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				}else {
					uploadImage(mins_photo,"ins",null);
				}
			}

		});


		// UPDATION OF PHOTOS Prepare the RC and  uploading for updation
		mrc_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as the insurance photo, using the "rc" tag for the registration
				// certificate.
				if (ContextCompat.checkSelfPermission(VehicleUpdate.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(VehicleUpdate.this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				}else {
					uploadImage(mrc_photo,"rc",null);
				}
			}

		});

		mbtn_rc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ContextCompat.checkSelfPermission(VehicleUpdate.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(VehicleUpdate.this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(VehicleUpdate.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								MY_PERMISSIONS_EXTERNAL_STORAGE);
					}
				}else {
					uploadImage(mrc_photo,"rc",null);
				}
			}

		});


		//--  on touch open time date dialog

		// Insurance date picker
		mins_exp_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the text view never takes focus; the
				// picker opens once per tap, on ACTION_UP.
				if(event.getAction() == MotionEvent.ACTION_UP) {
					showDialog();
				} return true;
			}

		});

		// Same touch handling as the insurance date, but the validity field is handed to the
		// inherited calendar dialog.
		mValidity_DateTxt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) { showCalendarDialog(VehicleUpdate.this, mValidity_DateTxt); }
				return true;
			}

		});

		
		// The tracking call is wrapped so a failure there does not stop the upload. This photo
		// calls uploadImage with the "pucc" tag without a permission check.
		mEmission_photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					MyApplication.getInstance().trackEvent(CLASS_NAME, "Upload image", "Emission");
				} catch (Exception e) {	e.printStackTrace();	}													

				uploadImage(mEmission_photo,"pucc",null);
			}
		});

		// Capacity2 first sets the upper bound from the type. For "Car" it is 4, so at 4 seats the
		// toast shows and the value stays 4. A type outside Capacity2's list keeps the previous
		// bound, and if none was set yet the parse throws and the field resets to "0".
		mSeatPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {

					Capacity2();
					mSeatLeft = mTxtCap.getText().toString();

					int seats = Integer.valueOf(mSeatLeft);
					if(seats < Integer.valueOf(mCapacity2) ) {
						seats++;
						mSeatLeft = String.valueOf(seats);
					} else {
						showToastErrorMessage("Seat selection is exceeding its maximum capacity.",0); }

					mTxtCap.setText(mSeatLeft);
					mSeatLeft = String.valueOf(seats);

				}
				catch (Exception e) { mSeatLeft = "0"; mTxtCap.setText(mSeatLeft); e.printStackTrace(); }
			}	});

		mSeatMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The floor is 6 only for a type equal to "SUV" ignoring case; "SUV 6+1" and
					// "SUV 7+1" fall to the general floor of 0 below.
					mSeatLeft = mTxtCap.getText().toString();
					// for SUV
					if((mVtype!=null) && (mVtype.equalsIgnoreCase("SUV"))) {
						if(mSeatLeft.equals("6"))   mTxtCap.setText("6");
						else{
							int seatas =  Integer.valueOf(mSeatLeft);
							seatas--;
							mSeatLeft = String.valueOf(seatas);
							mTxtCap.setText(mSeatLeft);
						} } else {

							// Seats do not go below 0 here; text that is not a number resets the
							// field to "0" through the catch.
							if(mSeatLeft.equals("0")) mTxtCap.setText("0");
							else{int seat =  Integer.valueOf(mSeatLeft);  seat--;
							mSeatLeft = String.valueOf(seat); mTxtCap.setText(mSeatLeft);   }

						}
				} catch (Exception e) { mSeatLeft = String.valueOf(0); mTxtCap.setText(mSeatLeft); e.printStackTrace(); }
			}	});


		// For changing form according to selected tab
		// Vehicle tab Listener
		mBtm_AddVehicles.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Each tab button checks connectivity first. The vehicle and insurance tabs then
				// switch panels without any validation.
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) { alertInternet(); }
				else HighLightVehicles();
			}
		});

		// Insurance tab Listener
		mBtm_AddInsurance.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) { alertInternet(); }
				else { HighLightInsurance(); }
			}
		});

		// Emission tab Listener
		mBtm_AddEmission.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet(); }
				else {
					//Reading the values to be submitted into the database
					mVnm = mTxtVname.getText().toString().trim();
					mReg = mTxtRegNo.getText().toString().trim();
					mCap = mTxtCap.getText().toString().trim();
					mVtype = mSpnrVtype.getSelectedItem().toString();
					mValRegNo =validate.checkVehRegNo(mReg);
					mInsurer_reg_name = mOwnerName.getText().toString().trim();
					mInsurance_No=mIns_id.getText().toString().trim();
					mDat = mins_exp_date.getText().toString().trim();
					Emission_No= mPuccNoTxt.getText().toString();
					Emission_Date = mValidity_DateTxt.getText().toString();
					try {mPolicytype = mins_cmp_name.getSelectedItem().toString();} catch (Exception e) { e.printStackTrace(); }

					// Content descriptions take priority over the intent values, so a newly
					// uploaded image's URL replaces the original one. The same refresh appears in
					// every handler that checks or sends these URLs.
					if(mins_photo!=null && mins_photo.getContentDescription()!=null) mInsurance_Url = mins_photo.getContentDescription().toString();
					if(mrc_photo!=null && mrc_photo.getContentDescription()!=null) mRc_Url = mrc_photo.getContentDescription().toString();
					if(mEmission_photo.getContentDescription()!= null) Emission_img_url = mEmission_photo.getContentDescription().toString();

					// Insurance is checked only when Insurance_Update_Key is set, in this order:
					// insurer name, policy, insurance ID, expiry date, insurance photo, RC photo.
					// The first failure shows its message and the panel stays; without the key the
					// emission panel opens directly.
					try
					{
						// For validity checking during form handling
						if(Insurance_Update_Key != null)
						{
							if(mInsurer_reg_name!=null && !mInsurer_reg_name.equals(""))
							{
								if((mPolicytype!=null) &&  mPolicytype.equalsIgnoreCase("Choose your policy"))
								{ showDialogBox("Please choose policy name",0); }
								else if(mInsurance_No==null || mInsurance_No.equals(""))
								{
									showDialogBox("Please Provide Insurance ID",0); }
								else if( mDat==null || mDat.equals(""))
								{ showDialogBox("Please provide expiry date of Insurance",0);  }

								else if(mInsurance_Url==null || mInsurance_Url.equals(""))
								{ showDialogBox("Please upload a valid Insurance photo copy",0); }
								else if(mRc_Url==null || mRc_Url.equals(""))
								{ showDialogBox("Please upload a valid Registration Certificate photo copy",0); }
								else { HighLightEmission(); }
							} else { showDialogBox("Please provide insurer name",0); }
						} else { HighLightEmission(); }

					}
					catch (Exception e) { e.printStackTrace(); 	}

				}
			}
		});


		// Checks run in order and stop at the first failure, which shows its message and in most
		// cases returns to the vehicle panel. Only when all pass does the insurance panel open.
		mSubmit_Update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Reading the values to be submitted into the database
				mVnm = mTxtVname.getText().toString().trim();
				mReg = mTxtRegNo.getText().toString().trim();
				mCap = mTxtCap.getText().toString().trim();
				mValRegNo =validate.checkVehRegNo(mReg);
				try { mVtype = mSpnrVtype.getSelectedItem().toString(); } catch (Exception e) {e.printStackTrace();}

				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) { alertInternet(); }
				else if ((mReg.length() == 0) && (mCap.length()==0)) {
					// Registration and capacity both empty gives one general message instead of
					// field errors.
					showToastErrorMessage(mNoField,0); HighLightVehicles(); }
				else if (mVtype.equals("Select")) {
					showDialogBox(mNoVehType,0); mSpnrVtype.requestFocus(); HighLightVehicles(); }
				else if (mVnm == null || mVnm.equals("")) {
					showToastErrorMessage(mVehModelLimit,0); mTxtVname.requestFocus(); }
				else if (mVnm!=null && mVnm!="" && mVnm.length() >0 && (mVnm.length() < 3||mVnm.length() > 20 )) {
					showToastErrorMessage(mVehModelLimit,0); mTxtVname.requestFocus(); HighLightVehicles(); }
				else if (mReg == null || mReg.equals("")) {
					showToastErrorMessage(mNoVehRegNo,0); mTxtRegNo.requestFocus(); HighLightVehicles(); }
				else if(!mValRegNo.equals("correct")){
					showToastErrorMessage(mValRegNo, 0); mTxtRegNo.requestFocus(); HighLightVehicles();}
				else if (mCap == null || mCap.equals("")) {
					mTxtCap.setError(mNoVehCap); mTxtCap.requestFocus(); HighLightVehicles(); }
				else if (mCap.equals("0")||mCap.equals("00")||mCap.equals("01")) {
					mTxtCap.setError(mValidVehCap); mTxtCap.requestFocus(); HighLightVehicles(); }
				else { HighLightInsurance(); }
			}
		});//end Btm_Submit1 Onclick

		// VEHICLES FORM CHECKING FROM INSURANCE TAB---------------------------------------------------
		mSubmit_Insurance.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				//Reading the values to be submitted into the database
				mVnm = mTxtVname.getText().toString().trim();
				mReg = mTxtRegNo.getText().toString().trim();
				mCap = mTxtCap.getText().toString().trim();
				mVtype = mSpnrVtype.getSelectedItem().toString();
				mValRegNo =validate.checkVehRegNo(mReg);
				mInsurer_reg_name = mOwnerName.getText().toString().trim();
				mInsurance_No=mIns_id.getText().toString().trim();
				mDat = mins_exp_date.getText().toString().trim();
				Emission_No= mPuccNoTxt.getText().toString();
				Emission_Date = mValidity_DateTxt.getText().toString();
				String curr_insdate = mInsuranceExpiryDate;

				// For getting current date
				Calendar now = Calendar.getInstance();
				// Today is formatted and then parsed back in the same pattern, so newDate holds
				// midnight and the comparison below ignores the time of day.
				now.add(Calendar.MINUTE, 0);			
				SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH);
				curr_date = simpleDate.format(now.getTime());

				Date newDate2 = null;
				// A dd-MMM-yyyy field value has its dashes replaced by spaces to fit the dd MMM
				// yyyy pattern. If it fails to parse, newDate2 stays null; the empty-date check
				// below runs before it is used.
				try { newDate = simpleDate.parse(curr_date); newDate2 =simpleDate.parse(mins_exp_date.getText().toString().replaceAll("-"," "));  } catch (ParseException e2)  { e2.printStackTrace(); }


				try {mPolicytype = mins_cmp_name.getSelectedItem().toString();	} catch (Exception e) { e.printStackTrace(); }
				if(mins_photo!=null && mins_photo.getContentDescription()!=null) mInsurance_Url = mins_photo.getContentDescription().toString();
				if(mrc_photo!=null && mrc_photo.getContentDescription()!=null) mRc_Url = mrc_photo.getContentDescription().toString();
				if(mEmission_photo.getContentDescription()!= null) Emission_img_url = mEmission_photo.getContentDescription().toString();



				// Insurance is mandatory when an update key was passed or insurance_status is "1";
				// otherwise this button goes straight to the emission panel.
				try	{
					/*   FOR UPDATING A VEHICLE INSURANCE VALUES*/ 

					if((Insurance_Update_Key != null) || (mInsuranceStatus != null && mInsuranceStatus.equals("1")))
					{

						if(mInsurer_reg_name!=null && !mInsurer_reg_name.equals(""))
						{
							if(mPolicytype!=null && mPolicytype.equalsIgnoreCase("Choose your policy"))
							{
								showDialogBox("Please choose policy name",0);
							}
							else if(mInsurance_No==null || mInsurance_No.equals(""))
							{	showDialogBox("Please Provide Insurance ID",0);		}
							else if(mDat==null || mDat.equals(""))
							{	showDialogBox("Please provide expiry date of Insurance",0);		}
							else 
								if(newDate2.before(newDate))
								{
									// An expiry date earlier than today is rejected; a date of
									// today passes.
									showDialogBox("Insurance date should greater than current date",0);
								}
								else
									if(mInsurance_Url==null || mInsurance_Url.equals("") || (UpdateCopy == 3))
									{
										showDialogBox("Please upload a valid Insurance photo copy",0);
									} else if(mRc_Url==null || mRc_Url.equals("")) {
										showDialogBox("Please upload a valid Registration Certificate photo copy",0);
									} else {
										// Logic for the editing process validation
										if(mIns_id.getText().toString().equals(mInsuranceId) && mins_exp_date.getText().toString().equals(mInsuranceExpiryDate))
										{  HighLightEmission();	}
										else if(!mIns_id.getText().toString().equals(mInsuranceId) && !mins_exp_date.getText().toString().equals(mInsuranceExpiryDate))
										{
											// Reached when both the insurance ID and the expiry
											// date differ from their originals. If both match, the
											// branch above also goes on; a change to only one of
											// them opens InsUpdatePopup to confirm.
											HighLightEmission();	
										}
										else 
										{	InsUpdatePopup();	}
									}
						} else {
							showDialogBox("Please provide insurer name",0);
						}
					} else 	{	HighLightEmission();	 }

				}
				catch (Exception e) { e.printStackTrace();
				}

			}
		});


		// Emission fields are checked only when emission_status is "1"; otherwise setData runs
		// directly, and its own checks cover the vehicle fields.
		mSubmit_Emission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {MyApplication.getInstance().trackEvent(CLASS_NAME, "Submit Button", "SUBMIT"); } catch (Exception e) { e.printStackTrace(); }
				//Reading the values to be submitted into the database
				mVnm = mTxtVname.getText().toString().trim();
				mReg = mTxtRegNo.getText().toString().trim();
				mCap = mTxtCap.getText().toString().trim();
				mVtype = mSpnrVtype.getSelectedItem().toString();
				mInsurer_reg_name = mOwnerName.getText().toString().trim();
				mInsurance_No=mIns_id.getText().toString().trim();
				mDat = mins_exp_date.getText().toString().trim();

				try {	mPolicytype = mins_cmp_name.getSelectedItem().toString();	} catch (Exception e) { e.printStackTrace(); }

				Emission_No= mPuccNoTxt.getText().toString();
				Emission_Date = mValidity_DateTxt.getText().toString();
				if(mins_photo!=null && mins_photo.getContentDescription()!=null) mInsurance_Url = mins_photo.getContentDescription().toString();
				if(mrc_photo!=null && mrc_photo.getContentDescription()!=null) mRc_Url = mrc_photo.getContentDescription().toString();
				if(mEmission_photo.getContentDescription()!= null) Emission_img_url = mEmission_photo.getContentDescription().toString();
				try{
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) { alertInternet(); }
					else
					{
						if(mEmissionStatus==null || !mEmissionStatus.equals("1"))
						{  setData(mEmail,mFbId);  }
						else if(Emission_No == null || Emission_No.equals("")) {
							Utils.showDialogBox(VehicleUpdate.this, "Please provide PUCC number"); 
						} else if(Emission_Date == null || Emission_Date.equals("") || Emission_Date.equals("0000-00-00")|| Emission_Date.equals(getString(R.string.select_validity_date))) {
							Utils.showDialogBox(VehicleUpdate.this, "Please provide validity date"); 
						}  else if(Emission_img_url == null || (Emission_img_url!=null && Emission_img_url.equals("nothing"))) {
							// An image URL of "nothing" counts as no upload, the same as null.
							Utils.showDialogBox(VehicleUpdate.this, "Please upload Emission Certificate copy "); 
						}  else { setData(mEmail,mFbId); }
					} }
				catch (Exception e) { e.printStackTrace();	}
			}
		});

		// Highlighting the correct tab for updation
		if(Insurance_Update_Key != null) { HighLightInsurance(); }		
	}	

	/**
	 * Each HighLight method sets all three tab styles, all three panel visibilities and the title,
	 * so exactly one panel is visible whatever was shown before.
	 */
	private void HighLightVehicles() {
		mBtm_AddVehicles.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_leftcorners_click));
		mBtm_AddVehicles.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
		
		mBtm_AddInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_corners));
		mBtm_AddInsurance.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.green_test_2));

		mBtm_AddEmission.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_rightcorners));
		mBtm_AddEmission.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.green_test_2));

		mAddVehicles.setVisibility(View.VISIBLE);  
		mAddVehicles_Insurance.setVisibility(View.GONE);
		mAddVehicles_Emission.setVisibility(View.GONE);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Update Vehicle</font>"));
	}

	/**
	 * Shows the insurance and RC panel, with the insurance tab styled as selected.
	 */
	private void HighLightInsurance() {
		mBtm_AddVehicles.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_leftcorners));
		mBtm_AddVehicles.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.green_test_2));
		
		mBtm_AddInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_corners_click));
		mBtm_AddInsurance.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
		
		mBtm_AddEmission.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_rightcorners));
		mBtm_AddEmission.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.green_test_2));
		
		mAddVehicles.setVisibility(View.GONE);
		mAddVehicles_Insurance.setVisibility(View.VISIBLE);
		mAddVehicles_Emission.setVisibility(View.GONE);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Update Insurance and RC</font>"));
	}

	/**
	 * Shows the emission panel, with the right-hand tab styled as selected.
	 */
	private void HighLightEmission() {
		mBtm_AddVehicles.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_leftcorners));
		mBtm_AddVehicles.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.green_test_2));
		
		mBtm_AddInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_corners));
		mBtm_AddInsurance.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.green_test_2));
		
		mBtm_AddEmission.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.textview_rightcorners_click));
		mBtm_AddEmission.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
		
		mAddVehicles.setVisibility(View.GONE);
		mAddVehicles_Insurance.setVisibility(View.GONE);
		mAddVehicles_Emission.setVisibility(View.VISIBLE);

		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Update Emission</font>"));
	}

	/**
	 * Errors from the cast or lookup, such as a missing adapter or one that is not an
	 * ArrayAdapter, are printed and the selection is left unchanged.
	 */
	public void setSpinnerValue(Spinner spinner, String myString) {
		try{	
			@SuppressWarnings("unchecked")
			ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
			int position = adapter.getPosition(myString);
			spinner.setSelection(position);
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	
	/**
	 * The emission tab button can be reached without passing the vehicle checks, so this re-reads
	 * every field and repeats those checks before calling updateVehicle.
	 */
	void setData(String mEmail2, String mFbId2) {

		//Reading the values to be submitted into the database
		mVnm = mTxtVname.getText().toString().trim();
		mReg = mTxtRegNo.getText().toString().trim();
		mCap = mTxtCap.getText().toString().trim();
		mValRegNo =validate.checkVehRegNo(mReg);
		mInsurer_reg_name = mOwnerName.getText().toString().trim();
		mInsurance_No=mIns_id.getText().toString().trim();		
		mDat = mins_exp_date.getText().toString().trim();

		Emission_No= mPuccNoTxt.getText().toString();
		Emission_Date = mValidity_DateTxt.getText().toString();

		// If the type spinner throws, mPolicytype is not read either, and both keep their earlier
		// values.
		try {	mVtype = mSpnrVtype.getSelectedItem().toString();	mPolicytype = mins_cmp_name.getSelectedItem().toString();	} catch (Exception e) { e.printStackTrace(); }

		if(mins_photo!=null && mins_photo.getContentDescription()!=null) mInsurance_Url = mins_photo.getContentDescription().toString();
		if(mrc_photo!=null && mrc_photo.getContentDescription()!=null) mRc_Url = mrc_photo.getContentDescription().toString();
		if(mEmission_photo.getContentDescription()!= null) Emission_img_url = mEmission_photo.getContentDescription().toString();

		cd1 = new ConnectionDetector(getApplicationContext());
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1) { alertInternet(); }
		else if ((mReg.length() == 0) && (mCap.length()==0)) {
			showDialogBox(mNoField,0); HighLightVehicles(); }
		else if (mVtype.equals("Select")) {
			showDialogBox(mNoVehType,0); mSpnrVtype.requestFocus(); HighLightVehicles(); }
		else if (mVnm == null || mVnm.equals("")) {
			showToastErrorMessage(mVehModelLimit,0); mTxtVname.requestFocus(); }
		else if (mVnm!=null && mVnm!="" && mVnm.length() >0 && (mVnm.length() < 3||mVnm.length() > 20 )) {
			showToastErrorMessage(mVehModelLimit,0); mTxtVname.requestFocus(); HighLightVehicles(); }
		else if (mReg == null || mReg.equals("")) {
			showToastErrorMessage(mNoVehRegNo,0); mTxtRegNo.requestFocus(); HighLightVehicles(); }
		else if(!mValRegNo.equals("correct")){
			showToastErrorMessage(mValRegNo, 0); mTxtRegNo.requestFocus(); HighLightVehicles();}
		else if (mCap == null || mCap.equals("")) {
			mTxtCap.setError(mNoVehCap); mTxtCap.requestFocus(); HighLightVehicles(); }
		else if (mCap.equals("0")||mCap.equals("00")||mCap.equals("01")) {
			mTxtCap.setError(mValidVehCap); mTxtCap.requestFocus(); HighLightVehicles(); }
		else { updateVehicle(UpdateVehicleNew, mVehicleSeqId, mVtype, mVnm, mReg, mCap); }
		
	}		

	//----Add Company Name popup
	public void open_policy_popup(){
		// Fills the insurance-tab spinner with the policy list, then points mins_cmp_name at the
		// spinner inside the dialog layout and clears that spinner's adapter. After this call the
		// field no longer refers to the insurance-tab spinner.
		final Dialog mPolicyDialog = new Dialog(this);
		mPolicyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPolicyDialog.setContentView(R.layout.vehicle__insurance);
		mPolicyDialog.setCancelable(true);

		//Reseting the insurance spinner contents
		try {
			m_adapter_instype =  ArrayAdapter.createFromResource(getApplicationContext(),R.array.policy_arrays, android.R.layout.simple_spinner_dropdown_item);
			m_adapter_instype.setDropDownViewResource(R.layout.spinner_view_dropdown);
			mins_cmp_name.setAdapter(m_adapter_instype);
			setSpinnerValue2(mins_cmp_name, null);
			mins_cmp_name.setOnItemSelectedListener(setPolicyListener);
			mPolicytype = mins_cmp_name.getSelectedItem().toString();

			//set Adapter as null
			mins_cmp_name = (Spinner) mPolicyDialog.findViewById(R.id.ins_cmp_name);

			mins_cmp_name.setAdapter(null);
		} catch (Exception e) { e.printStackTrace();}
	}

	/**
	 * Same lookup as setSpinnerValue, used for the insurance company spinner.
	 */
	public void setSpinnerValue2(Spinner spinner, String myString) {
		try{	
			@SuppressWarnings("unchecked")
			ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
			int position = adapter.getPosition(myString);
			spinner.setSelection(position);
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Opens a date-only picker limited to the range from the start of today to 50 years and 11
	 * months ahead. OK stores the day, month and year and writes the formatted date through
	 * updateDateDisplay.
	 */
	private void showDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customtimedate_dialog);
		mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
		try { mTimePicker.setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
		mOk = (TextView) dialog.findViewById(R.id.dialogButtonYes);
		mCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);
		Calendar c = Calendar.getInstance();
		// Clearing the time fields moves the minimum to midnight, so today stays selectable.
		c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
		c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));
		mDatePicker.setMinDate(c.getTimeInMillis());
		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(Calendar.MONTH, 11);
		calendar1.add(Calendar.YEAR, 50);
		Date myDate = calendar1.getTime();
		mDatePicker.setMaxDate(myDate.getTime());
		mOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values are read before dismiss. The month is zero-based, as DatePicker returns
				// it.
				mDay = mDatePicker.getDayOfMonth();
				mMonth = mDatePicker.getMonth();
				mYear = mDatePicker.getYear();
				updateDateDisplay();
				dialog.dismiss(); } });

		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { dialog.dismiss(); } });
		dialog.show();
	}

	/**
	 * Builds dd-MMM-yyyy with a zero-padded day and a trailing space, indexing MONTH with the
	 * zero-based month: day 5, month 11, year Y gives "05-" + MONTH[11] + "-Y ". mDat trims the
	 * space, but the raw field text keeps it.
	 */
	private void updateDateDisplay() {
		String date;
		if (mDay <= 9)
		{date =  "0" + mDay + "-" + MONTH[mMonth] + "-" + mYear + " ";}  else{
			date =  mDay + "-" + MONTH[mMonth] + "-" + mYear + " ";
		}
		mins_exp_date.setText(date);
	}
	//Inform Permission Granted, proceed with selecting image
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Handles request code 123 by resuming the source stored in userChoosenTask: camera,
		// gallery or PDF. It does so only when the first grant result is PERMISSION_GRANTED; other
		// codes are ignored.
		switch (requestCode) {
		case 123: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				switch(userChoosenTask) {
				case "Camera":
					cameraIntent();
					break;
				case "Gallery":
					galleryIntent();
					break;
				case "Pdf file":
					getDocument();
					break;
				} }
			break;	} } }

	/**
	 * Handles three request codes. 1888 reads the camera file path saved under File_Uri and
	 * compresses it. 1889 resolves and compresses a gallery image. 1990 uploads a chosen
	 * document's path without compression. Each upload is keyed by the registration number passed
	 * in, not the edited one. A NullPointerException, for example from missing data on 1990, is
	 * dropped silently.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Vehicle",
				"on activity result...need a ride..." + requestCode + ";;;" + resultCode + ";;;" + data);
		try {
			// Image captured by the camera
			if (requestCode == 1888
					&& resultCode == Activity.RESULT_OK) {
				String path = RAPreferenceManager.getString(
						"File_Uri",
						getApplicationContext());
				String imagename = ImageUploadController.compressImage(path,null,this);
				beginUpload(imagename,null, mVehRegNo);
			}
			else if (requestCode == 1889
					&& resultCode == Activity.RESULT_OK) {

				if (data != null) {
					// Get the Image from data
					String imagename = ImageUploadController.getPath(data.getData(),this);
					imagename = ImageUploadController.compressImage(imagename,data.getData(),this);
					beginUpload(imagename,data.getData(), mVehRegNo);
				}
			} 
			else if (requestCode == 1990
					&& resultCode == Activity.RESULT_OK) {
				Uri selectedfileuri = data.getData();
				String selectedImagePath = ImageUploadController.getPath(selectedfileuri,this);
				beginUpload(selectedImagePath,selectedfileuri, mVehRegNo);
			}
		} catch (NullPointerException e) {
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	// Get filename
	public String getFilename() {
		// Every call empties IxraRen/Images, or creates it, before returning a new timestamped
		// .jpg path. Earlier images there are deleted.
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath(), "IxraRen/Images/");
		if (file.exists())
			try {
				FileUtils.cleanDirectory(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		else {
			file.mkdirs();
		}
		// The millisecond timestamp gives each name a new value as long as calls are at least a
		// millisecond apart.
		return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
	}

	// for Updating the vehicle details

	public void updateVehicle(String updatevehicle, final String vehicleSeqId, final String vtype, final String vnm, final String reg, final String cap) {

		// Posts the edited record and handles the reply. The progress dialog is created once and
		// reused by later submissions of this screen.
		if(mProgress == null)
		{	mProgress = new ProgressDialog(this);
			mProgress.setMessage("Sending...");
			mProgress.setIndeterminate(false);
			mProgress.setCancelable(true);}
		mProgress.show();
		// vehicle_capacity in the body comes from mCapacity, while cap is only returned in the
		// result intent. The insurance and emission values come from fields that the callers
		// refresh first.
		StringRequest request = new StringRequest( Request.Method.POST, updatevehicle, new Response.Listener<String>() {
			@SuppressWarnings("deprecation")
			@Override
			public void onResponse(String response) {
				if(mProgress != null && mProgress.isShowing() )
				{  mProgress.dismiss(); }
				String message, code;
				try {
					JSONObject jObj = new JSONObject(response);
					code = jObj.getString("code"); message= jObj.getString("message");
					// Codes 221 and 225 report an active ride, 222 an existing registration, 223
					// and 227 success, and 224 a failed update; any other code shows the server's
					// message. A reply without code or message is caught and printed, with no
					// dialog.
					if(code.equals("221") || code.equals("225")) {
						//Vehicle in Active Ride, cannot be updated
						showDialogBox("Sorry, this Vehicle is in active ride",0);
					}  else if(code.equals("222"))	 {
						showDialogBox ("Sorry, this vehicle is already registred",0);
					}  else if(code.equals("223") || code.equals("227")) {
						showToastMessage(mUpdateVeh,0);
						// On success the edited values go back to the caller as the activity
						// result, with the seat field's text as Seat_Left, before the screen
						// closes.
						Intent intent = new Intent();
						intent.putExtra("vehicle_reg", reg);
						intent.putExtra("vehicle_cap", cap);
						intent.putExtra("vehicle_insurer", mInsurer_reg_name);
						intent.putExtra("insurance_expiry_date", mDat);
						intent.putExtra("vehicle_type",vtype);
						intent.putExtra("vehiclemodel", vnm);
						intent.putExtra("rc_url",  mRc_Url);
						intent.putExtra("insurance_url",  mInsurance_Url);
						intent.putExtra("insurance_id",  mInsurance_No);
						intent.putExtra("insured_company_name",  mPolicytype);
						intent.putExtra("vehicle_owner_name", mVehicleOwnerName);
						intent.putExtra("vehicle_kind", mVehicleKind);
						intent.putExtra("vehicleSeqId",vehicleSeqId);
						intent.putExtra("emission_expiry_date", Emission_Date);
						intent.putExtra("emission_url", Emission_img_url);
						intent.putExtra("pucc_id",  Emission_No);
						intent.putExtra("Seat_Left", mTxtCap.getText().toString());
						setResult(RESULT_OK, intent);
						finish();	}
					else if(code.equals("224")) {	showDialogBox("Error in updation of Vehicle",0);
					} else {		showDialogBox(message,0);}
				} catch(Exception ex){ ex.printStackTrace();  }
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The dialog exists here because updateVehicle creates it before queuing the
				// request.
				mProgress.dismiss();
				try {
					if(error.getMessage()!=null){
						Log.d("Error: ",error.getMessage());
					}
					Toast.makeText(VehicleUpdate.this, error.getMessage()!=null ? error.getMessage() : "Error in updation of Vehicle", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	}) { 
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> hMap = new HashMap<>();
				hMap.put("vehicle_seq_id",vehicleSeqId);
				hMap.put("user_id",mUserId);
				hMap.put("vehicle_type",vtype);
				hMap.put("vehicle_model",vnm);
				hMap.put("vehicle_regno",reg);
				hMap.put("vehicle_capacity",mCapacity);
				hMap.put("vehicle_kind",mVehicleKind);
				hMap.put("vehicle_owner_name",mVehicleOwnerName);
				hMap.put("rc_url",mRc_Url);
				hMap.put("insurance_url",mInsurance_Url);
				hMap.put("insurance_expiry_date",mDat);
				hMap.put("insurance_id",mInsurance_No);
				hMap.put("insured_company_name",mPolicytype);
				hMap.put("insurer_name",mInsurer_reg_name);
				hMap.put("pucc_id",Emission_No);
				hMap.put("emission_expiry_date",Emission_Date);
				hMap.put("emission_url",Emission_img_url);
				//For checking if changes has been made in the existing vehicle
				if(mTxtVname.getText().toString().trim().equalsIgnoreCase(mVehName)
						&& mTxtRegNo.getText().toString().trim().equalsIgnoreCase(mVehRegNo) && mTxtCap.getText().toString().trim().equalsIgnoreCase(seatsLeft(getIntent().getStringExtra("capacity"))))
					hMap.put("check_active_vehicle", "0");
				else hMap.put("check_active_vehicle", "1");
				// check_active_vehicle above is "0" only when model, registration and seats all
				// match the originals ignoring case. The seat original is seatsLeft of the
				// capacity extra, so a capacity of 5 matches a field of "4". Null values then
				// become empty strings.
				return checkParams(hMap); }


			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers; } };
		// The timeout comes from CHTTPAddress.RETRY_POLICY; with -1 as the retry count, Volley
		// makes no retry after a timeout.
		int socketTimeout = CHTTPAddress.RETRY_POLICY;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		request.setRetryPolicy(policy);
		// Tagging with the activity lets pending requests be matched and cancelled by tag.
		request.setTag(this);
		mQueue.add(request);
	}

	/**
	 * Follows the seats rule in onCreate: "8" gives "7", "1" and "0" stay as they are, and text
	 * that is not a number, including null, is returned unchanged.
	 */
	private String seatsLeft(String capacity) {
		try {
			int cap = Integer.valueOf(capacity);
			return String.valueOf(cap == 1 || cap == 0 ? cap : cap - 1);
		} catch (NumberFormatException e) { return capacity; }
	}

	/**
	 * Replacing the value of a key already in the map is not a structural change, so the loop can
	 * write while iterating entrySet.
	 */
	private Map<String, String> checkParams(Map<String, String> map){
		for(Map.Entry<String, String> entry : map.entrySet()){
			if(entry.getValue() == null){
				map.put(entry.getKey(), "");
			}
		}
		return map;	}

	/**
	 * Each type has a seat cap: Auto 4, Tempo 25, SUV 10, Car 5, Cab 7, Bike 2, Bus 60. The first
	 * type that matches and is over its cap shows a limit message, clears the capacity field and
	 * returns false. A type within its cap, or one not listed, returns true. Example: Car with 6
	 * seats shows the limit with 5.
	 */
	public boolean showData(String vehType,int seat) {
		boolean valid =false;
		// Auto
		if(vehType.equals("Auto") && (seat>4))
		{valid = createDialogBox(4);}
		//Tempo
		else if(vehType.equals("Tempo") &&(seat>25)){valid= createDialogBox(25);}
		//SUV
		else if(vehType.equals("SUV")  && (seat>10)){valid= createDialogBox(10);}
		//Car
		else if(vehType.equals("Car")  && (seat>5)){valid= createDialogBox(5);}

		//cab

		else if(vehType.equals("Cab")  && (seat>7)){valid= createDialogBox(7);}

		//bike

		else if(vehType.equals("Bike") && (seat>2)){valid = createDialogBox1(2);}
		//Bus
		else if(vehType.equals("Bus")  && (seat>60)){valid= createDialogBox(60);}
		else {    valid = true;}	
		return valid; }

	/**
	 * Shows vehCapLimit with the cap appended and clears the capacity; Bike uses createDialogBox1
	 * with vehCapLimit1 instead.
	 */
	private boolean createDialogBox(int i) {
		showToastErrorMessage(mVehCapLimit+" "+i,0);
		mTxtCap.setText("");
		return false; 	}

	private boolean createDialogBox1(int i) {
		showToastErrorMessage(mVehCapLimit1+" "+i,0);
		mTxtCap.setText("");
		return false; 	}

	/**
	 * Sets the total capacity for the type, one above the seat count: SUV 6+1 gives 7, Car 5, Bike
	 * 2 and Select 0. Any other type keeps the previous mCapacity, which may still be the capacity
	 * extra.
	 */
	public void Capacity(){	
		mVtype = mSpnrVtype.getSelectedItem().toString();
		if(mVtype!=null){
			switch (mVtype) {
			case "SUV 6+1":
				mCapacity = 7+"";
				break;
			case "SUV 7+1":
				mCapacity = 8+"";
				break;
			case "Car":
				mCapacity = 5+"";
				break;
			case "Bike":
				mCapacity = 2+"";
				break;
			case "Select":
				mCapacity = 0+"";
				break;
			default :
				break; } }  }

	/**
	 * Sets the seat maximum for the plus button, one below Capacity: SUV 6+1 gives 6, Car 4, Bike
	 * 1 and Select 0. Other types keep the previous value.
	 */
	public void Capacity2(){	
		mVtype = mSpnrVtype.getSelectedItem().toString();
		if(mVtype!=null){
			switch (mVtype) {
			case "SUV 6+1":
				mCapacity2 = 6+"";
				break;
			case "SUV 7+1":
				mCapacity2 = 7+"";
				break;
			case "Car":
				mCapacity2 = 4+"";
				break;
			case "Bike":
				mCapacity2 = 1+"";
				break;
			case "Select":
				mCapacity2 = 0+"";
				break;
			default :
				break; } }  }

	//  for Capacity selection and setting its image
	private final AdapterView.OnItemSelectedListener setCapacityListener = new AdapterView.OnItemSelectedListener() {

		// Runs on each type selection, including those made by setSpinnerValue in onCreate. It
		// sets the seat field, enables both seat buttons for the listed types, updates mCapacity
		// through Capacity and picks the type icon.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

			mVtype = mSpnrVtype.getSelectedItem().toString();

			// For varying capacity in the vehicles basis
			if((mVtype!=null)){
				// The case-insensitive match with the passed type restores the stored seats when
				// the user returns to the original type.
				if((mVehType!=null) && mVehType.equalsIgnoreCase(mVtype))
				{
					// This uses the same rule as onCreate. When the selected type equals the type
					// passed in, seats are the capacity passed in minus one, unless it is 0 or 1. For
					// example, a stored capacity of 8 shows 7.
					mTxtCap.setText(seatsLeft(getIntent().getStringExtra("capacity")));
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);

				}
				else if(mVtype.equals("Select")) 
				{
					// Each other listed type gets its default seat count. A type outside this list
					// keeps the current text, and the seat buttons keep their state.
					mTxtCap.setText("0");		
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true);  }
				else if(mVtype.equals("Bike"))
				{
					mTxtCap.setText("1");		
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true); }
				else if(mVtype.equals("Car"))
				{
					mTxtCap.setText("4");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true); }
				else if(mVtype.equals("SUV 6+1"))
				{
					mTxtCap.setText("6");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true); }
				else if(mVtype.equals("SUV 7+1"))
				{
					mTxtCap.setText("7");
					mSeatMinus.setEnabled(true);
					mSeatMinus.setClickable(true);
					mSeatPlus.setEnabled(true);
					mSeatPlus.setClickable(true); }

				// Capacity runs after the seat field is set. The icon below comes from the first
				// substring that matches in the order listed, and a type matching none keeps the
				// previous icon.
				Capacity();

				//  Set images according to types
				if (mVtype.toLowerCase().contains("cab")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.cab_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); }
				else if (mVtype.toLowerCase().contains("car")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.car_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); } 
				else if (mVtype.toLowerCase().contains("bike")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.bike_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); } 
				else if (mVtype.toLowerCase().contains("auto")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.auto_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); } 
				else if (mVtype.toLowerCase().contains("tempo")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.van_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); } 
				else if (mVtype.toLowerCase().contains("suv")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.suv_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); } 
				else if (mVtype.toLowerCase().contains("bus")) {
					Bitmap mVehicle_Bookmark = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grn);
					mVeh_Type_img.setImageBitmap(mVehicle_Bookmark); }	}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {	}
	};

	Bitmap bmp = null;

	//Keeps the selected policy name

	private final AdapterView.OnItemSelectedListener setPolicyListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// This listener is attached only in open_policy_popup, and it keeps mPolicytype in
			// step with the company selection.
			mPolicytype  = mins_cmp_name.getSelectedItem().toString();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar home button behaves as back.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item); }	}

	@Override
	public void onBackPressed() { super.onBackPressed(); }

	/**
	 * Asks whether a change to the insurance ID or expiry date is a new policy. Yes clears the
	 * other of the two fields and the company choice, and drops the photo URL so a new copy must
	 * be uploaded. No restores the original ID, date and company and reloads the photo.
	 */
	public void InsUpdatePopup() {
		final Dialog InsUpdateDialog = new Dialog(this);
		InsUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		InsUpdateDialog.setContentView(R.layout.ins_cnfrm_popup);
		TextView message = (TextView) InsUpdateDialog.findViewById(R.id.alert_msg);
		TextView yes = (TextView) InsUpdateDialog.findViewById(R.id.ok);
		TextView no = (TextView) InsUpdateDialog.findViewById(R.id.cancel);

		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					InsUpdateDialog.dismiss();
					if(!mIns_id.getText().toString().equals(mInsuranceId) && !mins_exp_date.getText().toString().equals(mInsuranceExpiryDate)) { 
						setSpinnerValue2(mins_cmp_name, "Choose your policy");
						mins_photo.setImageResource(R.color.transparent); }
					else if(!mIns_id.getText().toString().equals(mInsuranceId)) { 
						setSpinnerValue2(mins_cmp_name, "Choose your policy");
						mins_exp_date.setText("");
						mins_photo.setImageResource(R.color.transparent); }
					else if(!mins_exp_date.getText().toString().equals(mInsuranceExpiryDate)) { 
						setSpinnerValue2(mins_cmp_name, "Choose your policy");
						mIns_id.setText("");
						mins_photo.setImageResource(R.color.transparent); }

					// Clearing both the URL and the content description makes the Next check
					// report a missing photo until the content description is set again.
					mins_photo.setVisibility(View.VISIBLE);
					mins_photo.setBackgroundResource(R.drawable.insurance);
					mInsurance_Url = null;
					mins_photo.setContentDescription(null);
					// Records that this popup reset the insurance copy.
					UpdateCopy = 4;
				} catch (Exception e) {e.printStackTrace(); }	} });

		no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					InsUpdateDialog.dismiss();
					setSpinnerValue2(mins_cmp_name, mInsuredCompanyName);
					mIns_id.setText(mInsuranceId);
					mins_exp_date.setText(mInsuranceExpiryDate);
					mins_photo.setContentDescription(mInsurance_Url);
					// The reload uses mInsurance_Url, which holds the content description that the
					// last Next check read.
					new GetProfileImg(VehicleUpdate.this, mins_photo, null, mInsurance_Url, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} catch (Exception e) { e.printStackTrace(); } }	});
		try { InsUpdateDialog.show();  } catch (Exception e) {	e.printStackTrace(); }

	} // [END InsUpdatePopup]
}
