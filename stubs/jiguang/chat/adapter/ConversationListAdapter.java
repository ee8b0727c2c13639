package jiguang.chat.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import jiguang.chat.R;

/** Stand-in for the chat UI module's conversation rows: title, last message, time, unread count. */
public class ConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Conversation> mDatas;

    public ConversationListAdapter(Context context, List<Conversation> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Conversation getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.jchat_item_conversation, parent, false);
        Conversation conv = mDatas.get(position);
        ((TextView) row.findViewById(R.id.jchat_conv_title)).setText(conv.getTitle());
        Message last = conv.getLatestMessage();
        String summary = "";
        if (last != null) {
            if (last.getContentType() == ContentType.text) {
                summary = ((TextContent) last.getContent()).getText();
            } else {
                summary = mContext.getString(last.getContentType() == ContentType.image ? R.string.jchat_image_msg : R.string.jchat_custom_msg);
            }
        }
        ((TextView) row.findViewById(R.id.jchat_conv_content)).setText(summary);
        ((TextView) row.findViewById(R.id.jchat_conv_date)).setText(last == null ? ""
                : DateFormat.format("MM-dd HH:mm", last.getCreateTime()));
        TextView unread = row.findViewById(R.id.jchat_conv_unread);
        int count = conv.getUnReadMsgCnt();
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return row;
    }
}
