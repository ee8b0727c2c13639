/*
 * Opens a chat screen for one user or one group and, one second after first creation, sends the
 * content carried in the launching intent's extras into that conversation. initData picks the
 * conversation from the intent and builds the list adapter. A non-empty targetId makes it a single
 * chat; otherwise it is a group chat. onCreate keeps the extras and posts a ShareChatRunnable,
 * which calls shareByType once and then clears them. shareByType routes to sendText, shareImage or
 * sendCustomContent by the shareType extra. Image sends finish later in ShareImageCallback, and
 * group details arrive through ShareGroupInfoCallback.
 */
package com.dalvaro.memoryrace.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.dalvaro.memoryrace.chat.ChatMessageAdapter;
import com.umeng.socialize.ShareContent;

import java.io.File;

import jiguang.chat.R;
import jiguang.chat.activity.ChatActivity;
import jiguang.chat.utils.SimpleCommonUtils;

public class ShareChatActivity extends ChatActivity {
    /**
     * Extras of the launching intent, read by shareByType and sendCustomContent. ShareChatRunnable
     * sets this to null after the one share, so any later call returns at once.
     */
    Bundle shareExtras;

    @Override
    protected void initData() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        Intent intent = getIntent();
        // Only a non-empty targetId selects a single chat. A null or empty one sends control to
        // the group branch below.
        mTargetId = intent.getStringExtra("targetId");
        mTargetAppKey = intent.getStringExtra("targetAppKey");

