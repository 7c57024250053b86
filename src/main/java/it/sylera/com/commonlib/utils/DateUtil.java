package it.sylera.com.commonlib.utils;

import android.content.Context;

import it.sylera.com.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * The age today of someone born on the day (yyyy-MM-dd), with its unit; "" for a day that
     * cannot be read.
     */
    public static String getAgeDoc(String birthday, Context context) {
        Calendar born = Calendar.getInstance();
        try {
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(birthday));
        } catch (Exception e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age + context.getString(R.string.yearold);
    }
}
