/*
 * Callbacks a call screen implements to hear room events. TRTCCloudManager's SDK listener calls
 * each one with the SDK's arguments unchanged; onUserEnter and onUserExit carry the remote-user
 * enter and leave events.
 */
package com.quaretor.doctor.videoChat;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * The call's room events, as TRTCCloudManager hands them on.
 */
public interface TRTCCloudManagerListener {
    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);
}
