/*
 * Turns a Date into a short day, month and time label. It formats the day, the English month
 * abbreviation and the 24-hour time separately in the default time zone. It then adds an ordinal
 * suffix to the day and converts the time to a 12-hour clock with an AM/PM marker.
 */
package com.IxraRen.Services;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    //format date like "2nd Jun 11:05 PM"
    public static String formatDateTime(Date dt) {
        SimpleDateFormat dayFormat=new SimpleDateFormat("d");
        SimpleDateFormat monthFormat=new SimpleDateFormat("MMM",Locale.ENGLISH);
        SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm"); //24-hour clock
        int day=Integer.parseInt(dayFormat.format(dt));
        String month=monthFormat.format(dt);
        String time=timeFormat.format(dt);

        time=convertToAMPM(time);
        String ordinalSuffix=getDaySuffix(day);
        return day+ordinalSuffix+" "+month+ " " +time;
    }
    //get ordinal suffix for the date
    private static String getDaySuffix(int day) {
        // 11 to 13 are handled first because their last digits would otherwise give "st", "nd" and
        // "rd"; 21 still gets "st" and 23 gets "rd".
        if (day >= 11 && day <= 13)
            return "th";

        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
    public static String convertToAMPM(String time) {
        // Null, or text not matching an hour from 0 to 24 and two-digit minutes, is returned
        // unchanged, so "7:5" comes back as is.
        if(time!=null && time.matches("^(2[0-4]|[01]?\\d):[0-5]\\d$") ) {
            String[] parts = time.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            if(hour==24)hour=0;
            String period = (hour < 12) ? "AM" : "PM";
            // Midnight and noon both show as 12 and other hours wrap, so "21:05" becomes "09:05
            // PM" and "00:30" becomes "12:30 AM", with the hour padded to two digits.
            hour = (hour == 0 || hour == 12) ? 12 : hour % 12;
            time = String.format("%02d:%02d %s", hour, minute, period);
        }
        return time;
    }
}
