/*
 * Stand-in for the IM chat UI kit (com.tencent.qcloud.tim.uikit, not served): a chat screen over
 * the in-memory IM stand-in, which shows a conversation's messages and sends what is typed.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);
}
