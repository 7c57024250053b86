/*
 * Stand-in for the IM cloud's Android client (com.tencent.imsdk, not served): an in-memory IM in
 * which the signed-in user's conversations and their messages are kept.
 */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, Object> selfProfile = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callBack) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.getInstance().post(() -> callBack.onError(6014, "not logged in"));
            return;
        }
        selfProfile.putAll(profile);
        TIMManager.getInstance().post(callBack::onSuccess);
    }
}
