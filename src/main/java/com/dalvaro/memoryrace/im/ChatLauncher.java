/*
 * Opens ChatActivity for a one-to-one chat with targetId when a user is signed into the IM
 * service; otherwise it shows a toast and returns. The conversation is looked up under the current
 * user's app key. If none exists, it is created and an EventBus createConversation event announces
 * it before the activity starts.
 */
package com.dalvaro.memoryrace.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.upload.ToastUtil;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

import org.greenrobot.eventbus.EventBus;

public class ChatLauncher {
    public static void startChat(Context context, String targetId, String nickname) {
        // A null result is treated as "not signed in to IM".
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo == null) {
            ToastUtil.showLong(context, context.getString(R.string.no_login_im_tips));
            return;
        }

        // The title falls back to targetId when nickname is null or empty.
        String convTitle = TextUtils.isEmpty(nickname) ? targetId : nickname;

        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        intent.putExtra("targetId", targetId);
        // The target app key is the logged-in user's own key.
        intent.putExtra("targetAppKey", myInfo.getAppKey());
        intent.putExtra("conv_title", convTitle);

        Conversation conv = JMessageClient.getSingleConversation(targetId, myInfo.getAppKey());
        // The event is posted only for newly created conversations, not for ones that already
        // existed.
        if (conv == null) {
            conv = Conversation.createSingleConversation(targetId, myInfo.getAppKey());
            EventBus.getDefault().post(
                    new Event.Builder()
                            .setType(EventType.createConversation)
                            .setConversation(conv)
                            .build());
        }

        context.startActivity(intent);
    }
}
