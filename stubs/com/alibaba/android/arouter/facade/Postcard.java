/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a path, its extras and flags, and
 * the navigation to the activity that the path names.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle mBundle = new Bundle();
    private int flags;
    private Class<?> destination;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    /**
     * Starts the activity for this path; with an activity and a request code >= 0, for a result.
     */
    public Object navigation(Context context, int requestCode) {
        try {
            LogisticsCenter.completion(this);
        } catch (NoRouteFoundException e) {
            // A missing route is only logged here; ARouter hands it to the NavigationCallback's
            // onLost or to a registered DegradeService.
            Log.w("ARouter", e.getMessage());
            return null;
        }
        Context current = context == null ? ARouter.getContext() : context;
        Intent intent = new Intent(current, destination).putExtras(mBundle).addFlags(flags);
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && current instanceof Activity) {
            ((Activity) current).startActivityForResult(intent, requestCode);
        } else {
            current.startActivity(intent);
        }
        // Always null here, while ARouter returns the new instance for fragment and provider
        // routes.
        return null;
    }
}
