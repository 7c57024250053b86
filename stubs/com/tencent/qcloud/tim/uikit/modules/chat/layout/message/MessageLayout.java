/*
 * Stand-in for the IM chat UI kit (com.tencent.qcloud.tim.uikit, not served): a chat screen over
 * the in-memory IM stand-in, which shows a conversation's messages and sends what is typed.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages, one row each: the signed-in user's on the right in the right bubble, others' on
 * the left.
 */
public class MessageLayout extends RecyclerView {
    private final MessageAdapter mMessageAdapter = new MessageAdapter();
    private Drawable mLeftBubble;
    private Drawable mRightBubble;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mMessageAdapter);
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
    }

    /**
     * Shows these messages; the list is the conversation's own, so new ones are shown after
     * onMessageAdded.
     */
    public void setMessages(List<TIMMessage> messages) {
        mMessageAdapter.messages = messages;
        mMessageAdapter.notifyDataSetChanged();
    }

    public void onMessageAdded() {
        mMessageAdapter.notifyItemInserted(mMessageAdapter.getItemCount() - 1);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {
        List<TIMMessage> messages = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TIMMessage message = messages.get(position);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < message.getElementCount(); i++) {
                if (message.getElement(i) instanceof TIMTextElem) {
                    text.append(((TIMTextElem) message.getElement(i)).getText());
                }
            }
            boolean mine = message.getSender() != null && message.getSender().equals(TIMManager.getInstance().getLoginUser());
            TextView bubble = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
            bubble.setText(text);
            bubble.setBackground(mine ? mRightBubble : mLeftBubble);
            bubble.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, mine ? Gravity.END : Gravity.START));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
