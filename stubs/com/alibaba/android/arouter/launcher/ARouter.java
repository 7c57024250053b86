/*
 * Stand-in for ARouter (com.alibaba:arouter-api). The served runtime finds routes only by scanning
 * dex files; this one reads @Route on the activities that the manifest declares.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
        LogisticsCenter.init(application);
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return sContext;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
