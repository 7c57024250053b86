/*
 * Stand-in for the push client's custom (in-app) message (cn.jpush.android, not served).
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
