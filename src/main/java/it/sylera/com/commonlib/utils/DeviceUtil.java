/*
 * Reads device and app facts: the model, the Android release, the app's version name and the
 * status bar height in pixels.
 */
package it.sylera.com.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class DeviceUtil {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure of the package lookup yields an empty string instead of an exception.
            return "";
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks the framework's status_bar_height dimension up by name. When the dimension is
        // absent the id is 0, and the height reported is 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
