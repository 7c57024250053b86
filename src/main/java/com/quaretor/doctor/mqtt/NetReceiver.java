/*
 * Turns connectivity-change broadcasts into one boolean for the registered monitor.
 * setStatusMonitor stores the monitor, and onReceive asks NetworkUtils whether a network is
 * available and passes that answer on.
 */
package com.quaretor.doctor.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import it.sylera.com.commonlib.utils.NetworkUtils;

/**
 * Tells its monitor whether the network is up each time connectivity changes.
 */
public class NetReceiver extends BroadcastReceiver {
    private NetStatusMonitor mMonitor;

    public void setStatusMonitor(NetStatusMonitor monitor) {
        mMonitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and with no monitor set the broadcast is dropped, so a
        // monitor set after a change does not hear about that change.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && mMonitor != null) {
            mMonitor.onNetChange(NetworkUtils.isNetworkAvailable(context));
        }
    }

    public interface NetStatusMonitor {
        void onNetChange(boolean isNetConnect);
    }
}
