/*
 * Stand-in for the IM chat UI kit (com.tencent.qcloud.tim.uikit, not served): a chat screen over
 * the in-memory IM stand-in, which shows a conversation's messages and sends what is typed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text box and a send button. The stand-in has no audio, capture, file or video actions, so
 * disabling them changes nothing.
 */
public class InputLayout extends LinearLayout {
    private final EditText mInput;
    private final Button mSend;
    private OnSendListener mOnSendListener;

    public InputLayout(Context context) {
        super(context);
        mInput = new EditText(context);
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSend = new Button(context);
        mSend.setText("Send");
        addView(mSend);
        mSend.setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (!text.isEmpty() && mOnSendListener != null) {
                mOnSendListener.onSend(text);
                mInput.setText("");
            }
        });
    }

    public EditText getInputText() {
        return mInput;
    }

    public Button getSendButton() {
        return mSend;
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    public void disableAudioInput(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
