/*
 * Activity where the user picks the usual times to leave home and to leave work, each shown as
 * clock text plus an AM/PM switch. Values saved under the "hometime" and "worktime" preferences
 * are split back into text and switch state when the screen opens. Tapping a time opens a
 * time-picker dialog whose choice passes through the inherited mHour and mMinute fields into
 * updateTimeDisplay, which fills the field and sets the switch. Submit joins each field with its
 * AM/PM key, validates the pair, writes both preferences and hands them back to the caller as
 * result extras before finishing.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;

import java.util.Calendar;

public class ScheduleHomeWorkTime extends MethodUtility
{
    private TextView HomeTime, HomeAm, HomePm, WorkTime, WorkAm, WorkPm;
    private Switch HomeSwitch, WorkSwitch;
    private StringBuilder Hometime, Worktime;
    /**
     * The two keys hold the suffix appended on submit; their starting values are overwritten by
     * loaded preferences, the switches or the dialog. A checked switch means PM.
     */
    private String mSaveHomeTime, mSaveWorkTime, HomeTimeKey = "AM", WorkTimeKey = "PM";
	private Toolbar mToolbar;
	private ConstraintLayout rootLayout;
    /**
     * Used as the category of the analytics event sent on submit.
     */
    private final String CLASS_NAME = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_home_work_time);

		rootLayout = (ConstraintLayout) findViewById(R.id.layout_root);
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setupSystemBars(rootLayout, mToolbar);
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Home to Work Timings</font>"));

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

        mInternet= getString(R.string.internet);
        mUserId= RAPreferenceManager.getString("user_id",this);
        mEml= RAPreferenceManager.getString("email",this);
        gender= RAPreferenceManager.getString("gender",this);
        mFbId= RAPreferenceManager.getString("fb_id",this);
        State= RAPreferenceManager.getString("state",this);
        // Saved values have the form written on submit: the field text followed directly by AM or
        // PM.
        mSaveHomeTime= RAPreferenceManager.getString("hometime",this);
        mSaveWorkTime= RAPreferenceManager.getString("worktime",this);

        mProgress = (ProgressBar)this.findViewById(R.id.progress);
        HomeTime = (TextView)findViewById(R.id.home_time);
        HomeAm = (TextView)findViewById(R.id.home_am);
        HomePm = (TextView)findViewById(R.id.home_pm);
        HomeSwitch = (Switch)findViewById(R.id.home_switch);
        WorkTime = (TextView)findViewById(R.id.work_time);
        WorkAm = (TextView)findViewById(R.id.work_am);
        WorkPm = (TextView)findViewById(R.id.work_pm);
        WorkSwitch = (Switch)findViewById(R.id.work_switch);

        Button Submit = (Button)findViewById(R.id.submit);

	    try {
			if (mSaveHomeTime != null && !mSaveHomeTime.equals("")) {
				// Only the clock part is shown; the half is then decided by contains("AM"), so any
				// saved value without AM is treated as PM.
				HomeTime.setText(mSaveHomeTime.replace("AM", "").replace("PM", ""));
				if (mSaveHomeTime.contains("AM")) {
					HomeSwitch.setChecked(false);
					HomeAm.setTextColor(getResources().getColor(R.color.green_test_2));
					HomePm.setTextColor(getResources().getColor(R.color.pm_color));
					HomeTimeKey = "AM";
				} else {
					HomeSwitch.setChecked(true);
					HomeAm.setTextColor(getResources().getColor(R.color.pm_color));
					HomePm.setTextColor(getResources().getColor(R.color.green_test_2));
					HomeTimeKey = "PM";
				}
			} else {
				// A missing or empty value leaves the field blank with a hint, which the
				// empty-text check on submit then rejects.
				HomeTime.setHint("00:00");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	    try {
			if (mSaveWorkTime != null && !mSaveWorkTime.equals("")) {
				WorkTime.setText(mSaveWorkTime.replace("AM", "").replace("PM", ""));
				if (mSaveWorkTime.contains("AM")) {
					WorkSwitch.setChecked(false);
					WorkAm.setTextColor(getResources().getColor(R.color.green_test_2));
					WorkPm.setTextColor(getResources().getColor(R.color.pm_color));
					WorkTimeKey = "AM";
				} else {
					WorkSwitch.setChecked(true);
					WorkAm.setTextColor(getResources().getColor(R.color.pm_color));
					WorkPm.setTextColor(getResources().getColor(R.color.green_test_2));
					WorkTimeKey = "PM";
				}
			} else {
				WorkTime.setHint("00:00");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

        // Both fields open the same dialog; the tag passed decides which field receives the picked
        // time.
        HomeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTimeDailog("Home");
            }
        });

        WorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTimeDailog("Work");
            }
        });

        // Toggling changes only the key and the label colours, not the time text; green marks the
        // active half.
        HomeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    if(HomeSwitch.isChecked())
                    {
                        HomeAm.setTextColor(getResources().getColor(R.color.pm_color));
                        HomePm.setTextColor(getResources().getColor(R.color.green_test_2));
                        HomeTimeKey = "PM";
                    } else {
                        HomeAm.setTextColor(getResources().getColor(R.color.green_test_2));
                        HomePm.setTextColor(getResources().getColor(R.color.pm_color));
                        HomeTimeKey = "AM";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        WorkSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    if(WorkSwitch.isChecked())
                    {
                        WorkAm.setTextColor(getResources().getColor(R.color.pm_color));
                        WorkPm.setTextColor(getResources().getColor(R.color.green_test_2));
                        WorkTimeKey = "PM";
                    } else {
                        WorkAm.setTextColor(getResources().getColor(R.color.green_test_2));
                        WorkPm.setTextColor(getResources().getColor(R.color.pm_color));
                        WorkTimeKey = "AM";
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Connectivity is checked first; when offline, only the alert is shown and the
                    // screen stays open.
                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1)
                    {
                        alertInternet();
                    }
                    else{
                        try {
                            // Analytics failures are swallowed so they cannot stop the save.
                            MyApplication.getInstance().trackEvent(CLASS_NAME,"Submit Clicked", "Submit");
                        }catch (Exception e){}

                        try {
                            // Text set by updateTimeDisplay keeps the space that stood before the
                            // removed AM or PM, so the joined value again has a space before the
                            // key.
                            mHome2WorkTime = HomeTime.getText().toString()+HomeTimeKey;
                            mWork2HomeTime = WorkTime.getText().toString()+WorkTimeKey;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The raw text is tested rather than the joined value, because the key
                        // alone would make the joined value non-empty.
                        if(HomeTime.getText().toString().length() == 0) {
                            showToastErrorMessage("Please enter your usual time to leave home.",0);
                        }else if(WorkTime.getText().toString().length() == 0) {
                            showToastErrorMessage("Please enter your usual time to leave office.",0);
                        }else if(mHome2WorkTime.equalsIgnoreCase(mWork2HomeTime)) {
                            showToastErrorMessage(" Time from office and home should NOT be same.",0);
                        }else {
                            // The success toast comes before the preferences are written; a
                            // failure while saving is only logged.
                            showToastMessage("You successfully added time",0);
                            try {
                                RAPreferenceManager.putString("hometime",mHome2WorkTime,ScheduleHomeWorkTime.this);
                                RAPreferenceManager.putString("worktime",mWork2HomeTime,ScheduleHomeWorkTime.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The inherited SaveStatus is called with UrlStatus only after both
                            // preferences are stored.
                            SaveStatus(UrlStatus);
                            // The intent is never started; it only carries the two values back to
                            // the caller through setResult.
                            Intent i2main = new Intent(ScheduleHomeWorkTime.this, IxraRenProfileNew.class);
                            i2main.putExtra("hometime", mHome2WorkTime);
                            i2main.putExtra("worktime", mWork2HomeTime);
                            setResult(RESULT_OK, i2main);
                            finish();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void ShowTimeDailog(final String from) {

        // Reuses the combined date-time dialog layout and hides the date picker, so only a time is
        // chosen.
        final Dialog dialog = new Dialog(ScheduleHomeWorkTime.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtimedate_dialog);
        dialog.setTitle("Set Time");
        final DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        final TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        mDatePicker.setVisibility(View.GONE);
        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentHour gives 0 to 23; the values go into shared fields that
                // updateTimeDisplay reads, so it must run straight after.
                mHour = mTimePicker.getCurrentHour();
                mMinute = mTimePicker.getCurrentMinute();
                if ("Home".equals(from)) {
                    updateTimeDisplay("Htime");
                } else {
                    updateTimeDisplay("Wtime");
                }
                dialog.dismiss();
            }
        });
        // Cancelling leaves the field text and its key unchanged.
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateTimeDisplay(String TimeTxt) {
        try {
            // Setting 24-hour values on a Calendar lets it derive the half and the 12-hour hour;
            // 19:05 gives PM and HOUR 7.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
            mCalendar.set(Calendar.MINUTE, mMinute);
            String am_pm="";
            if (mCalendar.get(Calendar.AM_PM) == Calendar.AM) {
                am_pm = "AM";
            } else if (mCalendar.get(Calendar.AM_PM) == Calendar.PM) {
                am_pm = "PM";
            }
            String strHrsToShow;
            // HOUR is 0 at both midnight and noon and is shown as 12; 00:30 gives "12" with AM,
            // and 12:15 gives "12" with PM.
            if (mCalendar.get(Calendar.HOUR) == 0) {
                strHrsToShow = "12";
            } else {
                strHrsToShow = mCalendar.get(Calendar.HOUR) + "";
            }

            if ("Htime".equals(TimeTxt)) {
                // Builds hour, colon, minute, a space and the half, each number passed through
                // pad; the half is then removed for display, leaving the trailing space in the
                // field.
                Hometime = new StringBuilder().append(pad(strHrsToShow)).append(":").append(pad(String.valueOf(mMinute))).append(" ").append(am_pm);
                String TwelveHr = Hometime.toString().replace("AM", "").replace("PM", "");
                HomeTime.setText(TwelveHr);
                // Switch and colours follow the half picked in the dialog, so picking a time
                // overrides any earlier toggle of the switch.
                if(Hometime.toString().contains("AM")) {
                    HomeSwitch.setChecked(false);
                    HomeAm.setTextColor(getResources().getColor(R.color.green_test_2));
                    HomePm.setTextColor(getResources().getColor(R.color.pm_color));
                    HomeTimeKey = "AM";
                }else{
                    HomeSwitch.setChecked(true);
                    HomeAm.setTextColor(getResources().getColor(R.color.pm_color));
                    HomePm.setTextColor(getResources().getColor(R.color.green_test_2));
                    HomeTimeKey = "PM";
                }
            } else {
                // Same build as for home, written to the work field, switch and key.
                Worktime = new StringBuilder().append(pad(strHrsToShow)).append(":").append(pad(String.valueOf(mMinute))).append(" ").append(am_pm);
                String TwelveHr = Worktime.toString().replace("AM", "").replace("PM", "");
                WorkTime.setText(TwelveHr);
                if(Worktime.toString().contains("AM")) {
                    WorkSwitch.setChecked(false);
                    WorkAm.setTextColor(getResources().getColor(R.color.green_test_2));
                    WorkPm.setTextColor(getResources().getColor(R.color.pm_color));
                    WorkTimeKey = "AM";
                } else {
                    WorkSwitch.setChecked(true);
                    WorkAm.setTextColor(getResources().getColor(R.color.pm_color));
                    WorkPm.setTextColor(getResources().getColor(R.color.green_test_2));
                    WorkTimeKey = "PM";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
