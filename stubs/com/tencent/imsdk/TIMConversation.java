/*
 * Stand-in for the IM cloud's Android client (com.tencent.imsdk, not served): an in-memory IM in
 * which the signed-in user's conversations and their messages are kept.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final List<TIMMessage> messages = new ArrayList<>();
    private final List<Runnable> listeners = new ArrayList<>();

    /**
     * The messages kept so far, oldest first.
     */
    public List<TIMMessage> getMessages() {
        return messages;
    }

    /**
     * The listener runs after each new message.
     */
    public void addMessageListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final String user = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().post(() -> {
            if (user == null) {
                callBack.onError(6014, "not logged in");
                return;
            }
            msg.setSender(user);
            messages.add(msg);
            for (Runnable listener : new ArrayList<>(listeners)) {
                listener.run();
            }
            callBack.onSuccess(msg);
        });
    }
}
