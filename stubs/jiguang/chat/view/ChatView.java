package jiguang.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.model.Conversation;
import jiguang.chat.R;
import jiguang.chat.view.listview.DropDownListView;

/**
 * Stand-in for the chat UI module's chat screen view: a title bar (back, title, "@ me", group
 * button), the message list and the input bar.
 */
public class ChatView extends LinearLayout {
    private TextView mTitle;
    private TextView mAtMeBtn;
    private ImageButton mRightBtn;
    private DropDownListView mChatListView;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = findViewById(R.id.jchat_title);
        mAtMeBtn = findViewById(R.id.jchat_at_me_btn);
        mRightBtn = findViewById(R.id.jchat_right_btn);
        mChatListView = findViewById(R.id.lv_chat);
    }

    public void setListeners(OnClickListener listener) {
        findViewById(R.id.jchat_return_btn).setOnClickListener(listener);
        mAtMeBtn.setOnClickListener(listener);
        mRightBtn.setOnClickListener(listener);
    }

    public void setChatTitle(String title) {
        mTitle.setText(title);
    }

    public void setChatTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setChatTitle(String title, int count) {
        mTitle.setText(getContext().getString(R.string.jchat_title_count, title, count));
    }

    public void setChatTitle(int resId, int count) {
        setChatTitle(getContext().getString(resId), count);
    }

    public void showRightBtn() {
        mRightBtn.setVisibility(View.VISIBLE);
    }

    public void dismissRightBtn() {
        mRightBtn.setVisibility(View.GONE);
    }

    public void setGroupIcon() {
        mRightBtn.setImageResource(R.drawable.jchat_group_icon);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    public void showAtMeButton() {
        mAtMeBtn.setVisibility(View.VISIBLE);
    }

    public void dismissAtMeButton() {
        mAtMeBtn.setVisibility(View.GONE);
    }

    public void setChatListAdapter(ListAdapter adapter) {
        mChatListView.setAdapter(adapter);
    }

    public DropDownListView getListView() {
        return mChatListView;
    }

    public void setToBottom() {
        if (mChatListView.getAdapter() != null) {
            mChatListView.setSelection(mChatListView.getAdapter().getCount() - 1);
        }
    }

    /** The conversation on screen: its messages count as read. */
    public void setConversation(Conversation conv) {
        if (conv != null) {
            conv.resetUnreadCount();
        }
    }
}
