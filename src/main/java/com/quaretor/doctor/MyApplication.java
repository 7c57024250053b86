/*
 * Sets up the app-wide services once, in init(): the router, then the shared API client, the file
 * downloader, push and the system language. Last, it makes sure a device id is stored in SPUtils.
 * The static helpers reach the application object through getInstance() from BaseApplication, so
 * every screen can use the same context, toast and network check.
 */
package com.quaretor.doctor;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.quaretor.doctor.interceptor.HeaderInterceptor;
import com.quaretor.doctor.interceptor.HttpCacheInterceptor;
import com.quaretor.resourceslib.constants.Constants;

import it.sylera.com.commonlib.base.BaseApplication;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.utils.MultiLanguageUtil;
import it.sylera.com.commonlib.utils.NetworkUtils;
import it.sylera.com.commonlib.utils.SPUtils;

import java.util.UUID;

/**
 * The application: sets up routing, the API client, downloads, push, the language and the device
 * id.
 */
public class MyApplication extends BaseApplication {
    /**
     * True while a video consultation is on.
     */
    public static boolean inquiring;

    @Override
    protected void init() {
        ARouter.init(this);
        initApiClient();
        FileDownloader.setup(this);
        JPushInterface.init(this);
        MultiLanguageUtil.getSystemConfigLanguage(this);
        SPUtils sp = SPUtils.getInstance(this);
        // The id is written only when none is stored, so later starts keep the same value.
        if (TextUtils.isEmpty(sp.getString("deviceId"))) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // TextUtils.isEmpty catches both null and "". When ANDROID_ID comes back in either
            // form, a random UUID is stored instead.
            sp.put("deviceId", TextUtils.isEmpty(deviceId) ? UUID.randomUUID().toString() : deviceId);
        }
    }

    @Override
    public void initApiClient() {
        // Every request made through ApiClient.getInstance() goes to Constants.API_BASE_URL and
        // passes through these two interceptors.
        ApiClient.getInstance().init(Constants.API_BASE_URL, new HttpCacheInterceptor(), new HeaderInterceptor());
    }

    public static Context getContext() {
        return getInstance();
    }

    public static boolean isNetworkReachable() {
        return NetworkUtils.isNetworkAvailable(getInstance());
    }

    public static void showToast(String message) {
        // Uses the application context with LENGTH_SHORT. Android toasts must be shown from a
        // thread with a Looper, normally the main thread.
        Toast.makeText(getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
