/*
 * Connects ChatFragment's mChatLayout to the ChatLayout with id chat_layout inside the given root
 * view, failing if that view is absent. unbind sets the field back to null, and a second call
 * throws.
 */
package com.quaretor.doctor.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.quaretor.doctor.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatLayout = null;
  }
}
