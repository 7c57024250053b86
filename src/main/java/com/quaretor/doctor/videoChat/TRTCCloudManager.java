/*
 * Wraps one TRTCCloud for a call. initTRTCManager forwards SDK callbacks to the listener without a
 * null check, so setTRTCListener must come first. The usual sequence is setLocalPreviewView, then
 * startLocalPreview, then enterRoom. exitRoom stops local media, leaves the room, detaches the SDK
 * listener and empties the shared list of shown remote users. Muting goes both to the SDK and to
 * the optional view listener.
 */
package com.quaretor.doctor.videoChat;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * One call: the local preview and audio, entering and leaving the room, and the room's events
 * handed on to the listener.
 */
public class TRTCCloudManager {
    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Passed unchanged to enterRoom as the SDK's scene value.
     */
    private final int mAppScene;
    private IView mViewListener;
    private TRTCCloudManagerListener mListener;
    private TXCloudVideoView mLocalPreviewView;

    /**
     * The context is not kept by this class.
     */
    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = params;
        mAppScene = appScene;
    }

    public void setViewListener(IView viewListener) {
        mViewListener = viewListener;
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        mListener = listener;
    }

    public void initTRTCManager() {
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // Each callback is forwarded with its arguments unchanged. The SDK's result here
                // is what the listener calls elapsed.
                mListener.onEnterRoom(result);
            }

            @Override
            public void onExitRoom(int reason) {
                mListener.onExitRoom(reason);
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                mListener.onError(errCode, errMsg, extraInfo);
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                mListener.onUserEnter(userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                mListener.onUserExit(userId, reason);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                mListener.onUserVideoAvailable(userId, available);
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                mListener.onUserAudioAvailable(userId, available);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                mListener.onUserVoiceVolume(userVolumes, totalVolume);
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                mListener.onNetworkQuality(localQuality, remoteQuality);
            }
        });
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
        mLocalPreviewView = view;
    }

    public void startLocalPreview() {
        // true selects the front camera. The view comes from setLocalPreviewView, so that call has
        // to precede this one.
        mTRTCCloud.startLocalPreview(true, mLocalPreviewView);
        mTRTCCloud.startLocalAudio();
    }

    public void enterRoom() {
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    /**
     * The view hears the new state from here.
     */
    public void muteLocalAudio(boolean mute) {
        mTRTCCloud.muteLocalAudio(mute);
        if (mViewListener != null) {
            mViewListener.onMuteLocalAudio(mute);
        }
    }

    /**
     * Local audio and preview stop before the room is left.
     */
    public void exitRoom() {
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.exitRoom();
        mTRTCCloud.setListener(null);
        // Emptying the shared list drops the remote users that TRTCRemoteUserManager recorded for
        // this call.
        RemoteUserConfigHelper.getInstance().getRemoteUserConfigList().clear();
    }

    public interface IView {
        void onMuteLocalAudio(boolean isMicMute);
    }
}
