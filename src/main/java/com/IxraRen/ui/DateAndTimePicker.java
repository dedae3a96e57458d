/*
 * Implements a compound picker whose single Calendar, mCalendar, holds the selection; every wheel
 * is only a view of it. When any wheel turns, onValueChange builds a candidate date from the
 * visible wheels. select clamps that date to the min and max dates and stores it, and refresh then
 * rebuilds every wheel's range, labels and visibility from mCalendar. The setters either change a
 * display flag and call refresh, or change a bound and call select so the current date is clamped
 * again. When the days wheel is visible, the day-of-month, month and year wheels are hidden
 * whatever their flags say.
 */
package com.IxraRen.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time wheels in one row. By default it shows a days wheel ("Today", "Mon 05 Jan"), hours
 * and minutes; the setDisplay* calls choose the wheels. The selected date is kept between the
 * minimum and maximum dates.
 */
public class DateAndTimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * Milliseconds in a day. Day counts divide by it and round, so a 23- or 25-hour day across a
     * clock change still counts as one day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The wheels are added in the constructor in this order, which is their left-to-right order on
     * screen.
     */
    private final NumberPicker mDays, mDayOfMonth, mMonth, mYear, mHour, mMinute, mAmPm;
    private final Calendar mCalendar = Calendar.getInstance();
    private Date mMinDate, mMaxDate;
    private Calendar mDaysStart;
    private String[] mDaysLabels;
    /**
     * Cache key for mDaysLabels, built from the start of the days range and its length. -1 forces
     * the labels to be built on the first refresh.
     */
    private long mDaysKey = -1;
    private boolean mDisplayDays = true, mDisplayDaysOfMonth, mDisplayMonths, mDisplayYears;
    private boolean mDisplayHours = true, mDisplayMinutes = true, mMonthNumbers, mIsAmPm;

    public DateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Follows the device's 24-hour setting until setIsAmPm overrides it.
        mIsAmPm = !DateFormat.is24HourFormat(context);
        // Seconds and milliseconds start at zero. A date passed to select later keeps its own
        // seconds.
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mDays = addWheel(context);
        mDayOfMonth = addWheel(context);
        mMonth = addWheel(context);
        mYear = addWheel(context);
        mHour = addWheel(context);
        mMinute = addWheel(context);
        mAmPm = addWheel(context);
        // refresh does nothing while mAmPm is null, so it only takes effect here, after the last
        // wheel exists.
        refresh();
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // This stops the wheel's text field from taking focus, so the soft keyboard does not open.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    public Date getDate() {
        return mCalendar.getTime();
    }

    public void setDefaultDate(Date date) {
        select(date);
    }

    public void setMinDate(Date minDate) {
        // Selecting the current time again clamps it to the new bound. It also rebuilds the
        // wheels, since the days range starts at the minimum date.
        mMinDate = minDate;
        select(mCalendar.getTime());
    }

    public void setMaxDate(Date maxDate) {
        mMaxDate = maxDate;
        select(mCalendar.getTime());
    }

    public void setDisplayDays(boolean displayDays) {
        mDisplayDays = displayDays;
        refresh();
    }

    public void setDisplayDaysOfMonth(boolean displayDaysOfMonth) {
        mDisplayDaysOfMonth = displayDaysOfMonth;
        refresh();
    }

    public void setDisplayMonths(boolean displayMonths) {
        mDisplayMonths = displayMonths;
        refresh();
    }

    public void setDisplayMonthNumbers(boolean displayMonthNumbers) {
        mMonthNumbers = displayMonthNumbers;
        refresh();
    }

    public void setDisplayYears(boolean displayYears) {
        mDisplayYears = displayYears;
        refresh();
    }

    public void setDisplayHours(boolean displayHours) {
        mDisplayHours = displayHours;
        refresh();
    }

    public void setDisplayMinutes(boolean displayMinutes) {
        mDisplayMinutes = displayMinutes;
        refresh();
    }

    public void setIsAmPm(boolean isAmPm) {
        mIsAmPm = isAmPm;
        refresh();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Working on a clone leaves mCalendar unchanged until select has clamped the result.
        Calendar c = (Calendar) mCalendar.clone();
        if (mDisplayDays) {
            // The days wheel value is an offset from mDaysStart. For example, a start of 1 Mar
            // with value 3 gives 4 Mar, keeping the current time of day.
            Calendar d = (Calendar) mDaysStart.clone();
            d.add(Calendar.DAY_OF_YEAR, mDays.getValue());
            c.set(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        } else {
            // Setting day 1 first keeps a month or year change from rolling over. For example, 31
            // Jan changed to February becomes day min(31, 28), which is 28 Feb in a non-leap year.
            int day = mDisplayDaysOfMonth ? mDayOfMonth.getValue() + 1 : c.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, 1);
            if (mDisplayYears)
                c.set(Calendar.YEAR, yearMin() + mYear.getValue());
            if (mDisplayMonths)
                c.set(Calendar.MONTH, mMonth.getValue());
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (mDisplayHours)
            c.set(Calendar.HOUR_OF_DAY, mIsAmPm ? mHour.getValue() + 12 * mAmPm.getValue() : mHour.getValue());
        if (mDisplayMinutes)
            c.set(Calendar.MINUTE, mMinute.getValue());
        // select followed by refresh writes the clamped date back, so a wheel turned past a bound
        // snaps back to it.
        select(c.getTime());
    }

    private void select(Date date) {
        long time = date.getTime();
        // For example, a pick of 09:00 with a minimum of 10:30 the same day is stored as 10:30.
        if (mMinDate != null && time < mMinDate.getTime())
            time = mMinDate.getTime();
        if (mMaxDate != null && time > mMaxDate.getTime())
            time = mMaxDate.getTime();
        mCalendar.setTimeInMillis(time);
        refresh();
    }

    private int yearMin() {
        // The first year on the year wheel is the minimum date's year, or 100 years back when
        // there is no minimum.
        return year(mMinDate, -100);
    }

    private int year(Date date, int offset) {
        Calendar c = Calendar.getInstance();
        if (date != null)
            c.setTime(date);
        else
            c.add(Calendar.YEAR, offset);
        return c.get(Calendar.YEAR);
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private void refresh() {
        if (mAmPm == null)
            return;
        // Days wheel: from the minimum date (or a year back) to the maximum date (or a year on).
        long now = System.currentTimeMillis();
        // With no bounds the range runs from 365 days back to 365 days ahead: 730 days apart plus
        // 1 gives 731 labels.
        mDaysStart = startOfDay(mMinDate != null ? mMinDate.getTime() : now - 365 * DAY);
        Calendar end = startOfDay(mMaxDate != null ? mMaxDate.getTime() : now + 365 * DAY);
        int count = (int) Math.round((end.getTimeInMillis() - mDaysStart.getTimeInMillis()) / (double) DAY) + 1;
        // The labels are rebuilt only when the range start or the count changes, not on every
        // wheel turn.
        if (mDaysKey != mDaysStart.getTimeInMillis() * 31 + count) {
            mDaysKey = mDaysStart.getTimeInMillis() * 31 + count;
            // If the maximum is before the minimum, count can be 0 or negative. One label is still
            // made so the wheel never gets an empty array.
            mDaysLabels = new String[Math.max(count, 1)];
            SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
            long today = startOfDay(now).getTimeInMillis();
            Calendar d = (Calendar) mDaysStart.clone();
            for (int i = 0; i < mDaysLabels.length; i++) {
                mDaysLabels[i] = d.getTimeInMillis() == today ? "Today" : format.format(d.getTime());
                d.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        // The index can fall outside the labels when the selection is outside the range; setWheel
        // clamps it.
        int dayIndex = (int) Math.round((startOfDay(mCalendar.getTimeInMillis()).getTimeInMillis() - mDaysStart.getTimeInMillis()) / (double) DAY);
        setWheel(mDays, mDisplayDays, mDaysLabels, dayIndex);

        // The day-of-month labels follow the selected month's length, for example 29 for February
        // in a leap year.
        String[] days = new String[mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++)
            days[i] = String.valueOf(i + 1);
        setWheel(mDayOfMonth, !mDisplayDays && mDisplayDaysOfMonth, days, mCalendar.get(Calendar.DAY_OF_MONTH) - 1);

        String[] months = new String[12];
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        Calendar m = Calendar.getInstance();
        // Day 1 is set before the loop so that a current date such as the 31st does not push
        // February into March.
        m.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            m.set(Calendar.MONTH, i);
            months[i] = mMonthNumbers ? String.format(Locale.getDefault(), "%02d", i + 1) : monthFormat.format(m.getTime());
        }
        setWheel(mMonth, !mDisplayDays && mDisplayMonths, months, mCalendar.get(Calendar.MONTH));

        // The last year is the maximum date's year, or 100 years ahead, and never before yearMin.
        int yearMin = yearMin(), yearMax = Math.max(year(mMaxDate, 100), yearMin);
        String[] years = new String[yearMax - yearMin + 1];
        for (int i = 0; i < years.length; i++)
            years[i] = String.valueOf(yearMin + i);
        setWheel(mYear, !mDisplayDays && mDisplayYears, years, mCalendar.get(Calendar.YEAR) - yearMin);

        String[] hours = new String[mIsAmPm ? 12 : 24];
        for (int i = 0; i < hours.length; i++)
            hours[i] = String.format(Locale.getDefault(), "%02d", mIsAmPm && i == 0 ? 12 : i);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        // For example, hour 15 shows as index 3 ("03"), and the AM/PM wheel below gets 15 / 12 =
        // 1, which is PM.
        setWheel(mHour, mDisplayHours, hours, mIsAmPm ? hour % 12 : hour);

        String[] minutes = new String[60];
        for (int i = 0; i < 60; i++)
            minutes[i] = String.format(Locale.getDefault(), "%02d", i);
        setWheel(mMinute, mDisplayMinutes, minutes, mCalendar.get(Calendar.MINUTE));

        setWheel(mAmPm, mDisplayHours && mIsAmPm, new String[]{"AM", "PM"}, hour / 12);
    }

    private static void setWheel(NumberPicker picker, boolean visible, String[] labels, int value) {
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The old labels are cleared first so they are never set against a different range while
        // the min and max are changed.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // Any value outside the label range is pulled to the nearest end.
        picker.setValue(Math.max(0, Math.min(value, labels.length - 1)));
    }
}
