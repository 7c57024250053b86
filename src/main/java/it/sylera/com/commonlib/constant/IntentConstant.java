/*
 * Shared key strings for Intent extras, so the sending and receiving pages use identical names.
 */
package it.sylera.com.commonlib.constant;

/**
 * 页面间传递数据专用
 */

public class IntentConstant {
    public static final String WEB_TITLE = "extra_web_title";//web页面标题
    public static final String WEB_URL = "web_url";//web页面地址
    public static final String MERCHANT_TYPE = "merchant_type";//商户类型

}
