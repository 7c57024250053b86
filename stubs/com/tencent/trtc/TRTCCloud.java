/*
 * Stand-in for the video cloud's client (com.tencent.trtc, not served; a cloud and a device): one
 * room at a time. Entering and leaving are reported to the listener on the main thread, as the cloud
 * does; the remote side of a call (a user entering, their video, their leaving, network quality)
 * is reported through the remote* methods, as the cloud would report it.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class TRTCCloud {
    private static TRTCCloud sInstance;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mParams;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        mParams = params;
        final long start = SystemClock.elapsedRealtime();
        post(listener -> listener.onEnterRoom(SystemClock.elapsedRealtime() - start));
    }

    public void exitRoom() {
        mParams = null;
        post(listener -> listener.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if (view != null) {
            view.setUserId(mParams == null ? "" : mParams.userId);
        }
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        view.setUserId(userId);
    }

    public void stopRemoteView(String userId) {
    }

    // ---- the remote side, as the cloud reports it

    public void remoteUserEnter(final String userId) {
        post(listener -> listener.onRemoteUserEnterRoom(userId));
    }

    public void remoteVideoAvailable(final String userId, final boolean available) {
        post(listener -> listener.onUserVideoAvailable(userId, available));
    }

    public void remoteUserLeave(final String userId) {
        post(listener -> listener.onRemoteUserLeaveRoom(userId, 0));
    }

    public void networkQuality(final int local, final String remoteUserId, final int remote) {
        final ArrayList<TRTCCloudDef.TRTCQuality> remotes = new ArrayList<>();
        remotes.add(new TRTCCloudDef.TRTCQuality(remoteUserId, remote));
        post(listener -> listener.onNetworkQuality(new TRTCCloudDef.TRTCQuality(mParams == null ? "" : mParams.userId, local), remotes));
    }

    private interface Event {
        void deliver(TRTCCloudListener listener);
    }

    private void post(final Event event) {
        mMain.post(() -> {
            if (mListener != null) {
                event.deliver(mListener);
            }
        });
    }
}
