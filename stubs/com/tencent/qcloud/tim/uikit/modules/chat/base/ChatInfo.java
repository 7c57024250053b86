/*
 * Stand-in for the IM chat UI kit (com.tencent.qcloud.tim.uikit, not served): a chat screen over
 * the in-memory IM stand-in, which shows a conversation's messages and sends what is typed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * The conversation a chat shows: type 1 one-to-one, 2 group; id the peer or group.
 */
public class ChatInfo {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
