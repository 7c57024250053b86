/*
 * Stand-in for the IM cloud's Android client (com.tencent.imsdk, not served): an in-memory IM in
 * which the signed-in user's conversations and their messages are kept.
 */
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callBack) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            TIMManager.getInstance().post(() -> callBack.onError(6014, "not logged in"));
            return;
        }
        TIMManager.getInstance().post(callBack::onSuccess);
    }
}
