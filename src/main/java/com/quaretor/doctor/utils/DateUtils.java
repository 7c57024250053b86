/*
 * Formats epoch milliseconds by a pattern in the default locale and time zone, using a new
 * formatter for each call.
 */
package com.quaretor.doctor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String convertToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
