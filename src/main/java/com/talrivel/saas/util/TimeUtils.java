package com.talrivel.saas.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time texts for players, exam clocks, live catalogs and the check-in calendar.
 */
public class TimeUtils {

    /** A media position in ms as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String convertMillis(int milliSeconds) {
        int seconds = milliSeconds / 1000;
        int hour = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds %= 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** A duration in ms as "hh:mm:ss", e.g. 90000 -> "00:01:30". */
    public static String formateDuration(long milliSeconds) {
        long seconds = milliSeconds / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Live lesson time from "yyyy-MM-dd HH:mm:ss" start and end: "yyyy-MM-dd HH:mm-HH:mm", the end
     * date dropped. Empty when either is empty.
     */
    public static String getTimeType(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        String[] start = startTime.split(" ");
        String[] end = endTime.split(" ");
        if (start.length < 2 || end.length < 2) {
            return startTime;
        }
        return start[0] + " " + hourMinute(start[1]) + "-" + hourMinute(end[1]);
    }

    private static String hourMinute(String time) {
        return time.length() > 5 ? time.substring(0, 5) : time;
    }

    public static String getSysYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * A sign date ("yyyy-MM-dd…") as the calendar's mark key "yyyy-M-d" (CalendarDate.toString()),
     * e.g. "2019-05-03 10:00:00" -> "2019-5-3".
     */
    public static String getDataCheckInTime(String signDate) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(signDate));
        } catch (ParseException e) {
            return signDate;
        }
    }
}
