/*
 * Stand-in for the IM cloud's Android client (com.tencent.imsdk, not served): an in-memory IM in
 * which the signed-in user's conversations and their messages are kept.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversations live only in memory here, and login needs no prior init and only checks that the
 * identifier and sig are non-empty, whereas the real client must be initialised and has the server
 * verify the sig.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private Handler mainHandler;
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        final boolean valid = !TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(userSig);
        post(() -> {
            if (!valid) {
                callBack.onError(6017, "invalid identifier or user sig");
                return;
            }
            loginUser = identifier;
            callBack.onSuccess();
        });
    }

    public void logout(final TIMCallBack callBack) {
        final boolean wasLoggedIn = loginUser != null;
        loginUser = null;
        post(() -> {
            if (wasLoggedIn) {
                callBack.onSuccess();
            } else {
                callBack.onError(6014, "not logged in");
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }

    synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
