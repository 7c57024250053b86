package com.quaretor.doctor.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Times as the screens show them. Server times are epoch milliseconds as text.
 */
public class DateTimeUtils {

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getDateToString(String millis) {
        return DateUtils.convertToString(Long.parseLong(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd; a value that is already a day is shown as it is.
     */
    public static String getDateToStringDay(String time) {
        return TextUtils.isDigitsOnly(time) ? DateUtils.convertToString(Long.parseLong(time), "yyyy-MM-dd") : time;
    }

    /**
     * Elapsed seconds as mm:ss, or HH:mm:ss from an hour on.
     */
    public static String caulateTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.ROOT, "%02d:%02d", minutes, seconds % 60);
    }
}
