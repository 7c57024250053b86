/*
 * Stand-in for ARouter's LogisticsCenter (com.alibaba:arouter-api): the route table, built from
 * the @Route of each activity that the manifest declares.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class LogisticsCenter {
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    public static synchronized void init(Context context) {
        ROUTES.clear();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> cls = Class.forName(info.name, false, context.getClassLoader());
                Route route = cls.getAnnotation(Route.class);
                if (route != null) {
                    ROUTES.put(route.path(), cls);
                }
            }
        } catch (Exception e) {
            // Any failure here surfaces as IllegalStateException, where ARouter's own init wraps
            // it in its HandlerException.
            throw new IllegalStateException("ARouter::init failed", e);
        }
    }

    public static synchronized void completion(Postcard postcard) {
        Class<?> destination = ROUTES.get(postcard.getPath());
        if (destination == null) {
            throw new NoRouteFoundException("ARouter::There is no route match the path [" + postcard.getPath() + "]");
        }
        postcard.setDestination(destination);
    }
}
