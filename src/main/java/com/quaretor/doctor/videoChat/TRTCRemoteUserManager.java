/*
 * Starts and stops SDK rendering of remote users' video into views the caller supplies. Each shown
 * user is recorded in the shared RemoteUserConfigHelper list, and each change is reported to the
 * IView.
 */
package com.quaretor.doctor.videoChat;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

/**
 * Shows and stops the remote users' video, and keeps the list of those shown.
 */
public class TRTCRemoteUserManager {
    private final TRTCCloud mTRTCCloud;
    private final IView mView;

    public TRTCRemoteUserManager(TRTCCloud trtcCloud, IView view) {
        mTRTCCloud = trtcCloud;
        mView = view;
    }

    public void remoteUserVideoAvailable(String userId, int streamType, TXCloudVideoView view) {
        mTRTCCloud.startRemoteView(userId, view);
        // Each call appends, so a user shown twice is listed twice, and one removal takes out a
        // single entry.
        RemoteUserConfigHelper.getInstance().getRemoteUserConfigList().add(userId);
        mView.onRemoteViewStatusUpdate(userId, true);
    }

    public void removeRemoteUser(String userId) {
        mTRTCCloud.stopRemoteView(userId);
        // stopRemoteView always runs, but the view hears of the removal only when the user was
        // listed.
        if (RemoteUserConfigHelper.getInstance().getRemoteUserConfigList().remove(userId)) {
            mView.onRemoteViewStatusUpdate(userId, false);
        }
    }

    public interface IView {
        TXCloudVideoView getRemoteUserViewById(String userId, int streamType);

        void onRemoteViewStatusUpdate(String userId, boolean hasView);

        void onSnapshotRemoteView(Bitmap bitmap);
    }
}
