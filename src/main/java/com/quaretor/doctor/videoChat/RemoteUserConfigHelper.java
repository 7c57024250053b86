package com.quaretor.doctor.videoChat;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote users whose video is shown in the current call.
 */
public class RemoteUserConfigHelper {
    private static final RemoteUserConfigHelper INSTANCE = new RemoteUserConfigHelper();
    private final List<String> mRemoteUserConfigList = new ArrayList<>();

    public static RemoteUserConfigHelper getInstance() {
        return INSTANCE;
    }

    public List<String> getRemoteUserConfigList() {
        return mRemoteUserConfigList;
    }
}