        mTitle = intent.getStringExtra("conv_title");
        mMyInfo = JMessageClient.getMyInfo();
        if (!TextUtils.isEmpty(mTargetId)) {
            mIsSingle = true;
            mChatView.setChatTitle(mTitle);
            // Reuses the stored single conversation and creates one only when none exists yet, so
            // a share to a contact with no history still has a conversation to send into.
            mConv = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
            if (mConv == null) {
                mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
            }
            mChatAdapter = new ChatMessageAdapter(mContext, mConv, longClickListener);
        } else {
            mIsSingle = false;
            // Reads as 0 when the extra is absent.
            mGroupId = intent.getLongExtra("groupId", 0);
            boolean isFromGroup = intent.getBooleanExtra("fromGroup", false);
            // When opened from the group list, the title shows the member count passed in the
            // intent and no @-message handling is done.
            if (isFromGroup) {
                mChatView.setChatTitle(mTitle, intent.getIntExtra("membersCount", 0));
                mConv = JMessageClient.getGroupConversation(mGroupId);
                mChatAdapter = new ChatMessageAdapter(mContext, mConv, longClickListener);
            } else {
                // -1 is the default for both ids when the extra is absent, and the checks below
                // treat -1 as no @ message.
                mAtMsgId = intent.getIntExtra("atMsgId", -1);
                mAtAllMsgId = intent.getIntExtra("atAllMsgId", -1);
                mConv = JMessageClient.getGroupConversation(mGroupId);
                if (mConv != null) {
                    GroupInfo groupInfo = (GroupInfo) mConv.getTargetInfo();
                    // A user who is not a member of the group sees only the title, or the generic
                    // group string when there is no title, and the right button is hidden. Members
                    // get the title with the member count and the button.
                    if (groupInfo.getGroupMemberInfo(mMyInfo.getUserName(), mMyInfo.getAppKey()) == null) {
                        if (!TextUtils.isEmpty(mTitle)) {
                            mChatView.setChatTitle(mTitle);
                        } else {
                            mChatView.setChatTitle(R.string.group);
                        }
                        mChatView.dismissRightBtn();
                    } else {
                        if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
                            mChatView.setChatTitle(mTitle,groupInfo.getGroupMembers().size());
                        } else {
                            mChatView.setChatTitle(mTitle,groupInfo.getGroupMembers().size());
                        }
                        mChatView.showRightBtn();
                    }
                } else {
                    mConv = Conversation.createGroupConversation(mGroupId);
                }
                // Fetches group info in the background. ShareGroupInfoCallback stores it and asks
                // the UI handler to refresh the title.
                JMessageClient.getGroupInfo(mGroupId, new ShareGroupInfoCallback(this, false));
                if (mAtMsgId != -1) {
                    mUnreadMsgCnt = mConv.getUnReadMsgCnt();
                    // the @ message lies far enough above the latest one to offer a jump button
                    if (mAtMsgId + 8 <= mConv.getLatestMessage().getId()) {
                        // For example, an @ message with id 10 shows the button once the latest id
                        // is 18 or more, but not at 17.
                        mChatView.showAtMeButton();
                    }
                    mChatAdapter = new ChatMessageAdapter(mContext, mConv, longClickListener, mAtMsgId);
                } else {
                    mChatAdapter = new ChatMessageAdapter(mContext, mConv, longClickListener);
                }
            }
            mChatView.setGroupIcon();
        }

        String draft = intent.getStringExtra("draft");
        // A saved draft is restored into the input box. A null or empty draft leaves the box as it
        // is.
        if (draft != null && !TextUtils.isEmpty(draft)) {
            ekBar.getEtChat().setText(draft);
        }
        mChatView.setChatListAdapter(mChatAdapter);
        // A pull-down on the list posts a delayed REFRESH_LAST_PAGE to the UI handler through
        // ShareDropDownListener.
        mChatView.getListView().setOnDropDownListener(new ShareDropDownListener(this));
        mChatView.setToBottom();
        mChatView.setConversation(mConv);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. ShareChatRunnable uses it 1000 ms later, so it is already set
        // when the share runs.
        shareExtras = getIntent().getExtras();
        Log.e("test", "======ShareChatActivity====onCreate====");
        // A recreated screen (e.g. after rotation) has sent its share already.
        if (savedInstanceState == null) {
            // The share goes out 1000 ms after creation from the chat view's queue, not inside
            // onCreate itself.
            mChatView.postDelayed(new ShareChatRunnable(this), 1000);
        }
    }

    /**
     * Sends the file at path as an image. An empty path or a file that does not exist is dropped
     * with no message. The image content is built asynchronously, and ShareImageCallback creates
     * and sends the message only if that succeeds.
     */
    private void shareImage( String path) {
        if (TextUtils.isEmpty(path)) {
            return ;
        }
        File file = new File(path);
        if (!file.exists()) {
            return ;
        }
        ImageContent.createImageContentAsync(file, new ShareImageCallback(this));
    }

    // 0/1: text, 2/3: image, 16: custom content built from the extras
    final void shareByType() {
        if (shareExtras == null) {
            return ;
        }
        // A missing shareType key yields 0, so it takes the text path, where sendText ignores a
        // null or empty shareText. Any type not listed sends nothing.
        int type = shareExtras.getInt("shareType");
        switch (type) {
            case 0 :
            case ShareContent.TEXT_STYLE :
                String shareText = shareExtras.getString("shareText");
                sendText(shareText);
                break;
            case ShareContent.IMAGE_STYLE :
            case ShareContent.TEXT_IMAGE_STYLE :
                shareImage(shareExtras.getString("shareImagePath"));
                break;
            case ShareContent.WEB_STYLE :
                sendCustomContent();
                break;
        }
    }

    /**
     * Builds a text message from the current mention state. The @-all flag wins over the @ list,
     * and neither gives a plain message. Read receipts are requested, and the message is added to
     * the adapter right after sending.
     */
    protected void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        scrollToBottom();
        TextContent content = new TextContent(text);
        Message message;
        if (mAtAll) {
            message = mConv.createSendMessageAtAllMember(content, null);
            // Reset here so that only this one message goes to all members.
            mAtAll = false;
        } else {
            if (mAtList != null) {
                message = mConv.createSendMessage(content, mAtList, null);
            } else {
                message = mConv.createSendMessage(content);
            }
        }

        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);

        JMessageClient.sendMessage(message, options);
        mChatAdapter.addMsgFromReceiptToList(message);
        // Mention and deletion lists are emptied after sending, so the next message does not
        // mention the same members again.
        if (mAtList != null) {
            mAtList.clear();
        }
        if (forDel != null) {
            forDel.clear();
        }
    }

    /**
     * Turns every String and Integer extra into a custom-message field with the same key. Other
     * types, such as booleans or longs, are skipped. For example, extras shareType=16 and
     * title="Race" become number field shareType 16 and string field title "Race". Unlike
     * sendText, it ignores the mention state.
     */
    protected void sendCustomContent() {
        if (shareExtras == null) {
            return ;
        }
        scrollToBottom();
        CustomContent content = new CustomContent();
        for (String key : shareExtras.keySet()) {
            Object value = shareExtras.get(key);
            if (value instanceof String) {
                content.setStringValue(key, shareExtras.getString(key));
            } else if (value instanceof Integer) {
                content.setNumberValue(key, shareExtras.getInt(key));
            }
        }

        Message message;
        message = mConv.createSendMessage(content);
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);

        JMessageClient.sendMessage(message, options);
        mChatAdapter.addMsgFromReceiptToList(message);

    }
}
