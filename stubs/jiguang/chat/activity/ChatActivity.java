/*
 * Opens a one-to-one conversation when the intent carries targetId, otherwise a group conversation
 * from groupId, creating it when the SDK has none, and hands it to ChattingListAdapter and
 * ChatView. Group details come back through an asynchronous getGroupInfo callback that stores
 * mGroupInfo and posts REFRESH_CHAT_TITLE to mUIHandler, so the title and the member dialog wait
 * on that reply. A drop-down posts REFRESH_LAST_PAGE one second later to load earlier messages.
 * Send wraps non-blank text in a TextContent and asks for a read receipt, and an arriving message
 * is appended only if it belongs to this same conversation object.
 */
package jiguang.chat.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import jiguang.chat.R;
import jiguang.chat.adapter.ChattingListAdapter;
import jiguang.chat.utils.SimpleCommonUtils;
import jiguang.chat.view.ChatInputBar;
import jiguang.chat.view.ChatView;
import jiguang.chat.view.listview.DropDownListView;

/**
 * Stand-in for the chat UI module's chat screen: a one-to-one chat (extra targetId) or a group's
 * (extra groupId); shows the conversation's messages, those that arrive, and sends typed text.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    public static final int REFRESH_LAST_PAGE = 0x1023;
    public static final int REFRESH_CHAT_TITLE = 0x1024;

    protected ChatView mChatView;
    protected ChatInputBar ekBar;
    protected String mTargetId;
    protected String mTargetAppKey;
    protected String mTitle;
    protected UserInfo mMyInfo;
    protected boolean mIsSingle = true;
    protected long mGroupId;
    protected int mAtMsgId = -1;
    protected int mAtAllMsgId = -1;
    protected int mUnreadMsgCnt;
    protected boolean mAtAll;
    protected List<UserInfo> mAtList;
    protected List<UserInfo> forDel = new ArrayList<>();
    protected ChattingListAdapter mChatAdapter;
    public Conversation mConv;
    public GroupInfo mGroupInfo;

    public final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == REFRESH_LAST_PAGE) {
                int added = mChatAdapter.dropDownToRefresh();
                mChatView.getListView().onDropDownComplete();
                mChatView.getListView().setSelection(added);
            } else if (msg.what == REFRESH_CHAT_TITLE && mGroupInfo != null) {
                String name = TextUtils.isEmpty(mGroupInfo.getGroupName()) ? mTitle : mGroupInfo.getGroupName();
                mChatView.setChatTitle(name, mGroupInfo.getGroupMembers().size());
            }
        }
    };

    /** Copies a text message. */
    protected ChattingListAdapter.ContentLongClickListener longClickListener = new ChattingListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(int position, View view) {
            if (view instanceof TextView) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextView) view).getText()));
                Toast.makeText(mContext, R.string.jchat_copied, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jchat_activity_chat);
        mChatView = findViewById(R.id.chat_view);
        ekBar = findViewById(R.id.ek_bar);
        mChatView.setListeners(this);
        ekBar.getBtnSend().setOnClickListener(this);
        initData();
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    protected void initData() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        Intent intent = getIntent();
        mTargetId = intent.getStringExtra("targetId");
        mTargetAppKey = intent.getStringExtra("targetAppKey");
        mTitle = intent.getStringExtra("conv_title");
        mMyInfo = JMessageClient.getMyInfo();
        if (!TextUtils.isEmpty(mTargetId)) {
            mIsSingle = true;
            mChatView.setChatTitle(mTitle);
            mConv = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
            if (mConv == null) {
                mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
            }
        } else {
            mIsSingle = false;
            mGroupId = intent.getLongExtra("groupId", 0);
            mChatView.setChatTitle(mTitle, intent.getIntExtra("membersCount", 0));
            mConv = JMessageClient.getGroupConversation(mGroupId);
            if (mConv == null) {
                mConv = Conversation.createGroupConversation(mGroupId);
            }
            mChatView.setGroupIcon();
            JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                    if (responseCode == 0) {
                        mGroupInfo = groupInfo;
                        mUIHandler.sendEmptyMessage(REFRESH_CHAT_TITLE);
                    }
                }
            });
        }
        mChatAdapter = new ChattingListAdapter(mContext, mConv, longClickListener);
        mChatView.setChatListAdapter(mChatAdapter);
        mChatView.getListView().setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                mUIHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE, 1000);
            }
        });
        mChatView.setToBottom();
        mChatView.setConversation(mConv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jchat_return_btn) {
            finish();
        } else if (id == R.id.btn_send) {
            String text = ekBar.getEtChat().getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                handleSendMsg(mConv.createSendMessage(new TextContent(text)));
                ekBar.getEtChat().setText("");
            }
        } else if (id == R.id.jchat_at_me_btn) {
            int position = mChatAdapter.getPosition(mAtMsgId);
            mChatView.getListView().setSelection(Math.max(position, 0));
            mChatView.dismissAtMeButton();
        } else if (id == R.id.jchat_right_btn && mGroupInfo != null) {
            List<String> names = new ArrayList<>();
            for (UserInfo member : mGroupInfo.getGroupMembers()) {
                names.add(member.getDisplayName());
            }
            new AlertDialog.Builder(this).setTitle(mGroupInfo.getGroupName())
                    .setItems(names.toArray(new String[0]), null).show();
        }
    }

    /** Sends a message of this conversation and shows it. */
    public void handleSendMsg(Message msg) {
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg, options);
        mChatAdapter.addMsgFromReceiptToList(msg);
        scrollToBottom();
    }

    protected void scrollToBottom() {
        mChatView.setToBottom();
    }

    /** A message received in this conversation shows at once and counts as read. */
    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        if (msg.getConversation() == mConv) {
            mChatAdapter.addMsgFromReceiptToList(msg);
            mConv.resetUnreadCount();
            scrollToBottom();
        }
    }
}
