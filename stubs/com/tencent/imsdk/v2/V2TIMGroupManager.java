/*
 * Stand-in for the IM cloud's Android client (com.tencent.imsdk, not served): an in-memory IM in
 * which the signed-in user's conversations and their messages are kept.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A group's members are the users who have sent to it, and the signed-in user.
 */
public class V2TIMGroupManager {
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public void getGroupMemberList(String groupID, int filter, long nextSeq, final V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        mMain.post(() -> callback.onSuccess(new V2TIMGroupMemberInfoResult()));
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, final V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        final List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
        Set<String> members = members(groupID);
        for (String member : memberList) {
            if (members.contains(member)) {
                found.add(new V2TIMGroupMemberFullInfo());
            }
        }
        mMain.post(() -> callback.onSuccess(found));
    }

    private Set<String> members(String groupID) {
        Set<String> members = new LinkedHashSet<>();
        if (TIMManager.getInstance().getLoginUser() != null) {
            members.add(TIMManager.getInstance().getLoginUser());
        }
        for (TIMMessage message : TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID).getMessages()) {
            members.add(message.getSender());
        }
        return members;
    }
}
