/*
 * Stand-in for the push client's delivered notification (cn.jpush.android, not served).
 */
package cn.jpush.android.api;

public class NotificationMessage {
    /**
     * The notification's extra fields as a JSON object text.
     */
    public String notificationExtras;
}
