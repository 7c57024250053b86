/*
 * Stand-in for the IM chat UI kit (com.tencent.qcloud.tim.uikit, not served): a chat screen over
 * the in-memory IM stand-in, which shows a conversation's messages and sends what is typed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * Here initDefault wires only the send action, and setChatInfo shows the messages already kept in
 * the in-memory conversation, whereas the kit loads a chat's history from the server.
 */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private TIMConversation mConversation;
    private final Runnable mOnMessage = new Runnable() {
        @Override
        public void run() {
            mMessageLayout.onMessageAdded();
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Typed text is sent to the conversation as a text message.
     */
    public void initDefault() {
        mInputLayout.setOnSendListener(text -> {
            if (mConversation == null) {
                return;
            }
            TIMMessage message = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            message.addElement(elem);
            mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        exitChat();
        mConversation = TIMManager.getInstance().getConversation(
                chatInfo.getType() == 2 ? TIMConversationType.Group : TIMConversationType.C2C, chatInfo.getId());
        mMessageLayout.setMessages(mConversation.getMessages());
        mConversation.addMessageListener(mOnMessage);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void exitChat() {
        if (mConversation != null) {
            mConversation.removeMessageListener(mOnMessage);
        }
    }
}
