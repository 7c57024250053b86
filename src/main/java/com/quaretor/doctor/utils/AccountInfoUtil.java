/*
 * Reads the account object that LoginActivity saves in SPUtils under ACCOUNT_INFO. Callers either
 * get a bean back, with a fallback when nothing usable is stored, or pass a callback that learns
 * whether a stored account exists. The token and login id helpers read through the bean form.
 */
package com.quaretor.doctor.utils;

import android.content.Context;

import com.quaretor.doctor.model.AccountBean;

import it.sylera.com.commonlib.utils.SPUtils;

/**
 * Reads the account stored under "account_info". Before any login it is an empty account, and
 * the token and login id are "".
 */
public class AccountInfoUtil {
    public static final String ACCOUNT_INFO = "account_info";

    public static AccountBean getAccountInfoBean(Context context) {
        Object stored = SPUtils.getInstance(context).getObject(ACCOUNT_INFO);
        // Anything other than an AccountBean, null included, yields a fresh bean, so this method
        // never returns null.
        return stored instanceof AccountBean ? (AccountBean) stored : new AccountBean();
    }

    /**
     * Unlike the other overload, this one tells "nothing stored" apart from a stored account
     * through onNull, and it runs the callback before returning.
     */
    public static void getAccountInfoBean(Context context, AccountResult result) {
        Object stored = SPUtils.getInstance(context).getObject(ACCOUNT_INFO);
        if (stored instanceof AccountBean) {
            result.onSuccess((AccountBean) stored);
        } else {
            result.onNull();
        }
    }

    public static String getAccountToken(Context context) {
        String token = getAccountInfoBean(context).getAccessToken();
        return token == null ? "" : token;
    }

    public static String getLoginId(Context context) {
        String loginId = getAccountInfoBean(context).getLoginId();
        return loginId == null ? "" : loginId;
    }

    public interface AccountResult {
        void onSuccess(AccountBean accountBean);

        void onNull();
    }
}
