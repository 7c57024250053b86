/*
 * Wraps android.util.Log with static methods at each level that build the tag from the call site
 * instead of taking it from the caller; an overload's tag argument is ignored. Each public method
 * calls generateTag directly and then writes to Log only while isOpenAliLog is false, so that flag
 * is shared state that mutes every method at once.
 */
package com.lorbetra.logger;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log
 * <ol>
 * <li>V(Verbose)</li>
 * <li>D(Debug)</li>
 * <li>I(Info)</li>
 * <li>W(Warn)</li>
 * <li>E(Error)</li>
 * </ol>
 */
public class LogUtil {

    /**
     * Null or empty disables the prefix; any other value is joined to the generated tag with a
     * colon.
     */
    public static String customTagPrefix = "x_log"; // tag前缀
    /**
     * When true, the tag is still computed but nothing is written.
     */
    public static boolean isOpenAliLog = false;

    private LogUtil() {
    }

    /**
     * 根据调用处决定Tag的内容
     */
    private static String generateTag() {
        // Frame 0 is generateTag and frame 1 the public wrapper, so frame 2 is the code that
        // called LogUtil; calling generateTag through any extra method would shift this and name
        // the wrong caller.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClazzName = caller.getClassName();
        // With no dot, lastIndexOf gives -1, so +1 keeps the whole name; nested classes keep their
        // "Outer$Inner" form.
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName,
                caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    /**
     * 在所有方法中优先选择此方法
     */
    public static void d(String msg) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.d(tag, msg);
    }

    /**
     * 传入的tag不使用,始终以调用处生成的tag输出
     */
    public static void d(String tag, String msg) {
        String tag0 = generateTag();
        if (!isOpenAliLog) Log.d(tag0, msg);
    }

    public static void d(String msg, Throwable tr) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        String tag0 = generateTag();
        if (!isOpenAliLog) Log.e(tag0, msg);
    }

    public static void e(String msg) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        String tag0 = generateTag();
        if (!isOpenAliLog) Log.e(tag0, msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        String tag0 = generateTag();
        if (!isOpenAliLog) Log.i(tag0, msg);
    }

    public static void i(String msg) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.i(tag, msg);
    }

    public static void i(String msg, Throwable tr) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.i(tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        String tag0 = generateTag();
        if (!isOpenAliLog) Log.v(tag0, msg);
    }

    public static void v(String msg) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.v(tag, msg);
    }

    public static void v(String msg, Throwable tr) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.v(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        String tag0 = generateTag();
        if (!isOpenAliLog) Log.w(tag0, msg);
    }

    public static void w(String msg) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.w(tag, msg);
    }

    public static void w(String msg, Throwable tr) {
        String tag = generateTag();
        if (!isOpenAliLog) Log.w(tag, msg, tr);
    }

    public static void w(Throwable tr) {
        // A null throwable returns before any stack walk or output.
        if (tr == null) return;
        String tag = generateTag();
        if (!isOpenAliLog) Log.w(tag, tr);
    }

    public static void ex(Exception e) {
        if (e == null) return;
        String tag = generateTag();
        // Exceptions are logged at warn level with their stack trace and no message.
        if (!isOpenAliLog) Log.w(tag, e);
    }
}
