/*
 * Shows the group list as the share target, handing the launching intent's extras to
 * ForwardGroupListAdapter so the adapter receives the share data.
 */
package com.dalvaro.memoryrace.activity;

import android.app.Dialog;

import cn.jpush.im.android.api.model.GroupInfo;

import com.dalvaro.memoryrace.chat.ForwardGroupListAdapter;

import java.util.List;

import jiguang.chat.activity.GroupActivity;

public class ShareGroupActivity extends GroupActivity {
    @Override
    public void setAdapter(List<GroupInfo> list, Dialog dialog) {
        dialog.dismiss();
        // 设置群聊列表数据适配器
        if(getIntent().getFlags() == 1){
            isFromForward = true;
        }
        if(getIntent().getFlags() == 2){
            isBusinessCard = true;
        }
        mGroupListAdapter = new ForwardGroupListAdapter(mContext, list, isFromForward, mWidth, isBusinessCard,mUserName,mAppKey,mAvatarPath,getIntent().getExtras());

        mGroupList.setAdapter(mGroupListAdapter);
    }

}
