/*
 * Starts with the newest PAGE_MESSAGE_COUNT messages, or with enough to reach msgId: a latest id
 * of 100 and a msgId of 70 load 31. mOffset counts the messages held, so dropDownToRefresh asks
 * for the next page past them and puts it on top, and each appended message adds one. A content
 * view's tag holds its position for ContentLongClickListener.
 */
package jiguang.chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import jiguang.chat.R;

/**
 * Stand-in for the chat UI module's message list adapter: a conversation's newest messages, a page
 * more on each drop-down; the sender, the content and whether a sent one failed.
 */
public class ChattingListAdapter extends BaseAdapter {
    public static final int PAGE_MESSAGE_COUNT = 18;

    protected final Context mContext;
    protected final Conversation mConv;
    protected final List<Message> mMsgList;
    private final ContentLongClickListener mLongClickListener;
    private int mOffset;

    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener) {
        this(context, conv, longClickListener, -1);
    }

    /** Loads back far enough to hold the message msgId. */
    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener, int msgId) {
        mContext = context;
        mConv = conv;
        mLongClickListener = longClickListener;
        int count = PAGE_MESSAGE_COUNT;
        Message latest = conv.getLatestMessage();
        if (msgId > 0 && latest != null) {
            count = Math.max(count, latest.getId() - msgId + 1);
        }
        mMsgList = conv.getMessagesFromNewest(0, count);
        mOffset = mMsgList.size();
    }

    /** Puts the next page of earlier messages on top; returns how many. */
    public int dropDownToRefresh() {
        List<Message> older = mConv.getMessagesFromNewest(mOffset, PAGE_MESSAGE_COUNT);
        mMsgList.addAll(0, older);
        mOffset += older.size();
        notifyDataSetChanged();
        return older.size();
    }

    public void addMsgFromReceiptToList(Message msg) {
        mMsgList.add(msg);
        mOffset++;
        notifyDataSetChanged();
    }

    /** The list position of the message msgId, or -1. */
    public int getPosition(int msgId) {
        for (int i = 0; i < mMsgList.size(); i++) {
            if (mMsgList.get(i).getId() == msgId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message msg = mMsgList.get(position);
        View row = LayoutInflater.from(mContext).inflate(R.layout.jchat_item_message, parent, false);
        boolean mine = msg.getDirect() == MessageDirect.send;
        ((LinearLayout) row).setGravity(mine ? Gravity.END : Gravity.START);
        ((TextView) row.findViewById(R.id.jchat_msg_name)).setText(msg.getFromUser().getDisplayName());
        FrameLayout holder = row.findViewById(R.id.jchat_msg_content);
        holder.setBackgroundResource(mine ? R.drawable.jchat_bubble_send : R.drawable.jchat_bubble_receive);
        View content = getContentView(msg, holder);
        content.setTag(position);
        content.setOnLongClickListener(mLongClickListener);
        holder.addView(content);
        row.findViewById(R.id.jchat_msg_failed).setVisibility(msg.isSent() ? View.GONE : View.VISIBLE);
        return row;
    }

    /** The view of a message's content: its text, its picture, or a placeholder. */
    protected View getContentView(Message msg, ViewGroup parent) {
        if (msg.getContentType() == ContentType.image) {
            ImageView image = new ImageView(mContext);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(((ImageContent) msg.getContent()).getLocalPath(), options));
            image.setAdjustViewBounds(true);
            image.setMaxHeight(parent.getResources().getDisplayMetrics().widthPixels / 2);
            return image;
        }
        TextView text = new TextView(mContext);
        text.setTextColor(0xFF212121);
        text.setText(msg.getContentType() == ContentType.text ? ((TextContent) msg.getContent()).getText()
                : mContext.getString(R.string.jchat_custom_msg));
        return text;
    }

    /** A long press on a message's content, with the message's list position. */
    public abstract static class ContentLongClickListener implements View.OnLongClickListener {
        public abstract void onContentLongClick(int position, View view);

        @Override
        public boolean onLongClick(View v) {
            onContentLongClick((Integer) v.getTag(), v);
            return true;
        }
    }
}
