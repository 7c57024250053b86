/*
 * Small helpers: the app version read through the application context, and dp converted to pixels
 * by screen density, rounded half up.
 */
package com.quaretor.doctor.utils;

import android.content.Context;

import com.quaretor.doctor.MyApplication;

import it.sylera.com.commonlib.utils.DeviceUtil;

public class Utils {

    public static String getVersionName() {
        return DeviceUtil.getAppVersion(MyApplication.getContext());
    }

    public static int dip2px(Context context, int dp) {
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which truncates to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
