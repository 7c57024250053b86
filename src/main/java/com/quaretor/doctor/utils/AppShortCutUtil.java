/*
 * Sends a badge-count broadcast that names this package and its launcher activity class, so a
 * launcher listening for the action can draw the count.
 */
package com.quaretor.doctor.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The number on the app's launcher icon, set through the launcher's badge broadcast.
 */
public class AppShortCutUtil {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // With no launch intent, an empty class name is sent instead of reading a component from
        // null.
        intent.putExtra("badge_count_class_name", launch == null ? "" : launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
