package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.Services.RequestAcceptRejectService;
import com.IxraRen.provider.RAPreferenceManager;
import com.google.android.gms.maps.model.Marker;
import java.util.Calendar;
import java.util.Date;

/**
 * Base activity holding shared dialog helpers; extend it from any activity to use them.
 */

public abstract class MethodUtility extends AppCompatActivity {




    public ConnectionDetector cd1;
    public Boolean isInternetPresent1;

    public String mUserId;
    public String mCostMax;
    public String mSeatLeft;
    public Dialog dialog;

    public String UrlPoolReject;
    public String mRequestedStatus;
    public String DeepLink_Key;
    public String mPool_Category;
    public String mRider_UserId;

    public Marker ButtonMarker;
    public long length;
    public TextView mEdtTxtCost;
    public TextView mOwner_SeatLeft;
    public String mVehCapacity;
    public String mPoolId;


    public String mHideAnywhere;



    /**
     * Edits cost and seats in a popup working on copies; the owner's views change only when Save
     * is pressed, and Cancel leaves them untouched.
     */
    public void ShowFareDialog2() {

        final Dialog dialog = new Dialog(MethodUtility.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_edit_cost_popup);

        TextView mCancel_new = dialog.findViewById(R.id.mCancel);
        TextView mAdd_new = dialog.findViewById(R.id.mSave);
        final TextView costText = dialog.findViewById(R.id.cost_text);
        TextView plusButton = dialog.findViewById(R.id.plus_cost);
        TextView minusButton = dialog.findViewById(R.id.minus_cost);
        final TextView seatText = dialog.findViewById(R.id.seat_text);
        TextView mMinus = dialog.findViewById(R.id.minus_seat);
        TextView mPlus = dialog.findViewById(R.id.plus_seat);
        final TextView ptstorupee = (TextView)dialog.findViewById(R.id.ptstorupee);

        seatText.setText(mOwner_SeatLeft.getText().toString());
        costText.setText(mEdtTxtCost.getText().toString());

        try {
            mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", MethodUtility.this);
            // Category "7" with hideAnywhere "1" locks the cost buttons; every other combination
            // keeps them usable except hideAnywhere "1" on other categories, which also locks
            // them.
            if(mPool_Category != null && mPool_Category.equalsIgnoreCase("7"))
            {
                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {

                    plusButton.setClickable(false);
                    plusButton.setEnabled(false);
                    minusButton.setClickable(false);
                    minusButton.setEnabled(false);
                    ptstorupee.setVisibility(View.GONE);

                } else {
                    plusButton.setEnabled(true);
                    plusButton.setClickable(true);
                    minusButton.setClickable(true);
                    minusButton.setEnabled(true);
                    ptstorupee.setVisibility(View.GONE);


                }
            }
            else
            {
                if (mHideAnywhere != null && mHideAnywhere.equals("1")) {
                    plusButton.setClickable(false);
                    plusButton.setEnabled(false);
                    minusButton.setClickable(false);
                    minusButton.setEnabled(false);

                }
                ptstorupee.setVisibility(View.GONE);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        String cost = costText.getText().toString();
                        // A blank mCostMax means no upper limit on cost; a null mCostMax throws
                        // here and lands in the catch, which resets cost to 1.
                        if(!mCostMax.trim().equalsIgnoreCase(""))
                        {

                            int pots = Integer.parseInt(cost);
                            int max = Integer.parseInt(mCostMax);

                            // At or above the max the value stays put and only a message is shown,
                            // so the cost never goes past mCostMax through this button.
                            if(pots>=max)
                            {
                                    // The flag is read again on each click, so a change to the
                                    // stored preference after the dialog opened picks the message
                                    // shown.
                                    mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getApplicationContext());
                                if(mHideAnywhere!=null && mHideAnywhere.equals("1")) {
                                    showToastErrorMessage(" Sorry, you cannot select points more than " + mCostMax, 0);
                                }
                                else
                                {
                                    showToastMessage("As per Motor Vehicle Act of India, You cannot earn from your personal vehicles.",0);

                                }
                            }
                            else
                            {
                                int pot = Integer.parseInt(cost) + 1;
                                cost = String.valueOf(pot);
                                costText.setText(cost);

                            }
                        }
                        else
                        {
                            int pot = Integer.parseInt(cost) + 1;
                            cost = String.valueOf(pot);
                            costText.setText(cost);
                        }


                    } catch (Exception e) {
                        // Any parse failure, such as non-numeric text, restarts the cost at 1
                        // rather than 0.
                        String add_cost_value = "0";
                        int cost_value = Integer.parseInt(add_cost_value);
                        cost_value++;
                        String cost = String.valueOf(cost_value);
                        costText.setText(cost);
                        e.printStackTrace();

                    }
                }
            });
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        int cost = Integer.parseInt(costText.getText().toString());
                        // Cost never drops below 0; unreadable text resets it to 0.
                        if (cost == 0) {
                            String finalcost = String.valueOf(cost);
                            costText.setText(finalcost);

                        } else {
                            String finalcost = String.valueOf(cost - 1);
                            costText.setText(finalcost);
                        }
                    } catch (Exception ex) {
                        costText.setText("0");
                    }

                }
            });

            mPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        mSeatLeft = seatText.getText().toString();
                        // The upper limit is one less than capacity, leaving a seat for the owner;
                        // with mVehCapacity "4" the seat count stops at 3.
                        if (Integer.valueOf(mSeatLeft) < (Integer.valueOf(mVehCapacity) - 1)) {
                            int mSeat = Integer.valueOf(mSeatLeft);
                            mSeat++;
                            mSeatLeft = String.valueOf(mSeat);
                        } else {
                            showToastErrorMessage("Seat selection is exceeding its maximum capacity.", 0);
                        }
                        // Runs on both branches, so at the limit the field is rewritten with its
                        // unchanged value.
                        seatText.setText(mSeatLeft);


                    } catch (Exception e) {
                        // A non-numeric seat value or capacity resets seats to 0, which the minus
                        // button then allows to go negative, since it stops only at exactly "1".
                        mSeatLeft = String.valueOf(0);
                        seatText.setText(mSeatLeft);

                        e.printStackTrace();
                    }
                }
            });
            mMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    try {
                        mSeatLeft = seatText.getText().toString();


                        // The floor of 1 is a string match, so only a value of exactly "1" stops
                        // the decrement.
                        if (mSeatLeft.equals("1")) {

                            seatText.setText("1");
                            showToastErrorMessage("vehicle minimum seat left should be 1", 0);
                        } else {

                            int mSeat = Integer.valueOf(mSeatLeft);
                            mSeat--;
                            mSeatLeft = String.valueOf(mSeat);
                            seatText.setText(mSeatLeft);
                        }


                    } catch (Exception e) {
                        mSeatLeft = String.valueOf(0);
                        seatText.setText(mSeatLeft);
                        e.printStackTrace();
                    }
                }
            });


            mAdd_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEdtTxtCost.setText(costText.getText().toString());
                    mOwner_SeatLeft.setText(seatText.getText().toString());
                    dialog.dismiss();


                }
            });

            mCancel_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.show();
    }

    static String [] MONTH = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


    /**
     * Shows a date-only picker; the time picker is hidden and the chosen date is written to
     * calText on Save.
     */
    public void showCalendarDialog(Activity mAct, final TextView calText)
    {


        final Dialog dialog = new Dialog(mAct);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customtimedate_dialog);
        final DatePicker mDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        final TimePicker mTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        mTimePicker.setVisibility(View.GONE);
        TextView mSave = (TextView) dialog.findViewById(R.id.dialogButtonYes);
        TextView mCancel = (TextView) dialog.findViewById(R.id.dialogButtonNo);

        // earliest selectable date is tomorrow at midnight
        Calendar cal = Calendar.getInstance();
        // Clearing the time fields makes the bound fall at midnight, so the whole of tomorrow can
        // be picked but not today.
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        cal.add(Calendar.DATE,1);
        mDatePicker.setMinDate(cal.getTimeInMillis());

        Calendar cal1 = Calendar.getInstance();


        // The upper bound is about fifty years and eleven months from now, keeping the current
        // time of day.
        cal1.add(Calendar.MONTH,11);
        cal1.add(Calendar.YEAR,50);

        Date d = cal1.getTime();
        long maxDate= d.getTime();

         mDatePicker.setMaxDate(maxDate);



        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                    int day = mDatePicker.getDayOfMonth();
                    int month = mDatePicker.getMonth();
                    int year =  mDatePicker.getYear();
                    updateDateDisplay(day, month, year, calText);
                    dialog.dismiss();




            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {

                dialog.dismiss();

            }
        });

        dialog.show();

    }
    /**
     * Formats as dd-Mon-yyyy with a trailing space; day 5 of month index 2 in 2025 gives
     * "05-Mar-2025 ".
     */
    private void updateDateDisplay(int day, int month, int year, TextView mText)
    {
        StringBuilder dateSelect = null;
        if (day <= 9)
        {
            // MONTH is indexed by the picker's zero-based month, so month must lie in 0 to 11.
            dateSelect = new StringBuilder().append("0" + day).append("-").append(MONTH[month]).append("-").append(year).append(" ");
        }
        else
        {
            dateSelect = new StringBuilder().append(day).append("-").append(MONTH[month]).append("-").append(year).append(" ");
        }

        if(mText!=null)
        {
            mText.setText(dateSelect.toString());
        }

    }

    /**
     * Collects a reject reason and hands the rejection to RequestAcceptRejectService; the dialog
     * stays open until a non-blank reason is sent or Cancel is pressed.
     */
    public void showRejectDialog() {

        final Dialog dialog = new Dialog(MethodUtility.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_reject);
        dialog.setCanceledOnTouchOutside(false);
        final EditText edtreason = dialog.findViewById(R.id.edtreason);
        final TextView mHintTxt = dialog.findViewById(R.id.mHintTxt);
        TextView mCancel_new = dialog.findViewById(R.id.dialogButtonNo);
        TextView mAdd_new = dialog.findViewById(R.id.dialogButtonYes);



        edtreason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if(edtreason.getText().length()!=0)
                    {
                        // The count assumes an 80-character limit; the "character" singular text
                        // and red colour appear only when exactly 80 are typed.
                        String mCharleft =  String.valueOf(80-edtreason.getText().length());
                        if(mCharleft.equals("0"))
                        {
                            mHintTxt.setText(mCharleft + " character left");
                            mHintTxt.setTextColor(ContextCompat.getColor(MethodUtility.this, R.color.red));
                        }
                        else
                        {
                            mHintTxt.setText(mCharleft + " characters left");
                            mHintTxt.setTextColor(ContextCompat.getColor(MethodUtility.this, R.color.green_test_2));
                        }
                    }
                    else
                    {
                        mHintTxt.setText("Max 80 characters");
                        mHintTxt.setTextColor(ContextCompat.getColor(MethodUtility.this, R.color.gray));
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });

        mCancel_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialog.dismiss();

                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }




            }
        });
        mAdd_new.setOnClickListener(new View.OnClickListener() {
            public String UserType;
            @Override
            public void onClick(View v) {

                cd1 = new ConnectionDetector(getApplicationContext());
                isInternetPresent1 = cd1.isConnectingToInternet();
                if (!isInternetPresent1) {
                    alertInternet();

                }
                else
                {
                    // A reason made only of spaces is refused, though the text sent keeps any
                    // surrounding spaces.
                    if (edtreason.getText().toString().length() != 0 && !edtreason.getText().toString().trim().equals("")) {



                        if (ButtonMarker != null) {
                            ButtonMarker.hideInfoWindow();
                        }

                        // && binds tighter than ||, so any non-null DeepLink_Key makes the type
                        // "Friend" whatever mRequestedStatus holds.
                        if (mRequestedStatus != null && mRequestedStatus.trim().equalsIgnoreCase("F") || DeepLink_Key != null)
                        {
                            UserType = "Friend";
                        }
                        else
                        {
                            UserType = "Join";
                        }

                        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());

                        Intent rejectintent = new Intent(MethodUtility.this, RequestAcceptRejectService.class);
                        rejectintent.putExtra("url", UrlPoolReject);
                        rejectintent.putExtra("poolid", mPoolId);

                        // A rider's id, when set, takes precedence over the logged-in user's id
                        // stored in preferences.
                        if(mRider_UserId!=null && !mRider_UserId.equals(""))
                        {
                            rejectintent.putExtra("userid", mRider_UserId);
                        }
                        else
                        {
                            rejectintent.putExtra("userid", mUserId);
                        }
                        rejectintent.putExtra("reqtype", "Reject");
                        rejectintent.putExtra("usertype", UserType);
                        rejectintent.putExtra("reject_reason", edtreason.getText().toString());

                        // Connectivity is checked before this point; with no network the internet
                        // alert opens instead and the reject dialog stays up.
                        startService(rejectintent);
                        try {
                            dialog.dismiss();
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }

                    } else {

                        showToastErrorMessage("Please provide any reason", 0);

                    }
                }
            }
        });

        try{
            dialog.show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Each failed retry opens a new alert before this one is dismissed, so exactly one stays on
     * screen.
     */
    public void alertInternet() {
        try {


            final Dialog dialog = new Dialog(MethodUtility.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_internet);
            dialog.setCanceledOnTouchOutside(false);
            final ImageView retry = (ImageView) dialog.findViewById(R.id.retry_internet);
            TextView nointernet = (TextView) dialog.findViewById(R.id.nointernetmsg);
            TextView nointernetmsg2 = (TextView) dialog.findViewById(R.id.nointernetmsg2);
            TextView ok = (TextView) dialog.findViewById(R.id.try_again);
            final RelativeLayout mInternetIssue = (RelativeLayout) dialog.findViewById(R.id.internetissue);

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        cd1 = new ConnectionDetector(MethodUtility.this);

                        isInternetPresent1 = cd1.isConnectingToInternet();

                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            dialog.dismiss();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs after either branch, so this dialog always closes once the button is
                    // pressed.
                    dialog.dismiss();

                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void alertServer() {
        try {


            final Dialog dialog = new Dialog(MethodUtility.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_server);
            dialog.setCanceledOnTouchOutside(false);
            ImageView retry_server = (ImageView) dialog.findViewById(R.id.retry_server);
            TextView noserver = (TextView) dialog.findViewById(R.id.noservermsg);
            TextView noserver2 = (TextView) dialog.findViewById(R.id.noservermsg2);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            final RelativeLayout mServerIssue = (RelativeLayout) dialog.findViewById(R.id.serverissue);

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // The slide-out animation starts but the dialog is dismissed right after,
                        // so it may not be seen to finish.
                        Animation animlt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_right_out);

                        mServerIssue.startAnimation(animlt);
                        mServerIssue.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message dialog's OK only closes it; the int argument is not used.
     */
    public void showDialogBox(String message, int i) {
        try {
            AlertDialog mAlert = new AlertDialog.Builder(MethodUtility.this).create();
            mAlert.setTitle("Message");
            mAlert.setIcon(R.drawable.info1);
            mAlert.setMessage(message);
            mAlert.setCanceledOnTouchOutside(false);

            mAlert.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            mAlert.show();
        } catch (Exception e) {}
    }
    public String mVersionCode;
    /**
     * Update prompt kept in the shared dialog field so a second call while it shows does nothing.
     */
    void showDialogBox2(final String mForcibleUpdate, String message)
    {
        try {
            // Guard against stacking update dialogs on repeated calls.
            if (dialog != null && dialog.isShowing()) {

                return;
            }
            dialog = new Dialog(MethodUtility.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.custom_update_dialog);
            TextView mTitle = (TextView) dialog.findViewById(R.id.mDialog_Title);
            mTitle.setText("Update");
            final TextView mUpdateMessage = (TextView)dialog.findViewById(R.id.mUpdate_Message);
            mUpdateMessage.setSingleLine(false);
            try {

                if (message != null && !message.equals("")) {

                    // Turns literal backslash-n sequences in the message into real line breaks.
                    mUpdateMessage.setText(message.replace("\\n", "\n"));

                } else {
                    mUpdateMessage.setText("Updated version is available at playstore");

                }
            } catch (Exception ex) {
                mUpdateMessage.setText("Updated version is available at playstore");
                ex.printStackTrace();
            }
            final TextView yes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
            yes.setText("Update");
            final TextView no = (TextView) dialog.findViewById(R.id.dialogButtonNo);

            // Cancelling the dialog, for example with the back key, closes the activity as well.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            try {
                // a forced update hides the "no" button
                if (mForcibleUpdate != null && !mForcibleUpdate.equals("null") && mForcibleUpdate.equals("1"))
                {
                    no.setVisibility(View.GONE);
                    no.setClickable(false);
                    no.setEnabled(false);
                } else {
                    no.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.IxraRen")));
                    dialog.dismiss();
                    // Finishing right after opening the store listing removes this activity from
                    // the back stack.
                    finish();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Clearing mVersionCode on dismiss records that this prompt was declined.
                        mVersionCode = null;
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * Like showDialogBox, but OK checks connectivity and calls RedirectPage only when online;
     * otherwise the internet alert appears.
     */
    void showDialogBox6(String message, int i) {
        try {
            AlertDialog mAlert = new AlertDialog.Builder(MethodUtility.this).create();
            mAlert.setTitle("Message");
            mAlert.setIcon(R.drawable.info1);
            mAlert.setMessage(message);


            mAlert.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    cd1 = new ConnectionDetector(getApplicationContext());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {
                        alertInternet();
                    } else {

                        RedirectPage();
                    }

                }
            });
            mAlert.show();
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

}
