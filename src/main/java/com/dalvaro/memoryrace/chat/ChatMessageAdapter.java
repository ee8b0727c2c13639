/*
 * Extends the chat list to draw custom messages as share cards with a title, description and link,
 * and opens what a card points to when it is tapped. Other messages use the parent adapter's
 * views.
 */
package com.dalvaro.memoryrace.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.activity.WebViewActivity;

import java.util.Map;

import jiguang.chat.adapter.ChattingListAdapter;

/**
 * Message list of ShareChatActivity. A shared page (CustomContent) shows as a card; a tap opens
 * the screen named by actionActivity with the shared extras (CustomContentType 2), otherwise the
 * link in WebViewActivity.
 */
public class ChatMessageAdapter extends ChattingListAdapter {

    public ChatMessageAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener) {
        super(context, conv, longClickListener);
    }

    public ChatMessageAdapter(Context context, Conversation conv, ContentLongClickListener longClickListener, int msgId) {
        super(context, conv, longClickListener, msgId);
    }

    @Override
    protected View getContentView(Message msg, ViewGroup parent) {
        if (msg.getContentType() != ContentType.custom) {
            return super.getContentView(msg, parent);
        }
        final CustomContent content = (CustomContent) msg.getContent();
        // mContext comes from the parent adapter; a new card is inflated on every call.
        View card = LayoutInflater.from(mContext).inflate(R.layout.chat_item_share_card, parent, false);
        ((TextView) card.findViewById(R.id.share_card_title)).setText(content.getStringValue("shareTitle"));
        ((TextView) card.findViewById(R.id.share_card_desc)).setText(content.getStringValue("shareDesc"));
        ((TextView) card.findViewById(R.id.share_card_link)).setText(content.getStringValue("shareLink"));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCard(content);
            }
        });
        return card;
    }

    /**
     * Builds one Intent for either branch and starts it from the adapter's context.
     */
    void openCard(CustomContent content) {
        Intent intent = new Intent();
        Number type = content.getNumberValue("CustomContentType");
        String action = content.getStringValue("actionActivity");
        // Only type 2 with an actionActivity name opens an app screen; any other card, including
        // one with no type, opens its shareLink in WebViewActivity.
        if (type != null && type.intValue() == 2 && action != null) {
            intent.setClassName(mContext, action);
            // Every string value becomes an extra under its own key, so the screen receives the
            // whole share payload.
            for (Map.Entry<String, String> entry : content.getAllStringValues().entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            // the race screens read the time limit as a long
            String totalTime = content.getStringValue("raceTotalTime");
            if (totalTime != null) {
                // Replaces the string extra of the same key with a long. A value that is not a
                // whole number makes Long.parseLong throw NumberFormatException, and no screen
                // opens.
                intent.putExtra("raceTotalTime", Long.parseLong(totalTime));
            }
        } else {
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("url", content.getStringValue("shareLink"));
        }
        mContext.startActivity(intent);
    }
}
