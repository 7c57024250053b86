/*
 * Stand-in for the push service's Android client (cn.jpush.android, not served): it keeps the
 * alias and the badge number that the app sets. Notifications reach the app as broadcasts to its
 * JPushMessageReceiver (see there).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String sAlias;
    private static int sBadgeNumber;

    public static void init(Context context) {
        sAlias = null;
        sBadgeNumber = 0;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static void setBadgeNumber(Context context, int number) {
        sBadgeNumber = number;
    }
}
