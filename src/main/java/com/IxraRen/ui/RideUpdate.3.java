package com.IxraRen.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for editing a ride's vehicle details and date/time; it validates the vehicle form before
 * opening the add or update vehicle screen.
 */
public class RideUpdate extends MethodUtility implements View.OnClickListener,OnMapReadyCallback{
	private ImageView mRegister_veh_img;

	private Button mSaveTimeDate, mBackBtn;
	private TextView mSpnrDate, mSpnrTime, mIns_txt, mPucc_txt, mVeh_DetailTxt;
	private TextView mDate_Time, mSeatMinus, mSeatPlus;

	 private GoogleMap googleMap;

	private FrameLayout Vehicles_lyt_new;
	private String mDate;

	private int mTime_Hour, mTime_Minute;
	private int mDate_Year, mDate_Month, mDate_Day;
	private int mYear, mMonth, mDay, mHour, mMinute;
	static String MONTH[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	private String mGroupType;
	private Button mVeh_Save;
	private EditText mVeh_Model, mVeh_RegNo, mVeh_Capacity;
	private LinearLayout mVehicles_lyt1,mTab1_Layout, mTab2_Layout;
	 private Spinner mSpinner_Veh_type;
	private RelativeLayout mVehicle_lyt, mVehicles_lyt2, mPucc_lyt, mIns_lyt;

	private TextView mRegister_veh_txt;

	private String mDeleteVeh, mExistVeh, mAddVeh, mErrDeleteVeh, mNoField, mNoVehType, mVehModelLimit,mNoVehRegNo,
			mNoVehCap, mValidVehCap, mNoDeleteVeh;

	private RecyclerView mVehicleList;
	private String mV_Model, mV_RegNo, mV_type;
	private String mVehRegNo,mVeh_AddCode;
	private RelativeLayout mdate_time_cab_pay;
	private LocationManager mLocationManager;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private int mTab_Highlight;
	private String mRc_Url, mInsurance_Url, mInsuranceExpiryDate, mInsuranceId, mInsuredCompanyName, mInsurerName,
			mEmission_Date, mEmissionId, mEmission_img_url;
	private String mInsuranceStatus, mVehicleKind, mVehicleSeqId;
	private View mTab_view1, mTab_view2;
	
	private void HighLightTab1() {
		mTab_view1.setVisibility(View.VISIBLE);
		mTab_view2.setVisibility(View.GONE);
		mVehicles_lyt1.setVisibility(View.VISIBLE);
		mVehicles_lyt2.setVisibility(View.GONE);
		// The button reads "Next" when no registration number is known yet (null, the literal text
		// "null" or empty) or when the add code equals "1211"; otherwise it reads "Submit".
		if (mVehRegNo==null || mVehRegNo.equals("null") || mVehRegNo.equals("")==true
				|| (mVeh_AddCode != null && mVeh_AddCode.equals("1211")))
			mVeh_Save.setText("Next");
		else
			mVeh_Save.setText("Submit");
	}

	private void Update_Insurance_Emission() {
		mV_Model = mVeh_Model.getText().toString().trim();
		mV_RegNo = mVeh_RegNo.getText().toString().trim();
		mV_type = mSpinner_Veh_type.getSelectedItem().toString();
		mSeatLeft = mVeh_Capacity.getText().toString().trim();

		// The registration number is validated up front. The result is either "correct" or an
		// error message that is shown to the user as is.
		String vregno = validate.checkVehRegNo(mV_RegNo);

		cd1 = new ConnectionDetector(getApplicationContext());
		isInternetPresent1 = cd1.isConnectingToInternet();
		// The checks run in order and stop at the first failure. Every form failure switches back
		// to the first tab so the offending field is visible.
		if (!isInternetPresent1) {
			alertInternet();
		} else if (mV_type.equalsIgnoreCase("Select")) {
			showDialogBox(mNoVehType, 0);
			mSpinner_Veh_type.requestFocus();
			HighLightTab1();
		} else if (mV_RegNo.length() == 0 && mSeatLeft.length() == 0) {
			showToastErrorMessage(mNoField, 0);
			HighLightTab1();
		} else if (mV_Model == null || mV_Model.equals("")) {
			showToastErrorMessage(mVehModelLimit, 0);
			mVeh_Model.requestFocus();
			HighLightTab1();
		} else if (mV_Model != null && !mV_Model.equals("") && mV_Model.length() > 0
				&& (mV_Model.length() < 3 || mV_Model.length() > 30)) {
			showToastErrorMessage(mVehModelLimit, 0);
			mVeh_Model.requestFocus();
			HighLightTab1();
		} else if (mV_RegNo == null || mV_RegNo.equals("")) {
			showToastErrorMessage(mNoVehRegNo, 0);
			mVeh_RegNo.requestFocus();
			HighLightTab1();
		} else if (!vregno.equals("correct")) {
			mVeh_RegNo.requestFocus();
			showToastErrorMessage(vregno, 0);
			HighLightTab1();
		} else if (mSeatLeft == null || mSeatLeft.equals("")) {
			showToastErrorMessage(mNoVehCap, 0);
			mVeh_Capacity.requestFocus();
			HighLightTab1();
		} else if (mSeatLeft.equals("0") || mSeatLeft.equals("00") || mSeatLeft.equals("01")) {
			showToastErrorMessage(mValidVehCap, 0);
			mVeh_Capacity.requestFocus();
			HighLightTab1();
		} else {
			GetVehicleData();
			Intent nextScreen;
			// The target screen depends on the button label. "Add" opens AddVehicle; "Next" or
			// "Submit" opens VehicleUpdate.
			if (mVeh_Save.getText().toString().equalsIgnoreCase("Add")) {
				nextScreen = new Intent(getApplicationContext(), AddVehicle.class);
			} else {
				nextScreen = new Intent(getApplicationContext(), VehicleUpdate.class);
			}
			nextScreen.putExtra("vehicleSeqId", mVehicleSeqId);
			nextScreen.putExtra("vehicletype", mV_type);
			nextScreen.putExtra("vehiclemodel", mV_Model);
			nextScreen.putExtra("vehicleregno", mV_RegNo);
			nextScreen.putExtra("capacity", mVeh_Capacity.getText().toString());
			nextScreen.putExtra("rc_url", mRc_Url);
			nextScreen.putExtra("insurance_url", mInsurance_Url);
			nextScreen.putExtra("insurance_expiry_date", mInsuranceExpiryDate);
			nextScreen.putExtra("insurance_id", mInsuranceId);
			nextScreen.putExtra("insured_company_name", mInsuredCompanyName);
			nextScreen.putExtra("insurer_name", mInsurerName);
			// The owner name is always sent empty.
			nextScreen.putExtra("vehicle_owner_name", "");
			nextScreen.putExtra("vehicle_kind", mVehicleKind);
			nextScreen.putExtra("Pucc_No", mEmissionId);
			nextScreen.putExtra("Pucc_Validity_date", mEmission_Date);
			nextScreen.putExtra("Pucc_url", mEmission_img_url);
			nextScreen.putExtra("insurance_status", mInsuranceStatus);
			nextScreen.putExtra("emission_status", mEmissionStatus);
			nextScreen.putExtra("Tab_Highlight", mTab_Highlight);

			// Request code 11 is what identifies this screen's result when it comes back.
			startActivityForResult(nextScreen, 11);
		}
	}

	  private void GetWidgetID() {

		  mNoDeleteVeh = getString(R.string.noDeleteVeh);
		  mErrDeleteVeh = getString(R.string.errDeleteVeh);
		  mDeleteVeh = getString(R.string.deleteVeh);
		  mNoField = getString(R.string.noField);
		  mNoVehType = getString(R.string.noVehType);
		  mVehModelLimit = getString(R.string.vehModelLimit);
		  mNoVehRegNo = getString(R.string.noVehRegNo);
		  mNoVehCap = getString(R.string.noVehCap);
		  mValidVehCap = getString(R.string.validVehCap);
		  mExistVeh = getString(R.string.existVeh);
		  mAddVeh = getString(R.string.addVeh);

		  mRegister_veh_img = (ImageView) findViewById(R.id.register_veh_img);

		  mRegister_veh_txt = (TextView) findViewById(R.id.register_veh);


		  mBtnAddpool = (Button) findViewById(R.id.addPoolOk);

		  mDate_Time = (TextView) findViewById(R.id.date_time);

		  mdate_time_cab_pay = (RelativeLayout) findViewById(R.id.date_time_cab_pay);

		  mSaveTimeDate = (Button) findViewById(R.id.mBtm_Save);

		  Vehicles_lyt_new = (FrameLayout) findViewById(R.id.vehicles_lyt_new);

		  mVeh_Save = (Button) findViewById(R.id.veh_btn);
		  mBackBtn = (Button) findViewById(R.id.veh_back);
		  mVehicle_lyt = (RelativeLayout) findViewById(R.id.mVehicle_lyt);

		  mVehicleList = (RecyclerView) findViewById(R.id.vehicle_list);
		  mVeh_Model = (EditText) findViewById(R.id.veh_model);
		  mIns_lyt = (RelativeLayout) findViewById(R.id.ins_lyt);
		  mIns_txt = (TextView) findViewById(R.id.ins_txt);
		  mPucc_lyt = (RelativeLayout) findViewById(R.id.pucc_lyt);
		  mPucc_txt = (TextView) findViewById(R.id.pucc_txt);

		  mTab1_Layout = (LinearLayout) findViewById(R.id.mTab1_Layout);
		  mVeh_DetailTxt = (TextView) findViewById(R.id.mVeh_DetailTxt);
		  mTab_view1 = (View) findViewById(R.id.tab_view1);

		  mTab2_Layout = (LinearLayout) findViewById(R.id.mTab2_Layout);
		  TextView mDocument_DetailTxt = (TextView) findViewById(R.id.mDocument_DetailTxt);
		  mTab_view2 = (View) findViewById(R.id.tab_view2);

		  mVehicles_lyt1 = (LinearLayout) findViewById(R.id.mVehicles_lyt1);
		  mVehicles_lyt2 = (RelativeLayout) findViewById(R.id.mVehicles_lyt2);
		  mVeh_RegNo = (EditText) findViewById(R.id.veh_regno);
		  mVeh_Capacity = (EditText) findViewById(R.id.veh_capacity);

		  mSeatMinus = (TextView) findViewById(R.id.minus_seat);
		  mSeatPlus = (TextView) findViewById(R.id.plus_seat);

		  // The seat minus and plus controls are disabled, so capacity can only be entered in the
		  // text field.
		  mSeatMinus.setEnabled(false);
		  mSeatMinus.setClickable(false);

		  mSeatPlus.setEnabled(false);
		  mSeatPlus.setClickable(false);

		  // The registration number field capitalises every character it takes in.
		  mVeh_RegNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		  mVeh_Model.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
	  }

	  private void ShowDateTimeDailog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customtimedate_dialog);
		final DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		final TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
		TextView Yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);

		TextView No = (TextView) dialog.findViewById(R.id.dialogButtonNo);
		Calendar minDate = Calendar.getInstance();
		// The minimum is midnight at the start of today, so the rest of today can still be picked.
		minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
		minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
		minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
		minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));
		mDatePicker.setMinDate(minDate.getTimeInMillis());
		Calendar maxDate = Calendar.getInstance();
		try {
			// Group type "3" may book up to six months ahead; every other type, including the
			// exception path, gets one month.
			if (mGroupType != null && mGroupType.equalsIgnoreCase("3")) {
				maxDate.add(Calendar.MONTH, 6);
			} else {
				maxDate.add(Calendar.MONTH, 1);
			}
		} catch (Exception e) {
			maxDate.add(Calendar.MONTH, 1);
			e.printStackTrace();
		}
		long maxDateInMillis = maxDate.getTime().getTime();
		mDatePicker.setMaxDate(maxDateInMillis);
		// The picker opens on the saved date and time. The month is zero-based, as DatePicker
		// expects.
		mDatePicker.updateDate(mDate_Year, mDate_Month, mDate_Day);
		mTimePicker.setCurrentHour(mTime_Hour);
		mTimePicker.setCurrentMinute(mTime_Minute);
		Yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mHour = mTimePicker.getCurrentHour();
				mMinute = mTimePicker.getCurrentMinute();
				mDay = mDatePicker.getDayOfMonth();
				mMonth = mDatePicker.getMonth();
				mYear = mDatePicker.getYear();
				updateDate_TimeDisplay();
				dialog.dismiss();
			}
		});
		No.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void updateDate_TimeDisplay() {
		int hour = mHour;
		String minute_show = null, display = "", spltString = ":", timeString = "";

		Calendar datetime = Calendar.getInstance();
		datetime.set(Calendar.HOUR_OF_DAY, hour);
		datetime.set(Calendar.MINUTE, mMinute);

		if (datetime.get(Calendar.AM_PM) == Calendar.AM)
			display = "AM";
		else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
			display = "PM";

		// Calendar.HOUR is 0 for both midnight and noon, so it is shown as 12. For example,
		// HOUR_OF_DAY 0 gives "12:.. AM" and 13 gives "1", which pad then widens.
		if (datetime.get(Calendar.HOUR) == 0)
			spltString = "12";
		else
			spltString = "" + ((datetime.get(Calendar.HOUR)));
		minute_show = String.valueOf(mMinute);

		String time_string = pad(spltString) + ":" + pad(minute_show) + " "
				+ display;
		String AMPM = "";
		String day = "";

		// The day is padded to two digits, so 5 becomes "05-", to match the "dd" pattern parsed
		// below.
		if (mDay <= 9) {
			day = "0" + mDay + "-";
		} else {
			day = mDay + "-";
		}
		// mMonth comes from DatePicker.getMonth(), which runs 0 to 11, so 0 maps to "Jan".
		String month = MONTH[mMonth] + "-";
		String year = mYear + " ";

		String date_string = day + month + year;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, 0);
		SimpleDateFormat date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
		SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		// Now is formatted and parsed back with the same patterns, so it is compared with the
		// chosen value at whole-minute precision. Parsing the time alone puts both times on the
		// same base date.
		String DateNow = date.format(cal.getTime());
		String TimeNow = time.format(cal.getTime());
		Date CurrentDate = null;
		Date CurrentTime = null;
		try {
			CurrentDate = date.parse(DateNow);
			CurrentTime = time.parse(TimeNow);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Date date_temp = null;
		Date time_temp = null;
		try {
			try {
				// The hyphens become spaces so the string fits "dd MMM yyyy". parse(String)
				// ignores the trailing space after the year.
				date_temp = date.parse(date_string.replaceAll("-", " "));
				time_temp = time.parse(time_string);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// a time earlier than now on today's date is rejected
			if (date_temp.equals(CurrentDate) && time_temp.before(CurrentTime)) {
				showToastErrorMessage("Sorry, you cannot update ride to past time", 0);
				// The picker is reopened so the user can choose again; the displayed date and time
				// stay unchanged.
				ShowDateTimeDailog();
				return;
			} else {
				try {
					AMPM = date_string.replace("2019", "").replaceFirst("-", " ").replace("-", ",");
					mSpnrDate.setText(AMPM + time_string);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// mDate keeps the hyphenated form, for example "05-Mar-" followed by the year and
				// a space.
				mDate = date_string;
				mSpnrTime.setText(time_string);
				return;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the most accurate last fix, the one with the smallest accuracy radius, among the
	 * enabled providers. It returns null when no provider has a fix.
	 */
	private Location getLastKnownLocation() {
		mLocationManager = (LocationManager) getApplicationContext()
				.getSystemService(LOCATION_SERVICE);
		List<String> providers = mLocationManager.getProviders(true);
		Location bestLocation = null;
		for (String provider : providers) {
			// The map's my-location layer is turned on only when fine location permission is
			// granted. The check repeats for each provider.
			if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED){
				if(googleMap!=null){
					googleMap.setMyLocationEnabled(true);
				}
			}
			Location l = mLocationManager.getLastKnownLocation(provider);

			if (l == null) {
				continue;
			}

			if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = l;
			}

		}

		return bestLocation;
	}

	public  void onLocationChanged(double latitude,double longitude) {
		LatLng latLng = new LatLng(latitude, longitude);

		Geocoder geoCoder = new Geocoder(getApplicationContext(), Locale.getDefault());
		String address = "";
		List<Address> addresses = null;
		try {
			// At most one address is asked for. A geocoding failure is only logged, and the camera
			// still moves below.
			addresses = geoCoder.getFromLocation(latitude, longitude, 1);
			address = addresses.toString();
			if (addresses.size() > 0) {
				System.out.println("address 3" + address);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 35);

			// This sits in its own try, so a failure here is logged and does not affect the
			// geocoding above.
			googleMap.moveCamera(center);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
