/*
 * Group picker for forwarding a share: it carries the share extras into the chosen group's chat
 * and then closes the picker activity.
 */
package com.dalvaro.memoryrace.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.im.android.api.model.GroupInfo;

import com.dalvaro.memoryrace.activity.ShareChatActivity;

import java.util.List;

import jiguang.chat.adapter.GroupListAdapter;

/**
 * Group list of ShareGroupActivity. A tap on a group opens its chat in ShareChatActivity with the
 * share extras, and closes the list.
 */
public class ForwardGroupListAdapter extends GroupListAdapter {
    /**
     * Share payload from the caller; when it is null, only the group keys are sent.
     */
    private final Bundle extras;

    public ForwardGroupListAdapter(Context context, List<GroupInfo> groupInfo, boolean isFromForward, int width,
                                   boolean isBusinessCard, String userName, String appKey, String avatarPath, Bundle extras) {
        super(context, groupInfo, isFromForward, width, isBusinessCard, userName, appKey, avatarPath);
        this.extras = extras;
    }

    @Override
    protected void openGroup(GroupInfo group) {
        Intent intent = new Intent(mContext, ShareChatActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Written after the share extras, so these group keys win over any extra with the same
        // name.
        intent.putExtra("groupId", group.getGroupID());
        intent.putExtra("conv_title", group.getGroupName());
        intent.putExtra("membersCount", group.getGroupMembers().size());
        mContext.startActivity(intent);
        // Only an Activity context can be finished; with any other context the list stays open.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
